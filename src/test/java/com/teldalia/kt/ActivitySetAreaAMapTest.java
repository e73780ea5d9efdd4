package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;

import com.teldalia.kt.beens.Fence;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class ActivitySetAreaAMapTest extends PlacesTestBase {

    @After
    public void backToGoogleMaps() {
        AppUtils.useGaodeMap = false;
    }

    @Test
    public void drawnAreaIsSavedUnderTheChildsNameAndShownOnReturn() throws Exception {
        ActivityPager pager = logInWithTom();
        AppUtils.useGaodeMap = true; // the build's choice, made at login
        ActivitySetAreaAMap area = openSetArea(pager, ActivitySetAreaAMap.class);
        assertEquals(area.getString(R.string.set_no_safety_area), text(area, R.id.summary));
        drawAndSave(area);

        String id = DataBaseManager.getInstance(app()).loadChild("alice", IMEI).getFamlyAreaID();
        Fence saved = DataBaseManager.getInstance(app()).loadArea(id);
        assertEquals("Tom", saved.getName());
        assertEquals(8, saved.toAmapLatLngs().size());
        JSONArray onBackend = new JSONArray(feed("/sim/area?imei=" + IMEI, null));
        assertEquals("Tom", onBackend.getJSONObject(0).getString("name"));

        area = openSetArea(pager, ActivitySetAreaAMap.class);
        assertEquals(area.getString(R.string.area_have_set), text(area, R.id.summary));
    }
}
