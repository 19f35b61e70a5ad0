package com.elbenex.chargingtrolley.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.elbenex.chargingtrolley.R;

import java.util.List;

/**
 * Markers of the map screens. Every marker carries a snippet (never null): the id of what it
 * shows (carNo, esCode or parkNo), or "" for markers that stand for no item.
 */
public class MapUtils {

    /**
     * A car ("租车"), charging station ("充电") or car park ("停车场") marker, added to list too; its
     * snippet is the item's id.
     */
    public static void drawMarkerOnMap(AMap aMap, LatLng latLng, String id, List<Marker> list, String type) {
        int icon;
        if ("充电".equals(type)) {
            icon = R.mipmap.core_marker_charge;
        } else if ("停车场".equals(type)) {
            icon = R.mipmap.core_marker_park;
        } else {
            icon = R.mipmap.core_marker_car;
        }
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).snippet(id).anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromResource(icon)));
        list.add(marker);
    }

    /** A route end marker: kind "2" is the end, "1" and "3" the start. */
    public static Marker addDriveMarker(AMap aMap, LatLng latLng, Context context, String kind) {
        int icon = "2".equals(kind) ? R.mipmap.core_marker_end : R.mipmap.core_marker_start;
        return aMap.addMarker(new MarkerOptions().position(latLng).snippet("").anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), icon))));
    }

    /** A marker at the point the map is centred on. */
    public static Marker addMarkerInScreenCenter(AMap aMap) {
        return aMap.addMarker(new MarkerOptions().position(aMap.getCameraPosition().target).snippet("")
                .anchor(0.5f, 1f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.core_marker_center)));
    }
}
