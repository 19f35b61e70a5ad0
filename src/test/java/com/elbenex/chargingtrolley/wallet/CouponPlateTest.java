/*
 * Drives the coupon and car-plate screens under Robolectric against the local backend that StandIn
 * starts and resets before each test. Each test checks both the screen's views and the backend's
 * records. A test builds one activity, then taps, drags or clicks list rows. It waits with
 * StandIn.waitForRequest, using a running count per path, so assertions run only after the app's
 * callbacks have reached the main looper. Seeded coupons (CP01 to CP03) and two plates come from
 * the reset. Tests add orders or records to the backend's lists directly when a screen needs state
 * that another screen would have left.
 */
package com.elbenex.chargingtrolley.wallet;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.AddCarPlateActivity;
import com.elbenex.chargingtrolley.activity.CarCouponActivity;
import com.elbenex.chargingtrolley.activity.CarCouponActivity1;
import com.elbenex.chargingtrolley.activity.DianOrParingCouponActivity;
import com.elbenex.chargingtrolley.activity.MyCouponActivity;
import com.elbenex.chargingtrolley.activity.PlateNumChooseActivity;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Coupons (my coupons, choosing them for an order) and car plates (add, choose, delete). */
@RunWith(RobolectricTestRunner.class)
public class CouponPlateTest {
    /**
     * Handle to the backend whose db the tests read and seed. It is reassigned in setUp, and
     * StandIn.start resets the backend's data each time, so no test sees another test's records.
     */
    private BackendServer s;

    @Before
    public void setUp() {
        // Starting the backend comes first because it points URLs.BASE at the freshly reset
        // server; every request after that, including any made while logging in, goes there.
        s = StandIn.start();
        ScreenSteps.logIn();
    }

    /**
     * Builds the row anew through getView with no recycled view, so it works for rows that are not
     * laid out on screen. It then reads one view's text by id through ScreenSteps.text.
     */
    private static String rowText(ListAdapter adapter, ListView list, int position, int id) {
        return text(adapter.getView(position, null, list), id);
    }

    /**
     * Like rowText, inflates the row fresh from the adapter, so the check box reflects the
     * adapter's data at the time of the call rather than a view drawn earlier.
     */
    private static boolean ticked(ListAdapter adapter, ListView list, int position) {
        return ((CheckBox) adapter.getView(position, null, list).findViewById(R.id.cb_coupon_list_item)).isChecked();
    }

    /** Taps a row of a list shown on screen. */
    private static void tapRow(ListView list, int position) {
        // Takes the row from getChildAt, so the position must be a row already laid out as a child
        // of the list. Child index matches adapter position only while the list is scrolled to its
        // top. The position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Drags a picker wheel up by the given number of rows. */
    private static void drag(View wheel, int rows) {
        // The drag treats one row as 40 dp and converts it to pixels by the display density. For
        // example, at density 1.0, dragging 3 rows moves the pointer from y=300 to y=180.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one downTime t, with event times 10 ms apart, so they form one
        // gesture. x stays at 10, so only vertical movement is sent.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 - rows * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 - rows * step, 0));
    }

    private JsonObject coupon(String id) {
        return s.db.find("coupons", "couponId", id);
    }

    @Test
    public void myCouponsByState() {
        // setup() runs the activity from create through resume, so its first coupon request is
        // already sent when the wait below starts.
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        PullToRefreshListView lv = a.findViewById(R.id.lv_coupon);
        ListView list = lv.getRefreshableView();
        // answered counts every call to the path since the reset, so each later tab switch or
        // refresh raises the expected count by one: 1, 2, 3, then 4.
        StandIn.waitForRequest("app/couponInfo", 1);
        // The first tab lists four seeded coupons; row 0 shows an amount of 10 and a validity
        // range built from its two dates.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("10元", rowText(list.getAdapter(), list, 0, R.id.text_coupon_amount));
        assertEquals("2026-01-01--2027-01-01", rowText(list.getAdapter(), list, 0, R.id.text_coupon_validity));

        // Tab 2 sends a new couponInfo request. Its one row, worth 20, is drawn with the
        // used-status icon visible.
        a.findViewById(R.id.tab_2).performClick();
        StandIn.waitForRequest("app/couponInfo", 2);
        assertEquals(1, list.getAdapter().getCount());
        View used = list.getAdapter().getView(0, null, list);
        assertEquals("20元", rowText(list.getAdapter(), list, 0, R.id.text_coupon_amount));
        assertEquals(View.VISIBLE, used.findViewById(R.id.icon_used_status).getVisibility());

        a.findViewById(R.id.tab_3).performClick();
        StandIn.waitForRequest("app/couponInfo", 3);
        assertEquals("停车抵用券", rowText(list.getAdapter(), list, 0, R.id.text_coupon_name));
        // Calls the pull-down listener directly. This re-requests the current tab (the 4th call);
        // the tab still has one row, so the empty layout stays hidden.
        a.onPullDownToRefresh(lv);
        StandIn.waitForRequest("app/couponInfo", 4);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_wu).getVisibility());
    }

    @Test
    public void chargingCouponsAreChosenOneAtATimeAndReturned() {
        // A finished charging order for the logged-in user: energy 35 to 95 between 0 and
        // 3,600,000 ms (one hour). It is added straight to chargeOrders, as the charging screens
        // would leave it.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "CD9");
        o.addProperty("custName", PHONE);
        o.addProperty("egCode", "EG010101");
        o.addProperty("state", "finished");
        o.addProperty("initEnergy", 35);
        o.addProperty("endEnergy", 95);
        o.addProperty("startMillis", 0);
        o.addProperty("endMillis", 3600000);
        s.db.list("chargeOrders").add(o);
        // CP02 arrives as already chosen, which is why row 0 starts ticked. The "electric" type
        // and orderId CD9 tie the screen to the seeded order.
        Intent in = new Intent().putExtra("type", "electric").putExtra("orderId", "CD9").putExtra("egCode", "EG010101")
                .putStringArrayListExtra("driveCouponId", new ArrayList<>(Arrays.asList("CP02")));
        DianOrParingCouponActivity a = Robolectric.buildActivity(DianOrParingCouponActivity.class, in).setup().get();
        StandIn.waitForRequest("app/couponInfo", 1);
        ListView list = a.findViewById(R.id.list_coupon);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(ticked(adapter, list, 0));

        // Tapping a second coupon while one is ticked sends couponCheck. The screen then shows the
        // no-stacking dialog and row 1 stays unticked.
        tapRow(list, 1);
        StandIn.waitForRequest("app/couponCheck", 1);
        assertEquals("优惠券不可叠加使用", dialogText());
        assertFalse(ticked(adapter, list, 1));

        // Unticking row 0 first (couponCheck call 2) lets the next tap tick row 1 (call 3), so at
        // most one coupon is chosen at a time.
        tapRow(list, 0);
        StandIn.waitForRequest("app/couponCheck", 2);
        assertFalse(ticked(adapter, list, 0));
        tapRow(list, 1);
        StandIn.waitForRequest("app/couponCheck", 3);
        assertTrue(ticked(adapter, list, 1));

        // Confirm sends chargeOrderInfo. The screen then finishes with result code 20 and
        // "driveCoupons" set to CP03, the coupon held by row 1.
        a.findViewById(R.id.config).performClick();
        StandIn.waitForRequest("app/chargeOrderInfo", 1);
        assertTrue(a.isFinishing());
        assertEquals(20, shadowOf(a).getResultCode());
        assertEquals("CP03", shadowOf(a).getResultIntent().getStringExtra("driveCoupons"));
    }

    @Test
    public void aRentCouponIsChosenForTheSettlement() {
        // An unpaid rent order for car C001, initial energy 86, spanning one hour. It is added to
        // rentOrders for the rent coupon screen to find.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "R9");
        o.addProperty("custName", PHONE);
        o.addProperty("carNo", "C001");
        o.addProperty("status", "unpaid");
        o.addProperty("initEnergy", 86);
        o.addProperty("startMillis", 0);
        o.addProperty("endMillis", 3600000);
        s.db.list("rentOrders").add(o);
        CarCouponActivity a = Robolectric.buildActivity(CarCouponActivity.class,
                new Intent().putExtra("orderId", "R9").putExtra("type", "rent")).setup().get();
        StandIn.waitForRequest("app/couponInfo", 1);
        ListView list = a.findViewById(R.id.list_coupon);
        assertEquals(1, list.getAdapter().getCount());

        // couponCheck accepts the single rent coupon. Confirm then sends appCarReturn and returns
        // CP01 with result code 20, the same code the charging flow uses.
        tapRow(list, 0);
        StandIn.waitForRequest("app/couponCheck", 1);
        assertTrue(ticked(list.getAdapter(), list, 0));
        a.findViewById(R.id.config).performClick();
        StandIn.waitForRequest("app/appCarReturn", 1);
        assertEquals(20, shadowOf(a).getResultCode());
        assertEquals("CP01", shadowOf(a).getResultIntent().getStringExtra("driveCoupons"));
        assertTrue(a.isFinishing());
    }

    /** CarCouponActivity1 lists the coupons of its type, with those passed in checked, or its empty state. */
    @Test
    public void theReturnsCouponScreenListsItsTypeOrShowsItsEmptyState() {
        // One Intent serves both launches: rent type, car C001, and CP01 passed as chosen, which
        // ticks row 0 of the first screen.
        Intent rent = new Intent().putExtra("carNo", "C001").putExtra("type", "rent")
                .putStringArrayListExtra("driveCouponId", new ArrayList<>(Arrays.asList("CP01")));
        CarCouponActivity1 a = Robolectric.buildActivity(CarCouponActivity1.class, rent).setup().get();
        StandIn.waitForRequest("app/couponInfo", 1);
        ListView list = a.findViewById(R.id.list_car_alert);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ticked(list.getAdapter(), list, 0));
        assertEquals(View.GONE, a.findViewById(R.id.llayout_buy_empty).getVisibility());

        // Once CP01's status is "0" in the backend, a second screen built from the same Intent
        // gets no rows and shows its empty layout. Its wait counts 2 because answered includes the
        // first screen's request.
        s.db.find("coupons", "couponId", "CP01").addProperty("status", "0");
        CarCouponActivity1 b = Robolectric.buildActivity(CarCouponActivity1.class, rent).setup().get();
        StandIn.waitForRequest("app/couponInfo", 2);
        assertEquals(View.VISIBLE, b.findViewById(R.id.llayout_buy_empty).getVisibility());
    }

    @Test
    public void aPlateIsAddedThroughThePicker() {
        // No request is awaited before the first confirm: the screen checks its fields locally and
        // asks first for the location, then for the plate number.
        AddCarPlateActivity a = Robolectric.buildActivity(AddCarPlateActivity.class).setup().get();
        a.findViewById(R.id.tv_right_operate).performClick();
        assertEquals("请选择车辆属地", dialogText());

        // ll_01 opens the location picker. Dragging the first wheel 3 rows and the second 23 rows
        // lands on the values confirmed below: 沪 as the province and X as the city.
        a.findViewById(R.id.ll_01).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        drag(picker.findViewById(R.id.pick_hour), 3);
        drag(picker.findViewById(R.id.pick_min), 23);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());
        assertEquals("沪X", text(a, R.id.car_address));

        a.findViewById(R.id.tv_right_operate).performClick();
        assertEquals("请输入车牌号", dialogText());
        ((EditText) a.findViewById(R.id.car_plate)).setText("ab123");
        // Lowercase input reads back uppercase, so the field converts what is typed.
        assertEquals("AB123", text(a, R.id.car_plate));
        // ll_03 then tv2 set the value that the saved record carries as plateColour 黄色.
        a.findViewById(R.id.ll_03).performClick();
        a.findViewById(R.id.tv2).performClick();
        a.findViewById(R.id.tv_right_operate).performClick();
        // The third confirm passes every check and sends addPlateInfo. The new plate is the last
        // record in the backend's plates list.
        StandIn.waitForRequest("app/addPlateInfo", 1);

        assertTrue(a.isFinishing());
        JsonArray plates = s.db.list("plates");
        JsonObject p = plates.get(plates.size() - 1).getAsJsonObject();
        assertEquals("沪", p.get("province").getAsString());
        assertEquals("X", p.get("city").getAsString());
        assertEquals("AB123", p.get("plateNo").getAsString());
        assertEquals("黄色", p.get("plateColour").getAsString());
    }

    @Test
    public void aPlateIsDeletedAndTheOtherChosen() {
        PlateNumChooseActivity a = Robolectric.buildActivity(PlateNumChooseActivity.class).setup().get();
        StandIn.waitForRequest("app/appPlateInfo", 1);
        ListView list = a.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("沪A", rowText(list.getAdapter(), list, 0, R.id.text_plate_location));

        // Calls the long-click listener directly with row 0's view, which opens the delete
        // confirmation dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals("您要删除该车牌号吗？", dialogText());
        // Confirming sends deletePlateInfo. On success the screen shows a toast, drops the row,
        // and the backend keeps one of its two plates.
        tapDialogButton(R.id.rv_ok);
        StandIn.waitForRequest("app/deletePlateInfo", 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, s.db.list("plates").size());

        // Tapping the remaining plate returns it: the screen finishes with result code 500 and
        // extras holding that plate's id PL02 and number 98765.
        tapRow(list, 0);
        assertTrue(a.isFinishing());
        assertEquals(500, shadowOf(a).getResultCode());
        assertEquals("PL02", shadowOf(a).getResultIntent().getStringExtra("plateId"));
        assertEquals("98765", shadowOf(a).getResultIntent().getStringExtra("plateNo"));
    }

    @Test
    public void aPlateWithoutAColourIsListedWithoutAnIcon() {
        // The record is lenient JSON, with single quotes and unquoted keys, and an empty
        // plateColour. It becomes the third plate after the two seeded ones.
        StandIn.add("plates", "{plateId: 'PL09', custName: '" + PHONE + "', province: '沪', city: 'C', plateNo: '55555', plateColour: ''}");
        PlateNumChooseActivity a = Robolectric.buildActivity(PlateNumChooseActivity.class).setup().get();
        StandIn.waitForRequest("app/appPlateInfo", 1);
        ListView list = a.findViewById(R.id.listView);
        // The rows laid out on screen are checked through getChildCount rather than the adapter;
        // three children means every plate has a row drawn.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(2);
        assertEquals("沪C", text(row, R.id.text_plate_location));
        assertEquals("55555", text(row, R.id.text_plate_alone));
        // A plate with an empty colour gets no drawable in its image view.
        assertNull(((ImageView) row.findViewById(R.id.image_plate)).getDrawable());
    }

    @Test
    public void deletingEveryPlateShowsTheEmptyState() {
        PlateNumChooseActivity a = Robolectric.buildActivity(PlateNumChooseActivity.class).setup().get();
        StandIn.waitForRequest("app/appPlateInfo", 1);
        ListView list = a.findViewById(R.id.listView);
        // Deletes row 0 twice. Each pass waits for the nth deletePlateInfo answer, so the next
        // long click acts on the list as it was refreshed after the previous delete.
        for (int n = 1; n <= 2; n++) {
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            tapDialogButton(R.id.rv_ok);
            StandIn.waitForRequest("app/deletePlateInfo", n);
        }
        // With the backend's plates gone, the list view is hidden and the empty layout is shown
        // instead.
        assertEquals(0, s.db.list("plates").size());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llayout_buy_empty).getVisibility());
    }
}
