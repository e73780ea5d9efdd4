/*
 * Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: a camera move made by
 * CameraUpdateFactory. A null target keeps the map's target; a NaN zoom keeps its zoom, changed by
 * zoomBy.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target != null ? target : position.target,
                (Float.isNaN(zoom) ? position.zoom : zoom) + zoomBy);
    }
}
