package com.elbenex.chargingtrolley.utils;

import android.app.Activity;

/**
 * The system status bar.
 */
public class StatusBarUtil {

    /** Height of the status bar in pixels, 0 if the system does not say. */
    public static int getStatusbarHeigth(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
