package com.elbenex.chargingtrolley.bean;

import com.amap.api.maps.model.Marker;

/** A marker of the map screens with what it stands for. */
public class MarkerBean {
    private Marker marker;

    public Marker getMarker() {
        return marker;
    }
}
