package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

public class ActivitySetTimeTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The screen as the side menu and the children list open it. */
    private ActivitySetTime open() {
        Intent intent = new Intent(app(), ActivitySetTime.class);
        intent.putExtra("child", ActivityPager.children.get(0));
        return Robolectric.buildActivity(ActivitySetTime.class, intent).setup().get();
    }

    private void confirm(ActivitySetTime screen) {
        tap(screen, R.id.btn_set_time_act_save);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation", d != null && d.isShowing());
        d.findViewById(R.id.dcon_ok).performClick();
        runHost();
    }

    @Test
    public void clockReachesTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySetTime screen = open();
        tap(screen, R.id.sta_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm(screen);
        waitUntil("the watch has it", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.cmd_respone_success), toast());
        String clock = new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getString("clock");
        assertTrue(clock, clock.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0945"));
    }

    @Test
    public void anOfflineWatchIsReported() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        feed("/sim/device?online=0&imei=" + IMEI, null);
        logIn("alice", "secret1");
        ActivitySetTime screen = open();
        tap(screen, R.id.btn_set_time_get_os_time);
        confirm(screen);
        waitUntil("the refusal is shown", () -> "The watch is offline".equals(toast()));
        assertFalse(screen.isFinishing());
    }
}
