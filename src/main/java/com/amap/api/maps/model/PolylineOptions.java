package com.amap.api.maps.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chainable builder for polyline settings: every setter returns this. It is Parcelable so it can
 * travel in a Parcel.
 */
public final class PolylineOptions implements Parcelable {

    private float width = 10;

    private int color = Color.BLACK;

    private float zIndex = 0;

    private boolean visible = true;

    private boolean geodesic = true;

    private boolean dottedLine = false;

    private boolean clickable = false;

    /**
     * Points keep insertion order and duplicates. The list is final, so it is only ever appended
     * to and never replaced.
     */
    private final List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions() {
    }

    private BitmapDescriptor2 customTexture;
    /**
     * Package-visible because there is no setter: PolylineOptionsCreator assigns it directly. It
     * sits between zIndex and the flag array in the parcel.
     */
    String textureId;

    /**
     * @param geodesic true 设置平滑曲线
     */
    public PolylineOptions setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    /**
     * 获取平滑曲线状态
     *
     * @return true 平滑曲线  false 折线
     */
    public boolean isGeodesic() {
        return geodesic;
    }

    /**
     * 获取虚线状态，默认为false
     *
     * @return true 虚线  false 实线
     */
    public boolean isDottedLine() {
        return dottedLine;
    }


    /**
     * 添加一个点到Polyline的Options中
     *
     * @param point 点
     * @return 返回本对象以方便链式调用方法
     */
    public PolylineOptions addPoint(LatLng point) {
        points.add(point);
        return this;
    }

    /**
     * 将一个点列表添加进来
     *
     * @param points 点列表
     * @return 返回本对象以方便链式调用方法
     */
    public PolylineOptions addPoints(LatLng... points) {
        // A null varargs array makes Arrays.asList throw NullPointerException. Null elements are
        // added as given.
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /**
     * 将一个点列表添加进来
     *
     * @param points 点列表
     * @return 返回本对象以方便链式调用方法
     */
    public PolylineOptions addPoints(Iterable<LatLng> points) {
        // The loop accepts any Iterable, since addAll would need a Collection.
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /**
     * 将曲线的宽度，单位像素
     *
     * @param width 宽度
     * @return 返回本对象以方便链式调用方法
     */
    public PolylineOptions setWidth(float width) {
        this.width = width;
        return this;
    }

    /**
     * 设置曲线颜色
     *
     * @param color 颜色值，高八位表示透明度，包括0X为前缀，由透明度AA,红色RR,绿色GG,蓝色BB组成，如:0X7D1E90FF
     * @return 返回本对象以方便链式调用方法
     */
    public PolylineOptions setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * 设置该曲线覆盖物的z轴值，在地图上，曲线覆盖物遮盖关系基于z轴
     *
     * @param zIndex z值
     * @return 返回本对象以方便链式调用方法
     */
    public PolylineOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * @param visible true 可见
     */
    public PolylineOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 设置是否绘制为虚线，默认为false
     *
     * @param dottedLine 是否显示为虚线
     */
    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    /***
     * 是否可点击，默认不可以（false）
     * @param clickable
     */
    public PolylineOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /***
     * 获取是否可被点击
     * @return boolean true 可点击  false 不可点击
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * 返回该图形的点列表
     *
     * @return 点的列表
     */
    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so caller changes alter these options.
        return points;
    }


    /**
     * 曲线的宽度，单位像素
     *
     * @return 宽度
     */
    public float getWidth() {
        return width;
    }

    /**
     * 获取曲线颜色
     *
     * @return int
     */
    public int getColor() {
        return color;
    }


    /**
     * 获取该曲线的z值
     *
     * @return z值
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * 获取曲线是否可见
     *
     * @return true 可见  false 不可见
     */
    public boolean isVisible() {
        return visible;
    }


    /**
     * 设置自定义纹理
     *
     * @param customTexture
     */
    public PolylineOptions setCustomTexture(BitmapDescriptor2 customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    /**
     * 获取自定义纹理
     */
    public BitmapDescriptor2 getCustomTexture() {
        return this.customTexture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match PolylineOptionsCreator.readFromParcel exactly: points, width,
        // color, zIndex, textureId, flags, texture.
        parcel.writeTypedList(points);
        parcel.writeFloat(width);
        parcel.writeInt(color);
        parcel.writeFloat(zIndex);
        parcel.writeString(textureId);
        // The flags are packed as visible, clickable, dottedLine, geodesic, and the reader indexes
        // them 0, 1, 2, 3.
        boolean[] booleans = new boolean[]{visible, clickable, dottedLine, geodesic};
        parcel.writeBooleanArray(booleans);
        if (customTexture != null)
            parcel.writeParcelable(customTexture, i);
    }

    public static final PolylineOptionsCreator CREATOR = new PolylineOptionsCreator();
}
