package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

public class ActivitySetLocationTest extends AppTestBase {
    static final String TOM = "358688000000011";


    /** The screen as the school and home reminders open it (their "set" button). */
    static ActivitySetLocation open(Activity from, Child child) {
        return Robolectric.buildActivity(ActivitySetLocation.class,
                new Intent(from, ActivitySetLocation.class).putExtra("child", child)).setup().get();
    }

    void pickTime(Activity screen, int id, int h, int m) {
        tap(screen, id);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    /** Picks a place on the map screen the field opens: a tap on the map, a name, save. */
    void pickPlace(ActivitySetLocation set, int id, int x, int y, String name) {
        tap(set, id);
        Intent sent = shadowOf(set).peekNextStartedActivity();
        ActivitySetHomeSchooolLocationOnMap map = next(set, ActivitySetHomeSchooolLocationOnMap.class);
        long t = SystemClock.uptimeMillis();
        View mapView = map.findViewById(R.id.position_to_amap);
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        runHost();
        type(map, R.id.et_loc_name, name);
        tap(map, R.id.save);
        shadowOf(set).receiveResult(sent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }


    @Test
    public void homeAndSchoolWithTimesAndWeekdaysAreCreatedThenUpdated() throws Exception {
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        feed("/sim/location?imei=" + TOM + "&lat=22.54&lon=114.05&t=0", null);
        ActivityPager pager = logIn("alice", "secret1");
        Child child = ActivityPager.children.get(0);

        ActivitySetLocation set = open(pager, child);
        pickPlace(set, R.id.tv_home_location, 100, 100, "Home");
        pickPlace(set, R.id.tv_school_location, 200, 200, "School");
        pickTime(set, R.id.tv_to_home_time, 17, 30);
        pickTime(set, R.id.tv_to_school_time, 8, 0);
        pickTime(set, R.id.tv_off_school_time, 16, 30);
        tap(set, R.id.rl_period_week);
        Dialog week = ShadowDialog.getLatestDialog();
        ListView days = week.findViewById(R.id.week_list);
        days.getAdapter().getView(4, null, days).findViewById(R.id.rl_week_item).performClick(); // not on Fridays
        week.findViewById(R.id.sure).performClick();
        tap(set, R.id.save);
        waitUntil("the places are saved", set::isFinishing);
        assertEquals(set.getString(R.string.cmd_respone_success_send), toast());
        HomeSchool saved = DataBaseManager.getInstance(app()).loadHomeSchool(app(), child.getId());
        assertEquals("Home", saved.getHomeAddresss());
        assertEquals("School", saved.getSchoolAddress());
        assertEquals("1111011", saved.getNoticeTrigger());
        assertEquals("080000", saved.getTimeToSchool());
        assertFalse(saved.getHomeId() == null || saved.getSchoolId() == null); // the backend's ids

        ActivitySetLocation again = open(pager, child);
        assertEquals("Home", text(again, R.id.tv_home_location));
        assertEquals("17:30", text(again, R.id.tv_to_home_time));
        pickTime(again, R.id.tv_to_home_time, 18, 0);
        tap(again, R.id.save);
        waitUntil("the change is saved", again::isFinishing);
        HomeSchool updated = DataBaseManager.getInstance(app()).loadHomeSchool(app(), child.getId());
        assertEquals("180000", updated.getTimeToHome());
        assertEquals(saved.getHomeId(), updated.getHomeId());
    }

    @Test
    public void placesAndTimesAreCheckedBeforeSaving() {
        Child child = new Child();
        child.setId("7");
        child.setImei(TOM);
        ActivitySetLocation set = open(Robolectric.buildActivity(Activity.class).get(), child);
        tap(set, R.id.save);
        assertEquals("请先设置家的位置", toast());
        tap(set, R.id.tv_to_school_time);
        assertEquals("请先设置到家时间", toast());
        pickTime(set, R.id.tv_to_home_time, 8, 0);
        pickTime(set, R.id.tv_to_school_time, 9, 0);
        assertEquals("请设置合理的时间", toast());
        assertEquals("09:00", text(set, R.id.tv_to_school_time));
    }
}
