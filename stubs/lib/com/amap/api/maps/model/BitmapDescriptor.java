/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: the image of a marker or
 * overlay, kept as given (a bitmap, or a resource id when made from one). Nothing draws it.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
