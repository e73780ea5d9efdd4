/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: the image of a marker
 * or overlay, kept as given (a bitmap, or a resource id). Nothing draws it.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
