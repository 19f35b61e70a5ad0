package com.elbenex.chargingtrolley.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.views.RippleView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the account tests. */
final class Acc {
    static final String PHONE = "13800000001";

    private Acc() {
    }

    /** The saved login, as LoginActivity leaves it. */
    static void logIn() {
        Context c = RuntimeEnvironment.getApplication();
        SpUtil.put(c, "UserPhone", PHONE);
        SpUtil.put(c, "UserPassword", MD5.encrypt("123456"));
        SpUtil.put(c, "isLogin", "true");
    }

    /** The device's part: the app's signing certificate, which LoginActivity logs. */
    static void signed() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : classOf(i);
    }

    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message of the dialog shown last (FastDialogUtils). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** A finger tap on a ripple button, then its click delay. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RippleView.clickDelay + 10));
    }

    /** A real small JPEG, as the camera leaves it. */
    static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, x * 4 << 16 | y * 5 << 8 | 0x80);
        }
        ImageIO.write(img, "jpg", file);
        return file;
    }
}
