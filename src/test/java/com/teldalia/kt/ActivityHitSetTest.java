package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class ActivityHitSetTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    private ActivityHitSet open() {
        Intent hitSosIntent = new Intent(app(), ActivityHitSet.class);
        hitSosIntent.putExtra("phone", "13800000000");
        hitSosIntent.putExtra("imei", IMEI);
        return Robolectric.buildActivity(ActivityHitSet.class, hitSosIntent).setup().get();
    }

    @Test
    public void levelReachesTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        ActivityHitSet screen = open();
        runHost();
        System.out.println("LEVEL0 " + ((TextView) screen.findViewById(R.id.tv_dialog_show_min)).getText());
        ActivityPowerSetLowerTest.slide(screen, 3);
        System.out.println("LEVEL1 " + ((TextView) screen.findViewById(R.id.tv_dialog_show_min)).getText());
        tap(screen, R.id.btn_set_hit_act_save);
        System.out.println("TOAST1 " + toast());
        waitUntil("the result is shown", () -> screen.isFinishing());
        System.out.println("TOAST2 " + toast());
        System.out.println("STATE " + feed("/sim/state?imei=" + IMEI, null));
        ActivityHitSet again = open();
        runHost();
        System.out.println("LEVEL2 " + ((TextView) again.findViewById(R.id.tv_dialog_show_min)).getText());
        feed("/sim/device?online=0&imei=" + IMEI, null);
        tap(again, R.id.btn_set_hit_act_save);
        waitUntil("the result is shown", () -> toast().contains("offline"));
        System.out.println("TOAST3 " + toast());
    }
}
