package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.TextView;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.utils.DataUtil;
import com.teldalia.viva.kt.R;

public class BaseActivityTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView m = d.findViewById(R.id.dcon_message);
        return m == null ? null : m.getText().toString();
    }

    /** The host's part: Android reports this screen as the top of the task. */
    private void inFront(android.app.Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, activity.getClass());
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private JSONArray answers() throws Exception {
        return new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getJSONArray("gameAnswers");
    }

    private java.util.List<String> shown(android.app.Activity owner) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.dcon_message);
            if (d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == owner && m != null) texts.add(m.getText().toString());
        }
        return texts;
    }

    @Test
    public void watchAlertsShowOnTheScreenInFront() throws Exception {
        DataUtil.skipCount = 0; // as in a new process: the app lets the first alert after its start pass unseen
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        tap(pager, R.id.ib_map_fall);
        waitUntil("the strap alert is on", () -> new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getString("st").charAt(21) == '1');
        new android.app.Instrumentation().callActivityOnPause(pager); // the map screen goes behind
        android.content.Intent intent = new android.content.Intent(app(), ActivitySetTime.class);
        intent.putExtra("child", ActivityPager.children.get(0));
        ActivitySetTime front = org.robolectric.Robolectric.buildActivity(ActivitySetTime.class, intent).setup().get();
        long now = System.currentTimeMillis() / 1000;
        feed("/sim/hit?imei=" + IMEI + "&level=1&time=" + now, null);
        feed("/sim/hit?imei=" + IMEI + "&level=3&time=" + (now + 1), null);
        waitUntil("the hit is shown", () -> !shown(front).isEmpty());
        System.out.println("S1 " + shown(front));
        Thread.sleep(1100); // the watch reports its state once a second at most
        feed("/sim/status?imei=" + IMEI + "&power=15&strap=1", null);
        waitUntil("the battery and strap are shown", () -> shown(front).size() == 3);
        System.out.println("S2 " + shown(front) + " pager " + shown(pager));
    }

    @Test
    public void gameRequestIsAnsweredOnTheMapScreen() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        inFront(pager);
        String seq = new JSONObject(feed("/sim/game-request?imei=" + IMEI, null)).getString("seq");
        waitUntil("the request is shown", () -> dialogText() != null && dialogText().contains("gesture"));
        System.out.println("D " + dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        waitUntil("the watch has the answer", () -> answers().length() > 0);
        Thread.sleep(500);
        System.out.println("A " + answers() + " seq " + seq);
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
        System.out.println("N " + n.extras + " actions " + n.actions[1].title);
        n.actions[1].actionIntent.send();
        waitUntil("the watch has the answer", () -> answers().length() > 0);
        Thread.sleep(500);
        runHost();
        Thread.sleep(500);
        System.out.println("A " + answers() + " seq " + seq);
    }
}
