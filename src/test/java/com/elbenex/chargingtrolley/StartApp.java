/*
 * Runs the launch as one ordered script. StandIn.start() comes before the activity is built, and
 * the location fix and camera settling come after setup(). The two waitForRequest calls come next,
 * so the texts, markers and picture are read only after the screen has requested the index info
 * and the customer status. Progress is printed to standard output with a [start] prefix.
 */
package com.elbenex.chargingtrolley;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.main.MapHost;
import com.elbenex.chargingtrolley.support.StandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B test -Dtest=StartApp; surefire leaves it out of the normal runs): the
 * backend stand-in, the application from the manifest, its launcher activity started as Android
 * starts it, a location fix at the stand-in's centre (the device is the host's part), then the texts
 * the screen shows, the markers on its map, and a PNG of the window (start-screen.png in the build
 * folder).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // Installed once the application exists and before any activity is built.
        MapHost.install(app);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity that matches MAIN and LAUNCHER in this package. An empty result
        // throws IndexOutOfBoundsException here.
        String name = found.get(0).activityInfo.name;
        System.out.println("[start] launcher activity " + name);
        // The same intent, now aimed at that class, is given to the activity, so it receives what
        // a launcher sends. NEW_TASK matches a start from outside an activity.
        launch.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs create, start, postCreate, resume and visible, so the window exists before
        // the location fix.
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();

        // The cast throws ClassCastException if the launcher activity is not a MainActivity.
        MainActivity main = (MainActivity) screen;
        MapHost.fix(main, MapHost.LAT, MapHost.LNG);
        MapHost.cameraSettled(main, MapHost.LAT, MapHost.LNG);
        StandIn.waitForRequest("app/appIndexInfo", 1);
        StandIn.waitForRequest("app/newAppDetectCustStatus", 1);

        View decor = screen.getWindow().getDecorView();
        System.out.println("[start] texts shown:");
        printTexts(decor);
        System.out.println("[start] markers on the map:");
        for (Marker m : MapHost.markers(main)) {
            System.out.println("  " + m.getSnippet() + " at " + m.getPosition().latitude + "," + m.getPosition().longitude);
        }

        // The decor is measured and laid out by hand at the configured 360x720 dp. At xhdpi that
        // is 720x1440 px, so it has a size before drawing even if no frame has run. NATIVE
        // graphics mode makes draw() produce real pixels.
        int w = screen.getResources().getDisplayMetrics().widthPixels;
        int h = screen.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(buildDir(), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen saved to " + png.getPath());
    }

    private static void printTexts(View v) {
        // Views that are not visible are skipped along with everything under them. Non-empty
        // TextView texts are printed depth first.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The build folder, from the resources file Robolectric is pointed at (target/ unless -DbuildDir). */
    private static File buildDir() throws Exception {
        Properties p = new Properties();
        try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            p.load(in);
        }
        // The parent folder of the resource APK path in Robolectric's config file. A missing file
        // makes p.load(null) throw, and a missing key makes new File(null) throw
        // NullPointerException.
        return new File(p.getProperty("android_resource_apk")).getParentFile();
    }
}
