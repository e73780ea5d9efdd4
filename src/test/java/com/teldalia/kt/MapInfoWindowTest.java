package com.teldalia.kt;

import static com.teldalia.kt.BaseMapFragmentTest.later;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;


import org.junit.After;
import org.junit.Test;

import com.google.android.gms.maps.GoogleMap;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.viva.kt.R;

/** After a Wi-Fi fix the child's pin shows an info window; tapping it opens the Wi-Fi correction. */
public class MapInfoWindowTest extends AppTestBase {
    static final String TOM = "358688000000411";

    @After
    public void backToThisBuildsMap() {
        AppUtils.useGaodeMap = false;
    }

    /** alice's map screen (the Gaode map or the Google one); Tom's watch then reports a Wi-Fi fix. */
    ActivityPager mapAfterWifiFix(boolean gaode) throws Exception {
        DataUtil.tldLocations.clear(); // as in a new process
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();
        ActivityPager pager = logInOnMap("alice", "secret1", gaode);
        feed("/sim/location?imei=" + TOM + "&lat=22.54&lon=113.95&t=2&wifi=HomeNet:a0b1c2d3e4f5,Cafe:001122334455", null);
        return pager;
    }

    /** The correction screen lists the networks of Tom's Wi-Fi fix. */
    static void assertCorrects(Activity amend) {
        assertEquals(TOM, ((Child) amend.getIntent().getSerializableExtra("child")).getImei());
        assertEquals(2, ((ListView) amend.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void theGoogleMapsPinOpensTheWifiCorrection() throws Exception {
        ActivityPager pager = mapAfterWifiFix(false);
        GoogleMap map = ((com.google.android.gms.maps.MapView) ((ViewGroup) pager.findViewById(R.id.isg_MapRoot)).getChildAt(0)).getMap();
        later(this, "the pin's info window shows", () -> map.getOpenInfoWindow() != null);
        map.getOpenInfoWindow().performClick();
        assertCorrects(next(pager, ActivityWifiAmendGoogle.class));
    }

    @Test
    public void theGaodeMapsPinOpensTheWifiCorrection() throws Exception {
        ActivityPager pager = mapAfterWifiFix(true);
        com.amap.api.maps.MapView map = pager.findViewById(R.id.amap);
        later(this, "the pin's info window shows", () -> map.findViewById(R.id.tv_infowindow_amend) != null);
        ((View) map.findViewById(R.id.tv_infowindow_amend).getParent()).performClick();
        assertCorrects(next(pager, ActivityWifiAmend.class));
    }
}
