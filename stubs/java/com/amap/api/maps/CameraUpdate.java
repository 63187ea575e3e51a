// Stand-in for AMap's com.amap.api.maps.CameraUpdate (the AMap map SDK is native-only): a change
// of the camera, made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final int TILE_SIZE = 256;

    /** What changes; null or NaN keeps the current value. */
    private final LatLng target;
    private final float zoom;
    private final float bearing;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, float bearing, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, on a map view of the given size in pixels. */
    CameraPosition apply(CameraPosition from, int width, int height) {
        LatLng newTarget = target != null ? target : from.target;
        float newZoom = Float.isNaN(zoom) ? from.zoom : zoom;
        float newBearing = Float.isNaN(bearing) ? from.bearing : bearing;
        if (bounds != null && bounds.southwest != null) {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            newTarget = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            // Web Mercator: at zoom z the world is TILE_SIZE * 2^z pixels wide; the zoom is the
            // largest one at which the box fits inside the view less the padding.
            double lngFraction = (ne.longitude - sw.longitude) / 360;
            double latFraction = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
            double fit = Double.POSITIVE_INFINITY;
            if (lngFraction > 0) {
                fit = Math.min(fit, log2((width - 2.0 * padding) / TILE_SIZE / lngFraction));
            }
            if (latFraction > 0) {
                fit = Math.min(fit, log2((height - 2.0 * padding) / TILE_SIZE / latFraction));
            }
            if (!Double.isInfinite(fit) && !Double.isNaN(fit)) {
                newZoom = (float) fit;
            }
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, from.tilt, newBearing);
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
