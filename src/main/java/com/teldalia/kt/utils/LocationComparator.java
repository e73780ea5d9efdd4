package com.teldalia.kt.utils;

import com.amap.api.location.core.b;

import java.util.Comparator;

public class LocationComparator implements Comparator {
    private boolean byLongitude;

    @Override
    public int compare(Object obj0, Object obj1) {
        return compareLocations((b) obj0, (b) obj1);
    }

    public LocationComparator(boolean byLongitude) {
        this.byLongitude = byLongitude;
    }

    public int compareLocations(b loc0, b loc1) {
        return byLongitude ? loc0.b() - loc1.b() : loc0.a() - loc1.a();
    }
}
