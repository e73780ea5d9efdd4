/*
 * Orders GeoPoint objects by longitude or by latitude, chosen once in the constructor, for sorting
 * through the raw Comparator interface.
 */
package com.teldalia.kt.utils;

import com.amap.api.location.core.GeoPoint;

import java.util.Comparator;

public class LocationComparator implements Comparator {
    private boolean byLongitude;

    @Override
    public int compare(Object obj0, Object obj1) {
        // Arguments that are not GeoPoint instances throw ClassCastException.
        return compareLocations((GeoPoint) obj0, (GeoPoint) obj1);
    }

    public LocationComparator(boolean byLongitude) {
        this.byLongitude = byLongitude;
    }

    public int compareLocations(GeoPoint loc0, GeoPoint loc1) {
        // Subtracting the microdegree ints gives the sign directly, and for valid coordinates the
        // difference stays within int range.
        return byLongitude ? loc0.getLongitudeE6() - loc1.getLongitudeE6() : loc0.getLatitudeE6() - loc1.getLatitudeE6();
    }
}
