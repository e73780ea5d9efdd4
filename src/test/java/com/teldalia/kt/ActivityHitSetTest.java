package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class ActivityHitSetTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The screen as the side menu and the long press on the collision button open it. */
    private ActivityHitSet open() {
        Intent hitSosIntent = new Intent(app(), ActivityHitSet.class);
        hitSosIntent.putExtra("phone", "13800000000");
        hitSosIntent.putExtra("imei", IMEI);
        ActivityHitSet screen = Robolectric.buildActivity(ActivityHitSet.class, hitSosIntent).setup().get();
        runHost();
        return screen;
    }

    private String level(ActivityHitSet screen) {
        return ((TextView) screen.findViewById(R.id.tv_dialog_show_min)).getText().toString();
    }

    @Test
    public void levelReachesTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivityHitSet screen = open();
        assertEquals(String.format(screen.getString(R.string.hit_current_level), 3), level(screen));
        ActivityPowerSetLowerTest.slide(screen, 3);
        tap(screen, R.id.btn_set_hit_act_save);
        waitUntil("the watch has it", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.cmd_respone_success), toast());
        assertEquals("kt*pzjc*dj*four*" + IMEI + "*", new JSONObject(feed("/sim/state?imei=" + IMEI, null))
                .getJSONArray("commands").getJSONObject(0).getString("arg"));
        assertEquals(String.format(screen.getString(R.string.hit_current_level), 4), level(open()));
    }

    @Test
    public void anOfflineWatchIsReported() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        feed("/sim/device?online=0&imei=" + IMEI, null);
        ActivityHitSet screen = open();
        tap(screen, R.id.btn_set_hit_act_save);
        waitUntil("the watch is reported offline", () -> String.format(screen.getString(R.string.cmd_not_line_respone), IMEI).equals(toast()));
        assertFalse(screen.isFinishing());
    }
}
