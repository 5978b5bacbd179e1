// Stand-in for the AMap 3D map (com.amap.api.maps): its native renderer cannot load under Robolectric.
// It draws nothing; it keeps the map state the app sets.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

/**
 * An empty view holding the map, which onCreate makes. A tap is passed to the map click
 * listener as a point of a whole-world map stretched over the view: the left edge is longitude
 * -180 and the right +180, the top latitude 90 and the bottom -90.
 */
public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new AMap();
    }

    /** The renderer's lifecycle: nothing is drawn here, so there is nothing to resume, pause or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map != null) {
            // The SDK turns a tap into the point under it through the map's current camera; this
            // fixed mapping ignores zoom and pan.
            map.click(new LatLng(90 - 180.0 * event.getY() / getHeight(),
                    -180 + 360.0 * event.getX() / getWidth()));
        }
        return true;
    }
}
