/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.Polygon: a polygon on the map, made by
 * AMap.addPolygon.
 */
package com.amap.api.maps.model;

public final class Polygon {
}
