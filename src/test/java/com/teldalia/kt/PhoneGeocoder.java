package com.teldalia.kt;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's geocoder service, for tests (Robolectric's own finds nothing): a point within about
 * 100 m of a place given with {@link #place} is that place's street; anywhere else has no address.
 * Use with @Config(shadows = PhoneGeocoder.class).
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    private static final Map<double[], String> places = new LinkedHashMap<>();
    /** How long a lookup takes, as on a slow network; reset makes it instant again. */
    public static long lookupMillis;

    public static void place(double latitude, double longitude, String street) {
        places.put(new double[] {latitude, longitude}, street);
    }

    public static void reset() {
        places.clear();
        lookupMillis = 0;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        try {
            Thread.sleep(lookupMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<Address> found = new ArrayList<>();
        for (Map.Entry<double[], String> e : places.entrySet()) {
            if (Math.abs(e.getKey()[0] - latitude) < 0.001 && Math.abs(e.getKey()[1] - longitude) < 0.001) {
                Address address = new Address(Locale.US);
                address.setThoroughfare(e.getValue());
                found.add(address);
            }
        }
        return found;
    }
}
