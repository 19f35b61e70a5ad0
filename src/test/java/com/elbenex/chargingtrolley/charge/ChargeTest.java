/*
 * Robolectric tests of the charging screens against a BackendServer. Each test builds only the
 * activity it needs with Robolectric.buildActivity and an Intent that carries esCode, egCode or
 * orderId. It then polls with StandIn.waitUntil until the views loaded from the network appear.
 * Server replies are steered by editing gun and chargeOrders records in s.db, or by posting
 * app/appChargeStart and app/appChargeOver directly. The static App.appKey and App.userToken are
 * shared between screens and are cleared before each test. The helpers choose, gun and battery
 * open the pile chooser, look up a gun record and read the battery image.
 */
package com.elbenex.chargingtrolley.charge;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.waitForToast;
import static com.elbenex.chargingtrolley.support.StandIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.ChonDianFeiYongActivity;
import com.elbenex.chargingtrolley.activity.ChonDianShuoMingActiviy;
import com.elbenex.chargingtrolley.activity.ChonDianZhongActivity;
import com.elbenex.chargingtrolley.activity.ChonDianZuangDetailMsg;
import com.elbenex.chargingtrolley.activity.ChooseChonDianZhuangActivity;
import com.elbenex.chargingtrolley.activity.ChoosePayMethodActivity;
import com.elbenex.chargingtrolley.activity.DianOrParingCouponActivity;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The charging jobs: choose a pile, plug in, start, follow and stop charging, pay the fee. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
    private BackendServer s;

    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
        // These statics are not cleared when activities are rebuilt, so without this reset a value
        // left by an earlier test could satisfy the checks on them.
        App.appKey = null; // the gun and the order the charging screens carry between them
        App.userToken = null;
    }

    @Test
    public void choosePileListsTheStationsGuns() {
        // Marking EG010201 charging makes it row 2 of ES01's three guns. That row shows 充电中 and
        // refuses a tap with a toast, while free row 0 shows 立即充电 and its button opens the plug-in
        // dialog.
        gun("EG010201").addProperty("state", "charging");
        ChooseChonDianZhuangActivity a = choose("ES01");
        ListView list = a.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("EG010201", text(row, R.id.eg_code_view));
        assertEquals("充电中", text(row, R.id.charge_button));

        list.performItemClick(row, 2, 0);
        assertEquals("充电桩已被用", ShadowToast.getTextOfLatestToast());
        View free = list.getAdapter().getView(0, null, list);
        assertEquals("立即充电", text(free, R.id.charge_button));
        free.findViewById(R.id.charge_button).performClick();
        assertEquals("请在充电桩附近插抢", dialogText());
    }

    @Test
    public void checkPluggedInOpensTheOneGunOrSaysNoneIs() {
        // ES02 has no plugged gun at first, so the already button only toasts. Once EG020101 is
        // plugged, the single match opens the detail screen directly with its egCode and no
        // picker.
        ChooseChonDianZhuangActivity a = choose("ES02");
        a.findViewById(R.id.already).performClick();
        waitForToast("未检测到已插枪的充电枪，请插枪后重试");
        assertNull(shadowOf(a).getNextStartedActivity());

        gun("EG020101").addProperty("plugged", "1");
        a.findViewById(R.id.already).performClick();
        Intent next = nextStarted(a, ChonDianZuangDetailMsg.class);
        assertEquals("EG020101", next.getStringExtra("egCode"));
    }

    @Test
    public void alreadyPluggedListPicksAGun() {
        // ES01 gives two plugged guns, so the already button shows a picker dialog listing them,
        // each with its start energy; ok without a selection only toasts.
        ChooseChonDianZhuangActivity a = choose("ES01");
        a.findViewById(R.id.already).performClick();
        StandIn.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_item) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView guns = picker.findViewById(R.id.lv_item);
        assertEquals(2, guns.getAdapter().getCount());
        View second = guns.getAdapter().getView(1, null, guns);
        assertEquals("EG010102", text(second, R.id.text_list_item));
        assertEquals("62", text(second, R.id.start_energy_view));

        picker.findViewById(R.id.ok).performClick();
        assertEquals("请选择充电枪", ShadowToast.getTextOfLatestToast());
        guns.performItemClick(second, 1, 0);
        picker.findViewById(R.id.ok).performClick();
        Intent next = nextStarted(a, ChonDianZuangDetailMsg.class);
        assertEquals("EG010102", next.getStringExtra("egCode"));
        assertEquals("ES01", next.getStringExtra("esCode"));

        // Opened again, the picker asks for a new choice.
        a.findViewById(R.id.already).performClick();
        // The wait needs a different, showing dialog with its list, so it does not pick up the old
        // picker. The toast reset makes the next assert see only the toast from this second ok.
        StandIn.waitUntil(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_item) != null);
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("请选择充电枪", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instructionsThenGunDetailsThenStartCharging() {
        Intent in = new Intent().putExtra("egCode", "EG010201").putExtra("esCode", "ES01");
        // The instructions screen's sy button checks the plug state. With the gun unplugged it
        // shows an error dialog with a retry button, and no screen opens until the gun record is
        // plugged and retry is tapped.
        ChonDianShuoMingActiviy how = Robolectric.buildActivity(ChonDianShuoMingActiviy.class, in).setup().get();
        how.findViewById(R.id.sy).performClick();
        StandIn.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_choice1) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("未检测到插枪，请插好充电枪后重试", text(error, R.id.tv_dialog_content));
        assertNull(shadowOf(how).getNextStartedActivity());

        gun("EG010201").addProperty("plugged", "1");
        gun("EG010201").addProperty("startEnergy", "48");
        tapDialogButton(R.id.rv_choice1);
        Intent next = nextStarted(how, ChonDianZuangDetailMsg.class);

        ChonDianZuangDetailMsg detail = Robolectric.buildActivity(ChonDianZuangDetailMsg.class, next).setup().get();
        // show turns visible once the gun details arrive. Number, type, energy 48 and address come
        // from the gun and its station in s.db.
        StandIn.waitUntil(() -> detail.findViewById(R.id.show).getVisibility() == View.VISIBLE);
        assertEquals("EP0102", text(detail, R.id.num));
        assertEquals("匀速充电桩", text(detail, R.id.fastornor));
        assertEquals("48", text(detail, R.id.dianliang));
        assertEquals("1 People's Ave", text(detail, R.id.address));

        // ok starts charging: it opens ChonDianZhongActivity, puts the gun code in App.appKey, and
        // the server marks the gun charging.
        detail.findViewById(R.id.ok).performClick();
        nextStarted(detail, ChonDianZhongActivity.class);
        assertEquals("EG010201", App.appKey);
        assertEquals("charging", gun("EG010201").get("state").getAsString());
    }

    @Test
    public void chargingShowsTheGrowingSessionAndStops() {
        // The session is started through the API and appKey is set by hand, since the detail
        // screen that does both is skipped here.
        post("app/appChargeStart", "custName", PHONE, "egCode", "EG010101");
        App.appKey = "EG010101";
        ChonDianZhongActivity a = Robolectric.buildActivity(ChonDianZhongActivity.class,
                new Intent().putExtra("egCode", "EG010101")).setup().get();
        StandIn.waitUntil(() -> a.findViewById(R.id.show).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.title_bar).getVisibility()); // its own header only
        assertEquals("35", text(a, R.id.dianliang));
        assertEquals("0.00", text(a, R.id.money));
        // The battery image is checked by the resource id it was created from, once at the start
        // and again after the session grows.
        assertEquals(2130903104, battery(a));

        JsonObject session = s.db.find("chargeOrders", "egCode", "EG010101");
        // Moving startMillis back 30 minutes ages the session. The iv_right refresh then reloads
        // it, and the fee goes from 0.00 to 36.00.
        session.addProperty("startMillis", session.get("startMillis").getAsLong() - 30 * 60000);
        a.findViewById(R.id.iv_right).performClick();
        StandIn.waitUntil(() -> "36.00".equals(text(a, R.id.money)));
        assertEquals(2130903106, battery(a));

        // Stopping opens the fee screen with the session's orderId, stores that id in
        // App.userToken, finishes the session and frees the gun.
        a.findViewById(R.id.stop).performClick();
        Intent next = nextStarted(a, ChonDianFeiYongActivity.class);
        String orderId = session.get("orderId").getAsString();
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertEquals(orderId, App.userToken);
        assertEquals("finished", session.get("state").getAsString());
        assertEquals("free", gun("EG010101").get("state").getAsString());
    }

    @Test
    public void feeTakesTheChosenCouponThenGoesToPay() {
        post("app/appChargeStart", "custName", PHONE, "egCode", "EG010101");
        JsonObject order = s.db.find("chargeOrders", "egCode", "EG010101");
        // A session aged 30 minutes and then stopped gives the fee screen a total of 60.00, an
        // energy fee of 30.00 and two usable coupons.
        order.addProperty("startMillis", order.get("startMillis").getAsLong() - 30 * 60000);
        post("app/appChargeOver", "custName", PHONE, "egCode", "EG010101");

        String orderId = order.get("orderId").getAsString();
        ActivityController<ChonDianFeiYongActivity> c = Robolectric.buildActivity(ChonDianFeiYongActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("egCode", "EG010101")).setup();
        ChonDianFeiYongActivity a = c.get();
        StandIn.waitUntil(() -> "60.00".equals(text(a, R.id.money)));
        assertEquals("30.00", text(a, R.id.chargingfee_dianliang));
        assertEquals("2张可用", text(a, R.id.text_dian_juan));

        a.findViewById(R.id.dian_youhui).performClick();
        Intent toCoupons = nextStarted(a, DianOrParingCouponActivity.class);
        assertEquals("electric", toCoupons.getStringExtra("type"));
        // The activity is paused, stopped and restarted, as on return from the coupon screen,
        // before the result arrives. resume then reloads the fee: CP03 takes 8.00 off, so 60.00 -
        // 8.00 = 52.00.
        c.pause().stop().restart();
        shadowOf(a).receiveResult(toCoupons, 20, new Intent().putExtra("driveCoupons", "CP03"));
        c.resume();
        StandIn.waitUntil(() -> "52.00".equals(text(a, R.id.money)));
        assertEquals("2张可用\n-8.00元", text(a, R.id.text_dian_juan));

        // Pay opens the payment method screen with type 10006, the discounted money and the
        // orderId. The server stores 52.00 as the order amount.
        a.findViewById(R.id.pay).performClick();
        Intent toPay = nextStarted(a, ChoosePayMethodActivity.class);
        assertEquals("10006", toPay.getStringExtra("type"));
        assertEquals("52.00", toPay.getStringExtra("money"));
        assertEquals(orderId, toPay.getStringExtra("orderId"));
        assertEquals("52.00", order.get("amount").getAsString());
    }

    private ChooseChonDianZhuangActivity choose(String esCode) {
        ChooseChonDianZhuangActivity a = Robolectric.buildActivity(ChooseChonDianZhuangActivity.class,
                new Intent().putExtra("esCode", esCode)).setup().get();
        // Either sign counts as loaded, because a station's reply may set a list adapter or show
        // the empty layout instead.
        StandIn.waitUntil(() -> ((ListView) a.findViewById(R.id.listview)).getAdapter() != null
                || a.findViewById(R.id.llayout_empty).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The stand-in's record of a gun. */
    private JsonObject gun(String egCode) {
        // Walks stations, then piles, then guns, and returns the first gun whose egCode matches.
        // An unknown code fails the test with that code as the message.
        for (JsonElement st : s.db.list("stations"))
            for (JsonElement p : st.getAsJsonObject().getAsJsonArray("piles"))
                for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns"))
                    if (egCode.equals(g.getAsJsonObject().get("egCode").getAsString())) return g.getAsJsonObject();
        throw new AssertionError(egCode);
    }

    private static int battery(Activity a) {
        // Finds the ImageView by its numeric id and returns the resource id its drawable was
        // created from.
        return shadowOf(((ImageView) a.findViewById(2131624172)).getDrawable()).getCreatedFromResId();
    }
}
