package com.elbenex.chargingtrolley.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the screens: input checks, device state, files and cache, times and route
 * figures. Times from the server are epoch milliseconds as text.
 */
public class Tools {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean validatePhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** An 18-character ID card number (17 digits and a check digit or X), or an old 15-digit one. */
    public static boolean validateIdCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A bank card number: 13 to 19 digits passing the Luhn check. */
    public static boolean validateBankCard(String card) {
        if (card == null || !card.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int digit = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Null, empty or only blanks. */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether location (GPS or network) is switched on. */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Whether the device has a connected network. */
    public static boolean IsInternetValidate(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the location settings with request code 0. */
    public static void openGPSSETTINGS(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The external storage (SD card) directory, where camera pictures are written. */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The directory compressed pictures go to. */
    public static String getPath() {
        return getSDPath() + "/chargingtrolley/compress";
    }

    /** Deletes a compressed picture (or a directory of them). */
    public static void deleteCompressPhoto(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteCompressPhoto(child);
            }
        }
        file.delete();
    }

    /** Size of the app's caches, e.g. "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return getPrintSize(size);
    }

    /** Empties the app's caches. */
    public static void clearAllCache(Context context) {
        clearFolder(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            clearFolder(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    private static void clearFolder(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteCompressPhoto(child);
            }
        }
    }

    /** A byte count as text: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    /** A date "2018-05-20" from epoch milliseconds. */
    public static String getTimeYean(String millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** A date and time "2018-05-20 14:03:09" from epoch milliseconds. */
    public static String getTime(String millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** A start time "2018.05.20 14:03:09" from epoch milliseconds. */
    public static String getChonDianStartTime(String millis) {
        return format("yyyy.MM.dd HH:mm:ss", millis);
    }

    private static String format(String pattern, String millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
    }

    /** Metres as kilometres with two decimals, e.g. 1234 gives 1.23. */
    public static double getDis(int metres) {
        return new BigDecimal(metres).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A duration in seconds as text: "45秒", "7分钟", "1小时5分钟". */
    public static String change(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        int minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** Width in pixels of a route line on the map. */
    public static float getRouteWidth() {
        return 18f;
    }

    /** Colour of a route line on the map. */
    public static int getWalkColor() {
        return Color.parseColor("#1E88E5");
    }
}
