package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.teldalia.kt.services.BluetoothLeService;
import com.teldalia.kt.services.ScanService;
import com.teldalia.viva.kt.R;

/** The keep-near guard (BleGuardTestBase stands in for the watch). */
public class ActivityShowBleInfoTest extends BleGuardTestBase {

    @Test
    public void guardFindsTheWatchAndAlertsWhenItIsOutOfReach() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        BluetoothDevice watch = watch(IMEI);
        tap(pager, R.id.ib_map_parent);
        ActivityShowBleInfo screen = next(pager, ActivityShowBleInfo.class);
        View child = screen.findViewById(R.id.id_iv_child);
        assertTrue(isRunning(ScanService.class));
        advertise(watch);
        waitUntil("the phone connects to the watch", () -> !shadowOf(watch).getBluetoothGatts().isEmpty());
        ShadowBluetoothGatt gatt = accept(watch);
        nearUntil("the child shows near", gatt, () -> child.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.blu_connect_suess), toast());

        // out of reach with the guard in front: the toast, vibration and "is the child nearby?"
        goneUntil("the child is lost", () -> child.getVisibility() != View.VISIBLE);
        assertEquals(screen.getString(R.string.blu_dis_connect), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        // back in reach: the phone connects again and the dialog closes
        waitUntil("the phone tries the watch again", () -> shadowOf(watch).getBluetoothGatts().size() > 1);
        ShadowBluetoothGatt again = accept(watch);
        nearUntil("the child is back", again, () -> child.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.blu_notify_connect_again), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // run in the background, the parent in another app: the watch lost rings and notifies
        tap(screen, R.id.id_tv_run_bg);
        assertTrue(screen.isFinishing());
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        DataSource sound = DataSource.toDataSource(app(), Uri.parse("android.resource://" + app().getPackageName() + "/" + R.raw.ble_sound4));
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0); // the ringer is not silent
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        goneUntil("the parent is notified", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(screen.getString(R.string.blu_notify_dis), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(isRunning(BluetoothLeService.class));
        assertEquals(2131427329, R.raw.ble_sound4); // the number BluetoothLeService rings by
        waitUntil("it rings", () -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED && sound.equals(p.getDataSource())));
    }

    @Test
    public void scanStartedWithoutANameStillLooksForTheChildsWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        tap(pager, R.id.ib_map_parent);
        ActivityShowBleInfo screen = next(pager, ActivityShowBleInfo.class);
        tap(screen, R.id.id_tv_run_bg);
        // back on the map, each "connected" of the guard starts the scan again, without a name
        app().sendBroadcast(new Intent("com.teldalia.kt.ACTION_BLE_CONNECTED").setPackage(app().getPackageName()));
        assertTrue(isRunning(ScanService.class));
        advertise(watch(IMEI));
        // found near: the phone's position stands in for the watch's
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.teldalia.kt.use.mobile.location".equals(i.getAction())));
    }
}
