// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (the AMap map SDK is native-only):
// an icon for the map, given as a drawable resource or a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
