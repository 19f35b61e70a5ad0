/*
 * Tests the car rental flow for a logged-in, verified user with a deposit and return station ES01:
 * choosing a return station, the key screens (open, lock, whistle, start, cancel), returning with
 * four photos, and paying the settlement, with each step checked in the backend's cars and
 * rentOrders. State is set up through the backend's own paths using post(), through preferences
 * using near(), and by feeding results with receiveResult. Request counts passed to waitForRequest
 * are cumulative within a test, so the order of the key operations fixes the numbers each call
 * must use. Screens hand control back through result codes: 600 for a chosen station, 400 for a
 * cancelled reservation, and 300 for a car in use.
 */
package com.elbenex.chargingtrolley.car;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.answerCamera;
import static com.elbenex.chargingtrolley.support.ScreenSteps.choosePhotoFrom;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.idle;
import static com.elbenex.chargingtrolley.support.ScreenSteps.jpeg;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStartedForResult;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.waitForToast;
import static com.elbenex.chargingtrolley.support.StandIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.CarCouponActivity;
import com.elbenex.chargingtrolley.activity.CarKeyActivity;
import com.elbenex.chargingtrolley.activity.CarRentalSettlementActivity;
import com.elbenex.chargingtrolley.activity.ChoosePayMethodActivity;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.activity.ReturnCarAdressActivity;
import com.elbenex.chargingtrolley.activity.ReturnCarKeyActivity;
import com.elbenex.chargingtrolley.activity.UploadCarPictures;
import com.elbenex.chargingtrolley.main.MapHost;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.Db;

/** Car rental: choose the return station, the key, return the car with its photos, settle the fee. */
@RunWith(RobolectricTestRunner.class)
public class CarRentalTest {
    /**
     * The backend for this test, read through car() and order().
     */
    private BackendServer s;
    private Application app;

    @Before
    public void setUp() {
        s = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Gives ShadowMediaPlayer an empty MediaInfo for every source, so playing the sound does
        // not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the notification sound
        ScreenSteps.logIn();
        // The phone's position is stored in preferences, where the key screens read it for the
        // distance check.
        near(31.2318, 121.4752);
        JsonObject u = s.db.user(PHONE);
        // The user must be verified, hold a deposit of 500, and have return station ES01 before
        // any rental screen opens.
        u.addProperty("verified", "2");
        u.addProperty("deposit", 500);
        u.addProperty("returnEsCode", "ES01");
    }

    @Test
    public void returnStationChoiceIsConfirmedAndAnswers600() {
        ReturnCarAdressActivity a = Robolectric.buildActivity(ReturnCarAdressActivity.class).setup().get();
        StandIn.waitForRequest("app/appReturnStation", 1);
        ListView list = a.findViewById(R.id.list_view);
        // The backend offers two stations.
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second station, ES02, "Bund Charging".
        list.performItemClick(null, 1, 0);
        StandIn.waitForRequest("app/appReturnStationConfirm", 1);
        // Result 600 with esName and esCode is the same reply the key screens receive from this
        // picker.
        assertEquals(600, shadowOf(a).getResultCode());
        assertEquals("Bund Charging", shadowOf(a).getResultIntent().getStringExtra("esName"));
        assertEquals("ES02", shadowOf(a).getResultIntent().getStringExtra("esCode"));
        assertTrue(a.isFinishing());
        assertEquals("ES02", Db.s(s.db.user(PHONE), "returnEsCode"));
    }

    @Test
    public void keyOpensLocksAndWhistlesThenReportsTheCarInUseAlsoAfterReopening() {
        reserve();
        // key(1) returns once the first app/appCarInfo request has arrived.
        CarKeyActivity a = key(1);
        assertEquals("沪A10001", text(a, R.id.car_number));
        assertEquals("People's Square Charging", text(a, R.id.return_addresss));
        // While the door has not been opened, the button cancels the reservation; after opening,
        // it reads "还车".
        assertEquals("取消预约", text(a, R.id.return_car));
        idle(500);
        assertEquals("已为您预约 沪A10001", dialogText());

        // The last argument counts app/appCarKeyOperate requests, so open, lock and whistle are 1,
        // 2 and 3 in that order.
        keyOp(a, R.id.icon_key_no, 1);
        assertEquals("车门已打开", ShadowToast.getTextOfLatestToast());
        assertEquals("还车", text(a, R.id.return_car));
        assertEquals("open", Db.s(car("C001"), "door"));
        keyOp(a, R.id.icon_key_yes, 2);
        assertEquals("locked", Db.s(car("C001"), "door"));
        keyOp(a, R.id.icon_key_laba, 3);
        assertEquals("鸣笛成功", ShadowToast.getTextOfLatestToast());

        String orderId = Db.s(order(), "orderId");
        // Leaving the screen after opening the door must finish with result 300 and the order's
        // details.
        a.onBackPressed();
        assertInUse(a, orderId);

        // A second key screen is the second app/appCarInfo request and starts in return mode,
        // because the backend still has the door opened.
        CarKeyActivity again = key(2);
        assertEquals("还车", text(again, R.id.return_car));
        again.onBackPressed();
        assertInUse(again, orderId);
    }

    @Test
    public void aFailedReturnStillLetsTheKeyScreenBeLeft() {
        reserve();
        CarKeyActivity a = key(1);
        keyOp(a, R.id.icon_key_no, 1);
        String orderId = Db.s(order(), "orderId");
        // The backend is unreachable before the return is tapped, so the return fails with the
        // connection toast.
        StandIn.unreachable();
        a.findViewById(R.id.return_car).performClick();
        idle(2000);
        waitForToast("连接服务器失败，请检查网络，重试");
        a.onBackPressed();
        assertInUse(a, orderId);
    }

    @Test
    public void keyScreensShowTheReturnStationAndSwitchOrDialIt() {
        reserve();
        CarKeyActivity a = key(1);
        // The top-right icon loads the station details into a dialog.
        a.findViewById(R.id.iv_right_operate).performClick();
        StandIn.waitForRequest("app/appReturnStationDetail", 1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("People's Square Charging", text(d, R.id.return_No));
        assertEquals("1 People's Ave", text(d, R.id.return_car_address));
        d.findViewById(R.id.switach_return_address).performClick();
        ShadowActivity.IntentForResult pick = nextStartedForResult(a, ReturnCarAdressActivity.class);
        // Feeds the picker's 600 result directly, so only the screen changes; the backend's
        // station is not touched.
        shadowOf(a).receiveResult(pick.intent, 600, new Intent().putExtra("esName", "Bund Charging").putExtra("esCode", "ES02"));
        assertEquals("Bund Charging", text(a, R.id.return_addresss));
        a.findViewById(R.id.iv_right_operate).performClick();
        StandIn.waitForRequest("app/appReturnStationDetail", 2);
        assertEquals("Bund Charging", text(ShadowDialog.getLatestDialog(), R.id.return_No));

        Intent in = new Intent().putExtra("carNo", "C001").putExtra("orderId", Db.s(order(), "orderId"));
        // Its station dialog shows People's Square, because the earlier switch was only fed to the
        // first screen and the backend still holds ES01.
        ReturnCarKeyActivity b = Robolectric.buildActivity(ReturnCarKeyActivity.class, in).setup().get();
        StandIn.waitForRequest("app/appCarInfo", 2);
        b.findViewById(R.id.iv_right_operate).performClick();
        StandIn.waitForRequest("app/appReturnStationDetail", 3);
        d = ShadowDialog.getLatestDialog();
        assertEquals("People's Square Charging", text(d, R.id.tv_name));
        // Tapping the phone row dials the station and closes the dialog.
        d.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63500001", dial.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void cancellingTheReservationFreesTheCarAndAnswers400() {
        reserve();
        CarKeyActivity a = key(1);
        // Before the door is opened, return_car cancels the reservation.
        a.findViewById(R.id.return_car).performClick();
        StandIn.waitForRequest("app/carAppointCancel", 1);
        assertEquals(400, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isCancel", false));
        assertEquals("free", Db.s(car("C001"), "state"));
        assertEquals("cancelled", Db.s(order(), "status"));
    }

    @Test
    public void keyOperationFarFromTheCarIsRefused() {
        reserve();
        CarKeyActivity a = key(1);
        // 31.2400 is 0.0082° north of the car, about 0.9 km, which is far enough for the key
        // operation to be refused.
        near(31.2400, 121.4752);
        keyOp(a, R.id.icon_key_no, 1);
        assertEquals("距离车辆太远，无法操作", ShadowToast.getTextOfLatestToast());
        assertEquals("取消预约", text(a, R.id.return_car));
        assertEquals("locked", Db.s(car("C001"), "door"));
        // A refused operation leaves the door locked and the reservation unchanged.
        assertEquals("reserved", Db.s(order(), "status"));
    }

    @Test
    public void engineStartsAfterAFacePhoto() throws Exception {
        reserve();
        CarKeyActivity a = key(1);
        keyOp(a, R.id.icon_key_no, 1);
        // Starting before any face photo asks for face recognition; rv_ok opens the camera, and
        // answerCamera supplies a JPEG.
        keyOp(a, R.id.car_start, 2);
        assertEquals("启动车辆前需要进行人脸识别", dialogText());
        tapDialogButton(R.id.rv_ok);
        answerCamera(a, jpeg());
        StandIn.waitForRequest("app/appCarUploadFaceImg", 1);
        assertEquals("人脸识别成功，可以启动车辆了", dialogText());
        assertTrue(SpUtil.getBoolean(app, "start"));

        keyOp(a, R.id.car_start, 3);
        assertEquals("on", Db.s(car("C001"), "engine"));
        // Once the engine has started, the screen finishes as a car in use.
        assertInUse(a, Db.s(order(), "orderId"));
    }

    @Test
    public void returnKeyScreenTooStartsTheEngineAfterAFacePhoto() throws Exception {
        // inUse() has already posted one key operation, so this screen's first one counts as 2.
        String orderId = inUse();
        Intent in = new Intent().putExtra("carNo", "C001").putExtra("orderId", orderId);
        ReturnCarKeyActivity a = Robolectric.buildActivity(ReturnCarKeyActivity.class, in).setup().get();
        StandIn.waitForRequest("app/appCarInfo", 1);
        keyOp(a, R.id.car_start, 2);
        tapDialogButton(R.id.rv_ok);
        answerCamera(a, jpeg());
        StandIn.waitForRequest("app/appCarUploadFaceImg", 1);
        assertEquals("人脸识别成功，可以启动车辆了", dialogText());
        keyOp(a, R.id.car_start, 3);
        assertEquals("车辆已启动", ShadowToast.getTextOfLatestToast());
        assertEquals("on", Db.s(car("C001"), "engine"));
    }

    @Test
    public void returnNeedsTheStationAndALockedDoorThenAsksForPhotos() {
        String orderId = inUse();
        // Sets return station ES02 in the backend before the screen opens, so the screen shows
        // Bund Charging.
        post("app/appReturnStationConfirm", "custName", PHONE, "esCode", "ES02");
        Intent in = new Intent().putExtra("carNo", "C001").putExtra("orderId", orderId);
        ReturnCarKeyActivity a = Robolectric.buildActivity(ReturnCarKeyActivity.class, in).setup().get();
        StandIn.waitForRequest("app/appCarInfo", 1);
        assertEquals("沪A10001", text(a, R.id.tv_car_number));
        assertEquals("Bund Charging", text(a, R.id.return_addresss));

        // The first return attempt is refused, and the dialog shows the customer-service number
        // and a choice to change station.
        returnCar(a, 1);
        Dialog away = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：021-63500002", text(away, R.id.tv_phone));
        tapDialogButton(R.id.rv_choice1);
        ShadowActivity.IntentForResult pick = nextStartedForResult(a, ReturnCarAdressActivity.class);
        // The station picker is started with request code 200.
        assertEquals(200, pick.requestCode);
        // Sets ES01 in the backend, as the picker would, before its result is fed back.
        post("app/appReturnStationConfirm", "custName", PHONE, "esCode", "ES01");
        shadowOf(a).receiveResult(pick.intent, 600,
                new Intent().putExtra("esName", "People's Square Charging").putExtra("esCode", "ES01"));
        assertEquals("People's Square Charging", text(a, R.id.return_addresss));

        // The second attempt fails on the unlocked door; locking is the second key operation.
        returnCar(a, 2);
        assertEquals("车门未锁", dialogText());
        keyOp(a, R.id.icon_key_yes, 2);
        assertEquals("车门已锁", ShadowToast.getTextOfLatestToast());

        // The third attempt passes, and its confirmation opens UploadCarPictures with the order's
        // id.
        returnCar(a, 3);
        tapDialogButton(R.id.rv_ok);
        Intent photos = nextStarted(a, UploadCarPictures.class);
        assertEquals(orderId, photos.getStringExtra("orderId"));
    }

    @Test
    public void fourReturnPhotosEndTheRentalAndOpenTheSettlement() throws Exception {
        String orderId = inUse();
        // Posts a second key operation (operate 2) at the car's coordinates before the photo
        // screen opens.
        post("app/appCarKeyOperate", "custName", PHONE, "carNo", "C001", "operate", "2", "latPhone", "31.2318", "lngPhone", "121.4752");
        UploadCarPictures a = photos(orderId);
        for (int side = 1; side <= 4; side++) {
            // Maps side 1 to 4 onto image_1 to image_4. The request count is side+1 because
            // opening the screen already sent the first app/appCarReturnImg.
            int id = new int[]{R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4}[side - 1];
            choosePhotoFrom(a, id, R.id.rv_choice1);
            answerCamera(a, jpeg());
            StandIn.waitForRequest("app/appCarReturnImg", side + 1);
        }
        // The order must hold four photos.
        assertEquals(4, order().getAsJsonObject("photos").size());

        a.findViewById(R.id.next).performClick();
        // The sixth request is one on opening, four uploads, and one for next.
        StandIn.waitForRequest("app/appCarReturnImg", 6);
        Intent next = nextStarted(a, CarRentalSettlementActivity.class);
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertEquals("unpaid", Db.s(order(), "status"));
        assertEquals("free", Db.s(car("C001"), "state"));
        // Ending the rental clears the isOpenDoor preference.
        assertFalse(SpUtil.getBoolean(app, "isOpenDoor"));
    }

    @Test
    public void missingPhotoIsNamedAndACancelledCameraUploadsNothing() {
        UploadCarPictures a = photos(inUse());
        choosePhotoFrom(a, R.id.image_1, R.id.rv_choice1);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        StandIn.settle();
        // A cancelled camera shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.next).performClick();
        assertEquals("车头照片没有上传", dialogText());
        // Only the request made on opening the screen was answered.
        assertEquals(1, StandIn.answered("app/appCarReturnImg"));
    }

    @Test
    public void settlementTakesACouponThenPaysThroughThePayMethodScreen() {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "R1");
        o.addProperty("custName", PHONE);
        o.addProperty("carNo", "C002");
        o.addProperty("status", "unpaid");
        // A rental that started 90 minutes ago and covered 12000 m.
        o.addProperty("startMillis", System.currentTimeMillis() - 90 * 60000);
        o.addProperty("endMillis", System.currentTimeMillis());
        o.addProperty("distance", 12000);
        o.addProperty("initEnergy", 54);
        s.db.list("rentOrders").add(o);

        ActivityController<CarRentalSettlementActivity> c = Robolectric.buildActivity(CarRentalSettlementActivity.class,
                new Intent().putExtra("orderId", "R1")).setup();
        CarRentalSettlementActivity a = c.get();
        StandIn.waitForRequest("app/appCarReturn", 1);
        assertEquals("50.00", text(a, R.id.use_car_money));
        assertEquals("25.00元/小时", text(a, R.id.use_time_up));
        assertEquals("1.80元/公里", text(a, R.id.perKmFee));
        // The distance fee is 12 km × 1.80 = 21.60, and the total is 50.00 + 21.60 = 71.60.
        assertEquals("21.60", text(a, R.id.distanceFee));
        assertEquals("71.60", text(a, R.id.money));

        a.findViewById(R.id.car_youhui).performClick();
        ShadowActivity.IntentForResult pick = nextStartedForResult(a, CarCouponActivity.class);
        assertEquals("R1", pick.intent.getStringExtra("orderId"));
        // The screen is stopped and restarted around the coupon result, and then resumed, as it
        // would be when returning from the picker; the resume triggers a second app/appCarReturn.
        c.pause().stop().restart();
        shadowOf(a).receiveResult(pick.intent, 20, new Intent().putExtra("driveCoupons", "CP01"));
        c.resume();
        StandIn.waitForRequest("app/appCarReturn", 2);
        // The 10.00 coupon brings 71.60 down to 61.60.
        assertEquals("1张可用\n-10.00元", text(a, R.id.text_car_juan));
        assertEquals("61.60", text(a, R.id.money));

        a.findViewById(R.id.btn_pay).performClick();
        StandIn.waitForRequest("app/orderConfirm", 1);
        Intent pay = nextStarted(a, ChoosePayMethodActivity.class);
        assertEquals("R1", pay.getStringExtra("orderId"));
        // The pay screen receives the order id and type "10005".
        assertEquals("10005", pay.getStringExtra("type"));
        assertEquals("CP01", Db.s(order(), "coupons"));
        // The confirmed order stores the coupon and an actualFee of 61.6, compared within 0.001.
        assertEquals(61.6, Db.d(order(), "actualFee"), 0.001);
    }

    /** The phone drives the car 1 km away, locks it there, brings it to the station; the map shows the track. */
    @Test
    public void aCarDrivenFarLocksAndReturnsAtTheStationAndTheMapShowsItsTrack() {
        reserve();
        MainActivity main = MapHost.startAtCentre(MainActivity.class);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 1);
        main.findViewById(R.id.mine_ll2).performClick();
        StandIn.waitForRequest("app/appDetectCustStatus", 1);
        Intent keyScreen = nextStarted(main, CarKeyActivity.class);
        CarKeyActivity a = Robolectric.buildActivity(CarKeyActivity.class, keyScreen).setup().get();
        StandIn.waitForRequest("app/appCarInfo", 1);
        keyOp(a, R.id.icon_key_no, 1);
        // Moves the phone about 0.9 km north before locking, so the lock happens away from the
        // start.
        MapHost.fix(main, 31.2400, 121.4752);
        keyOp(a, R.id.icon_key_yes, 2);
        assertEquals("车门已锁", ShadowToast.getTextOfLatestToast());
        // Comes back near the car and locks again as the third key operation.
        MapHost.fix(main, 31.2312, 121.4765);
        keyOp(a, R.id.icon_key_yes, 3);
        a.onBackPressed();
        // Gives MainActivity the key screen's 300 result, which makes it load the car again and
        // draw the track.
        shadowOf(main).receiveResult(keyScreen, 300, shadowOf(a).getResultIntent());
        StandIn.waitForRequest("app/appCarInfo", 2);
        List<Polyline> lines = MapHost.field(main, "allPolyLines");
        // The last polyline holds the point before the first fix, followed by the two fixed
        // positions.
        assertEquals("[lat/lng: (31.2304,121.4737), lat/lng: (31.24,121.4752), lat/lng: (31.2312,121.4765)]",
                lines.get(lines.size() - 1).getPoints().toString());

        main.findViewById(R.id.take_key_return).performClick();
        ReturnCarKeyActivity b = Robolectric.buildActivity(ReturnCarKeyActivity.class,
                nextStarted(main, ReturnCarKeyActivity.class)).setup().get();
        StandIn.waitForRequest("app/appCarInfo", 3);
        returnCar(b, 1);
        tapDialogButton(R.id.rv_ok);
        nextStarted(b, UploadCarPictures.class);
    }

    @Test
    public void aStartedEngineIsOffOnceLockedSoTheCarCanBeReturned() {
        String orderId = inUse();
        // A face photo is already on file, so the engine starts without the camera; locking is
        // then the third key operation and the return goes through.
        s.db.user(PHONE).addProperty("faceImg", "face-since-the-door-opened");
        Intent in = new Intent().putExtra("carNo", "C001").putExtra("orderId", orderId);
        ReturnCarKeyActivity a = Robolectric.buildActivity(ReturnCarKeyActivity.class, in).setup().get();
        StandIn.waitForRequest("app/appCarInfo", 1);
        keyOp(a, R.id.car_start, 2);
        assertEquals("车辆已启动", ShadowToast.getTextOfLatestToast());
        keyOp(a, R.id.icon_key_yes, 3);
        returnCar(a, 1);
        tapDialogButton(R.id.rv_ok);
        assertEquals(orderId, nextStarted(a, UploadCarPictures.class).getStringExtra("orderId"));
    }

    // ---- helpers ----

    private void near(double lat, double lng) {
        // Positions are stored as strings under latLocation and logLocation.
        SpUtil.put(app, "latLocation", "" + lat);
        SpUtil.put(app, "logLocation", "" + lng);
    }

    /** A reservation of C001, made through the stand-in's own path. */
    private void reserve() {
        // Reserves C001 for an appointTime of "60" through the backend's own reservation path.
        post("app/appCarKeyGet", "custName", PHONE, "carNo", "C001", "appointTime", "60");
    }

    /** A rental of C001 with its door opened (through the stand-in's own paths); its orderId. */
    private String inUse() {
        reserve();
        // Opens C001's door (operate "1") at the car's coordinates, which turns the reservation
        // into a rental.
        post("app/appCarKeyOperate", "custName", PHONE, "carNo", "C001", "operate", "1", "latPhone", "31.2318", "lngPhone", "121.4752");
        return Db.s(order(), "orderId");
    }

    /**
     * n is how many app/appCarInfo requests the test expects once this screen has loaded.
     */
    private CarKeyActivity key(int n) {
        CarKeyActivity a = Robolectric.buildActivity(CarKeyActivity.class, new Intent().putExtra("carNo", "C001"))
                .setup().get();
        StandIn.waitForRequest("app/appCarInfo", n);
        return a;
    }

    /**
     * Grants camera and storage permissions before the screen opens; opening sends the first
     * app/appCarReturnImg.
     */
    private UploadCarPictures photos(String orderId) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent in = new Intent().putExtra("custName", PHONE).putExtra("orderId", orderId);
        UploadCarPictures a = Robolectric.buildActivity(UploadCarPictures.class, in).setup().get();
        StandIn.waitForRequest("app/appCarReturnImg", 1);
        return a;
    }

    private static void keyOp(Activity a, int button, int n) {
        a.findViewById(button).performClick();
        StandIn.waitForRequest("app/appCarKeyOperate", n);
    }

    /**
     * Waits idle(2000) before the nth app/appCarReturnStatus request is expected.
     */
    private static void returnCar(Activity a, int n) {
        a.findViewById(R.id.return_car).performClick();
        idle(2000);
        StandIn.waitForRequest("app/appCarReturnStatus", n);
    }

    /**
     * A car in use means the screen is finishing with result 300, isOpenDoor=true, and the order
     * id and plate.
     */
    private static void assertInUse(Activity a, String orderId) {
        assertTrue(a.isFinishing());
        assertEquals(300, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertTrue(r.getBooleanExtra("isOpenDoor", false));
        assertEquals(orderId, r.getStringExtra("orderId"));
        assertEquals("沪A10001", r.getStringExtra("plateNo"));
    }

    private JsonObject car(String carNo) {
        return s.db.find("cars", "carNo", carNo);
    }

    /**
     * The newest entry in rentOrders, which is the order just made or added.
     */
    private JsonObject order() {
        return s.db.list("rentOrders").get(s.db.list("rentOrders").size() - 1).getAsJsonObject();
    }
}
