package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;

import com.teldalia.kt.beens.Fence;
import com.teldalia.kt.database.DataBaseManager;

public class ActivityPagerAreaSyncTest extends AppTestBase {
    static final String IMEI = "358688000000011";

    @Test
    public void anAreaTheBackendHasNewerIsFetchedAtStart() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        // Drawn on another phone of the account, so this phone has none of it.
        String area = "{\"name\":\"Tom\",\"type\":0,\"geometries\":[{\"shape\":\"PG\",\"coordinates\":"
                + "[[22.55,114.04],[22.55,114.06],[22.53,114.05]]}]}";
        String id = new JSONArray(feed("/sim/area?imei=" + IMEI, area.getBytes("UTF-8"))).getJSONObject(0).getString("id");

        logIn("alice", "secret1");
        waitUntil("the area is fetched", () -> DataBaseManager.getInstance(app()).loadArea(id).getData() != null);
        Fence stored = DataBaseManager.getInstance(app()).loadArea(id);
        assertEquals("[22.55,114.04],[22.55,114.06],[22.53,114.05]", stored.getData());
        assertEquals("Tom", stored.getName());
    }
}
