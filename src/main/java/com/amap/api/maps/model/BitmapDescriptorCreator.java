/*
 * Rebuilds BitmapDescriptor2 objects from a Parcel and supplies typed arrays for the Parcelable
 * machinery.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapDescriptorCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public BitmapDescriptor2 readFromParcel(Parcel parcel) {
        // The null-bitmap constructor avoids resizing and recycling. The fields are then filled in
        // the order writeToParcel wrote them.
        BitmapDescriptor2 bitmapDescriptor2 = new BitmapDescriptor2(null);
        bitmapDescriptor2.bitmap = parcel.readParcelable(BitmapDescriptor2.class.getClassLoader());
        bitmapDescriptor2.width = parcel.readInt();
        bitmapDescriptor2.height = parcel.readInt();
        bitmapDescriptor2.density = parcel.readInt();
        return bitmapDescriptor2;
    }

    public BitmapDescriptor2[] createArray(int i) {
        return new BitmapDescriptor2[i];
    }
}
