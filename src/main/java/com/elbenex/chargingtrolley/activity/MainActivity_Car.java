/*
 * Runs the main map screen of a car rental app: it shows the user's position on an AMap map, loads
 * nearby rental cars around the map centre from the server and draws them as markers. Tapping a
 * car fetches its details, reverse-geocodes its position and draws a dotted walking route to it
 * from the map centre. Server replies come back through onSuccess and onFailure with a request
 * code ("5", "9", "11" or "12"), and that code picks the branch that updates the screen. Flags
 * such as isRequested, isNoLine, isDriveing and isClickRefresh are shared by the camera, click and
 * network callbacks to block duplicate loads and route redraws. While a car is in use, a 15-second
 * CountDownTimer keeps refetching the car and redrawing its track; onPause cancels it and
 * onRestart starts it again.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.bean.CarInfo;
import com.elbenex.chargingtrolley.bean.DetectCustStatusInfo;
import com.elbenex.chargingtrolley.bean.MainCarInfo;
import com.elbenex.chargingtrolley.bean.MarkerBean;
import com.elbenex.chargingtrolley.bean.NotifiServiceTakeKeyInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.inter.ResultCall;
import com.elbenex.chargingtrolley.mvp.presenter.DetectCustStatusPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.MainCarInfoPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.NotifaTakeKeyPrsenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.AinmaUtils;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.MapUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.StatusBarUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the map, geocode, route-search and OnCodelistener callbacks itself, so every
 * asynchronous result comes back to this activity and works on its fields directly.
 */
public class MainActivity_Car extends BaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener, OnCodelistener {
    /**
     * Obtained once from mMapView in initView; it stays null until onCreate has passed the saved
     * state to the map view.
     */
    private AMap aMap;
    /**
     * Each activity lifecycle step is forwarded to this view in onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    MapView mMapView = null;
    private MyLocationStyle myLocationStyle;
    private Marker endmarker;
    private Marker startmarker;
    /**
     * Seconds of the last walking route found; it is sent with the take-key request, so it stays 0
     * until a walking route has arrived.
     */
    private int walkDurationSec;
    /**
     * Start and end of the last route search; the route callbacks read them to pin the ends of the
     * drawn polyline.
     */
    private LatLng mLatLonPointStart;
    private LatLng mLatLonPointEnd;
    private RouteSearch mRouteSearch;
    private PolylineOptions mPolylineOptions;
    /**
     * Route type codes matched in searchRouteResult; showCarDeatils always asks for 3, a walking
     * route.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private ImageView mIvLeftOperate;
    ImageView mIvRightOperate;
    /**
     * Cars from the last successful index load; a later successful load clears it and then
     * replaces it.
     */
    private List<MainCarInfo.ListBean> mainCarInfoList;
    /**
     * Position of the last tapped marker, used as the destination of the walking route and the
     * reverse-geocode query.
     */
    private MainCarInfo.ListBean clickMarkerInfo;
    private LatLng mChosedLatLng;
    /**
     * Marker at the map centre; it is removed and re-added after each load, and removed whenever a
     * route or track is drawn.
     */
    Marker screenMarker = null;
    private Context mContext;
    /**
     * Mode string; loads, routes, address text and track drawing run only while it equals "租车".
     */
    String type = "租车";
    public int j;

    LinearLayout main_inculed;
    RelativeLayout main_up_rl;
    private TextView adressnName;
    private TextView distance;
    private TextView minute;
    RelativeLayout take_key_return;

    //主显示界面

    private TextView car_number;
    private TextView car_name;
    private TextView car_type;
    private TextView electricity;
    private TextView travel;
    private TextView price_day;
    private TextView price_hour;
    private TextView special_offer;

    //底部栏

    Button take_key;
    private ImageView icon1_left;
    private LinearLayout main_down_ll;
    LinearLayout mine_ll2;
    private LinearLayout mine_ll;

    private TextView tv_one;
    private TextView tv_two;
    private LinearLayout car_useinfo_ll;
    private TextView car_use_time;
    private TextView car_use_dis;
    private ImageView jiantou_xia;
    private LinearLayout car_details_ll;
    private TextView type_car;
    private TextView type_park;
    Bundle savedInstanceState;
    String carNo;
    private String custName;
    private String userPassword;
    private String isLogin;
    double screenLatitude;//滑动后地图上的最新中心点纬度
    double screenLongitude;//滑动后地图上的最新中心点经度
    /**
     * Cleared just before a camera-triggered load and set again by a code-12 reply, a failure or a
     * non-JSON reply; a pending-payment reply leaves it false, so moving the map stops reloading.
     */
    boolean isRequested = true;//解决重复请求数据的标志位
    /**
     * True once a walking route or driving track is drawn; while set, camera moves do not reload,
     * and a map click or refresh clears the route first.
     */
    boolean isNoLine = false; //解决重复画线的问题
    /**
     * Gate for showDrivingDetalis: the in-use panel and the timer start only after this has been
     * set.
     */
    boolean isShowDringDetail = false;
    String esCode;
    private String plateNo;
    private MainCarInfoPrsenter mMainCarInfoPrsenter;
    private String orderId;
    CarInfo carInfo;
    private String mEndAdd;
    private GeocodeSearch mGeocodeSearch;
    private DriveRouteResult mDriveRouteResult;
    private List<Polyline> allPolyLines = new ArrayList<>();
    WalkRouteResult mWalkRouteResult;
    Marker clickMarker;
    /**
     * Set by the refresh button; while true, camera moves do not reload, and message 0 on the
     * handler clears it and makes the button clickable again.
     */
    boolean isClickRefresh = false;
    /**
     * Created without a looper argument, so it runs on the thread that creates the activity;
     * message 0 ends the refresh lock and message 1 reloads cars around the current screen centre.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    mIvRightOperate.setClickable(true);
                    isClickRefresh = false;
                    break;
                case 1:
                    requestData(type, screenLatitude + "", screenLongitude + "");
                    break;
            }
        }
    };
    /**
     * Action this activity registers MyBroadcastReceiver for in onCreate.
     */
    public static final String BROADCAST = "finish";
    /**
     * Last location fix; (0,0) is treated as no fix in onMyLocationChange.
     */
    double latLocation;//定位回来的纬度
    double logLocation;//定位回来的经度
    List<MarkerBean> listMarkerBean = new ArrayList<>();
    boolean isFirstEnter = true;
    /**
     * Car markers added by a code-12 reply; cleanMarkerAndLine removes each of them from the map
     * and empties the list.
     */
    ArrayList<Marker> markerList = new ArrayList<>();//地图上添加的图片标题集合
    /**
     * Becomes true once the in-use panel has been shown, after which the 15-second refetches run
     * without a progress dialog.
     */
    private boolean isContinuoedRequest = false;

    /**
     * True once a car is in use; it blocks camera reloads, the map-click route clearing and the
     * refresh reload, and keeps the bottom panel shown on resume.
     */
    boolean isDriveing = false;
    /**
     * Reused list of track points, rebuilt from the server track in showCarDeatils before each
     * drawing.
     */
    List<LatLng> latList = new ArrayList<>();
    List<CarInfo.TrackListBean> trackList;
    private DetectCustStatusPresenter detectCustStatusPresenter;
    private NotifaTakeKeyPrsenter mNotifaTakeKeyPrsenter;

    @Override
    public int inflateContentView() {
        return R.layout.activity_main_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map view must receive the saved state before getMap is called in initView, which is
        // why initView comes last.
        super.onCreate(savedInstanceState);

        mContext = this.getApplicationContext();
        this.savedInstanceState = savedInstanceState;

        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 必须要写

        // Phone number saved at login; it is the user key for every server request in this screen.
        custName = SpUtil.getString(MainActivity_Car.this, "UserPhone");//登陆用的手机号
        mBroad = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROADCAST);
        // Paired with unregisterReceiver in onDestroy; without that call the receiver would
        // outlive the activity.
        registerReceiver(mBroad, intentFilter);// 动态注册广播监听
        // One shared Intent reused for several target screens; onSuccess may replace it with a
        // fresh one for the key screen.
        intent = new Intent();

        initView();
    }

    /**
     * Reloads nearby cars at the last known screen centre, only in rental mode; the reply comes
     * back as code 12.
     */
    public void useingBackHomeResquest() {
        if ("租车".equals(type)) {
            requestData(type, screenLatitude + "", screenLongitude + "");
        }
    }


    private void initView() {
        // The null check keeps the style and listeners from being set twice if this is called
        // again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setMap();
        }
    }

    private void setMap() {
        myLocationStyle = new MyLocationStyle();
        // Location updates every 3000 ms; each one arrives in onMyLocationChange.
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.nowlocation));// 设置自定义定位蓝点图标

        // The border alpha of 180 out of 255 and fill alpha of 10 make the accuracy circle a clear
        // outline with an almost transparent fill.
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(5);// 设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置定位蓝点精度圆圈的填充颜色的方法。

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置默认缩放按钮是否显示

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));

        aMap.showBuildings(false);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);//地图点击监听
        aMap.setOnCameraChangeListener(this);
        // One RouteSearch is reused for every route query, and its results come back to this
        // activity's route callbacks.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * ARGB colours for the accuracy circle: alpha first, then red, green and blue.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 3, 3, 180);


    private Intent intent;

    @Override
    public void init() {

        setVisibleLogo(View.VISIBLE);
        setLeftOperateIcon(R.mipmap.personalcenter);
        setRightOperateIcon(R.mipmap.refers);
        setVisibli(View.GONE);
        detectCustStatusPresenter = new DetectCustStatusPresenter(this);
        mNotifaTakeKeyPrsenter = new NotifaTakeKeyPrsenter(this);
        mMainCarInfoPrsenter = new MainCarInfoPrsenter(this);
    }

    @Override
    public void addListeners() {
        mIvLeftOperate.setOnClickListener(this);
        mIvRightOperate.setOnClickListener(this);
        take_key.setOnClickListener(this);
        mine_ll2.setOnClickListener(this);
        take_key_return.setOnClickListener(this);
        jiantou_xia.setOnClickListener(this);
        type_car.setOnClickListener(this);
        type_park.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        custName = SpUtil.getString(MainActivity_Car.this, "UserPhone");//登陆用的手机号
        userPassword = SpUtil.getString(MainActivity_Car.this, "UserPassword");//登陆密码
        isLogin = SpUtil.getString(MainActivity_Car.this, "isLogin");//是否登陆的标志
        Log.i("test", "用户登录没有=custName=" + custName + "--isLogin=" + isLogin);

        switch (v.getId()) {
            case R.id.type_car://租车
                showToast("点击租车");
                // These only restyle the two tabs; the type field keeps its value.
                showCarPressUi();
                break;
            case R.id.type_park://临时停车
                showToast("点击停车");
                showParkPressUi();
                break;
            case R.id.mine_ll2:
                // Asks the server for the user's current state; the reply arrives as code "5" and
                // may open the key screen or switch to the in-use view.
                String detectCustStatusUrl = URLs.BASE + "/app/appDetectCustStatus";
                showProgress();
                detectCustStatusPresenter.loadingData(detectCustStatusUrl, custName, "5");
                break;
            case R.id.jiantou_xia:
                // Slides both panels out and then hides them, keeping their space (INVISIBLE
                // rather than GONE).
                AinmaUtils.animaDownToDiss(main_down_ll);
                AinmaUtils.animaUpToDiss(main_up_rl);
                main_down_ll.setVisibility(View.INVISIBLE);
                main_up_rl.setVisibility(View.INVISIBLE);
                break;
            case R.id.take_key://拿钥匙
                // Disabled to stop a second tap; it is enabled again by the code-11 reply, by
                // onFailure, or here at once when the user must log in first.
                take_key.setEnabled(false);
                // All three saved values must be non-empty; otherwise the login screen opens and
                // no request is sent.
                if (!custName.equals("") && !userPassword.equals("") && !isLogin.equals("")) {
                    notificationServiceTakrKay("拿钥匙");
                } else {
                    intent.setClass(MainActivity_Car.this, LoginActivity.class);
                    startActivity(intent);
                    take_key.setEnabled(true);
                }
                break;
            case R.id.take_key_return:
                intent.setClass(MainActivity_Car.this, ReturnCarKeyActivity.class);
                // carNo and orderId are the values last set by a marker tap, a status reply or the
                // key screen's result.
                intent.putExtra("carNo", carNo);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.iv_left_operate:
                Intent mine_intent = new Intent(this, PersonalCenterActivity.class);
                startActivity(mine_intent);
                break;
            case R.id.iv_right_operate:
                // Locks the refresh button until handler message 0 or a failure unlocks it.
                isClickRefresh = true;
                mIvRightOperate.setClickable(false);
                cleanLineAndLocation();
                break;
            default:
                break;
        }
    }

    //显示租车界面
    public void showCarPressUi() {
        type_car.setBackgroundDrawable(getResources().getDrawable(R.drawable.left_selector));
        type_car.setTextColor(getResources().getColor(R.color.white));
        type_park.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_noselector));
        type_park.setTextColor(getResources().getColor(R.color.theme_white));
    }

    //显示停车界面
    public void showParkPressUi() {
        type_park.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_selector));
        type_park.setTextColor(getResources().getColor(R.color.white));
        type_car.setBackgroundDrawable(getResources().getDrawable(R.drawable.left_noselector));
        type_car.setTextColor(getResources().getColor(R.color.theme_white));
    }

    @Override
    public void onSuccess(String json, String typeQuest) {

        // Once the activity is finishing, the reply is dropped so no view is touched.
        if (isFinishing()) {
            return;
        }
        if (JsonUtil.isJson(json)) {
            // Code 5 answers a tap on the status strip: retCode 100000 opens the key screen,
            // 100001 switches to the in-use view and fetches the car with mode 2, and 100005 does
            // nothing.
            if ("5".equals(typeQuest)) {
                dismissProgress();
                Log.i("test", "检测用户使用状态请求回来的数据=code=" + typeQuest + "===" + json.toString());
                Gson gson = new Gson();
                DetectCustStatusInfo detectCustStatusInfo = gson.fromJson(json, DetectCustStatusInfo.class);
                String status = detectCustStatusInfo.getStatus();
                String msg = detectCustStatusInfo.getMsg();
                if ("success".equals(status)) {
                    String plateNo = detectCustStatusInfo.getPlateNo();//订单中车的车牌
                    String retCode = detectCustStatusInfo.getRetCode();
                    if ("100000".equals(retCode)) {
                        String carNo = detectCustStatusInfo.getCarNo();
                        intent = new Intent(this, CarKeyActivity.class);
                        intent.putExtra("carNo", carNo);
                        // Request code 100; the key screen's result is handled in onActivityResult
                        // with result code 300 or 400.
                        startActivityForResult(intent, 100);
                    } else if ("100001".equals(retCode)) {
                        isDriveing = true;
                        isShowDringDetail = true;
                        String carNo = detectCustStatusInfo.getCarNo();
                        type = "租车";
                        // An empty car number skips the in-use setup, although isDriveing has
                        // already been set above.
                        if (!carNo.equals("")) {
                            orderId = detectCustStatusInfo.getOrderId();
                            tv_two.setVisibility(View.VISIBLE);
                            tv_two.setText(plateNo);
                            tv_one.setText("使用中...");
                            setVisibleLogo(View.GONE);
                            setTitleText(plateNo);
                            setTitleTextBg(getResources().getColor(R.color.custom));
                            // Mode 2 makes the car-info reply draw the driving track and start the
                            // 15-second refresh.
                            clickMarkerResquestData(2, carNo, screenMarker);
                        }

                    } else if ("100005".equals(retCode)) {

                    }

                } else if ("fail".equals(status)) {
                    showToast(msg);

                } else {
                    showToast("连接服务器失败，请重试");
                }
            } else if ("9".equals(typeQuest)) {
                Log.i("test", "检测用户使用状态请求回来的数据=code=" + typeQuest + "===" + json.toString());
                Gson gson = new Gson();
                DetectCustStatusInfo detectCustStatusInfo = gson.fromJson(json, DetectCustStatusInfo.class);
                String status = detectCustStatusInfo.getStatus();
                String carNo2 = detectCustStatusInfo.getCarNo();
                String egCode = detectCustStatusInfo.getEgCode();
                String msg = detectCustStatusInfo.getMsg();
                String parkNo = detectCustStatusInfo.getParkNo();
                // Stored in the field, so the take-key and in-use views later show this plate.
                plateNo = detectCustStatusInfo.getPlateNo();//订单中车的车牌
                String retCode = detectCustStatusInfo.getRetCode();

                if ("success".equals(status)) {
                    if ("100000".equals(retCode)) {//预约中
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("预约中...");
                        if (!plateNo.equals("")) {
                            tv_two.setVisibility(View.VISIBLE);
                            tv_two.setText(plateNo);
                        } else {
                            tv_two.setVisibility(View.GONE);
                        }

                    } else if ("100001".equals(retCode)) {//使用中
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("使用中...");
                        orderId = detectCustStatusInfo.getOrderId();

                        if (!plateNo.equals("")) {
                            tv_two.setVisibility(View.VISIBLE);
                            tv_two.setText(plateNo);
                            setVisibleLogo(View.GONE);
                            setTitleText(plateNo);
                            setTitleTextBg(getResources().getColor(R.color.custom));
                        } else {
                            tv_two.setVisibility(View.GONE);
                        }
                    } else if ("100002".equals(retCode)) {//充电中
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("充电中...");
                        if (!plateNo.equals("")) {
                            tv_two.setVisibility(View.VISIBLE);
                            tv_two.setText(plateNo);
                        } else {
                            tv_two.setVisibility(View.GONE);
                        }

                    } else if ("100003".equals(retCode)) {//停车中
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("停车中...");
                        if (!plateNo.equals("")) {
                            tv_two.setVisibility(View.VISIBLE);
                            tv_two.setText(plateNo);
                        } else {
                            tv_two.setVisibility(View.GONE);
                        }
                    } else if ("100005".equals(retCode)) {

                    }

                } else if (!"fail".equals(status)) {
                    showToast("连接服务器失败，请重试");
                }
            }


            // Code 11 answers the take-key request; the button is enabled again before the reply
            // is inspected.
            if ("11".equals(typeQuest)) {
                dismissProgress();
                take_key.setEnabled(true);

                Log.i("test", "点击拿钥匙通知服务器:=+" + json.toString());
                Gson gson = new Gson();
                NotifiServiceTakeKeyInfo notifiServiceInfo = gson.fromJson(json, NotifiServiceTakeKeyInfo.class);
                String status = notifiServiceInfo.getStatus();//请求后台数据请求状态
                String msg = notifiServiceInfo.getMsg();//请求后台返回的提示信息
                String retCode = notifiServiceInfo.getRetCode();
                App.getInstance();
                // Stores the retCode in the static App.channel, where other screens can read it.
                App.channel = retCode;
                if ("success".equals(status)) {
                    String orderId = notifiServiceInfo.getOrderId();//租单id
                    intent.setClass(MainActivity_Car.this, CarKeyActivity.class);
                    // carNo is the field set by the last marker tap, so the key screen opens for
                    // that car.
                    intent.putExtra("carNo", carNo);
                    startActivityForResult(intent, 100);
                } else if ("fail".equals(status)) {
                    String errCode = notifiServiceInfo.getErrCode();
                    String depositCode = notifiServiceInfo.getDepositCode();
                    String depositMsg = notifiServiceInfo.getDepositMsg();
                    if ("1000".equals(errCode)) {
                        showToast(msg);
                    } else if ("2004".equals(depositCode) | "2002".equals(depositCode) | "2003".equals(depositCode) | "2006".equals(depositCode) | "2007".equals(depositCode)) {
                        showToastLong(depositMsg);
                    } else if ("2005".equals(depositCode)) {
                        intent.setClass(MainActivity_Car.this, DepositPaymentActivity.class);
                        intent.putExtra("NoDeposit", "10002");
                        startActivity(intent);
                    } else if ("100000".equals(retCode) | "100001".equals(retCode) | "100100".equals(retCode) | "100101".equals(retCode) | "110101".equals(retCode) | "110100".equals(retCode) | "110000".equals(retCode) | "110001".equals(retCode)) {
                        if ("100000".equals(retCode) | "100100".equals(retCode) | "100001".equals(retCode) | "100101".equals(retCode)) {
                            showToast("审核失败,请重新认证审核");
                        }
                        intent.setClass(MainActivity_Car.this, AuthenticationMessageActicity.class);
                        intent.putExtra("NoAuthen", "10001");
                        startActivity(intent);
                    } else if ("000100".equals(retCode) | "010100".equals(retCode)) {
                        intent.setClass(MainActivity_Car.this, DepositPaymentActivity.class);
                        intent.putExtra("NoDeposit", "10002");
                        startActivity(intent);
                    } else if ("000001".equals(retCode)) {
                        intent.setClass(MainActivity_Car.this, CarRentalSettlementActivity.class);
                        intent.putExtra("NoPayOrder", "10003");
                        intent.putExtra("orderId", notifiServiceInfo.getOrderId());
                        startActivity(intent);
                    } else if ("010000".equals(retCode) | "010001".equals(retCode)) {
                        FastDialogUtils.getInstance().createTextDialog(MainActivity_Car.this,
                                "提示", "认证审核中", "知道了");
                    } else if ("000000".equals(retCode)) {
                        showToast(msg);
                    } else {
                        showToast(msg);
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }

            } else if ("12".equals(typeQuest)) {
                stopIvRightAnima();
                isRequested = true;

                Log.i("test", "首页进来请求成功=" + json.toString());
                Gson gson = new Gson();
                MainCarInfo mainCarInfo = gson.fromJson(json, MainCarInfo.class);
                boolean isRenting = mainCarInfo.isIsRenting();//判断用户是否在使用，true在使用
                String status = mainCarInfo.getStatus();
                String retCode = mainCarInfo.getRetCode();

                String msg = mainCarInfo.getMsg();
                if ("success".equals(status)) {
                    String url = URLs.BASE + "/app/appDetectCustStatus";
                    // Each successful load chains a status request whose reply arrives as code 9.
                    detectCustStatusPresenter.loadingData(url, custName, "9");
                    // Old car markers, lines and route markers are removed before the list is
                    // replaced, so markers from an earlier centre do not pile up.
                    if (mainCarInfoList != null && mainCarInfoList.size() > 0) {
                        Log.i("test", "markerList清楚前=" + markerList.size());
                        cleanMarkerAndLine();
                        mainCarInfoList.clear();
                    }
                    mainCarInfoList = mainCarInfo.getList();
                    // 10003 means an unpaid order: no cars are drawn, and isRequested stays false
                    // so camera moves stop reloading until something resets it.
                    if ("10003".equals(retCode)) {//待支付
                        if (screenMarker != null) screenMarker.remove();
                        isRequested = false;
                        String orderId = mainCarInfo.getOrderId();
                        MainCarInfo.RetMsgBean retMsgBean = mainCarInfo.getRetMsg();
                        String tittle = retMsgBean.getHeader();
                        String description = retMsgBean.getBody();
                        String footer = retMsgBean.getFooter();
                        String egCode = retMsgBean.getEgCode();
                        String parkNo = retMsgBean.getParkNo();
                        String orderType = retMsgBean.getOrderType();
                        showNoPayDialog(orderId, tittle, description, footer, orderType, egCode, parkNo);
                    } else {
                        // When no car is in use, one marker is drawn per car and the centre marker
                        // is put back; onMarkerClick treats a marker's snippet as the car number.
                        if (!isRenting) {
                            if (mainCarInfoList != null) {//添加的所有的图标
                                for (int i = 0; i < mainCarInfoList.size(); i++) {
                                    LatLng latLng = new LatLng(mainCarInfoList.get(i).getLatitude(), mainCarInfoList.get(i).getLongitude());
                                    MapUtils.drawMarkerOnMap(aMap, latLng, mainCarInfoList.get(i).getCarNo(), markerList, "租车");
                                }
                            }
                            cleanScreenMarkerAndAddScreenMarker();//每次添加中心点的标记图标
                        } else {//使用中
                            isShowDringDetail = true;
                            carNo = mainCarInfo.getCarNo();
                            orderId = mainCarInfo.getOrderId();//租单id
                            // Mode "2" only sets isDriveing and fetches the car; the in-use panel
                            // appears only if isShowDringDetail is set, as it is just above.
                            showDrivDetalis("2", carNo);
                        }
                    }
                    // The upgrade check runs once, on the first successful load that is not an
                    // unpaid order.
                    if (isFirstEnter && !"10003".equals(retCode)) {//待支付就不升级了
                        checkUpdate();
                        isFirstEnter = false;
                    }

                } else if ("fail".equals(status)) {
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }

            }
            // For any JSON reply during a manual refresh, the button is unlocked 500 ms later
            // through message 0.
            if (isClickRefresh) {
                handler.sendEmptyMessageDelayed(0, 500);
            }

        } else {
            if (isClickRefresh) {
                handler.sendEmptyMessageDelayed(0, 500);
            }
            isRequested = true;
            stopIvRightAnima();
            dismissProgress();
            Log.i("test", "请求回来失败的数据=code=" + typeQuest + "===" + json.toString());
            showToast("连接服务器失败，请重试");
        }

    }

    @Override
    public void onFailure(String head, String typeQuest) {
        // For codes 4 and 1, a failure while a car is in use and the bottom panel is showing keeps
        // the in-use detail on.
        if ("4".equals(typeQuest) | "1".equals(typeQuest)) {
            int visibility = main_down_ll.getVisibility();
            if (isDriveing && visibility == View.VISIBLE) {//正在行驶
                isShowDringDetail = true;
            }
        }
        if ("11".equals(typeQuest)) {
            take_key.setEnabled(true);
        }
        isRequested = true;
        if (isClickRefresh) {
            mIvRightOperate.setClickable(true);
            isClickRefresh = false;
        }
        if (!take_key.isEnabled()) {
            take_key.setEnabled(true);
        }
        dismissProgress();
        stopIvRightAnima();
        showToast("网络请求失败,请重试");
        Log.i("test", "请求回来失败的数据=code=" + typeQuest + "===" + head.toString());
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void cleanScreenMarkerAndAddScreenMarker() {
        if (screenMarker != null) {
            screenMarker.remove();
        }
        screenMarker = MapUtils.addMarkerInScreenCenter(aMap);//每次添加中心点的标记图标

    }

    public void cleanLineAndLocation() {//刷新按钮的点击方法
        // While a car is in use refresh only ends itself (message 0). Otherwise it clears any
        // route, hides the panels, recentres on the fix if there is one, and reloads.
        if (!isDriveing) {//如果不是正在驾驶的状态就按照以下操作
            // The route and its start marker are cleared only when a route was drawn; the car
            // markers stay until the reload replaces them.
            if (allPolyLines != null && allPolyLines.size() > 0 && isNoLine) {
                removeLine();
                if (startmarker != null) startmarker.remove();//清除添加的起点标记
                isNoLine = false;
            }
            main_inculed.setVisibility(View.GONE);
            main_down_ll.setVisibility(View.GONE);
            main_up_rl.setVisibility(View.GONE);
            if (isLocationed) {//如果定位成功了,就按照以下操作
                // This camera move reaches onCameraChangeFinish, but isClickRefresh blocks the
                // reload there, so only message 1 reloads.
                backMyLocation();
            }
            // Message 1 reloads at the screen centre 10 ms later, after the camera move has
            // updated screenLatitude and screenLongitude.
            handler.sendEmptyMessageDelayed(1, 10);
        } else if (isClickRefresh) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {//地图更新之后重新请求一下数据
        Log.i("test", "地图上显示的点有=" + aMap.getMapScreenMarkers().size() + "个" + "---isClickRefresh=" + isClickRefresh);
        LatLng latin = cameraPosition.target;
        screenLatitude = latin.latitude;//滑动后地图上的最新中心点纬度
        screenLongitude = latin.longitude;//滑动后地图上的最新中心点经度
        Log.i("test", "screenLatitude==" + screenLatitude + "--screenLongitude==" + screenLongitude);
        Log.i("test", "isRequested==" + isRequested + "--isNoLine==" + isNoLine + "--isDriveing==" + isDriveing);
        if (!isClickRefresh) {//点击刷新
            if (isLocationed) {//定位完显示中心点
                if ("租车".equals(type)) {
                    if (isRequested) {//防止重复请求数据
                        if (!isNoLine) {//防止重复画线
                            if (!isDriveing) {
                                // Cleared before the request so a second camera stop before the
                                // reply cannot start another load.
                                isRequested = false;
                                requestData(type, screenLatitude + "", screenLongitude + "");
                            }
                        }
                    }
                }
            }
        }
    }

    //刷新数据
    final void requestData(String type, String screenLatitude, String screenLongitude) {
        // The type argument is not sent; the reply comes back to onSuccess as code 12, where the
        // spinning icon is stopped.
        startIvRightAnima();
        String url = URLs.BASE + "app/appIndexInfo";
        mMainCarInfoPrsenter.loadingData(url, custName, screenLatitude, screenLongitude, "3000", "12");
    }


    private void showNoPayDialog(final String orderIdPay, String header, String body, String buttom, String orderType, final String egCode, final String parkNo) {
        if (screenMarker != null) screenMarker.remove();
        // orderType 1, 2 and 3 pick the rental, parking or charging settlement. Type 2 also passes
        // parkNo and type 3 passes egCode. Any other value shows no dialog.
        if ("1".equals(orderType)) {
            // The message joins header, body and footer with blank lines between them; confirming
            // opens rental settlement with orderIdPay.
            FastDialogUtils.getInstance().createTextNoPayDialog(MainActivity_Car.this,
                    "支付提示", header + "\n\n" + body + "\n\n" + buttom, "去支付", new FastDialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(MainActivity_Car.this, CarRentalSettlementActivity.class);
                            intent.putExtra("orderId", orderIdPay);
                            startActivity(intent);
                        }
                    });
        } else if ("2".equals(orderType)) {
            FastDialogUtils.getInstance().createTextNoPayDialog(MainActivity_Car.this,
                    "支付提示", header + "\n\n" + body + "\n\n" + buttom, "去支付", new FastDialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(MainActivity_Car.this, ParkOrderActivity.class);
                            intent.putExtra("orderId", orderIdPay);
                            intent.putExtra("parkNo", parkNo);
                            startActivity(intent);
                        }
                    });
        } else if ("3".equals(orderType)) {
            FastDialogUtils.getInstance().createTextNoPayDialog(MainActivity_Car.this,
                    "支付提示", header + "\n\n" + body + "\n\n" + buttom, "去支付", new FastDialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(MainActivity_Car.this, ChonDianFeiYongActivity.class);
                            intent.putExtra("orderId", orderIdPay);
                            intent.putExtra("egCode", egCode);
                            startActivity(intent);
                        }
                    });
        }

    }


    @Override
    public void onMapClick(LatLng latLng) {//地图的点击回调
        if (!isDriveing) {//不在行驶状态
            if (main_down_ll.getVisibility() != View.VISIBLE) {//底部界面消失状态
                if (allPolyLines != null && allPolyLines.size() > 0 && isNoLine) {
                    if (clickMarker == null || clickMarker.getPosition() != latLng) {
                        removeLine();
                        if (startmarker != null) startmarker.remove();
                        if (screenMarker != null) screenMarker.remove();//清除中心点
                        backMyLocation();
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLocation, logLocation), 15));
                        isNoLine = false;
                    }
                }
            }
        }
    }

    @Override//点击地图车的图标
    public boolean onMarkerClick(final Marker marker) {
        if (aMap != null) {
            mChosedLatLng = marker.getPosition();//点击的图标在地图上的位置

            if ("租车".equals(type)) {
                String snippet = marker.getSnippet();//车的编号
                if (!snippet.equals("")) {
                    showToast(snippet);
                    clickMarkerResquestData(1, snippet, marker);
                    Log.i("test", "statusbarHeight = " + StatusBarUtil.getStatusbarHeigth(MainActivity_Car.this) + "---->title =" + snippet);
                }
            }

        }
        // Returning true marks the click as handled by this listener.
        return true;
    }



    /**
     * Slides both panels in and shows the car panel with the take-key button; a new route is drawn
     * only when no marker was tapped before or a different one is tapped (compared by marker id).
     */
    public void showCarDetalMessgae(Marker marker) {//点击图标底部栏出来
        AinmaUtils.animaBottomToup(main_down_ll);
        AinmaUtils.animaUpToEnter(main_up_rl);
        main_inculed.setVisibility(View.VISIBLE);
        main_down_ll.setVisibility(View.VISIBLE);
        main_up_rl.setVisibility(View.VISIBLE);

        car_details_ll.setVisibility(View.VISIBLE);
        car_useinfo_ll.setVisibility(View.INVISIBLE);
        take_key.setText("拿钥匙");
        take_key.setBackgroundResource(R.drawable.bg_take_key);

        if (clickMarker == null) {//点击的marker是空的
            removeLine();
            showCarDeatils(new LatLng(screenLatitude, screenLongitude), mChosedLatLng, 3, trackList);//mChosedLatLng终点
        } else {//点击的marker不是空
            if (!marker.getId().equals(clickMarker.getId())) {
                marker.getId();
                removeLine();
                showCarDeatils(new LatLng(screenLatitude, screenLongitude), mChosedLatLng, 3, trackList);//mChosedLatLng终点
            } else {
                // Tapping the same marker again only brings back the bottom panel when the
                // included layout is gone; the route is kept.
                if (View.GONE == main_inculed.getVisibility()) {
                    main_down_ll.setVisibility(View.VISIBLE);
                }
            }
        }
        // Remembered so the next tap can be compared with it; the panel text comes from the
        // carInfo field set just before this call.
        clickMarker = marker;
        showCarBasecMessage(carInfo);

    }


    /**
     * Mode 1 opens the detail panel for the tapped marker, and mode 2 shows the in-use view and
     * track. The field carNo is overwritten on every call, which the key request and the timer
     * depend on.
     */
    final void clickMarkerResquestData(final int type, String snippet, final Marker marker) {//点击marker车的图标请求数据
        String carInfoUrl = URLs.BASE + "app/appCarInfo";
        carNo = snippet;
        Map<String, String> map = new HashMap<>();
        map.put("carNo", carNo);
        map.put("custName", custName);
        // After the in-use panel has been shown once, the timed refetches run without a progress
        // dialog.
        if (!isContinuoedRequest) {
            showProgress();
        }
        HttpUtiles.Post(carInfoUrl, map, new ResultCall<String>() {
            @Override
            public void onSuccess(String json) {
                dismissProgress();
                Gson gson = new Gson();
                if (JsonUtil.isJson(json)) {
                    carInfo = gson.fromJson(json, CarInfo.class);
                    String status = carInfo.getStatus();
                    String msg = carInfo.getMsg();
                    // esCode is read before the status check, so it holds the value from each
                    // reply.
                    esCode = carInfo.getCarInfo().getEsCode();
                    if ("success".equals(status)) {
                        if (1 == type) {//点击marker图标之后请求数据显示的自动底部弹窗
                            showCarDetalMessgae(marker);
                        } else if (2 == type) {
                            showDrivingDetalis(carInfo);
                        }
                    } else if ("fail".equals(status)) {
                        showToast(msg);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }

            }

            @Override
            public void onFailure(String head) {
                dismissProgress();
                Log.i("test", "首页点击marker请求失败");
            }
        });

    }

    /**
     * Only runs after isShowDringDetail is set; it fills the in-use panel, redraws the track from
     * the reply and restarts the 15-second refetch.
     */
    final void showDrivingDetalis(CarInfo carInfo) {//行驶中详情界面
        if (isShowDringDetail) {
            main_inculed.setVisibility(View.VISIBLE);
            main_up_rl.setVisibility(View.INVISIBLE);
            main_down_ll.setVisibility(View.VISIBLE);
            car_details_ll.setVisibility(View.INVISIBLE);
            car_useinfo_ll.setVisibility(View.VISIBLE);
            take_key.setVisibility(View.INVISIBLE);
            take_key_return.setVisibility(View.VISIBLE);
            // Missing values show the placeholders "1分钟" and "1公里".
            if (carInfo.getTravelInfo().getDriveTime() == null) {
                car_use_time.setText("1分钟");//行驶时间
            } else {
                car_use_time.setText(carInfo.getTravelInfo().getDriveTime());
            }
            if (carInfo.getTravelInfo().getDriveDistance() == null) {
                car_use_dis.setText("1公里");//行驶距离
            } else {
                car_use_dis.setText(carInfo.getTravelInfo().getDriveDistance());
            }


            String carLatitude = carInfo.getCarInfo().getLatitude();
            String carLongitude = carInfo.getCarInfo().getLongitude();
            // Car coordinates come as strings and are parsed here; the track is drawn from this
            // point with the reply's track list.
            LatLng showCarDetalsLatLng = new LatLng(Double.parseDouble(carLatitude), Double.parseDouble(carLongitude));
            trackList = carInfo.getTrackList();
            showCarDeatils(showCarDetalsLatLng, mChosedLatLng, 2, trackList);//显示原来轨迹
            // Cancel before start so only one countdown runs, even when this is reached again from
            // the timer's own refetch.
            mTimeCount.cancel();
            mTimeCount.start();
            isContinuoedRequest = true;
        }
    }

    final void showCarBasecMessage(CarInfo carInfo) {//点击marker之后显示车辆基本消息

        plateNo = carInfo.getCarInfo().getPlateNo();//车牌号码
        car_number.setText(carInfo.getCarInfo().getPlateNo());
        car_name.setText(carInfo.getCarInfo().getName());//车辆名字
        car_type.setText(carInfo.getCarInfo().getBoxType() + carInfo.getCarInfo().getSeatNum() + " / " + carInfo.getCarInfo().getTransmissionType());
        electricity.setText(carInfo.getCarInfo().getResidualEnergy());//剩余电量
        travel.setText(carInfo.getCarInfo().getDrivingMileage());//续航里程
        price_day.setText(carInfo.getChargeMode().getDayFee());//包天费用
        price_hour.setText(carInfo.getChargeMode().getHourFee());//小时费用
        special_offer.setText(carInfo.getChargeMode().getFreeHour());//限免小时
    }

    /**
     * 15000 ms total with 1000 ms ticks; only onFinish acts.
     */
    TimeCount mTimeCount = new TimeCount(15000, 1000);

    //行驶中定时刷新车辆信息
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            clickMarkerResquestData(2, carNo, screenMarker);
            mTimeCount.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            Tools.isOPen(this);
            gpsCheckState = 1;
        }
        if (data != null) {
            // Key screen result 300 with the door opened switches to the in-use state and draws
            // the existing track before refetching.
            if (requestCode == 100 && resultCode == 300) {
                boolean isOpenDoor = data.getBooleanExtra("isOpenDoor", false);
                String carNo = data.getStringExtra("carNo");
                orderId = data.getStringExtra("orderId");
                plateNo = data.getStringExtra("plateNo");
                if (isOpenDoor) {
                    mIvRightOperate.setClickable(false);
                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("使用中...");
                    tv_two.setText(plateNo);
                    isShowDringDetail = true;
                    showDrivDetalis("1", carNo);
                }
            } else if (requestCode == 100 && resultCode == 400) {
                String carNo = data.getStringExtra("carNo");
                boolean isCancel = data.getBooleanExtra("isCancel", false);
                boolean isOpenDoor = data.getBooleanExtra("isOpenDoor", false);
                plateNo = data.getStringExtra("plateNo");
                if (isCancel) {
                    mine_ll2.setVisibility(View.INVISIBLE);
                } else {
                    if (!isOpenDoor) {//未开门状态
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("预约中...");
                        tv_two.setText(plateNo);
                    } else if (isOpenDoor) {
                        isShowDringDetail = true;
                        mIvRightOperate.setClickable(false);
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("使用中...");
                        tv_two.setText(plateNo);
                        mIvRightOperate.setClickable(false);
                    }

                }
            }
        }
    }

    /**
     * Marks a car as in use. Type "1" also sets the title to the plate and redraws the known
     * track; type "2" only fetches. Both fetch the car in mode 2.
     */
    private void showDrivDetalis(String type, String carNo) {
        isDriveing = true;
        if ("1".equals(type)) {
            setVisibleLogo(View.INVISIBLE);
            setTitleText(plateNo);
            setTitleTextBg(getResources().getColor(R.color.custom));
            showCarDeatils(new LatLng(screenLatitude, screenLongitude), mChosedLatLng, 2, trackList);
        } else if ("2".equals(type)) {

        }
        clickMarkerResquestData(2, carNo, clickMarker);
    }

    /**
     * Start marker at the first point, end marker only when there are at least two points; the
     * line is added directly, not through addPolyLine, and kept in allPolyLines for removal.
     */
    private void showDrivCarLatLng(List<LatLng> latList) {//行驶中画出轨迹
        if (latList.size() > 0 && latList != null) {
            startmarker = MapUtils.addDriveMarker(aMap, latList.get(0), mContext, "1");
            if (latList.size() > 1) {
                endmarker = MapUtils.addDriveMarker(aMap, latList.get(latList.size() - 1), mContext, "2");
                Log.i("test", "测试数据latList=" + latList.size() + "--第一个点=" + latList.get(0).toString() + "最后一个点=" + latList.get(latList.size() - 1).toString());

            }
            Polyline addPolyline = aMap.addPolyline(new PolylineOptions().
                    addAll(latList).width(Tools.getRouteWidth()).color(Tools.getWalkColor()));
            allPolyLines.add(addPolyline);
        }
    }

    /**
     * Removes route lines, all car markers and the start and end markers; the centre marker is
     * left in place.
     */
    public void cleanMarkerAndLine() {
        if (allPolyLines.size() > 0) {
            removeLine();
        }
        if (markerList.size() > 0) {
            for (Marker markerli : markerList) {
                markerli.remove();
            }
            markerList.clear();
        }
        if (listMarkerBean.size() > 0) {
            listMarkerBean.clear();
        }
        if (startmarker != null) startmarker.remove();//清除添加的起点标记
        if (endmarker != null) endmarker.remove();//清除终点标记
    }


    /**
     * Type 3 geocodes the chosen point and asks for a walking route from the first argument to it.
     * Type 2 in rental mode rebuilds latList from the track and draws it.
     */
    private void showCarDeatils(LatLng showCarDetalsLatLng, LatLng mChosedLatLng, int type, List<CarInfo.TrackListBean> trackList) {
        if (type == 3) {
            latLngToAddess(new LatLonPoint(mChosedLatLng.latitude, mChosedLatLng.longitude));//把目的地的经纬度装换为地址
            Log.i("test", "mChosedLatLng==" + mChosedLatLng.latitude + "，+" + mChosedLatLng.longitude);
            searchRouteResult(3, 0, showCarDetalsLatLng, mChosedLatLng); // 步行默认
        } else if (type == 2 && "租车".equals(this.type)) {
            if (latList != null && latList.size() > 0) {
                latList.clear();
            }
            Log.i("test", "所有点清楚前集合latlist=" + latList.size());
            if (trackList != null && trackList.size() > 0) {
                for (int i = 0; i < trackList.size(); i++) {
                    String lat = trackList.get(i).getLat();
                    String lng = trackList.get(i).getLng();
                    // A point with a missing coordinate ends the method before anything is drawn.
                    // For example, with five points and the third empty, latList keeps two points
                    // and nothing is drawn.
                    if (lat == null || lat.equals("") || lng == null || lng.equals("")) {
                        return;
                    }
                    latList.add(new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
                }
            }
            Log.i("test", "所有点集合latlist=" + latList.size());

            if (screenMarker != null) {
                screenMarker.remove();
            }

            // Clearing happens after the points are parsed, so the old track stays on screen if
            // parsing stops early.
            cleanMarkerAndLine();
            showDrivCarLatLng(latList);
            isNoLine = true;

        }
    }


    /**
     * 异步地址搜索
     */

    private void latLngToAddess(LatLonPoint latLonPoint) {

        // A new search object is made per query; the result arrives in onRegeocodeSearched.
        mGeocodeSearch = new GeocodeSearch(mContext);
        mGeocodeSearch.setOnGeocodeSearchListener(this);//地址搜索回调
        LatLonPoint latLonPoint2 = latLonPoint;
        // Search radius of 500 metres around the point, given in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint2, 500, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(query);

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // 解析result获取地址描述信息
        if (rCode == 1000) {
            RegeocodeAddress addres = result.getRegeocodeAddress();
            mEndAdd = addres.getFormatAddress();
            Log.i("test", "mAddress====" + addres.getFormatAddress());
            if ("租车".equals(type)) {
                if (mEndAdd.equals("")) {
                    adressnName.setText("没有查到地址，请重试");
                } else {
                    adressnName.setText(mEndAdd);
                }
            }
        } else {
            mEndAdd = "没有收到具体地址";
            showToast(mEndAdd);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    /**
     * 路线规划
     */
    public void searchRouteResult(int routeType, int mode, LatLng startPoint,
                                  LatLng endPoint) {
        // Stored in fields because the asynchronous callbacks read them to anchor both ends of the
        // drawn line.
        mLatLonPointStart = startPoint;
        mLatLonPointEnd = endPoint;
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLatLonPointStart.latitude, mLatLonPointStart.longitude), new LatLonPoint(mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // No waypoints, avoid areas or avoided roads are given; mode is passed through as the
            // driving mode.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {// 驾车路径搜索的结果回调

        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);

                    int distance = (int) drivePath.getDistance();
                    int duration = (int) drivePath.getDuration();
                    Tools.change(duration);

                    mPolylineOptions = new PolylineOptions();
                    // 删除默认的起点标记
                    if (startmarker != null) {
                        startmarker.remove();
                        startmarker = null;
                    }
                    if (screenMarker != null) {
                        screenMarker.remove();
                        screenMarker = null;
                    }

                    startmarker = MapUtils.addDriveMarker(aMap, new LatLng(mLatLonPointStart.latitude, mLatLonPointStart.longitude), mContext, "3");

                    Log.i("test", mLatLonPointStart.latitude + "-----" + screenLongitude);
                    Log.i("test", screenLatitude + "===" + mLatLonPointStart.longitude);

                    if (mPolylineOptions == null) {
                        mPolylineOptions = new PolylineOptions();
                    }
                    mPolylineOptions.color(Tools.getWalkColor()).width(Tools.getRouteWidth());
                    List<DriveStep> drivePaths = drivePath.getSteps();

                    mPolylineOptions.add(new LatLng(mLatLonPointStart.latitude, mLatLonPointStart.longitude));

                    for (DriveStep step : drivePaths) {
                        List<LatLonPoint> latlonPoint = step.getPolyline();

                        for (LatLonPoint latonpon : latlonPoint) {
                            LatLng latLng = Tools.convertToLatLng(latonpon);
                            mPolylineOptions.add(latLng);
                        }

                    }
                    mPolylineOptions.add(new LatLng(mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));
                    addPolyLine(mPolylineOptions, "1");
                    isNoLine = true;
                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showToast(rCode + "");
        }
    }

    private double walkDistanceKm = 0.0;

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (errorCode == 1000) {//请求成功
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;

                    final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);

                    int dis = (int) walkPath.getDistance();
                    // Metres after truncation, e.g. 856.9 becomes "距离856米". From 1000 on the
                    // distance is shown in kilometres.
                    if (dis < 1000) {
                        distance.setText("距离" + dis + "米");
                    } else if (dis >= 1000) {
                        // Tools.getDis converts the metre count for the kilometre text; the result
                        // is also kept in walkDistanceKm.
                        walkDistanceKm = Tools.getDis(dis);
                        distance.setText("距离" + walkDistanceKm + "公里");
                    }


                    // Seconds of walking, formatted by Tools.change for the panel and sent later
                    // with the take-key request.
                    walkDurationSec = (int) walkPath.getDuration();
                    String durationStr = Tools.change(walkDurationSec);
                    minute.setText("步行" + durationStr);

                    Log.i("test", "距离=" + walkDistanceKm + "--时间=" + walkDurationSec + "---地址=" + mEndAdd);

                    mPolylineOptions = new PolylineOptions();

                    // 删除默认的起点标记
                    if (startmarker != null) {
                        startmarker.remove();
                        startmarker = null;
                    }
                    if (screenMarker != null) {
                        screenMarker.remove();
                        screenMarker = null;
                    }

                    // The line starts at the screen centre, which is also the start showCarDeatils
                    // passes for a marker tap.
                    final LatLng startLatLng = new LatLng(screenLatitude, screenLongitude);
                    startmarker = MapUtils.addDriveMarker(aMap, startLatLng, mContext, "3");

                    Log.i("test", mLatLonPointStart.latitude + "-----" + screenLongitude);
                    Log.i("test", screenLatitude + "===" + mLatLonPointStart.longitude);

                    mPolylineOptions.color(Tools.getWalkColor()).width(Tools.getRouteWidth());
                    List<WalkStep> walkPaths = walkPath.getSteps();

                    mPolylineOptions.add(startLatLng);

                    for (WalkStep walkStep : walkPaths) {
                        List<LatLonPoint> latLonPoints = walkStep.getPolyline();
                        LatLonPoint startLaonpon = latLonPoints.get(0);
                        double latitude = startLaonpon.getLatitude();
                        double longitude = startLaonpon.getLongitude();

                        for (LatLonPoint latonpon : latLonPoints) {
                            LatLng latLng = Tools.convertToLatLng(latonpon);
                            mPolylineOptions.add(latLng);
                        }
                    }

                    mPolylineOptions.add(new LatLng(mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));
                    addPolyLine(mPolylineOptions, "1");
                    isNoLine = true;

                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showToast(errorCode + "");
        }

    }


    private void backMyLocation() {//回到定位的位置
        // Target is the last fix, at zoom 14, tilt 60 and bearing 0; moveCamera jumps without
        // animation and still ends in onCameraChangeFinish.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(latLocation, logLocation), 14, 60, 0);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    /**
     * Sends the user, the tapped car and the walking seconds; the reply arrives as code 11 in
     * onSuccess.
     */
    private void notificationServiceTakrKay(String title) {


        String notifiServiceUrl = URLs.BASE + "app/appCarKeyGet";
        showProgress();
        mNotifaTakeKeyPrsenter.loadingData(notifiServiceUrl, custName, carNo,
                walkDurationSec + "", "11");
    }

    //清除线路
    private void removeLine() {
        // Removes each line from the map; the list itself keeps its entries.
        if (allPolyLines != null && allPolyLines.size() > 0)
            for (Polyline polyline : allPolyLines) {
                polyline.remove();
            }
    }

    /**
     * 轨迹线添加
     */
    protected void addPolyLine(PolylineOptions options, String isWalkable) {

        if (options == null) {
            return;
        }
        Polyline mPolyline = aMap.addPolyline(options);
        if ("1".equals(isWalkable)) {//"1"画虚线
            mPolyline.setDottedLine(true);
        } else {
            mPolyline.setDottedLine(false);
        }
        if (mPolyline != null) {
            allPolyLines.add(mPolyline);
        }
    }


    /**
     * 1 allows the missing-location dialog; it becomes 100 once the dialog is shown and is reset
     * by the next fix that is not (0,0) and by the return from location settings.
     */
    int gpsCheckState = 1;
    /**
     * Only the first fix with both coordinates non-zero moves the camera.
     */
    private boolean isFirstLocation = true;
    private boolean isLocationed = false;


    @Override
    public void onMyLocationChange(Location location) {//每次定位都走
        if (null != location) {
            latLocation = location.getLatitude();

            logLocation = location.getLongitude();
            // Only a fix other than (0,0) counts as located for refresh and the camera reload.
            if (latLocation != 0 || logLocation != 0) {
                isLocationed = true;
            }
            if (latLocation == 0 && logLocation == 0) {
                Log.i("test", "latitude======" + latLocation + "-----longitude======" + logLocation);
                if (gpsCheckState == 1) {
                    gpsCheckState = 100;
                    // With a working network the dialog explains the location mode, otherwise it
                    // asks for a network; both confirm buttons open the location settings.
                    if (Tools.IsInternetValidate(MainActivity_Car.this)) {
                        FastDialogUtils.getInstance().createCustomDialog2(MainActivity_Car.this, "定位信息没有获取到,设置-高级设置-定位服务-定位模式改成使用GPS，wlan和数据流量，然后保持手机联网", new FastDialogUtils.CancelListener() {
                                    @Override
                                    public void cancel() {

                                    }
                                }, new FastDialogUtils.ConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        Tools.openGPSSETTINGS(MainActivity_Car.this);
                                    }
                                }
                        );
                        return;
                    }
                    FastDialogUtils.getInstance().createCustomDialog2(MainActivity_Car.this, "没有获取到网络，请连接网络", new FastDialogUtils.CancelListener() {
                                @Override
                                public void cancel() {

                                }
                            }, new FastDialogUtils.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    Tools.openGPSSETTINGS(MainActivity_Car.this);
                                }
                            }
                    );
                    return;
                }
            }
            // Both coordinates must be non-zero here, so a fix such as latitude 0.0 with longitude
            // 30 sets isLocationed but does not centre the camera.
            if (isFirstLocation && latLocation != 0 && logLocation != 0) {
                CameraPosition cameraPosition = new CameraPosition(new LatLng(latLocation, logLocation), 14, 60, 0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                aMap.moveCamera(cameraUpdate);
                isFirstLocation = false;
            }
            gpsCheckState = 1;
            //保存用户的定位经纬度
            SpUtil.put(MainActivity_Car.this, "latLocation", Double.toString(latLocation));
            SpUtil.put(MainActivity_Car.this, "logLocation", Double.toString(logLocation));
        } else {
            showToast("定位信息没有获取到 请打开GPS");
        }
    }

    private Animation operatingAnim;

    private void stopIvRightAnima() {//右手边的刷新icon动画停止
        mIvRightOperate.clearAnimation();
    }

    //右手边的刷新icon动画开始
    final void startIvRightAnima() {

        // The animation is loaded again on each start with a linear interpolator; stopIvRightAnima
        // clears it when a reply or failure arrives.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mIvRightOperate.startAnimation(operatingAnim);

    }

    @Override
    public void findViews() {
        mIvLeftOperate = (ImageView) findViewById(R.id.iv_left_operate);
        mIvRightOperate = (ImageView) findViewById(R.id.iv_right_operate);
        main_inculed = (LinearLayout) findViewById(R.id.main_inculed);
        main_up_rl = (RelativeLayout) findViewById(R.id.main_up_rl);
        main_down_ll = (LinearLayout) findViewById(R.id.main_down_ll);
        car_details_ll = (LinearLayout) findViewById(R.id.car_details_ll);
        car_useinfo_ll = (LinearLayout) findViewById(R.id.car_useinfo_ll);
        car_use_time = (TextView) findViewById(R.id.car_use_time);
        car_use_dis = (TextView) findViewById(R.id.car_use_dis);
        jiantou_xia = (ImageView) findViewById(R.id.jiantou_xia);
        adressnName = (TextView) findViewById(R.id.adress);
        distance = (TextView) findViewById(R.id.distance);
        minute = (TextView) findViewById(R.id.minute);
        car_number = (TextView) findViewById(R.id.car_plate);
        car_name = (TextView) findViewById(R.id.car_name);
        car_type = (TextView) findViewById(R.id.car_type);
        electricity = (TextView) findViewById(R.id.electricity);
        travel = (TextView) findViewById(R.id.travel);
        price_day = (TextView) findViewById(R.id.price_day);
        price_hour = (TextView) findViewById(R.id.price_hour);
        special_offer = (TextView) findViewById(R.id.special_offer);
        take_key = (Button) findViewById(R.id.take_key);
        // The take-key button starts enabled; onClick disables it while a request is running.
        take_key.setEnabled(true);
        icon1_left = (ImageView) findViewById(R.id.icon1_left);
        mine_ll2 = (LinearLayout) findViewById(R.id.mine_ll2);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        take_key_return = (RelativeLayout) findViewById(R.id.take_key_return);
        type_car = (TextView) findViewById(R.id.type_car);
        type_park = (TextView) findViewById(R.id.type_park);
    }

    private MyBroadcastReceiver mBroad;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLocation = true;
        markerList.clear();
        listMarkerBean.clear();
        mTimeCount.cancel();
        if (operatingAnim != null) operatingAnim.cancel();
        main_down_ll.clearAnimation();
        main_up_rl.clearAnimation();
        unregisterReceiver(mBroad);
        mMapView.onDestroy();
        detectCustStatusPresenter.detach();
        mNotifaTakeKeyPrsenter.detach();
        mMainCarInfoPrsenter.detach();
    }

    @Override
    protected void onResume() {

        super.onResume();
        mMapView.onResume();
        if (isDriveing) {
            main_down_ll.setVisibility(View.VISIBLE);
        }
        String url = URLs.BASE;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("test", "再次进来");
        custName = SpUtil.getString(MainActivity_Car.this, "UserPhone");//登陆用的手机号
        Log.i("test", "请求数据参数值=" + isRequested + "--" + isNoLine + "---" + isDriveing);
        if (isDriveing) {
            if (isShowDringDetail) {
                mTimeCount.cancel();
                mTimeCount.start();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mTimeCount.cancel();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    boolean isBackPressed = false;//解决两次退出问题

    @Override
    public void onBackPressed() {
        if (!isBackPressed) {
            isBackPressed = true;
            showToast("再按一次退出");
        } else {
            finish();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isBackPressed = false;
            }
        }, 2000);

    }

    /**
     * Permission request 200; the result reaches openGPS or openGPSfailed1 through their
     * request-code annotations.
     */
    public void checkGPSState() {
        PermissionHelper.requestPermission(this, 200, new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
    }

    //检测更新
    public void checkUpdate() {
        PermissionHelper.requestPermission(this, 100, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @PermissionSucceed(requestCode = 200)
    public void openGPS() {
        if (!Tools.isOPen(MainActivity_Car.this)) {
            FastDialogUtils.getInstance().createCustomDialog(MainActivity_Car.this, "打开gps定位,定位更精确,获取信息更精准", new FastDialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    Intent intent1 = new Intent();
                    //系统定位设置界面
                    intent1.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    //设置完成后返回原来的界面
                    startActivityForResult(intent1, 0);
                }
            });
        }

    }

    @PermissionFail(requestCode = 200)
    public void openGPSfailed1() {
        showToast("没有授权地图定位,请到应用管理界面手动授权");

    }

    @PermissionSucceed(requestCode = 100)
    public void openUpgrade() {
        Beta.checkUpgrade(false, false);
    }

    @PermissionFail(requestCode = 100)
    public void openUpgradefailed() {
        showToastLong("没有授权存储权限,应用不能升级,请去设置-应用管理-手动给当前应用申请权限");

    }

    //用户自定定义的广播接收器
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent intent1 = new Intent();
                    intent1.setAction("android.intent.action.MAIN");
                    intent1.addCategory("android.intent.category.LAUNCHER");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    ComponentName
                            cn =
                            new ComponentName("com.elbenex.chargingtrolley",
                                    "com.elbenex.chargingtrolley.activity.MainActivity_Car");
                    intent1.setComponent(cn);

                    startActivity(intent1);
                }
            }

            ).
                    start();
        }

    }

}
