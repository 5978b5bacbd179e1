// Stand-in for the AMap 3D map (com.amap.api.maps): its native renderer cannot load under Robolectric.
// It draws nothing; it keeps the map state the app sets.
package com.amap.api.maps.model;

/**
 * A marker placed on the map.
 */
public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
