package com.elbenex.chargingtrolley.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.CarKeyActivity;
import com.elbenex.chargingtrolley.activity.CarRentalSettlementActivity;
import com.elbenex.chargingtrolley.activity.ChonDianFeiYongActivity;
import com.elbenex.chargingtrolley.activity.ChonDianZhongActivity;
import com.elbenex.chargingtrolley.activity.ChooseChonDianZhuangActivity;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.activity.ParkOrderActivity;
import com.elbenex.chargingtrolley.activity.ParkingActivity;
import com.elbenex.chargingtrolley.activity.ParkingListActivity;
import com.elbenex.chargingtrolley.activity.PersonalCenterActivity;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.views.RippleView;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The main map screen's jobs, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final double LAT = 31.2304, LNG = 121.4737;
    static final String PHONE = "13800000001";
    private BackendServer s;
    private MainActivity a;

    @Before
    public void setUp() {
        s = StandIn.start();
        MapHost.install(RuntimeEnvironment.getApplication());
        Context c = RuntimeEnvironment.getApplication();
        SpUtil.put(c, "UserPhone", PHONE);
        SpUtil.put(c, "UserPassword", MD5.encrypt("123456"));
        SpUtil.put(c, "isLogin", "true");
    }

    /** Launches the screen, gives it a fix at the centre and lets the camera settle there. */
    private void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapHost.fix(a, LAT, LNG);
        MapHost.cameraSettled(a, LAT, LNG);
    }

    /** start() for a user with nothing going on: the cars and the rental pill are in. */
    private void startWithCars() {
        start();
        StandIn.waitForRequest("app/newAppDetectCustStatus", 1);
    }

    private void add(String list, String json) {
        s.db.list(list).add(JsonParser.parseString(json));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    private void click(int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    @SuppressWarnings("unchecked")
    private List<Marker> markers() {
        return MapHost.markers(a);
    }
    private List<String> snippets() {
        return MapHost.snippets(a);
    }

    /** A tap on the marker showing that item, as the map hands it to the screen. */
    private void tapMarker(String snippet) {
        MapHost.tapMarker(a, snippet);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger tap on a dialog's ripple button, then its click delay. */
    private static void tapDialog(int id) {
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(RippleView.clickDelay);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    private Intent next(Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private void waitForToast(String toast) {
        StandIn.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void afterAFixTheNearbyCarsAppearAsMarkers() {
        startWithCars();
        assertEquals(List.of("C001", "C002", "C003"), snippets());
        assertEquals(View.VISIBLE, visibility(R.id.daohang));
        assertEquals(View.INVISIBLE, visibility(R.id.mine_ll2));
    }

    @Test
    public void tappingACarShowsItsPanelAndAWalkRoute() {
        startWithCars();
        tapMarker("C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        StandIn.waitUntil(() -> text(R.id.minute).startsWith("步行"));
        assertEquals(View.VISIBLE, visibility(R.id.main_down_ll));
        assertEquals(View.VISIBLE, visibility(R.id.car_details_ll));
        assertEquals("沪A10001", text(R.id.car_number));
        assertEquals("EV Compact", text(R.id.car_name));
        assertEquals("两厢5座 / 自动挡", text(R.id.car_type));
        assertEquals("86%", text(R.id.electricity));
        assertEquals("210公里", text(R.id.travel));
        assertEquals("150.00元/天", text(R.id.price_day));
        assertEquals("20.00元/小时", text(R.id.price_hour));
        assertEquals("距离211米", text(R.id.distance));
        assertEquals("步行2分钟", text(R.id.minute));
        assertEquals("31.231800,121.475200", text(R.id.adressnName));
        // the walk route leaves the cars on the map
        assertEquals(List.of("C001", "C002", "C003"), snippets());
    }

    @Test
    public void refreshReloadsTheCurrentMode() {
        startWithCars();
        click(R.id.rl3);
        StandIn.waitForRequest("app/appElectricStation", 1);
        click(R.id.iv_right_operate);
        idle(60);
        StandIn.waitForRequest("app/appElectricStation", 2);
        assertEquals(List.of("ES01", "ES02"), snippets());
        assertEquals(1, s.requests().stream().filter("app/appIndexInfo"::equals).count());
    }

    @Test
    public void leftTitleButtonOpensThePersonalCentre() {
        startWithCars();
        click(R.id.iv_left_operate);
        next(PersonalCenterActivity.class);
    }

    @Test
    public void failedRequestsShowTheScreensOwnToasts() {
        startWithCars();
        StandIn.unreachable();
        tapMarker("C002");
        waitForToast("网络请求失败,请再试一次");
        click(R.id.rl1);
        waitForToast("网络请求失败,请重试");
    }

    @Test
    public void chargingModeShowsStationsTheirPanelAndChargeNow() {
        startWithCars();
        click(R.id.rl3);
        StandIn.waitForRequest("app/appElectricStation", 1);
        assertEquals(List.of("ES01", "ES02"), snippets());
        tapMarker("ES01");
        StandIn.waitForRequest("app/electricStationDetail", 1);
        StandIn.waitUntil(() -> text(R.id.chondian_minute).startsWith("开车需"));
        assertEquals(View.VISIBLE, visibility(R.id.chondian_layout));
        assertEquals("1 People's Ave", text(R.id.chondian_adressnName));
        assertEquals("1.20", text(R.id.chondian_price));
        assertEquals("0.80", text(R.id.chondian_service_price));
        assertEquals("1", text(R.id.tv_chondian_n));
        assertEquals("2", text(R.id.tv_chondian_f));
        assertEquals("距离280米", text(R.id.chondian_distance));
        assertEquals("开车需28秒", text(R.id.chondian_minute));
        StandIn.waitForRequest("photo", 1);

        click(R.id.need_recharge);
        StandIn.waitForRequest("app/chargeNeed", 1);
        Intent i = next(ChooseChonDianZhuangActivity.class);
        assertEquals("ES01", i.getStringExtra("esCode"));
        assertEquals(3, ((List<?>) i.getSerializableExtra("electricPileList")).size());

        // an unpaid charging order comes first
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010101',state:'finished'}");
        click(R.id.need_recharge);
        StandIn.waitForRequest("app/chargeNeed", 2);
        tapDialog(R.id.rv_ok);
        i = next(ChonDianFeiYongActivity.class);
        assertEquals("CD9", i.getStringExtra("orderId"));
        assertEquals("EG010101", i.getStringExtra("egCode"));
    }

    @Test
    public void parkingModeShowsAllPublicOrSharedParks() {
        startWithCars();
        click(R.id.rl2);
        StandIn.waitForRequest("app/appParkInfo", 1);
        assertEquals(List.of("P01", "P02"), snippets());
        assertEquals(View.VISIBLE, visibility(R.id.mSecletParking));
        click(R.id.mPublicParking);
        StandIn.waitForRequest("app/appParkInfo", 2);
        assertEquals(List.of("P01"), snippets());
        click(R.id.mShareParking);
        StandIn.waitForRequest("app/appParkInfo", 3);
        assertEquals(List.of("P02"), snippets());
    }

    @Test
    public void aParksPanelAndParkNow() {
        startWithCars();
        click(R.id.rl2);
        StandIn.waitForRequest("app/appParkInfo", 1);
        tapMarker("P01");
        StandIn.waitForRequest("app/appParkDetail", 1);
        StandIn.waitUntil(() -> text(R.id.tingche_minute).startsWith("开车需"));
        assertEquals(View.VISIBLE, visibility(R.id.tingche_layout));
        assertEquals("8 Nanjing Rd", text(R.id.tingche_adressnName));
        assertEquals("2", text(R.id.tingche_num));
        assertEquals("2", text(R.id.tv_3));
        assertEquals("5.00", text(R.id.tingche_price_house));
        assertEquals("15分钟内免费", text(R.id.tingche_msg));
        assertEquals("距离211米", text(R.id.tingche_distance));

        click(R.id.tingche_stop);
        StandIn.waitForRequest("app/judgeCustType", 1);
        assertEquals("P01", next(ParkingListActivity.class).getStringExtra("parkNo"));

        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        click(R.id.tingche_stop);
        StandIn.waitForRequest("app/judgeCustType", 2);
        assertEquals("请结束租车服务在使用停车服务", ShadowToast.getTextOfLatestToast());

        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'ended'}");
        add("orders", "{orderId:'K9',custName:'" + PHONE + "',orderType:'10007',actualFee:5,paid:false}");
        click(R.id.tingche_stop);
        StandIn.waitForRequest("app/judgeCustType", 3);
        tapDialog(R.id.rv_ok);
        Intent i = next(ParkOrderActivity.class);
        assertEquals("K9", i.getStringExtra("orderId"));
        assertEquals("P01-1", i.getStringExtra("parkNo"));
    }

    @Test
    public void theStatusPillIsRefreshedPerMode() {
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010101',plateNo:'沪B12345',state:'charging'}");
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'reserved'}");
        startWithCars();
        assertEquals(View.VISIBLE, visibility(R.id.mine_ll2));
        assertEquals("预约中...", text(R.id.tv_one));
        assertEquals("沪A10003", text(R.id.tv_two));
        click(R.id.rl3);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 2);
        assertEquals("充电中...", text(R.id.tv_one));
        assertEquals("沪B12345", text(R.id.tv_two));
        click(R.id.rl2);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 3);
        assertEquals(View.INVISIBLE, visibility(R.id.mine_ll2));
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'parking'}");
        click(R.id.rl2);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 4);
        assertEquals(View.VISIBLE, visibility(R.id.mine_ll2));
        assertEquals("停车中...", text(R.id.tv_one));
        assertEquals("沪A12345", text(R.id.tv_two));
    }

    @Test
    public void tappingTheStatusPillLeadsWhereTheStatusSays() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'reserved'}");
        startWithCars();
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        assertEquals("C003", next(CarKeyActivity.class).getStringExtra("carNo"));

        // in use: the in-use panel with the trip so far
        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "inuse");
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, visibility(R.id.car_useinfo_ll));
        assertEquals(View.VISIBLE, visibility(R.id.take_key_return));
        assertEquals("使用中...", text(R.id.tv_one));
        assertEquals("0分钟", text(R.id.car_use_time));
        assertEquals("0.0公里", text(R.id.car_use_dis));

        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "paid");
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010102',state:'charging'}");
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appDetectCustStatus", 3);
        assertEquals("EG010102", next(ChonDianZhongActivity.class).getStringExtra("egCode"));
        assertEquals("EG010102", App.appKey);

        s.db.find("chargeOrders", "orderId", "CD9").addProperty("state", "paid");
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'parking'}");
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appDetectCustStatus", 4);
        assertEquals("P01-1", next(ParkingActivity.class).getStringExtra("parkNo"));
    }

    @Test
    public void anUnpaidOrderShowsThePayDialogWhichOpensItsSettlement() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'unpaid'}");
        start();
        StandIn.waitForRequest("app/appIndexInfo", 1);
        assertTrue(dialogText().contains("R9"));
        long showing = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        assertEquals("only the pay dialog, no spinner", 1, showing);
        assertTrue(snippets().isEmpty());
        tapDialog(R.id.rv_ok);
        assertEquals("R9", next(CarRentalSettlementActivity.class).getStringExtra("orderId"));
    }

    /** After a trip is paid the "finish" broadcast takes the screen back to renting, and a car can be taken again. */
    @Test
    public void theFinishBroadcastResetsTheScreen() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        startWithCars();
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, visibility(R.id.car_useinfo_ll));
        assertEquals(View.VISIBLE, visibility(R.id.mine_ll2));

        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "paid");
        s.db.find("cars", "carNo", "C003").addProperty("state", "free");
        a.sendBroadcast(new Intent(MainActivity.BROADCAST).putExtra("msg", "rent"));
        StandIn.settle();
        assertEquals(View.INVISIBLE, visibility(R.id.main_include));
        assertEquals(View.INVISIBLE, visibility(R.id.mine_ll2));
        assertTrue(snippets().isEmpty());

        click(R.id.rl1);
        StandIn.waitForRequest("app/appIndexInfo", 2);
        tapMarker("C003");
        StandIn.waitForRequest("app/appCarInfo", 2);
        assertEquals(View.VISIBLE, visibility(R.id.car_details_ll));
        assertEquals(View.VISIBLE, visibility(R.id.take_key));
    }

    @Test
    public void aFixAtZeroOpensTheSettingsDialog() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapHost.fix(a, 0, 0);
        assertTrue(dialogText().startsWith("定位信息没有获取到"));
        tapDialog(R.id.rv_ok);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(View.GONE, visibility(R.id.daohang));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        startWithCars();
        a.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        idle(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
