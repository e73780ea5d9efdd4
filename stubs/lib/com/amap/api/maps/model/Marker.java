/*
 * Stand-in for the AMap SDK's com.amap.api.maps.model.Marker: a marker on the map, made by
 * AMap.addMarker. It keeps what is set on it; its info window is shown and hidden by its map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Marker {
    private static int count;

    private final AMap map;
    private final List<Marker> markers;
    private final String id = "Marker" + (++count);
    private final LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private boolean flat;
    private float rotateAngle;
    private String title;
    private String snippet;
    private Object object;

    /** markers is the map's list of markers, which this one is in while it is on the map. */
    public Marker(AMap map, List<Marker> markers, MarkerOptions options) {
        this.map = map;
        this.markers = markers;
        this.position = options.position;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /** Drawn last, so above the other markers. */
    public void setToTop() {
        if (markers.remove(this)) {
            markers.add(this);
        }
    }

    public void remove() {
        hideInfoWindow();
        markers.remove(this);
    }

    /** Removes the marker and lets go of its icon. */
    public void destroy() {
        remove();
        icon = null;
    }
}
