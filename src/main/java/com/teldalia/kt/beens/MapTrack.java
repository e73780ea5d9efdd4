package com.teldalia.kt.beens;

/**
 * Inherits the point field, which the superclass constructor creates.
 */
public class MapTrack extends TrackHistory {
    public com.amap.api.maps.model.u_2 marker;


    public com.amap.api.maps.model.p toAmapLatLng() {
        LastLocation point = new LastLocation();
        return new com.amap.api.maps.model.p(point.getLat(), point.getLon());
    }
}
