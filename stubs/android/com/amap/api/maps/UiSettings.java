// Stand-in for the AMap 3D map (com.amap.api.maps): its native renderer cannot load under Robolectric.
// It draws nothing; it keeps the map state the app sets.
package com.amap.api.maps;

/**
 * The map's on-screen controls.
 */
public final class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
