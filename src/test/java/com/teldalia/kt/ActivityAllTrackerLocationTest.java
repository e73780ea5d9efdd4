package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.viva.kt.R;

@Config(shadows = PhoneGeocoder.class)
public class ActivityAllTrackerLocationTest extends AppTestBase {

    static final String TOM = "358688000000011", ANN = "358688000000012";


    /** Two watches with a fix each, the places' names on the geocoder, logged in: the map screen. */
    ActivityPager twoWatchesLoggedIn() throws Exception {
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        child("alice", ANN, "Ann");
        feed("/sim/location?imei=" + TOM + "&lat=22.54&lon=113.95&time=240501083000", null);
        feed("/sim/location?imei=" + ANN + "&lat=22.60&lon=114.05&time=240501090000", null);
        PhoneGeocoder.reset();
        PhoneGeocoder.place(22.54, 113.95, "Park Road 1");
        PhoneGeocoder.place(22.60, 114.05, "School Lane 9");
        ActivityPager pager = logIn("alice", "secret1");
        waitUntil("both fixes are stored", () -> ActivityPager.children.size() == 2
                && DataBaseManager.getInstance(app()).loadLatestLocation(TOM).getLat() != 0
                && DataBaseManager.getInstance(app()).loadLatestLocation(ANN).getLat() != 0);
        return pager;
    }


    /** Taps the map view at the given point on it. */
    static void tapMap(View mapView, Point at) {
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    @Test
    public void allWatchesOnOneGoogleMapWithTimeAndAddress() throws Exception {
        ActivityPager pager = twoWatchesLoggedIn();
        ActivityAllTrackerLocationGoogle all = Robolectric.buildActivity(ActivityAllTrackerLocationGoogle.class,
                new Intent(pager, ActivityAllTrackerLocationGoogle.class)).setup().get();
        assertEquals("2024-05-01   08:30:00", text(all, R.id.gatl_time));
        waitUntil("Tom's address shows", () -> text(all, R.id.gatl_address).trim().equals("Park Road 1"));

        com.google.android.gms.maps.MapView map = (com.google.android.gms.maps.MapView)
                ((ViewGroup) all.findViewById(R.id.gatl_MapRoot)).getChildAt(0);
        tapMap(map, map.getMap().getProjection().toScreenLocation(new com.google.android.gms.maps.model.LatLng(22.60, 114.05)));
        assertEquals("2024-05-01   09:00:00", text(all, R.id.gatl_time));
        waitUntil("Ann's address shows", () -> text(all, R.id.gatl_address).trim().equals("School Lane 9"));

        tap(all, R.id.gatl_updata_all_tracker);
        waitUntil("the refresh is answered", () -> !LoadingDialog.class.cast(
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("2024-05-01   09:00:00", text(all, R.id.gatl_time));
    }

    @Test
    public void aWatchLeavingTheListWhileSelectedShowsTheFirstOnRefresh() throws Exception {
        ActivityPager pager = twoWatchesLoggedIn();
        ActivityAllTrackerLocationGoogle all = Robolectric.buildActivity(ActivityAllTrackerLocationGoogle.class,
                new Intent(pager, ActivityAllTrackerLocationGoogle.class)).setup().get();
        com.google.android.gms.maps.MapView map = (com.google.android.gms.maps.MapView)
                ((ViewGroup) all.findViewById(R.id.gatl_MapRoot)).getChildAt(0);
        tapMap(map, map.getMap().getProjection().toScreenLocation(new com.google.android.gms.maps.model.LatLng(22.60, 114.05)));
        assertEquals("2024-05-01   09:00:00", text(all, R.id.gatl_time));

        ActivityPager.children.removeIf(c -> ANN.equals(c.getImei())); // Ann's watch is unbound meanwhile
        tap(all, R.id.gatl_updata_all_tracker);
        waitUntil("the refresh is answered", () -> !LoadingDialog.class.cast(
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("2024-05-01   08:30:00", text(all, R.id.gatl_time));
    }

    @Test
    public void allWatchesOnOneAMap() throws Exception {
        ActivityPager pager = twoWatchesLoggedIn();
        ActivityAllTrackerLocationAMap all = Robolectric.buildActivity(ActivityAllTrackerLocationAMap.class,
                new Intent(pager, ActivityAllTrackerLocationAMap.class)).setup().get();
        assertEquals("2024-05-01   08:30:00", text(all, R.id.gatl_time));
        waitUntil("Tom's address shows", () -> text(all, R.id.gatl_address).startsWith("22.54"));

        com.amap.api.maps.MapView map = (com.amap.api.maps.MapView) all.findViewById(R.id.all_tracker_loc_amap);
        tapMap(map, map.getMap().getProjection().toScreenLocation(new com.amap.api.maps.model.LatLng(22.60, 114.05)));
        assertEquals("2024-05-01   09:00:00", text(all, R.id.gatl_time));
        waitUntil("Ann's address shows", () -> text(all, R.id.gatl_address).startsWith("22.60"));

        tap(all, R.id.gatl_updata_all_tracker);
        waitUntil("the refresh is answered", () -> !LoadingDialog.class.cast(
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        assertEquals(2, map.getMap().getMapScreenMarkers().size());
    }
}
