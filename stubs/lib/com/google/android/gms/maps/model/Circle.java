/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Circle: a circle on the map, made by
 * GoogleMap.addCircle.
 */
package com.google.android.gms.maps.model;

public final class Circle {
}
