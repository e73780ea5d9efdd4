package com.teldalia.kt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import com.teldalia.kt.draw.DrawAreaView;
import com.teldalia.viva.kt.R;

/**
 * What the safe-area and home/school tests share: a child Tom on the map screen, drawing on the
 * safe-area screen, picking a place on the map picker.
 */
public abstract class PlacesTestBase extends AppTestBase {
    static final String IMEI = "358688000000011";
    /** A closed square, drawn clockwise around the middle of the map. */
    static final int[] SQUARE = {100, 100, 300, 100, 500, 100, 500, 300, 500, 500, 300, 500, 100, 500, 100, 300, 100, 120};

    /** Logs in with a child Tom that was last seen at 22.54, 114.05 and returns the map screen. */
    ActivityPager logInWithTom() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        feed("/sim/location?imei=" + IMEI + "&lat=22.54&lon=114.05&t=0", null);
        ActivityPager pager = logIn("alice", "secret1");
        waitUntil("the map is shown", () -> pager.findViewById(R.id.ib_map_love) != null);
        return pager;
    }

    /** The safe-area screen, as a long press on the love button opens it. */
    <T extends Activity> T openSetArea(ActivityPager pager, Class<T> type) {
        pager.findViewById(R.id.ib_map_love).performLongClick();
        runHost();
        return next(pager, type);
    }

    /** Draws with one finger through the given screen points on the screen's draw layer. */
    static void draw(Activity screen, int... xy) {
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.MapRoot);
        View layer = root.getChildAt(root.getChildCount() - 1);
        assertTrue(layer instanceof DrawAreaView);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Taps Set, draws the square and saves; waits until the screen closes on the backend's answer. */
    void drawAndSave(Activity screen) {
        tap(screen, R.id.SettingButton);
        draw(screen, SQUARE);
        tap(screen, R.id.leftButton);
        waitUntil("the area is saved", screen::isFinishing);
    }

    /** A finger tap on a view at x, y. */
    static void tapAt(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens the map picker from the given field of the settings screen, taps the map at x, y unless
     * x is negative, types the name, saves and hands the answer back; returns the picker.
     */
    ActivitySetHomeSchooolLocationOnMap pick(ActivitySetLocation settings, int field, int x, int y, String name) {
        tap(settings, field);
        Intent sent = shadowOf(settings).peekNextStartedActivity();
        ActivitySetHomeSchooolLocationOnMap picker = next(settings, ActivitySetHomeSchooolLocationOnMap.class);
        runHost();
        if (x >= 0) {
            tapAt(picker.findViewById(R.id.position_to_amap), x, y);
            runHost();
        }
        type(picker, R.id.et_loc_name, name);
        tap(picker, R.id.save);
        shadowOf(settings).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** The home/school screen for Tom, as Position2Fragment opens it. */
    ActivityRemindSchoolAndHome openRemind(ActivityPager pager) {
        Intent intent = new Intent(pager, ActivityRemindSchoolAndHome.class);
        intent.putExtra("tag", "set_location");
        intent.putExtra("child", ActivityPager.children.get(0));
        return Robolectric.buildActivity(ActivityRemindSchoolAndHome.class, intent).setup().get();
    }

}
