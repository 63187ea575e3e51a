// Stand-in for AMap's com.amap.api.maps.UiSettings (the AMap map SDK is native-only). The stand-in
// map draws no controls and takes no gestures, so these switches have nothing to act on.
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
