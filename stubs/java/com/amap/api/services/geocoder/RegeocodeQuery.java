// Stand-in for AMap search SDK's reverse-geocode query: the point (the radius and coordinate type are
// taken but unused: the stand-in's address is the point itself).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
