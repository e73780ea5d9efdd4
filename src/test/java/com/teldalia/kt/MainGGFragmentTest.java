package com.teldalia.kt;

import static com.teldalia.kt.BaseMapFragmentTest.camera;
import static com.teldalia.kt.BaseMapFragmentTest.later;
import static com.teldalia.kt.MainAMapFragmentTest.seesTheWatchsWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BatteryView;
import com.teldalia.viva.kt.R;

/** See my child on the map, on the Google map this build shows. */
@Config(shadows = MainGGFragmentTest.PhoneGeocoder.class)
public class MainGGFragmentTest extends AppTestBase {

    /** The phone's geocoder: every place has the one address given. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address);
        }
    }

    @Test
    public void theChildsLastPositionAndDayAreShownAndFollowed() throws Exception {
        AppUtils.deviceStates.clear();
        account("alice", "secret1");
        child("alice", "358688000000201", "Tom");
        child("alice", "358688000000202", "Ann");
        feed("/sim/location?imei=358688000000201&lat=22.54&lon=114.05&power=80", null);
        feed("/sim/location?imei=358688000000202&lat=31.23&lon=121.47&power=60", null);
        feed("/sim/steps?imei=358688000000201&steps=1234", null);
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        feed("/sim/avatar?imei=358688000000201", jpeg.toByteArray());
        PhoneGeocoder.address = new Address(Locale.US);
        PhoneGeocoder.address.setCountryName("China");
        PhoneGeocoder.address.setLocality("Shenzhen");
        app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();

        ActivityPager pager = logIn("alice", "secret1");
        later(this, "Tom's last position is shown", () -> text(pager, R.id.is_time).matches("Tom:20.*"));
        Field battery = BatteryView.class.getDeclaredField("batteryPercent"); // what the battery icon draws
        battery.setAccessible(true);
        assertEquals(80, battery.get(pager.findViewById(R.id.bv_top_show_current_battery)));
        assertEquals(22.54, camera(pager).latitude, 1e-9);
        assertEquals(114.05, camera(pager).longitude, 1e-9);
        later(this, "the address is shown", () -> text(pager, R.id.is_address).contains("ChinaShenzhen"));
        assertEquals(pager.getString(R.string.current_all_walk_steps, "1234"), text(pager, R.id.tv_map_show_pedometer));
        later(this, "Tom's picture is shown", () -> ActivityPager.bitmapCache.get("358688000000201") != null
                && ((BitmapDrawable) ((ImageView) pager.findViewById(R.id.is_im_location)).getDrawable()).getBitmap()
                        == ActivityPager.bitmapCache.get("358688000000201"));

        feed("/sim/location?imei=358688000000201&lat=22.60&lon=114.10&power=75", null);
        feed("/sim/steps?imei=358688000000201&steps=2000", null);
        later(this, "the map follows Tom", () -> camera(pager).latitude == 22.60);
        later(this, "the steps follow", () -> text(pager, R.id.tv_map_show_pedometer).contains("2000"));

        ListView children = (ListView) pager.findViewById(R.id.side_bar_list);
        children.performItemClick(children.getChildAt(1), 1, 1);
        later(this, "Ann is shown", () -> text(pager, R.id.is_time).matches("Ann:20.*"));
        assertEquals(31.23, camera(pager).latitude, 1e-9);
        assertEquals(pager.getString(R.string.current_all_walk_steps, "0"), text(pager, R.id.tv_map_show_pedometer));
    }

    @Test
    public void thePhoneWithTheWatchIsLocatedOnlyWhileTheMapIsShown() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        account("alice", "secret1");
        child("alice", "358688000000203", "Tom");
        feed("/sim/location?imei=358688000000203&lat=22.54&lon=114.05", null);
        PhoneGeocoder.address = new Address(Locale.US);
        app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();
        ActivityPager pager = logIn("alice", "secret1");
        later(this, "Tom's last position is shown", () -> text(pager, R.id.is_time).matches("Tom:20.*"));
        seesTheWatchsWifi(app()); // the phone sees the Wi-Fi the watch sees

        feed("/sim/location?imei=358688000000203&lat=22.55&lon=114.07&t=1&radius=500"
                + "&wifi=home:aabbccddee01,neighbour:aabbccddee02", null);
        later(this, "the phone's own position is followed", () -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        shown.pause();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        shown.resume();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theAddressKeepsItsOnlyLineAndTheRoadNumber() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000201", "Tom");
        feed("/sim/location?imei=358688000000201&lat=22.54&lon=114.05", null);
        PhoneGeocoder.address = new Address(Locale.US);
        PhoneGeocoder.address.setAddressLine(0, "12 Shennan Road, Futian");
        PhoneGeocoder.address.setThoroughfare("Shennan Road");
        PhoneGeocoder.address.setSubThoroughfare("12");
        app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();

        ActivityPager pager = logIn("alice", "secret1");
        later(this, "the address is shown", () -> !text(pager, R.id.is_address).trim().isEmpty());
        assertEquals("12 Shennan Road, Futian Shennan Road12", text(pager, R.id.is_address));
    }
}
