// Stand-in for AMap's com.amap.api.location.AMapLocationListener (the AMap location SDK needs the
// device's location stack): receives the fixes of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
