package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

public class ActivitySetTimeTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    private void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        d.findViewById(id).performClick();
        runHost();
    }

    @Test
    public void clockReachesTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        Intent intent = new Intent(app(), ActivitySetTime.class);
        intent.putExtra("child", ActivityPager.children.get(0));
        ActivitySetTime screen = Robolectric.buildActivity(ActivitySetTime.class, intent).setup().get();
        tap(screen, R.id.sta_time);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(9, 45);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(screen, R.id.btn_set_time_act_save);
        tapDialog(R.id.dcon_ok);
        System.out.println("TOAST1 " + toast());
        waitUntil("the result is shown", () -> screen.isFinishing());
        System.out.println("TOAST2 " + toast());
        System.out.println("STATE " + feed("/sim/state?imei=" + IMEI, null));
    }
}
