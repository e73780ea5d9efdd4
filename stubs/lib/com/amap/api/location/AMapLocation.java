/*
 * Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: a fix as LocationManagerProxy
 * delivers it, under the proxy's provider name ("lbs" for the network, "gps"). The stand-in looks up no
 * address, so getAddress() is empty; the fix is one the phone gave, so it carries no error (code 0).
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private final AMapLocException exception = new AMapLocException(0);
    private final String address = "";

    public AMapLocation(String provider, Location fix) {
        super(fix);
        setProvider(provider);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getAddress() {
        return address;
    }
}
