// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle (the AMap map SDK is native-only):
// how the map's own location layer behaves (type, interval) and looks (colours, icon).
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** One fix, shown without moving the camera. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** One fix; the camera moves to it. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Continuous fixes; the camera follows them and turns with the heading. */
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    /** Continuous fixes; the camera follows them and the location icon turns with the heading. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000;
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }
}
