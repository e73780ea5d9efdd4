/*
 * Stand-in for DfuBaseService of the Nordic DFU library (no.nordicsemi.android:dfu). The versions on Maven Central
 * (1.11.1 and later) post their progress through androidx's LocalBroadcastManager, where the app listens on the
 * support library's, so their broadcasts would never reach it. This one takes the same intent extras and posts the
 * same broadcasts through the support LocalBroadcastManager.
 * The transfer: connect to EXTRA_DEVICE_ADDRESS, discover services, write the file at EXTRA_FILE_PATH in 20-byte
 * packets, one after the other, to the packet characteristic of the DFU service (UUIDs below), then disconnect.
 * EXTRA_DATA of BROADCAST_PROGRESS is -1 connecting, -2 starting, 0..100 per cent, -5 disconnecting, -6 completed;
 * of BROADCAST_ERROR 4096 device disconnected, 4097 file not found, 4102 DFU service not found.
 */
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.UUID;

public abstract class DfuBaseService extends IntentService {

    private static final String PREFIX = "no.nordicsemi.android.dfu.";
    private static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    private static final long TIMEOUT = 10000;

    private final Object lock = new Object();
    /** 0 disconnected, 1 connected, 2 services discovered. */
    private int state;
    private boolean writing;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (lock) {
                state = newState == BluetoothProfile.STATE_CONNECTED ? 1 : 0;
                lock.notifyAll();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            synchronized (lock) {
                state = status == BluetoothGatt.GATT_SUCCESS ? 2 : 0;
                lock.notifyAll();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (lock) {
                writing = false;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    state = 0;
                }
                lock.notifyAll();
            }
        }
    };

    public DfuBaseService() {
        super("DfuBaseService");
    }

    /** The activity the progress notification opens. */
    protected abstract Class<? extends Activity> getNotificationTarget();

    @Override
    protected void onHandleIntent(Intent intent) {
        byte[] firmware;
        try {
            firmware = Files.readAllBytes(Paths.get(intent.getStringExtra(PREFIX + "extra.EXTRA_FILE_PATH")));
        } catch (IOException e) {
            broadcast("BROADCAST_ERROR", 4097);
            return;
        }
        progress(-1);
        state = 0;
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothGatt gatt = manager.getAdapter().getRemoteDevice(intent.getStringExtra(PREFIX + "extra.EXTRA_DEVICE_ADDRESS"))
                .connectGatt(this, false, callback);
        if (!await(0) || !gatt.discoverServices() || !await(1)) {
            fail(gatt, 4096);
            return;
        }
        BluetoothGattService service = gatt.getService(DFU_SERVICE);
        BluetoothGattCharacteristic packet = service == null ? null : service.getCharacteristic(DFU_PACKET);
        if (packet == null) {
            fail(gatt, 4102);
            return;
        }
        progress(-2);
        for (int sent = 0; sent < firmware.length; ) {
            int size = Math.min(20, firmware.length - sent);
            synchronized (lock) {
                writing = true;
            }
            packet.setValue(Arrays.copyOfRange(firmware, sent, sent + size));
            if (!gatt.writeCharacteristic(packet) || !await(-1)) {
                fail(gatt, 4096);
                return;
            }
            int before = sent * 100 / firmware.length;
            sent += size;
            if (sent * 100 / firmware.length != before) {
                progress(sent * 100 / firmware.length);
            }
        }
        progress(-5);
        gatt.disconnect();
        gatt.close();
        progress(-6);
    }

    /** Waits while the state is the given one (for -1: while the last write is unanswered); true if still connected. */
    private boolean await(int from) {
        long end = System.currentTimeMillis() + TIMEOUT;
        synchronized (lock) {
            while (from < 0 ? writing && state != 0 : state == from) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return state != 0;
        }
    }

    private void fail(BluetoothGatt gatt, int error) {
        gatt.disconnect();
        gatt.close();
        broadcast("BROADCAST_ERROR", error);
    }

    private void progress(int progress) {
        broadcast("BROADCAST_PROGRESS", progress);
        NotificationManager notifications = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notifications.createNotificationChannel(new NotificationChannel("dfu", "DFU", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, "dfu")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("DFU")
                .setProgress(100, Math.max(progress, 0), progress < 0 && progress != -6)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, getNotificationTarget()),
                        PendingIntent.FLAG_IMMUTABLE))
                .build();
        notifications.notify(283, notification);
    }

    private void broadcast(String action, int data) {
        Intent intent = new Intent(PREFIX + "broadcast." + action);
        intent.putExtra(PREFIX + "extra.EXTRA_DATA", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
