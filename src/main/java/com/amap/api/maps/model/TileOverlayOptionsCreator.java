/*
 * Restores TileOverlayOptions from a Parcel by reading each field in the order
 * TileOverlayOptions.writeToParcel writes them. The values are then pushed back through the public
 * setters onto an object built by the package-private constructor.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TileOverlayOptionsCreator implements Parcelable.Creator {

    public static final int NONE = 0;



    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public TileOverlayOptions readFromParcel(Parcel parcel) {
        int version = parcel.readInt();
        // readValue returns what writeValue stored, which is null when no provider was set.
        TileProvider tileProvider = (TileProvider) parcel.readValue(TileProvider.class.getClassLoader());
        // Booleans travel as single bytes; any non-zero byte reads as true.
        boolean visible = parcel.readByte() != 0;
        float zIndex = parcel.readFloat();
        int memCacheSize = parcel.readInt();
        int diskCacheSize = parcel.readInt();
        String diskCacheDir = parcel.readString();
        boolean memoryCacheEnabled = parcel.readByte() != 0;
        boolean diskCacheEnabled = parcel.readByte() != 0;
        // The binder argument is null because this constructor only keeps version, visible and
        // zIndex.
        TileOverlayOptions options = new TileOverlayOptions(version, null, visible, zIndex);
        if (tileProvider != null) {
            options.setTileProvider(tileProvider);
        }
        // Passed unchanged because setMemCacheSize stores its argument without scaling.
        options.setMemCacheSize(memCacheSize);
        // the parcel holds the size in bytes, the setter takes K
        options.setDiskCacheSize(diskCacheSize / 1024);
        options.setDiskCacheDir(diskCacheDir);
        options.setMemoryCacheEnabled(memoryCacheEnabled);
        options.setDiskCacheEnabled(diskCacheEnabled);
        return options;
    }

    public TileOverlayOptions[] createArray(int i) {
        return new TileOverlayOptions[i];
    }
}
