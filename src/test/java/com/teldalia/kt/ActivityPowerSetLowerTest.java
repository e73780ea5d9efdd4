package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.ui.TimeSeekBar;
import com.teldalia.viva.kt.R;

public class ActivityPowerSetLowerTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The screen as the side menu and the long press on the history button open it. */
    private ActivityPowerSetLower open() {
        Intent intent = new Intent(app(), ActivityPowerSetLower.class);
        intent.putExtra("phone", "13800000000");
        intent.putExtra("imei", IMEI);
        ActivityPowerSetLower screen = Robolectric.buildActivity(ActivityPowerSetLower.class, intent).setup().get();
        runHost();
        return screen;
    }

    /** Drags the slider to the given step as a finger would. */
    static void slide(Activity screen, int step) {
        TimeSeekBar bar = screen.findViewById(R.id.bar);
        SeekBar seek = (SeekBar) bar.getChildAt(1);
        SeekBar.OnSeekBarChangeListener l = shadowOf(seek).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(seek);
        l.onProgressChanged(seek, step * bar.stepSize, true);
        l.onStopTrackingTouch(seek);
    }

    /** The last command the watch got. */
    static String lastCommand(AppTestBase t) throws Exception {
        JSONArray commands = new JSONObject(t.feed("/sim/state?imei=" + IMEI, null)).getJSONArray("commands");
        return commands.getJSONObject(commands.length() - 1).getString("arg");
    }

    private void save(ActivityPowerSetLower screen) {
        tap(screen, R.id.btn_dialog_sure_t);
        waitUntil("the watch has it", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.cmd_respone_success), toast());
    }

    @Test
    public void intervalReachesTheWatchAndIsKept() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivityPowerSetLower screen = open();
        slide(screen, 4);
        assertEquals(String.format(screen.getString(R.string.follow_time_text), 30),
                ((TextView) screen.findViewById(R.id.tv_dialog_show_min)).getText().toString());
        save(screen);
        assertEquals("kt*wzgz*jg*29*" + IMEI + "*", lastCommand(this)); // 30 goes to the watch as 29

        ActivityPowerSetLower typed = open();
        slide(typed, 3);
        type(typed, R.id.et_dialog_updata_location_time, "7");
        save(typed);
        assertEquals(7, DataBaseManager.getInstance(app()).loadDeviceState(IMEI).getTimeInterval()); // not the slider's 20
        assertEquals("kt*wzgz*jg*07*" + IMEI + "*", lastCommand(this));
    }

    @Test
    public void aTypedZeroIsRefused() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivityPowerSetLower screen = open();
        type(screen, R.id.et_dialog_updata_location_time, "0");
        tap(screen, R.id.btn_dialog_sure_t);
        assertEquals("error。。。", toast());
    }
}
