package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.ui.TimeSeekBar;
import com.teldalia.viva.kt.R;

public class ActivityPowerSetLowerTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    private ActivityPowerSetLower open() {
        Intent intent = new Intent(app(), ActivityPowerSetLower.class);
        intent.putExtra("phone", "13800000000");
        intent.putExtra("imei", IMEI);
        return Robolectric.buildActivity(ActivityPowerSetLower.class, intent).setup().get();
    }

    /** Drags the slider to the given step (0..4) as a finger would. */
    static void slide(android.app.Activity screen, int step) {
        TimeSeekBar bar = screen.findViewById(R.id.bar);
        SeekBar seek = (SeekBar) bar.getChildAt(1);
        SeekBar.OnSeekBarChangeListener l = shadowOf(seek).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(seek);
        l.onProgressChanged(seek, step * bar.stepSize, true);
        l.onStopTrackingTouch(seek);
    }

    @Test
    public void intervalReachesTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivityPowerSetLower screen = open();
        runHost();
        slide(screen, 4);
        System.out.println("MIN " + ((android.widget.TextView) screen.findViewById(R.id.tv_dialog_show_min)).getText());
        tap(screen, R.id.btn_dialog_sure_t);
        System.out.println("TOAST1 " + toast());
        waitUntil("the result is shown", () -> screen.isFinishing());
        System.out.println("TOAST2 " + toast());
        System.out.println("STATE " + feed("/sim/state?imei=" + IMEI, null));
        System.out.println("DB " + DataBaseManager.getInstance(app()).loadDeviceState(IMEI).getTimeInterval());
        ActivityPowerSetLower again = open();
        runHost();
        System.out.println("LABEL " + ((android.widget.TextView) ((TimeSeekBar) again.findViewById(R.id.bar)).getChildAt(0)).getText());
    }
}
