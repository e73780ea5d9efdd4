package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import com.teldalia.viva.kt.R;

public class ActivitySetHomeSchooolLocationOnMapTest extends PlacesTestBase {

    @Test
    public void aTappedPlaceIsReturnedWithItsAddressOrName() throws Exception {
        ActivityPager pager = logInWithTom();
        ActivityRemindSchoolAndHome remind = openRemind(pager);
        tap(remind, R.id.tv_set);
        ActivitySetLocation settings = next(remind, ActivitySetLocation.class);

        // A tap moves the map there; the address under the pin is shown and returned with the typed name.
        ActivitySetHomeSchooolLocationOnMap picker = pick(settings, R.id.tv_home_location, 100, 100, "Home");
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Home", answer.getStringExtra("address"));
        double lat = answer.getDoubleExtra("latitude", 0), lon = answer.getDoubleExtra("longitude", 0);
        assertEquals(String.format("%.6f, %.6f", lat, lon), text(picker, R.id.address));
        assertNotEquals(22.54, lat, 0.0001);
        assertEquals("Home", text(settings, R.id.tv_home_location));

        // Opened again on that place and saved unmoved and unnamed, it returns that place and its address.
        picker = pick(settings, R.id.tv_home_location, -1, -1, "");
        answer = shadowOf(picker).getResultIntent();
        assertEquals(lat, answer.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(lon, answer.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(String.format("%.6f, %.6f", lat, lon), answer.getStringExtra("address"));
    }
}
