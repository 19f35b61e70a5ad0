/*
 * Covers the parking jobs and the shared-space jobs end to end against the StandIn backend, one
 * screen at a time. Most tests build their state by posting straight to the server's endpoints
 * with StandIn.post (enter, lock, leave), so a screen opens on a session that already exists. Each
 * test then checks the screen's text and the rows in s.db after a counted request. Results pass
 * between screens by hand: the test reads the Intent a screen started, builds or answers the next
 * screen, and delivers the result code and Intent back with receiveResult. The space, bind and
 * rowText helpers read seeded park spaces and RecyclerView rows.
 */
package com.elbenex.chargingtrolley.park;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.answerAlbum;
import static com.elbenex.chargingtrolley.support.ScreenSteps.answerCamera;
import static com.elbenex.chargingtrolley.support.ScreenSteps.choosePhotoFrom;
import static com.elbenex.chargingtrolley.support.ScreenSteps.jpeg;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStartedForResult;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.StandIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.ChoosePayMethodActivity;
import com.elbenex.chargingtrolley.activity.DianOrParingCouponActivity;
import com.elbenex.chargingtrolley.activity.EditParkActivity;
import com.elbenex.chargingtrolley.activity.IDDataActivity;
import com.elbenex.chargingtrolley.activity.InputDataActivity;
import com.elbenex.chargingtrolley.activity.OrderManagementActivity;
import com.elbenex.chargingtrolley.activity.ParkDataActivity;
import com.elbenex.chargingtrolley.activity.ParkOrderActivity;
import com.elbenex.chargingtrolley.activity.ParkingActivity;
import com.elbenex.chargingtrolley.activity.ParkingListActivity;
import com.elbenex.chargingtrolley.activity.PlateNumChooseActivity;
import com.elbenex.chargingtrolley.activity.PropertyDataActivity;
import com.elbenex.chargingtrolley.activity.SharedParkingSpaceActivity;
import com.elbenex.chargingtrolley.activity.SubmissionDataActivity;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The parking jobs: park, parking in progress, the fee; share a space: status, apply, documents, earnings, edit. */
@RunWith(RobolectricTestRunner.class)
public class ParkTest {
    /**
     * The running server; tests read and edit its rows through s.db.
     */
    private BackendServer s;

    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
    }

    @Test
    public void parkListsTheSpacesTakesAPlateAndEnters() {
        ParkingListActivity a = Robolectric.buildActivity(ParkingListActivity.class,
                new Intent().putExtra("parkNo", "P01")).setup().get();
        // The list is filled once appParkDetail is answered.
        StandIn.waitForRequest("app/appParkDetail", 1);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The second row, index 1, is space A02, shown as free.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("A02", text(row, R.id.text_park_name));
        assertEquals("空闲", text(row, R.id.text_park_status));

        a.findViewById(R.id.rogo).performClick();
        IntentForResult pick = nextStartedForResult(a, PlateNumChooseActivity.class);
        // Answers the plate picker with result code 500 and a plate, which the screen copies into
        // its plate field.
        shadowOf(a).receiveResult(pick.intent, 500, new Intent().putExtra("plateNo", "沪A12345").putExtra("plateId", "PL01"));
        assertEquals("沪A12345", text(a, R.id.et_plate_number));

        // Tapping the row's icon first asks for confirmation, and OK sends appEnterPark.
        row.findViewById(R.id.image_park_icon).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, R.id.parking_num).contains("A02"));
        tapDialogButton(R.id.rv_ok);
        StandIn.waitForRequest("app/appEnterPark", 1);
        Intent next = nextStarted(a, ParkingActivity.class);
        // Row index 1 enters as space P01-2, and parks.spaces[1] turns to used.
        assertEquals("P01-2", next.getStringExtra("parkNo"));
        assertEquals("PL01", next.getStringExtra("plateId"));
        assertEquals("used", space(1).get("state").getAsString());
    }

    @Test
    public void parkingShowsTheSessionMovesTheLockAndLeaves() {
        // The session is created on the server before the screen opens, so ParkingActivity loads
        // an active one.
        post("app/appEnterPark", "custName", PHONE, "parkNo", "P01-1", "plateId", "PL01");
        ParkingActivity a = parking();
        assertEquals(View.GONE, a.findViewById(R.id.title_bar).getVisibility()); // the session's own header only
        assertEquals("5.00", text(a, R.id.price_house));
        assertEquals("Nanjing Rd Public Park A01", text(a, R.id.price_day));
        assertEquals("0小时0分钟", text(a, R.id.time));
        assertEquals("5.00", text(a, R.id.money));

        // While the lock is still down, stop is refused with a toast after only a lock request.
        a.findViewById(R.id.stop).performClick();
        StandIn.waitForRequest("app/appParkLockControl", 1);
        assertEquals("请先离开地锁并关闭地锁在去结束停车", ShadowToast.getTextOfLatestToast());

        // end raises the lock, which is the second lock request, and spaces[0].lock becomes up.
        a.findViewById(R.id.end).performClick();
        StandIn.waitForRequest("app/appParkLockControl", 2);
        assertEquals("地锁已升起", ShadowToast.getTextOfLatestToast());
        assertEquals("up", space(0).get("lock").getAsString());

        // Only with the lock up does stop leave. appOutPark creates an order of 5.00, frees the
        // space and opens the fee screen.
        a.findViewById(R.id.stop).performClick();
        StandIn.waitForRequest("app/appOutPark", 1);
        Intent next = nextStarted(a, ParkOrderActivity.class);
        assertEquals("P01-1", next.getStringExtra("parkNo"));
        JsonObject order = s.db.find("orders", "orderId", next.getStringExtra("orderId"));
        assertEquals(5.0, order.get("actualFee").getAsDouble(), 0.001);
        assertEquals("free", space(0).get("state").getAsString());
    }

    @Test
    public void withoutASessionTheRetryShowsUnderTheTitleBar() {
        // Without a posted session, the screen shows the retry layout under the regular title bar.
        ParkingActivity a = parking();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_defaut).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.show).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_bar).getVisibility());
        assertEquals("停车中", text(a, R.id.tv_top_title));
    }

    @Test
    public void aRefusedLockOperationSaysWhyAndLeavesTheLock() {
        post("app/appEnterPark", "custName", PHONE, "parkNo", "P01-1", "plateId", "PL01");
        ParkingActivity a = parking();
        // start on a lock that is already down is refused with the server's reason. The lock stays
        // down and the button is usable again.
        a.findViewById(R.id.start).performClick();
        StandIn.waitForRequest("app/appParkLockControl", 1);
        assertEquals("地锁已经是降下状态", ShadowToast.getTextOfLatestToast());
        assertEquals("down", space(0).get("lock").getAsString());
        assertTrue(a.findViewById(R.id.start).isEnabled());
    }

    @Test
    public void feeTakesTheCouponsAndConfirmsForPayment() {
        post("app/appEnterPark", "custName", PHONE, "parkNo", "P01-1", "plateId", "PL01");
        // The lock is operated before leaving, as stop needed in the session test, so appOutPark
        // succeeds and returns the order id.
        post("app/appParkLockControl", "lockNo", "L0101", "operate", "01", "parkNo", "P01-1");
        String orderId = post("app/appOutPark", "custName", PHONE, "parkNo", "P01-1").get("orderId").getAsString();

        ActivityController<ParkOrderActivity> c = Robolectric.buildActivity(ParkOrderActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("parkNo", "P01-1")).setup();
        ParkOrderActivity a = c.get();
        StandIn.waitForRequest("app/parkOrderInfo", 1);
        assertEquals("5.00", text(a, R.id.text_money));
        // One coupon is offered against a 5.00 fee.
        assertEquals("1张可用", text(a, R.id.text_park_juan));

        a.findViewById(R.id.park_youhui).performClick();
        Intent toCoupons = nextStarted(a, DianOrParingCouponActivity.class);
        assertEquals("park", toCoupons.getStringExtra("type"));
        // The screen goes through pause, stop and restart, as when the coupon screen covers it, so
        // the result arrives before resume. Resume is followed by the second parkOrderInfo
        // request.
        c.pause().stop().restart();
        shadowOf(a).receiveResult(toCoupons, 20, new Intent().putExtra("driveCoupons", "CP04"));
        c.resume();
        StandIn.waitForRequest("app/parkOrderInfo", 2);
        // Coupon CP04 takes 3.00 off: 5.00 - 3.00 = 2.00 to pay.
        assertEquals("2.00", text(a, R.id.pay_money));
        assertEquals("1张可用\n-3.00元", text(a, R.id.text_park_juan));

        // Confirm writes the reduced fee of 2.0 to the order and passes type 10007, the amount and
        // the order id to the payment screen.
        a.findViewById(R.id.pay).performClick();
        StandIn.waitForRequest("app/appParkOrderConfirm", 1);
        Intent toPay = nextStarted(a, ChoosePayMethodActivity.class);
        assertEquals("10007", toPay.getStringExtra("type"));
        assertEquals("2.00", toPay.getStringExtra("money"));
        assertEquals(orderId, toPay.getStringExtra("orderId"));
        assertEquals(2.0, s.db.find("orders", "orderId", orderId).get("actualFee").getAsDouble(), 0.001);
    }

    @Test
    public void sharedSpaceShowsItsStateGoesOffAndOnListAndMovesItsLock() {
        SharedParkingSpaceActivity a = Robolectric.buildActivity(SharedParkingSpaceActivity.class, new Intent()).setup().get();
        // The status request fills in the address, code and state of the seeded shared park P02.
        StandIn.waitForRequest("app/appShareStationStatusDetected", 1);
        assertEquals("审核已成功，请编辑车位", text(a, R.id.tv_upload_data));
        assertEquals("Xizang Rd Shared Space", text(a, R.id.tv_parking_address));
        assertEquals("S01", text(a, R.id.tv_paring_num));
        assertEquals("空闲", text(a, R.id.tv_state));

        // The list toggle asks for confirmation. After OK, the state is read again (the second
        // status request) and the space is stored with listed "2".
        a.findViewById(R.id.iv_control_lock).performClick();
        tapDialogButton(R.id.rv_ok);
        StandIn.waitForRequest("app/appShareStationStatusDetected", 2);
        assertEquals("已下架", text(a, R.id.tv_state));
        assertEquals("2", space(s, "P02", 0).get("listed").getAsString());

        // iv_control shows the lock panel. Lowering the lock is the first appParkLockControl
        // request and sets spaces[0].lock to down.
        a.findViewById(R.id.iv_control).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_lock_show).getVisibility());
        a.findViewById(R.id.btn_lock_down).performClick();
        StandIn.waitForRequest("app/appParkLockControl", 1);
        assertEquals("地锁已降下", ShadowToast.getTextOfLatestToast());
        assertEquals("down", space(s, "P02", 0).get("lock").getAsString());

        // The same toggle puts the space back on the list, which is the third status request.
        a.findViewById(R.id.iv_control_lock).performClick();
        tapDialogButton(R.id.rv_ok);
        StandIn.waitForRequest("app/appShareStationStatusDetected", 3);
        assertEquals("空闲", text(a, R.id.tv_state));

        // The title's right button opens the earnings screen for P02-1.
        a.findViewById(R.id.tv_right_operate).performClick();
        Intent next = nextStarted(a, OrderManagementActivity.class);
        assertEquals("P02-1", next.getStringExtra("parkNo"));
    }

    @Test
    public void applyShowsTheTipsAndSubmits() {
        SubmissionDataActivity a = submission();
        // The tips from appShareStationTips are shown as a numbered list.
        assertTrue(text(a, R.id.tv01).startsWith("1. "));
        fill(a, "Home Park", "B2", "B2-018", "13900000000");
        a.findViewById(R.id.btn_submit).performClick();
        StandIn.waitForRequest("app/appShareStationSubmit", 1);
        // A successful submission closes the screen and stores the application with submitStatus
        // 1, with the stall number entered as parkName.
        assertTrue(a.isFinishing());
        JsonObject app = s.db.find("shareApps", "custName", PHONE);
        assertEquals("1", app.get("submitStatus").getAsString());
        assertEquals("B2-018", app.get("parkName").getAsString());
    }

    @Test
    public void anEmptySubmissionFieldIsNamedAndNothingIsSent() {
        SubmissionDataActivity a = submission();
        // Only the floor is left empty.
        fill(a, "Home Park", "", "B2-018", "13900000000");
        a.findViewById(R.id.btn_submit).performClick();
        // settle gives any request time to be sent, so the later check that none was sent means
        // something.
        StandIn.settle();
        assertEquals("选择楼层没有填写", ShadowToast.getTextOfLatestToast());
        assertFalse(s.requests().contains("app/appShareStationSubmit"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void documentsAreTakenUploadedAndReportedBack() throws Exception {
        // Camera and storage permissions are granted before any screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InputDataActivity in = Robolectric.buildActivity(InputDataActivity.class, new Intent()).setup().get();
        // n counts the appShareStationImg requests the server has seen. This screen's load is 1,
        // and each document screen adds one for its own load and one per upload.
        int n = 1;
        StandIn.waitForRequest("app/appShareStationImg", n);

        // For park data, request 2 is its screen's load and 3 is its upload. The returned Intent
        // carries the photo's appCustFile link.
        Intent park = document(in, R.id.rl_park_data, ParkDataActivity.class, 100, true, n += 1);
        assertEquals("已上传", text(in, R.id.tv_park));
        assertTrue(park.getStringExtra("parkImg1").contains("app/appCustFile?id="));

        // Back from the ID card screen without a photo leaves the ID group not uploaded.
        in.findViewById(R.id.rl_id_data).performClick();
        IntentForResult id = shadowOf(in).getNextStartedActivityForResult();
        Activity none = Robolectric.buildActivity(IDDataActivity.class, id.intent).setup().get();
        // n becomes 4, the ID screen's load, since 3 was the park upload; no upload follows.
        StandIn.waitForRequest("app/appShareStationImg", n += 2);
        none.findViewById(R.id.next).performClick();
        // The result is handed back exactly as the ID screen set it, which leaves tv_id showing
        // not uploaded.
        shadowOf(in).receiveResult(id.intent, shadowOf(none).getResultCode(), shadowOf(none).getResultIntent());
        assertEquals("未上传", text(in, R.id.tv_id));

        // On the second visit to the ID screen, the load is 5 and the album upload is 6.
        document(in, R.id.rl_id_data, IDDataActivity.class, 200, false, n += 1);
        assertEquals("已上传", text(in, R.id.tv_id));
        // n + 2 is 7 for the property screen's load and 8 for its upload. n itself is left
        // unchanged, since no later count uses it.
        document(in, R.id.rl_property_data, PropertyDataActivity.class, 300, true, n + 2);
        assertEquals("已上传", text(in, R.id.tv_property));
        JsonObject app = s.db.find("shareApps", "custName", PHONE);
        // Each document's first image is stored on the application as a URL under the server's
        // base.
        for (String f : new String[]{"parkImg1", "idcardImg1", "belongImg1"}) {
            assertTrue(f, app.get(f).getAsString().startsWith(s.base()));
        }

        in.findViewById(R.id.btn_submit).performClick();
        // Submitting hands the caller result code 500 with type "uploaded".
        assertEquals(500, shadowOf(in).getResultCode());
        assertEquals("uploaded", shadowOf(in).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void aParkPhotoTakenAcrossRecreationIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ParkDataActivity> c = Robolectric.buildActivity(ParkDataActivity.class, new Intent()).setup();
        // The first request is the screen's own load.
        StandIn.waitForRequest("app/appShareStationImg", 1);
        choosePhotoFrom(c.get(), R.id.image2, R.id.rv_choice1);
        IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        // The screen names an output file through EXTRA_OUTPUT. The test writes a JPEG there, as a
        // camera app would, before the screen is recreated.
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), jpeg());

        // The screen is recreated while the camera is open; the camera answers the new one.
        c.recreate();
        // The recreated screen loads again, which is the second request.
        StandIn.waitForRequest("app/appShareStationImg", 2);
        // RESULT_OK comes with no data, so the photo can only come from the named file. The
        // upload, request 3, shows that the new instance still knew that path.
        shadowOf(c.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        StandIn.waitForRequest("app/appShareStationImg", 3);
        assertEquals("已上传", text(c.get(), R.id.text2));
        assertTrue(s.db.find("shareApps", "custName", PHONE).get("parkImg2").getAsString().startsWith(s.base()));
    }

    @Test
    public void earningsShowTheTotalAndTheOrders() {
        // Two sessions on P02-1: the first is left and its order marked paid, and the second is
        // still open.
        post("app/appEnterPark", "custName", PHONE, "parkNo", "P02-1", "plateId", "PL01");
        post("app/appParkLockControl", "lockNo", "L0201", "operate", "01", "parkNo", "P02-1");
        String paid = post("app/appOutPark", "custName", PHONE, "parkNo", "P02-1").get("orderId").getAsString();
        s.db.find("orders", "orderId", paid).addProperty("paid", true);
        post("app/appEnterPark", "custName", PHONE, "parkNo", "P02-1", "plateId", "PL01");

        OrderManagementActivity a = Robolectric.buildActivity(OrderManagementActivity.class,
                new Intent().putExtra("parkNo", "P02-1")).setup().get();
        StandIn.waitForRequest("app/appShareStationProfit", 1);
        // Total earnings read 4.00, and the list holds two groups. Each group has its own
        // RecyclerView, whose rows are read by binding them by hand.
        assertEquals("4.00", text(a, R.id.order_total_profit));
        RecyclerView groups = a.findViewById(R.id.rl);
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("S01", rowText(bind(groups, 0).findViewById(R.id.order_manage_recycleView1), 0, R.id.list_item_number));
        assertEquals("收益:4.00元", rowText(bind(groups, 1).findViewById(R.id.order_manage_recycleView2), 0, R.id.list_item_isPaid));
    }

    @Test
    public void editSharedParkSavesAddressNameDaysAndHours() {
        // The space is put in the off-list state, listed "2" (as the off-list step in the
        // shared-space test leaves it), before the edit screen opens.
        space(s, "P02", 0).addProperty("listed", "2");
        EditParkActivity a = Robolectric.buildActivity(EditParkActivity.class,
                new Intent().putExtra("parkNo", "P02-1")).setup().get();
        StandIn.waitForRequest("app/appShareStationEdit", 1);
        assertEquals("Xizang Rd Shared Space", text(a, R.id.parking_name));
        assertEquals("B1", text(a, R.id.et_floor));
        // The stored open days include 5, so bt_05 starts checked.
        assertTrue(((CompoundButton) a.findViewById(R.id.bt_05)).isChecked());

        ((EditText) a.findViewById(R.id.et_floor)).setText("B3");
        ((EditText) a.findViewById(R.id.car_parking_num)).setText("S09");
        ((EditText) a.findViewById(R.id.start_time)).setText("09:00");
        // Clicking bt_05 removes day 5 and clicking bt_06 adds day 6, so the saved openDays read
        // 1,2,3,4,6.
        a.findViewById(R.id.bt_05).performClick();
        a.findViewById(R.id.bt_06).performClick();
        assertFalse(((CompoundButton) a.findViewById(R.id.bt_05)).isChecked());
        // Save sends appShareStationSave and closes the screen. The new floor, stall number, days
        // and start time are then on the space's row.
        a.findViewById(R.id.save).performClick();
        StandIn.waitForRequest("app/appShareStationSave", 1);
        assertTrue(a.isFinishing());
        JsonObject sp = space(s, "P02", 0);
        assertEquals("B3", sp.get("floor").getAsString());
        assertEquals("S09", sp.get("stallNumber").getAsString());
        assertEquals("1,2,3,4,6", sp.get("openDays").getAsString());
        assertEquals("09:00", sp.get("startTime").getAsString());
    }

    /** Opens a document screen from InputDataActivity, uploads slot 1 (camera or album) and hands its result back. */
    private Intent document(InputDataActivity in, int entry, Class<? extends Activity> screen, int code, boolean camera,
                            int n) throws Exception {
        // Each document screen is started for a result with its own request code (100, 200 or 300
        // here). The helper checks that code and then expects it back as the result code.
        in.findViewById(entry).performClick();
        IntentForResult open = nextStartedForResult(in, screen);
        assertEquals(code, open.requestCode);
        // The screen is built from the Intent that was actually started, as the system would do.
        Activity d = Robolectric.buildActivity(screen, open.intent).setup().get();
        StandIn.waitForRequest("app/appShareStationImg", n);

        // Slot 1 is filled from the camera (rv_choice1) or the album (rv_choice2). n is the
        // screen's load count and n + 1 its upload.
        choosePhotoFrom(d, R.id.image1, camera ? R.id.rv_choice1 : R.id.rv_choice2);
        if (camera) {
            answerCamera(d, jpeg());
        } else {
            answerAlbum(d);
        }
        StandIn.waitForRequest("app/appShareStationImg", n + 1);
        assertEquals("已上传", text(d, R.id.text1));

        // next sets the screen's result, which the helper then hands back to InputDataActivity
        // itself.
        d.findViewById(R.id.next).performClick();
        assertEquals(code, shadowOf(d).getResultCode());
        Intent back = shadowOf(d).getResultIntent();
        shadowOf(in).receiveResult(open.intent, code, back);
        return back;
    }

    /**
     * Opens the parking screen for space P01-1 with plate PL01 and waits for its status request.
     */
    private ParkingActivity parking() {
        ParkingActivity a = Robolectric.buildActivity(ParkingActivity.class,
                new Intent().putExtra("parkNo", "P01-1").putExtra("plateId", "PL01")).setup().get();
        StandIn.waitForRequest("app/appParkingStatus", 1);
        return a;
    }

    private SubmissionDataActivity submission() {
        SubmissionDataActivity a = Robolectric.buildActivity(SubmissionDataActivity.class, new Intent()).setup().get();
        StandIn.waitForRequest("app/appShareStationTips", 1);
        return a;
    }

    /**
     * Fills the four application fields; passing an empty string leaves that field blank for the
     * empty-field check.
     */
    private static void fill(Activity a, String name, String floor, String number, String phone) {
        ((EditText) a.findViewById(R.id.et_parking_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_floor)).setText(floor);
        ((EditText) a.findViewById(R.id.et_car_parking_num)).setText(number);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
    }

    private JsonObject space(int i) {
        return space(s, "P01", i);
    }

    private static JsonObject space(BackendServer s, String parkNo, int i) {
        // Returns spaces[i] of the park with that parkNo. The object comes from the server's rows,
        // so addProperty on it changes what the server answers, as the edit test relies on.
        return s.db.find("parks", "parkNo", parkNo).getAsJsonArray("spaces").get(i).getAsJsonObject();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bind(RecyclerView list, int position) {
        // Creates and binds a holder straight through the adapter, so a row's views can be read
        // without the RecyclerView laying out its children.
        RecyclerView.Adapter ad = list.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    /** A text of a row of a RecyclerView. */
    private static String rowText(View list, int position, int id) {
        return text(bind((RecyclerView) list, position), id);
    }
}
