package com.teldalia.kt;

import static com.teldalia.kt.BaseMapFragmentTest.later;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

/** See my child on the Gaode map (the builds with AppUtils.useGaodeMap), and tell the watch where it is. */
public class MainAMapFragmentTest extends AppTestBase {

    @After
    public void backToThisBuildsMap() {
        AppUtils.useGaodeMap = false;
    }

    /** alice logs in on a build with the Gaode map; her child Tom wears watch imei. */
    private ActivityPager gaodeMapOf(String imei) throws Exception {
        AppUtils.deviceStates.clear();
        account("alice", "secret1");
        child("alice", imei, "Tom");
        feed("/sim/location?imei=" + imei + "&lat=22.54&lon=114.05&power=80", null);
        app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();
        ActivityPager pager = logInOnMap("alice", "secret1", true);
        later(this, "Tom's last position is shown", () -> text(pager, R.id.is_time).matches("Tom:20.*"));
        return pager;
    }

    private static AMap map(ActivityPager pager) {
        return ((MapView) pager.findViewById(R.id.amap)).getMap();
    }

    private static LatLng pin(ActivityPager pager) {
        return map(pager).getMapScreenMarkers().get(map(pager).getMapScreenMarkers().size() - 1).getPosition();
    }

    /** The phone's Wi-Fi scan finds the two networks that the watch reports (home and neighbour). */
    static void seesTheWatchsWifi(Context context) {
        ScanResult home = new ScanResult();
        home.SSID = "home";
        home.BSSID = "aa:bb:cc:dd:ee:01";
        ScanResult neighbour = new ScanResult();
        neighbour.SSID = "neighbour";
        neighbour.BSSID = "aa:bb:cc:dd:ee:02";
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(home, neighbour));
    }

    @Test
    public void theChildsPinAndAddressAreOnTheGaodeMap() throws Exception {
        ActivityPager pager = gaodeMapOf("358688000000301");
        assertEquals(22.54, pin(pager).latitude, 1e-9);
        assertEquals(114.05, pin(pager).longitude, 1e-9);
        later(this, "the address is shown", () -> text(pager, R.id.is_address).equals("22.540000, 114.050000"));

        feed("/sim/location?imei=358688000000301&lat=22.60&lon=114.10", null);
        later(this, "the pin follows Tom", () -> pin(pager).latitude == 22.60);
        assertEquals(22.60, map(pager).getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void thePhoneWithTheWatchTellsItWhereItIs() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityPager pager = gaodeMapOf("358688000000302");

        Location phone = new Location(LocationManager.NETWORK_PROVIDER); // the phone knows where it is
        phone.setLatitude(22.5431);
        phone.setLongitude(114.0579);
        phone.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(phone);
        seesTheWatchsWifi(app()); // and sees the Wi-Fi the watch sees
        runHost();

        // The watch reports a rough (cell) fix with the Wi-Fi around it.
        feed("/sim/location?imei=358688000000302&lat=22.55&lon=114.07&t=1&radius=500"
                + "&wifi=home:aabbccddee01,neighbour:aabbccddee02", null);
        later(this, "the watch is told the phone's position", () -> new JSONObject(feed("/sim/state?imei=358688000000302", null))
                .getJSONObject("lct").getDouble("u") == 22.5431);
        assertEquals(114.0579, new JSONObject(feed("/sim/state?imei=358688000000302", null)).getJSONObject("lct").getDouble("o"), 1e-9);
        later(this, "the pin is where the phone is", () -> pin(pager).latitude == 22.5431);
    }
}
