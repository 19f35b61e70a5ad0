/*
 * Robolectric tests of the take-key button on the main map screen, run against a BackendServer
 * whose db the tests read and change directly. setUp logs in, gives the user verified "2", deposit
 * 500 and return station ES01, opens MainActivity, and taps marker C001 so that every test starts
 * with that car's panel shown. Each tap of take_key sends app/appCarKeyGet, and the test waits for
 * the request count held in takes before it checks the screen or toast that followed. Between taps
 * the tests change the user record, which changes the server's answer.
 */
package com.elbenex.chargingtrolley.car;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStartedForResult;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.AuthenticationMessageActicity;
import com.elbenex.chargingtrolley.activity.CarKeyActivity;
import com.elbenex.chargingtrolley.activity.CarRentalSettlementActivity;
import com.elbenex.chargingtrolley.activity.DepositPaymentActivity;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.activity.ReturnCarAdressActivity;
import com.elbenex.chargingtrolley.main.MapHost;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.Db;

/** Taking a car's key from the main screen ("拿钥匙", app/appCarKeyGet) and its branches. */
@RunWith(RobolectricTestRunner.class)
public class TakeKeyTest {
    /**
     * Started fresh in setUp; the tests read car records from s.db to confirm what the server did
     * with C001.
     */
    private BackendServer s;
    private MainActivity a;
    private JsonObject user;
    /**
     * Running total of app/appCarKeyGet requests in this test. waitForRequest is given this total,
     * so every tap must raise it by exactly one, as take and the hand-counted tap further down
     * both do.
     */
    private int takes;

    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
        user = s.db.user(PHONE);
        // These three values together let the key be handed out; the second test breaks them one
        // at a time to reach each refusal.
        user.addProperty("verified", "2");
        user.addProperty("deposit", 500);
        user.addProperty("returnEsCode", "ES01");
        a = MapHost.startAtCentre(MainActivity.class);
        // Waiting for the status request lets the screen finish its start-up call before the
        // marker tap loads car info.
        StandIn.waitForRequest("app/newAppDetectCustStatus", 1);
        MapHost.tapMarker(a, "C001");
        StandIn.waitForRequest("app/appCarInfo", 1);
    }

    @Test
    public void withAReturnStationTheKeyOpensAndTheCarInUseComesBack() {
        a.findViewById(R.id.take_key).performClick();
        // With no return station chosen, the tap first shows a dialog whose rv_ok opens
        // ReturnCarAdressActivity for result with request code 200; result 600 carrying esName
        // fills tv_return_address.
        tapDialogButton(R.id.rv_ok);
        ShadowActivity.IntentForResult pick = nextStartedForResult(a, ReturnCarAdressActivity.class);
        assertEquals(200, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, 600, new Intent().putExtra("esName", "People's Square Charging"));
        assertEquals("People's Square Charging", text(a, R.id.tv_return_address));

        Intent key = take(CarKeyActivity.class);
        assertEquals("C001", key.getStringExtra("carNo"));
        // The car moving to reserved shows that the server took C001 when it handed out the key.
        assertEquals("reserved", Db.s(s.db.find("cars", "carNo", "C001"), "state"));

        // Result 300 with isOpenDoor true switches the panel to the in-use row, which shows the
        // plate number from the result.
        shadowOf(a).receiveResult(key, 300, new Intent().putExtra("carNo", "C001").putExtra("isOpenDoor", true)
                .putExtra("orderId", "R1001").putExtra("plateNo", "沪A10001"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mine_ll2).getVisibility());
        assertEquals("使用中...", text(a, R.id.tv_one));
        assertEquals("沪A10001", text(a, R.id.tv_two));
    }

    @Test
    public void theServerSendsTheUserToVerifyPayTheDepositSettleOrPickAStation() {
        ((TextView) a.findViewById(R.id.tv_return_address)).setText("People's Square Charging");
        // verified "0" makes the server answer code 10001, which reaches
        // AuthenticationMessageActicity as the NoAuthen extra.
        user.addProperty("verified", "0");
        assertEquals("10001", take(AuthenticationMessageActicity.class).getStringExtra("NoAuthen"));

        user.addProperty("verified", "2");
        user.addProperty("deposit", 0);
        assertEquals("10002", take(DepositPaymentActivity.class).getStringExtra("NoDeposit"));

        user.addProperty("deposit", 500);
        user.remove("returnEsCode");
        // A missing returnEsCode gives only a toast and opens no screen, so this tap is counted by
        // hand rather than through take.
        a.findViewById(R.id.take_key).performClick();
        StandIn.waitForRequest("app/appCarKeyGet", ++takes);
        assertEquals("请先选择还车点", ShadowToast.getTextOfLatestToast());

        user.addProperty("returnEsCode", "ES01");
        // An unpaid rent order on another car, C003, is enough for the server to send the user to
        // settlement with code 10003 and that order's id, and C001 stays free.
        StandIn.add("rentOrders", "{orderId:'R9',custName:'" + PHONE + "',carNo:'C003',status:'unpaid'}");
        Intent settle = take(CarRentalSettlementActivity.class);
        assertEquals("10003", settle.getStringExtra("NoPayOrder"));
        assertEquals("R9", settle.getStringExtra("orderId"));
        assertEquals("free", Db.s(s.db.find("cars", "carNo", "C001"), "state"));
    }

    @Test
    public void aPendingDepositRefundIsNamedAndNoCarTaken() {
        ((TextView) a.findViewById(R.id.tv_return_address)).setText("People's Square Charging");
        // A refund request filed through app/refund before the tap blocks the key, and C001 is
        // left free.
        StandIn.post("app/refund", "custName", PHONE, "cardNumber", "6222020000001234", "cardAddress", "ICBC");
        a.findViewById(R.id.take_key).performClick();
        StandIn.waitForRequest("app/appCarKeyGet", 1);
        assertEquals("押金退款审核中，暂不能用车", ShadowToast.getTextOfLatestToast());
        assertEquals("free", Db.s(s.db.find("cars", "carNo", "C001"), "state"));
    }

    /** Taps 拿钥匙 and returns the screen it opened, which must be the one given. */
    private Intent take(Class<?> screen) {
        // Each call counts one more request, so take can be used again in the same test for the
        // next branch.
        a.findViewById(R.id.take_key).performClick();
        StandIn.waitForRequest("app/appCarKeyGet", ++takes);
        return nextStarted(a, screen);
    }
}
