package com.elbenex.chargingtrolley.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.BaseActivity;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app's screens are written: the four hooks and annotated permission methods. */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        TextView content;

        @Override
        public int inflateContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void findViews() {
            content = (TextView) findViewById(android.R.id.text1);
            calls.add("findViews");
        }

        @Override
        public void init() {
            calls.add(content != null ? "init" : "init before views");
            setTitleText("设置");
        }

        @Override
        public void addListeners() {
            calls.add("addListeners");
        }

        @PermissionSucceed(requestCode = 100)
        public void openCamera() {
            calls.add("granted");
        }

        @PermissionFail(requestCode = 100)
        public void openCamerafailed() {
            calls.add("denied");
        }
    }

    @Test
    public void hooksRunInOrderBelowTheTitleBarAndBackFinishes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(List.of("findViews", "init", "addListeners"), screen.calls);
        assertEquals("设置", ((TextView) screen.findViewById(R.id.tv_top_title)).getText().toString());

        screen.dismissProgress(); // nothing shown: no harm
        screen.showProgress();
        screen.dismissProgress();
        screen.dismissProgress();

        screen.findViewById(R.id.iv_back_operate).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionHeldAlreadyGoesStraightToTheSucceedMethod() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        PermissionHelper.requestPermission(screen, 100, new String[]{Manifest.permission.CAMERA});

        assertTrue(screen.calls.contains("granted"));
        assertEquals(null, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void theAnswerToARequestReachesTheMatchingMethod() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        String[] perms = {Manifest.permission.CAMERA};

        PermissionHelper.requestPermission(screen, 100, perms);
        assertEquals(100, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertFalse(screen.calls.contains("granted"));

        screen.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.calls.contains("denied"));
        assertFalse(screen.calls.contains("granted"));

        screen.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.calls.contains("granted"));
    }
}
