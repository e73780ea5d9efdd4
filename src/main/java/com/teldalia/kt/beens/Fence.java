/*
 * Holds a named fence whose data string GeoJsonUtils turns into point lists for Google Maps, AMap
 * or AMap GeoPoint use. Each conversion hands the current data string to GeoJsonUtils on every
 * call, so a setData call changes what later calls return.
 */
package com.teldalia.kt.beens;

import com.teldalia.kt.utils.GeoJsonUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Fence {
    private String id;
    private String name;
    private String data;
    private String shape;
    /**
     * No constructor sets this, so it stays 0 until setCreatedAt is called.
     */
    private long createdAt;

    public Fence() {
    }

    public Fence(String id) {
        this.id = id;
    }

    public Fence(String id, String name, String data, String shape) {
        this.id = id;
        this.name = name;
        this.data = data;
        this.shape = shape;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }


    public List<com.amap.api.location.core.GeoPoint> clipPoints(com.amap.api.location.core.GeoPoint p1,
            com.amap.api.location.core.GeoPoint p2, com.amap.api.location.core.GeoPoint p3) {
        // Passes the stored data with the three given points to GeoJsonUtils.computeLocationBounds
        // and returns its result unchanged.
        return GeoJsonUtils.computeLocationBounds(this.data, p1, p2, p3);
    }

    /**
     * 获取谷歌地图的多边形变量
     */
    public List<LatLng> toGoogleLatLngs() {
        return GeoJsonUtils.parseLatLngs(this.data);
    }

    /**
     * 获取高德地图的多边形变量
     */
    public List<com.amap.api.maps.model.LatLng> toAmapLatLngs() {
        return GeoJsonUtils.parseMapPoints(this.data);
    }

    /**
     * 返回对应的高德点
     */
    public List<com.amap.api.location.core.GeoPoint> toGeoPoints() {
        return GeoJsonUtils.parseLocationList(this.data);
    }

    @Override
    public String toString() {
        // Leaves out createdAt.
        return "id:" + this.id + ";name:" + this.name + ";data:" + this.data + ";shape:" + this.shape;
    }
}
