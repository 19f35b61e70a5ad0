package com.elbenex.chargingtrolley.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.main.MapHost;
import com.elbenex.chargingtrolley.activity.CarKeyActivity;
import com.elbenex.chargingtrolley.activity.CarRentalSettlementActivity;
import com.elbenex.chargingtrolley.activity.ChonDianFeiYongActivity;
import com.elbenex.chargingtrolley.activity.MainActivity_2;
import com.elbenex.chargingtrolley.activity.MainActivity_Car;
import com.elbenex.chargingtrolley.activity.ParkOrderActivity;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.views.RippleView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** The two earlier map screens nothing starts, MainActivity_2 (car card) and MainActivity_Car, started by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class MainVariantsTest {
    static final double LAT = 31.2304, LNG = 121.4737;
    static final String PHONE = "13800000001";
    private BackendServer s;
    private Activity a;

    @Before
    public void setUp() {
        s = StandIn.start();
        Context c = RuntimeEnvironment.getApplication();
        SpUtil.put(c, "UserPhone", PHONE);
        SpUtil.put(c, "UserPassword", MD5.encrypt("123456"));
        SpUtil.put(c, "isLogin", "true");
    }

    /**
     * Starts the screen as an Intent would, with the map's location from the test (AMap's own can't
     * be had here), gives it a fix and lets the camera settle there (the engine can't draw here).
     */
    private void start(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).create();
        AMap map = ((MapView) c.get().findViewById(R.id.map)).getMap();
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
            }

            @Override
            public void deactivate() {
            }
        });
        map.setMyLocationEnabled(true);
        a = c.start().postCreate(null).resume().visible().get();
        Location fix = new Location("gps");
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        ((AMap.OnMyLocationChangeListener) a).onMyLocationChange(fix);
        ((AMap.OnCameraChangeListener) a).onCameraChangeFinish(new CameraPosition(new LatLng(LAT, LNG), 14, 60, 0));
    }

    /** The user may take a car: verified, deposit paid, return station chosen. */
    private void mayRent() {
        JsonObject u = s.db.user(PHONE);
        u.addProperty("verified", "2");
        u.addProperty("deposit", 1000);
        u.addProperty("returnEsCode", "ES01");
    }

    private void add(String list, String json) {
        s.db.list(list).add(JsonParser.parseString(json));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Marker> markers() {
        return MapHost.markers(a);
    }
    private List<String> snippets() {
        return MapHost.snippets(a);
    }
    private void tapMarker(String snippet) {
        MapHost.tapMarker(a, snippet);
    }

    private long asked(String path) {
        return s.requests().stream().filter(path::equals).count();
    }

    private ShadowActivity.IntentForResult nextForResult(Class<?> screen) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), r);
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    private Intent next(Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A finger tap on the pay dialog's button, then its ripple's click delay. */
    private static void tapPay() {
        View v = ShadowDialog.getLatestDialog().findViewById(R.id.rv_ok);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(RippleView.clickDelay);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** MainActivity_2: the cars, a car's card (rebound when another car is tapped), take key from the card. */
    @Test
    public void screen2ShowsCarsACarsCardAndTakesItsKey() {
        mayRent();
        start(MainActivity_2.class);
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        assertEquals(List.of("C001", "C002", "C003"), snippets());

        tapMarker("C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        StandIn.waitUntil(() -> a.findViewById(R.id.tv_extend_text) != null && text(R.id.tv_extend_text).startsWith("步行"));
        assertEquals("沪A10001", text(R.id.tv_carInfo_plateNo));
        assertEquals("EV Compact", text(R.id.tv_carInfo_name));
        assertEquals("两厢5座 / 自动挡", text(R.id.tv_carInfo_carSpec));
        assertEquals("86%", text(R.id.tv_carInfo_residualEnergy));
        assertEquals("150.00元/天", text(R.id.tv_dayFee));
        assertEquals("31.231800,121.475200", text(R.id.tv_title));
        assertEquals("距离211米", text(R.id.tv_text));
        assertEquals("步行2分钟", text(R.id.tv_extend_text));

        // another car while the card is open: the same card shows it, and its key is the one taken
        tapMarker("C002");
        StandIn.waitForRequest("app/appCarInfo", 2);
        assertEquals("沪A10002", text(R.id.tv_carInfo_plateNo));
        assertTrue(a.findViewById(R.id.btn_confirm).performClick());
        StandIn.waitForRequest("app/appCarKeyGet", 1);
        assertEquals("C002", s.db.find("rentOrders", "custName", PHONE).get("carNo").getAsString());
        ShadowActivity.IntentForResult r = nextForResult(CarKeyActivity.class);
        assertEquals(100, r.requestCode);
        assertEquals("C002", r.intent.getStringExtra("carNo"));
    }

    /** MainActivity_Car: the cars (and the upgrade check on the first load), a car's panel, take key. */
    @Test
    public void carScreenShowsCarsACarsPanelAndTakesItsKey() {
        mayRent();
        start(MainActivity_Car.class);
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        assertEquals(List.of("C001", "C002", "C003"), snippets());
        // the upgrade check asks for storage first
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);

        tapMarker("C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        StandIn.waitUntil(() -> text(R.id.minute).startsWith("步行"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_down_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_details_ll).getVisibility());
        assertEquals("沪A10001", text(R.id.car_plate));
        assertEquals("两厢5座 / 自动挡", text(R.id.car_type));
        assertEquals("20.00元/小时", text(R.id.price_hour));
        assertEquals("31.231800,121.475200", text(R.id.adress));
        assertEquals("距离211米", text(R.id.distance));

        assertTrue(a.findViewById(R.id.take_key).performClick());
        StandIn.waitForRequest("app/appCarKeyGet", 1);
        ShadowActivity.IntentForResult r = nextForResult(CarKeyActivity.class);
        assertEquals(100, r.requestCode);
        assertEquals("C001", r.intent.getStringExtra("carNo"));
        assertEquals("C001", s.db.find("rentOrders", "custName", PHONE).get("carNo").getAsString());
    }

    /** MainActivity_Car while a car is in use: the trip panel, refreshed every 15 s. */
    @Test
    public void carScreenPollsTheCarInUseEvery15Seconds() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        start(MainActivity_Car.class);
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_useinfo_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.take_key_return).getVisibility());
        assertEquals("0分钟", text(R.id.car_use_time));
        idle(14000);
        assertEquals(1, asked("app/appCarInfo"));
        idle(1500);
        StandIn.waitForRequest("app/appCarInfo", 2);
        idle(15500);
        StandIn.waitForRequest("app/appCarInfo", 3);
    }

    /** MainActivity_Car: the key screen's result 300 (door opened) shows the trip panel and its poll. */
    @Test
    public void carScreenShowsTheTripOnceTheKeyScreenOpenedTheDoor() {
        start(MainActivity_Car.class);
        StandIn.waitForRequest("app/appIndexInfo", 1);
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        Intent key = new Intent(a, CarKeyActivity.class);
        a.startActivityForResult(key, 100);
        shadowOf(a).receiveResult(key, 300, new Intent().putExtra("isOpenDoor", true)
                .putExtra("carNo", "C003").putExtra("orderId", "R9").putExtra("plateNo", "沪A10003"));
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_useinfo_ll).getVisibility());
    }

    /** MainActivity_Car's pay dialog leads to the settlement of the unpaid order's kind. */
    @Test
    public void carScreenUnpaidOrdersOpenTheirSettlement() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'unpaid'}");
        start(MainActivity_Car.class);
        StandIn.waitForRequest("app/appIndexInfo", 1);
        assertTrue(snippets().isEmpty());
        tapPay();
        assertEquals("R9", next(CarRentalSettlementActivity.class).getStringExtra("orderId"));

        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "paid");
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'ended'}");
        add("orders", "{orderId:'K9',custName:'" + PHONE + "',orderType:'10007',actualFee:5,paid:false}");
        assertTrue(a.findViewById(R.id.iv_right_operate).performClick());
        idle(60);
        StandIn.waitForRequest("app/appIndexInfo", 2);
        tapPay();
        Intent i = next(ParkOrderActivity.class);
        assertEquals("K9", i.getStringExtra("orderId"));
        assertEquals("P01-1", i.getStringExtra("parkNo"));

        s.db.find("orders", "orderId", "K9").addProperty("paid", true);
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010101',state:'finished'}");
        idle(600);
        assertTrue(a.findViewById(R.id.iv_right_operate).performClick());
        idle(60);
        StandIn.waitForRequest("app/appIndexInfo", 3);
        tapPay();
        i = next(ChonDianFeiYongActivity.class);
        assertEquals("CD9", i.getStringExtra("orderId"));
        assertEquals("EG010101", i.getStringExtra("egCode"));
    }
}
