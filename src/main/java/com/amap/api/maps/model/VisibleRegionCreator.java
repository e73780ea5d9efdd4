/*
 * Writes and reads VisibleRegion fields to and from a Parcel, keeping both orders in one class:
 * version, nearLeft, nearRight, farLeft, farRight, latLngBounds. A read that fails part-way still
 * returns a region, with the unread fields left null.
 */
package com.amap.api.maps.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class VisibleRegionCreator implements Parcelable.Creator {
    public static final int NONE = 0;

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public VisibleRegion readFromParcel(Parcel parcel) {
        int version = parcel.readInt();
        LatLng nearLeft=null, nearRight=null, farLeft=null, farRight=null;
        LatLngBounds latLngBounds=null;
        try {
            // Each read needs the class loader of the type being restored.
            nearLeft = parcel.readParcelable(LatLng.class.getClassLoader());
            nearRight = parcel.readParcelable(LatLng.class.getClassLoader());
            farLeft = parcel.readParcelable(LatLng.class.getClassLoader());
            farRight = parcel.readParcelable(LatLng.class.getClassLoader());
            latLngBounds = parcel.readParcelable(LatLngBounds.class.getClassLoader());
        } catch (BadParcelableException e) {
            e.printStackTrace();
        }
        return new VisibleRegion(version, nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    public VisibleRegion[] createArray(int i) {
        return new VisibleRegion[i];
    }

    /**
     * Static and package-level so VisibleRegion.writeToParcel can call it. Its order must match
     * readFromParcel.
     */
    static void writeFields(VisibleRegion visibleRegion, Parcel dest, int flags) {
        dest.writeInt(visibleRegion.getVersion());
        dest.writeParcelable(visibleRegion.nearLeft, flags);
        dest.writeParcelable(visibleRegion.nearRight, flags);
        dest.writeParcelable(visibleRegion.farLeft, flags);
        dest.writeParcelable(visibleRegion.farRight, flags);
        dest.writeParcelable(visibleRegion.latLngBounds, flags);
    }
}
