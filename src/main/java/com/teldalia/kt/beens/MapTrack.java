/*
 * Adds an AMap marker to a track entry and turns the inherited point's latitude and longitude into
 * an AMap LatLng.
 */
package com.teldalia.kt.beens;

public class MapTrack extends TrackHistory {
    public com.amap.api.maps.model.Marker marker;


    public com.amap.api.maps.model.LatLng toAmapLatLng() {
        LastLocation point = this.point;
        return new com.amap.api.maps.model.LatLng(point.getLat(), point.getLon());
    }
}
