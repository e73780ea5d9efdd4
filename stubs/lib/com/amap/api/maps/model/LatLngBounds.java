/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.LatLngBounds: the south-west and north-east
 * corners of a box. Only the SDK's VisibleRegion in this tree uses it, as a Parcelable field.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(southwest, flags);
        out.writeParcelable(northeast, flags);
    }

    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds((LatLng) in.readParcelable(LatLng.class.getClassLoader()),
                    (LatLng) in.readParcelable(LatLng.class.getClassLoader()));
        }

        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };
}
