// Stand-in for AMap's com.amap.api.maps.model.Polyline (the AMap map SDK is native-only): a line
// on the map, made by AMap.addPolyline; remove() takes it off the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> mapPolylines;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> mapPolylines) {
        this.mapPolylines = mapPolylines;
        this.points = new ArrayList<>(options.getPoints());
        mapPolylines.add(this);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public void remove() {
        mapPolylines.remove(this);
    }
}
