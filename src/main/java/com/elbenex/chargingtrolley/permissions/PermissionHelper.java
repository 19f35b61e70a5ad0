package com.elbenex.chargingtrolley.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. The outcome of a request goes to the activity's method annotated with
 * {@link PermissionSucceed} or {@link PermissionFail} for the same request code.
 */
public class PermissionHelper {

    /**
     * Permissions already held go straight to the succeed method; the others are asked for, and
     * the answer comes back through the activity's onRequestPermissionsResult to
     * {@link #requestPermissionsResult}.
     */
    public static void requestPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, requestCode, true);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Succeeds only if every permission was granted; an empty answer (the request was
     * interrupted) counts as denied.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(activity, requestCode, granted);
    }

    private static void invoke(Activity activity, int requestCode, boolean succeed) {
        for (Method method : activity.getClass().getMethods()) {
            boolean matches;
            if (succeed) {
                PermissionSucceed annotation = method.getAnnotation(PermissionSucceed.class);
                matches = annotation != null && annotation.requestCode() == requestCode;
            } else {
                PermissionFail annotation = method.getAnnotation(PermissionFail.class);
                matches = annotation != null && annotation.requestCode() == requestCode;
            }
            if (matches) {
                try {
                    method.invoke(activity);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
