/*
 * Holds the four corner points of the visible map area and their bounds as immutable public
 * fields. Parceling goes through VisibleRegionCreator: writeToParcel calls its writeFields, and
 * CREATOR reads the fields back in the same order. equals, hashCode and toString all use the same
 * five fields, while version is left out of all three.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定义可见地图的形状和位置。
 */
public final class VisibleRegion implements Parcelable {

    /**
     * Set to 1 by the public constructor; the package-private one lets the creator keep a parceled
     * value.
     */
    private final int version;

    /**
     * 左下角的坐标。
     */
    public final LatLng nearLeft;

    /**
     * 右下角的坐标。
     */
    public final LatLng nearRight;

    /**
     * 左上角的坐标。
     */
    public final LatLng farLeft;

    /**
     * 右上角的坐标。
     */
    public final LatLng farRight;

    

    /**
     * Stored as passed; nothing here checks that it agrees with the four corners.
     */
    public final LatLngBounds latLngBounds;

    VisibleRegion(int version, LatLng nearLeft, LatLng nearRight,
                  LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.version = version;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    /**
     * 构造新的 VisibleRegion。
     */
    public VisibleRegion(LatLng nearLeft, LatLng nearRight,
                         LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this(1, nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        VisibleRegionCreator.writeFields(this, out, flags);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal regions get equal hashes.
        return com.amap.api.mapcore.util.v.a(new Object[]{nearLeft, nearRight, farLeft, farRight, latLngBounds});
    }

    /**
     * Package-private so VisibleRegionCreator.writeFields can write the version.
     */
    int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof VisibleRegion)) {
            return false;
        }
        VisibleRegion that = (VisibleRegion) obj;
        // Each field's equals is called on this object's value, so all five must be non-null here.
        return this.nearLeft.equals(that.nearLeft)
                && this.nearRight.equals(that.nearRight)
                && this.farLeft.equals(that.farLeft)
                && this.farRight.equals(that.farRight)
                && this.latLngBounds.equals(that.latLngBounds);
    }

    @Override
    public String toString() {
        return com.amap.api.mapcore.util.v.a(com.amap.api.mapcore.util.v.a("nearLeft", nearLeft),
                com.amap.api.mapcore.util.v.a("nearRight", nearRight),
                com.amap.api.mapcore.util.v.a("farLeft", farLeft),
                com.amap.api.mapcore.util.v.a("farRight", farRight),
                com.amap.api.mapcore.util.v.a("latLngBounds", latLngBounds)
        );
    }

    public static final VisibleRegionCreator CREATOR = new VisibleRegionCreator();
}
