package com.teldalia.kt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.SavService;
import com.teldalia.kt.services.LoveRoundService;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.viva.kt.R;

/** The link to the backend kept alive: SavService, its 15-minute alarm (SavReceiver), LoveRoundService. */
public class SavServiceTest extends AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        // a new process has registered no alarm yet
        Field registered = KeepAliveHelper.class.getDeclaredField("alarmRegistered");
        registered.setAccessible(true);
        ((AtomicBoolean) registered.get(null)).set(false);
    }

    /** Waits until the app has logged in to the backend again (since the last clearBroadcastIntents). */
    void loggedInAgain(String what) {
        waitUntil(what, () -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> BroadcastSender.LONG_SOCKET_CONNECT_SUCCESS.equals(i.getAction())));
    }

    @Test
    public void linkDroppedOrServiceGoneTheAppLogsInAgain() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        assertTrue(isRunning(SavService.class));
        assertTrue(isRunning(LoveRoundService.class));

        shadowOf(app()).clearBroadcastIntents();
        feed("/sim/drop", null);
        loggedInAgain("the app logs in again after the link dropped");

        // a tap on the map makes sure of the link and sets the 15-minute alarm
        tap(pager, R.id.ib_map_location);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertTrue(alarm != null && alarm.interval == 15 * 60 * 1000);

        // the system stops the service; the alarm brings it back and it logs in
        app().stopService(new Intent(app(), SavService.class));
        assertTrue(!isRunning(SavService.class));
        shadowOf(app()).clearBroadcastIntents();
        shadowOf(alarms).fireAlarm(alarm);
        loggedInAgain("the alarm restarts the link");
        assertTrue(isRunning(SavService.class));
    }
}
