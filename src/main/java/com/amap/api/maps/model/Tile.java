package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图瓦片。
 * 
 */
public final class Tile implements Parcelable {

    /**
     * Version of this tile format.
     */
    private final int version;

    /**
     * The width of this tile image in pixels.
     */
    public final int width;

    /**
     * The height of this tile image in pixels.
     */
    public final int height;

    /**
     * The byte array representing the tile image.
     */
    public final byte[] data;

    /**
     * Package-private so TileCreator can restore a parcelled version. Public callers always get
     * version 1.
     */
    Tile(int version, int width, int height, byte[] data) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.data = data;
    }

    /**
     * Constructs a tile.
     *
     * @param width the width of the tile image in pixels.
     * @param height the height of the tile image in pixels.
     * @param data the byte array representing the tile image.
     */
    public Tile(int width, int height, byte[] data) {
        this(1, width, height, data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order version, width, height, data must match TileCreator.readFromParcel. Null data,
        // as in NO_TILE, is written as a null array.
        out.writeInt(version);
        out.writeInt(width);
        out.writeInt(height);
        out.writeByteArray(data);
    }

    public static final TileCreator CREATOR = new TileCreator();
}
