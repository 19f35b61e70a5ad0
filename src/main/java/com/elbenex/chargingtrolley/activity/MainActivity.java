/*
 * Runs the map home screen: an AMap view whose markers, detail panels and routes follow one of
 * three modes held in type ("租车", "充电" or "停车场"). Taps, camera moves, location fixes, broadcasts
 * and results from other screens all lead to server requests, most through presenters tagged with
 * a code string, and onSuccess and onFailure branch on that code. Those branches parse the reply
 * with Gson, then switch mode, draw markers or open a follow-up screen. Marker and line overlays
 * are kept in markerList, allPolyLines, startmarker and endmarker so that each redraw can clear
 * them first. Shared flags such as isRequested, isNoLine, isDriveing and isClickRefresh decide
 * whether a finished camera move starts a reload.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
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
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.bean.CarInfo;
import com.elbenex.chargingtrolley.bean.ChonDianZhanInfo;
import com.elbenex.chargingtrolley.bean.DetectCustStatusInfo;
import com.elbenex.chargingtrolley.bean.MainCarInfo;
import com.elbenex.chargingtrolley.bean.MarkerBean;
import com.elbenex.chargingtrolley.bean.NotifiServiceTakeKeyInfo;
import com.elbenex.chargingtrolley.bean.ParkInfo;
import com.elbenex.chargingtrolley.bean.SigleParkInfo;
import com.elbenex.chargingtrolley.bean.SingleChondianDedailInfo;
import com.elbenex.chargingtrolley.bean.StopCarInfo;
import com.elbenex.chargingtrolley.inter.DialogCheckCallBack;
import com.elbenex.chargingtrolley.inter.DialogCheckCallBack2;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ChonDianZhanPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChondianZhanDetailPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.DetectCustStatusPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.DetectSigleCustStatusPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.EnterParkPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.MainCarInfoPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.NotifaTakeKeyPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.ParkPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.SigleParkDetailPresenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.AinmaUtils;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.MapUtils;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.StatusBarUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.tencent.bugly.beta.Beta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Implements the map, geocode, route-search and OnCodelistener callbacks itself. That is why this
 * is passed as the listener in setMap, to each presenter in init and to each GeocodeSearch and
 * RouteSearch it creates.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener
        , AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener
        , RouteSearch.OnRouteSearchListener
        , OnCodelistener {

    /**
     * Action string for the receiver filter registered in onCreate; the "finish" case of
     * MyBroadcastReceiver handles it.
     */
    public static final String BROADCAST = "finish";
    MapView mMapView = null;
    Bundle savedInstanceState;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Start and end of the last searchRouteResult call. The walk and drive callbacks read them
     * back to begin and end the drawn line and to place the start marker.
     */
    private LatLng mLatLonPointEnd, mLatLonPointStart;
    /**
     * Outline and fill colours of the accuracy circle around the location icon, applied in setMap.
     * The outline uses alpha 180 and the fill alpha 10, out of 255, so the fill is nearly
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 3, 3, 180);
    private MyLocationStyle myLocationStyle;
    private LinearLayout daohang;
    private RelativeLayout rl1, rl2, rl3;
    private ImageView mLeftIcon, mRigftIcon;
    Button mstart;
    private TextView tv_zuche, tv_tingche, tv_chondian;
    private ImageView daohang_zuche, daohang_tingche, daohang_chondian;
    private int clusterRadius = 100;
    RelativeLayout main_up_rl;
    LinearLayout main_down_ll, main_include;
    private LinearLayout car_details_ll, car_useinfo_ll;
    private TextView car_use_time, car_use_dis;
    private ImageView jiantou_shang, jiantou_xia, icon_show;
    private ImageView icon1_left, icon1_right;
    LinearLayout mine_ll2;
    TextView tv_one;
    private TextView tv_two;
    private TextView adressnName, distance, minute;
    private TextView car_number, car_name, car_type, electricity, travel, price_day, price_hour, special_offer;
    Button take_key;
    private Button need_recharge;
    RelativeLayout take_key_return;
    private ImageView icon_bottom_left, icon_bottom_right;
    /**
     * Current map mode, starting as "租车". It is switched by successful list replies in onSuccess
     * and by the receiver. It decides what camera moves reload, what a marker tap requests, which
     * panel a map tap closes and which text the route callbacks fill.
     */
    String type = "租车";
    private GeocodeSearch mGeocodeSearch;
    private String mEndAdd;
    private DriveRouteResult mDriveRouteResult;
    WalkRouteResult mWalkRouteResult;
    private RouteSearch mRouteSearch;
    private PolylineOptions mPolylineOptions;
    /**
     * Route kinds that searchRouteResult understands: 2 asks for a driving route and 3 for a
     * walking route.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    /**
     * Position of the last tapped marker, set in onMarkerClick. Every detail view later uses it as
     * the end point of its route.
     */
    private LatLng mChosedLatLng;
    TextView tv_return_address;
    private ImageView chosse_return_address;
    /**
     * One Intent shared by many navigations in onClick, onSuccess, onActivityResult and the
     * receiver. setClass and putExtra change it in place before each startActivity call.
     */
    private Intent intent;
    private Context mContext;
    private Marker clickMarker;
    private MainCarInfo.ListBean clickMarkerInfo;
    private Marker mLocMarker;
    /**
     * False while a list or detail request is in flight, and true again once a reply or failure
     * arrives. onCameraChangeFinish starts a reload only when it is true, so a pan during a
     * pending request sends nothing.
     */
    boolean isRequested = true;
    /**
     * True while a route or track line is on the map. Camera-move reloads are skipped then, so a
     * pan does not wipe the line and its panel. It is reset when a panel is dismissed or a new
     * marker list is drawn.
     */
    boolean isNoLine = false;
    /**
     * Last distance converted by Tools.getDis. It is shown with the "公里" suffix whenever a route
     * is 1000 or longer.
     */
    private double dis = 0;
    /**
     * True once a rented car is shown as in use. It blocks camera reloads in "租车" mode, map-tap
     * dismissal and the refresh in cleanLineAndLocation, and it makes onResume show the bottom
     * panel again.
     */
    boolean isDriveing = false;
    /**
     * Track points of the current car. showCarDeatils rebuilds the list in "租车" mode and
     * showDrivCarLatLng draws it.
     */
    List<LatLng> latList = new ArrayList<>();
    private ImageView chondian_icon;
    LinearLayout chondian_layout;
    TextView chondian_adressnName, chondian_distance, chondian_minute;
    /**
     * startmarker is replaced by every route callback and every track draw; endmarker is set only
     * by a track with two or more points. cleanMarkerAndLine removes both from the map.
     */
    private Marker startmarker;
    private Marker endmarker;
    TextView chondian_price, chondian_service_price, arc_free_charging;
    private ChondianZhanDetailPresenter chondianZhanDetailPresenter;
    ParkPresenter parkPresenter;
    private TextView mUniformcharge;
    private LinearLayout mSecletParking;
    private ImageView mPublicParking, mShareParking;
    /**
     * Last device fix from onMyLocationChange. It is kept apart from screenLatitude and
     * screenLongitude, which follow the camera centre. backMyLocation and the parking reload in
     * useingBackHomeResquest use these.
     */
    double latLocation;
    double logLocation;
    String isLogin, custName, userPassword;
    private Animation operatingAnim;
    private ImageView mIvLeftOperate;
    ImageView mIvRightOperate;
    private MainCarInfoPrsenter mMainCarInfoPrsenter;
    TextView tv_chondian_n, tv_chondian_f;
    String esCode;
    ChonDianZhanPresenter chonDianZhanPresenter;
    private SingleChondianDedailInfo singleChondianDedailInfo;
    private List<SingleChondianDedailInfo.ElectricPileListBean> electricPileList;
    List<CarInfo.TrackListBean> trackList;
    private List<ChonDianZhanInfo.ElectricStationListBean> electricStationList;
    private List<MainCarInfo.ListBean> mainCarInfoList;
    CarInfo carInfo;
    /**
     * chondianType goes with each station list request. esType holds the parking filter chosen by
     * the last successful list reply: "" means all (code "4"), "1" public (code "13") and "2"
     * shared (code "14"). Later parking reloads reuse it.
     */
    String chondianType = "1", esType = "";
    public String carNo;
    String plateNo;
    /**
     * Filled from replies, marker taps and onActivityResult. They are read back when opening the
     * key, parking and parking-order screens.
     */
    private String orderId, parkNo, plateNo_park, plateId;
    /**
     * Set when an in-use car's detail should stay on screen, that is after a door opens or after a
     * failed list reply while driving. onRestart restarts mTimeCount only when this flag and
     * isDriveing are both true.
     */
    boolean isShowDringDetail = false;
    /**
     * Which activity the status strip mine_ll2 reports on: "car", "charge" or "park". It is sent
     * with every code "9" check and decides which retCode makes the strip visible.
     */
    private String returnState = "car";
    private boolean isLeftIconChanged = false, isRightIconChanged = false;
    /**
     * True from a refresh tap until handler message 0 or onFailure clears it. While it is set,
     * onCameraChangeFinish sends nothing, so the recentring in cleanLineAndLocation does not start
     * a second request.
     */
    boolean isClickRefresh = false;
    private boolean isShowPro = false;
    int clickType = 0;
    List<MarkerBean> listMarkerBean = new ArrayList<>();
    boolean isFirstEnter = true;
    private DetectCustStatusPresenter detectCustStatusPresenter;
    private DetectSigleCustStatusPresenter mSigleCustStatusPresenter;
    private SigleParkDetailPresenter sigleParkDetailPresenter;
    private EnterParkPresenter enterParkPresenter;
    private NotifaTakeKeyPrsenter mNotifaTakeKeyPrsenter;
    /**
     * Markers drawn for the current list. The list is handed to MapUtils.drawMarkerOnMap, and
     * cleanMarkerAndLine removes each marker from the map and empties it before a redraw.
     */
    ArrayList<Marker> markerList = new ArrayList<>();
    private Button tingche_stop;
    /**
     * Set by showDrivingDetalis and cleared by the "finish" broadcast. While it is true,
     * clickMarkerResquestData shows no spinner and refreshes the car panel without slide
     * animations.
     */
    private boolean isContinuoedRequest = false;
    /**
     * Duration of the last walking route, stored as an int. notificationServiceTakrKay sends it as
     * text with the take-key request; it stays 0 until a walking route arrives.
     */
    private int dur;
    private List<ParkInfo.ParkInfoListBean> parkInfoList;
    LinearLayout tingche_layout;
    TextView tingche_adressnName, tingche_distance, tingche_minute, tingche_num, tv_3, tingche_price_house, tingche_price_day, tingche_msg, tingche_teshu;
    /**
     * Camera centre from the last onCameraChangeFinish. List requests and most route start points
     * use it.
     */
    double screenLatitude, screenLongitude;
    public int j;
    private MyBroadcastReceiver mBroad;
    /**
     * Every polyline this screen adds through addPolyLine or showDrivCarLatLng, so that removeLine
     * can take them off the map.
     */
    private List<Polyline> allPolyLines = new ArrayList<>();
    /**
     * isFirstLocation stays true until the first non-zero fix moves the camera, and taps on rl1,
     * rl2 and rl3 are ignored until then. isLocationed gates camera reloads and the recentring in
     * cleanLineAndLocation.
     */
    private boolean isFirstLocation = true, isLocationed = false;
    /**
     * Armed by the first back press and cleared 2000 ms later, so only a second press within that
     * window finishes the activity.
     */
    boolean isBackPressed = false;
    /**
     * 1 means the missing-location dialog may be shown. onMyLocationChange sets 100 when it shows
     * the dialog, and either dialog button sets 2. A valid fix, or a return from settings with
     * request 0 or 1, sets it back to 1.
     */
    int locationCheckState = 1;
    /**
     * Countdown of 15000 ms with a tick every 1000 ms. It starts together with the in-use panel,
     * and pausing, leaving the in-use state and destroying the screen cancel it.
     */
    TimeCount mTimeCount = new TimeCount(15000, 1000);

    /**
     * Created on the UI thread without a Looper, so it posts to the main thread. Message 1 spins
     * the refresh icon and reloads the current mode. Message 0 ends a refresh: it stops the icon,
     * clears isClickRefresh and makes the icon tappable again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopIvRightAnima();
                    isClickRefresh = false;
                    mIvRightOperate.setClickable(true);
                    break;
                case 1:
                    startIvRightAnima();
                    useingBackHomeResquest();
                    break;
            }
        }
    };

    /**
     * onCreate looks up R.id.map right after super.onCreate, so this layout must already be in
     * place by then.
     */
    @Override
    public int inflateContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        this.savedInstanceState = savedInstanceState;
        mMapView = (MapView) findViewById(R.id.map);
        // MapView must get the saved state here, before initView calls getMap. onResume, onPause,
        // onSaveInstanceState and onDestroy forward the other lifecycle calls.
        mMapView.onCreate(savedInstanceState);
        // Phone number saved at login, sent as custName with the list and status requests. onClick
        // reads it again on every tap.
        custName = SpUtil.getString(MainActivity.this, "UserPhone");
        mBroad = new MyBroadcastReceiver();
        IntentFilter intFilter = new IntentFilter(BROADCAST);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach it. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroad, intFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroad, intFilter);
        }
        intent = new Intent();
        initView();
    }

    /**
     * Reload for the current mode after a refresh, run from handler message 1. "租车" and "充电"
     * search around the camera centre, while "停车场" uses the last device fix and keeps the esType
     * filter. Example: with esType "2" it sends esType "2" tagged "14", so the shared-parking
     * branch of onSuccess handles the reply.
     */
    public void useingBackHomeResquest() {
        if ("租车".equals(type)) {
            requestData(type, screenLatitude + "", screenLongitude + "");
        } else if ("充电".equals(type)) {
            showProgress();
            isRequested = false;
            // chondianType doubles as the reply code here. This class only ever sets it to "1", so
            // the reply reaches the "1" branch of onSuccess.
            chonDianZhanPresenter.chonDianResqest("" + screenLatitude, "" + screenLongitude, "3000", chondianType, chondianType);
        } else if ("停车场".equals(type)) {
            showProgress();
            isRequested = false;
            String url = URLs.BASE + "app/appParkInfo";
            if ("1".equals(esType)) {
                parkPresenter.loadingData(url, "" + latLocation, "" + logLocation, "3000", esType, "13");
            } else if ("2".equals(esType)) {
                parkPresenter.loadingData(url, "" + latLocation, "" + logLocation, "3000", esType, "14");
            } else if ("".equals(esType)) {
                parkPresenter.loadingData(url, "" + latLocation, "" + logLocation, "3000", esType, "4");
            }
        }
    }

    /**
     * Binds the station detail panel views. findViews calls it, so these views exist before
     * addListeners and onClick use them.
     */
    public void findViewChondian() {
        chondian_layout = (LinearLayout) findViewById(R.id.chondian_layout);
        chondian_adressnName = (TextView) findViewById(R.id.chondian_adressnName);
        chondian_distance = (TextView) findViewById(R.id.chondian_distance);
        chondian_minute = (TextView) findViewById(R.id.chondian_minute);
        chondian_price = (TextView) findViewById(R.id.chondian_price);
        chondian_service_price = (TextView) findViewById(R.id.chondian_service_price);
        arc_free_charging = (TextView) findViewById(R.id.arc_free_charging);
        tv_chondian_n = (TextView) findViewById(R.id.tv_chondian_n);
        tv_chondian_f = (TextView) findViewById(R.id.tv_chondian_f);
        need_recharge = (Button) findViewById(R.id.need_recharge);
        chondian_icon = (ImageView) findViewById(R.id.chondian_icon);
    }

    /**
     * Binds the parking detail panel views; findViews calls it for the same reason as
     * findViewChondian.
     */
    public void findViewTingche() {
        tingche_layout = (LinearLayout) findViewById(R.id.tingche_layout);
        tingche_adressnName = (TextView) findViewById(R.id.tingche_adressnName);
        tingche_distance = (TextView) findViewById(R.id.tingche_distance);
        tingche_minute = (TextView) findViewById(R.id.tingche_minute);
        tingche_num = (TextView) findViewById(R.id.tingche_num);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tingche_price_house = (TextView) findViewById(R.id.tingche_price_house);
        tingche_price_day = (TextView) findViewById(R.id.tingche_price_day);
        tingche_stop = (Button) findViewById(R.id.tingche_stop);
        tingche_msg = (TextView) findViewById(R.id.tingche_msg);
        tingche_teshu = (TextView) findViewById(R.id.tingche_teshu);
    }

    /**
     * Fetches the map only once. The null check stops setMap, and with it the listener
     * registration, from running twice.
     */
    private void initView() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            setMap();
        }
    }

    /**
     * Configures the map: the location icon, the circle colours and a 3000 ms location interval.
     * It hides the built-in location button and zoom controls and turns location display on, which
     * delivers fixes to onMyLocationChange. It registers the marker, map-click and camera
     * listeners and creates the RouteSearch whose results come back to the route callbacks.
     */
    private void setMap() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_getpos));
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));
        aMap.showBuildings(false);
        // With these listeners set, location fixes, marker taps, map taps and finished camera
        // moves all reach methods of this class.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Sets the header icons and creates nine presenters, each reporting to this activity.
     * onDestroy detaches every one of them.
     */
    @Override
    public void init() {
        setVisibleLogo(View.VISIBLE);
        setLeftOperateIcon(R.drawable.icon_gerenzhongxin);
        setRightOperateIcon(R.drawable.icon_huanjuzailai);
        chonDianZhanPresenter = new ChonDianZhanPresenter(this);
        chondianZhanDetailPresenter = new ChondianZhanDetailPresenter(this);
        parkPresenter = new ParkPresenter(this);
        detectCustStatusPresenter = new DetectCustStatusPresenter(this);
        sigleParkDetailPresenter = new SigleParkDetailPresenter(this);
        enterParkPresenter = new EnterParkPresenter(this);
        mNotifaTakeKeyPrsenter = new NotifaTakeKeyPrsenter(this);
        mMainCarInfoPrsenter = new MainCarInfoPrsenter(this);
        mSigleCustStatusPresenter = new DetectSigleCustStatusPresenter(this);
    }

    private void stopIvRightAnima() {
        mIvRightOperate.clearAnimation();
    }

    /**
     * Loads the animation again on each start and uses a linear interpolator, so the refresh icon
     * spins at an even speed; stopIvRightAnima clears it.
     */
    private void startIvRightAnima() {
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.your_view_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mIvRightOperate.startAnimation(operatingAnim);
    }

    /**
     * Needs findViews to have run first, since every view here is used directly. All clicks go to
     * onClick.
     */
    @Override
    public void addListeners() {
        mIvLeftOperate.setOnClickListener(MainActivity.this);
        mIvRightOperate.setOnClickListener(MainActivity.this);
        mLeftIcon.setOnClickListener(MainActivity.this);
        mRigftIcon.setOnClickListener(MainActivity.this);
        mstart.setOnClickListener(MainActivity.this);
        take_key.setOnClickListener(MainActivity.this);
        mine_ll2.setOnClickListener(MainActivity.this);
        // icon_bottom_left and icon_bottom_right are bound to the ids R.id.rl4 and R.id.rl2getui2,
        // so their taps arrive as those cases in onClick.
        icon_bottom_left.setOnClickListener(MainActivity.this);
        icon_bottom_right.setOnClickListener(MainActivity.this);
        take_key_return.setOnClickListener(MainActivity.this);
        jiantou_xia.setOnClickListener(MainActivity.this);
        need_recharge.setOnClickListener(MainActivity.this);
        tingche_stop.setOnClickListener(MainActivity.this);
        mPublicParking.setOnClickListener(MainActivity.this);
        mShareParking.setOnClickListener(MainActivity.this);
        chosse_return_address.setOnClickListener(MainActivity.this);
        rl1.setOnClickListener(MainActivity.this);
        rl2.setOnClickListener(MainActivity.this);
        rl3.setOnClickListener(MainActivity.this);
    }

    /**
     * Handles every registered view by id. The login values are read again from SpUtil on each
     * tap, so a login finished on another screen counts at once. v1, v2 and v3 record whether the
     * car, station and parking panels are visible. Most list actions show the spinner and set
     * isRequested to false before sending.
     */
    @Override
    public void onClick(View v) {
        int v1 = main_down_ll.getVisibility();
        int v2 = chondian_layout.getVisibility();
        int v3 = tingche_layout.getVisibility();
        custName = SpUtil.getString(MainActivity.this, "UserPhone");
        userPassword = SpUtil.getString(MainActivity.this, "UserPassword");
        isLogin = SpUtil.getString(MainActivity.this, "isLogin");
        Log.i("test", "用户登录没有=" + "custName=" + custName + "--" + "userPassword=" + "***"
                + "--" + "isLogin=" + isLogin + "-------" + "v1=" + v1 + "-------" + "v2=" + v2 + "-------" + "v3=" + v3
        );
        switch (v.getId()) {
            // Tab rl3 loads stations around the camera centre with reply code "1". It is ignored
            // until the first fix has set isFirstLocation to false.
            case R.id.rl3:
                if (!isFirstLocation) {
                    showProgress();
                    isRequested = false;
                    chonDianZhanPresenter.chonDianResqest("" + screenLatitude, "" + screenLongitude, "3000", chondianType, "1");
                }
                break;
            // Tab rl2 loads all parking around the camera centre, with an empty filter and reply
            // code "4".
            case R.id.rl2:
                if (!isFirstLocation) {
                    String url = URLs.BASE + "app/appParkInfo";
                    showProgress();
                    isRequested = false;
                    parkPresenter.loadingData(url, "" + screenLatitude, "" + screenLongitude, "3000", "", "4");
                }
                break;
            // Tab rl1 loads the car list through requestData, which replies with code "12".
            case R.id.rl1:
                if (!isFirstLocation) {
                    requestData(type, screenLatitude + "", screenLongitude + "");
                }
                break;
            // A tap on the status strip asks the server what the user is doing, with reply code
            // "5". That branch of onSuccess opens the matching screen.
            case R.id.mine_ll2:
                String urlStatus = URLs.BASE + "/app/appDetectCustStatus";
                showProgress();
                isRequested = false;
                detectCustStatusPresenter.loadingData(urlStatus, custName, "5");
                break;
            case R.id.iv_left:
                // only when no detail panel is showing
                if (!(v1 == View.VISIBLE | v2 == View.VISIBLE | v3 == View.VISIBLE)) {
                    clickType = 1;
                    // When isLeftIconChanged is set, this icon reloads cars; otherwise it loads
                    // stations with code "1".
                    if (isLeftIconChanged) {
                        requestData(type, screenLatitude + "", screenLongitude + "");
                        break;
                    }
                    showProgress();
                    isRequested = false;
                    chonDianZhanPresenter.chonDianResqest("" + screenLatitude, "" + screenLongitude, "3000", chondianType, "1");
                }
                break;
            case R.id.mstart:
                String msg = (String) mstart.getText();
                // Acts only when the label is "立即租车" and markerList has markers. The first marker
                // in the list then gets the selected car icon and an animation listener whose
                // callbacks are empty.
                if (!"立即充电".equals(msg) && "立即租车".equals(msg) && markerList != null && markerList.size() > 0) {
                    Marker marker = markerList.get(0);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_car_selected));
                    marker.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                        }
                    });
                }
                Log.i("test", "button打印的字：" + msg);
                break;
            case R.id.iv_right:
                // only when no detail panel is showing
                if (!(v1 == View.VISIBLE | v2 == View.VISIBLE | v3 == View.VISIBLE)) {
                    clickType = 2;
                    // When isRightIconChanged is set, this icon reloads cars; otherwise it loads
                    // all parking with code "4".
                    if (isRightIconChanged) {
                        requestData(type, screenLatitude + "", screenLongitude + "");
                        break;
                    }
                    String urlPark = URLs.BASE + "app/appParkInfo";
                    showProgress();
                    isRequested = false;
                    parkPresenter.loadingData(urlPark, "" + screenLatitude, "" + screenLongitude, "3000", "", "4");
                }
                break;
            // Public-parking filter: esType "1" with reply code "13". On success that branch
            // stores "1" in esType so later reloads keep the filter.
            case R.id.mPublicParking:
                showProgress();
                String urlPublic = URLs.BASE + "app/appParkInfo";
                isRequested = false;
                parkPresenter.loadingData(urlPublic, "" + screenLatitude, "" + screenLongitude, "3000", "1", "13");
                break;
            // Shared-parking filter: esType "2" with reply code "14", kept in esType the same way.
            case R.id.mShareParking:
                showProgress();
                String urlShare = URLs.BASE + "app/appParkInfo";
                isRequested = false;
                parkPresenter.loadingData(urlShare, "" + screenLatitude, "" + screenLongitude, "3000", "2", "14");
                break;
            // Collapses the car panel and removes its route and start marker. Clearing isNoLine
            // lets camera moves reload the list again.
            case R.id.jiantou_xia:
                AinmaUtils.animaDownToDiss(main_down_ll);
                AinmaUtils.animaUpToDiss(main_up_rl);
                removeLine();
                if (null != startmarker)
                    startmarker.remove();
                isNoLine = false;
                break;
            // Bottom-left icon (id rl4): sets chondianType to "1", drops the in-use detail flag
            // and loads stations with code "1".
            case R.id.rl4:
                chondianType = "1";
                isShowDringDetail = false;
                showProgress();
                isRequested = false;
                chonDianZhanPresenter.chonDianResqest("" + screenLatitude, "" + screenLongitude, "3000", chondianType, chondianType);
                break;
            // Needs all three stored login values to be non-empty. If any is empty, the login
            // screen opens instead, with the button disabled around startActivity.
            case R.id.take_key:
                if (!custName.equals("") && !userPassword.equals("") && !isLogin.equals("")) {
                    // An empty return address blocks the request. The dialog's yes button opens
                    // ReturnCarAdressActivity for request 200, and its result code 600 fills
                    // tv_return_address.
                    if ("".equals(tv_return_address.getText().toString().trim())) {
                        FastDialogUtils.getInstance().createDialogPrompt(this, new DialogCheckCallBack() {
                            @Override
                            public void onClickYes() {
                                startActivityForResult(new Intent(MainActivity.this, ReturnCarAdressActivity.class), 200);
                            }
                        });
                        break;
                    }
                    // Sends the take-key request, which replies with code "11". The button stays
                    // disabled until that reply or a failure.
                    notificationServiceTakrKay("拿钥匙");
                    break;
                }
                take_key.setEnabled(false);
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                take_key.setEnabled(true);
                break;
            // Opens the key-return screen with the carNo and orderId last stored by replies or
            // results.
            case R.id.take_key_return:
                intent.setClass(this, ReturnCarKeyActivity.class);
                intent.putExtra("carNo", carNo);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            // Bottom-right icon (id rl2getui2): drops the in-use detail flag and loads all parking
            // with code "4".
            case R.id.rl2getui2:
                isShowDringDetail = false;
                String url2 = URLs.BASE + "app/appParkInfo";
                showProgress();
                isRequested = false;
                parkPresenter.loadingData(url2, "" + screenLatitude, "" + screenLongitude, "3000", "", "4");
                break;
            case R.id.iv_left_operate:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            // Marks a refresh in progress and blocks further taps on the icon. Handler message 0
            // or onFailure enables it again.
            case R.id.iv_right_operate:
                isClickRefresh = true;
                mIvRightOperate.setClickable(false);
                clickType = 0;
                cleanLineAndLocation();
                break;
            // Needs a login. The chargeNeed check replies with code "10", and that branch opens
            // the pile chooser using electricPileList and esCode from the last station tap.
            case R.id.need_recharge:
                custName = SpUtil.getString(MainActivity.this, "UserPhone");
                userPassword = SpUtil.getString(MainActivity.this, "UserPassword");
                isLogin = SpUtil.getString(MainActivity.this, "isLogin");
                if (!custName.equals("") && !userPassword.equals("") && !isLogin.equals("")) {
                    String urlCheckNeedCharge = URLs.BASE + "app/chargeNeed";
                    showProgress();
                    isRequested = false;
                    detectCustStatusPresenter.loadingData(urlCheckNeedCharge, custName, "10");
                } else {
                    intent.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Needs a login. The judgeCustType check replies with code "7", which either shows an
            // unpaid-order dialog or opens the parking list.
            case R.id.tingche_stop:
                if (!custName.equals("") && !userPassword.equals("") && !isLogin.equals("")) {
                    String urlNoPayOrder = URLs.BASE + "app/judgeCustType";
                    showProgress();
                    isRequested = false;
                    detectCustStatusPresenter.loadingData(urlNoPayOrder, custName, "7");
                } else {
                    intent.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Picks a return address; request 200 comes back in onActivityResult with result code
            // 600.
            case R.id.chosse_return_address:
                startActivityForResult(new Intent(this, ReturnCarAdressActivity.class), 200);
                break;
        }
    }

    /**
     * Highlights the "租车" tab and greys the other two. showDaohangTingche and showDaohangChondian
     * do the same for their own tabs, so exactly one tab is highlighted after any of the three
     * runs.
     */
    public void showDaohangZuche() {
        tv_zuche.setTextColor(getResources().getColor(R.color.blue));
        daohang_zuche.setImageResource(R.drawable.icon_yongchegetui_choosed);
        tv_chondian.setTextColor(getResources().getColor(R.color.uncolor));
        daohang_chondian.setImageResource(R.drawable.icon_chondian_unclick);
        tv_tingche.setTextColor(getResources().getColor(R.color.uncolor));
        daohang_tingche.setImageResource(R.drawable.icon_chondian_unclick);
    }


    public void showDaohangTingche() {
        tv_zuche.setTextColor(getResources().getColor(R.color.uncolor));
        daohang_zuche.setImageResource(R.drawable.icon_chondian_unclick);
        tv_chondian.setTextColor(getResources().getColor(R.color.uncolor));
        daohang_chondian.setImageResource(R.drawable.icon_chondian_unclick);
        tv_tingche.setTextColor(getResources().getColor(R.color.blue));
        daohang_tingche.setImageResource(R.drawable.icon_tingche_choosed);
    }

    public void showDaohangChondian() {
        tv_zuche.setTextColor(getResources().getColor(R.color.uncolor));
        daohang_zuche.setImageResource(R.drawable.icon_chondian_unclick);
        daohang_tingche.setImageResource(R.drawable.icon_chondian_unclick);
        tv_tingche.setTextColor(getResources().getColor(R.color.uncolor));
        tv_chondian.setTextColor(getResources().getColor(R.color.blue));
        daohang_chondian.setImageResource(R.drawable.icon_chondian_choosed);
    }

    /**
     * Leaves the in-use state: stops the countdown, removes every marker and line, hides the car
     * panel and clears isDriveing so camera reloads in "租车" mode can run again.
     */
    public void cleanDringMessage() {
        mTimeCount.cancel();
        cleanMarkerAndLine();
        main_down_ll.setVisibility(View.INVISIBLE);
        isDriveing = false;
    }

    /**
     * Called before a new mode's markers are shown. It hides the station and parking panels, the
     * parking filter bar and, when the car panel is up, its wrapper main_include. If a car was in
     * use, it also stops the countdown and clears isDriveing and isShowDringDetail.
     */
    public void hindView() {
        if (chondian_layout.getVisibility() == View.VISIBLE) {
            chondian_layout.setVisibility(View.INVISIBLE);
        }
        if (tingche_layout.getVisibility() == View.VISIBLE) {
            tingche_layout.setVisibility(View.INVISIBLE);
        }
        if (main_down_ll.getVisibility() == View.VISIBLE) {
            main_include.setVisibility(View.INVISIBLE);
        }
        if (isDriveing) {
            isDriveing = false;
            mTimeCount.cancel();
            isShowDringDetail = false;
        }
        if (mSecletParking.getVisibility() == View.VISIBLE) {
            mSecletParking.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Reply handler for the presenter requests. resultCode is the tag string this class passed as
     * the last argument of the call. Each branch parses its bean with Gson and looks at status:
     * "success" updates the map or opens a screen, "fail" shows the server's msg, and anything
     * else shows a generic toast. A non-JSON body takes the failure path at the bottom.
     */
    @Override
    public void onSuccess(String result, String resultCode) {
        // Replies that arrive while the activity is finishing are dropped, so no view or dialog is
        // touched after finish.
        if (!isFinishing()) {
            // Reset before parsing, so a later camera move may reload even if this branch throws
            // or shows an error.
            isRequested = true;
            if (JsonUtil.isJson(result)) {
                int v1 = main_down_ll.getVisibility();
                if ("1".equals(resultCode)) {
                    // A refresh reply schedules handler message 0 after 500 ms, so the icon keeps
                    // spinning briefly before it stops and becomes tappable.
                    if (isClickRefresh) {

                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                    Log.i("test", "快充电站请求回来的数据=" + "code=" + resultCode + "===isLeftIconChanged=" + isRightIconChanged + result.toString());
                    Gson gson = new Gson();
                    ChonDianZhanInfo chonDianZhanInfo = gson.fromJson(result, ChonDianZhanInfo.class);
                    String status = chonDianZhanInfo.getStatus();
                    String msg1 = chonDianZhanInfo.getMsg();
                    // Switches to "充电" mode and sends a code "9" status check with returnState
                    // "charge" before drawing. The spinner from the list request stays up until
                    // that "9" reply dismisses it.
                    if ("success".equals(status)) {
                        type = "充电";
                        returnState = "charge";
                        mIvRightOperate.setClickable(true);
                        showDaohangChondian();
                        hindView();
                        String url = URLs.BASE + "/app/newAppDetectCustStatus";
                        mSigleCustStatusPresenter.loadingData(url, custName, returnState, "9");
                        electricStationList = chonDianZhanInfo.getElectricStationList();
                        isShowDringDetail = false;
                        cleanDringMessage();
                        showChonDianZhanDetailInMap(electricStationList);
                    } else if ("fail".equals(status)) {
                        dismissProgress();
                        showToast(msg1);
                    } else {
                        dismissProgress();
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("0".equals(resultCode)) {
                    stopIvRightAnima();
                    Log.i("test", "匀速充电站请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    if (isClickRefresh) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                    Gson gson = new Gson();
                    ChonDianZhanInfo chonDianZhanInfo = gson.fromJson(result, ChonDianZhanInfo.class);
                    String status = chonDianZhanInfo.getStatus();
                    String msg1 = chonDianZhanInfo.getMsg();
                    electricStationList = chonDianZhanInfo.getElectricStationList();
                    if ("success".equals(status)) {
                        type = "充电";
                        isShowDringDetail = false;
                        cleanDringMessage();
                        showChonDianZhanDetailInMap(electricStationList);
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("3".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "充电站详情请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    singleChondianDedailInfo = gson.fromJson(result, SingleChondianDedailInfo.class);
                    String status = singleChondianDedailInfo.getStatus();
                    String msg1 = singleChondianDedailInfo.getMsg();
                    if ("success".equals(status)) {
                        SingleChondianDedailInfo.ElectricStationBean electricStation = singleChondianDedailInfo.getElectricStation();
                        electricPileList = singleChondianDedailInfo.getElectricPileList();
                        showSingleChondianDetailView(electricStation);
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("4".equals(resultCode)) {
                    Log.i("test", "停车场请求回来的数据=" + "code=" + resultCode + "===isRightIconChanged==" + isRightIconChanged + "--------" + result);
                    Gson gson = new Gson();
                    ParkInfo parkInfo = gson.fromJson(result, ParkInfo.class);
                    String status = parkInfo.getStatus();
                    String msg1 = parkInfo.getMsg();
                    if (isClickRefresh) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                    if ("success".equals(status)) {
                        esType = "";
                        type = "停车场";
                        showDaohangTingche();
                        hindView();
                        returnState = "park";
                        mIvRightOperate.setClickable(true);
                        mSecletParking.setVisibility(View.VISIBLE);
                        mPublicParking.setImageResource(R.drawable.icon_checked_gonggong2);
                        mShareParking.setImageResource(R.drawable.icon_checked_gongxiang);
                        String url = URLs.BASE + "/app/newAppDetectCustStatus";
                        mSigleCustStatusPresenter.loadingData(url, custName, returnState, "9");
                        parkInfoList = parkInfo.getParkInfoList();
                        // Clears the in-use car panel only while it is showing, so a parking list
                        // that arrives with no car in use leaves nothing extra to reset.
                        if (isDriveing && v1 == View.VISIBLE) {
                            cleanDringMessage();
                        }
                        showParkDeatilInMap(parkInfoList);
                    } else if ("fail".equals(status)) {
                        dismissProgress();
                        showToast(msg1);
                    } else {
                        dismissProgress();
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("5".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "检测用户使用状态请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    DetectCustStatusInfo detectCustStatusInfo = gson.fromJson(result, DetectCustStatusInfo.class);
                    String status = detectCustStatusInfo.getStatus();
                    String msg1 = detectCustStatusInfo.getMsg();
                    if ("success".equals(status)) {
                        String plateNo = detectCustStatusInfo.getPlateNo();
                        String retCode = detectCustStatusInfo.getRetCode();
                        if ("100000".equals(retCode)) {
                            String carNo = detectCustStatusInfo.getCarNo();
                            intent = new Intent(this, CarKeyActivity.class);
                            intent.putExtra("carNo", carNo);
                            startActivityForResult(intent, 100);
                        } else if ("100001".equals(retCode)) {
                            isDriveing = true;
                            String carNo = detectCustStatusInfo.getCarNo();
                            type = "租车";
                            if (!carNo.equals("")) {
                                orderId = detectCustStatusInfo.getOrderId();
                                tv_two.setVisibility(View.VISIBLE);
                                tv_two.setText(plateNo);
                                tv_one.setText("使用中...");
                                clickMarkerResquestData(2, carNo);
                            }
                        } else if ("100002".equals(retCode)) {
                            String egCode = detectCustStatusInfo.getEgCode();
                            App.getInstance();
                            App.appKey = egCode;
                            intent.setClass(MainActivity.this, ChonDianZhongActivity.class);
                            intent.putExtra("egCode", egCode);
                            startActivity(intent);

                        } else if ("100003".equals(retCode)) {
                            String parkNo = detectCustStatusInfo.getParkNo();
                            intent.setClass(MainActivity.this, ParkingActivity.class);
                            intent.putExtra("parkNo", parkNo);
                            startActivity(intent);

                        } else if ("100005".equals(retCode)) {
                            mine_ll2.setVisibility(View.INVISIBLE);
                        }
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("6".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "点击单个停车请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    SigleParkInfo sigleParkInfo = gson.fromJson(result, SigleParkInfo.class);
                    String status = sigleParkInfo.getStatus();
                    String msg1 = sigleParkInfo.getMsg();
                    if ("success".equals(status)) {
                        SigleParkInfo.ParkInfoBean parkInfo = sigleParkInfo.getParkInfo();
                        showParkSigleMessage(parkInfo);
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("7".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "点击立即停车请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    StopCarInfo stopCarInfo = gson.fromJson(result, StopCarInfo.class);
                    String status = stopCarInfo.getStatus();
                    String msg1 = stopCarInfo.getMsg();
                    if ("success".equals(status)) {
                        String retCode = stopCarInfo.getRetCode();
                        String custType = stopCarInfo.getCustType();
                        if ("10003".equals(retCode)) {
                            StopCarInfo.RetMsgBean retMsgBean = stopCarInfo.getRetMsg();
                            String orderId = stopCarInfo.getOrderId();
                            String header = retMsgBean.getHeader();
                            String body = retMsgBean.getBody();
                            String footer = retMsgBean.getFooter();
                            String orderType = retMsgBean.getOrderType();
                            String egCode = retMsgBean.getEgCode();
                            String parkNo = retMsgBean.getParkNo();
                            showNoPayDialog(orderId, header, body, footer, orderType, egCode, parkNo);
                        } else {
                            if ("normal".equals(custType)) {
                                intent.putExtra("parkNo", parkNo);
                                intent.setClass(this, ParkingListActivity.class);
                                startActivity(intent);
                            } else if ("rent".equals(custType)) {
                                showToastLong("请结束租车服务在使用停车服务");
                            }
                        }
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("8".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "点击立即开闸请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    BalancePaymentInfo balancePaymentInfo = gson.fromJson(result, BalancePaymentInfo.class);
                    String status = balancePaymentInfo.getStatus();
                    String msg1 = balancePaymentInfo.getMsg();
                    if ("success".equals(status)) {
                        App.getInstance();
                        App.appVersion = parkNo;
                        intent.putExtra("parkNo", parkNo);
                        intent.putExtra("plateId", plateId);
                        intent.setClass(this, ParkingActivity.class);
                        startActivity(intent);
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("9".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "检测用户使用状态请求回来的数据=" + "returnState" + returnState + "--" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    DetectCustStatusInfo detectCustStatusInfo = gson.fromJson(result, DetectCustStatusInfo.class);
                    String status = detectCustStatusInfo.getStatus();
                    detectCustStatusInfo.getMsg();
                    if ("success".equals(status)) {
                        detectCustStatusInfo.getCarNo();
                        detectCustStatusInfo.getEgCode();
                        detectCustStatusInfo.getParkNo();
                        plateNo = detectCustStatusInfo.getPlateNo();
                        String retCode = detectCustStatusInfo.getRetCode();
                        if (returnState.equals("car")) {
                            if ("100000".equals(retCode)) {
                                mine_ll2.setVisibility(View.VISIBLE);
                                tv_one.setText("预约中...");
                                if (!plateNo.equals("")) {
                                    tv_two.setVisibility(View.VISIBLE);
                                    tv_two.setText(plateNo);
                                } else {
                                    tv_two.setVisibility(View.GONE);
                                }
                            } else if ("100001".equals(retCode)) {
                                mine_ll2.setVisibility(View.VISIBLE);
                                tv_one.setText("使用中...");
                                // Only the "使用中..." case keeps the orderId, which take_key_return
                                // later passes to the key-return screen.
                                orderId = detectCustStatusInfo.getOrderId();
                                if (!plateNo.equals("")) {
                                    tv_two.setVisibility(View.VISIBLE);
                                    tv_two.setText(plateNo);
                                } else {
                                    tv_two.setVisibility(View.GONE);
                                }

                            } else {
                                mine_ll2.setVisibility(View.INVISIBLE);
                            }
                        } else if (returnState.equals("charge")) {
                            if ("100002".equals(retCode)) {
                                mine_ll2.setVisibility(View.VISIBLE);
                                tv_one.setText("充电中...");
                                if (!plateNo.equals("")) {
                                    tv_two.setVisibility(View.VISIBLE);
                                    tv_two.setText(plateNo);
                                } else {
                                    tv_two.setVisibility(View.GONE);
                                }
                            } else {
                                mine_ll2.setVisibility(View.INVISIBLE);
                            }
                        } else if (returnState.equals("park")) {
                            if ("100003".equals(retCode)) {
                                mine_ll2.setVisibility(View.VISIBLE);
                                tv_one.setText("停车中...");
                                if (!plateNo.equals("")) {
                                    tv_two.setVisibility(View.VISIBLE);
                                    tv_two.setText(plateNo);
                                } else {
                                    tv_two.setVisibility(View.GONE);
                                }
                            } else {
                                mine_ll2.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if ("fail".equals(status)) {
                        SpUtil.getString(MainActivity.this, "UserPhone");
                    } else {
                        showToast("请求数据失败，请重试");
                    }
                } else if ("10".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "点击我要充电请求回来的数据=" + "code=" + resultCode + "===" + result.toString());
                    Gson gson = new Gson();
                    StopCarInfo stopCarInfo = gson.fromJson(result, StopCarInfo.class);
                    String status = stopCarInfo.getStatus();
                    String msg1 = stopCarInfo.getMsg();
                    if ("success".equals(status)) {
                        String retCode = stopCarInfo.getRetCode();
                        if ("10003".equals(retCode)) {
                            StopCarInfo.RetMsgBean retMsgBean = stopCarInfo.getRetMsg();
                            String orderId = stopCarInfo.getOrderId();
                            String header = retMsgBean.getHeader();
                            String body = retMsgBean.getBody();
                            String footer = retMsgBean.getFooter();
                            String orderType = retMsgBean.getOrderType();
                            String egCode = retMsgBean.getEgCode();
                            String parkNo = retMsgBean.getParkNo();
                            showNoPayDialog(orderId, header, body, footer, orderType, egCode, parkNo);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, ChooseChonDianZhuangActivity.class);
                            Bundle bundle = new Bundle();
                            // The pile list is put into the bundle as Serializable, so the list
                            // object must be serializable for the chooser to receive it.
                            bundle.putSerializable("electricPileList", (Serializable) electricPileList);
                            intent.putExtra("esCode", esCode);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("11".equals(resultCode)) {
                    dismissProgress();
                    take_key.setEnabled(true);
                    Log.i("test", "点击拿钥匙通知服务器:=+" + result.toString());
                    Gson gson = new Gson();
                    NotifiServiceTakeKeyInfo notifiServiceInfo = gson.fromJson(result, NotifiServiceTakeKeyInfo.class);
                    String status = notifiServiceInfo.getStatus();
                    String msg1 = notifiServiceInfo.getMsg();
                    // On success, retCode is stored in App.channel and the key screen opens for
                    // request 100 with the current carNo.
                    if ("success".equals(status)) {
                        String retCode = notifiServiceInfo.getRetCode();
                        App.getInstance();
                        App.channel = retCode;
                        notifiServiceInfo.getCarInfo().getCarNo();
                        intent.setClass(this, CarKeyActivity.class);
                        intent.putExtra("carNo", carNo);
                        startActivityForResult(intent, 100);
                    } else if ("fail".equals(status)) {
                        String retCode = notifiServiceInfo.getRetCode();
                        App.getInstance();
                        App.channel = retCode;
                        String errCode = notifiServiceInfo.getErrCode();
                        String depositCode = notifiServiceInfo.getDepositCode();
                        String depositMsg = notifiServiceInfo.getDepositMsg();
                        // The checks run in order: errCode first, then depositCode, then retCode,
                        // and the first match wins. For example, errCode "" with depositCode
                        // "2005" opens the deposit page even when retCode is "100000".
                        if ("1000".equals(errCode)) {
                            showToast(msg1);
                        } else if (("2004".equals(depositCode)) | ("2002".equals(depositCode)) | ("2003".equals(depositCode))
                                | ("2006".equals(depositCode)) | ("2007".equals(depositCode))) {
                            showToastLong(depositMsg);
                        } else if ("2005".equals(depositCode)) {
                            intent.setClass(MainActivity.this, DepositPaymentActivity.class);
                            intent.putExtra("NoDeposit", "10002");
                            startActivity(intent);
                        } else if ("100000".equals(retCode) | "100001".equals(retCode) | "100100".equals(retCode)
                                | "100101".equals(retCode) | "110101".equals(retCode) | "110100".equals(retCode) | "110000".equals(retCode)
                                | "110001".equals(retCode)) {
                            if ("100000".equals(retCode) | "100100".equals(retCode) | "100001".equals(retCode) | "100101".equals(retCode)) {
                                showToast("审核失败,请重新认证审核");
                            }
                            intent.setClass(MainActivity.this, AuthenticationMessageActicity.class);
                            intent.putExtra("NoAuthen", "10001");
                            startActivity(intent);
                        } else if ("000100".equals(retCode) | "010100".equals(retCode)) {
                            intent.setClass(MainActivity.this, DepositPaymentActivity.class);
                            intent.putExtra("NoDeposit", "10002");
                            startActivity(intent);
                        } else if ("000001".equals(retCode)) {
                            intent.setClass(MainActivity.this, CarRentalSettlementActivity.class);
                            intent.putExtra("NoPayOrder", "10003");
                            intent.putExtra("orderId", notifiServiceInfo.getOrderId());
                            startActivity(intent);
                        } else if (("010000".equals(retCode) | "010001".equals(retCode))) {
                            FastDialogUtils.getInstance().createTextDialog(this, "提示", "认证审核中", "知道了");
                        } else if ("000000".equals(retCode)) {
                            showToast(msg1);
                        } else {
                            showToast(msg1);
                        }
                    } else {
                        showToast("连接服务器失败，请重试");

                    }
                } else if ("12".equals(resultCode)) {
                    Log.i("test", "首页进来请求成功=" + isLeftIconChanged + "---" + isRightIconChanged + "---" + result.toString());
                    Gson gson = new Gson();
                    MainCarInfo mainCarInfo = gson.fromJson(result, MainCarInfo.class);
                    String status = mainCarInfo.getStatus();
                    String msg1 = mainCarInfo.getMsg();
                    if ("success".equals(status)) {
                        type = "租车";
                        returnState = "car";
                        showDaohangZuche();
                        String retCode = mainCarInfo.getRetCode();
                        boolean isRenting = mainCarInfo.isIsRenting();
                        String url2 = URLs.BASE + "/app/appDetectCustStatus";
                        cleanMarkerAndLine();
                        if (mainCarInfoList != null && mainCarInfoList.size() > 0) {
                            Log.i("test", "markerList清楚前=" + markerList.size());
                            mainCarInfoList.clear();
                        }
                        mainCarInfoList = mainCarInfo.getList();
                        // retCode "10003" means an unpaid order. The in-use and route flags are
                        // cleared and isRequested is set to false, so camera moves send no reload
                        // while the payment dialog is up.
                        if ("10003".equals(retCode)) {
                            main_include.setVisibility(View.INVISIBLE);
                            main_up_rl.setVisibility(View.INVISIBLE);
                            mTimeCount.cancel();
                            isNoLine = false;
                            isDriveing = false;
                            isShowDringDetail = false;
                            isRequested=false;
                            dismissProgress();
                            String orderId = mainCarInfo.getOrderId();
                            MainCarInfo.RetMsgBean retMsgBean = mainCarInfo.getRetMsg();
                            String header = retMsgBean.getHeader();
                            String body = retMsgBean.getBody();
                            String footer = retMsgBean.getFooter();
                            String orderType = retMsgBean.getOrderType();
                            String egCode = retMsgBean.getEgCode();
                            String parkNo = retMsgBean.getParkNo();
                            showNoPayDialog(orderId, header, body, footer, orderType, egCode, parkNo);
                        } else {
                            // No unpaid order, so a code "9" status check goes out with
                            // returnState "car", and that reply dismisses the spinner.
                            hindView();
                            String urlMessage = URLs.BASE + "/app/newAppDetectCustStatus";
                            if (!isRenting) {
                                mSigleCustStatusPresenter.loadingData(urlMessage, custName, returnState, "9");
                                if (mainCarInfoList != null) {
                                    // Each car gets a marker carrying its carNo. onMarkerClick
                                    // reads a marker's snippet back as that id.
                                    for (int i = 0; i < mainCarInfoList.size(); i++) {
                                        LatLng latLng = new LatLng(mainCarInfoList.get(i).getLatitude(), mainCarInfoList.get(i).getLongitude());
                                        MapUtils.drawMarkerOnMap(aMap, latLng, mainCarInfoList.get(i).getCarNo(), markerList, "租车");
                                    }
                                }
                            } else {
                                mSigleCustStatusPresenter.loadingData(urlMessage, custName, returnState, "9");
                                carNo = mainCarInfo.getCarNo();
                                orderId = mainCarInfo.getOrderId();
                                showDrivDetalis("2", carNo);
                            }
                        }
                    } else if ("fail".equals(status)) {
                        dismissProgress();
                        showToast(msg1);
                    } else {
                        dismissProgress();
                        Log.i("test", "服务器异常返回信息---"+result);
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("13".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "公共车位返回信息=" + "code=" + resultCode + "===" + "--------" + result.toString());
                    Gson gson = new Gson();
                    ParkInfo parkInfo = gson.fromJson(result, ParkInfo.class);
                    String status = parkInfo.getStatus();
                    String msg1 = parkInfo.getMsg();
                    if ("success".equals(status)) {
                        // Stores the public filter so reloads from camera moves and refreshes ask
                        // again with esType "1" and code "13".
                        esType = "1";
                        mPublicParking.setImageResource(R.drawable.icon_checked_gonggong);
                        mShareParking.setImageResource(R.drawable.icon_checked_gongxiang);
                        mIvRightOperate.setClickable(true);
                        parkInfoList = parkInfo.getParkInfoList();
                        cleanDringMessage();
                        if (tingche_layout.getVisibility() == View.VISIBLE) {
                            tingche_layout.setVisibility(View.INVISIBLE);
                        }
                        showParkDeatilInMap(parkInfoList);
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                } else if ("14".equals(resultCode)) {
                    dismissProgress();
                    Log.i("test", "共享车位返回信息=" + "code=" + resultCode + "===" + "--------" + result.toString());
                    Gson gson = new Gson();
                    ParkInfo parkInfo = gson.fromJson(result, ParkInfo.class);
                    String status = parkInfo.getStatus();
                    String msg1 = parkInfo.getMsg();
                    if ("success".equals(status)) {
                        // Stores the shared filter; reloads then use esType "2" and code "14".
                        esType = "2";
                        mIvRightOperate.setClickable(true);
                        mPublicParking.setImageResource(R.drawable.icon_checked_gonggong2);
                        mShareParking.setImageResource(R.drawable.icon_checked_gongxiang2);
                        parkInfoList = parkInfo.getParkInfoList();
                        if (tingche_layout.getVisibility() == View.VISIBLE) {
                            tingche_layout.setVisibility(View.INVISIBLE);
                        }
                        cleanDringMessage();
                        showParkDeatilInMap(parkInfoList);
                    } else if ("fail".equals(status)) {
                        showToast(msg1);
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                }
                // After any JSON reply, an active refresh stops the icon here and schedules
                // message 0 again. This covers branches that do not handle the refresh themselves.
                if (isClickRefresh) {
                    stopIvRightAnima();
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            } else {
                if (isClickRefresh) {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
                isRequested = true;
                stopIvRightAnima();
                dismissProgress();
                Log.i("test", "请求回来失败的数据=" + "code=" + resultCode + "===" + result);
                showToast("连接服务器失败，请重试");
            }
        }
    }

    /**
     * Failure path for presenter requests. For station or parking lists (codes "1" and "4") that
     * fail while the in-use panel is visible, isShowDringDetail is set so the panel comes back
     * with its countdown on restart. Every failure resets isRequested, ends a refresh, enables
     * take_key again and stops the spinner.
     */
    @Override
    public void onFailure(String result, String resultCode) {
        if ("4".equals(resultCode) | "1".equals(resultCode)) {
            int v1 = main_down_ll.getVisibility();
            if (isDriveing && v1 == View.VISIBLE) {
                isShowDringDetail = true;
            }
        }
        if ("11".equals(resultCode)) {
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
        Log.i("test", "请求回来失败的数据=" + "code=" + resultCode + "===" + result.toString());
    }

    /**
     * Replaces all overlays with one marker per parking site, carrying its parkNo. Clearing
     * isNoLine lets camera moves reload again. Lat and lng arrive as strings, so a non-numeric
     * value makes Double.parseDouble throw.
     */
    public void showParkDeatilInMap(List<ParkInfo.ParkInfoListBean> parkInfoList) {
        cleanMarkerAndLine();
        isNoLine = false;
        for (int i = 0; i < parkInfoList.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(parkInfoList.get(i).getLat()), Double.parseDouble(parkInfoList.get(i).getLng()));
            MapUtils.drawMarkerOnMap(aMap, latLng, parkInfoList.get(i).getParkNo(), markerList, "停车场");
        }
    }

    /**
     * Slides the parking panel up only if it is hidden, so a second tap does not animate it again.
     * It then draws a driving route from the camera centre to the tapped marker and fills the text
     * fields.
     */
    public void showParkSigleMessage(SigleParkInfo.ParkInfoBean parkInfo) {
        int v1 = tingche_layout.getVisibility();
        Log.i("test", "停车布局是否显示----" + v1);
        if (v1 != View.VISIBLE) {
            tingche_layout.setVisibility(View.VISIBLE);
            AinmaUtils.animaBottomToup(tingche_layout);
        }
        removeLine();
        LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
        // showType 2 in "停车场" mode asks for a driving route. onDriveRouteSearched later fills
        // tingche_distance and tingche_minute.
        showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
        tingche_adressnName.setText(parkInfo.getAddress());
        tingche_num.setText(parkInfo.getTotalPosition());
        tv_3.setText(parkInfo.getAvailablePosition());
        tingche_price_house.setText(parkInfo.getParkingPriceHour());
        tingche_msg.setText(parkInfo.getFreeTime());
        tingche_teshu.setText(parkInfo.getOther());
    }

    /**
     * Same flow as showParkSigleMessage for a station: slide in if hidden, driving route to the
     * tapped marker, then fill the text fields. The station image is loaded with xUtils.
     */
    public void showSingleChondianDetailView(SingleChondianDedailInfo.ElectricStationBean electricStation) {
        int v1 = chondian_layout.getVisibility();
        Log.i("test", "充电布局是否显示----" + v1);
        if (v1 != View.VISIBLE) {
            chondian_layout.setVisibility(View.VISIBLE);
            AinmaUtils.animaBottomToup(chondian_layout);
        }
        removeLine();
        LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
        showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
        chondian_adressnName.setText(electricStation.getAddress());
        chondian_price.setText(electricStation.getChargePrice());
        chondian_service_price.setText(electricStation.getServicePrice());
        tv_chondian_n.setText(electricStation.getAcablenum());
        tv_chondian_f.setText(electricStation.getDcablenum());
        // The placeholder image is shown while loading and after a failed load, and loaded images
        // are centre-cropped.
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.drawable.pic_normal_bg)
                .setLoadingDrawableId(R.drawable.pic_normal_bg)
                .build();
        x.image().bind(chondian_icon, electricStation.getOrgImg(), options);
    }

    /**
     * Replaces all overlays with one marker per station, carrying its esCode, which onMarkerClick
     * reads back as the snippet. Non-numeric lat or lng strings throw in Double.parseDouble.
     */
    public void showChonDianZhanDetailInMap(List<ChonDianZhanInfo.ElectricStationListBean> chonDianZhanInfos) {
        cleanMarkerAndLine();
        isNoLine = false;
        for (int i = 0; i < chonDianZhanInfos.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(chonDianZhanInfos.get(i).getLat()), Double.parseDouble(chonDianZhanInfos.get(i).getLng()));
            MapUtils.drawMarkerOnMap(aMap, latLng, chonDianZhanInfos.get(i).getEsCode(), markerList, "充电");
        }
    }

    /**
     * Refresh button action. While a car is being driven it only ends the refresh (message 0).
     * Otherwise it removes a drawn route, hides every panel, recenters on the last fix if there is
     * one, then posts message 1 50 ms later to reload the current mode around the new center.
     */
    public void cleanLineAndLocation() {
        if (!isDriveing) {
            // A route is removed only when isNoLine says one is drawn. Markers stay until the
            // reload replaces them.
            if (allPolyLines != null && allPolyLines.size() > 0 && isNoLine) {
                removeLine();
                if (null != startmarker)
                    startmarker.remove();
                isNoLine = false;
            }
            main_include.setVisibility(View.INVISIBLE);
            main_down_ll.setVisibility(View.INVISIBLE);
            main_up_rl.setVisibility(View.INVISIBLE);
            chondian_layout.setVisibility(View.INVISIBLE);
            tingche_layout.setVisibility(View.INVISIBLE);
            // Recentres only after a fix has arrived; before that latLocation and logLocation are
            // still 0.
            if (isLocationed) {
                backMyLocation();
            }
            // isClickRefresh keeps the camera move's onCameraChangeFinish from sending its own
            // request, so message 1 is the only reload.
            handler.sendEmptyMessageDelayed(1, 50);
        } else if (isClickRefresh) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Records the new camera centre, then reloads the current mode there unless a refresh is
     * running or no fix has arrived yet. Within a mode, a pending request (isRequested false) or a
     * drawn route (isNoLine) stops the reload, and "租车" mode also skips it while a car is in use.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.i("test", "地图上显示的点有=" + aMap.getMapScreenMarkers().size() + "个---" + "isClickRefresh=" + isClickRefresh);
        LatLng latLng = cameraPosition.target;
        screenLatitude = latLng.latitude;
        screenLongitude = latLng.longitude;
        Log.i("test", "screenLatitude==" + screenLatitude + "--" + "screenLongitude==" + screenLongitude);
        Log.i("test", "isRequested==" + isRequested + "--" + "isNoLine==" + isNoLine + "--" + "isDriveing==" + isDriveing);
        if (!isClickRefresh) {
            if (isLocationed) {
                clickType = 0;
                if ("租车".equals(type)) {
                    // Example: in "租车" mode with isRequested true, isNoLine false and isDriveing
                    // false, a pan sends requestData for the new centre. With a route drawn, the
                    // same pan sends nothing.
                    if (isRequested && !isNoLine && !isDriveing) {
                        isRequested = false;
                        requestData(type, screenLatitude + "", screenLongitude + "");
                    }
                } else if ("充电".equals(type)) {
                    if (isRequested && !isNoLine) {
                        showProgress();
                        isRequested = false;
                        chonDianZhanPresenter.chonDianResqest("" + screenLatitude, "" + screenLongitude, "3000", chondianType, chondianType);

                    }
                } else if ("停车场".equals(type)) {
                    if (!isNoLine && isRequested) {
                        String url = URLs.BASE + "app/appParkInfo";
                        showProgress();
                        isRequested = false;
                        // Keeps the filter chosen earlier: esType "1" asks with code "13", "2"
                        // with code "14" and "" with code "4".
                        if ("1".equals(esType)) {
                            parkPresenter.loadingData(url, "" + screenLatitude, "" + screenLongitude, "3000", esType, "13");
                        } else if ("2".equals(esType)) {
                            parkPresenter.loadingData(url, "" + screenLatitude, "" + screenLongitude, "3000", esType, "14");
                        } else if ("".equals(esType)) {
                            parkPresenter.loadingData(url, "" + screenLatitude, "" + screenLongitude, "3000", "", "4");
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the index car list around the given centre, always tagged "12" and sent with custName
     * and the same "3000" value the other list calls send. It shows the spinner and marks a
     * request in flight.
     */
    final void requestData(final String searchType, String scrennLatitude, String scrennLongitude) {
        showProgress();
        String url = URLs.BASE + "app/appIndexInfo";
        isRequested = false;
        mMainCarInfoPrsenter.loadingData(url, custName, scrennLatitude, scrennLongitude, "3000", "12");
    }


    /**
     * Builds the message as header, blank line, body, blank line, footer. orderType "1" leads to
     * car-rental settlement, "2" to the parking order with parkNo and "3" to the charging fee page
     * with egCode. Any other orderType shows no dialog.
     */
    private void showNoPayDialog(final String orderId, String header, String body, String footer, String orderType, final String egCode, final String parkNo) {
        if ("1".equals(orderType)) {
            FastDialogUtils.getInstance().createTextNoPayDialog(this, "支付提示", header + "\n\n" + body + "\n\n" + footer
                    , "去支付", new DialogCheckCallBack2() {
                        @Override
                        public void onClickYes() {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orderId);
                            intent.setClass(MainActivity.this, CarRentalSettlementActivity.class);
                            startActivity(intent);
                        }
                    });

        } else if ("2".equals(orderType)) {
            FastDialogUtils.getInstance().createTextNoPayDialog(this, "支付提示", header + "\n\n" + body + "\n\n" + footer
                    , "去支付", new DialogCheckCallBack2() {
                        @Override
                        public void onClickYes() {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("parkNo", parkNo);
                            intent.setClass(MainActivity.this, ParkOrderActivity.class);
                            startActivity(intent);
                        }
                    });
        } else if ("3".equals(orderType)) {
            FastDialogUtils.getInstance().createTextNoPayDialog(this, "支付提示", header + "\n\n" + body + "\n\n" + footer
                    , "去支付", new DialogCheckCallBack2() {
                        @Override
                        public void onClickYes() {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("egCode", egCode);
                            intent.setClass(MainActivity.this, ChonDianFeiYongActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }


    /**
     * Tapping empty map while no car is in use closes the open parking or station panel of the
     * current mode, together with its route and start marker. Clearing isNoLine lets camera
     * reloads resume. In "租车" mode a map tap does nothing.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (!isDriveing) {
            main_down_ll.getVisibility();
            int v2 = chondian_layout.getVisibility();
            int v3 = tingche_layout.getVisibility();
            if ("停车场".equals(type)) {
                Log.i("test", "--地图被点击--" + type);
                if (v3 == View.VISIBLE) {
                    AinmaUtils.animaDownToDiss(tingche_layout);
                    removeLine();
                    if (null != startmarker)
                        startmarker.remove();
                    isNoLine = false;
                }
            } else if ("充电".equals(type)) {
                Log.i("test", "--地图被点击--" + type);
                if (v2 == View.VISIBLE) {
                    AinmaUtils.animaDownToDiss(chondian_layout);
                    removeLine();
                    if (null != startmarker)
                        startmarker.remove();
                    isNoLine = false;
                }
            }
        }
    }

    /**
     * Uses the marker's snippet as its id and keeps its position as the route end. "租车" fetches
     * the car with request code 1, "充电" stores esCode and asks for station detail with code "3",
     * and "停车场" stores parkNo and asks for site detail with code "6". An empty snippet shows a
     * toast instead.
     */
    @Override
    public boolean onMarkerClick(final Marker poiMarker) {
        if (aMap != null) {
            String markerId = poiMarker.getSnippet();
            LatLng location = poiMarker.getPosition();
            mChosedLatLng = location;
            if ("租车".equals(type)) {
                if (!markerId.equals("")) {
                    clickMarker = poiMarker;
                    clickMarkerResquestData(1, markerId);
                    Log.i("test", "statusbarHeight = " + StatusBarUtil.getStatusbarHeigth(this) + "---->markerId =" + "" + markerId);
                } else {
                    showToast("没有获取到数据,请换个重试");
                }
            } else if ("充电".equals(type)) {
                if (!markerId.equals("")) {
                    esCode = markerId;
                    showProgress();
                    isRequested = false;
                    chondianZhanDetailPresenter.chonDianDetailResqest(markerId, "3");
                    Log.i("test", "--->markerId =" + "" + markerId);
                } else {
                    showToast("没有获取到数据,请换个重试");
                }
            } else if ("停车场".equals(type)) {
                if (!markerId.equals("")) {
                    parkNo = markerId;
                    String urlsigle = URLs.BASE + "app/appParkDetail";
                    showProgress();
                    isRequested = false;
                    sigleParkDetailPresenter.loadingData(urlsigle, markerId, "1", "6");
                    Log.i("test", "--->markerId =" + "" + markerId);
                } else {
                    showToast("没有获取到数据,请换个重试");
                }
            } else {
                if (!markerId.equals("")) {
                    showToastLong(markerId);
                }
            }
        }
        // Returning true tells the map the tap was handled.
        return true;
    }

    /**
     * Filters only the "finish" action (BROADCAST), which then chooses the behavior; the senders'
     * "msg" extra is not read. "finish" goes back to "租车" mode and starts a refresh.
     * "finish3" resumes the in-use display after a door opens.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without an action is ignored before the switch.
            if (action == null) {
                return;
            }
            switch (action) {
                // Returns to "租车" mode with all overlays and panels cleared. The refresh icon
                // spins and is blocked, and isClickRefresh stops camera moves from reloading.
                case "finish":
                    isShowDringDetail = false;
                    mTimeCount.cancel();
                    removeLine();
                    cleanMarkerAndLine();
                    type = "租车";
                    showDaohangZuche();
                    main_down_ll.setVisibility(View.INVISIBLE);
                    main_up_rl.setVisibility(View.INVISIBLE);
                    main_include.setVisibility(View.INVISIBLE);
                    mine_ll2.setVisibility(View.INVISIBLE);
                    isLocationed = true;
                    isClickRefresh = true;
                    isContinuoedRequest = false;
                    mIvRightOperate.setClickable(false);
                    startIvRightAnima();
                    break;
                // Same handling as a key-screen result 300 in onActivityResult: if the door
                // opened, the in-use strip is shown and the car detail loads.
                case "finish3":
                    boolean isOpenDorr = intent.getBooleanExtra("isOpenDoor", false);
                    carNo = intent.getStringExtra("carNo");
                    orderId = intent.getStringExtra("orderId");
                    plateNo = intent.getStringExtra("plateNo");
                    if (isOpenDorr) {
                        isShowDringDetail = true;
                        type = "租车";
                        mIvRightOperate.setClickable(false);
                        mine_ll2.setVisibility(View.VISIBLE);
                        tv_one.setText("使用中...");
                        tv_two.setText(plateNo);
                        showDrivDetalis("1", carNo);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the car panel with both slide animations and the "拿钥匙" button. It draws a walking
     * route, with a reverse-geocoded address, from the camera centre to the tapped marker, then
     * fills the car fields from carInfo.
     */
    public void showCarDetalMessgae(int i) {
        main_include.setVisibility(View.VISIBLE);
        main_up_rl.setVisibility(View.VISIBLE);
        main_down_ll.setVisibility(View.VISIBLE);
        AinmaUtils.animaBottomToup(main_down_ll);
        AinmaUtils.animaUpToEnter(main_up_rl);
        car_details_ll.setVisibility(View.VISIBLE);
        car_useinfo_ll.setVisibility(View.INVISIBLE);
        take_key.setText("拿钥匙");
        take_key.setBackgroundResource(R.drawable.shape_can_nokey);
        removeLine();
        LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
        showCarDeatils(startPoint, mChosedLatLng, 3, trackList);
        showCarBasecMessage(carInfo, i);
    }

    /**
     * POSTs carNo and custName to appCarInfo through HttpUtiles, not a presenter, so the reply
     * comes to the callbacks below and not to onSuccess. Request code 1 (a marker tap) also loads
     * the car image; code 2 is used for cars in use. The tapped id becomes the carNo field, which
     * the take-key request sends later.
     */
    final void clickMarkerResquestData(final int requestCode, final String markerId) {
        String url = URLs.BASE + "app/appCarInfo";
        carNo = markerId;
        Log.i("test", "点击marker点请求参数=carNo" + carNo);
        Map<String, String> params = new HashMap<>();
        params.put("carNo", carNo);
        params.put("custName", custName);
        // Refreshes started by showDrivingDetalis set isContinuoedRequest and show no spinner.
        if (!isContinuoedRequest) {
            showProgress();
        }
        isRequested = false;
        HttpUtiles.Post(url, params, new HttpUtiles.HttpUtilsInter() {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isJson(result)) {
                    isRequested = true;
                    dismissProgress();
                    Log.i("test", "result---" + result);
                    carInfo = new Gson().fromJson(result, CarInfo.class);
                    // The track is stored before the status check, so even a "fail" reply replaces
                    // trackList.
                    trackList = carInfo.getTrackList();
                    String status = carInfo.getStatus();
                    String msg = carInfo.getMsg();
                    if ("success".equals(status)) {
                        // A continued refresh re-shows the car panel without animations and draws
                        // the track (showType 2) instead of a walking route.
                        if (isContinuoedRequest) {
                            main_include.setVisibility(View.VISIBLE);
                            main_up_rl.setVisibility(View.VISIBLE);
                            main_down_ll.setVisibility(View.VISIBLE);
                            car_details_ll.setVisibility(View.VISIBLE);
                            car_useinfo_ll.setVisibility(View.INVISIBLE);
                            take_key.setText("拿钥匙");
                            take_key.setBackgroundResource(R.drawable.shape_can_nokey);
                            removeLine();
                            LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
                            showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
                            showCarBasecMessage(carInfo, requestCode);
                        } else {
                            boolean inPOI = carInfo.isInPOI();
                            // A car outside a POI gets the normal detail panel with a walking
                            // route (showType 3). Inside a POI, the outcome depends on the mode:
                            // "停车场" and "充电" show the detail panel with a driving route, and "租车"
                            // shows the in-use panel.
                            if (!inPOI) {
                                main_include.setVisibility(View.VISIBLE);
                                main_up_rl.setVisibility(View.VISIBLE);
                                main_down_ll.setVisibility(View.VISIBLE);
                                AinmaUtils.animaBottomToup(main_down_ll);
                                AinmaUtils.animaUpToEnter(main_up_rl);
                                car_details_ll.setVisibility(View.VISIBLE);
                                car_useinfo_ll.setVisibility(View.INVISIBLE);
                                take_key.setVisibility(View.VISIBLE);
                                take_key.setText("拿钥匙");
                                take_key.setBackgroundResource(R.drawable.shape_can_nokey);
                                removeLine();
                                LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
                                showCarDeatils(startPoint, mChosedLatLng, 3, trackList);
                                showCarBasecMessage(carInfo, requestCode);
                            } else if (inPOI && "停车场".equals(type)) {
                                main_include.setVisibility(View.VISIBLE);
                                main_up_rl.setVisibility(View.VISIBLE);
                                main_down_ll.setVisibility(View.VISIBLE);
                                car_details_ll.setVisibility(View.VISIBLE);
                                car_useinfo_ll.setVisibility(View.INVISIBLE);
                                take_key.setText("拿钥匙");
                                take_key.setBackgroundResource(R.drawable.shape_can_nokey);
                                removeLine();
                                AinmaUtils.animaBottomToup(main_down_ll);
                                AinmaUtils.animaUpToEnter(main_up_rl);
                                LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
                                showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
                                showCarBasecMessage(carInfo, requestCode);
                            } else if (inPOI && "充电".equals(type)) {
                                main_include.setVisibility(View.VISIBLE);
                                main_up_rl.setVisibility(View.VISIBLE);
                                main_down_ll.setVisibility(View.VISIBLE);
                                car_details_ll.setVisibility(View.VISIBLE);
                                car_useinfo_ll.setVisibility(View.INVISIBLE);
                                take_key.setText("拿钥匙");
                                take_key.setBackgroundResource(R.drawable.shape_can_nokey);
                                removeLine();
                                AinmaUtils.animaBottomToup(main_down_ll);
                                AinmaUtils.animaUpToEnter(main_up_rl);
                                LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
                                showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
                                showCarBasecMessage(carInfo, requestCode);
                            } else if (inPOI && "租车".equals(type)) {
                                main_include.setVisibility(View.VISIBLE);
                                main_up_rl.setVisibility(View.VISIBLE);
                                main_down_ll.setVisibility(View.VISIBLE);
                                car_details_ll.setVisibility(View.INVISIBLE);
                                car_useinfo_ll.setVisibility(View.VISIBLE);
                                take_key.setVisibility(View.INVISIBLE);
                                take_key_return.setVisibility(View.VISIBLE);
                                AinmaUtils.animaBottomToup(main_down_ll);
                                AinmaUtils.animaUpToEnter(main_up_rl);
                                // Null drive time or distance falls back to "1分钟" and "1公里".
                                if (carInfo.getTravelInfo().getDriveTime() == null) {
                                    car_use_time.setText("1分钟");
                                } else {
                                    car_use_time.setText(carInfo.getTravelInfo().getDriveTime());
                                }
                                if (carInfo.getTravelInfo().getDriveDistance() == null) {
                                    car_use_dis.setText("1公里");
                                } else {
                                    car_use_dis.setText(carInfo.getTravelInfo().getDriveDistance());
                                }
                                // Uses code 2 so the in-use panel does not load the car image
                                // again.
                                int requestenter = 2;
                                showCarBasecMessage(carInfo, requestenter);
                                String drivingCarLatitude = carInfo.getCarInfo().getLatitude();
                                String drivingCarLongitude = carInfo.getCarInfo().getLongitude();
                                // The route starts at the car's own reported position, given as
                                // strings; a non-numeric value makes Double.parseDouble throw.
                                LatLng startPoint = new LatLng(Double.parseDouble(drivingCarLatitude), Double.parseDouble(drivingCarLongitude));
                                showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
                            }
                        }
                    } else if ("fail".equals(status)) {
                        showToast(msg);
                    } else {
                        showToast("连接服务器失败,请再试一次");
                    }
                } else {
                    dismissProgress();
                    isRequested = true;
                    showToast("连接服务器失败,请再试一次");
                    Log.i("test", "返回的是网页---carNo" + carNo + "URL==" + URLs.BASE + "app/appCarInfo");
                }
            }

            // Network failure: resets isRequested and hides the spinner so the user can tap again.
            @Override
            public void onError() {
                isRequested = true;
                dismissProgress();
                showToast("网络请求失败,请再试一次");
                Log.i("test", " 网络请求失败,请再试一次");
            }
        });

    }

    /**
     * Runs only when isShowDringDetail is set. It shows the in-use panel without the header strip
     * and draws the track from the car's position. It then starts mTimeCount and sets
     * isContinuoedRequest, so later clickMarkerResquestData calls refresh quietly.
     */
    final void showDrivingDetalis(CarInfo carinfo) {
        if (isShowDringDetail) {
            main_down_ll.getVisibility();
            main_include.setVisibility(View.VISIBLE);
            main_up_rl.setVisibility(View.INVISIBLE);
            main_down_ll.setVisibility(View.VISIBLE);
            car_details_ll.setVisibility(View.INVISIBLE);
            car_useinfo_ll.setVisibility(View.VISIBLE);
            take_key.setVisibility(View.INVISIBLE);
            take_key_return.setVisibility(View.VISIBLE);
            if (carinfo.getTravelInfo().getDriveDistance() == null) {
                car_use_time.setText("1公里");
            } else {
                car_use_time.setText(carinfo.getTravelInfo().getDriveTime());
            }
            if (carinfo.getTravelInfo().getDriveDistance() == null) {
                car_use_dis.setText("1分钟");
            } else {
                car_use_dis.setText(carinfo.getTravelInfo().getDriveDistance());
            }
            String drivingCarLatitude = carinfo.getCarInfo().getLatitude();
            String drivingCarLongitude = carinfo.getCarInfo().getLongitude();
            LatLng startPoint = new LatLng(Double.parseDouble(drivingCarLatitude), Double.parseDouble(drivingCarLongitude));
            showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
            mTimeCount.start();
            isContinuoedRequest = true;

        }

    }

    /**
     * Fills the car panel from carInfo. Only request code 1 loads the car image, and only when the
     * image URL is non-empty. plateNo is stored for later status-strip use.
     */
    final void showCarBasecMessage(CarInfo carInfo, int requestCode) {
        if (requestCode == 1) {
            String carImg = carInfo.getCarInfo().getCarImg();
            if (carImg != null && !"".equals(carImg)) {
                PhotoUtils.setImgIntoCarView(icon_show, carImg);
            }
        }
        plateNo = carInfo.getCarInfo().getPlateNo();
        car_number.setText(carInfo.getCarInfo().getPlateNo());
        car_name.setText(carInfo.getCarInfo().getName());
        // Joined as boxType, seatNum, " / ", transmissionType; for example "SUV", "5" and "AT"
        // give "SUV5 / AT".
        car_type.setText(carInfo.getCarInfo().getBoxType() + carInfo.getCarInfo().getSeatNum() + " / " + carInfo.getCarInfo().getTransmissionType());
        electricity.setText((carInfo.getCarInfo().getResidualEnergy()));
        travel.setText(carInfo.getCarInfo().getDrivingMileage());
        price_day.setText(carInfo.getChargeMode().getDayFee());
        price_hour.setText(carInfo.getChargeMode().getHourFee());
        special_offer.setText(carInfo.getChargeMode().getFreeHour());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from location or network settings (request 0) or from GPS settings (request 1)
        // arms the missing-location dialog again.
        if (requestCode == 0) {
            locationCheckState = 1;
        } else if (requestCode == 1) {
            locationCheckState = 1;
        }
        // Every branch below reads extras, so results without data are ignored apart from the
        // settings check above.
        if (data != null) {
            // Key screen result 300: an opened door switches to "租车", shows the in-use strip and
            // loads the car detail with a route drawn first. The local carNo hides the field until
            // clickMarkerResquestData stores it.
            if (requestCode == 100 && resultCode == 300) {
                boolean isOpenDorr = data.getBooleanExtra("isOpenDoor", false);
                String carNo = data.getStringExtra("carNo");
                orderId = data.getStringExtra("orderId");
                plateNo = data.getStringExtra("plateNo");
                if (isOpenDorr) {
                    isShowDringDetail = true;
                    type = "租车";
                    mIvRightOperate.setClickable(false);
                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("使用中...");
                    tv_two.setText(plateNo);
                    showDrivDetalis("1", carNo);
                }
            } else if (requestCode == 100 && resultCode == 400) {
                String carNo = data.getStringExtra("carNo");
                boolean isCancel = data.getBooleanExtra("isCancel", false);
                boolean isOpenDorr = data.getBooleanExtra("isOpenDoor", false);
                plateNo = data.getStringExtra("plateNo");
                if (isCancel) {
                    type = "租车";
                    mine_ll2.setVisibility(View.INVISIBLE);
                    main_include.setVisibility(View.INVISIBLE);
                    requestData(type, screenLatitude + "", screenLongitude + "");
                } else if (!isOpenDorr) {
                    type = "租车";
                    main_include.setVisibility(View.INVISIBLE);
                    requestData(type, screenLatitude + "", screenLongitude + "");
                } else if (isOpenDorr) {
                    main_include.setVisibility(View.INVISIBLE);
                    mIvRightOperate.setClickable(false);
                    mine_ll2.setVisibility(View.VISIBLE);
                    tv_one.setText("使用中...");
                    tv_two.setText(plateNo);
                    mIvRightOperate.setClickable(false);
                    showDrivDetalis("1", carNo);
                }
            } else if (requestCode == 100 && resultCode == 500) {
                mIvRightOperate.setClickable(false);
                plateId = data.getStringExtra("plateId");
                plateNo_park = data.getStringExtra("plateNo");
                mine_ll2.setVisibility(View.VISIBLE);
                tv_one.setText("使用中...");
                tv_two.setText(plateNo_park);
                tingche_stop.setText("立即开闸");
            } else if (requestCode == 200 && resultCode == 600) {
                String esName = data.getStringExtra("esName");
                tv_return_address.setText(esName);
            }
        }

    }

    /**
     * Enters the in-use state. Position "1" first draws the current trackList from the camera
     * centre to the tapped point, then the car is fetched again with request code 2 to fill the
     * in-use panel.
     */
    private void showDrivDetalis(String position, String chouseCarNo) {
        isDriveing = true;
        if ("1".equals(position)) {
            LatLng startPoint = new LatLng(screenLatitude, screenLongitude);
            showCarDeatils(startPoint, mChosedLatLng, 2, trackList);
        }
        clickMarkerResquestData(2, chouseCarNo);

    }


    /**
     * Marks the first track point with style "1" and, when there are two or more points, the last
     * with style "2". It joins all points with a solid polyline kept in allPolyLines. Example:
     * three points give a start marker at the first, an end marker at the third and one line
     * through all three.
     */
    private void showDrivCarLatLng(List<LatLng> latList) {
        if (latList.size() > 0 && latList != null) {
            startmarker = MapUtils.addDriveMarker(aMap, latList.get(0), mContext, "1");
            if (latList.size() > 1) {
                endmarker = MapUtils.addDriveMarker(aMap, latList.get(latList.size() - 1), mContext, "2");
                Log.i("test", "测试数据latList=" + latList.size() + "--第一个点=" + latList.get(0).toString() + "最后一个点=" + latList.get(latList.size() - 1).toString());
            }
            Polyline polylineOverlay = aMap.addPolyline(new PolylineOptions().
                    addAll(latList).width(Tools.getRouteWidth()).color(Tools.getWalkColor()));
            allPolyLines.add(polylineOverlay);
        }

    }

    /**
     * Removes all lines, list markers and the two route end markers from the map and empties
     * markerList and listMarkerBean. startmarker and endmarker keep their references after
     * removal.
     */
    public void cleanMarkerAndLine() {
        if (allPolyLines.size() > 0) {
            removeLine();
        }
        if (markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.remove();
            }
            markerList.clear();
        }
        if (listMarkerBean.size() > 0) {
            listMarkerBean.clear();
        }
        if (null != startmarker) {
            startmarker.remove();
        }
        if (null != endmarker) {
            endmarker.remove();
        }

    }


    /**
     * showType 3 reverse-geocodes the end point and asks for a walking route (strategy 0).
     * showType 2 depends on the mode: "租车" redraws the car's track from trackListBean, while "充电"
     * and "停车场" ask for a driving route.
     */
    private void showCarDeatils(LatLng startPoint, LatLng endPoint, int showType, List<CarInfo.TrackListBean> trackListBean) {
        if (showType == 3) {
            latLngToAddess(new LatLonPoint(endPoint.latitude, endPoint.longitude));
            Log.i("test", "mChosedLatLng==" + endPoint.latitude + "，+" + endPoint.longitude);
            int type1 = 0;
            searchRouteResult(ROUTE_TYPE_WALK, type1, startPoint, endPoint);
        } else if (showType == 2) {
            if ("租车".equals(type)) {
                if (latList != null && latList.size() > 0) {
                    latList.clear();
                }
                Log.i("test", "所有点清楚前集合latlist=" + latList.size());
                if (trackListBean != null && trackListBean.size() > 0) {
                    for (int i = 0; i < trackListBean.size(); i++) {
                        String latitude = trackListBean.get(i).getLat();
                        String longitude = trackListBean.get(i).getLng();
                        // Stops at the first point with a missing lat or lng. Points before it
                        // stay in latList, but nothing is drawn and the current overlays stay.
                        // Example: a track of A, B, then an empty point leaves latList as A, B and
                        // returns.
                        if (latitude == null || latitude.equals("") || longitude == null || longitude.equals("")) {
                            return;
                        }

                        latList.add(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
                    }
                }
                Log.i("test", "所有点集合latlist=" + latList.size());
                // All list markers are cleared before the track is drawn, so in "租车" mode only the
                // track and its end markers stay on the map.
                cleanMarkerAndLine();
                showDrivCarLatLng(latList);
                isNoLine = true;
            } else if ("充电".equals(type)) {
                int type1 = 0;
                searchRouteResult(ROUTE_TYPE_DRIVE, type1, startPoint, endPoint);
            } else if ("停车场".equals(type)) {
                int type1 = 0;
                searchRouteResult(ROUTE_TYPE_DRIVE, type1, startPoint, endPoint);
            }
        }
    }

    /**
     * Reverse-geocodes one point asynchronously with a 500 radius in AMap coordinates. A new
     * GeocodeSearch is made on each call, and the result arrives in onRegeocodeSearched.
     */
    private void latLngToAddess(LatLonPoint latLonPoint) {
        mGeocodeSearch = new GeocodeSearch(mContext);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * On success keeps the formatted address in mEndAdd. Only in "租车" mode is it shown in
     * adressnName, with a placeholder when it is empty. On failure a placeholder is stored and
     * shown as a toast.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            mEndAdd = regeocodeAddress.getFormatAddress();
            Log.i("test", "mAddress====" + regeocodeAddress.getFormatAddress());
            if ("租车".equals(type)) {
                if (mEndAdd.equals(""))
                    adressnName.setText("没有查到地址，请重试");
                else
                    adressnName.setText(mEndAdd);

            }
        } else {
            mEndAdd = "没有收到具体地址";
            showToast(mEndAdd);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Stores the endpoints first, since both route callbacks read mLatLonPointStart and
     * mLatLonPointEnd after the async search returns. Driving routes are asked for without via
     * points or avoid areas, and a routeType other than 2 or 3 sends nothing.
     */
    public void searchRouteResult(int routeType, int strategy, LatLng startPoint, LatLng endPoint) {

        mLatLonPointStart = startPoint;
        mLatLonPointEnd = endPoint;
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLatLonPointStart.latitude, mLatLonPointStart.longitude), new LatLonPoint(mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));
        if (routeType == ROUTE_TYPE_DRIVE) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null,
                    null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);
        } else if (routeType == ROUTE_TYPE_WALK) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, strategy);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    /**
     * Uses the first walking path. Distance goes to the car panel in metres below 1000, otherwise
     * converted with Tools.getDis. Duration goes to minute and is kept in dur for the take-key
     * request. The path is drawn dotted from the camera centre to the end point, and isNoLine is
     * set.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    this.mWalkRouteResult = walkRouteResult;
                    WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);
                    // The cast drops the fraction; for example 850.6 becomes 850 and shows
                    // "距离850米", while 1000 or more takes the kilometre branch.
                    int walkDistance = (int) walkPath.getDistance();
                    if (walkDistance < 1000) {
                        distance.setText("距离" + walkDistance + "米");
                    } else {
                        dis = Tools.getDis(walkDistance);
                        distance.setText("距离" + dis + "公里");
                    }
                    final int duration = (int) walkPath.getDuration();
                    dur = duration;
                    String durstr = Tools.change(duration);
                    minute.setText("步行" + durstr);
                    Log.i("test", "距离=" + dis + "--时间=" + duration + "---地址=" + mEndAdd);
                    mPolylineOptions = new PolylineOptions();
                    // The old start marker is removed and cleared before a new one is added, so
                    // only one start marker exists after each route.
                    if (null != startmarker) {
                        startmarker.remove();
                        startmarker = null;
                    }
                    LatLng appPoint = new LatLng(screenLatitude, screenLongitude);
                    startmarker = MapUtils.addDriveMarker(aMap, appPoint, mContext, "3");
                    Log.i("test", mLatLonPointStart.latitude + "-----" + screenLongitude);
                    Log.i("test", screenLatitude + "===" + mLatLonPointStart.longitude);
                    mPolylineOptions.color(Tools.getWalkColor()).width(
                            Tools.getRouteWidth());
                    List<WalkStep> walkPaths = walkPath.getSteps();
                    // The line starts at the camera centre and ends at the stored end point. Every
                    // step's polyline points go in between, in order.
                    mPolylineOptions.add(appPoint);
                    for (WalkStep walkStep : walkPaths) {
                        List<LatLonPoint> walkPolyline = walkStep.getPolyline();
                        LatLonPoint walkPolylinePoint = walkPolyline.get(0);
                        walkPolylinePoint.getLatitude();
                        walkPolylinePoint.getLongitude();

                        for (LatLonPoint point : walkPolyline) {
                            mPolylineOptions.add(Tools.convertToLatLng(point));
                        }
                    }
                    mPolylineOptions.add(new LatLng(mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));
                    addPolyLine(mPolylineOptions, "1");
                    isNoLine = true;
                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showToast(rCode + "");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    /**
     * Uses the first driving path. Distance and duration go to the station or parking panel
     * matching the current mode, so in "租车" mode no text is set. The dotted line runs from
     * mLatLonPointStart through every step's points to mLatLonPointEnd, and isNoLine is set.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.mDriveRouteResult = driveRouteResult;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    final int distance = (int) drivePath.getDistance();
                    // Below 1000 the distance is shown in metres, for example 640 gives "距离640米";
                    // 1000 or more is converted with Tools.getDis and shown in kilometres.
                    if (distance < 1000) {
                        if ("充电".equals(type)) {
                            chondian_distance.setText("距离" + distance + "米");
                        } else if ("停车场".equals(type)) {
                            tingche_distance.setText("距离" + distance + "米");
                        }
                    } else {
                        dis = Tools.getDis(distance);
                        if ("充电".equals(type)) {
                            chondian_distance.setText("距离" + dis + "公里");
                        } else if ("停车场".equals(type)) {
                            tingche_distance.setText("距离" + dis + "公里");
                        }
                    }
                    final int duration = (int) drivePath.getDuration();
                    String durstr = Tools.change(duration);
                    if ("充电".equals(type)) {
                        chondian_minute.setText("开车需" + durstr);
                    } else if ("停车场".equals(type)) {
                        tingche_minute.setText("开车需" + durstr);
                    }
                    mPolylineOptions = new PolylineOptions();
                    if (startmarker != null) {
                        startmarker.remove();
                        startmarker = null;
                    }
                    // The start marker goes at the stored start point, replacing any earlier one.
                    startmarker = MapUtils.addDriveMarker(aMap, new LatLng(mLatLonPointStart.latitude, mLatLonPointStart.longitude), mContext, "3");
                    Log.i("test", mLatLonPointStart.latitude + "-----" + screenLongitude);
                    Log.i("test", screenLatitude + "===" + mLatLonPointStart.longitude);
                    if (mPolylineOptions == null) {
                        mPolylineOptions = new PolylineOptions();
                    }
                    mPolylineOptions.color(Tools.getWalkColor()).width(
                            Tools.getRouteWidth());
                    List<DriveStep> driveSteps = drivePath.getSteps();
                    mPolylineOptions.add(new LatLng(mLatLonPointStart.latitude, mLatLonPointStart.longitude));
                    for (DriveStep driveStep : driveSteps) {
                        for (LatLonPoint point : driveStep.getPolyline()) {
                            mPolylineOptions.add(Tools.convertToLatLng(point));
                        }
                    }
                    mPolylineOptions.add(new LatLng(mLatLonPointEnd.latitude, mLatLonPointEnd.longitude));
                    addPolyLine(mPolylineOptions, "1");
                    isNoLine = true;
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showToast(rCode + "");
        }
    }

    /**
     * Sends custName, carNo and the last walking duration to appCarKeyGet with reply code "11".
     * take_key is disabled until that reply or a failure enables it again.
     */
    private void notificationServiceTakrKay(String action) {
        String url = URLs.BASE + "app/appCarKeyGet";
        Log.i("test", "carNo-->" + carNo);
        take_key.setEnabled(false);
        showProgress();
        mNotifaTakeKeyPrsenter.loadingData(url, custName, carNo, "" + dur, "11");
    }

    @Override
    public void findViews() {
        mIvLeftOperate = (ImageView) findViewById(R.id.iv_left_operate);
        mIvRightOperate = (ImageView) findViewById(R.id.iv_right_operate);
        mLeftIcon = (ImageView) findViewById(R.id.iv_left);
        mRigftIcon = (ImageView) findViewById(R.id.iv_right);
        mstart = (Button) findViewById(R.id.mstart);
        daohang = (LinearLayout) findViewById(R.id.daohang);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        tv_zuche = (TextView) findViewById(R.id.tv_zuche);
        tv_tingche = (TextView) findViewById(R.id.tv_tingche);
        tv_chondian = (TextView) findViewById(R.id.tv_chondian);
        daohang_zuche = (ImageView) findViewById(R.id.iv_daohang_zuche);
        daohang_tingche = (ImageView) findViewById(R.id.iv_daohang_tingche);
        daohang_chondian = (ImageView) findViewById(R.id.iv_daohang_chondian);
        main_up_rl = (RelativeLayout) findViewById(R.id.main_up_rl);
        main_down_ll = (LinearLayout) findViewById(R.id.main_down_ll);
        main_include = (LinearLayout) findViewById(R.id.main_include);
        car_details_ll = (LinearLayout) findViewById(R.id.car_details_ll);
        car_useinfo_ll = (LinearLayout) findViewById(R.id.car_useinfo_ll);
        car_use_time = (TextView) findViewById(R.id.car_use_time);
        car_use_dis = (TextView) findViewById(R.id.car_use_dis);
        jiantou_shang = (ImageView) findViewById(R.id.jiantou_shang);
        jiantou_xia = (ImageView) findViewById(R.id.jiantou_xia);
        icon_show = (ImageView) findViewById(R.id.icon_show);
        adressnName = (TextView) findViewById(R.id.adressnName);
        distance = (TextView) findViewById(R.id.distance);
        minute = (TextView) findViewById(R.id.minute);
        car_number = (TextView) findViewById(R.id.car_number);
        car_name = (TextView) findViewById(R.id.car_name);
        car_type = (TextView) findViewById(R.id.car_type);
        electricity = (TextView) findViewById(R.id.electricity);
        travel = (TextView) findViewById(R.id.travel);
        price_day = (TextView) findViewById(R.id.price_day);
        price_hour = (TextView) findViewById(R.id.price_hour);
        special_offer = (TextView) findViewById(R.id.special_offer);
        take_key = (Button) findViewById(R.id.take_key);
        take_key.setEnabled(true);
        // The bottom icons are bound to R.id.rl4 and R.id.rl2getui2, the ids onClick switches on
        // for them.
        icon_bottom_left = (ImageView) findViewById(R.id.rl4);
        icon_bottom_right = (ImageView) findViewById(R.id.rl2getui2);
        chosse_return_address = (ImageView) findViewById(R.id.chosse_return_address);
        tv_return_address = (TextView) findViewById(R.id.tv_return_address);
        icon1_left = (ImageView) findViewById(R.id.icon1_left);
        mine_ll2 = (LinearLayout) findViewById(R.id.mine_ll2);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        take_key_return = (RelativeLayout) findViewById(R.id.take_key_return);
        mSecletParking = (LinearLayout) findViewById(R.id.mSecletParking);
        mPublicParking = (ImageView) findViewById(R.id.mPublicParking);
        mShareParking = (ImageView) findViewById(R.id.mShareParking);
        // The station and parking panel views are bound here too, so addListeners and onClick can
        // rely on them.
        findViewChondian();
        findViewTingche();
    }


    /**
     * Reverses onCreate and init. It stops the countdown and animations, unregisters the receiver
     * registered in onCreate, destroys the map view and detaches all nine presenters so late
     * replies are not delivered to this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLocation = true;
        markerList.clear();
        listMarkerBean.clear();
        mTimeCount.cancel();
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
        main_down_ll.clearAnimation();
        main_up_rl.clearAnimation();
        chondian_layout.clearAnimation();
        unregisterReceiver(mBroad);
        mMapView.onDestroy();
        chonDianZhanPresenter.detach();
        chondianZhanDetailPresenter.detach();
        parkPresenter.detach();
        detectCustStatusPresenter.detach();
        sigleParkDetailPresenter.detach();
        enterParkPresenter.detach();
        mNotifaTakeKeyPrsenter.detach();
        mMainCarInfoPrsenter.detach();
        mSigleCustStatusPresenter.detach();
    }

    public void checkGPSState() {
        PermissionHelper.requestPermission(this, 200, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * Asks for storage write access under request code 100, which leads to openCamera1 or
     * openCamerafailed1.
     */
    public void checkUpdate() {
        PermissionHelper.requestPermission(this, 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * With location permission granted, checks whether location is switched on. If not, the
     * dialog's yes button opens location settings for request 1, whose return arms the
     * missing-location dialog again.
     */
    @PermissionSucceed(requestCode = 200)
    public void openGPS() {
        boolean open = Tools.isOPen(this);
        if (!open) {
            FastDialogUtils.getInstance().createCustomDialog(MainActivity.this, "打开gps定位,定位更精确", new DialogCheckCallBack() {
                @Override
                public void onClickYes() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    @PermissionFail(requestCode = 200)
    public void openGPSfailed1() {
        showToast("没有授权地图定位,请到应用管理界面手动授权");
    }

    /**
     * With storage permission granted, asks Bugly's Beta to check for an upgrade.
     */
    @PermissionSucceed(requestCode = 100)
    public void openCamera1() {
        Beta.checkUpgrade(false, false);
    }

    @PermissionFail(requestCode = 100)
    public void openCamerafailed1() {
        showToast("没有授权存储权限,应用不能升级");
    }

    /**
     * Forwards resume to the map. While a car is in use, the bottom panel is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (isDriveing) {
            main_down_ll.setVisibility(View.VISIBLE);
        }
        String personUrl = URLs.BASE;
    }

    /**
     * Restarts the countdown only when a car is in use and its detail should stay shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("test", "再次进来");
        Log.i("test", "请求数据参数值=" + isRequested + "--" + isNoLine + "---" + isDriveing);
        if (isDriveing) {
            if (isShowDringDetail) {
                mTimeCount.start();
            }
        }
    }


    /**
     * Forwards pause to the map and stops the countdown; onRestart may start it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mTimeCount.cancel();

    }

    /**
     * Forwards the save to the map so its state is in the bundle onCreate hands back to
     * mMapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Moves the camera to the last fix at zoom 14, tilt 60 and bearing 0, the same view the first
     * fix sets. The move ends in onCameraChangeFinish like any other.
     */
    private void backMyLocation() {
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLocation, logLocation), 14, 60, 0));
        aMap.moveCamera(update);
    }

    /**
     * Exits on a second press within 2000 ms. Each press posts its own reset. Example: a press at
     * 0 s shows the toast, and a press at 1.5 s finishes the activity; a second press at 2.5 s
     * only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (!isBackPressed) {
            isBackPressed =true;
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
     * CountDownTimer subclass behind mTimeCount, run for 15000 ms with a 1000 ms tick.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Each fix updates latLocation and logLocation. A 0,0 fix may show a dialog that points to
     * settings, choosing the text by whether the network is reachable. The first non-zero fix
     * moves the camera and shows the daohang bar. Every non-zero fix marks the screen as located
     * and saves the position to SpUtil as strings.
     */
    @Override
    public void onMyLocationChange(Location arg0) {
        if (arg0 != null) {
            latLocation = arg0.getLatitude();
            logLocation = arg0.getLongitude();

            if (latLocation == 0 && logLocation == 0) {
                Log.i("test", "latitude======" + latLocation + "-----" + "longitude======" + logLocation);
                // show the hint dialog only once until a valid location arrives
                if (locationCheckState == 1) {
                    // 100 marks the dialog as showing; either button then sets 2. Both values
                    // block the dialog until a valid fix or a return from settings sets 1 again.
                    locationCheckState = 100;
                    if (Tools.IsInternetValidate(this)) {
                        FastDialogUtils.getInstance().createCustomDialog2(this, "定位信息没有获取到,设置-高级设置-定位服务-定位模式改成使用GPS，wlan和数据流量，然后保持手机联网", new DialogCheckCallBack() {
                            @Override
                            public void onClickYes() {
                                locationCheckState = 2;
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivityForResult(intent, 0);
                            }
                        }, new DialogCheckCallBack() {
                            @Override
                            public void onClickYes() {
                                locationCheckState = 2;
                            }
                        });
                    } else {
                        FastDialogUtils.getInstance().createCustomDialog2(this, "没有获取到网络，请连接网络", new DialogCheckCallBack() {
                            @Override
                            public void onClickYes() {
                                locationCheckState = 2;
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                startActivityForResult(intent, 0);
                            }
                        }, new DialogCheckCallBack() {
                            @Override
                            public void onClickYes() {
                                locationCheckState = 2;
                            }
                        });
                    }
                }
            } else {
                // Runs once: the first valid fix centres the camera at zoom 14, tilt 60 and
                // bearing 0. Clearing isFirstLocation enables the rl1 to rl3 tabs.
                if (isFirstLocation && latLocation != 0 && logLocation != 0) {

                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLocation, logLocation), 14, 60, 0));
                    aMap.moveCamera(update);
                    isFirstLocation = false;
                    daohang.setVisibility(View.VISIBLE);
                }
                locationCheckState = 1;
                isLocationed = true;
                // The fix is also saved to SpUtil, so other screens can read the last known
                // position from there.
                SpUtil.put(MainActivity.this, "latLocation", Double.toString(latLocation));
                SpUtil.put(MainActivity.this, "logLocation", Double.toString(logLocation));
            }
        }
    }

    /**
     * Adds the line to the map and keeps it in allPolyLines so removeLine can take it off later.
     * Style "1" draws it dotted, any other style solid. A null options object adds nothing.
     */
    protected void addPolyLine(PolylineOptions options, String type) {
        if (options == null) {
            return;
        }
        Polyline mPolyline = null;

        mPolyline = aMap.addPolyline(options);
        if ("1".equals(type)) {
            mPolyline.setDottedLine(true);
        } else {
            mPolyline.setDottedLine(false);
        }
        if (mPolyline != null) {
            allPolyLines.add(mPolyline);
        }
    }

    /**
     * Removes every tracked polyline from the map, covering both route lines and car tracks.
     */
    private void removeLine() {
        if (allPolyLines != null && allPolyLines.size() > 0) {
            for (Polyline oldLine : allPolyLines) {
                oldLine.remove();
            }

        }
    }
}
