/*
 * Stand-in for the AMap location SDK's com.amap.api.location.LocationManagerProxy: asks the phone's
 * LocationManager for fixes and passes each on as an AMapLocation. "lbs" (AMap's network positioning)
 * is the network provider; with GPS enabled, GPS fixes come too, under "gps".
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final List<Forwarder> forwarders = new ArrayList<Forwarder>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        request("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider, provider, minTime, minDistance,
                listener);
        if (gpsEnable && !LocationManager.GPS_PROVIDER.equals(provider)) {
            request(LocationManager.GPS_PROVIDER, LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
        }
    }

    private void request(String systemProvider, String name, long minTime, float minDistance,
            AMapLocationListener listener) {
        Forwarder forwarder = new Forwarder(name, listener);
        forwarders.add(forwarder);
        manager.requestLocationUpdates(systemProvider, minTime, minDistance, forwarder, Looper.getMainLooper());
    }

    public void removeUpdates(AMapLocationListener listener) {
        for (Forwarder forwarder : new ArrayList<Forwarder>(forwarders)) {
            if (forwarder.listener == listener) {
                manager.removeUpdates(forwarder);
                forwarders.remove(forwarder);
            }
        }
    }

    public void destroy() {
        for (Forwarder forwarder : forwarders) {
            manager.removeUpdates(forwarder);
        }
        forwarders.clear();
    }

    private static final class Forwarder implements LocationListener {
        final String name;
        final AMapLocationListener listener;

        Forwarder(String name, AMapLocationListener listener) {
            this.name = name;
            this.listener = listener;
        }

        public void onLocationChanged(Location location) {
            listener.onLocationChanged(new AMapLocation(name, location));
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            listener.onStatusChanged(provider, status, extras);
        }

        public void onProviderEnabled(String provider) {
            listener.onProviderEnabled(provider);
        }

        public void onProviderDisabled(String provider) {
            listener.onProviderDisabled(provider);
        }
    }
}
