/*
 * Tests the identity-verification screen AuthenticationMessageActicity and the face-photo screen
 * UploadFacePicActivity for a logged-in user. sentBefore seeds the user's verify record in the
 * backend; open() builds the screen and waits for its app/appCustVerifyStatus load. Photos come
 * from ScreenSteps helpers that answer the camera or album intent. Uploads are checked by the
 * stored reference in the verify record, by the toast, and by whether the slot's tick image shows
 * image_friends_sec2. setUp grants storage and camera permissions so the photo paths run.
 */
package com.elbenex.chargingtrolley.account;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.answerAlbum;
import static com.elbenex.chargingtrolley.support.ScreenSteps.answerCamera;
import static com.elbenex.chargingtrolley.support.ScreenSteps.choosePhotoFrom;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.jpeg;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.AuthenticationMessageActicity;
import com.elbenex.chargingtrolley.activity.InviteActivity;
import com.elbenex.chargingtrolley.activity.UploadFacePicActivity;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.Db;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * One number serves as both the ID card and the driver's card.
     */
    private static final String ID = "310101199001011234";
    /**
     * The five photo keys of the verify record, one for each upload slot.
     */
    private static final String[] PHOTOS = {"idFront", "idBack", "driversFront", "driversBack", "driversFace"};
    private BackendServer s;

    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
        // The screen reads App.channel, so it is reset here to stop one test's leftover value from
        // reaching the next.
        App.channel = null; // the last take-key answer's retCode, which this screen reads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** What the user sent before, as the stand-in keeps it. */
    private void sentBefore(String rejectReason, boolean photos) {
        // Builds the verify record. With photos=true, each key gets base() + "app/appCustFile?id="
        // + key; with false, each gets "".
        JsonObject v = new JsonObject();
        v.addProperty("name", "张三");
        v.addProperty("idCard", ID);
        v.addProperty("driversCard", ID);
        v.addProperty("rejectReason", rejectReason);
        for (String f : PHOTOS) v.addProperty(f, photos ? s.base() + "app/appCustFile?id=" + f : "");
        // Stored on the user's record as "verify", where the screen's status request finds it.
        s.db.user(PHONE).add("verify", v);
    }

    /**
     * The extra NoAuthen="10001" is passed on by the screen to InviteActivity as noAuthen.
     */
    private AuthenticationMessageActicity open() {
        AuthenticationMessageActicity a = Robolectric.buildActivity(AuthenticationMessageActicity.class,
                new Intent().putExtra("NoAuthen", "10001")).setup().get();
        StandIn.waitForRequest("app/appCustVerifyStatus", 1);
        return a;
    }

    /**
     * A slot counts as ticked when its ImageView's drawable was created from image_friends_sec2.
     */
    private static boolean ticked(Activity a, int image) {
        return shadowOf(((ImageView) a.findViewById(image)).getDrawable()).getCreatedFromResId()
                == R.drawable.image_friends_sec2;
    }

    /** Taps the slot, chooses the camera, and the camera leaves the given picture. */
    private static void takePhoto(Activity a, int image, byte[] picture) throws Exception {
        choosePhotoFrom(a, image, R.id.rv_choice1);
        answerCamera(a, picture);
    }

    @Test
    public void itLoadsWhatWasSentAndShowsTheRejectionReason() {
        sentBefore("驾驶证照片不清晰", false);
        // Only idFront is filled, so only image1 may be ticked.
        s.db.user(PHONE).getAsJsonObject("verify").addProperty("idFront", "F1");
        AuthenticationMessageActicity a = open();
        assertEquals("张三", text(a, R.id.et_name));
        assertEquals(ID, text(a, R.id.et_id));
        assertEquals(ID, text(a, R.id.et_driver));
        assertTrue(ticked(a, R.id.image1));
        assertFalse(ticked(a, R.id.image2));
        // A non-empty rejection reason is shown in a dialog.
        assertEquals("驾驶证照片不清晰", dialogText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures for real, as the device shows them
    public void aPhotoFromTheCameraIsUploadedAndTicksItsSlot() throws Exception {
        AuthenticationMessageActicity a = open();
        takePhoto(a, R.id.image3, jpeg());
        StandIn.waitForRequest("app/appCustVerify", 1);

        String ref = Db.s(s.db.user(PHONE).getAsJsonObject("verify"), "driversFront");
        assertTrue(ref.startsWith(s.base() + "app/appCustFile?id="));
        // After a successful upload, the toast shows the stored file reference.
        assertEquals(ref, ShadowToast.getTextOfLatestToast());
        assertTrue(ticked(a, R.id.image3));
        ImageView slot = a.findViewById(R.id.icon_3);
        // Polls until icon_3 holds a decoded bitmap that was not made from the placeholder
        // resource.
        StandIn.waitUntil(() -> slot.getDrawable() instanceof BitmapDrawable
                && shadowOf(slot.getDrawable()).getCreatedFromResId() != R.drawable.account_card_placeholder);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the camera's test: the picked picture is decoded for real
    public void aPhotoFromTheAlbumIsUploadedAndTicksItsSlot() throws Exception {
        AuthenticationMessageActicity a = open();
        choosePhotoFrom(a, R.id.image2, R.id.rv_choice2);
        answerAlbum(a);
        StandIn.waitForRequest("app/appCustVerify", 1);

        String ref = Db.s(s.db.user(PHONE).getAsJsonObject("verify"), "idBack");
        assertTrue(ref.startsWith(s.base() + "app/appCustFile?id="));
        assertTrue(ticked(a, R.id.image2));
    }

    @Test
    public void aFileThatIsNoPictureIsRefused() throws Exception {
        AuthenticationMessageActicity a = open();
        // These bytes are not an image, so the upload must fail.
        takePhoto(a, R.id.image1, "not a picture".getBytes());
        StandIn.waitForRequest("app/appCustVerify", 1);
        assertEquals("上传失败请重新上传", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(a, R.id.image1));
        // The slot's key in the verify record stays empty after a failed upload.
        assertEquals("", Db.s(s.db.user(PHONE).getAsJsonObject("verify"), "idFront"));
    }

    @Test
    public void aCancelledCameraUploadsNothing() {
        AuthenticationMessageActicity a = open();
        choosePhotoFrom(a, R.id.image2, R.id.rv_choice1);
        // Answers the camera intent with RESULT_CANCELED and no data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        StandIn.settle();
        assertFalse(s.requests().contains("app/appCustVerify"));
        assertFalse(ticked(a, R.id.image2));
    }

    @Test
    public void submittingOpensTheNextStep() {
        // All photos are present, so only the name decides whether submit proceeds.
        sentBefore("", true);
        AuthenticationMessageActicity a = open();
        type(a, R.id.et_name, "李四");
        a.findViewById(R.id.btn_next).performClick();
        StandIn.waitForRequest("app/appCustVerifySubmit", 1);
        // Submitting sets the user's verified field to "1" and saves the edited name.
        assertEquals("1", Db.s(s.db.user(PHONE), "verified"));
        assertEquals("李四", Db.s(s.db.user(PHONE).getAsJsonObject("verify"), "name"));

        Intent invite = nextStarted(a, InviteActivity.class);
        assertEquals("10001", invite.getStringExtra("noAuthen"));
        InviteActivity i = Robolectric.buildActivity(InviteActivity.class, invite).setup().get();
        // The invite screen shows the submitted name at the start of tv_name.
        assertTrue(text(i, R.id.tv_name).startsWith("李四"));
    }

    @Test
    public void anEmptyNameStopsTheSubmit() {
        sentBefore("", true);
        AuthenticationMessageActicity a = open();
        type(a, R.id.et_name, "");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertFalse(s.requests().contains("app/appCustVerifySubmit"));
    }

    @Test
    public void theFacePhotoBeforeACarIsUploadedAndAnswers50() throws Exception {
        // The face screen needs carNo and orderId extras. It sends one app/appCarUploadFaceImg
        // request on opening and a second one with the photo.
        UploadFacePicActivity a = Robolectric.buildActivity(UploadFacePicActivity.class,
                new Intent().putExtra("carNo", "C001").putExtra("orderId", "O1")).setup().get();
        StandIn.waitForRequest("app/appCarUploadFaceImg", 1);
        takePhoto(a, R.id.image1, jpeg());
        StandIn.waitForRequest("app/appCarUploadFaceImg", 2);

        assertTrue(a.isFinishing());
        // A successful face upload finishes with result code 50 and sets the "start" preference.
        assertEquals(50, shadowOf(a).getResultCode());
        assertTrue(SpUtil.getBoolean(a, "start"));
        assertNotEquals("", Db.s(s.db.user(PHONE), "faceImg"));
    }
}
