/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.GroundOverlay: an image on the map, made
 * by GoogleMap.addGroundOverlay; remove() takes it off the map it was added to.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<Object> shapes;
    private final LatLng position;
    private float width;
    private float height;
    private float bearing;

    /** shapes is the map's list of overlays that this one was added to. */
    public GroundOverlay(GroundOverlayOptions options, List<Object> shapes) {
        this.shapes = shapes;
        this.position = options.position;
        this.width = options.width;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void remove() {
        shapes.remove(this);
    }
}
