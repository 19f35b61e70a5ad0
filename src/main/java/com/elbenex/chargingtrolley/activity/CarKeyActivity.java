/*
 * Shows a reserved car's details and works as its remote key. It loads car data from the server,
 * sends door, horn and engine operations, and either cancels the reservation or runs the return
 * check. Engine start can be gated behind a front-camera face photo. Network calls run through
 * HttpUtiles and HttpManager callbacks, while the face upload and the return-station lookup go
 * through two presenters that report back through onSuccess and onFailure with a tag. Fields such
 * as orderId, isOpenDoor, isCancel and isClickButton are shared across these callbacks, and the
 * door-open flag, orderId and engine-start flag are kept in SpUtil so they outlast the screen;
 * onBackPressed reports the outcome to the caller as result 300 or 400.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CarAppoingCancleInfo;
import com.elbenex.chargingtrolley.bean.CarInfo;
import com.elbenex.chargingtrolley.bean.OpenCarDoorInfo;
import com.elbenex.chargingtrolley.bean.ReturnCarInfo;
import com.elbenex.chargingtrolley.bean.SigleReturnAddressIndo;
import com.elbenex.chargingtrolley.bean.UploadFacePicInfo;
import com.elbenex.chargingtrolley.httpManager.HttpApi.HttpManager;
import com.elbenex.chargingtrolley.httpManager.JSONApi.JsonManager;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.inter.OnResponseListenter;
import com.elbenex.chargingtrolley.mvp.presenter.ShowDetailAddressPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.StartCarSendPicPrsenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.compress.Luban;
import com.elbenex.chargingtrolley.utils.compress.OnCompressListener;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.elbenex.chargingtrolley.utils.dialog.AlertDialog;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnCodelistener so that the two presenters created in init deliver their responses to
 * onSuccess and onFailure in this class, where the tag tells them apart.
 */
public class CarKeyActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private ImageView iv_back_operate;
    TextView car_number, car_name, car_type, electricity, travel, return_addresss;
    private TextView text1, text2;
    /**
     * Codes sent as the operate parameter of app/appCarKeyOperate. onClick sends OPENDOOR,
     * CLOSEDOOR, WHISTLE and STARTENGINE_ALLOW, and the success branch of sendServiceGetStatus
     * compares the final type argument against these constants to pick its UI update.
     */
    public static final String OPEARTE_TYPE_OPENDOOR = "1";
    public static final String OPEARTE_TYPE_CLOSEDOOR = "2";
    public static final String OPEARTE_TYPE_OPENTRUNK = "3";
    public static final String OPEARTE_TYPE_GETSTATUS = "3";
    public static final String OPEARTE_TYPE_WHISTLE = "4";
    public static final String OPEARTE_TYPE_STARTCAR_ALLOW = "5";
    public static final String OPEARTE_TYPE_STARTCAR_NOT_ALLOW = "6";
    public static final String OPEARTE_TYPE_STARTENGINE_ALLOW = "7";
    public static final String OPEARTE_TYPE_STARTENGINE_NOT_ALLOW = "8";
    Button icon_key_laba, icon_key_yes, icon_key_no, return_car, car_start;
    LinearLayout show, ll_default;
    /**
     * Last parsed appCarInfo response, replaced on every successful load, including the retry from
     * ll_default.
     */
    CarInfo carInfo;
    /**
     * Set by a successful door-open or restored from SpUtil in initCarData. It stays null before
     * that, which sends onBackPressed to result 400, and confirmedReturnCarResquest refuses to
     * continue without it.
     */
    String orderId;
    String plateNo;
    private String carNo;
    Intent intent;
    String custName;
    /**
     * Return-station code, first taken from the appCarInfo returnInfo and then replaced by a
     * station picked in ReturnCarAdressActivity (result 600). The right toolbar icon queries
     * station details with it.
     */
    String mEsCode;
    private ImageView cb_01;
    private ImageView cb_02;
    /**
     * Output file the camera writes the face photo to. It is chosen in getFaceCamrea and read back
     * in onActivityResult, so it has to survive activity recreation.
     */
    String capturePath;
    private StartCarSendPicPrsenter mPicPrsenter;
    private ImageView iv_right_operate;
    private ShowDetailAddressPrsenter mShowDetailAddressPrsenter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera output path so that getBitmapFromActivityResult can still find the
        // photo if Android recreates this activity while the camera app is in front.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved above before onActivityResult runs for the camera request.
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        // Drops queued messages so that a pending reminder (what 1) or a delayed return check
        // (what 2) cannot run after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // The reminder dialog lives in a static field, so it is dismissed and the field is cleared
        // here to drop the reference to a dialog built on this activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
        // Both presenters are detached so that late responses are not delivered to this destroyed
        // activity through onSuccess or onFailure.
        mShowDetailAddressPrsenter.detach();
        mPicPrsenter.detach();
    }

    @Override
    public int inflateContentView() {
        return R.layout.activity_car_key;
    }

    @Override
    public void findViews() {
        iv_back_operate = (ImageView) findViewById(R.id.iv_back_operate);
        car_number = (TextView) findViewById(R.id.car_number);
        car_name = (TextView) findViewById(R.id.car_name);
        car_type = (TextView) findViewById(R.id.car_type);
        electricity = (TextView) findViewById(R.id.electricity);
        travel = (TextView) findViewById(R.id.travel);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        icon_key_laba = (Button) findViewById(R.id.icon_key_laba);
        icon_key_no = (Button) findViewById(R.id.icon_key_no);
        icon_key_yes = (Button) findViewById(R.id.icon_key_yes);
        return_car = (Button) findViewById(R.id.return_car);
        cb_01 = (ImageView) findViewById(R.id.cb_01);
        cb_02 = (ImageView) findViewById(R.id.cb_02);
        car_start = (Button) findViewById(R.id.car_start);
        return_addresss = (TextView) findViewById(R.id.return_addresss);
        ll_default = (LinearLayout) findViewById(R.id.ll_default);
        show = (LinearLayout) findViewById(R.id.show);
        iv_right_operate = (ImageView) findViewById(R.id.iv_right_operate);
    }

    private int countdown = 5;
    /**
     * True once a door-open succeeded on this visit or was restored from SpUtil. Together with
     * orderId and carNo it decides whether onBackPressed returns result 300.
     */
    boolean isOpenDoor = false;
    /**
     * Set to true when a cancel request starts, and afterwards to whether the server answered
     * success. It is reset to false on error or cancel, and it is returned in the result 400
     * extras.
     */
    private boolean isCancel = false;

    /**
     * Handles two delayed jobs posted from this class: the reservation reminder (what 1) and the
     * return check (what 2).
     */
    Handler mHandler = new MyHandler(this);

    /**
     * Static, and it holds only a weak reference, so queued messages do not keep a closed activity
     * alive. Each message first checks that the activity still exists before touching it.
     */
    static class MyHandler extends Handler {
        final WeakReference<CarKeyActivity> mActivity;

        public MyHandler(CarKeyActivity activity) {
            mActivity = new WeakReference<CarKeyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                switch (msg.what) {
                    // What 1 carries the AppointInfoBean that initCarData posts 500 ms after a
                    // successful load, and only when no door-open was persisted.
                    case 1:
                        CarInfo.AppointInfoBean carAppoint = (CarInfo.AppointInfoBean) msg.obj;
                        // The reminder is skipped on a finishing screen and once a door-open has
                        // been persisted, so it only appears before the car is in use.
                        if (!mActivity.get().isFinishing() && !SpUtil.getBoolean(mActivity.get(), "isOpenDoor")) {
                            String remindMsg1 = carAppoint.getRemindMsg1();
                            String remindMsg2 = carAppoint.getRemindMsg2();
                            String remindMsg3 = carAppoint.getRemindMsg3();
                            String remindMsg4 = carAppoint.getRemindMsg4();
                            // Builds a text dialog from the four reminder strings and stores it in
                            // the static dialog field, so the auto-dismiss below and onDestroy can
                            // both reach it.
                            dialog = FastDialogUtils.getInstance().createTextWareDialog(mActivity.get(), remindMsg1, remindMsg2, remindMsg3, remindMsg4, "我知道了");
                            // A plain Handler closes the reminder after 3000 ms, but only while
                            // the activity is still alive and the dialog has not already been
                            // cleared by onDestroy.
                            new Handler().postDelayed(new java.lang.Runnable() {
                                @Override

                                public void run() {
                                    CarKeyActivity activity = mActivity.get();
                                    if (dialog != null && activity != null && !activity.isFinishing()) {
                                        dialog.dismiss();
                                        dialog = null;
                                    }
                                }
                            }, 3000);
                        }
                        break;
                    // What 2 is posted 2000 ms after the return button is tapped. The progress
                    // shown in onClick stays up until confirmedReturnCarResquest's callbacks
                    // dismiss it.
                    case 2:
                        mActivity.get().confirmedReturnCarResquest();
                        break;

                }
            }
        }
    }

    /**
     * Static so that the static MyHandler, which has no instance of its own fields, can create and
     * dismiss the reminder dialog.
     */
    static Dialog dialog = null;

    @Override
    public void init() {
        setTitleText("车钥匙");
        setRightOperateIcon(R.mipmap.refresh);
        custName = SpUtil.getString(this, "UserPhone");
        intent = getIntent();
        // The car to operate comes from the launching Intent. The same Intent object is later
        // refilled and returned by onBackPressed.
        carNo = intent.getStringExtra("carNo");
        return_car.setBackgroundResource(R.drawable.btn_selector);
        // The button starts as cancel-reservation. Its label is switched to return later, and
        // onClick reads that label to choose the action.
        return_car.setText("取消预约");
        return_car.setTextColor(getResources().getColor(R.color.color_03));
        mPicPrsenter = new StartCarSendPicPrsenter(this);
        mShowDetailAddressPrsenter = new ShowDetailAddressPrsenter(this);
        // Reads the persisted engine-start flag, which is set after a passed face check or an
        // allowed start, to pick the start button's background.
        if (SpUtil.getBoolean(this, "start")) {
            car_start.setBackgroundResource(R.mipmap.btn_allow);
        } else {
            car_start.setBackgroundResource(R.mipmap.btn_not_allow);
        }
        // The first car load runs at startup. On failure it shows ll_default, which the user can
        // tap to call initCarData again.
        initCarData(carNo);
        initDialog();
    }

    private void initDialog() {
    }

    @Override
    public void addListeners() {
        icon_key_yes.setOnClickListener(this);
        icon_key_no.setOnClickListener(this);
        icon_key_laba.setOnClickListener(this);
        iv_back_operate.setOnClickListener(this);
        return_car.setOnClickListener(this);
        car_start.setOnClickListener(this);
        ll_default.setOnClickListener(this);
        iv_right_operate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The return button's label decides what tapping it does. For example, a fresh screen
        // shows 取消预约 and cancels the reservation, while after a door-open it shows 还车 and runs the
        // delayed return check.
        String carInfo = (String) return_car.getText();
        // The stored phone latitude and longitude are sent with every key operation.
        String latPhone = SpUtil.getString(this, "latLocation");
        String lngPhone = SpUtil.getString(this, "logLocation");
        switch (v.getId()) {
            case R.id.ll_default:
                showProgress();
                initCarData(carNo);
                break;
            case R.id.iv_back_operate:
                onBackPressed();
                break;
            case R.id.icon_key_laba: //鸣笛
                // Each key button is disabled while its request runs. The request's onFinished,
                // onError or onCancelled enables all four key buttons again.
                icon_key_laba.setEnabled(false);
                sendServiceGetStatus(OPEARTE_TYPE_WHISTLE, custName, carNo, latPhone, lngPhone);
                break;
            case R.id.icon_key_no://开门
                icon_key_no.setEnabled(false);
                // Clearing isClickButton makes onBackPressed ignore back until the request's
                // callbacks set it to true again.
                isClickButton = false;
                sendServiceGetStatus(OPEARTE_TYPE_OPENDOOR, custName, carNo, latPhone, lngPhone);
                break;
            case R.id.icon_key_yes: //关闭
                icon_key_yes.setEnabled(false);
                isClickButton = false;
                sendServiceGetStatus(OPEARTE_TYPE_CLOSEDOOR, custName, carNo, latPhone, lngPhone);
                break;
            case R.id.car_start: //启动车
                car_start.setEnabled(false);
                isClickButton = false;
                sendServiceGetStatus(OPEARTE_TYPE_STARTENGINE_ALLOW, custName, carNo, latPhone, lngPhone);
                break;
            case R.id.return_car: //取消预约或还车
                return_car.setEnabled(false);
                if ("取消预约".equals(carInfo)) {
                    // Marked as cancelling before the request is sent. cancelCarAppoint's
                    // callbacks overwrite this with the server outcome or reset it to false on
                    // failure.
                    isCancel = true;
                    isClickButton = false;
                    cancelCarAppoint();
                } else if ("还车".equals(carInfo)) {
                    isClickButton = false;
                    showProgress();
                    // The progress is shown immediately, and MyHandler what 2 calls
                    // confirmedReturnCarResquest 2000 ms later.
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                }
                break;
            case R.id.iv_right_operate:
                showProgress();
                // Looks up details for the current mEsCode return station. The answer comes back
                // to onSuccess with tag 3.
                mShowDetailAddressPrsenter.loadingData(URLs.BASE + "app/appReturnStationDetail", mEsCode, "3");
                break;
        }
    }

    /**
     * 取消预约
     */
    private void cancelCarAppoint() {
        // Posts carNo and custName. A success status closes the screen through onBackPressed with
        // isCancel true, and since the cancel label only shows before a door-open, the caller
        // receives result 400.
        String url = URLs.BASE + "app/carAppointCancel";
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo); //车牌
        params.put("custName", custName); //手机号
        showProgress();
        HttpManager.getInstance().request(url, params, new OnResponseListenter() {
            @Override
            public void onSucess(String s) {
                dismissProgress();
                if (!isFinishing()) {
                    // isClickButton must be true before onBackPressed below runs, otherwise the
                    // back call would be ignored and the screen would stay open.
                    isClickButton = true;
                    Log.i("test", "取消预约车辆接口请求成功=" + s);
                    CarAppoingCancleInfo carAppoingCancleInfo = JsonManager.getJsonAPI().pareObject(s, CarAppoingCancleInfo.class);
                    String msg = carAppoingCancleInfo.getMsg();
                    String status = carAppoingCancleInfo.getStatus();
                    // Records the real outcome. For example, a fail status leaves isCancel false,
                    // so a later back press reports that the reservation was not cancelled.
                    isCancel = "success".equals(status);
                    return_car.setEnabled(true);
                    if ("success".equals(status)) {
                        onBackPressed();
                    } else {
                        showToast(msg);
                    }
                }
            }

            @Override
            public void onErrorStr(String s) {
                dismissProgress();
                // On a network error the flags and the button are restored so that the user can
                // try again or leave the screen.
                isClickButton = true;
                isCancel = false;
                return_car.setEnabled(true);
                Log.i("test", "取消预约车辆接口请求错误=" + s);
                showToast("连接服务器失败，请检查网络，重试");
            }

            @Override
            public void canclled(Callback.CancelledException cex) {
                isClickButton = true;
                isCancel = false;
                return_car.setEnabled(true);
                dismissProgress();
            }

            @Override
            public void finished() {
                // finished restores the same flags and the button as the other callbacks, and it
                // dismisses the progress.
                isClickButton = true;
                return_car.setEnabled(true);
                dismissProgress();
            }
        });
    }

    /**
     * 请求操作状态
     */
    private void sendServiceGetStatus(final String type, String custName, String carNo, String latPhone,
                                      String lngPhone) {
        // Sends one key operation together with the phone position and the current orderId, which
        // is still null before the first door-open. The response handling branches on the type
        // argument.
        String url = URLs.BASE + "app/appCarKeyOperate";
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo); //车牌
        params.put("custName", custName); //手机号
        params.put("latPhone", latPhone); //纬度
        params.put("lngPhone", lngPhone);//经度
        params.put("operate", type);
        params.put("uid", "YOUR_APP_UID");
        params.put("orderId", orderId);
        Log.i("test", "latPhone= " + latPhone + "----->" + "lngPhone= " + lngPhone);
        showProgress();
        setCustomMessage("数据加载中..");
        // The notification ringtone and the vibrator are prepared up front and used as feedback
        // when the server accepts an operation.
        final Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        final Vibrator vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        HttpUtiles.Post(url, params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismissProgress();
                if (!isFinishing()) {
                    Log.i("test", "钥匙操作---》" + result);
                    // A body that is not JSON is handled as a server failure instead of being
                    // passed to Gson.
                    boolean json = JsonUtil.isJson(result);
                    if (json) {
                        OpenCarDoorInfo openCarDoorInfo = new Gson().fromJson(result, OpenCarDoorInfo.class);
                        String status = openCarDoorInfo.getStatus();
                        final String msg = openCarDoorInfo.getMsg();
                        // isClickButton is reset before branching because the engine-start success
                        // path calls onBackPressed, which needs it to be true.
                        isClickButton = true;
                        if ("success".equals(status)) {
                            String retCode = openCarDoorInfo.getRetCode();
                            r.play();
                            // 启用震动
                            vibrator.vibrate(1000);
                            if (OPEARTE_TYPE_OPENDOOR.equals(type)) {
                                // orderId is set here and kept in SpUtil, from where initCarData
                                // restores it on a later visit. confirmedReturnCarResquest, the face
                                // upload and the result 300 all depend on it.
                                orderId = openCarDoorInfo.getOrderId();
                                isOpenDoor = true;
                                icon_key_no.setEnabled(true);
                                // Persisting the door-open and its order lets initCarData and the
                                // MyHandler reminder check treat the car as in use on later
                                // visits.
                                SpUtil.put(CarKeyActivity.this, "isOpenDoor", true);
                                SpUtil.put(CarKeyActivity.this, "orderId", orderId);
                                return_car.setEnabled(true);
                                return_car.setBackgroundResource(R.drawable.btn_allow_selector);
                                showToast(msg);
                                // Relabelling the button to 还车 switches its onClick branch from
                                // cancelling to the delayed return check.
                                return_car.setText("还车");
                                return_car.setBackgroundResource(R.drawable.btn_allow_selector);
                                return_car.setTextColor(getResources().getColor(R.color.colorWhite));
                            } else if (OPEARTE_TYPE_CLOSEDOOR.equals(type)) {
                                icon_key_yes.setEnabled(true);
                                r.play();
                                // 启用震动
                                vibrator.vibrate(1000);
                                showToast(msg);
                            } else if (OPEARTE_TYPE_OPENTRUNK.equals(type)) {
                                showToast(msg);
                            } else if (OPEARTE_TYPE_WHISTLE.equals(type)) {
                                icon_key_laba.setEnabled(true);
                                r.play();
                                // 启用震动
                                vibrator.vibrate(1000);
                                showToast(msg);
                            } else if (OPEARTE_TYPE_STARTENGINE_ALLOW.equals(type)) {
                                car_start.setEnabled(true);
                                if ("000010".equals(retCode)) {
                                    car_start.setBackgroundResource(R.mipmap.btn_allow);
                                    SpUtil.put(CarKeyActivity.this, "start", true);
                                    r.play();
                                    // 启用震动
                                    vibrator.vibrate(1000);
                                    showToast(msg);
                                    onBackPressed();
                                }
                            }

                        } else if ("fail".equals(status)) {
                            // On a fail status, retCode 000008 or 000009 clears the stored start
                            // flag and opens a dialog whose button launches the face camera. Any
                            // other code just shows the server message.
                            String retCode = openCarDoorInfo.getRetCode();
                            boolean b = "000008".equals(retCode);
                            boolean b1 = "000009".equals(retCode);
                            if (b | b1) {
                                car_start.setBackgroundResource(R.mipmap.btn_not_allow);
                                SpUtil.put(CarKeyActivity.this, "start", false);
                                FastDialogUtils.getInstance().createDialogOne(CarKeyActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getFaceCamrea();
                                    }
                                });
                            } else {
                                showToast(msg);
                            }
                        } else {
                            showToast("连接服务器失败，请重试");
                        }
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any of the four key buttons could have started this request, so all of them are
                // re-enabled on error.
                icon_key_no.setEnabled(true);
                icon_key_yes.setEnabled(true);
                icon_key_laba.setEnabled(true);
                car_start.setEnabled(true);
                isClickButton = true;
                Log.i("test", "拿钥匙界面请求失败信息=" + ex.toString());
                showToast("连接服务器失败，请检查网络，重试");
                dismissProgress();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
                icon_key_no.setEnabled(true);
                icon_key_yes.setEnabled(true);
                icon_key_laba.setEnabled(true);
                car_start.setEnabled(true);
                isClickButton = true;
                dismissProgress();
            }

            @Override
            public void onFinished() {
                // onFinished runs as the last callback and enables every key button again,
                // including the one a success branch had already re-enabled.
                isClickButton = true;
                icon_key_no.setEnabled(true);
                icon_key_yes.setEnabled(true);
                icon_key_laba.setEnabled(true);
                car_start.setEnabled(true);
                dismissProgress();
            }
        });
    }

    /**
     * 判断是否刷过脸
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the persisted start flag when this screen comes back from another activity, the
        // same way init does on first creation.
        if (SpUtil.getBoolean(this, "start")) {
            car_start.setBackgroundResource(R.mipmap.btn_allow);
        } else {
            car_start.setBackgroundResource(R.mipmap.btn_not_allow);
        }
    }

    /**
     * 确认还车请求
     */
    final void confirmedReturnCarResquest() {
        // Asks the server whether the car can be returned. The progress was already shown by
        // onClick, and every callback here enables the return button again.
        String url = URLs.BASE + "app/appCarReturnStatus";
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        params.put("custName", custName);
        HttpUtiles.Post(url, params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismissProgress();
                if (!isFinishing()) {
                    isClickButton = true;
                    Log.i("test", result.toString());
                    return_car.setEnabled(true);
                    boolean json = JsonUtil.isJson(result);
                    if (json) {
                        ReturnCarInfo returnCarInfo = new Gson().fromJson(result, ReturnCarInfo.class);
                        String status = returnCarInfo.getStatus();
                        if ("success".equals(status)) {
                            // Without an orderId no upload screen is opened. Only a toast appears,
                            // and the user can tap return again.
                            if (orderId == null || orderId.equals("")) {
                                showToast("服务器异常,订单没有生成");
                            } else {
                                // After confirmation, UploadCarPictures receives custName and
                                // orderId to continue the return.
                                FastDialogUtils.getInstance().createDialogThree(CarKeyActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i("test", "---------------->点击确定");
                                        Intent intent = new Intent(CarKeyActivity.this, UploadCarPictures.class);
                                        intent.putExtra("custName", custName);
                                        intent.putExtra("orderId", orderId);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if ("fail".equals(status)) {
                            String retCode = returnCarInfo.getRetCode();
                            final String phone = returnCarInfo.getPhone();
                            // retCode 10001 opens a dialog with two actions: choosing another
                            // station through ReturnCarAdressActivity (request 200, handled in
                            // onActivityResult) or dialling the phone number from the response.
                            if ("10001".equals(retCode)) {
                                FastDialogUtils.getInstance().createDialogPromptfaile(CarKeyActivity.this, phone,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(CarKeyActivity.this,
                                                        ReturnCarAdressActivity.class);
                                                startActivityForResult(intent, 200);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                startActivity(intent);
                                            }
                                        });
                            } else {
                                // Any other fail code builds the dialog text from the door, engine
                                // and parking messages in carMsg.
                                ReturnCarInfo.CarMsgBean carMsg = returnCarInfo.getCarMsg();
                                String msg = returnCarInfo.getMsg();
                                String doorMsg = carMsg.getDoorMsg();
                                String engineMsg = carMsg.getEngineMsg();
                                String parkingMsg = carMsg.getParkingMsg();
                                String msg1 = null;
                                // When all three parts are empty, the server's general msg is
                                // used, both as a toast and as the dialog text.
                                if (("".equals(doorMsg) && "".equals(engineMsg)) && "".equals(parkingMsg)) {
                                    showToast(msg);
                                    FastDialogUtils.getInstance().createTextDialog(CarKeyActivity.this, "提示", msg, "知道了");
                                } else {
                                    // Exactly one part is empty, so the other two are joined. For
                                    // example, door A, engine empty and parking B give A, a
                                    // newline, then B.
                                    if (doorMsg.equals("") && !engineMsg.equals("") && !parkingMsg.equals("")
                                            || engineMsg.equals("") && !doorMsg.equals("") && !parkingMsg.equals("")
                                            || parkingMsg.equals("") && !doorMsg.equals("") && !engineMsg.equals("")) {
                                        if (doorMsg.equals("")) {
                                            msg1 = engineMsg + "\n" + parkingMsg;
                                        } else if (engineMsg.equals("")) {
                                            msg1 = doorMsg + "\n" + parkingMsg;
                                        } else if (parkingMsg.equals("")) {
                                            msg1 = doorMsg + "\n" + engineMsg;
                                        }
                                    }
                                    // Exactly two parts are empty, so only the single non-empty
                                    // message is used. For example, door empty, engine empty and
                                    // parking B give just B.
                                    if (doorMsg.equals("") && engineMsg.equals("") && !parkingMsg.equals("")
                                            || engineMsg.equals("") && !doorMsg.equals("") && parkingMsg.equals("")
                                            || parkingMsg.equals("") && doorMsg.equals("") && !engineMsg.equals("")) {
                                        if (doorMsg.equals("") && engineMsg.equals("")) {
                                            msg1 = parkingMsg;
                                        } else if (engineMsg.equals("") && parkingMsg.equals("")) {
                                            msg1 = doorMsg;
                                        } else if (doorMsg.equals("") && parkingMsg.equals("")) {
                                            msg1 = engineMsg;
                                        }
                                    }
                                    // None of the parts is empty, so all three are joined with
                                    // newlines in the order door, engine, parking.
                                    if (!doorMsg.equals("") && !engineMsg.equals("") && !parkingMsg.equals("")) {
                                        msg1 = doorMsg + "\n" + engineMsg + "\n" + parkingMsg;
                                    }
                                    // The all-empty case is handled above, and the three blocks
                                    // cover the cases with zero, one and two empty parts, so msg1
                                    // is set by the time this dialog is built.
                                    FastDialogUtils.getInstance().createTextDialog(CarKeyActivity.this, "提示", msg1, "知道了");
                                }
                            }
                        } else {
                            showToast("连接服务器失败，请重试");
                        }
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                Log.i("test", "还车请求失败==" + ex.toString());
                showToast("连接服务器失败，请检查网络，重试");
                isClickButton = true;
                return_car.setEnabled(true);

            }

            @Override
            public void onCancelled(CancelledException arg0) {
                isClickButton = true;
                return_car.setEnabled(true);
                dismissProgress();
            }

            @Override
            public void onFinished() {
                // Re-enables the return button and dismisses the progress once the request is
                // over, whichever of the other callbacks ran.
                return_car.setEnabled(true);
                dismissProgress();
            }
        });
    }

    /**
     * 打开前置摄像头拍照
     */
    final void getFaceCamrea() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // A new path named after the current time is used for every capture, so a retake does not
        // overwrite the earlier file.
        capturePath = Tools.getSDPath() + "/" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));// 传递路径
        // Extra passed to the camera app asking for the front-facing camera for the face photo.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // Request code 10 marks the face photo in onActivityResult and
        // getBitmapFromActivityResult.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 10 with RESULT_OK means the camera has finished writing to capturePath.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String filePath = getBitmapFromActivityResult(requestCode, resultCode, data);
            // The path is empty when capturePath could not be restored. The camera permission is
            // then checked, but in both cases the user only sees a toast and nothing is uploaded.
            if (filePath == null || filePath.equals("")) {
                Log.i("test", "filePath =  " + filePath + "= " + filePath);
                boolean openCanmer = PhotoUtils.isOpenPermissio(CarKeyActivity.this, Manifest.permission.CAMERA);
                Log.i("test", "openCanmer =  " + openCanmer + "===== " + filePath);
                if (!openCanmer) {
                    showToastLong("没有获取到图片 ");
                    return;
                } else {
                    showToastLong("没有获取到图片");
                    return;
                }
            } else {
                Log.i("test", "filePath =  " + filePath + "= " + filePath);
                final String finalFilePath = filePath;
                // Compresses the photo into Tools.getPath() before upload. onStart shows a
                // progress message, success uploads through sendImageToService, and each failure
                // path dismisses the progress with a toast.
                Luban.with(this)
                        .load(filePath)
                        .ignoreBy(100)
                        .setTargetDir(Tools.getPath())
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {
                                // 压缩开始前调用，启动 loading UI
                                Log.i("test", "压缩文件 kaishi =  " + finalFilePath + "= " + finalFilePath);
                                showProgress();
                                setCustomMessage("正在识别中...");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                if (file.exists()) {//如果文件存在
                                    Log.i("test", "压缩成功 chenggong =====  " + file.getAbsolutePath());
                                    // The upload keeps the progress visible. It is dismissed in
                                    // onSuccess or onFailure once the presenter answers.
                                    sendImageToService(file);
                                } else {
                                    dismissProgress();
                                    showToast("验证失败 请重试");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                dismissProgress();
                                showToast("验证失败 请重试");
                                Log.i("test", "压缩文件 chucuo =  " + e.toString() + "= " + finalFilePath);
                            }
                        }).launch();
            }
        } else if (requestCode == 200 && resultCode == 600) {
            String esName = data.getStringExtra("esName");
            mEsCode = data.getStringExtra("esCode");
            return_addresss.setText(esName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The camera writes to the EXTRA_OUTPUT file, so the returned data Intent is not read. The
     * photo is located through the saved capturePath, and any other request or result code gives
     * null.
     */
    public String getBitmapFromActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            return capturePath;
        } else {
            return null;
        }
    }

    /**
     * 上传新人识别的照片
     *
     * @param compressFile
     */
    public void sendImageToService(File compressFile) {
        Log.i("test", "orderId = " + orderId);
        // Uploads the compressed face photo together with orderId and carNo. The answer arrives in
        // onSuccess with tag 2.
        mPicPrsenter.loadingData(custName, "YOUR_APP_UID", "2", orderId, compressFile, carNo, "2");
    }

    @Override
    public void onSuccess(String result, String tag) {
        dismissProgress();
        boolean json = JsonUtil.isJson(result);
        if (json) {
            Log.i("test", "数据请求成功 s == " + result);
            if ("2".equals(tag)) { //是否人脸识别通过
                UploadFacePicInfo uploadFacePicInfo = new Gson().fromJson(result, UploadFacePicInfo.class);
                String msg = uploadFacePicInfo.getMsg();
                String status = uploadFacePicInfo.getStatus();
                String code = uploadFacePicInfo.getCode();
                // A passed face check stores the start flag, so init and onRestart show the allow
                // background from now on.
                if ("success".equals(status)) {
                    //人脸识别成功 保存本地
                    SpUtil.put(this, "start", true);
                    car_start.setBackgroundResource(R.mipmap.btn_allow);

                    FastDialogUtils.getInstance().createDialogTwo(this);
                } else if ("fail".equals(status)) {

                    // A failed check offers a retake that calls getFaceCamrea again. Any other
                    // status shows the server message and also marks start as not allowed.
                    FastDialogUtils.getInstance().createDialogFive(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getFaceCamrea();
                        }
                    });
                    car_start.setBackgroundResource(R.mipmap.btn_not_allow);
                } else {
                    showToast(msg);
                    car_start.setBackgroundResource(R.mipmap.btn_not_allow);
                }
            } else if ("3".equals(tag)) {
                // Tag 3 shows the station's name, address, phone and image in a dialog.
                SigleReturnAddressIndo sigleReturnAddressIndo = new Gson().fromJson(result, SigleReturnAddressIndo.class);
                String status = sigleReturnAddressIndo.getStatus();
                String msg = sigleReturnAddressIndo.getMsg();
                if ("success".equals(status)) {
                    String esName = sigleReturnAddressIndo.getEsName();
                    String address = sigleReturnAddressIndo.getAddress();
                    final String phone = sigleReturnAddressIndo.getPhone();
                    String esImg = sigleReturnAddressIndo.getEsImg();
                    final int i = R.style.AlertDialogStyle;
                    final AlertDialog dialog = new AlertDialog.Builder(this, i)
                            .setContentView(R.layout.qx_returncarinfo)
                            .addDefaultAnimation()
                            .setText(R.id.return_No, esName)
                            .setText(R.id.return_car_address, address)
                            .setText(R.id.phone, phone)
                            .setIcon(R.id.return_car_address_img, esImg)
                            .show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    // Switching the station opens the picker with request 200 and closes this
                    // dialog. The picked station comes back through onActivityResult.
                    dialog.setOnclickListener(R.id.switach_return_address, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CarKeyActivity.this, ReturnCarAdressActivity.class);
                            startActivityForResult(intent, 200);
                            dialog.dismiss();
                        }
                    });
                    // The phone row is only made tappable when the response has a non-empty
                    // number, so tapping never dials an empty tel: URI.
                    if (!"".equals(phone) && phone != null) {
                        dialog.setOnclickListener(R.id.phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    showToastLong(msg);
                }
            }
        } else {
            showToast("连接服务器失败，请重试");
            // A non-JSON answer to either presenter also sets the start button to the not-allowed
            // background.
            car_start.setBackgroundResource(R.mipmap.btn_not_allow);
        }

    }

    @Override
    public void onFailure(String error, String tag) {
        // Called for either presenter. The progress left up by the upload or lookup is cleared
        // here.
        dismissProgress();
        showToast("连接服务器失败，请检查网络，重试");
    }

    /**
     * 查询车牌信息
     */
    private void initCarData(String carNo) {
        // Loads the car, its return station and its reservation info. It is called at startup and
        // again each time the user taps the ll_default retry view.
        String url = URLs.BASE + "app/appCarInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("carNo", carNo);
        params.put("custName", custName);
        Log.i("test", "carNo----------------->" + carNo);
        showProgress();
        setCustomMessage("数据加载中..");
        HttpUtiles.Post(url, params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismissProgress();
                Log.i("test", "markerdian的信息=" + result.toString());
                if (!isFinishing()) {
                    boolean json = JsonUtil.isJson(result);
                    if (json) {
                        carInfo = new Gson().fromJson(result, CarInfo.class);
                        String msg = carInfo.getMsg();
                        String status = carInfo.getStatus();
                        CarInfo.AppointInfoBean appointInfo = carInfo.getAppointInfo();
                        if ("success".equals(status)) {
                            // A successful load hides the retry view and shows the car details.
                            ll_default.setVisibility(View.GONE);
                            show.setVisibility(View.VISIBLE);
                            plateNo = carInfo.getCarInfo().getPlateNo();
                            car_number.setText(plateNo); //车牌信息
                            car_name.setText(carInfo.getCarInfo().getName());
                            car_type.setText(carInfo.getCarInfo().getBoxType() + carInfo.getCarInfo().getSeatNum() + " / "
                                    + carInfo.getCarInfo().getTransmissionType());
                            electricity.setText(carInfo.getCarInfo().getResidualEnergy());
                            travel.setText(carInfo.getCarInfo().getDrivingMileage());
                            // The server's return station becomes the default mEsCode until the
                            // user picks another one.
                            mEsCode = carInfo.getReturnInfo().getEsCode();
                            return_addresss.setText(carInfo.getReturnInfo().getEsName());
                            // The persisted door-open and its order carry over when the screen is
                            // reopened, so return and the result 300 still have them.
                            isOpenDoor = SpUtil.getBoolean(CarKeyActivity.this, "isOpenDoor");
                            if (isOpenDoor) {
                                orderId = SpUtil.getString(CarKeyActivity.this, "orderId");
                                return_car.setText("还车");
                                return_car.setBackgroundResource(R.drawable.btn_allow_selector);
                                return_car.setTextColor(getResources().getColor(R.color.colorWhite));
                            } else {
                                // The reminder is only queued when no door-open is persisted.
                                // MyHandler checks the persisted flag again when it runs 500 ms
                                // later.
                                if (appointInfo != null) {
                                    Message msg1 = Message.obtain();
                                    msg1.what = 1;
                                    msg1.obj = appointInfo;
                                    mHandler.sendMessageDelayed(msg1, 500);
                                }
                            }

                        } else if ("fail".equals(status)) {
                            showToast(msg);
                            // A fail status shows ll_default, which is wired in addListeners to
                            // reload the car on tap.
                            ll_default.setVisibility(View.VISIBLE);
                            show.setVisibility(View.GONE);
                        } else {
                            showToast("连接服务器失败，请重试");
                        }
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("网络请求失败，请检查网络");
                dismissProgress();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * Set to false when a request starts from onClick and set back to true by that request's
     * callbacks. While it is false, onBackPressed and the toolbar back icon do nothing.
     */
    boolean isClickButton = true;

    @Override
    public void onBackPressed() {
        // Result 300 carries orderId and plateNo after a door-open (persisted or in this visit);
        // otherwise result 400 carries isCancel. Both reuse the launch Intent, so its original
        // extras are returned as well.
        if (isClickButton) {
            // The 300 branch needs carNo, orderId and isOpenDoor together. For example, with
            // isOpenDoor true but orderId still null, the 400 branch runs instead.
            if (carNo != null && orderId != null && isOpenDoor) {
                intent.putExtra("carNo", carNo);
                intent.putExtra("isOpenDoor", isOpenDoor);
                intent.putExtra("orderId", orderId);
                intent.putExtra("plateNo", plateNo);
                setResult(300, intent);
                finish();
            } else {
                // Result 400 covers cancelled reservations and screens left before any door-open.
                // For example, leaving right after a failed cancel returns isCancel false.
                intent.putExtra("isCancel", isCancel);
                intent.putExtra("isOpenDoor", isOpenDoor);
                intent.putExtra("plateNo", plateNo);
                intent.putExtra("carNo", carNo);
                setResult(400, intent);
                finish();
            }
        }

    }

}
