/*
 * Drives MainActivity's map jobs end to end against the StandIn backend: cars, charging stations
 * and parks as markers, their detail panels, the status pill, the pay and settings dialogs, the
 * finish broadcast and back-to-exit. Each test starts the server and logs in, then seeds rows with
 * add or by editing s.db, and opens the screen through MapHost. It waits for a counted request
 * with StandIn.waitForRequest before asserting, so assertions run only once the answer has been
 * applied. Markers are read back through MapHost.snippets, which gives each marker's code in the
 * order of the screen's own marker list.
 */
package com.elbenex.chargingtrolley.main;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.idle;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.waitForToast;
import static com.elbenex.chargingtrolley.support.StandIn.add;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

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
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The main map screen's jobs, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The running server, kept so a test can change its rows through s.db partway through and read
     * its base URL.
     */
    private BackendServer s;
    /**
     * The screen under test, set either by startWithCars or by a test that starts the screen
     * itself.
     */
    private MainActivity a;

    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
    }

    /** The screen with a fix at the centre, for a user with nothing going on: the cars and the rental pill are in. */
    private void startWithCars() {
        a = MapHost.startAtCentre(MainActivity.class);
        // The tests treat the status request as the last start-up call. Once its first answer is
        // in, the car markers and the rental pill are in place.
        StandIn.waitForRequest("app/newAppDetectCustStatus", 1);
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, which the tests compare against those constants.
     */
    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    private void click(int id) {
        // performClick returns false when the view has no click listener, so an unwired button
        // fails the test here rather than as a request that never comes.
        assertTrue(a.findViewById(id).performClick());
    }

    @Test
    public void afterAFixTheNearbyCarsAppearAsMarkers() {
        startWithCars();
        // The three seeded cars appear in the order the screen added them. The pill is INVISIBLE
        // because this user has no order.
        assertEquals(List.of("C001", "C002", "C003"), MapHost.snippets(a));
        assertEquals(View.VISIBLE, visibility(R.id.daohang));
        assertEquals(View.INVISIBLE, visibility(R.id.mine_ll2));
    }

    @Test
    public void tappingACarShowsItsPanelAndAWalkRoute() {
        startWithCars();
        MapHost.tapMarker(a, "C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        // The walk time is filled in only after the route comes back, so the test polls for it
        // instead of asserting at once.
        StandIn.waitUntil(() -> text(a, R.id.minute).startsWith("步行"));
        assertEquals(View.VISIBLE, visibility(R.id.main_down_ll));
        assertEquals(View.VISIBLE, visibility(R.id.car_details_ll));
        assertEquals("沪A10001", text(a, R.id.car_number));
        assertEquals("EV Compact", text(a, R.id.car_name));
        assertEquals("两厢5座 / 自动挡", text(a, R.id.car_type));
        assertEquals("86%", text(a, R.id.electricity));
        assertEquals("210公里", text(a, R.id.travel));
        assertEquals("150.00元/天", text(a, R.id.price_day));
        assertEquals("20.00元/小时", text(a, R.id.price_hour));
        assertEquals("2小时", text(a, R.id.special_offer));
        assertEquals("距离211米", text(a, R.id.distance));
        assertEquals("步行2分钟", text(a, R.id.minute));
        assertEquals("31.231800,121.475200", text(a, R.id.adressnName));
        // the walk route leaves the cars on the map
        assertEquals(List.of("C001", "C002", "C003"), MapHost.snippets(a));
    }

    @Test
    public void refreshReloadsTheCurrentMode() {
        startWithCars();
        // rl3 switches to charging mode, and its load is the first appElectricStation request.
        click(R.id.rl3);
        StandIn.waitForRequest("app/appElectricStation", 1);
        click(R.id.iv_right_operate);
        // Gives the screen 60 ms of idle time, so the refresh has run before the test waits for
        // the second station request.
        idle(60);
        StandIn.waitForRequest("app/appElectricStation", 2);
        assertEquals(List.of("ES01", "ES02"), MapHost.snippets(a));
        // appIndexInfo was answered only at start-up, which shows the refresh reloaded the current
        // mode's stations and not the cars.
        assertEquals(1, StandIn.answered("app/appIndexInfo"));
    }

    @Test
    public void leftTitleButtonOpensThePersonalCentre() {
        startWithCars();
        click(R.id.iv_left_operate);
        nextStarted(a, PersonalCenterActivity.class);
    }

    @Test
    public void failedRequestsShowTheScreensOwnToasts() {
        startWithCars();
        // From here every request fails. The marker tap and the rl1 tap each show a different
        // failure text, which tells the two handlers apart.
        StandIn.unreachable();
        MapHost.tapMarker(a, "C002");
        waitForToast("网络请求失败,请再试一次");
        click(R.id.rl1);
        waitForToast("网络请求失败,请重试");
    }

    /** A car's details that fail to load leave the map reloading the cars when the camera moves. */
    @Test
    public void aFailedCarDetailStillLetsTheMapReload() {
        startWithCars();
        StandIn.unreachable();
        MapHost.tapMarker(a, "C001");
        waitForToast("网络请求失败,请再试一次");
        // Pointing URLs.BASE back at the server's base lets the next request succeed.
        URLs.BASE = s.base();
        // A camera move 0.01 degrees of latitude north of the centre must still trigger a car
        // reload, which is the second appIndexInfo request.
        MapHost.cameraSettled(a, MapHost.LAT + 0.01, MapHost.LNG);
        StandIn.waitForRequest("app/appIndexInfo", 2);
        assertEquals(List.of("C001", "C002", "C003"), MapHost.snippets(a));
    }

    @Test
    public void chargingModeShowsStationsTheirPanelAndChargeNow() {
        startWithCars();
        click(R.id.rl3);
        StandIn.waitForRequest("app/appElectricStation", 1);
        assertEquals(List.of("ES01", "ES02"), MapHost.snippets(a));
        MapHost.tapMarker(a, "ES01");
        StandIn.waitForRequest("app/electricStationDetail", 1);
        StandIn.waitUntil(() -> text(a, R.id.chondian_minute).startsWith("开车需"));
        assertEquals(View.VISIBLE, visibility(R.id.chondian_layout));
        assertEquals("1 People's Ave", text(a, R.id.chondian_adressnName));
        assertEquals("1.20", text(a, R.id.chondian_price));
        assertEquals("0.80", text(a, R.id.chondian_service_price));
        assertEquals("1", text(a, R.id.tv_chondian_n));
        assertEquals("2", text(a, R.id.tv_chondian_f));
        assertEquals("距离280米", text(a, R.id.chondian_distance));
        assertEquals("开车需28秒", text(a, R.id.chondian_minute));
        // The panel also fetches the station photo. Waiting for it keeps that request from landing
        // after the next click.
        StandIn.waitForRequest("photo", 1);

        click(R.id.need_recharge);
        StandIn.waitForRequest("app/chargeNeed", 1);
        Intent i = nextStarted(a, ChooseChonDianZhuangActivity.class);
        assertEquals("ES01", i.getStringExtra("esCode"));
        // ES01's three piles travel to the next screen as a serializable list.
        assertEquals(3, ((List<?>) i.getSerializableExtra("electricPileList")).size());

        // an unpaid charging order comes first
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010101',state:'finished'}");
        // With the finished order CD9 seeded, the same button now ends in a dialog. Its OK opens
        // the fee screen for CD9 instead of pile choice.
        click(R.id.need_recharge);
        StandIn.waitForRequest("app/chargeNeed", 2);
        tapDialogButton(R.id.rv_ok);
        i = nextStarted(a, ChonDianFeiYongActivity.class);
        assertEquals("CD9", i.getStringExtra("orderId"));
        assertEquals("EG010101", i.getStringExtra("egCode"));
    }

    @Test
    public void parkingModeShowsAllPublicOrSharedParks() {
        startWithCars();
        click(R.id.rl2);
        StandIn.waitForRequest("app/appParkInfo", 1);
        // With no filter both parks show. The public and shared buttons each reload, giving P01
        // alone and then P02 alone.
        assertEquals(List.of("P01", "P02"), MapHost.snippets(a));
        assertEquals(View.VISIBLE, visibility(R.id.mSecletParking));
        click(R.id.mPublicParking);
        StandIn.waitForRequest("app/appParkInfo", 2);
        assertEquals(List.of("P01"), MapHost.snippets(a));
        click(R.id.mShareParking);
        StandIn.waitForRequest("app/appParkInfo", 3);
        assertEquals(List.of("P02"), MapHost.snippets(a));
    }

    @Test
    public void aParksPanelAndParkNow() {
        startWithCars();
        click(R.id.rl2);
        StandIn.waitForRequest("app/appParkInfo", 1);
        MapHost.tapMarker(a, "P01");
        StandIn.waitForRequest("app/appParkDetail", 1);
        StandIn.waitUntil(() -> text(a, R.id.tingche_minute).startsWith("开车需"));
        assertEquals(View.VISIBLE, visibility(R.id.tingche_layout));
        assertEquals("8 Nanjing Rd", text(a, R.id.tingche_adressnName));
        assertEquals("2", text(a, R.id.tingche_num));
        assertEquals("2", text(a, R.id.tv_3));
        assertEquals("5.00", text(a, R.id.tingche_price_house));
        assertEquals("15分钟内免费", text(a, R.id.tingche_msg));
        assertEquals("距离211米", text(a, R.id.tingche_distance));

        click(R.id.tingche_stop);
        StandIn.waitForRequest("app/judgeCustType", 1);
        // With no blocking order, park-now opens the space list for P01.
        assertEquals("P01", nextStarted(a, ParkingListActivity.class).getStringExtra("parkNo"));

        // A rental in use blocks parking: the second tap ends in a toast and starts no screen.
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        click(R.id.tingche_stop);
        StandIn.waitForRequest("app/judgeCustType", 2);
        assertEquals("请结束租车服务在使用停车服务", ShadowToast.getTextOfLatestToast());

        // An ended parking session with an unpaid order of type 10007 makes the third tap show a
        // dialog, and its OK opens that order's fee screen.
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'ended'}");
        add("orders", "{orderId:'K9',custName:'" + PHONE + "',orderType:'10007',actualFee:5,paid:false}");
        click(R.id.tingche_stop);
        StandIn.waitForRequest("app/judgeCustType", 3);
        tapDialogButton(R.id.rv_ok);
        Intent i = nextStarted(a, ParkOrderActivity.class);
        assertEquals("K9", i.getStringExtra("orderId"));
        assertEquals("P01-1", i.getStringExtra("parkNo"));
    }

    @Test
    public void theStatusPillIsRefreshedPerMode() {
        // A charging order and a reserved rental are seeded together to show that the pill follows
        // the mode. Rent mode shows the reservation with car C003's plate, and charging mode shows
        // the charge with its own plate.
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010101',plateNo:'沪B12345',state:'charging'}");
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'reserved'}");
        startWithCars();
        assertEquals(View.VISIBLE, visibility(R.id.mine_ll2));
        assertEquals("预约中...", text(a, R.id.tv_one));
        assertEquals("沪A10003", text(a, R.id.tv_two));
        click(R.id.rl3);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 2);
        assertEquals("充电中...", text(a, R.id.tv_one));
        assertEquals("沪B12345", text(a, R.id.tv_two));
        click(R.id.rl2);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 3);
        // In parking mode with no parking session the pill hides. After a parking row is added,
        // the fourth status request shows it again.
        assertEquals(View.INVISIBLE, visibility(R.id.mine_ll2));
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'parking'}");
        click(R.id.rl2);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 4);
        assertEquals(View.VISIBLE, visibility(R.id.mine_ll2));
        assertEquals("停车中...", text(a, R.id.tv_one));
        assertEquals("沪A12345", text(a, R.id.tv_two));
    }

    @Test
    public void tappingTheStatusPillLeadsWhereTheStatusSays() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'reserved'}");
        startWithCars();
        click(R.id.mine_ll2);
        // A tap on the pill asks appDetectCustStatus. For a reserved rental it opens the car-key
        // screen for C003.
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        assertEquals("C003", nextStarted(a, CarKeyActivity.class).getStringExtra("carNo"));

        // in use: the in-use panel with the trip so far
        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "inuse");
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        // With both the rental and the car in use, the tap opens the in-use panel instead. That
        // panel loads appCarInfo and shows zero time and distance for a trip just begun.
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, visibility(R.id.car_useinfo_ll));
        assertEquals(View.VISIBLE, visibility(R.id.take_key_return));
        assertEquals("使用中...", text(a, R.id.tv_one));
        assertEquals("0分钟", text(a, R.id.car_use_time));
        assertEquals("0.0公里", text(a, R.id.car_use_dis));

        // Marking the rental paid moves the pill's target to the charging order. The third status
        // request opens the charging screen, which also leaves the pile code in App.appKey.
        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "paid");
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010102',state:'charging'}");
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appDetectCustStatus", 3);
        assertEquals("EG010102", nextStarted(a, ChonDianZhongActivity.class).getStringExtra("egCode"));
        assertEquals("EG010102", App.appKey);

        // With the charge paid and a parking session present, the fourth tap leads to the parking
        // screen for P01-1.
        s.db.find("chargeOrders", "orderId", "CD9").addProperty("state", "paid");
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'parking'}");
        click(R.id.mine_ll2);
        StandIn.waitForRequest("app/appDetectCustStatus", 4);
        assertEquals("P01-1", nextStarted(a, ParkingActivity.class).getStringExtra("parkNo"));
    }

    @Test
    public void anUnpaidOrderShowsThePayDialogWhichOpensItsSettlement() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'unpaid'}");
        a = MapHost.startAtCentre(MainActivity.class);
        // The unpaid rental is met while the cars load, and its pay dialog names R9.
        StandIn.waitForRequest("app/appIndexInfo", 1);
        assertTrue(dialogText().contains("R9"));
        long showing = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        // Counts the dialogs still showing, so a loading spinner left open would make this 2.
        assertEquals("only the pay dialog, no spinner", 1, showing);
        // No car markers are placed while the unpaid order is pending.
        assertTrue(MapHost.snippets(a).isEmpty());
        tapDialogButton(R.id.rv_ok);
        assertEquals("R9", nextStarted(a, CarRentalSettlementActivity.class).getStringExtra("orderId"));
    }

    /** After a trip is paid the "finish" broadcast takes the screen back to renting, and a car can be taken again. */
    @Test
    public void theFinishBroadcastResetsTheScreen() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        // Both the order and the car must be in use for the screen to open on the in-use panel.
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        startWithCars();
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, visibility(R.id.car_useinfo_ll));
        assertEquals(View.VISIBLE, visibility(R.id.mine_ll2));

        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "paid");
        s.db.find("cars", "carNo", "C003").addProperty("state", "free");
        // The server rows are moved to paid and free before the broadcast, so any request the
        // screen makes afterwards sees the finished trip.
        a.sendBroadcast(new Intent(MainActivity.BROADCAST).putExtra("msg", "rent"));
        // StandIn.settle runs before the checks so that the broadcast's handling has finished.
        StandIn.settle();
        assertEquals(View.INVISIBLE, visibility(R.id.main_include));
        assertEquals(View.INVISIBLE, visibility(R.id.mine_ll2));
        assertTrue(MapHost.snippets(a).isEmpty());

        // The reset leaves no markers. rl1 reloads the cars as the second appIndexInfo, and C003
        // is free again, so its panel offers take_key.
        click(R.id.rl1);
        StandIn.waitForRequest("app/appIndexInfo", 2);
        MapHost.tapMarker(a, "C003");
        StandIn.waitForRequest("app/appCarInfo", 2);
        assertEquals(View.VISIBLE, visibility(R.id.car_details_ll));
        assertEquals(View.VISIBLE, visibility(R.id.take_key));
    }

    @Test
    public void aFixAtZeroOpensTheSettingsDialog() {
        a = MapHost.start(MainActivity.class);
        // MapHost.fix gives a (0,0) location an error code, and that is what sends the screen to
        // its settings dialog.
        MapHost.fix(a, 0, 0);
        assertTrue(dialogText().startsWith("定位信息没有获取到"));
        tapDialogButton(R.id.rv_ok);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The navigation button stays GONE because no usable location arrived.
        assertEquals(View.GONE, visibility(R.id.daohang));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        startWithCars();
        a.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        // Only the third press, right after it, finishes the screen.
        idle(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
