// Stand-in for AMap search SDK's route search (the real one asks AMap's servers, which can't be had
// here). A route is the straight line from start to end: one path with one step whose polyline is
// [start, end], its distance the great-circle distance in metres and its duration that distance at
// 1.2 m/s walking or 10 m/s driving. Results reach the listener later on the main thread with the
// success code 1000, as AMap delivers them.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double WALK_SPEED = 1.2;
    private static final double DRIVE_SPEED = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo fromAndTo = query.fromAndTo;
        float distance = distance(fromAndTo);
        WalkPath path = new WalkPath(distance, Math.round(distance / WALK_SPEED),
                Collections.singletonList(new WalkStep(line(fromAndTo))));
        final WalkRouteResult result = new WalkRouteResult(Collections.singletonList(path));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query.fromAndTo;
        float distance = distance(fromAndTo);
        DrivePath path = new DrivePath(distance, Math.round(distance / DRIVE_SPEED),
                Collections.singletonList(new DriveStep(line(fromAndTo))));
        final DriveRouteResult result = new DriveRouteResult(Collections.singletonList(path));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static List<LatLonPoint> line(FromAndTo fromAndTo) {
        return Arrays.asList(fromAndTo.from, fromAndTo.to);
    }

    /** Great-circle (haversine) distance between the two points, in metres. */
    private static float distance(FromAndTo fromAndTo) {
        double lat1 = Math.toRadians(fromAndTo.from.getLatitude());
        double lat2 = Math.toRadians(fromAndTo.to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(fromAndTo.to.getLongitude() - fromAndTo.from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    /** Only the ends count: the route is the straight line. */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
