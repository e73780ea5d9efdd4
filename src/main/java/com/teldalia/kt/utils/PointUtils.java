/*
 * Chooses between two map points and falls back to whichever one is non-null.
 */
package com.teldalia.kt.utils;

public class PointUtils {

    public static com.amap.api.maps.model.LatLng pickCloserPoint(com.amap.api.maps.model.LatLng p1,
            com.amap.api.maps.model.LatLng p2) {
        if (p2 == null || p1 == null) {
            if (p1 != null) {
                return p1;
            } else if (p2 != null) {
                return p2;
            } else {
                return null;
            }
        }
        // Returns p2 once the points are at least 1000 apart in the units calculateLineDistance
        // returns; otherwise it keeps p1.
        if (com.amap.api.maps.AMapUtils.calculateLineDistance(p2, p1) >= 1000) {
            return p2;
        } else {
            return p1;
        }
    }
}
