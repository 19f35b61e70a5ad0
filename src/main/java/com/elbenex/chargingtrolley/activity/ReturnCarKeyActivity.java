/*
 * Runs the car key screen for a rented car. It loads car info on start, sends key operations (open
 * door, lock, whistle, start engine) with the phone's stored location, and starts the return-car
 * check after a delay through the handler. For engine start it takes a front-camera photo,
 * compresses it with Luban and uploads it through a presenter. It also shows details for the
 * chosen return station, whose code comes back from the return-address screen. Presenters are
 * created in init and detached in onDestroy. capturePath survives recreation through the saved
 * instance state, and the "start" preference drives the start/stop button icon.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.elbenex.chargingtrolley.bean.CarInfo;
import com.elbenex.chargingtrolley.bean.ReturnCarInfo;
import com.elbenex.chargingtrolley.bean.SigleReturnAddressIndo;
import com.elbenex.chargingtrolley.bean.UploadFacePicInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ShowDetailAddressPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.StartCarSendPicPrsenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.compress.Luban;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.elbenex.chargingtrolley.utils.dialog.AlertDialog;

import org.xutils.common.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenters report back through onSuccess/onFailure with a flag: "2" responses are parsed as the
 * face picture upload result and "3" as return station details.
 */
public class ReturnCarKeyActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    TextView car_number;
    TextView car_name;
    TextView car_type;
    TextView electricity;
    TextView travel;
    Button icon_key_laba;
    Button icon_key_no;
    Button icon_key_yes;
    private Button return_car;
    private ImageView cb_01;
    private ImageView cb_02;
    private ImageView cb_03;
    Button car_start;
    String custName;
    TextView car_use_time;
    TextView car_use_dis;
    TextView return_addresss;
    String orderId;
    LinearLayout ll_default;
    LinearLayout show;
    /**
     * Return station code, null until onActivityResult receives request 200 with result code 600;
     * sent as-is to the station detail request.
     */
    String mEsCode;
    private String carNo;
    boolean isOpenDoor = false;
    boolean isCloseDoor;
    CarInfo carInfo;
    /**
     * Cleared of all pending messages in onDestroy, so the delayed return-car message cannot fire
     * after the activity is destroyed.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * File the camera app writes into; it is the only reference to the photo, because the capture
     * intent is given an output file.
     */
    String capturePath;
    private StartCarSendPicPrsenter mPicPrsenter;
    private ShowDetailAddressPrsenter mShowDetailAddressPrsenter;
    private ImageView iv_right_operate;
    private TextView title;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private Button icon_key_door;
    private TextView tv_dialog_content;
    private TextView tv_dialog_content1;
    private TextView tv_dialog_content11;
    private TextView tv_dialog_content2;

    /**
     * Sent as the "operate" form value to app/appCarKeyOperate; onClick sends only codes "1", "2",
     * "4" and "7".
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

    @Override
    public int inflateContentView() {
        return R.layout.activity_return_carkey;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app is in front, so the pending photo
        // path must be kept across that.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored before onActivityResult runs, so getBitmapFromActivityResult can still return
        // the path after recreation.
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        mHandler.removeCallbacksAndMessages(null);
        // Both presenters are built in init, so this assumes init ran; detaching stops callbacks
        // into a destroyed activity.
        mShowDetailAddressPrsenter.detach();
        mPicPrsenter.detach();
    }

    @Override
    public void findViews() {
        car_number = (TextView) findViewById(R.id.tv_car_number);
        car_name = (TextView) findViewById(R.id.tv_car_name);
        car_type = (TextView) findViewById(R.id.car_type);

        electricity = (TextView) findViewById(R.id.tv_car_use_per);
        travel = (TextView) findViewById(R.id.tv_car_use_dis);
        car_use_time = (TextView) findViewById(R.id.car_use_time);
        car_use_dis = (TextView) findViewById(R.id.car_use_dis);

        icon_key_laba = (Button) findViewById(R.id.icon_key_laba);
        icon_key_no = (Button) findViewById(R.id.icon_key_no);
        icon_key_yes = (Button) findViewById(R.id.icon_key_yes);

        return_car = (Button) findViewById(R.id.return_car);
        cb_01 = (ImageView) findViewById(R.id.cb_01);
        cb_02 = (ImageView) findViewById(R.id.cb_02);
        cb_03 = (ImageView) findViewById(R.id.cb_03);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        car_start = (Button) findViewById(R.id.car_start);

        return_addresss = (TextView) findViewById(R.id.return_addresss);
        ll_default = (LinearLayout) findViewById(R.id.ll_default_dwon);
        show = (LinearLayout) findViewById(R.id.show);

        iv_right_operate = ((ImageView) findViewById(R.id.iv_right_operate));

    }

    @Override
    public void init() {
        setTitleText("车钥匙");
        setRightOperateIcon(R.mipmap.iconfont_gengduo2);
        // Used as the customer identifier in every request on this screen; read before initCarData
        // at the end of init needs it.
        custName = SpUtil.getString(this, "UserPhone");
        // "start" is set to true only after a successful face upload in onSuccess; true shows the
        // stop icon, otherwise the start icon.
        if (SpUtil.getBoolean(this, "start") == true) {
            car_start.setBackgroundResource(R.drawable.btn_car_stop);


        } else {

            car_start.setBackgroundResource(R.drawable.btn_car_start);

        }
        // Both extras are null if the caller omitted them; a missing orderId blocks the return
        // flow in confirmedReturnCarResquest.
        carNo = getIntent().getStringExtra("carNo");
        orderId = getIntent().getStringExtra("orderId");
        // Presenters must exist before any click or result can reach them, and before onDestroy
        // detaches them.
        mPicPrsenter = new StartCarSendPicPrsenter(this);
        mShowDetailAddressPrsenter = new ShowDetailAddressPrsenter(this);
        initCarData(carNo);

    }

    @Override
    public void addListeners() {
        icon_key_yes.setOnClickListener(this);
        icon_key_no.setOnClickListener(this);
        icon_key_laba.setOnClickListener(this);
        return_car.setOnClickListener(this);
        car_start.setOnClickListener(this);
        ll_default.setOnClickListener(this);
        iv_right_operate.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {


        // Location is read from preferences on every click, so each key operation sends the latest
        // stored coordinates.
        String latLocation = SpUtil.getString(this, "latLocation");
        String logLocation = SpUtil.getString(this, "logLocation");

        switch (v.getId()) {

            case R.id.icon_key_no://开门
                // The button is disabled before the request so repeated taps cannot send duplicate
                // operations.
                icon_key_no.setEnabled(false);
                sendServiceGetStatus(OPEARTE_TYPE_OPENDOOR, custName, carNo, latLocation, logLocation);
                break;
            case R.id.icon_key_laba:// 鸣笛
                icon_key_laba.setEnabled(false);
                sendServiceGetStatus(OPEARTE_TYPE_WHISTLE, custName, carNo, latLocation, logLocation);
                break;
            case R.id.icon_key_yes://锁门
                icon_key_yes.setEnabled(false);
                sendServiceGetStatus(OPEARTE_TYPE_CLOSEDOOR, custName, carNo, latLocation, logLocation);
                break;


            //还车，延时交给Handler处理
            case R.id.return_car:
                showProgress();
                // Message 2 is delivered to the handler after 2000 ms while the progress dialog
                // stays up.
                mHandler.sendEmptyMessageDelayed(2, 2000);

                break;

            case R.id.ll_default_dwon://刷新
                // initCarData also calls showProgress, so the dialog is shown twice in a row here.
                showProgress();
                initCarData(carNo);
                break;

            case R.id.car_start://启动
                car_start.setEnabled(false);
                // Sends code "7" (start engine allowed) through the same key operation path as the
                // door and whistle buttons.
                sendServiceGetStatus(OPEARTE_TYPE_STARTENGINE_ALLOW, custName, carNo, latLocation, logLocation);
                break;

            case R.id.iv_right_operate:
                showProgress();
                // Uses the station code picked earlier (null if none yet); the response arrives in
                // onSuccess with flag "3".
                mShowDetailAddressPrsenter.loadingData(URLs.BASE + "app/appReturnStationDetail", mEsCode, "3");
                break;

        }


    }

    //点击还车执行的方法
    final void confirmedReturnCarResquest() {
        // Posts carNo and custName to app/appCarReturnStatus; the response decides between
        // continuing to the photo upload, picking another return point, or showing why the car
        // cannot be returned.
        Map<String, String> map = new HashMap<>();
        map.put("carNo", carNo);
        map.put("custName", custName);

        HttpUtiles.Post(URLs.BASE + "app/appCarReturnStatus", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Progress is dismissed before the isFinishing check, so the dialog closes even
                // when the activity is going away.
                dismissProgress();
                if (isFinishing())
                    return;
                Log.i("s", s.toString());
                // Guards Gson, which would throw on a body that is not JSON.
                if (!JsonUtil.isJson(s)) {
                    showToast("连接服务器失败，请重试");
                    return;
                }
                //json解析
                Gson gson = new Gson();
                ReturnCarInfo returnCarInfo = gson.fromJson(s, ReturnCarInfo.class);
                //返回值
                String status = returnCarInfo.getStatus();
                String msg = returnCarInfo.getMsg();

                if ("success".equals(status)) {
                    //成功
                    if (orderId == null || orderId.equals("")) {
                        // The server accepted the return but there is no order to attach pictures
                        // to, so the flow stops here.
                        showToast("服务器异常,订单没有生成");
                    } else {
                        // Confirming the dialog opens UploadCarPictures with the customer and
                        // order id to continue the return.
                        FastDialogUtils.getInstance().createDialogThree(ReturnCarKeyActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ReturnCarKeyActivity.this, UploadCarPictures.class);
                                Log.i("test", "---------------->点击确定");
                                intent.putExtra("custName", custName);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            }
                        });
                    }
                } else if ("fail".equals(status)) {

                    //错误
                    String retCode = returnCarInfo.getRetCode();
                    final String phone = returnCarInfo.getPhone();

                    // Retcode "10001" gets a dialog with two actions: choose another return point,
                    // or dial the phone number from the response.
                    if ("10001".equals(retCode)) {
                        showToast(msg);

                        FastDialogUtils.getInstance().createDialogPromptfaile(ReturnCarKeyActivity.this, phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(ReturnCarKeyActivity.this, ReturnCarAdressActivity.class);

                                // Request 200 is answered in onActivityResult with result code
                                // 600, which sets mEsCode and the address text.
                                startActivityForResult(intent, 200);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        });

                    } else {
                        //json解析
                        ReturnCarInfo.CarMsgBean carMsg = returnCarInfo.getCarMsg();


                        String msg1 = returnCarInfo.getMsg();

                        // Each part message is empty when that part has nothing to report. The
                        // branches below join the non-empty ones with newlines.
                        String doorMsg = carMsg.getDoorMsg();

                        String engineMsg = carMsg.getEngineMsg();

                        String parkingMsg = carMsg.getParkingMsg();

                        String toastMsg = null;
                        // When all three are empty, the top-level message is shown instead, both
                        // as a toast and in a dialog.
                        if (("".equals(doorMsg)) && ("".equals(engineMsg)) && ("".equals(parkingMsg))) {
                            showToast(msg1);
                            FastDialogUtils.getInstance().createTextDialog(ReturnCarKeyActivity.this, "提示", msg1, "知道了");
                        } else {


                            // Exactly two parts are non-empty: those two are joined. For example
                            // door "A", engine "", parking "B" gives "A\nB".
                            if ((doorMsg.equals("") && !engineMsg.equals("") && !parkingMsg.equals("")) ||
                                    (engineMsg.equals("") && !doorMsg.equals("") && !parkingMsg.equals("")) ||
                                    (parkingMsg.equals("") && !doorMsg.equals("") && !engineMsg.equals(""))) {

                                if (doorMsg.equals("")) {
                                    toastMsg = engineMsg + "\n" + parkingMsg;
                                } else if (engineMsg.equals("")) {
                                    toastMsg = doorMsg + "\n" + parkingMsg;
                                } else if (parkingMsg.equals("")) {
                                    toastMsg = doorMsg + "\n" + engineMsg;
                                }

                            }

                            // Exactly one part is non-empty: it is shown alone. For example door
                            // "", engine "C", parking "" gives "C".
                            if ((doorMsg.equals("") && engineMsg.equals("") && !parkingMsg.equals("")) ||
                                    (engineMsg.equals("") && !doorMsg.equals("") && parkingMsg.equals("")) ||
                                    (parkingMsg.equals("") && doorMsg.equals("") && !engineMsg.equals(""))) {
                                if (doorMsg.equals("") && engineMsg.equals("")) {
                                    toastMsg = parkingMsg;
                                } else if (engineMsg.equals("") && parkingMsg.equals("")) {
                                    toastMsg = doorMsg;
                                } else if (doorMsg.equals("") && parkingMsg.equals("")) {
                                    toastMsg = engineMsg;
                                }
                            }

                            // All three non-empty are joined in door, engine, parking order. With
                            // one, two or three non-empty parts, one of these branches sets
                            // toastMsg before the dialog.
                            if (!doorMsg.equals("") && !engineMsg.equals("") && !parkingMsg.equals("")) {
                                toastMsg = doorMsg + "\n" + engineMsg + "\n" + parkingMsg;
                            }

                            FastDialogUtils.getInstance().createTextDialog(ReturnCarKeyActivity.this, "提示", toastMsg, "知道了");

                        }

                    }


                } else {
                    // Any status other than "success" or "fail" is treated as a server failure.
                    showToast("连接服务器失败，请重试");
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parsing errors in the request end here; the progress dialog is closed
                // before the toast.
                dismissProgress();
                Log.i("test", "还车请求失败==" + ex.toString());
                showToast("连接服务器失败，请检查网络，重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the progress dialog
                // is dismissed on every path.
                dismissProgress();
            }
        });
    }

    //对应按钮向服务发送请求

    private void sendServiceGetStatus(String operateType, String custName, String carNo, String latitude, String longitude) {
        // Builds the form with the operate code, phone coordinates and order id. The response is
        // handled by KeyOperateCallback.
        String url = URLs.BASE + "app/appCarKeyOperate";

        Map<String, String> map = new HashMap<String, String>();
        map.put("carNo", carNo);
        map.put("custName", custName);
        map.put("operate", operateType);
        map.put("latPhone", latitude);
        map.put("lngPhone", longitude);
        map.put("uid", "YOUR_UID");
        map.put("orderId", orderId);

        Log.i("test", "latPhone= " + latitude + "----->lngPhone= " + longitude);
        showProgress();
        setCustomMessage("数据加载中..");
        // The default notification sound and the vibrator are looked up on each request and passed
        // to KeyOperateCallback with this activity and the operate code.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        HttpUtiles.Post(url, map, new KeyOperateCallback(ReturnCarKeyActivity.this, operateType, r, vibrator));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the "start" preference when the screen comes back, so the icon matches the
        // stored state.
        if (SpUtil.getBoolean(this, "start") == true) {
            car_start.setBackgroundResource(R.drawable.btn_car_stop);


        } else {

            car_start.setBackgroundResource(R.drawable.btn_car_start);

        }

    }

    final void getFaceCamrea() {

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机

        // A new timestamp-named file under the SD path for each capture, e.g. "<sdpath>/123.jpg";
        // it is kept in the field because the result intent carries no image.
        capturePath = Tools.getSDPath() + "/" + System.currentTimeMillis() + ".jpg";
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        //使用前置摄像头
        i.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // Request code 10 is matched in onActivityResult and getBitmapFromActivityResult.
        startActivityForResult(i, 10);
    }

    //前置摄像头回调的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture reaches compression; a cancelled camera falls through to the
        // super call.
        if (requestCode == 10 && resultCode == RESULT_OK) {

            String filePath = getBitmapFromActivityResult(requestCode, resultCode, data);

            //没有获取到图片
            if (filePath == null || "".equals(filePath)) {
                // An empty result means no saved path, e.g. capturePath was never set. The user is
                // told no picture was obtained.
                Log.i("test", "filePath =  " + filePath + "= " + filePath);
                boolean openCanmer = PhotoUtils.isOpenPermissio(this, Manifest.permission.CAMERA);
                Log.i("test", "openCanmer =  " + openCanmer + "===== " + filePath);

                if (!openCanmer) {
                    showToastLong("没有获取到图片 ");
                } else {
                    showToastLong("没有获取到图片");
                }
                return;
            }

            Log.i("test", "filePath =  " + filePath + "= " + filePath);

            // Luban skips compression for images under 100 KB and writes output to
            // Tools.getPath(). ImageCompressListener receives this activity and the original path.
            Luban.with(this).load(filePath).ignoreBy(100).setTargetDir(Tools.getPath()).setCompressListener(new ImageCompressListener(this, filePath)).launch();


        } else if (requestCode == 200 && resultCode == 600) {
            //还车点
            String esName = data.getStringExtra("esName");
            // Stored for the station detail request started from the right-hand icon.
            mEsCode = data.getStringExtra("esCode");

            return_addresss.setText(esName);

        }
        // Called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns the stored capture path, not a bitmap, and only for request 10 with RESULT_OK; any
     * other combination gives null.
     */
    public String getBitmapFromActivityResult(int requestCode, int resultCode, Intent data) {

        //拍照成功
        if (requestCode == 10 && resultCode == RESULT_OK) {
            return capturePath;
        }

        return null;
    }

    public void sendImageToService(File file) {
        Log.i("test", "orderId = " + orderId);
        // Uploads the compressed photo with customer, order and car; onSuccess parses flag "2"
        // responses as UploadFacePicInfo.
        mPicPrsenter.loadingData(custName, "YOUR_UID", "2", orderId, file, carNo, "2");

    }

    @Override
    public void onSuccess(String json, String flag) {
        dismissProgress();
        Log.i("test", "orderId = " + json);

        // Non-JSON bodies for any flag fall to the last branch, which also resets the start icon.
        if (JsonUtil.isJson(json)) {

            if ("2".equals(flag)) {
                Gson gson = new Gson();
                UploadFacePicInfo fromJson = gson.fromJson(json, UploadFacePicInfo.class);

                String msg = fromJson.getMsg();
                String status = fromJson.getStatus();
                String code = fromJson.getCode();
                if ("success".equals(status)) {

                    // Persisting the flag lets init and onRestart restore the stop icon later.
                    SpUtil.put(this, "start", true);
                    car_start.setBackgroundResource(R.drawable.btn_car_stop);
                    FastDialogUtils.getInstance().createDialogTwo(ReturnCarKeyActivity.this);

                } else if ("fail".equals(status)) {

                    //失败
                    FastDialogUtils.getInstance().createDialogFive(ReturnCarKeyActivity.this, new CameraRetryListener(this));

                    // On "fail" a dialog with CameraRetryListener is shown and the icon goes back
                    // to start.
                    car_start.setBackgroundResource(R.drawable.btn_car_start);
                } else {
                    showToast(msg);
                    car_start.setBackgroundResource(R.drawable.btn_car_start);
                }

            } else if ("3".equals(flag)) {
                //获取详细地址
                Gson gson = new Gson();
                SigleReturnAddressIndo sigleReturnAddressIndo = gson.fromJson(json, SigleReturnAddressIndo.class);
                String status = sigleReturnAddressIndo.getStatus();
                String msg = sigleReturnAddressIndo.getMsg();
                if ("success".equals(status)) {

                    String esName = sigleReturnAddressIndo.getEsName();
                    String address = sigleReturnAddressIndo.getAddress();
                    final String phone = sigleReturnAddressIndo.getPhone();
                    String esImg = sigleReturnAddressIndo.getEsImg();

                    // Shows the station name, address, phone and image in a custom dialog.
                    AlertDialog create = new AlertDialog.Builder(this, R.style.My_Dialog_Style)
                            .setContentView(R.layout.dialog_three)
                            .addDefaultAnimation() //默认弹出动画
                            .setText(R.id.tv_name, esName)
                            .setText(R.id.tv_address, address)
                            .setText(R.id.tv_phone, phone)
                            .setIcon(R.id.iv_return_address, esImg)
                            .show();

                    // Touching outside does not close the dialog, but the back key does.
                    create.setCanceledOnTouchOutside(false);
                    create.setCancelable(true);


                    create.setOnclickListener(R.id.iv_close, new CloseDialogListener(this, create));

                    // The phone field gets a tap listener only when a non-empty number came back.
                    if (!("".equals(phone)) && phone != null) {
                        create.setOnclickListener(R.id.tv_phone, new CallPhoneListener(this, phone, create));
                    }


                } else {
                    showToast(msg);
                }

            }


        } else {

            showToast("连接服务器失败，请重试");
            car_start.setBackgroundResource(R.drawable.btn_car_start);
        }


    }

    @Override
    public void onFailure(String msg, String flag) {
        // Covers both flags; unlike the non-JSON case, the start icon is not reset here.
        dismissProgress();
        showToast("连接服务器失败，请检查网络，重试");
    }

    /**
     * 获取车辆信息
     */
    private void initCarData(String carNo) {

        // Posts carNo and custName to app/appCarInfo; CarInfoCallback gets this activity to fill
        // in the car views. custName must be read from preferences before this runs.
        String url = URLs.BASE + "app/appCarInfo";
        Map<String, String> map = new HashMap<String, String>();
        map.put("carNo", carNo);
        map.put("custName", custName);
        showProgress();
        setCustomMessage("数据加载中..");
        HttpUtiles.Post(url, map, new CarInfoCallback(ReturnCarKeyActivity.this));

    }//initCarData


}
