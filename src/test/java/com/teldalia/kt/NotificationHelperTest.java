package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import com.teldalia.kt.utils.DataUtil;
import com.teldalia.viva.kt.R;

public class NotificationHelperTest extends AppTestBase {
    private static final String IMEI = "358688000000011";

    /** Each test starts as in a new process: the badge counts from zero, as in a new process. */
    @Before
    public void newProcess() {
        BaseMapFragment.unreadCount = 0;
        DataUtil.skipCount = 0; // and lets the first watch alert after its start pass unseen
    }

    /** The system's side of the screens: pausing one when the user leaves the app, resuming it. */
    private Instrumentation host() {
        return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
    }

    private String text(ShadowNotificationManager notifications, int id) {
        Notification n = notifications.getNotification(id);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void inTheBackgroundNoticesVoicesAndAlertsAreNotifiedAndCounted() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host().callActivityOnPause(pager);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));

        feed("/sim/message", ("{\"type\":0,\"content\":\"Hi\",\"data\":[{\"id\":1,\"title\":\"Hi\",\"type\":0,"
                + "\"message\":\"Hello\",\"timestamp\":\"20240501090000\"}]}").getBytes(StandardCharsets.UTF_8));
        waitUntil("the notice is notified", () -> notifications.size() == 1);
        assertEquals(pager.getString(R.string.new_message), text(notifications, 10001));
        feed("/sim/voice?imei=" + IMEI + "&duration=2", new byte[500]);
        waitUntil("the voice is notified", () -> notifications.size() == 2);
        assertEquals(pager.getString(R.string.notify_new_voice), text(notifications, 11));
        long now = System.currentTimeMillis() / 1000;
        feed("/sim/hit?imei=" + IMEI + "&level=1&time=" + now, null);
        feed("/sim/hit?imei=" + IMEI + "&level=3&time=" + (now + 1), null);
        waitUntil("the alert is notified", () -> notifications.size() == 3);
        assertEquals(String.format(pager.getString(R.string.hit_notify_level), "Tom", 3), text(notifications, 10006));

        TextView voiceBadge = (TextView) pager.findViewById(R.id.tv_map_show_msg_num);
        assertEquals(View.VISIBLE, voiceBadge.getVisibility());
        assertEquals("1", voiceBadge.getText().toString());
        assertEquals("1", ((TextView) pager.findViewById(R.id.msg_new_counter)).getText().toString());

        host().callActivityOnResume(pager);
        tap(pager, R.id.ib_voice);
        ActivityChat chat = next(pager, ActivityChat.class);
        assertNull(notifications.getNotification(11));
    }
}
