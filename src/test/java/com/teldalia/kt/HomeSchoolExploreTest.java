package com.teldalia.kt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

public class HomeSchoolExploreTest extends AppTestBase {
    static final String IMEI = "358688000000011";

    static void tapAt(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    void pickTime(Activity screen, int id, int h, int m) {
        tap(screen, id);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    void pick(ActivitySetLocation set, int id, int x, int y, String name) {
        tap(set, id);
        Intent sent = shadowOf(set).peekNextStartedActivity();
        ActivitySetHomeSchooolLocationOnMap map = next(set, ActivitySetHomeSchooolLocationOnMap.class);
        runHost();
        System.out.println("ADDR0 " + ((TextView) map.findViewById(R.id.address)).getText());
        tapAt(map.findViewById(R.id.position_to_amap), x, y);
        runHost();
        type(map, R.id.et_loc_name, name);
        tap(map, R.id.save);
        System.out.println("RESULT " + shadowOf(map).getResultIntent().getExtras());
        shadowOf(set).receiveResult(sent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void explore() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        feed("/sim/location?imei=" + IMEI + "&lat=22.54&lon=114.05&t=0", null);
        ActivityPager pager = logIn("alice", "secret1");
        waitUntil("the map is shown", () -> pager.findViewById(R.id.ib_map_love) != null);
        Child child = ActivityPager.children.get(0);
        Intent in = new Intent(pager, ActivityRemindSchoolAndHome.class).putExtra("tag", "set_location").putExtra("child", child);
        ActivityRemindSchoolAndHome remind = Robolectric.buildActivity(ActivityRemindSchoolAndHome.class, in).setup().get();
        tap(remind, R.id.tv_set);
        ActivitySetLocation set = next(remind, ActivitySetLocation.class);
        pick(set, R.id.tv_home_location, 100, 100, "Home");
        pick(set, R.id.tv_school_location, 500, 500, "");
        System.out.println("HOMETEXT " + ((TextView) set.findViewById(R.id.tv_home_location)).getText() + " / " + ((TextView) set.findViewById(R.id.tv_school_location)).getText());
        pickTime(set, R.id.tv_to_home_time, 17, 30);
        pickTime(set, R.id.tv_to_school_time, 8, 0);
        pickTime(set, R.id.tv_off_school_time, 16, 30);
        tap(set, R.id.save);
        System.out.println("TOAST " + toast());
        waitUntil("saved", set::isFinishing);
        com.teldalia.kt.beens.HomeSchool hs = DataBaseManager.getInstance(app()).loadHomeSchool(app(), child.getId());
        System.out.println("HS " + hs.getHomeAddresss() + " " + hs.getHomeLat() + " " + hs.getSchoolLat() + " " + hs.getNoticeTrigger() + " " + hs.getTimeToSchool() + " " + hs.getSwitcher() + " " + hs.getDeviation());
        pick(set, R.id.tv_home_location, 0, 0, "");
        shadowOf(remind).receiveResult(shadowOf(remind).getNextStartedActivity(), Activity.RESULT_OK, null);
        System.out.println("TIMES " + ((TextView) remind.findViewById(R.id.tv_arrived_school_time)).getText());
        // school at 22.532766,114.057296; at school 07:50 today
        String day = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date());
        feed("/sim/location?imei=" + IMEI + "&lat=22.532766&lon=114.057296&t=0&time=" + day + "075000", null);
        for (int i = 0; i < 20; i++) { runHost(); Thread.sleep(100); }
        android.widget.ListView list = (android.widget.ListView) remind.findViewById(R.id.status_list);
        System.out.println("LIST " + list.getAdapter().getCount());
    }
}
