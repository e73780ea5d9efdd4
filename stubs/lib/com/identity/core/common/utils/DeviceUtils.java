/*
 * Stand-in for DeviceUtils of com.identity.core.common.utils, a device-identity library that no registry serves;
 * com.c.a.device calls it. It reads the phone's IMEI (READ_PHONE_STATE) and its Wi-Fi MAC address.
 */
package com.identity.core.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    public static String getImei(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
