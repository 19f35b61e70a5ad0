/*
 * Mutable pair of a map LatLng and a position string, set together by the constructor and
 * replaceable one at a time by the setters.
 */
package com.elbenex.chargingtrolley.bean;

import com.amap.api.maps.model.LatLng;

public class MarkerLatLng {
    private LatLng latLng;
    private String position;

    public MarkerLatLng(LatLng latLng, String position) {
        this.latLng = latLng;
        this.position = position;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getPosition() {
        return position;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
