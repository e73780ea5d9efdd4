package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.ui.InputDialog;
import com.teldalia.viva.kt.R;

/** A child's steps: today, the last 30 days, the week's stars and the daily target (ActivitySport). */
public class ActivitySportTest extends AppTestBase {



    /** The day the given number of days back, as yyMMdd. */
    static String day(int back) {
        return new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - back * 24L * 3600 * 1000));
    }

    /** alice's account and her child Tom wearing the kt01w watch imei (extras for /sim/child); returns Tom's id. */
    static String tom(AppTestBase t, String imei, String child) throws Exception {
        t.account("alice", "secret1");
        t.feed("/sim/device?online=1&imei=" + imei + "&sVer=kt01w_v1.2&productId=KT01W", null);
        t.feed("/sim/location?imei=" + imei + "&lat=22.54&lon=114.05&power=80", null);
        return new JSONObject(t.feed("/sim/child?loginName=alice&imei=" + imei
                + "&name=Tom&gender=1&dob=20150601&mobile=13800000000" + child, null)).getString("id");
    }

    /** alice's map screen, shown once the app knows the kind of watch it asked about after the log-in. */
    static ActivityPager mapOf(AppTestBase t, String imei) throws Exception {
        t.app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();
        ActivityPager pager = t.logIn("alice", "secret1", imei);
        t.waitUntil("Tom's last position is shown", () -> text(pager, R.id.is_time).matches("Tom:20.*"));
        while (shadowOf(pager).getNextStartedActivity() != null) {
            // what the map screen asked for as it opened
        }
        return pager;
    }

    /** The account's other phone: logs in on the long socket, sends one command and waits for its answer. */
    static void otherPhone(String account, String command) throws Exception {
        try (Socket phone = new Socket("127.0.0.1", 8080)) {
            DataOutputStream out = new DataOutputStream(phone.getOutputStream());
            DataInputStream in = new DataInputStream(phone.getInputStream());
            for (String frame : new String[] {"REQ&1&1.0.2&" + account + "&secret1", command}) {
                byte[] text = frame.getBytes(StandardCharsets.UTF_8);
                out.write(new byte[] {'C', 'W', 'T'});
                out.writeInt(text.length);
                out.write(text);
            }
            String answer = "";
            while (!answer.startsWith("R_" + command.substring(0, command.indexOf('&')))) {
                in.skipBytes(3);
                byte[] text = new byte[in.readInt()];
                in.readFully(text);
                answer = new String(text, StandardCharsets.UTF_8);
            }
        }
    }

    @Test
    public void todaysStepsAndTheLast30Days() throws Exception {
        String imei = "358688000000131";
        String id = tom(this, imei, "&height=125&weight=30.5");
        otherPhone("alice", "S_ACT_CFG&7&{\"wearerId\":" + id + ",\"stepsTarget\":5000}");
        feed("/sim/steps?imei=" + imei + "&steps=8000&time=" + day(10) + "090000", null);
        feed("/sim/steps?imei=" + imei + "&steps=3000&time=" + day(1) + "090000", null);
        ActivityPager pager = mapOf(this, imei);
        feed("/sim/steps?imei=" + imei + "&steps=6000", null);
        waitUntil("the map shows today's steps", () -> text(pager, R.id.tv_map_show_pedometer)
                .equals(pager.getString(R.string.current_all_walk_steps, "6000")));

        press(pager, R.id.tv_map_show_pedometer);
        ActivitySport sport = next(pager, ActivitySport.class);
        waitUntil("the target is loaded", () -> text(sport, R.id.target_view).equals("5000"));
        // a height of 125 gives 0.345 m a step; 30.5 kg
        assertEquals("6000 2070 63.135", text(sport, R.id.steps_view) + " " + text(sport, R.id.distance_view)
                + " " + text(sport, R.id.energy_view));
        assertEquals(day(0).substring(2, 4) + "-" + day(0).substring(4) + " exercise", text(sport, R.id.tv_title));
        // today's star alone: yesterday fell short and the 8000 steps are older than this week
        assertEquals(sport.getString(R.string.sport_content2, 1), text(sport, R.id.reward_view));
        // Tom walks on while the screen is open
        feed("/sim/steps?imei=" + imei + "&steps=7000", null);
        waitUntil("today's steps follow", () -> text(sport, R.id.steps_view).equals("7000"));
        assertEquals("2415", text(sport, R.id.distance_view));

        tap(sport, R.id.sport_history_left);
        assertEquals("3000 5000 1035", text(sport, R.id.steps_view) + " " + text(sport, R.id.target_view)
                + " " + text(sport, R.id.distance_view));
        assertEquals(day(1).substring(2, 4) + "-" + day(1).substring(4) + " exercise", text(sport, R.id.tv_title));
        for (int i = 2; i <= 10; i++) {
            tap(sport, R.id.sport_history_left);
        }
        assertEquals("8000", text(sport, R.id.steps_view));
        for (int i = 11; i <= 30; i++) {
            tap(sport, R.id.sport_history_left);
        }
        assertEquals(sport.getString(R.string.secret_text), text(sport, R.id.steps_view));
        tap(sport, R.id.sport_history_left);
        assertEquals(sport.getString(R.string.not_query_more), toast());
        assertEquals(View.INVISIBLE, sport.findViewById(R.id.sport_history_left).getVisibility());

        // the calendar: yesterday's cell
        tap(sport, R.id.tv_title);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View calendar = pop.getContentView().findViewById(R.id.calendarView);
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int cell = (c.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1) + today - 2;
        calendar.measure(0, 0);
        calendar.layout(0, 0, calendar.getMeasuredWidth(), calendar.getMeasuredHeight());
        calendar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                calendar.getWidth(), calendar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        float h = calendar.getHeight();
        float header = (h / 7 * 1.3f) * 0.7f;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
        float y = header + (cell / 7 + 0.5f) * (h - header) / 6;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(sport.getString(R.string.target_today) + "5000" + sport.getString(R.string.text_step) + "\n"
                + sport.getString(R.string.actual_finished) + "3000" + sport.getString(R.string.text_step),
                text(sport, R.id.tv_detail_msg));
        assertEquals("3000", text(sport, R.id.steps_view));
    }

    @Test
    public void reachingTheTargetExactlyLightsTodaysStar() throws Exception {
        String imei = "358688000000133";
        String id = tom(this, imei, "&height=125&weight=30.5");
        otherPhone("alice", "S_ACT_CFG&7&{\"wearerId\":" + id + ",\"stepsTarget\":5000}");
        feed("/sim/steps?imei=" + imei + "&steps=4000", null);
        ActivityPager pager = mapOf(this, imei);
        press(pager, R.id.tv_map_show_pedometer);
        ActivitySport sport = next(pager, ActivitySport.class);
        waitUntil("the target is loaded", () -> text(sport, R.id.target_view).equals("5000"));
        assertEquals(sport.getString(R.string.sport_content2, 0), text(sport, R.id.reward_view));
        feed("/sim/steps?imei=" + imei + "&steps=5000", null);
        waitUntil("today's steps follow", () -> text(sport, R.id.steps_view).equals("5000"));
        assertEquals(sport.getString(R.string.sport_content2, 1), text(sport, R.id.reward_view));
    }

    @Test
    public void theDailyTargetIsSetCheckedAndLoadedAgain() throws Exception {
        String imei = "358688000000132";
        tom(this, imei, "");
        ActivityPager pager = mapOf(this, imei);
        press(pager, R.id.tv_map_show_pedometer);
        ActivitySport sport = next(pager, ActivitySport.class);
        // no target yet: the user is asked for one; Tom's height and weight were never given: he is told so
        waitUntil("the target is asked for", () -> ShadowDialog.getLatestDialog() instanceof InputDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(sport.getString(R.string.sport_no_height_weight), toast());
        Object[][] tries = {{"", R.string.target_no_zero}, {"1", R.string.target_no_zero},
            {"123456789", R.string.text_nozuonodie}, {"5000", null}};
        for (Object[] attempt : tries) {
            if (!ShadowDialog.getLatestDialog().isShowing()) {
                tap(sport, R.id.history_target);
            }
            InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
            dialog.getInputView().setText((String) attempt[0]);
            dialog.findViewById(R.id.btn_ok).performClick();
            runHost();
            if (attempt[1] != null) {
                assertEquals(sport.getString((Integer) attempt[1]), toast());
            }
        }
        assertEquals("5000", text(sport, R.id.target_view));
        tap(sport, R.id.line_my_message_back);
        assertTrue(sport.isFinishing());

        // opened again: the target comes back from the backend (no steps, so no history carries it)
        press(pager, R.id.tv_map_show_pedometer);
        ActivitySport again = next(pager, ActivitySport.class);
        waitUntil("the target is loaded", () -> text(again, R.id.target_view).equals("5000"));
        assertTrue("asked again", !(ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing()));
    }
}
