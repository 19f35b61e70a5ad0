/*
 * Lazily builds and keeps one delegate and one MapView for the context.
 */
package com.elbenex.chargingtrolley.map.juhedian.delegate;

import android.content.Context;

import com.amap.api.maps.MapView;

public class MapViewHolder extends MapComponent {

    /**
     * A delegate assigned here before the first getDelegate call is used instead of the default.
     */
    public MapDelegate delegate;

    public MapView mapView;

    public MapViewHolder(Context context) {
        super(context);
    }

    public MapDelegate getDelegate() {
        if (delegate == null) {
            delegate = new DefaultMapDelegate(getContext());
        }
        return delegate;
    }

    public MapView getMapView() {
        // getDelegate never returns null, so the MapView is built on the first call and the same
        // object is returned afterwards.
        if (getDelegate() != null && mapView == null) {
            mapView = new MapView(getContext());
        }
        return mapView;
    }

}
