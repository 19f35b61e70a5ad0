package com.elbenex.chargingtrolley.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.inter.DialogCheckCallBack;
import com.elbenex.chargingtrolley.utils.DialogHelper;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.views.RippleView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FastDialogUtilsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A finger tap (down, up) on the view, as the ripple buttons receive it. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void okRunsTheCallbackAfterTheRippleThenCloses() {
        FastDialogUtils.getInstance().createCustomDialog(activity, "您确定要退出登录吗？", v -> calls.add("ok"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());

        tap(dialog.findViewById(R.id.rv_ok));
        idle(RippleView.CLICK_DELAY - 10);
        assertTrue(calls.isEmpty());
        assertTrue(dialog.isShowing());

        idle(10);
        assertEquals(List.of("ok"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutTheCallback() {
        FastDialogUtils.getInstance().createBackMoneyDialog(activity, "您确定要退回押金吗?", v -> calls.add("ok"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.rv_cancel));
        idle(RippleView.clickDelay);
        assertTrue(calls.isEmpty());
        assertFalse(dialog.isShowing());
    }

    /** MainActivity_Car hands the cancel listener first, MainActivity the positive one. */
    @Test
    public void bothListenerOrdersOfCreateCustomDialog2PutConfirmOnOk() {
        FastDialogUtils.getInstance().createCustomDialog2(activity, "没有获取到网络，请连接网络",
                new FastDialogUtils.CancelListener() {
                    @Override
                    public void cancel() {
                        calls.add("cancel");
                    }
                }, new FastDialogUtils.ConfirmListener() {
                    @Override
                    public void confirm() {
                        calls.add("confirm");
                    }
                });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_ok));
        FastDialogUtils.getInstance().createCustomDialog2(activity, "没有获取到网络，请连接网络",
                (DialogCheckCallBack) () -> calls.add("settings"), (DialogCheckCallBack) () -> calls.add("dismiss"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_cancel));
        idle(RippleView.clickDelay);
        assertEquals(List.of("confirm", "dismiss"), calls);
    }

    @Test
    public void cameraPopupDimsTheWindowAndRestoresItWhenClosed() {
        ImageView anchor = new ImageView(activity);
        activity.setContentView(anchor);
        FastDialogUtils.getInstance().initCameraPopupWindow(activity, anchor, v -> calls.add("camera"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(activity.getWindow().getAttributes().alpha < 1f);

        tap(popup.getContentView().findViewById(R.id.rv_choice1));
        idle(RippleView.clickDelay);
        assertEquals(List.of("camera"), calls);
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void progressAndUploadDialogsShowTheirMessages() {
        DialogHelper helper = new DialogHelper(activity);
        helper.startProgressDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在加载中...", ((TextView) progress.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        helper.stopProgressDialog();
        assertFalse(progress.isShowing());

        helper.startFinishProgressDialog();
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        assertEquals("上传成功", ((TextView) finish.findViewById(2131624528)).getText().toString());
    }
}
