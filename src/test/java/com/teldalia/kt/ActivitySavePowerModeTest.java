package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

public class ActivitySavePowerModeTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The screen as the side menu and the long press on the history button open it. */
    private ActivitySavePowerMode open() {
        Intent intent = new Intent(app(), ActivitySavePowerMode.class);
        intent.putExtra("phone", "13800000000");
        intent.putExtra("imei", IMEI);
        ActivitySavePowerMode screen = Robolectric.buildActivity(ActivitySavePowerMode.class, intent).setup().get();
        runHost();
        return screen;
    }

    private void pick(ActivitySavePowerMode screen, int button, int hour, int minute) {
        tap(screen, button);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    private void save(ActivitySavePowerMode screen) {
        tap(screen, R.id.btn_set_sheng_act_save);
        waitUntil("the watch has it", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.cmd_respone_success), toast());
    }

    private JSONObject workMode() throws Exception {
        return new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getJSONObject("workMode");
    }

    @Test
    public void modeIntervalAndSleepReachTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySavePowerMode screen = open();
        tap(screen, R.id.line_updata_location_2);
        ActivityPowerSetLowerTest.slide(screen, 2);
        pick(screen, R.id.dul_time_start, 22, 0);
        pick(screen, R.id.dul_time_end, 6, 30);
        save(screen);
        JSONObject mode = workMode();
        assertEquals(1, mode.getInt("mode"));
        assertEquals(600, mode.getInt("interval"));
        assertEquals("2200-0630", mode.getString("sleepStartTime") + "-" + mode.getString("sleepEndTime"));
    }

    @Test
    public void typedMinutesKeepTheModeAndEqualTimesAreRefused() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySavePowerMode screen = open();
        pick(screen, R.id.dul_time_start, 7, 0);
        pick(screen, R.id.dul_time_end, 7, 0);
        tap(screen, R.id.btn_set_sheng_act_save);
        assertEquals(screen.getString(R.string.text_set_time_err), toast());
        assertFalse(screen.isFinishing());

        tap(screen, R.id.line_updata_location_3);
        pick(screen, R.id.dul_time_end, 8, 0);
        type(screen, R.id.et_dialog_updata_location_time, "30");
        save(screen);
        assertEquals("kt*wzgz*jg*29*" + IMEI + "*", ActivityPowerSetLowerTest.lastCommand(this)); // 30 goes as 29
        JSONObject mode = workMode();
        assertEquals(2, mode.getInt("mode"));
        assertEquals(1800, mode.getInt("interval"));
        assertEquals("0700-0800", mode.getString("sleepStartTime") + "-" + mode.getString("sleepEndTime"));
    }
}
