/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition: where the map looks and
 * how far it is zoomed in.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
