package com.elbenex.chargingtrolley.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.views.RippleView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: what the user and the device do on a screen (the saved login, reading and typing,
 * tapping a ripple button, the screen started next, the camera's and the album's answers).
 */
public final class ScreenSteps {
    /** The seed's user (password 123456). */
    public static final String PHONE = "13800000001";

    private ScreenSteps() {
    }

    /** The saved login, as LoginActivity leaves it. */
    public static void logIn() {
        Context c = RuntimeEnvironment.getApplication();
        SpUtil.put(c, "UserPhone", PHONE);
        SpUtil.put(c, "UserPassword", MD5.encrypt("123456"));
        SpUtil.put(c, "isLogin", "true");
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last (FastDialogUtils). */
    public static String dialogText() {
        return text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_content);
    }

    /** Runs the main looper through the given time on its clock. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap on a ripple button, whose listener acts once the ripple has played. */
    public static void tapRipple(View button) {
        button.performClick();
        idle(RippleView.clickDelay);
    }

    /** A tap on a ripple button of the dialog shown last. */
    public static void tapDialogButton(int id) {
        tapRipple(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Waits until the toast shown last says this. */
    public static void waitForToast(String toast) {
        StandIn.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen the activity started next (once a reply has led to it), which must be the one given. */
    public static Intent nextStarted(Activity a, Class<?> screen) {
        StandIn.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the activity started next for a result, which must be the one given. */
    public static ShadowActivity.IntentForResult nextStartedForResult(Activity a, Class<?> screen) {
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /** Taps a photo slot and, in the popup it opens, the camera (rv_choice1) or the album (rv_choice2). */
    public static void choosePhotoFrom(Activity a, int slot, int choice) {
        a.findViewById(slot).performClick();
        tapRipple(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(choice));
    }

    /** The camera's answer: the picture written where the screen asked (EXTRA_OUTPUT), then RESULT_OK. */
    public static void answerCamera(Activity a, byte[] picture) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), picture);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The album's answer: a picture file picked, its Uri handed back. */
    public static void answerAlbum(Activity a) throws IOException {
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        File picked = File.createTempFile("album", ".jpg");
        Files.write(picked.toPath(), jpeg());
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** A real small JPEG, as the camera leaves it. */
    public static byte[] jpeg() throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, x * 4 << 16 | y * 5 << 8 | 0x80);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
