/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Polygon: a polygon on the map, made by
 * GoogleMap.addPolygon.
 */
package com.google.android.gms.maps.model;

public final class Polygon {
}
