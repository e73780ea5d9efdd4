package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.utils.DataUtil;
import com.teldalia.viva.kt.R;

/** The watch's alerts and requests, shown by BaseActivity on whatever screen is in front. */
public class BaseActivityTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The messages of the dialogs showing over the given screen. */
    private List<String> shown(Activity owner) {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.dcon_message);
            if (d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == owner && m != null) {
                texts.add(m.getText().toString());
            }
        }
        return texts;
    }

    /** The host's part: Android reports this screen as the top of the task. */
    private void inFront(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, activity.getClass());
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private JSONArray answers() throws Exception {
        return new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getJSONArray("gameAnswers");
    }

    @Test
    public void watchAlertsShowOnTheScreenInFront() throws Exception {
        DataUtil.skipCount = 0; // as in a new process: the app lets the first alert after its start pass unseen
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        tap(pager, R.id.ib_map_fall);
        waitUntil("the strap alert is on", () -> new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getString("st").charAt(21) == '1');
        new Instrumentation().callActivityOnPause(pager); // the map screen goes behind the next one
        Intent intent = new Intent(app(), ActivitySetTime.class);
        intent.putExtra("child", ActivityPager.children.get(0));
        ActivitySetTime front = Robolectric.buildActivity(ActivitySetTime.class, intent).setup().get();
        long now = System.currentTimeMillis() / 1000;
        feed("/sim/hit?imei=" + IMEI + "&level=1&time=" + now, null);
        feed("/sim/hit?imei=" + IMEI + "&level=3&time=" + (now + 1), null);
        waitUntil("the hit is shown", () -> !shown(front).isEmpty());
        assertEquals("[Tom: a hit of level 3 was detected]", shown(front).toString());
        Thread.sleep(1100); // the app takes the watch's state once a second at most
        feed("/sim/status?imei=" + IMEI + "&power=15&strap=1", null);
        waitUntil("the strap and battery are shown", () -> shown(front).size() == 3);
        assertEquals("[Tom: a hit of level 3 was detected, Tom has taken off the watch, Tom: the battery is low, 15%]",
                shown(front).toString());
        assertTrue(shown(pager).isEmpty());
    }

    @Test
    public void gameRequestIsAnsweredOnTheMapScreen() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        inFront(pager);
        String seq = new JSONObject(feed("/sim/game-request?imei=" + IMEI, null)).getString("seq");
        waitUntil("the request is shown", () -> shown(pager).size() == 1);
        assertEquals(IMEI + pager.getString(R.string.req_gesture), shown(pager).get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        waitUntil("the watch has the answer", () -> answers().length() > 0);
        assertEquals(seq, answers().getJSONObject(0).getString("seq"));
        assertTrue(answers().getJSONObject(0).getBoolean("agree"));
    }

    @Test
    public void gameRequestIsAnsweredFromTheNotification() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        String seq = new JSONObject(feed("/sim/game-request?imei=" + IMEI, null)).getString("seq");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the request is notified", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.not_agree), n.actions[1].title.toString());
        n.actions[1].actionIntent.send();
        waitUntil("the watch has the answer", () -> answers().length() > 0);
        assertEquals(seq, answers().getJSONObject(0).getString("seq"));
        assertTrue(!answers().getJSONObject(0).getBoolean("agree"));
    }
}
