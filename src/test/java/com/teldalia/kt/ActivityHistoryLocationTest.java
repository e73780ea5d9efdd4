package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.amap.api.maps.MapView;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.ui.MyCalendarView;
import com.teldalia.viva.kt.R;

@Config(shadows = PhoneGeocoder.class)
public class ActivityHistoryLocationTest extends AppTestBase {
    static final String TOM = "358688000000011";
    static final Date YESTERDAY = new Date(System.currentTimeMillis() - 86400000L);


    /** A watch with three fixes today and one yesterday, the places on the geocoder, logged in. */
    ActivityPager dayOfFixes() throws Exception {
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        feed("/sim/location?imei=" + TOM + "&lat=22.50&lon=113.90&time=" + new SimpleDateFormat("yyMMdd").format(YESTERDAY) + "180000", null);
        feed("/sim/location?imei=" + TOM + "&lat=22.54&lon=113.95&time=" + today + "000100", null);
        feed("/sim/location?imei=" + TOM + "&lat=22.55&lon=113.96&time=" + today + "000200", null);
        feed("/sim/location?imei=" + TOM + "&lat=22.56&lon=113.97&time=" + today + "000300", null);
        PhoneGeocoder.reset();
        PhoneGeocoder.place(22.54, 113.95, "Park Road 1");
        PhoneGeocoder.place(22.55, 113.96, "Bridge Street 2");
        PhoneGeocoder.place(22.50, 113.90, "Old Town 3");
        ActivityPager pager = logIn("alice", "secret1");
        waitUntil("the last fix is stored", () -> DataBaseManager.getInstance(app()).loadLatestLocation(TOM).getLat() > 22.55);
        return pager;
    }

    /** The history screen as the side menu starts it (no extras). */
    <T extends Activity> T open(ActivityPager pager, Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(pager, screen)).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the calendar with a tap on the title and taps the given day's cell. */
    void pickDay(Activity screen, Date date) {
        tap(screen, R.id.gg_title);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue("the calendar is shown", popup.isShowing());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (c.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            popup.getContentView().findViewById(R.id.id_last_month).performClick();
        }
        MyCalendarView calendar = popup.getContentView().findViewById(R.id.calendarView);
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888))); // the host draws the popup
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
        int cell = offset + day - 1;
        float rowUnit = calendar.getHeight() / 7f, header = rowUnit * 1.3f * 0.7f, row = (calendar.getHeight() - header) / 6;
        tapAt(calendar, (cell % 7 + 0.5f) * calendar.getWidth() / 7f, header + (cell / 7 + 0.5f) * row);
        runHost();
    }

    @Test
    public void aDayOnTheGoogleMapStepByStepAndOtherDays() throws Exception {
        ActivityHistoryLocationGoogle2 h = open(dayOfFixes(), ActivityHistoryLocationGoogle2.class);
        waitUntil("today's points are shown", () -> text(h, R.id.ghl_data).equals("1/3"));
        assertTrue(text(h, R.id.ghl_time).endsWith("00:01:00"));
        waitUntil("the first point's address", () -> text(h, R.id.ghl_address).equals("Park Road 1"));

        tap(h, R.id.line_ghl_time_right);
        assertEquals("2/3", text(h, R.id.ghl_data));
        assertTrue(text(h, R.id.ghl_time).endsWith("00:02:00"));
        waitUntil("the second point's address", () -> text(h, R.id.ghl_address).equals("Bridge Street 2"));

        pickDay(h, YESTERDAY);
        waitUntil("yesterday's point is shown", () -> text(h, R.id.ghl_data).equals("1/1"));
        assertEquals(day(YESTERDAY), text(h, R.id.gg_title));
        waitUntil("its address", () -> text(h, R.id.ghl_address).equals("Old Town 3"));

        tap(h, R.id.line_ghl_data_left);
        waitUntil("the day before says it has no points", () -> text(h, R.id.ghl_data).equals("0/0"));
        assertEquals(h.getString(R.string.message_no_history), text(h, R.id.ghl_time));
        assertEquals(h.getString(R.string.message_no_history), text(h, R.id.ghl_address));
    }

    @Test
    public void theNextDayCanBeAskedOnlyBeforeToday() throws Exception {
        ActivityHistoryLocationGoogle2 h = open(dayOfFixes(), ActivityHistoryLocationGoogle2.class);
        waitUntil("today's points are shown", () -> text(h, R.id.ghl_data).equals("1/3"));
        assertFalse("tomorrow can be asked", h.findViewById(R.id.line_ghl_data_right).isEnabled());
        pickDay(h, YESTERDAY);
        waitUntil("yesterday's point is shown", () -> text(h, R.id.ghl_data).equals("1/1"));
        assertTrue("the next day can't be asked", h.findViewById(R.id.line_ghl_data_right).isEnabled());
    }

    @Test
    public void clearingTheHistoryEmptiesItOnTheBackend() throws Exception {
        ActivityHistoryLocationGoogle2 h = open(dayOfFixes(), ActivityHistoryLocationGoogle2.class);
        waitUntil("today's points are shown", () -> text(h, R.id.ghl_data).equals("1/3"));
        h.findViewById(R.id.tv_clear_all).performClick(); // the button is hidden, its handler kept
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        waitUntil("the screen closes", h::isFinishing);
        assertTrue(feed("/sim/state?imei=" + TOM, null).contains("\"history\":[]"));
    }

    @Test
    public void theOldGoogleScreenPagesThroughAllPoints() throws Exception {
        ActivityHistoryLocationGoogle h = open(dayOfFixes(), ActivityHistoryLocationGoogle.class);
        waitUntil("the first point", () -> text(h, R.id.ghl_address).equals("Old Town 3"));
        assertEquals(day(YESTERDAY) + "   18:00:00", text(h, R.id.ghl_time));
        tap(h, R.id.line_ghl_time_right);
        assertTrue(text(h, R.id.ghl_time).endsWith("00:01:00"));
        waitUntil("the next point's address", () -> text(h, R.id.ghl_address).equals("Park Road 1"));
    }

    @Test
    public void aDayOnTheAMapStepsToTheDayBeforeAtItsFirstPoint() throws Exception {
        ActivityHistoryLocationAMap_old h = open(dayOfFixes(), ActivityHistoryLocationAMap_old.class);
        waitUntil("today's points are shown", () -> text(h, R.id.ghl_data).equals("1/3"));
        waitUntil("the first point's address", () -> text(h, R.id.ghl_address).startsWith("22.54"));
        tap(h, R.id.line_ghl_time_right);
        assertTrue(text(h, R.id.ghl_time).endsWith("00:02:00"));
        waitUntil("the second point's address", () -> text(h, R.id.ghl_address).startsWith("22.55"));
        tap(h, R.id.line_ghl_time_left);
        tap(h, R.id.line_ghl_time_left);
        waitUntil("the day before is shown", () -> text(h, R.id.ghl_data).equals("1/1"));
        assertEquals(day(YESTERDAY), text(h, R.id.gg_title));
    }

    /** Plays the day back: the avatar walks from point to point with a bubble, then stops. */
    void replay(Activity h) {
        MapView map = h.findViewById(R.id.history_amap);
        waitUntil("the last fix's day is shown", () -> map.getMap().getMapScreenMarkers().size() == 3);
        assertEquals(day(new Date()), text(h, R.id.gg_title));
        tap(h, R.id.line_history_begin_walking);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View bubble = map.getChildAt(0);
        assertEquals("00:01:00 - 00:02:00", ((TextView) bubble.findViewById(R.id.tv_history_info_window_time)).getText().toString());
        assertTrue(((TextView) bubble.findViewById(R.id.tv_history_info_window_address)).getText().toString().startsWith("22.54"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_walking_begin,
                shadowOf(h.findViewById(R.id.tv_history_begin_play).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theAMapReplaysTheDay() throws Exception {
        replay(open(dayOfFixes(), ActivityHistoryLocationAMap_new.class));
    }

    @Test
    public void theAMapWithTheTrackLineReplaysTheDay() throws Exception {
        replay(open(dayOfFixes(), ActivityHistoryLocationAMap_line.class));
    }

    @Test
    public void anotherDayPickedAsTheReplayStartsIsShown() throws Exception {
        ActivityHistoryLocationAMap_line h = open(dayOfFixes(), ActivityHistoryLocationAMap_line.class);
        MapView map = h.findViewById(R.id.history_amap);
        waitUntil("the last fix's day is shown", () -> map.getMap().getMapScreenMarkers().size() == 3);
        tap(h, R.id.line_history_begin_walking);
        pickDay(h, YESTERDAY); // before the avatar's first step
        waitUntil("yesterday's point is shown", () -> map.getMap().getMapScreenMarkers().size() == 1);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(day(YESTERDAY), text(h, R.id.gg_title));
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
    }
}
