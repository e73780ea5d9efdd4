/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.Polygon: a polygon on the map, made by
 * AMap.addPolygon from a copy of its options' points.
 */
package com.amap.api.maps.model;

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
