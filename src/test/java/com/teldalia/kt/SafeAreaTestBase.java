package com.teldalia.kt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalia.kt.draw.DrawAreaView;
import com.teldalia.viva.kt.R;

/** What the safe-area tests share: a child Tom on the map screen, and drawing on the safe-area screen. */
public abstract class SafeAreaTestBase extends AppTestBase {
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

    static String summary(Activity screen) {
        return ((TextView) screen.findViewById(R.id.summary)).getText().toString();
    }
}
