/*
 * Rebuilds a PolylineOptions from a Parcel by reading fields in the order
 * PolylineOptions.writeToParcel writes them, then applying them through the chained setters. The
 * read order and the writer's order must change together.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public PolylineOptions readFromParcel(Parcel parcel) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // Read into a fresh list first, then copied by addPoints(Iterable) into the options' own
        // list.
        List<LatLng> points = new ArrayList<>();
        parcel.readTypedList(points, LatLng.CREATOR);
        float width = parcel.readFloat();
        int color = parcel.readInt();
        float zIndex = parcel.readFloat();
        String textureId = parcel.readString();
        // The length must stay 4 to match the written array, because readBooleanArray throws when
        // the lengths differ.
        boolean[] booleans = new boolean[4];
        parcel.readBooleanArray(booleans);
        BitmapDescriptor2 customTexture = parcel.readParcelable(BitmapDescriptor2.class.getClassLoader());
        // The field is set directly because PolylineOptions has no setter for it.
        polylineOptions.textureId=textureId;
        polylineOptions.addPoints(points);
        polylineOptions.setWidth(width);
        polylineOptions.setColor(color);
        polylineOptions.setZIndex(zIndex);
        // Indices follow the written array: 0 visible, 1 clickable, 2 dottedLine, 3 geodesic.
        polylineOptions.setVisible(booleans[0]);
        polylineOptions.setClickable(booleans[1]);
        polylineOptions.setDottedLine(booleans[2]);
        polylineOptions.setGeodesic(booleans[3]);
        polylineOptions.setCustomTexture(customTexture);
        return polylineOptions;
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public PolylineOptions[] createArray(int i) {
        return new PolylineOptions[i];
    }
}
