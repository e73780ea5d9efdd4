/*
 * Stand-in for the AMap SDK's com.amap.api.maps.LocationSource; the app uses only its listener type.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
