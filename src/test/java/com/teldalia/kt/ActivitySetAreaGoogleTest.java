package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.json.JSONArray;
import org.junit.Test;

import com.teldalia.kt.beens.Fence;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

public class ActivitySetAreaGoogleTest extends PlacesTestBase {

    @Test
    public void drawnAreaIsSavedUnderTheChildsNameAndShownOnReturn() throws Exception {
        ActivityPager pager = logInWithTom();
        ActivitySetAreaGoogle area = openSetArea(pager, ActivitySetAreaGoogle.class);
        assertEquals(area.getString(R.string.set_no_safety_area), text(area, R.id.summary));

        // A path whose closing line crosses it is refused and the screen stays in drawing.
        tap(area, R.id.SettingButton);
        draw(area, 100, 100, 300, 100, 500, 100, 300, 300, 100, 500, 300, 500, 500, 500, 500, 520);
        assertEquals(area.getString(R.string.area_set_err), toast());
        assertEquals(View.GONE, area.findViewById(R.id.bottom_button).getVisibility());

        draw(area, SQUARE);
        assertEquals(View.VISIBLE, area.findViewById(R.id.bottom_button).getVisibility());
        tap(area, R.id.leftButton);
        waitUntil("the area is saved", area::isFinishing);

        String id = DataBaseManager.getInstance(app()).loadChild("alice", IMEI).getFamlyAreaID();
        Fence saved = DataBaseManager.getInstance(app()).loadArea(id);
        assertEquals("Tom", saved.getName());
        assertEquals(8, saved.toGoogleLatLngs().size());
        JSONArray onBackend = new JSONArray(feed("/sim/area?imei=" + IMEI, null));
        assertEquals(id, onBackend.getJSONObject(0).getString("id"));
        assertEquals("Tom", onBackend.getJSONObject(0).getString("name"));

        // Back on the screen the area is shown; saving again changes the same area.
        area = openSetArea(pager, ActivitySetAreaGoogle.class);
        assertEquals(area.getString(R.string.area_have_set), text(area, R.id.summary));
        drawAndSave(area);
        onBackend = new JSONArray(feed("/sim/area?imei=" + IMEI, null));
        assertEquals(1, onBackend.length());
        assertEquals(id, onBackend.getJSONObject(0).getString("id"));
    }
}
