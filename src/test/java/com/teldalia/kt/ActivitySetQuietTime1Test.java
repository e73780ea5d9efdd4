package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

public class ActivitySetQuietTime1Test extends AppTestBase {

    static final String IMEI = "358688000000011";

    private ActivitySetQuietTime1 open() {
        Intent quietTime = new Intent(app(), ActivitySetQuietTime1.class);
        quietTime.putExtra("phone", "13800000000");
        quietTime.putExtra("imei", IMEI);
        return Robolectric.buildActivity(ActivitySetQuietTime1.class, quietTime).setup().get();
    }

    private void pick(LinearLayout row, int button, int hour, int minute) {
        row.findViewById(button).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    private void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        d.findViewById(id).performClick();
        runHost();
    }

    @Test
    public void periodsReachTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySetQuietTime1 screen = open();
        tap(screen, R.id.ib_set_quiet_time_jia);
        LinearLayout rows = screen.findViewById(R.id.sqt_lin_root);
        LinearLayout row = (LinearLayout) rows.getChildAt(0);
        pick(row, R.id.sqt_one_start, 8, 0);
        pick(row, R.id.sqt_one_end, 11, 30);
        tap(screen, R.id.line_silence_time_right);
        tapDialog(R.id.dcon_ok);
        System.out.println("TOAST1 " + toast());
        waitUntil("the result is shown", () -> screen.isFinishing());
        System.out.println("TOAST2 " + toast());
        System.out.println("STATE " + feed("/sim/state?imei=" + IMEI, null));
    }
}
