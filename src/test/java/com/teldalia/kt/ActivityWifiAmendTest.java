package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.beens.DeviceStatus;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.viva.kt.R;

@Config(shadows = PhoneGeocoder.class)
public class ActivityWifiAmendTest extends AppTestBase {
    static final String TOM = "358688000000011";
    ActivityPager pager;

    /** Each test starts as in a new process: no Wi-Fi fix is remembered from an earlier test. */
    @Before
    public void newProcess() {
        DataUtil.tldLocations.clear();
    }

    /** Logged in; the watch's last fix is a Wi-Fi fix that saw two networks. */
    void wifiFix() throws Exception {
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        PhoneGeocoder.reset();
        PhoneGeocoder.place(22.54, 113.95, "Park Road 1");
        pager = logIn("alice", "secret1");
        feed("/sim/location?imei=" + TOM + "&lat=22.54&lon=113.95&t=2&wifi=HomeNet:a0b1c2d3e4f5,Cafe:001122334455", null);
        waitUntil("the Wi-Fi fix is known", () -> DataUtil.tldLocations.get(TOM) != null);
    }

    /** The correction screen as the map screen opens it from the child's pin after a Wi-Fi fix. */
    <T extends Activity> T openFromPin(Class<T> screen) {
        return pinScreen(screen).get();
    }

    <T extends Activity> ActivityController<T> pinScreen(Class<T> screen) {
        Intent intent = new Intent(pager, screen);
        intent.putExtra("tag", "wifi_amend");
        intent.putExtra("child", ActivityPager.children.get(0));
        intent.putExtra("wifi", DataUtil.tldLocations.get(TOM));
        intent.putExtra("timeStamp", DataBaseManager.getInstance(app()).loadLatestLocation(TOM).getTime());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The child's places as the side menu opens them. */
    <T extends Activity> T openPlaces(Class<T> screen) {
        return placesScreen(screen).get();
    }

    <T extends Activity> ActivityController<T> placesScreen(Class<T> screen) {
        Intent intent = new Intent(pager, screen).putExtra("tag", "position_to").putExtra("child", ActivityPager.children.get(0));
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    JSONObject place(String mac) throws Exception {
        JSONArray places = new JSONObject(feed("/sim/state?imei=" + TOM, null)).getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            if (places.getJSONObject(i).getString("mac").equals(mac)) {
                return places.getJSONObject(i);
            }
        }
        return null;
    }

    /** Picks Cafe in the list, names it, moves the map a little and saves; returns where the map was moved to. */
    double[] correct(Activity a, View map, String name) {
        shadowOf((ListView) a.findViewById(R.id.listview)).performItemClick(1);
        type(a, R.id.et_loc_name, name);
        tapAt(map, map.getWidth() / 2f + 20, map.getHeight() / 2f - 10);
        tap(a, R.id.tv_wifi_amend_add);
        waitUntil("the place is saved", a::isFinishing);
        assertEquals(a.getString(R.string.label_amended), toast());
        LastLocation last = DataBaseManager.getInstance(app()).loadLatestLocation(TOM);
        return new double[] {last.getLat(), last.getLon()};
    }

    /** The places list: the corrected place with its address, renamed through edit, then deleted. */
    void editAndDelete(Activity places, String addressStart) throws Exception {
        ListView list = places.findViewById(R.id.listview);
        waitUntil("the place is listed with its address", () -> list.getAdapter().getCount() == 1
                && ((PositionTo) list.getAdapter().getItem(0)).getAddress().trim().startsWith(addressStart));
        assertEquals("Corner", ((PositionTo) list.getAdapter().getItem(0)).getName());

        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        runHost();
        type(places, R.id.et_loc_name, "Library");
        tap(places, R.id.tv_wifi_amend_add);
        waitUntil("back on the list", () -> places.findViewById(R.id.tv_wifi_amend_add) == null);
        assertEquals("Library", place("001122334455").getString("name"));
        ListView again = places.findViewById(R.id.listview);
        waitUntil("the list shows it", () -> "Library".equals(((PositionTo) again.getAdapter().getItem(0)).getName()));

        shadowOf(again).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        waitUntil("the place is gone from the list", () -> again.getAdapter().getCount() == 0);
        assertEquals(null, place("001122334455"));
    }

    @Test
    public void aWifiPlaceIsCorrectedOnTheGoogleMapThenRenamedAndDeleted() throws Exception {
        wifiFix();
        ActivityWifiAmendGoogle a = openFromPin(ActivityWifiAmendGoogle.class);
        View map = ((ViewGroup) a.findViewById(R.id.position_to_gmap)).getChildAt(0);
        com.google.android.gms.maps.model.LatLng target = ((com.google.android.gms.maps.MapView) map).getMap()
                .getProjection().fromScreenLocation(new android.graphics.Point(map.getWidth() / 2 + 20, map.getHeight() / 2 - 10));
        double[] stored = correct(a, map, "Corner");
        JSONObject cafe = place("001122334455");
        assertEquals("Corner", cafe.getString("name"));
        assertEquals(target.latitude, cafe.getDouble("latitude"), 1e-5);
        assertEquals(target.longitude, cafe.getDouble("longitude"), 1e-5);
        assertEquals(target.latitude, stored[0], 1e-5); // the watch's last fix is moved there too

        editAndDelete(openPlaces(ActivityWifiAmendGoogle.class), "Park Road 1");
    }

    @Test
    public void leavingTheGoogleMapBeforeTheCorrectionIsAnsweredIsQuiet() throws Exception {
        wifiFix();
        ActivityController<ActivityWifiAmendGoogle> screen = pinScreen(ActivityWifiAmendGoogle.class);
        ActivityWifiAmendGoogle a = screen.get();
        View map = ((ViewGroup) a.findViewById(R.id.position_to_gmap)).getChildAt(0);
        shadowOf((ListView) a.findViewById(R.id.listview)).performItemClick(1);
        type(a, R.id.et_loc_name, "Corner");
        tapAt(map, map.getWidth() / 2f + 20, map.getHeight() / 2f - 10);
        a.findViewById(R.id.tv_wifi_amend_add).performClick();
        screen.pause().stop().destroy(); // back, before the answer
        waitUntil("the server has the place", () -> place("001122334455") != null);
        Thread.sleep(500);
        runHost(); // the answer finds no screen
    }

    @Test
    public void leavingThePlacesWhileAnAddressIsLookedUpIsQuiet() throws Exception {
        wifiFix();
        ActivityWifiAmendGoogle a = openFromPin(ActivityWifiAmendGoogle.class);
        correct(a, ((ViewGroup) a.findViewById(R.id.position_to_gmap)).getChildAt(0), "Corner");
        List<Throwable> crashes = new CopyOnWriteArrayList<>(); // what would stop the app
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        PhoneGeocoder.lookupMillis = 1500; // a slow network
        try {
            ActivityController<ActivityWifiAmendGoogle> places = placesScreen(ActivityWifiAmendGoogle.class);
            Thread.sleep(500); // the places' answer comes, the new one's address is looked up
            runHost();
            tap(places.get(), R.id.line_back);
            places.pause().stop().destroy();
            Thread.sleep(2500);
            runHost();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            PhoneGeocoder.lookupMillis = 0;
        }
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aPlaceIsRenamedWhileThePhoneHasNoFixOfTheWatch() throws Exception {
        wifiFix();
        ActivityWifiAmendGoogle a = openFromPin(ActivityWifiAmendGoogle.class);
        correct(a, ((ViewGroup) a.findViewById(R.id.position_to_gmap)).getChildAt(0), "Corner");
        DataBaseManager.getInstance(app()).truncateTable("lovearound_last"); // no fix of the watch kept

        editAndDelete(openPlaces(ActivityWifiAmendGoogle.class), "Park Road 1");
        assertEquals(null, DataBaseManager.getInstance(app()).loadLatestLocation(TOM).getTime());
    }

    @Test
    public void aWifiPlaceIsCorrectedOnTheAMapThenRenamedAndDeleted() throws Exception {
        wifiFix();
        ActivityWifiAmend a = openFromPin(ActivityWifiAmend.class);
        com.amap.api.maps.MapView map = a.findViewById(R.id.position_to_amap);
        com.amap.api.maps.model.LatLng target = map.getMap().getProjection()
                .fromScreenLocation(new android.graphics.Point(map.getWidth() / 2 + 20, map.getHeight() / 2 - 10));
        correct(a, map, "Corner");
        JSONObject cafe = place("001122334455");
        assertEquals(target.latitude, cafe.getDouble("latitude"), 1e-5);
        assertEquals(target.longitude, cafe.getDouble("longitude"), 1e-5);

        editAndDelete(openPlaces(ActivityWifiAmend.class), "22.54");
    }

    @Test
    public void switchingTheSmartFenceOnTurnsTrackingOnFirst() throws Exception {
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        pager = logIn("alice", "secret1");
        HomeSchool homeSchool = new HomeSchool(); // home and school set earlier, tracking since switched off
        homeSchool.setWearerId(ActivityPager.children.get(0).getId());
        homeSchool.setNoticeTrigger("1111100");
        DataBaseManager.getInstance(app()).insertHomeSchool(homeSchool, homeSchool.getWearerId(), new DataBaseManager.Callback() {
            public void onResult(Object... result) {
            }

            public void onResult(int... result) {
            }
        });
        DeviceStatus state = DataBaseManager.getInstance(app()).loadDeviceState(TOM);
        state.setLocationSwitch(0);
        DataBaseManager.getInstance(app()).saveDeviceState(TOM, state);

        ActivityWifiAmend places = openPlaces(ActivityWifiAmend.class);
        tapAt(places.findViewById(R.id.slip_button), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        waitUntil("the watch gets the command", () -> feed("/sim/state?imei=" + TOM, null).contains("\"code\":\"wzgz"));
        assertTrue(feed("/sim/state?imei=" + TOM, null).contains("\"code\":\"wzgzkq\""));
    }
}
