/*
 * Drives two map screens under Robolectric against the backend that setUp starts after saving a
 * login, and checks what they show and which screen they start next. Each test first edits the
 * backend's db (the user's fields, rent, parking and charge orders, car states). It then starts
 * the activity at the map centre, waits until a backend path has been answered a given number of
 * times, and reads views by id. The fields s and a hold the backend and the screen for the current
 * test. Data seeded before the start is what the first load sees, and keyScreenOpenedTheDoor needs
 * a to be set first.
 */
package com.elbenex.chargingtrolley.rest;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.idle;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStartedForResult;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.StandIn.add;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.AuthenticationMessageActicity;
import com.elbenex.chargingtrolley.activity.CarKeyActivity;
import com.elbenex.chargingtrolley.activity.CarRentalSettlementActivity;
import com.elbenex.chargingtrolley.activity.ChonDianFeiYongActivity;
import com.elbenex.chargingtrolley.activity.MainActivity_2;
import com.elbenex.chargingtrolley.activity.MainActivity_Car;
import com.elbenex.chargingtrolley.activity.ParkOrderActivity;
import com.elbenex.chargingtrolley.main.MapHost;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.BackendServer;

/** The two earlier map screens nothing starts, MainActivity_2 (car card) and MainActivity_Car, started by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class MainVariantsTest {
    /**
     * The backend for the current test; its db is edited directly to set up a case and read
     * afterwards to check what a request wrote.
     */
    private BackendServer s;
    /**
     * The screen under test, assigned by each test before keyScreenOpenedTheDoor or the asserts
     * use it.
     */
    private Activity a;

    /**
     * Runs before every test: the backend from StandIn.start, then the saved login the screens
     * read when they start.
     */
    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
    }

    /** The user may take a car: verified, deposit paid, return station chosen. */
    private void mayRent() {
        // The seeded user's record; the test that skips mayRent gets the verification screen from
        // the key button instead of the key screen.
        JsonObject u = s.db.user(PHONE);
        u.addProperty("verified", "2");
        u.addProperty("deposit", 1000);
        u.addProperty("returnEsCode", "ES01");
    }

    /** MainActivity_2: the cars, a car's card (rebound when another car is tapped), take key from the card. */
    @Test
    public void screen2ShowsCarsACarsCardAndTakesItsKey() {
        mayRent();
        a = MapHost.startAtCentre(MainActivity_2.class);
        // The count is cumulative: 1 waits for the first status answer, so the car markers have
        // been placed before they are read.
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        // One marker per seeded car, identified by its snippet, in this order.
        assertEquals(List.of("C001", "C002", "C003"), MapHost.snippets(a));

        MapHost.tapMarker(a, "C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        // The walking line is filled after the card's other text, so this waits for it; the null
        // check covers the card not being inflated yet.
        StandIn.waitUntil(() -> a.findViewById(R.id.tv_extend_text) != null && text(a, R.id.tv_extend_text).startsWith("步行"));
        assertEquals("沪A10001", text(a, R.id.tv_carInfo_plateNo));
        assertEquals("EV Compact", text(a, R.id.tv_carInfo_name));
        assertEquals("两厢5座 / 自动挡", text(a, R.id.tv_carInfo_carSpec));
        assertEquals("86%", text(a, R.id.tv_carInfo_residualEnergy));
        assertEquals("150.00元/天", text(a, R.id.tv_dayFee));
        assertEquals("31.231800,121.475200", text(a, R.id.tv_title));
        assertEquals("距离211米", text(a, R.id.tv_text));
        assertEquals("步行2分钟", text(a, R.id.tv_extend_text));

        // another car while the card is open: the same card shows it, and its key is the one taken
        MapHost.tapMarker(a, "C002");
        // The second tap makes the second appCarInfo request, so the count here is 2.
        StandIn.waitForRequest("app/appCarInfo", 2);
        assertEquals("沪A10002", text(a, R.id.tv_carInfo_plateNo));
        // performClick returns true only when a click listener is set, so this also checks the
        // button is wired.
        assertTrue(a.findViewById(R.id.btn_confirm).performClick());
        StandIn.waitForRequest("app/appCarKeyGet", 1);
        // The rent order holds the car shown last, C002, not the first one tapped.
        assertEquals("C002", s.db.find("rentOrders", "custName", PHONE).get("carNo").getAsString());
        ShadowActivity.IntentForResult r = nextStartedForResult(a, CarKeyActivity.class);
        // The same request code that keyScreenOpenedTheDoor answers with result 300.
        assertEquals(100, r.requestCode);
        assertEquals("C002", r.intent.getStringExtra("carNo"));
    }

    /** MainActivity_2: take key for a user not verified yet opens the verification screen. */
    @Test
    public void screen2SendsAnUnverifiedUserToVerify() {
        // No mayRent here, so the user keeps the seed's record.
        a = MapHost.startAtCentre(MainActivity_2.class);
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        MapHost.tapMarker(a, "C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertTrue(a.findViewById(R.id.btn_confirm).performClick());
        StandIn.waitForRequest("app/appCarKeyGet", 1);
        assertEquals("10001", nextStarted(a, AuthenticationMessageActicity.class).getStringExtra("NoAuthen"));
    }

    /** MainActivity_2: the key screen's result 300 (door opened) with no car card open shows the trip's card. */
    @Test
    public void screen2ShowsTheTripOnceTheKeyScreenOpenedTheDoor() {
        a = MapHost.startAtCentre(MainActivity_2.class);
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        // No marker was tapped, so no car card is open when the result arrives.
        keyScreenOpenedTheDoor();
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals("使用中...", text(a, R.id.tv_one));
        assertEquals("沪A10003", text(a, R.id.tv_carInfo_plateNo));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_return_car).getVisibility());
        // No time has passed on the looper clock since the result, hence zero minutes.
        assertEquals("0分钟", text(a, R.id.tv_travelInfo_driveTime));
    }

    /** MainActivity_Car: the cars (and the upgrade check on the first load), a car's panel, take key. */
    @Test
    public void carScreenShowsCarsACarsPanelAndTakesItsKey() {
        mayRent();
        a = MapHost.startAtCentre(MainActivity_Car.class);
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        assertEquals(List.of("C001", "C002", "C003"), MapHost.snippets(a));
        // the upgrade check asks for storage first
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);

        MapHost.tapMarker(a, "C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
        // The panel's minute view is always present here, so no null check is needed, unlike
        // screen 2's card.
        StandIn.waitUntil(() -> text(a, R.id.minute).startsWith("步行"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_down_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_details_ll).getVisibility());
        assertEquals("沪A10001", text(a, R.id.car_plate));
        assertEquals("两厢5座 / 自动挡", text(a, R.id.car_type));
        // For the same car this screen shows the hourly price where screen 2 shows the daily fee.
        assertEquals("20.00元/小时", text(a, R.id.price_hour));
        assertEquals("31.231800,121.475200", text(a, R.id.adress));
        assertEquals("距离211米", text(a, R.id.distance));

        assertTrue(a.findViewById(R.id.take_key).performClick());
        StandIn.waitForRequest("app/appCarKeyGet", 1);
        ShadowActivity.IntentForResult r = nextStartedForResult(a, CarKeyActivity.class);
        assertEquals(100, r.requestCode);
        assertEquals("C001", r.intent.getStringExtra("carNo"));
        assertEquals("C001", s.db.find("rentOrders", "custName", PHONE).get("carNo").getAsString());
    }

    /** MainActivity_Car while a car is in use: the trip panel, refreshed every 15 s. */
    @Test
    public void carScreenPollsTheCarInUseEvery15Seconds() {
        // The order and the car's state are both set before the start, so the first load already
        // finds a car in use.
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        a = MapHost.startAtCentre(MainActivity_Car.class);
        // With a car in use the first appCarInfo answer is the trip load, so no status wait comes
        // first.
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_useinfo_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.take_key_return).getVisibility());
        assertEquals("0分钟", text(a, R.id.car_use_time));
        // At 14000 ms the 15 s interval has not elapsed, so only the first answer exists.
        idle(14000);
        assertEquals(1, StandIn.answered("app/appCarInfo"));
        // 14000 + 1500 = 15500 ms passes the first 15 s mark, giving the second request.
        idle(1500);
        StandIn.waitForRequest("app/appCarInfo", 2);
        // Another 15500 ms brings the clock to 31000, past the 30 s mark, giving the third.
        idle(15500);
        StandIn.waitForRequest("app/appCarInfo", 3);
    }

    /** MainActivity_Car draws the track of the car in use. */
    @Test
    public void carScreenDrawsTheTripOfTheCarInUse() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse',"
                + "track:[{lat:'31.2304',lng:'121.4737'},{lat:'31.24',lng:'121.4752'}]}");
        s.db.find("cars", "carNo", "C003").addProperty("state", "inuse");
        a = MapHost.startAtCentre(MainActivity_Car.class);
        StandIn.waitForRequest("app/appCarInfo", 1);
        // The track is the last polyline in the list, since other lines may be drawn before it.
        List<Polyline> lines = MapHost.field(a, "allPolyLines");
        // Both seeded track points, in order, with the given latitude and longitude.
        assertEquals("[lat/lng: (31.2304,121.4737), lat/lng: (31.24,121.4752)]",
                lines.get(lines.size() - 1).getPoints().toString());
    }

    /** MainActivity_Car: the key screen's result 300 (door opened) shows the trip panel and its poll. */
    @Test
    public void carScreenShowsTheTripOnceTheKeyScreenOpenedTheDoor() {
        a = MapHost.startAtCentre(MainActivity_Car.class);
        // The first index answer is the point to wait for before the key result is fed in.
        StandIn.waitForRequest("app/appIndexInfo", 1);
        keyScreenOpenedTheDoor();
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_useinfo_ll).getVisibility());
    }

    /** MainActivity_Car's pay dialog leads to the settlement of the unpaid order's kind. */
    @Test
    public void carScreenUnpaidOrdersOpenTheirSettlement() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'unpaid'}");
        a = MapHost.startAtCentre(MainActivity_Car.class);
        StandIn.waitForRequest("app/appIndexInfo", 1);
        // With an unpaid order no car markers are placed.
        assertTrue(MapHost.snippets(a).isEmpty());
        // The dialog's OK button is a ripple button, so the tap also runs the looper for the
        // ripple's delay.
        tapDialogButton(R.id.rv_ok);
        assertEquals("R9", nextStarted(a, CarRentalSettlementActivity.class).getStringExtra("orderId"));

        // R9 is marked paid so the next index load finds the ended parking K9 and its unpaid order
        // instead.
        s.db.find("rentOrders", "orderId", "R9").addProperty("status", "paid");
        add("parkings", "{orderId:'K9',custName:'" + PHONE + "',parkNo:'P01-1',plateId:'PL01',state:'ended'}");
        add("orders", "{orderId:'K9',custName:'" + PHONE + "',orderType:'10007',actualFee:5,paid:false}");
        // The top-right button reloads the index; the 60 ms idle lets that request go out before
        // the count of 2 is awaited.
        assertTrue(a.findViewById(R.id.iv_right_operate).performClick());
        idle(60);
        StandIn.waitForRequest("app/appIndexInfo", 2);
        tapDialogButton(R.id.rv_ok);
        // A parking order opens ParkOrderActivity with the order id and the parking space.
        Intent i = nextStarted(a, ParkOrderActivity.class);
        assertEquals("K9", i.getStringExtra("orderId"));
        assertEquals("P01-1", i.getStringExtra("parkNo"));

        // K9 is marked paid so the third load finds charge order CD9.
        s.db.find("orders", "orderId", "K9").addProperty("paid", true);
        add("chargeOrders", "{orderId:'CD9',custName:'" + PHONE + "',egCode:'EG010101',state:'finished'}");
        idle(600);
        assertTrue(a.findViewById(R.id.iv_right_operate).performClick());
        idle(60);
        StandIn.waitForRequest("app/appIndexInfo", 3);
        tapDialogButton(R.id.rv_ok);
        // A charge order opens ChonDianFeiYongActivity with its order id and egCode.
        i = nextStarted(a, ChonDianFeiYongActivity.class);
        assertEquals("CD9", i.getStringExtra("orderId"));
        assertEquals("EG010101", i.getStringExtra("egCode"));
    }

    /** Order R9 puts C003 in use, and the key screen started for request 100 answers 300 with its door open. */
    private void keyScreenOpenedTheDoor() {
        add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'inuse'}");
        // The same Intent object is handed to receiveResult, which pairs the result with this
        // request.
        Intent key = new Intent(a, CarKeyActivity.class);
        a.startActivityForResult(key, 100);
        // Result code 300 with these extras; the screen tests read plate 沪A10003 from here.
        shadowOf(a).receiveResult(key, 300, new Intent().putExtra("isOpenDoor", true)
                .putExtra("carNo", "C003").putExtra("orderId", "R9").putExtra("plateNo", "沪A10003"));
    }
}
