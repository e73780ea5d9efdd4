package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

public class ActivitySavePowerModeTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    private ActivitySavePowerMode open() {
        Intent intent = new Intent(app(), ActivitySavePowerMode.class);
        intent.putExtra("phone", "13800000000");
        intent.putExtra("imei", IMEI);
        return Robolectric.buildActivity(ActivitySavePowerMode.class, intent).setup().get();
    }

    private void pick(ActivitySavePowerMode screen, int button, int hour, int minute) {
        tap(screen, button);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    @Test
    public void modeReachesTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivitySavePowerMode screen = open();
        runHost();
        tap(screen, R.id.line_updata_location_2);
        ActivityPowerSetLowerTest.slide(screen, 2);
        pick(screen, R.id.dul_time_start, 22, 0);
        pick(screen, R.id.dul_time_end, 6, 30);
        tap(screen, R.id.btn_set_sheng_act_save);
        System.out.println("TOAST1 " + toast());
        waitUntil("the result is shown", () -> screen.isFinishing());
        System.out.println("TOAST2 " + toast());
        System.out.println("STATE " + feed("/sim/state?imei=" + IMEI, null));
        ActivitySavePowerMode again = open();
        type(again, R.id.et_dialog_updata_location_time, "7");
        tap(again, R.id.btn_set_sheng_act_save);
        waitUntil("the result is shown", () -> again.isFinishing());
        System.out.println("TOAST3 " + toast());
        System.out.println("STATE " + feed("/sim/state?imei=" + IMEI, null));
    }
}
