package com.teldalia.kt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowBluetoothGatt;

import com.teldalia.kt.ble.BleNameCodec;
import com.teldalia.kt.services.BluetoothLeService;

/**
 * For the keep-near guard's tests: Robolectric's Bluetooth stands in for the watch (its name
 * advertised at ADDRESS, its GATT link and the signal it answers with).
 */
public abstract class BleGuardTestBase extends AppTestBase {

    static final String IMEI = "358688000000011";
    static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void phoneWithBluetooth() {
        // what an earlier guard session leaves in the statics
        ActivityShowBleInfo.runInBackground = false;
        ActivityShowBleInfo.bleName = null;
        BluetoothLeService.alertActive = false;
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The watch of IMEI as the phone's Bluetooth sees it. */
    static BluetoothDevice watch(String imei) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName(BleNameCodec.toDeviceName(BleNameCodec.encode(imei)));
        return device;
    }

    /** The watch's advertisement reaches the running LE scans. */
    void advertise(BluetoothDevice device) {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(device, -60, new byte[0]);
        }
        runHost();
    }

    /** The watch takes the phone's latest GATT connection. */
    static ShadowBluetoothGatt accept(BluetoothDevice device) {
        List<android.bluetooth.BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        ShadowBluetoothGatt gatt = shadowOf(gatts.get(gatts.size() - 1));
        gatt.notifyConnection(ADDRESS);
        return gatt;
    }

    /** Waits while the watch is near (its signal moves) until the condition holds. */
    void nearUntil(String what, ShadowBluetoothGatt gatt, java.util.concurrent.Callable<Boolean> condition) {
        int[] read = {0};
        waitUntil(what, () -> {
            gatt.setRssi(-50 - read[0]++ % 10);
            return condition.call();
        });
    }

    /** Waits while the watch is out of reach (its signal frozen) until the condition holds. */
    void goneUntil(String what, java.util.concurrent.Callable<Boolean> condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
