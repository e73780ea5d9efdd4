/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.GroundOverlayOptions: an image laid on
 * the ground at a point, so many metres wide, chainable.
 */
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLng position;
    float width;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng position, float width) {
        this.position = position;
        this.width = width;
        return this;
    }
}
