/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.Polyline: a line on the map, made by
 * AMap.addPolyline; remove() takes it off the map it was added to.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Object> shapes;

    /** shapes is the map's list of overlays that this line was added to. */
    public Polyline(List<Object> shapes) {
        this.shapes = shapes;
    }

    public void remove() {
        shapes.remove(this);
    }
}
