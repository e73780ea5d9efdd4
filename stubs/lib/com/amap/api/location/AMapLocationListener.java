/*
 * Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (not served by any
 * registry): an Android LocationListener that is also given AMap fixes.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
