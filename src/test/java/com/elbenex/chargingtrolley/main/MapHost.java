package com.elbenex.chargingtrolley.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elbenex.chargingtrolley.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's part of the map screens (MainActivity, MainActivity_2, MainActivity_Car) under
 * Robolectric, for the tests and the start command.
 * Location: AMap's own location client asks AMap's servers, which can't be had here (it answers a
 * (0,0) "network error" fix at some moment), so once the screen is created its map gets the host's
 * location source instead, and the host gives a fix by calling the listener the screen registers
 * on the map (onMyLocationChange), as the map does. Camera: the map engine draws with OpenGL, which
 * Robolectric has not, so a camera move never settles by itself; the host reports it settled
 * (onCameraChangeFinish), as the engine does after the move the screen asked for.
 */
public final class MapHost {
    /** The seed's centre, where the device stands. */
    public static final double LAT = 31.2304, LNG = 121.4737;
    private static Application installedOn;

    private MapHost() {
    }

    /** Call before the screen is created (once per application; again does nothing). */
    public static void install(Application app) {
        if (installedOn == app) return;
        installedOn = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                if (activity.findViewById(R.id.map) instanceof MapView) {
                    AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
                    map.setLocationSource(new LocationSource() {
                        @Override
                        public void activate(OnLocationChangedListener listener) {
                        }

                        @Override
                        public void deactivate() {
                        }
                    });
                    map.setMyLocationEnabled(true);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Starts the map screen as an Intent would, with the host's location source. */
    public static <T extends Activity> T start(Class<T> screen) {
        install(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** start(), then a fix at the centre and the camera settled there. */
    public static <T extends Activity> T startAtCentre(Class<T> screen) {
        T a = start(screen);
        fix(a, LAT, LNG);
        cameraSettled(a, LAT, LNG);
        return a;
    }

    /** A location fix, as AMap's location gives it ((0,0) with an error code when it has none). */
    public static void fix(Activity screen, double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        if (lat == 0 && lng == 0) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        ((AMap.OnMyLocationChangeListener) screen).onMyLocationChange(location);
    }

    /** The camera settled on the point, as the screen asks for it on the first fix (zoom 14, tilt 60). */
    public static void cameraSettled(Activity screen, double lat, double lng) {
        ((AMap.OnCameraChangeListener) screen).onCameraChangeFinish(new CameraPosition(new LatLng(lat, lng), 14, 60, 0));
    }

    /** The markers the screen put on its map (its own list, markerList). */
    public static List<Marker> markers(Activity screen) {
        return field(screen, "markerList");
    }

    /** A field of the screen, such as the markers or polylines it keeps of its map. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Activity screen, String name) {
        try {
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The snippets (car, station or park codes) of the screen's markers. */
    public static List<String> snippets(Activity screen) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers(screen)) out.add(m.getSnippet());
        return out;
    }

    /** A tap on the marker showing that item, as the map hands it to the screen. */
    public static void tapMarker(Activity screen, String snippet) {
        for (Marker m : markers(screen)) {
            if (snippet.equals(m.getSnippet())) {
                ((AMap.OnMarkerClickListener) screen).onMarkerClick(m);
                return;
            }
        }
        throw new AssertionError("no marker " + snippet);
    }
}
