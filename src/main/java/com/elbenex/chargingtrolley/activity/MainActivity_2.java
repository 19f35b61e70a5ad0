/*
 * Runs the main map screen: an AMap map tracks the device location and, each time the camera
 * settles or the refresh button is tapped, asks the server for cars, charging stations or parking
 * lots around a point, chosen by the string in type. Each presenter reports back through onSuccess
 * or onFailure with a request-code string, and those branches draw markers, open payment dialogs,
 * update the status strip (mine_ll2, tv_one, tv_two) or launch other activities. Tapping a car
 * marker fetches its details into a CarInfoPopup and plans a walking route to it, while a car in
 * use shows its recorded track instead. The flags isRequested, isNoLine, isDriveing,
 * isClickRefresh and isLocationed decide when a new request may start, so request paths set or
 * clear them on both success and failure. The map view's onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy calls are forwarded from the matching activity callbacks.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elbenex.chargingtrolley.bean.ChonDianZhanInfo;
import com.elbenex.chargingtrolley.bean.DetectCustStatusInfo;
import com.elbenex.chargingtrolley.bean.MainCarInfo;
import com.elbenex.chargingtrolley.bean.MarkerBean;
import com.elbenex.chargingtrolley.bean.MarkerLatLng;
import com.elbenex.chargingtrolley.bean.NotifiServiceTakeKeyInfo;
import com.elbenex.chargingtrolley.bean.ParkInfo;
import com.elbenex.chargingtrolley.bean.SingleChondianDedailInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ChonDianZhanPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChondianZhanDetailPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ClickCarMarkerPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.DetectCustStatusPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.EnterParkPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.MainCarInfoPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.NotifaTakeKeyPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.ParkPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.SigleParkDetailPresenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.MapUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.StatusBarUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.elbenex.chargingtrolley.views.CarInfoPopup;
import com.elbenex.chargingtrolley.views.DismissListener;
import com.elbenex.chargingtrolley.views.ReturnCarListener;
import com.elbenex.chargingtrolley.views.TakeCarListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity_2 extends BaseActivity implements View.OnClickListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener, OnCodelistener, DismissListener, ReturnCarListener,
        TakeCarListener {
    /**
     * Set in onCreate and given its own lifecycle calls from the activity's overrides; the AMap
     * instance comes from it in initView.
     */
    MapView mMapView = null;
    /**
     * Obtained once in initView; map calls everywhere else assume onCreate has already run
     * initView.
     */
    private AMap aMap;
    private Context mContext;
    private LinearLayout main_down_ll;
    private RelativeLayout main_up_rl;
    ChonDianZhanPresenter chonDianZhanPresenter;
    private ChondianZhanDetailPresenter chondianZhanDetailPresenter;
    ParkPresenter parkPresenter;
    private SigleParkDetailPresenter sigleParkDetailPresenter;
    private DetectCustStatusPresenter detectCustStatusPresenter;
    private LinearLayout main_inculed;
    Marker screenMarker = null;
    private Marker mLocMarker;
    private int clusterRadius = 100;
    private Animation operatingAnim;
    /**
     * Selects which of three data sets the screen works with: "租车", "充电" or "停车场". Every request,
     * marker-tap and route branch compares against these exact strings, so any other value makes
     * those branches do nothing.
     */
    String type = "租车";
    private List<ChonDianZhanInfo.ElectricStationListBean> electricStationList;
    /**
     * Latitude of the last fix from onMyLocationChange, 0 before any fix arrives. Refresh requests
     * (handler message 1) and backMyLocation use this fix rather than the screen centre.
     */
    double latLocation;
    double logLocation;
    private List<ParkInfo.ParkInfoListBean> parkInfoList;
    /**
     * Cleared when onCameraChangeFinish starts a request and set back at the end of onSuccess or
     * in onFailure, so only one camera-driven request is outstanding at a time.
     */
    private boolean isRequested = true; // 是否可以请求数据
    /**
     * While true, the tail of onSuccess leaves isRequested false, so camera moves stop fetching
     * data until a later index response clears it or a request fails.
     */
    private boolean isNoPayOrder = false; // 有未支付订单
    private Marker clickMarker;
    /**
     * Set true after a route or track is drawn and false when it is cleared; while true, camera
     * moves do not trigger data requests, so the drawn route stays put.
     */
    private boolean isNoLine = false; // 点击地图Marker之后 是否显示路线
    /**
     * Every drawn route or track is added here. removeLine takes each line off the map but does
     * not empty the list, so size checks on it stay true once any line has been drawn.
     */
    private List<Polyline> allPolyLines = new ArrayList<>();
    private MainCarInfoPrsenter mMainCarInfoPrsenter;
    /**
     * Car list from the most recent index response (tag "12"). onMarkerClick matches a tapped
     * marker's snippet against each entry's car number to find clickMarkerInfo.
     */
    private List<MainCarInfo.ListBean> mainCarInfoList;
    /**
     * The car entry whose number matched the last tapped marker; the take-key success branch sends
     * its car number to CarKeyActivity.
     */
    private MainCarInfo.ListBean clickMarkerInfo;
    private ClickCarMarkerPrsenter mClickCarMarkerPrsenter;
    private TextView mUniformcharge;
    private TextView mFastcharge;
    /**
     * Detail of the last tapped or in-use car, stored by the "121" and "122" branches; the "11"
     * branch reads its car status.
     */
    private CarInfo carInfo;

    /**
     * Null while no car popup is shown. dissCarView sets it back to null, so the next
     * showCarInfoView creates a new popup instead of rebinding.
     */
    private CarInfoPopup mMCarMenu;
    private MyLocationStyle myLocationStyle;
    /**
     * Registered in onCreate for the BROADCAST action and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private MainActivity_2.MyBroadcastReceiver mBroad;
    /**
     * One Intent reused for several launches: setClass changes the target, and each launch adds
     * its extras to the same object.
     */
    private Intent intent;
    private NotifaTakeKeyPrsenter mNotifaTakeKeyPrsenter;
    private List<CarInfo.TrackListBean> trackList;
    private String custName;
    /**
     * Walking time from the last walk route, as the int of WalkPath.getDuration();
     * notificationServiceTakrKay sends it, so it is 0 until a walk route has been found.
     */
    private int dur;
    /**
     * Car number of the current rental, set from the index, take-key and marker data;
     * returnCarClick passes it on.
     */
    public String carNo = null;
    private Button mstart;
    private Button need_recharge;
    private Marker startmarker;
    private TextView tv_one;
    private TextView tv_two;
    private ImageView mIvLeftOperate;
    ImageView mIvRightOperate;
    Bundle savedInstanceState;
    /**
     * Sent as both of the last two arguments of every charging-station request.
     */
    String chondianType = "1";
    private boolean isShowDringDetail = false;
    /**
     * True from a refresh tap until handler message 0 or onFailure resets it; while true,
     * onCameraChangeFinish starts no request, so the camera jump made by the refresh does not
     * fetch a second time.
     */
    boolean isClickRefresh = false;
    private String parkNo;
    /**
     * Order of the current rental, taken from the index response or from CarKeyActivity's result;
     * returnCarClick opens the return screen only when this is non-null.
     */
    private String orderId;
    private LinearLayout mine_ll2;
    private ImageView mLeftIcon;
    private ImageView mRigftIcon;
    private EnterParkPresenter enterParkPresenter;
    private Button take_key;
    private RelativeLayout take_key_return;
    private Button tingche_stop;
    private String plateNo;
    private String userPassword;
    private String isLogin;
    private String plateId;
    private String plateNo_park;
    //充电站布局
    private LinearLayout chondian_layout;
    TextView chondian_adressnName;
    TextView arc_free_charging;
    TextView chondian_distance;
    TextView chondian_price;
    TextView chondian_minute;
    TextView chondian_service_price;
    private List<SingleChondianDedailInfo.ElectricPileListBean> electricPileList;
    private SingleChondianDedailInfo singleChondianDedailInfo;
    private Marker endmarker;
    String esCode;
    TextView tingche_adressnName;
    TextView tingche_distance;
    TextView tingche_minute;
    TextView tingche_price_house;
    TextView tingche_price_day;
    TextView tingche_num;
    private LinearLayout tingche_layout;
    /**
     * Border colour of the location accuracy circle, alpha 180 of 255; FILL_COLOR below uses alpha
     * 10, so the fill is nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 3, 3, 180);
    TextView tv_chondian_n;
    TextView tv_chondian_f;

    @Override
    public int inflateContentView() {
        return R.layout.activity_main_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MapView needs its own onCreate with the saved state before initView calls getMap.
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        this.savedInstanceState = savedInstanceState;
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);

        // The stored phone number is used as the customer name in the status and index requests.
        custName = SpUtil.getString(this, "UserPhone");//用户名
        mBroad = new MainActivity_2.MyBroadcastReceiver();// 注册广播
        IntentFilter mFilter = new IntentFilter(BROADCAST);
        // Receiver for the BROADCAST action; onDestroy undoes this registration.
        registerReceiver(mBroad, mFilter);

        intent = new Intent();
        initView();


    }

    /**
     * Asks for coarse location with request code 200; the methods annotated with code 200 below
     * receive the grant or refusal.
     */
    public void checkGPSState() {
        // 申请定位权限
        PermissionHelper.requestPermission(this, 200,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    @PermissionSucceed(requestCode = 200)
    public void openGPS() {
        // With the permission granted but location services off, a dialog offers a button that
        // opens the system location settings.
        if (!Tools.isOPen(this)) {
            FastDialogUtils.getInstance().createCustomDialog(this, "打开gps定位,定位更精确",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });

        }
    }

    @PermissionFail(requestCode = 200)
    public void openGPSfailed1() {
        showToast("没有授权地图定位,请到应用管理界面手动授权");
    }

    /**
     * Requests storage write permission with code 100, routed to the two code-100 methods below.
     */
    public void checkUpdate() {
        PermissionHelper.requestPermission(this, 100,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @PermissionSucceed(requestCode = 100)
    public void openCamera1() {


    }

    @PermissionFail(requestCode = 100)
    public void openCamerafailed1() {
        showToast("没有授权存储权限,应用不能升级");
    }

    /**
     * 按当前类型重新请求屏幕中心附近的数据
     */

    public void useingBackHomeResquest() {
        if ("租车".equals(type)) {
            requestData(type, screenLatitude + "", screenLongitude + "");
        } else if ("充电".equals(type)) {
            detectCustStatusPresenter.loadingData(URLs.BASE
                    + "/app/appDetectCustStatus", custName, "9");
            startIvRightAnima();
            chonDianZhanPresenter.chonDianResqest(screenLatitude + "",
                    screenLongitude + "", "3000", chondianType, chondianType);
        } else if ("停车场".equals(type)) {
            detectCustStatusPresenter.loadingData(URLs.BASE
                    + "/app/appDetectCustStatus", custName, "9");
            startIvRightAnima();
            String url = URLs.BASE + "app/appParkInfo";
            parkPresenter.loadingData(url, screenLatitude + "", screenLongitude
                    + "", "3000", "", "4");
        }
    }

    public static class BackToMainEvent {

    }

    /**
     * 0 恢复刷新按钮可点击，1 按当前类型刷新地图数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isClickRefresh = false;
                    mIvRightOperate.setClickable(true);
                    break;
                case 1: // 点击刷新按钮重新获取信息
                    if ("租车".equals(type)) {
                        startIvRightAnima();
                        requestData(type, latLocation + "", logLocation + "");
                    } else if ("充电".equals(type)) {
                        startIvRightAnima();
                        chonDianZhanPresenter.chonDianResqest(latLocation + "",
                                logLocation + "", "3000", chondianType,
                                chondianType);
                    } else if ("停车场".equals(type)) {
                        String url = URLs.BASE + "app/appParkInfo";
                        startIvRightAnima();
                        parkPresenter.loadingData(url, latLocation + "",
                                logLocation + "", "3000", "", "4");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String mEndAdd;

    /**
     * The null check keeps a second call from fetching the map and registering the listeners
     * again.
     */
    private void initView() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            setMap();
        }
    }

    /**
     * Configures the location dot, turns off the built-in location and zoom buttons, and registers
     * this activity for location, marker, map-click and camera events. The RouteSearch is also
     * created here, so searchRouteResult works only after setMap has run.
     */
    private void setMap() {
        myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 3000 ms, and each one reaches onMyLocationChange.
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationStyle(myLocationStyle
                .myLocationType(6));
        aMap.showBuildings(false);
        aMap.setOnMyLocationChangeListener(this);

        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);

        /**
         * 初始化路线查询监听
         */
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public void init() {
        setVisibleLogo(View.VISIBLE);
        setLeftOperateIcon(R.drawable.setting_icon_1);
        setRightOperateIcon(R.drawable.refresh_map_icon_rotation);
        setVisibli(View.GONE);
        chonDianZhanPresenter = new ChonDianZhanPresenter(this);
        chondianZhanDetailPresenter = new ChondianZhanDetailPresenter(this);
        parkPresenter = new ParkPresenter(this);
        detectCustStatusPresenter = new DetectCustStatusPresenter(this);
        sigleParkDetailPresenter = new SigleParkDetailPresenter(this);
        enterParkPresenter = new EnterParkPresenter(this);
        mNotifaTakeKeyPrsenter = new NotifaTakeKeyPrsenter(this);
        mMainCarInfoPrsenter = new MainCarInfoPrsenter(this);
        mClickCarMarkerPrsenter = new ClickCarMarkerPrsenter(this);

    }

    /**
     * Clears the spinning refresh icon; the "12" branch and onFailure call it when a request ends.
     */
    private void stopIvRightAnima() {

        mIvRightOperate.clearAnimation();
    }

    /**
     * Loads a fresh rotation for each request and keeps it in operatingAnim, so onDestroy can
     * cancel the last one. The linear interpolator keeps the spin at a steady speed.
     */
    final void startIvRightAnima() {
        operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.rotating_half);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mIvRightOperate.startAnimation(operatingAnim);

    }

    @Override
    public void addListeners() {

        mIvLeftOperate.setOnClickListener(this);
        mIvRightOperate.setOnClickListener(this);
        mLeftIcon.setOnClickListener(this);
        mine_ll2.setOnClickListener(this);
        mstart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        custName = SpUtil.getString(this, "UserPhone");
        userPassword = SpUtil.getString(this, "UserPassword");
        isLogin = SpUtil.getString(this, "isLogin");
        Log.i("test", "用户登录没有=custName=" + custName + "--isLogin=" + isLogin);

        switch (view.getId()) {
            // Refresh: the button stays disabled until handler message 0 re-enables it 500 ms
            // after the reply, or until onFailure re-enables it at once.
            case R.id.iv_right_operate:
                // 点击刷新按钮重新获取信息
                isClickRefresh = true;
                mIvRightOperate.setClickable(false);

                cleanLineAndLocation();
                break;
            case R.id.iv_left_operate:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            case R.id.mine_ll2:
                // Status query tagged "5"; its reply may open the key, charging or parking screen,
                // and the progress dialog is dismissed in that branch or in onFailure.
                String detectUrl = URLs.BASE + "/app/appDetectCustStatus";
                showProgress();
                detectCustStatusPresenter.loadingData(detectUrl, custName, "5");
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(String response, String requestCode) {
        if ("121".equals(requestCode)) {
            dismissProgress();
            // Stored in the field, because the later "11" branch reads the car status from it.
            carInfo = new Gson().fromJson(response, CarInfo.class);
            String status = carInfo.getStatus();
            String msg = carInfo.getMsg();
            trackList = carInfo.getTrackList();

            Log.i("test", "点击车marker点信息返回=" + requestCode + "---" + response);
            if ("success".equals(status)) {
                showCarInfoView(carInfo, requestCode);
                removeLine();
                // Type 3 plans a walking route from the screen centre to the tapped marker, saved
                // in mChosedLatLng by onMarkerClick.
                showCarDeatils(new LatLng(screenLatitude, screenLongitude), mChosedLatLng, 3, trackList);

            } else {
                showToast(msg);
            }

        } else if ("122".equals(requestCode)) {
            // Tag "122" comes from a car already in use and shows no progress dialog, so unlike
            // "121" it has none to dismiss.
            carInfo = new Gson().fromJson(response, CarInfo.class);
            String status = carInfo.getStatus();
            String msg = carInfo.getMsg();
            trackList = carInfo.getTrackList();
            Log.i("test", "点击车marker点信息返回=" + requestCode + "---" + response);
            if ("success".equals(status)) {
                showCarInfoView(carInfo, requestCode);
                removeLine();
                // Type 2 draws the car's recorded track for "租车"; the marker position is not used
                // on that path.
                showCarDeatils(new LatLng(screenLatitude, screenLongitude), mChosedLatLng, 2, trackList);

            } else {
                showToast(msg);
            }

        } else if ("12".equals(requestCode)) {
            Log.i("test", "首页进来请求成功=" + response.toString());
            MainCarInfo info = new Gson().fromJson(response, MainCarInfo.class);
            boolean renting = info.isIsRenting(); // 是否已经在租车
            String status = info.getStatus();
            String retCode = info.getRetCode();
            String msg = info.getMsg();// 客户提示信息

            if ("success".equals(status)) {
                String detectUrl = URLs.BASE + "/app/appDetectCustStatus";
                // A successful index reply also sends a status query tagged "9" to refresh the
                // status strip.
                detectCustStatusPresenter.loadingData(detectUrl, custName, "9");
                // 为当前请求的客户附近租车信息

                // 如果存在 就清除

                if (mainCarInfoList != null
                        && mainCarInfoList.size() > 0) { // 当集合范围有值的时候就清除

                    Log.i("test", "markerList清楚前=" + markerList.size());
                    // Old car markers, lines and start and end markers are removed before the new
                    // list is drawn, so markers do not pile up between requests.
                    cleanMarkerAndLine();
                    mainCarInfoList.clear();
                }
                mainCarInfoList = info.getList();

                // This reply removes the centre marker, keeps camera-driven requests blocked
                // through isRequested and isNoPayOrder, and shows a payment dialog chosen by the
                // order type.
                if ("10003".equals(retCode)) {
                    if (screenMarker != null) {
                        screenMarker.remove();
                    }
                    isRequested = false;
                    isNoPayOrder = true;
                    String orderId = info.getOrderId();
                    MainCarInfo.RetMsgBean retMsg = info.getRetMsg(); // 返回信息
                    String header = retMsg.getHeader();
                    String body = retMsg.getBody();
                    String footer = retMsg.getFooter();
                    String egCode = retMsg.getEgCode();
                    String parkNo = retMsg.getParkNo();

                    String orderType = retMsg
                            .getOrderType();// 订单类型区分
                    showNoPayDialog(orderId, header, body, footer, orderType,
                            egCode, parkNo);

                    // 弹出对话框 点击 去支付 跳转到 对应页面 支付

                } else {// 可以正常租车

                    // Not renting: one marker per car is drawn with its car number, which
                    // onMarkerClick later matches against marker.getSnippet(). The centre marker
                    // is then drawn again on top.
                    if (!renting) {

                        if (mainCarInfoList != null) {
                            for (int i = 0; i < mainCarInfoList.size(); i++) {
                                LatLng latLng = new LatLng(
                                        mainCarInfoList.get(i).getLatitude(),
                                        mainCarInfoList.get(i).getLongitude());

                                MapUtils.drawMarkerOnMap(aMap, latLng,
                                        mainCarInfoList.get(i).getCarNo(),
                                        markerList, "租车");
                            }
                            Log.i("test", "mainCarInfoList-->"
                                    + mainCarInfoList.size());
                        }

                        cleanScreenMarkerAndAddScreenMarker();
                    } else {// 正在租车状态

                        // Renting: no car markers are drawn, and the car number and order id are
                        // kept for returnCarClick.
                        isShowDringDetail = true;
                        carNo = info.getCarNo();
                        orderId = info.getOrderId();
                    }

                    // Any reply without that code clears the unpaid-order block and reopens camera
                    // requests.
                    isNoPayOrder = false;
                    isRequested = true;
                }

            } else {
                isRequested = true;
                // 弹出提示信息
                showToast(msg);
            }
            // Stops the refresh spin whatever the index reply contained.
            stopIvRightAnima();

        } else if ("11".equals(requestCode)) {
            dismissProgress();
            // Re-enables the popup's confirm button that takeCarClick disabled.
            mMCarMenu.setConfirmEnabled(true);
            Log.i("test", "点击拿钥匙通知服务器:=+" + response.toString());
            NotifiServiceTakeKeyInfo notifiServiceTakeKeyInfo = new Gson().fromJson(
                    response, NotifiServiceTakeKeyInfo.class);
            String status = notifiServiceTakeKeyInfo.getStatus();
            String orderId = notifiServiceTakeKeyInfo.getOrderId();
            String retCode = notifiServiceTakeKeyInfo.getRetCode();
            // The car status comes from the carInfo field filled by the last detail reply. The
            // local carInfo declared next hides that field for the rest of this branch.
            String carStatus = carInfo.getCarStatus();
            NotifiServiceTakeKeyInfo.CarInfo carInfo = notifiServiceTakeKeyInfo
                    .getCarInfo();

            carNo = carInfo.getCarNo();
            String plateNo = carInfo.getPlateNo();
            String oddAppointTime = carInfo.getOddAppointTime();
            String msg = notifiServiceTakeKeyInfo.getMsg();
            App.getInstance();
            // The retCode is stored in App's static channel field, so it outlives this activity.
            App.channel = retCode;
            if ("success".equals(status)) {
                // On success the car number sent to CarKeyActivity comes from clickMarkerInfo, not
                // from the reply. With no matched marker, nothing is launched.
                if (clickMarkerInfo != null) {
                    carNo = clickMarkerInfo.getCarNo();

                    intent.setClass(this, CarKeyActivity.class);
                    intent.putExtra("carNo", carNo);
                    // Started for result with request code 100, so its outcome arrives in
                    // onActivityResult.
                    startActivityForResult(intent, 100);

                }
            } else if ("fail".equals(status)) {
                // The single | operator evaluates every equals call but gives the same result as
                // ||, since each operand is a boolean.
                if ("100000".equals(retCode) | "100001".equals(retCode)
                        | "100100".equals(retCode) | "100101".equals(retCode)
                        | "110101".equals(retCode) | "110100".equals(retCode)
                        | "110000".equals(retCode) | "110001".equals(retCode)) {// 跳转到认证
                    // Four of the eight codes also show a toast before the authentication screen
                    // opens.
                    if ("100000".equals(retCode) | "100100".equals(retCode)
                            | "100001".equals(retCode)
                            | "100101".equals(retCode)) {
                        showToast("审核失败,请重新认证审核");

                    }
                    intent.setClass(this, AuthenticationMessageActicity.class);
                    intent.putExtra("NoAuthen", "10001");
                    startActivity(intent);

                } else if ("000100".equals(retCode)
                        | "010100".equals(retCode)) {
                    intent.setClass(this, DepositPaymentActivity.class);
                    intent.putExtra("NoDeposit", "10002");
                    startActivity(intent);

                } else if ("000001".equals(retCode)) {
                    intent.setClass(this, CarRentalSettlementActivity.class);
                    intent.putExtra("NoPayOrder", "10003");
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if ("010000".equals(retCode)
                        | "010001".equals(retCode)) {// 认证中
                    FastDialogUtils.getInstance().createTextDialog(this, "提示",
                            "认证审核中", "知道了");
                } else if ("000000".equals(retCode)) {
                    showToast(msg);
                    // plateNo here is the local from the reply and carNo is the field set above;
                    // the status strip is shown only when both are non-empty.
                    if (!plateNo.equals("") && !carNo.equals("")) {// 符合条件显示已经预约车
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("预约中...");
                        tv_two.setText(plateNo);
                    }

                } else {
                    // 去登陆
                    SpUtil.put(this, "UserPhone", "");
                    SpUtil.put(this, "UserPassword", "");
                    SpUtil.put(this, "isLogin", "");
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
            }

        } else if ("5".equals(requestCode)) {

            dismissProgress();
            Log.i("test", "检测用户使用状态请求回来的数据=code=" + requestCode + "==="
                    + response.toString());
            DetectCustStatusInfo detectCustStatusInfo = new Gson().fromJson(
                    response, DetectCustStatusInfo.class); // 发起请求，返回信息
            String status = detectCustStatusInfo.getStatus();
            String message = detectCustStatusInfo.getMsg();
            String plateNo = detectCustStatusInfo.getPlateNo();
            String retCode = detectCustStatusInfo.getRetCode();

            if ("success".equals(status)) {

                // Reply to the user's tap on the status strip: each retCode picks the screen that
                // matches the current activity.
                if ("100000".equals(retCode)) { // 租车
                    String carNo = detectCustStatusInfo.getCarNo();
                    intent = new Intent(this, CarKeyActivity.class);
                    intent.putExtra("carNo", carNo);
                    startActivityForResult(intent, 100);

                } else if ("100001".equals(retCode)) {// 正在租车中
                    // Sets isDriveing, which from now on stops camera-driven rental requests and
                    // map-click clearing; the car's track is fetched with tag "122".
                    isDriveing = true; // 在界面返回的时候改变请求重绘数据
                    isShowDringDetail = true;
                    String carNo2 = detectCustStatusInfo.getCarNo();
                    type = "租车";
                    clickMarkerResquestData("122", carNo2);

                } else if ("100002".equals(retCode)) {
                    String egCode2 = detectCustStatusInfo.getEgCode();
                    App.getInstance();
                    // The charging code is also stored in App's static appKey field before
                    // ChonDianZhongActivity opens.
                    App.appKey = egCode2;
                    intent.setClass(this, ChonDianZhongActivity.class);
                    intent.putExtra("egCode", egCode2);
                    startActivity(intent);
                } else if ("100003".equals(retCode)) { // 停车场
                    String parkNo2 = detectCustStatusInfo.getParkNo();
                    intent.setClass(this, ParkingActivity.class);
                    intent.putExtra("parkNo", parkNo2);
                    startActivity(intent);
                } else if ("100005".equals(retCode)) {// 有订单在进行中
                }
            } else {
                showToast(message);
            }

        } else if ("9".equals(requestCode)) { // 正在使用状态的查询
            Log.i("test", "检测用户使用状态请求回来的数据=code=" + requestCode + "==="
                    + response.toString());
            DetectCustStatusInfo detectCustStatusInfo = new Gson().fromJson(
                    response, DetectCustStatusInfo.class);
            String status = detectCustStatusInfo.getStatus();

            String CarNo = detectCustStatusInfo.getCarNo();
            String EgCode = detectCustStatusInfo.getEgCode();
            String Msg = detectCustStatusInfo.getMsg();
            String ParkNo = detectCustStatusInfo.getParkNo();
            // Stored in the field, unlike the local in the "5" branch.
            plateNo = detectCustStatusInfo.getPlateNo();
            String retCode = detectCustStatusInfo.getRetCode();
            if ("success".equals(status)) {
                if ("100000".equals(retCode)) { // 租车

                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("预约中...");
                    if (!plateNo.equals("")) {
                        tv_two.setVisibility(View.VISIBLE);
                        tv_two.setText(plateNo);
                    } else {
                        tv_two.setVisibility(View.GONE);
                    }

                } else if ("100001".equals(retCode)) {// 正在租车中
                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("使用中...");
                    if (!plateNo.equals("")) {
                        tv_two.setVisibility(View.VISIBLE);
                        tv_two.setText(plateNo);
                        setVisibleLogo(View.GONE);
                        setTitleText(plateNo);
                        setTitleTextBg(getResources().getColor(R.color.yellow));
                    } else {
                        tv_two.setVisibility(View.GONE);
                    }

                } else if ("100002".equals(retCode)) {
                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("充电中...");
                    if (!plateNo.equals("")) {
                        tv_two.setVisibility(View.VISIBLE);
                        tv_two.setText(plateNo);
                    } else {
                        tv_two.setVisibility(View.VISIBLE);
                        tv_two.setText("----");
                    }
                } else if ("100003".equals(retCode)) { // 停车场
                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("停车中...");
                    if (!plateNo.equals("")) {
                        tv_two.setVisibility(View.VISIBLE);
                        tv_two.setText(plateNo);
                    } else {
                        tv_two.setVisibility(View.VISIBLE);
                        tv_two.setText("----");
                    }
                } else if ("100005".equals(retCode)) {// 有订单在进行中
                }
            }

        }
        // This runs after every request code above, so any response, successful or not, re-opens
        // the camera-driven request, unless the last index response reported an unpaid order.
        if (!isNoPayOrder) {
            isRequested = true;
        }
        // Only after a refresh tap: 500 ms later, message 0 clears isClickRefresh and makes the
        // refresh button clickable again.
        if (isClickRefresh) {// 开启延时控制重点击
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 预约车车辆信息界面
     */
    private void showCarInfoView(CarInfo carInfo, String requestCode) {
        if (mMCarMenu == null) {
            mMCarMenu = CarInfoPopup.create(this.findViewById(R.id.root),
                    R.layout.car_pop, carInfo, requestCode).show();

        } else {// 已弹出状态
            mMCarMenu.bindCarInfo(carInfo, requestCode);
        }
        mMCarMenu.setDismissListener(this);
        mMCarMenu.setTakeCarListener(this);
        mMCarMenu.setReturnCarListener(this);
    }

    @Override
    public void dissView() {
        dissCarView(); // 点击消失

    }

    /**
     * Dismissing drops the popup reference, removes the route and clears isNoLine, so camera moves
     * resume fetching data.
     */
    private void dissCarView() {
        if (mMCarMenu != null) {
            mMCarMenu.dismiss();
            mMCarMenu = null; // 每次显示空
            removeLine();
            isNoLine = false;
        }

    }

    @Override
    public void takeCarClick(String carNo) {
        getCustNameAndPaw();
        if (!custName.equals("") && !userPassword.equals("") && !isLogin.equals("")) {
            mMCarMenu.setConfirmEnabled(false);
            notificationServiceTakrKay(carNo);

        } else {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }


    }

    @Override
    public void returnCarClick() {
        if (orderId != null) {
            intent.setClass(this, ReturnCarKeyActivity.class);
            intent.putExtra("carNo", carNo);
            intent.putExtra("orderId", orderId);
            startActivity(intent);

        }


    }


    private void getCustNameAndPaw() {
        custName = SpUtil.getString(this, "UserPhone");
        userPassword = SpUtil.getString(this, "UserPassword");
        isLogin = SpUtil.getString(this, "isLogin");
    }

    @Override
    public void onFailure(String response, String requestCode) {
        if ("4".equals(requestCode) | "1".equals(requestCode)) {
            // 刷新数据重绘
            if (isDriveing) {
                isShowDringDetail = true;
            }

        }
        // A failed take-key request re-enables the popup's confirm button so the user can retry.
        if ("11".equals(requestCode)) {
            mMCarMenu.setConfirmEnabled(true);
        }
        isRequested = true;
        if (isClickRefresh) {
            mIvRightOperate.setClickable(true);// 请求失败也提防在此
            isClickRefresh = false;

        }
        dismissProgress();
        stopIvRightAnima();
        showToast("网络请求失败");
        Log.i("test", "请求回来失败的数据=code=" + requestCode + "==="
                + response.toString());
    }

    /**
     * 首页是停车停地图上选择点就绘制点
     *
     * @param parkInfoList
     */
    public void showParkDeatilInMap(List<ParkInfo.ParkInfoListBean> parkInfoList) {
        // 绘制点
        cleanMarkerAndLine();
        isNoLine = false;
        for (int i = 0; i < parkInfoList.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(parkInfoList.get(i)
                    .getLat()), Double.parseDouble(parkInfoList.get(i).getLng()));

            MapUtils.drawMarkerOnMap(aMap, latLng,
                    parkInfoList.get(i).getParkNo(), markerList, "停车场");
        }

        cleanScreenMarkerAndAddScreenMarker();

    }

    /**
     * Keeps at most one centre marker: the old one is removed before MapUtils adds a new one at
     * the screen centre.
     */
    private void cleanScreenMarkerAndAddScreenMarker() {
        if (screenMarker != null) {
            screenMarker.remove();
        }
        screenMarker = MapUtils.addMarkerInScreenCenter(aMap);
    }

    /**
     * Entry point for a refresh tap. When not driving, it removes a shown route and its start
     * marker, moves the camera back to the fix if one exists, and posts message 1 after 10 ms so
     * the data request uses the device fix.
     */
    public void cleanLineAndLocation() {
        // While a car is being driven it only ends a refresh click, so neither the route nor the
        // camera changes during a trip.
        if (!isDriveing) {
            if (allPolyLines != null && allPolyLines.size() > 0 && isNoLine) {
                // 清除path路径
                removeLine();
                // 清除起点和终点
                if (startmarker != null) {
                    startmarker.remove();

                }
                isNoLine = false;
            }
            // 退回到定位点
            if (isLocationed) {
                // Without a valid fix the camera stays where it is, but the refresh request is
                // still posted.
                backMyLocation();

            }

            handler.sendEmptyMessageDelayed(1, 10);
        } else if (isClickRefresh) {
            handler.sendEmptyMessage(0);
        }


    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    // 屏幕中心点经纬度
    double screenLatitude;
    double screenLongitude;
    /**
     * Cleared together with the markers; onMarkerClick reads entry i alongside station or park i,
     * so it must be in the same order as those lists.
     */
    List<MarkerBean> listMarkerBean = new ArrayList<>(); // 装载markerbean的集合
    boolean isFirstEnter = true;
    /**
     * Handed to MapUtils.drawMarkerOnMap for each car or park marker; cleanMarkerAndLine removes
     * every marker in it from the map and then empties it.
     */
    ArrayList<Marker> markerList = new ArrayList<>();// 装载Marker的集合
    /**
     * Set true by the "5" reply for a car in use. While true, rental camera requests, refresh
     * clearing and map-click clearing are skipped.
     */
    private boolean isDriveing = false;
    /**
     * Track points of the car in use, rebuilt from the "122" reply by showCarDeatils.
     */
    List<LatLng> latList = new ArrayList<>(); // 车辆轨迹点集合

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.i("test", "地图上显示的点有=" + aMap.getMapScreenMarkers().size()
                + "个---isClickRefresh=" + isClickRefresh);
        LatLng latLng = cameraPosition.target;
        screenLatitude = latLng.latitude;
        screenLongitude = latLng.longitude;
        Log.i("test", "screenLatitude==" + screenLatitude
                + "--screenLongitude==" + screenLongitude);
        Log.i("test", "isRequested==" + isRequested + "--isNoLine=="
                + isNoLine + "--isDriveing==" + isDriveing);

        if (!isClickRefresh && isLocationed) { // 开启防刷新
            if ("租车".equals(type)) {
                if (isRequested && !isNoLine && !isDriveing) { // 请求结束并且显示定位界面而不是划线界面
                    // Cleared before the call so another camera stop cannot start a second request
                    // before this one answers.
                    isRequested = false;// 请求开始

                    requestData(type, screenLatitude + "", screenLongitude + "");
                }
            } else if ("充电".equals(type)) {
                if (isRequested && !isNoLine) { // 请求结束并且刚进来选取 地点而不是划线界面
                    startIvRightAnima();
                    chonDianZhanPresenter.chonDianResqest(screenLatitude + "",
                            screenLongitude + "", "3000", chondianType,
                            chondianType);
                    isRequested = false;
                }
            } else if ("停车场".equals(type)) {

                if (!isNoLine && isRequested) {
                    String url = URLs.BASE + "app/appParkInfo";
                    startIvRightAnima();
                    parkPresenter.loadingData(url, screenLatitude + "",
                            screenLongitude + "", "3000", "", "4");

                    isRequested = false;
                }
            }
        }

    }

    /**
     * 租车请求
     *
     * @param requestType
     * @param screenLatitude
     * @param screenLongitude
     */
    final void requestData(String requestType, String screenLatitude,
                           String screenLongitude) {
        startIvRightAnima();
        String url = URLs.BASE + "app/appIndexInfo";
        mMainCarInfoPrsenter.loadingData(url, custName, screenLatitude,
                screenLongitude, "3000", "12");
    }

    /**
     * @param orderId  订单号
     * @param header
     * @param body
     * @param footer
     * @param orderType
     * @param egCode
     * @param parkNo
     */
    private void showNoPayDialog(final String orderId, String header,
                                 String body, String footer, String orderType, final String egCode,
                                 final String parkNo) {
        if (screenMarker != null) {
            screenMarker.remove();
        }

        // 去支付租车费
        if ("1".equals(orderType)) {
            FastDialogUtils.getInstance().createTextNoPayDialog(this, "支付提示",
                    header + "\n\n" + body + "\n\n" + footer, "去支付",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity_2.this,
                                    CarRentalSettlementActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("isNoPay", "no");
                            startActivity(intent);
                        }
                    });
        } else if ("2".equals(orderType)) { // 去支付停车费
            FastDialogUtils.getInstance().createTextNoPayDialog(this, "支付提示",
                    header + "\n\n" + body + "\n\n" + footer, "去支付",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity_2.this,
                                    ParkOrderActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("parkNo", parkNo);
                            startActivity(intent);
                        }
                    });

        } else if ("3".equals(orderType)) { // 去支付充电费
            FastDialogUtils.getInstance().createTextNoPayDialog(this, "支付提示",
                    header + "\n\n" + body + "\n\n" + footer, "去支付",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity_2.this,
                                    ChonDianFeiYongActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("egCode", egCode);
                            startActivity(intent);
                        }
                    });
        }

    }

    private void addMarkersToMap(List<LatLng> electricPileLatlngList) {


    }

    List<MarkerLatLng> markerListInfo = new ArrayList<>();


    @Override
    public void onMapClick(LatLng latLng) {

        if (!isDriveing) {
            if (allPolyLines != null && allPolyLines.size() > 0 && isNoLine && (clickMarker == null || clickMarker.getPosition() != latLng)) {
                // 清除path路径
                removeLine();

                // 清除起点和终点
                if (startmarker != null) {
                    startmarker.remove();

                }

                if (screenMarker != null) {
                    screenMarker.remove();
                }

                backMyLocation();
                // 设置中心点
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLocation, logLocation), 15));
                isNoLine = false;

            }
        }
    }


    /**
     * Position of the last tapped marker; the "121" branch uses it as the end of the walking
     * route.
     */
    private LatLng mChosedLatLng;

    @Override
    public boolean onMarkerClick(Marker marker) {

        if (aMap != null) {
            mChosedLatLng = marker.getPosition();// 点击marker位置
            if ("租车".equals(type)) {// 租车
                String title = marker.getSnippet();
                // An empty snippet sends no detail request, but the matching loop below still
                // runs.
                if (!title.equals("")) {
                    showToast(title);
                    clickMarkerResquestData("121", title);
                    Log.i("test", "statusbarHeight = " + StatusBarUtil.getStatusbarHeigth(this) + "---->title =" + title);
                }
                for (int i = 0; i < mainCarInfoList.size(); i++) {
                    if (title.equals(mainCarInfoList.get(i).getCarNo())) clickMarkerInfo = mainCarInfoList.get(i);
                    if (mainCarInfoList != null && mainCarInfoList.size() > 0) {
                        Log.i("test", mainCarInfoList.get(i).getLatitude()+"--+"+mainCarInfoList.get(i).getCarNo()+"---"+ marker.getPosition().latitude);
                        Log.i("test", mainCarInfoList.get(i).getLongitude()+"-----"+ marker.getPosition().longitude);
                        Log.i("test", "listMarkerBean大小=" + listMarkerBean.size() + "元素=" + listMarkerBean.toString());
                    }
                }

            } else if ("充电".equals(type)) {// 充电
                // For "充电", a marker matches when entry i of listMarkerBean holds the tapped
                // marker's id; the station at the same index then gives the code for the detail
                // request tagged "3".
                for (int i = 0; i < electricStationList.size(); i++) {
                    double latitude = marker.getPosition().latitude;
                    double longitude = marker.getPosition().longitude;

                    Log.i("test", "点击充电站精度比较=" + latitude + "后台=" + electricStationList.get(i).getLat() + "----" + longitude + "houtai=" + electricStationList.get(i).getLng());

                    for (int j = 0; j < listMarkerBean.size(); j++) {
                        if (listMarkerBean.get(i).getMarker().getId().equals(marker.getId())) {
                            esCode = electricStationList.get(i).getEsCode();
                            chondianZhanDetailPresenter.chonDianDetailResqest(esCode, "3");

                            break;
                        }

                    }
                }

            } else if ("停车场".equals(type) && parkInfoList != null && parkInfoList.size() > 0) {// 停车场
                // For "停车场", the park at the index whose listMarkerBean entry matches the tapped
                // marker is requested in detail with tag "6".
                for (int i = 0; i < parkInfoList.size(); i++) {
                    if (listMarkerBean.get(i).getMarker().getId().equals(marker.getId())) {
                        parkNo = parkInfoList.get(i).getParkNo();
                        String url = URLs.BASE + "app/appParkDetail";
                        startIvRightAnima();
                        sigleParkDetailPresenter.loadingData(url, parkNo, "1", "6");
                        break;
                    }
                }
            }
        }

        return true;

    }

    /**
     * Only the marker tap ("121") shows a progress dialog; the "122" path for a car in use loads
     * silently.
     */
    private void clickMarkerResquestData(String requestType, String title) {
        String url = URLs.BASE + "app/appCarInfo";
        if ("121".equals(requestType)) {
            showProgress();// 显示
        }

        mClickCarMarkerPrsenter.loadingData(url, custName, title,
                requestType);
    }

    private void showDrivDatalis(String carNo) {
        // An open popup is reset; otherwise the 122 response creates a new one.
        if (mMCarMenu != null) {
            mMCarMenu.resetLayout(); // 重新初始化
        }

        clickMarkerResquestData("122", carNo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results come from CarKeyActivity, started with request code 100. For 300, an opened door
        // marks the car in use, locks refresh and loads the track through showDrivDatalis.
        if (requestCode == 100 && resultCode == 300) {
            boolean carStatus = data.getBooleanExtra("isOpenDoor", false);
            String carNo = data.getStringExtra("carNo");
            orderId = data.getStringExtra("orderId");
            plateNo = data.getStringExtra("plateNo");
            // 刷新进取本身页面
            if (carStatus) {

                mIvRightOperate.setClickable(false);
                // 状态栏显示车牌号
                mine_ll2.setVisibility(View.VISIBLE);
                tv_one.setText("使用中...");
                tv_two.setText(plateNo);
                showDrivDatalis(carNo);
            }

        } else if (requestCode == 100 && resultCode == 400) {

            String carNo = data.getStringExtra("carNo");
            boolean isReturnCar = data.getBooleanExtra("isCancel", false);
            boolean carStatus = data.getBooleanExtra("isOpenDoor", false);
            plateNo = data.getStringExtra("plateNo");
            if (isReturnCar) {
                mine_ll2.setVisibility(View.GONE);
            } else if (!carStatus) {
                mine_ll2.setVisibility(View.VISIBLE);
                tv_one.setText("预约中...");
                tv_two.setText(plateNo);
            } else if (carStatus) {
                isShowDringDetail = true;
                mIvRightOperate.setClickable(false);
                mine_ll2.setVisibility(View.VISIBLE);
                tv_one.setText("使用中...");
                tv_two.setText(plateNo);
                mIvRightOperate.setClickable(false);
            }

        } else if (requestCode == 100 && resultCode == 500) {
            mIvRightOperate.setClickable(false);
            plateId = data.getStringExtra("plateId");
            plateNo_park = data.getStringExtra("plateNo");
            // 显示停车布局
            mine_ll2.setVisibility(View.VISIBLE);
            // 状态栏显示车牌号
            tv_one.setText("使用中...");
            tv_two.setText(plateNo_park);
            if (tingche_stop != null) {
                tingche_stop.setText("立即开闸");
            }
            setVisibleLogo(View.INVISIBLE);
            setTitleText(plateNo_park);
            setTitleTextBg(getResources().getColor(R.color.yellow));
        }
    }

    /**
     * The first point gets marker style "1". If there is more than one point, the last gets style
     * "2". The line is added directly, not through addPolyLine, so it is not dotted. A single
     * point gives a start marker and a one-point line.
     */
    private void showDrivCarLatLng(List<LatLng> latList) {
        if (latList.size() > 0 && latList != null) {
            startmarker = MapUtils.addDriveMarker(aMap, latList.get(0), mContext, "1");
            if (latList.size() > 1) {
                endmarker = MapUtils.addDriveMarker(aMap, latList.get(latList.size() - 1), mContext, "2");
                Log.i("test","测试数据latList="+latList.size()+"--第一个点="+latList.get(0).toString()+"最后一个点="+latList.get(latList.size() - 1).toString());
            }



            Polyline line = aMap.addPolyline(new PolylineOptions().
                    addAll(latList).width(Tools.getRouteWidth()).
                    color(Tools.getWalkColor()));
            allPolyLines.add(line);

        }

    }

    /**
     * 清除所有的标记和路线
     */
    public void cleanMarkerAndLine() {
        if (allPolyLines.size() > 0) { // 清除线
            removeLine();
        }

        if (markerList.size() > 0) {// 清楚点
            for (Marker maker : markerList) {
                maker.remove();
            }
            markerList.clear();
        }

        if (listMarkerBean.size() > 0) {// 清楚点
            listMarkerBean.clear();
        }

        if (markerListInfo.size() > 0) {// 清楚点
            markerListInfo.clear();
        }

        if (startmarker != null) {// 起点清除
            startmarker.remove();
        }
        if (endmarker != null) {// 终点清除
            endmarker.remove();
        }


    }

    /**
     * 显示路线图 type 2 为车 3 为人
     */
    private void showCarDeatils(LatLng myLatLng,
                                LatLng retLatLng, int type, List<CarInfo.TrackListBean> latLngList) {

        if (type == 3) {
            latLngToAddess(new LatLonPoint(retLatLng.latitude,
                    retLatLng.longitude));
            Log.i("test","mChosedLatLng=="+retLatLng.latitude+"，+"+retLatLng.longitude);

            searchRouteResult(3, 0, myLatLng, retLatLng);
        } else if (type == 2) { // 车辆轨迹
            if ("租车".equals(this.type)) {// 显示路线

                if (latList != null && latList.size() > 0) { // 更新集合
                    latList.clear();
                }
                Log.i("test", "所有点清楚前集合latlist=" + latList.size());
                // 往集合里面添加轨迹点
                if (latLngList != null && latLngList.size() > 0) {
                    // One point with an empty or null coordinate ends the method at once, so the
                    // track is neither cleaned nor drawn and latList keeps only the points read so
                    // far.
                    for (int i = 0; i < latLngList.size(); i++) {
                        String lat = latLngList.get(i).getLat();
                        String lng = latLngList.get(i).getLng();
                        if (lat == null || lat.equals("")
                                || lng == null || lng.equals("")) {
                            return;
                        }
                        latList.add(new LatLng(Double.valueOf(lat),
                                Double.valueOf(lng)));
                    }
                }

                Log.i("test", "所有点集合latlist=" + latList.size());
                if (screenMarker != null) {
                    screenMarker.remove();

                }
                // 清除标识点后绘制轨迹
                cleanMarkerAndLine();
                // The centre marker and old markers are cleared first, so the map shows only the
                // track afterwards.
                showDrivCarLatLng(latList);
                isNoLine = true;
            } else if ("充电".equals(this.type)) {

                searchRouteResult(2, 0, myLatLng, retLatLng);
            } else if ("停车场".equals(this.type)) {

                searchRouteResult(2, 0, myLatLng, retLatLng);
            }

        }

    }

    private GeocodeSearch mGeocodeSearch;

    /**
     * A new GeocodeSearch is built for each lookup with this activity as listener. The query
     * covers 500 metres around the point in AMap coordinates, and the reply comes back in
     * onRegeocodeSearched.
     */
    private void latLngToAddess(LatLonPoint retLatLng) {
        mGeocodeSearch = new GeocodeSearch(mContext);// 地址与经纬度转换对象
        mGeocodeSearch.setOnGeocodeSearchListener(this);// 设置监听
        // 经纬度 类型和范围
        RegeocodeQuery query = new RegeocodeQuery(retLatLng, 500,
                GeocodeSearch.AMAP);

        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is the AMap SDK success code. Only "租车" uses the address, as the popup title, and
        // only while the popup is open.
        if (i == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            mEndAdd = regeocodeAddress.getFormatAddress();
            Log.i("test", "mAddress====" + regeocodeAddress.getFormatAddress());
            if ("租车".equals(type)) {
                if (mMCarMenu != null) {
                    if (mEndAdd.equals("")) {
                        mMCarMenu.setTitle("没有查到地址，请重试");
                    } else {
                        mMCarMenu.setTitle(mEndAdd);
                    }

                }
            } else if ("充电".equals(type)) {

            } else if ("停车场".equals(type)) {

            }

        } else {
            // Any other code replaces the stored address with a fixed message and shows it as a
            // toast.
            mEndAdd = "没有收到具体地址";
            showToast(mEndAdd);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //绘制路径
    /**
     * 属性
     */
    private LatLng mLatLonPointStart;
    private LatLng mLatLonPointEnd;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    WalkRouteResult mWalkRouteResult;
    private PolylineOptions mPolylineOptions;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;

    /**
     * The first argument picks driving (2) or walking (3); any other value starts no search. The
     * endpoints are kept in fields because the route callbacks draw markers and the line ends from
     * them.
     */
    public void searchRouteResult(int i, int routeType, LatLng startlatng,
                                  LatLng endlatng) {
        mLatLonPointStart = startlatng;
        mLatLonPointEnd = endlatng;
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLatLonPointStart.latitude,
                        mLatLonPointStart.longitude), new LatLonPoint(
                mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));

        if (i == ROUTE_TYPE_DRIVE) {
            // 车
            final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, routeType, null, null, "");
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

            mRouteSearch.calculateDriveRouteAsyn(query);
        } else if (i == ROUTE_TYPE_WALK) {
            // 人
            final RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    fromAndTo, routeType);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Distance in kilometres shared by the drive and walk callbacks, set only when a route is 1000
     * m or longer.
     */
    private double dis = 0;

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only the first returned path is used. Distance and time go to the charging or parking
        // text views for the current type, then a dotted line runs from the start point through
        // every step point to the end point.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);

                    // Distance under 1000 m shows in metres, for example 850 gives "距离850米", and
                    // from 1000 on it uses Tools.getDis in kilometres.
                    int dis_s = (int) drivePath.getDistance();
                    if (dis_s < 1000) {
                        if ("充电".equals(type)) {
                            chondian_distance.setText("距离" + dis_s + "米");
                        } else if ("停车场".equals(type)) {
                            tingche_distance.setText("距离" + dis_s + "米");
                        }

                    } else {
                        dis = Tools.getDis(dis_s);// 单位2位小数
                        if ("充电".equals(type)) {
                            chondian_distance.setText("距离" + dis + "公里");

                        } else if ("停车场".equals(type)) {
                            tingche_distance.setText("距离" + dis + "公里");

                        }

                    }

                    int dur = (int) drivePath.getDuration();
                    String des = Tools.change(dur);
                    if ("充电".equals(type)) {
                        chondian_minute.setText("开车需" + des);
                    } else if ("停车场".equals(type)) {
                        tingche_minute.setText("开车需" + des);
                    }
                    mPolylineOptions = new PolylineOptions();

                    if (startmarker != null) {// 移除起始点
                        startmarker.remove();
                        startmarker = null;
                    }
                    if (screenMarker != null) {
                        screenMarker.remove();
                        screenMarker = null;
                    }

                    // The old start marker and centre marker are removed first, so a new search
                    // leaves just one start marker of style "3".
                    startmarker = MapUtils.addDriveMarker(aMap, new LatLng(mLatLonPointStart.latitude,
                            mLatLonPointStart.longitude), mContext, "3");

                    Log.i("test", mLatLonPointStart.latitude + "-----" + screenLongitude);
                    Log.i("test", screenLatitude + "===" + mLatLonPointStart.longitude);

                    // 再次添加现在路径
                    if (mPolylineOptions == null)
                        mPolylineOptions = new PolylineOptions();
                    mPolylineOptions.color(Tools.getWalkColor()).width(
                            Tools.getRouteWidth());

                    List<DriveStep> steps = drivePath.getSteps();
                    mPolylineOptions.add(new LatLng(mLatLonPointStart.latitude,
                            mLatLonPointStart.longitude));
                    for (DriveStep step : steps) {
                        List<LatLonPoint> points = step.getPolyline();
                        for (LatLonPoint point : points) {
                            mPolylineOptions.add(Tools.convertToLatLng(point));
                        }
                    }
                    mPolylineOptions.add(new LatLng(mLatLonPointEnd.latitude,
                            mLatLonPointEnd.longitude));

                    addPolyLine(mPolylineOptions, "1");
                    // Marks the route as shown, which stops camera requests until a map tap,
                    // refresh or popup dismissal clears it.
                    isNoLine = true;

                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }

            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // Any SDK error code is shown to the user as a bare number.
            showToast(errorCode + "");

        }

    }

    // 人行路线
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    final WalkPath drivePath = mWalkRouteResult.getPaths()
                            .get(0);


                    int dis_s = (int) drivePath.getDistance();
                    if (mMCarMenu != null) {
                        if (dis_s < 1000) {
                            mMCarMenu.setSubtitle("距离" + dis_s + "米");
                        } else {

                            dis = Tools.getDis(dis_s);// 单位2位小数
                            mMCarMenu.setSubtitle("距离" + dis + "公里");
                        }
                        dur = (int) drivePath.getDuration();
                        String des = Tools.change(dur);
                        mMCarMenu.setFooter("步行" + des);
                        Log.i("test", "距离=" + dis + "--时间=" + dur + "---地址="+mEndAdd);
                    }
                    mPolylineOptions = new PolylineOptions();

                    if (startmarker != null) {// 移除起始点
                        startmarker.remove();
                        startmarker = null;
                    }
                    if (screenMarker != null) {
                        screenMarker.remove();
                        screenMarker = null;
                    }
                    // The start marker and first line point use the current screen centre, which
                    // equals the start given by the "121" branch unless the camera moved while the
                    // search ran.
                    LatLng latlng = new LatLng(screenLatitude, screenLongitude);
                    startmarker = MapUtils.addDriveMarker(aMap,latlng,mContext,"3");

                    Log.i("test", mLatLonPointStart.latitude + "-----" + screenLongitude);
                    Log.i("test", screenLatitude + "===" + mLatLonPointStart.longitude);

                    // 再次添加现在路径
                    mPolylineOptions.color(Tools.getWalkColor()).width(
                            Tools.getRouteWidth());

                    List<WalkStep> steps = drivePath.getSteps();
                    mPolylineOptions.add(latlng);
                    for (WalkStep step : steps) {
                        List<LatLonPoint> points = step.getPolyline();
                        LatLonPoint latLonPoint = points.get(0);
                        double latitude = latLonPoint.getLatitude();
                        double longitude = latLonPoint.getLongitude();
                        for (LatLonPoint point : points) {
                            mPolylineOptions.add(Tools.convertToLatLng(point));
                        }
                    }
                    mPolylineOptions.add(new LatLng(mLatLonPointEnd.latitude,
                            mLatLonPointEnd.longitude));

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

    /**
     * Jumps without animation to the fix at zoom 14, tilt 60 and bearing 0, the same view the
     * first fix uses.
     */
    private void backMyLocation() {

        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLocation, logLocation), 14, 60, 0));

        aMap.moveCamera(mCameraUpdate);

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int i) {

    }

    /**
     * Sends the walking time in dur along with the car number, tagged "11"; progress is dismissed
     * in the "11" branch or onFailure.
     */
    private void notificationServiceTakrKay(String carNo) {
        String url = URLs.BASE + "app/appCarKeyGet";
        showProgress();
        mNotifaTakeKeyPrsenter.loadingData(url, custName, carNo, dur + "", "11");
    }




    /**
     * 销毁所有的路径线
     */
    private void removeLine() {

        if (allPolyLines != null && allPolyLines.size() > 0) {

            for (Polyline line : allPolyLines) {
                line.remove();
            }
        }
    }

    /**
     * 添加路径线，type 为 "1" 时画虚线
     */
    protected void addPolyLine(PolylineOptions polylineOption, String type) {

        if (polylineOption != null) {
            Polyline polyline = aMap.addPolyline(polylineOption);

            if ("1".equals(type)) {
                polyline.setDottedLine(true);
            } else {
                polyline.setDottedLine(false);
            }
            if (polyline != null) {
                allPolyLines.add(polyline);
            }
        }

    }



    @Override
    public void onMyLocationChange(Location location) {
        // Every fix updates the stored position, and both coordinates are saved to SpUtil; only a
        // fix other than (0,0) marks the location as valid. A fix at exactly 0.0 is still stored.
        if (location != null) {
            latLocation = location.getLatitude();
            logLocation = location.getLongitude();
            if (latLocation != 0 || logLocation != 0) {
                isLocationed = true;
            }
            // The first camera move needs both coordinates non-zero, unlike isLocationed, which
            // needs just one. A fix of (0.0, 113.2) marks the location valid but does not move the
            // camera.
            if (isFirstLocation) {
                if (latLocation != 0.0 && logLocation != 0.0) {
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLocation, logLocation), 14, 60, 0));
                    aMap.moveCamera(mCameraUpdate);
                    isFirstLocation = false;
                }
            }


            // 地址经纬度存储
            SpUtil.put(this, "latLocation", latLocation);
            SpUtil.put(this, "logLocation", logLocation);
        }
    }

    @Override
    public void findViews() {
        mIvLeftOperate = (ImageView) findViewById(R.id.iv_left_operate);
        mIvRightOperate = (ImageView) findViewById(R.id.iv_right_operate);
        mLeftIcon = (ImageView) findViewById(R.id.imageView3);
        mRigftIcon = (ImageView) findViewById(R.id.imageView6);
        mstart = (Button) findViewById(R.id.button8);
        mine_ll2 = (LinearLayout) findViewById(R.id.mine_ll2);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
    }

    /**
     * Action the receiver registered in onCreate listens for.
     */
    public static final String BROADCAST = "finish";

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        markerList.clear();
        listMarkerBean.clear();
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
        unregisterReceiver(mBroad);
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs its own onResume to resume map rendering with the activity.
        mMapView.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("test", "再次进来");
        Log.i("test", "请求数据参数值=" + isRequested + "--" + isNoLine + "---" + isDriveing);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map view pauses together with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its state into the bundle that onCreate later hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);

    }

    private boolean isFirstLocation = true; // 是否第一次定位成功
    /**
     * Becomes true on the first fix that is not (0,0). Until then, camera moves fetch nothing and
     * refresh does not move the camera back.
     */
    private boolean isLocationed = false;// 有效定位

    boolean isBackPressed = false;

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
}
