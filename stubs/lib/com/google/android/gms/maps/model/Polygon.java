/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Polygon: a polygon on the map, made by
 * GoogleMap.addPolygon from a copy of its options' points.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<LatLng>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
