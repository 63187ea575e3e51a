// Stand-in for AMap's com.amap.api.maps.MapView (the AMap map SDK renders natively): a plain
// FrameLayout holding an AMap that keeps what it is given. Nothing is rendered, so resume and
// pause have nothing to do; the camera is kept across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            getMap().restoreCamera(savedInstanceState.getDoubleArray(KEY_CAMERA));
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putDoubleArray(KEY_CAMERA, map.saveCamera());
        }
    }
}
