// Stand-in for the AMap 3D map (com.amap.api.maps): its native renderer cannot load under Robolectric.
// It draws nothing; it keeps the map state the app sets.
package com.amap.api.maps.model;

/**
 * A point in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Both values are kept as given, while the SDK clamps latitude to ±90 and wraps longitude into
     * ±180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
