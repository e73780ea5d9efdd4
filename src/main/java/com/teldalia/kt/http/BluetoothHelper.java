package com.teldalia.kt.http;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * 蓝牙检查
 */
public class BluetoothHelper {

    /**
     * True when Bluetooth is on. When it is off, asks the user to switch it on and returns false;
     * a phone without Bluetooth also gives false.
     */
    public static boolean checkBluetooth(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return false;
        }
        return true;
    }
}
