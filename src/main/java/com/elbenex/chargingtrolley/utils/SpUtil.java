package com.elbenex.chargingtrolley.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (login, last location, car state) in one SharedPreferences file.
 */
public class SpUtil {
    private static final String FILE_NAME = "chargingtrolley";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Booleans are stored as booleans, everything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** "" when nothing is saved under the key. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /** false when nothing is saved under the key. */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
