/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.Polyline: a line on the map, made by
 * AMap.addPolyline; remove() takes it off the map it was added to.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final List<Object> shapes;

    /** shapes is the map's list of overlays that this line was added to. */
    public Polyline(PolylineOptions options, List<Object> shapes) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.shapes = shapes;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        shapes.remove(this);
    }
}
