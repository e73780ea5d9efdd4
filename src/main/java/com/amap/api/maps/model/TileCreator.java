/*
 * Rebuilds Tile objects from a Parcel and supplies typed arrays for the Parcelable machinery.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

class TileCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    /**
     * Reads version, width, height and data in the order Tile.writeToParcel writes them. It uses
     * the package-private constructor so the parceled version is kept instead of being reset to 1.
     */
    public Tile readFromParcel(Parcel source) {
        int version = source.readInt();
        int width = source.readInt();
        int height = source.readInt();
        byte[] data = source.createByteArray();
        return new Tile(version, width, height, data);
    }

    public Tile[] createArray(int i) {
        return new Tile[i];
    }
}
