/*
 * Parses the JSON answer into a CarInfo, stores it on the activity and fills the activity's car,
 * trip and return-address views, or shows an error toast. Every callback path calls
 * dismissProgress, so the spinner closes whichever of onSuccess, onError, onCancelled and
 * onFinished runs, and it may close more than once for one request.
 */
package com.elbenex.chargingtrolley.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.bean.CarInfo;
import com.elbenex.chargingtrolley.utils.JsonUtil;

import org.xutils.common.Callback;

/**
 * Answer of app/appCarInfo for ReturnCarKeyActivity: the car, the trip so far and the return
 * station. "fail" shows ll_default, which reloads when tapped.
 */
class CarInfoCallback implements Callback.CommonCallback<String> {

    private final ReturnCarKeyActivity activity;

    CarInfoCallback(ReturnCarKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        // An answer that arrives after the screen has started closing must not touch its views;
        // the progress dialog is already closed above.
        if (activity.isFinishing()) {
            return;
        }
        Log.i("test", "车辆信息=" + result);
        if (!JsonUtil.isJson(result)) {
            activity.showToast("连接服务器失败，请重试");
            return;
        }
        // carInfo is stored before the status check, so a "fail" answer also replaces the previous
        // value on the activity.
        CarInfo carInfo = new Gson().fromJson(result, CarInfo.class);
        activity.carInfo = carInfo;
        String status = carInfo.getStatus();
        if ("success".equals(status)) {
            activity.ll_default.setVisibility(View.GONE);
            activity.show.setVisibility(View.VISIBLE);
            CarInfo.CarInfoBean car = carInfo.getCarInfo();
            activity.car_number.setText(car.getPlateNo());
            activity.car_name.setText(car.getName());
            // Example: boxType "SUV", seatNum "5" and transmissionType "auto" give the text "SUV5
            // / auto".
            activity.car_type.setText(car.getBoxType() + car.getSeatNum() + " / " + car.getTransmissionType());
            activity.electricity.setText(car.getResidualEnergy());
            activity.travel.setText(car.getDrivingMileage());
            // The trip fields are set only when travel info is present; otherwise they keep
            // whatever text they had.
            if (carInfo.getTravelInfo() != null) {
                activity.car_use_time.setText(carInfo.getTravelInfo().getDriveTime());
                activity.car_use_dis.setText(carInfo.getTravelInfo().getDriveDistance());
            }
            // The return station's esCode is kept on the activity in mEsCode, and its name is
            // shown as the return address.
            activity.mEsCode = carInfo.getReturnInfo().getEsCode();
            activity.return_addresss.setText(carInfo.getReturnInfo().getEsName());
        } else if ("fail".equals(status)) {
            activity.showToast(carInfo.getMsg());
            activity.ll_default.setVisibility(View.VISIBLE);
            activity.show.setVisibility(View.GONE);
        } else {
            // Any other status, including a missing one, is handled like a server failure.
            activity.showToast("连接服务器失败，请重试");
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.dismissProgress();
        activity.showToast("网络请求失败，请检查网络");
    }

    @Override
    public void onCancelled(CancelledException cex) {
        activity.dismissProgress();
    }

    @Override
    public void onFinished() {
        activity.dismissProgress();
    }
}
