package com.elbenex.chargingtrolley.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.elbenex.chargingtrolley.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Pictures: the camera permission check and loading server pictures into views (xUtils, with the
 * load-failed picture when a load fails).
 */
public class PhotoUtils {

    /** Whether the app holds the permission. */
    public static boolean isOpenPermissio(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A car photo, whole and centred in the view. */
    public static void setImgIntoCarView(ImageView view, String url) {
        bind(view, url, ImageView.ScaleType.FIT_CENTER);
    }

    /** A picture filling the view. */
    public static void setImgIntoView(ImageView view, String url) {
        bind(view, url, ImageView.ScaleType.FIT_XY);
    }

    private static void bind(ImageView view, String url, ImageView.ScaleType scaleType) {
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(scaleType)
                .setIgnoreGif(true)
                .setFailureDrawableId(R.mipmap.img_load_failed)
                .build();
        x.image().bind(view, url, options);
    }
}
