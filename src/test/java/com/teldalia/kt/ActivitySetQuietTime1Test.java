package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.ui.SlipButton;
import com.teldalia.viva.kt.R;

public class ActivitySetQuietTime1Test extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The screen as the side menu opens it. */
    private ActivitySetQuietTime1 open() {
        Intent quietTime = new Intent(app(), ActivitySetQuietTime1.class);
        quietTime.putExtra("phone", "13800000000");
        quietTime.putExtra("imei", IMEI);
        return Robolectric.buildActivity(ActivitySetQuietTime1.class, quietTime).setup().get();
    }

    /** Adds a period and picks its times as the user does. */
    private LinearLayout add(ActivitySetQuietTime1 screen, int fromHour, int toHour) {
        tap(screen, R.id.ib_set_quiet_time_jia);
        LinearLayout rows = screen.findViewById(R.id.sqt_lin_root);
        LinearLayout row = (LinearLayout) rows.getChildAt(rows.getChildCount() - 1);
        pick(row, R.id.sqt_one_start, fromHour);
        pick(row, R.id.sqt_one_end, toHour);
        return row;
    }

    private void pick(LinearLayout row, int button, int hour) {
        row.findViewById(button).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dcon_message)).getText().toString();
    }

    private void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        d.findViewById(id).performClick();
        runHost();
    }

    private String mrs() throws Exception {
        JSONObject mr = new JSONObject(feed("/sim/state?imei=" + IMEI, null)).optJSONObject("mr");
        return mr == null ? null : mr.getJSONArray("mrs").toString();
    }

    @Test
    public void periodsReachTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySetQuietTime1 screen = open();
        add(screen, 8, 11);
        ((SlipButton) add(screen, 14, 16).findViewById(R.id.sb_set_quite_time_jian_del)).setChecked(false);
        tap(screen, R.id.line_silence_time_right);
        tapDialog(R.id.dcon_ok);
        waitUntil("the watch has them", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.cmd_respone_success), toast());
        assertEquals("[{\"no\":1,\"enable\":true,\"range\":\"08001100\"},{\"no\":2,\"enable\":false,\"range\":\"14001600\"}]", mrs());
        ActivitySetQuietTime1 again = open();
        assertEquals(2, ((LinearLayout) again.findViewById(R.id.sqt_lin_root)).getChildCount());
    }

    @Test
    public void atMostFourPeriodsAnEndBeforeItsStartIsInvalidAndNoneClearsAll() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySetQuietTime1 screen = open();
        add(screen, 8, 11);
        add(screen, 14, 16);
        add(screen, 18, 20);
        add(screen, 22, 6);
        assertFalse(screen.findViewById(R.id.ib_set_quiet_time_jia).isEnabled());
        tap(screen, R.id.ib_set_quiet_time_jia);
        assertEquals(screen.getString(R.string.quite_time_set_times_max), toast());
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.sqt_lin_root)).getChildCount());
        tap(screen, R.id.line_silence_time_right);
        String[] names = screen.getResources().getStringArray(R.array.quite_time);
        assertTrue(dialogText(), dialogText().contains(names[3] + " 22:00-06:00" + screen.getString(R.string.quite_time_invalid)));
        tapDialog(R.id.dcon_can);

        tap(screen, R.id.sqt_can);
        LinearLayout rows = screen.findViewById(R.id.sqt_lin_root);
        while (rows.getChildCount() > 0) {
            rows.getChildAt(0).findViewById(R.id.ib_set_quite_time_jian_1).performClick();
        }
        tap(screen, R.id.sqt_can);
        tap(screen, R.id.line_silence_time_right);
        assertEquals(screen.getString(R.string.dialog_confirm_send_mess_clear_quite_times_socket), dialogText());
        tapDialog(R.id.dcon_ok);
        waitUntil("the watch has none", () -> screen.isFinishing());
        assertEquals("[]", mrs());
    }
}
