// Stand-in for AMap's com.amap.api.maps.model.Marker (the AMap map SDK is native-only): a marker
// on the map, made by AMap.addMarker.
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }
}
