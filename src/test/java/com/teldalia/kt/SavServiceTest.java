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
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.UserPrefs;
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

    /**
     * Waits until the app has logged in to the backend again (since the last forgetLogIn): each log-in
     * stores the user id the backend gives.
     */
    void loggedInAgain(String what) {
        waitUntil(what, () -> !PreferenceHelper.getUserId(app()).isEmpty());
    }

    void forgetLogIn() {
        UserPrefs.setUserId(app(), "");
    }

    @Test
    public void linkDroppedOrServiceGoneTheAppLogsInAgain() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        assertTrue(isRunning(SavService.class));
        assertTrue(isRunning(LoveRoundService.class));

        forgetLogIn();
        feed("/sim/drop", null);
        loggedInAgain("the app logs in again after the link dropped");

        // a tap on the map makes sure of the link and sets the 15-minute alarm
        tap(pager, R.id.ib_map_location);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertTrue(alarm != null && alarm.interval == 15 * 60 * 1000);

        // the system stops the service, twice; its link ends with it, and the alarm brings both back
        for (int i = 0; i < 2; i++) {
            Thread.sleep(6000); // the link has been up a while: past the 5 s a connection waits between tries
            forgetLogIn();
            app().stopService(new Intent(app(), SavService.class));
            assertTrue(!isRunning(SavService.class));
            Thread.sleep(2000);
            assertTrue("logged in again with the service stopped", PreferenceHelper.getUserId(app()).isEmpty());
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            loggedInAgain("the alarm restarts the link");
            assertTrue(isRunning(SavService.class));
        }
        // the one link left hears the watch
        feed("/sim/location?imei=358688000000011&lat=22.60&lon=114.10", null);
        BaseMapFragmentTest.later(this, "the map follows Tom", () -> BaseMapFragmentTest.camera(pager).latitude == 22.60);
    }
}
