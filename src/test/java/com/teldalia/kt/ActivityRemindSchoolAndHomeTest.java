package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

public class ActivityRemindSchoolAndHomeTest extends PlacesTestBase {

    void pickTime(Activity screen, int field, int hour, int minute) {
        tap(screen, field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runHost();
    }

    /** The watch reports a fix at the given place at hhmmss today. */
    void fixAt(double lat, double lon, String hhmmss) throws Exception {
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        feed("/sim/location?imei=" + IMEI + "&lat=" + lat + "&lon=" + lon + "&t=0&time=" + today + hhmmss, null);
    }

    /** The drawable the icon of the status strip shows. */
    static int icon(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_log)).getText().toString();
    }

    @Test
    public void todaysArrivalsAtSchoolAndHomeAreShown() throws Exception {
        ActivityPager pager = logInWithTom();
        ActivityRemindSchoolAndHome remind = openRemind(pager);
        ListView list = (ListView) remind.findViewById(R.id.status_list);
        assertEquals(0, list.getAdapter().getCount());

        // The settings: home and school on the map, every day, school 08:00 to 16:30, home by 17:30.
        tap(remind, R.id.tv_set);
        ActivitySetLocation settings = next(remind, ActivitySetLocation.class);
        pick(settings, R.id.tv_home_location, 100, 100, "Home");
        pick(settings, R.id.tv_school_location, 500, 500, "School");
        tap(settings, R.id.rl_period_week);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        pickTime(settings, R.id.tv_to_home_time, 17, 30);
        pickTime(settings, R.id.tv_to_school_time, 8, 0);
        pickTime(settings, R.id.tv_off_school_time, 16, 30);
        tap(settings, R.id.save);
        waitUntil("the settings are saved", settings::isFinishing);
        shadowOf(remind).receiveResult(shadowOf(remind).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("08:00", text(remind, R.id.tv_arrived_school_time));
        assertEquals("16:30", text(remind, R.id.tv_leave_school_time));
        assertEquals("17:30", text(remind, R.id.tv_arrived_home_time));

        HomeSchool places = DataBaseManager.getInstance(app()).loadHomeSchool(app(), ActivityPager.children.get(0).getId());
        fixAt(places.getSchoolLat(), places.getSchoolLon(), "075000");
        waitUntil("the arrival at school is shown", () -> icon(remind, R.id.tv_sumarry_arrive_school) == R.drawable.homeschool_arrived);
        assertEquals(R.drawable.homeschool_not_arrive, icon(remind, R.id.tv_sumarry_arrive_home));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(remind.getString(R.string.arrived_school), row(list, 0));

        fixAt(places.getHomeLat(), places.getHomeLon(), "174000");
        waitUntil("the arrival at home is shown", () -> icon(remind, R.id.tv_sumarry_arrive_home) == R.drawable.homeschool_arrived);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(remind.getString(R.string.arrived_home), row(list, 1));
    }
}
