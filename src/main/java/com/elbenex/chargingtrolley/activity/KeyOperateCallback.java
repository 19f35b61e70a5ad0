/*
 * Handles the server's answer to one car key command sent by ReturnCarKeyActivity; operateType
 * says which command it was and decides what a success changes. A success plays the ringtone,
 * vibrates and then updates the activity's door flags, orderId and engine button image, and the
 * SpUtil values "isOpenDoor" and "start". The four key buttons are enabled again from onError,
 * onCancelled and onFinished, so they come back however the request ends.
 */
package com.elbenex.chargingtrolley.activity;

import android.media.Ringtone;
import android.os.Vibrator;
import android.util.Log;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OpenCarDoorInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;

import org.xutils.common.Callback;

/**
 * Answer of one key operation (app/appCarKeyOperate) of ReturnCarKeyActivity. A success rings and
 * vibrates for 1 s; a refused engine start ("000008"/"000009") offers the face photo.
 */
class KeyOperateCallback implements Callback.CommonCallback<String> {

    final ReturnCarKeyActivity activity;
    private final String operateType;
    private final Ringtone ringtone;
    private final Vibrator vibrator;

    KeyOperateCallback(ReturnCarKeyActivity activity, String operateType, Ringtone ringtone, Vibrator vibrator) {
        this.activity = activity;
        this.operateType = operateType;
        this.ringtone = ringtone;
        this.vibrator = vibrator;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        // The progress dialog is closed first either way, but no UI work is done once the screen
        // is finishing.
        if (activity.isFinishing()) {
            return;
        }
        Log.i("test", "钥匙操作---》" + result);
        if (!JsonUtil.isJson(result)) {
            activity.showToast("连接服务器失败，请重试");
            return;
        }
        OpenCarDoorInfo info = new Gson().fromJson(result, OpenCarDoorInfo.class);
        String status = info.getStatus();
        String msg = info.getMsg();
        String retCode = info.getRetCode();
        if ("success".equals(status)) {
            ringtone.play();
            vibrator.vibrate(1000);
            if (ReturnCarKeyActivity.OPEARTE_TYPE_OPENDOOR.equals(operateType)) {
                activity.isOpenDoor = true;
                // orderId is replaced only when the answer carries one, so an earlier value
                // survives an answer without it.
                if (info.getOrderId() != null) {
                    activity.orderId = info.getOrderId();
                }
                // The open-door state is also written to preferences, so it outlives this activity
                // instance.
                SpUtil.put(activity, "isOpenDoor", true);
                showToast(msg);
            } else if (ReturnCarKeyActivity.OPEARTE_TYPE_CLOSEDOOR.equals(operateType)) {
                activity.isCloseDoor = true;
                showToast(msg);
            } else if (ReturnCarKeyActivity.OPEARTE_TYPE_WHISTLE.equals(operateType)) {
                showToast(msg);
            } else if (ReturnCarKeyActivity.OPEARTE_TYPE_STARTENGINE_ALLOW.equals(operateType)) {
                // A start-engine success switches the button to its stop image only with retCode
                // 000010. Any other code under success changes nothing and shows no toast.
                if ("000010".equals(retCode)) {
                    activity.car_start.setBackgroundResource(R.drawable.btn_car_stop);
                    SpUtil.put(activity, "start", true);
                    showToast(msg);
                }
            }
        } else if ("fail".equals(status)) {
            // These two codes reset the engine button and the saved "start" flag. They then show a
            // dialog whose listener, built with this callback, leads to the face photo instead of
            // a toast.
            if ("000008".equals(retCode) || "000009".equals(retCode)) {
                activity.car_start.setBackgroundResource(R.drawable.btn_car_start);
                SpUtil.put(activity, "start", false);
                FastDialogUtils.getInstance().createDialogOne(activity, new FaceCameraListener(this));
            } else {
                showToast(msg);
            }
        } else {
            showToast("连接服务器失败，请重试");
        }
    }

    private void showToast(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.i("test", "钥匙操作请求失败=" + ex);
        activity.showToast("连接服务器失败，请检查网络，重试");
        enableButtons();
    }

    @Override
    public void onCancelled(CancelledException cex) {
        enableButtons();
    }

    @Override
    public void onFinished() {
        enableButtons();
    }

    /**
     * This can run more than once for one request, from onError or onCancelled and then
     * onFinished. Each step only sets a state, so repeating it changes nothing.
     */
    private void enableButtons() {
        activity.dismissProgress();
        activity.icon_key_no.setEnabled(true);
        activity.icon_key_yes.setEnabled(true);
        activity.icon_key_laba.setEnabled(true);
        activity.car_start.setEnabled(true);
    }
}
