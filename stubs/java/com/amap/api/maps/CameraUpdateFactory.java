// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (the AMap map SDK is native-only):
// makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, Float.NaN, null, 0);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, Float.NaN, Float.NaN, null, 0);
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate(null, Float.NaN, bearing, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, Float.NaN, Float.NaN, bounds, padding);
    }
}
