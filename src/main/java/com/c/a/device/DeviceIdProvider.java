package com.c.a.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Gives this device's id: its Android id.
 */
public class DeviceIdProvider {

    private static DeviceIdProvider instance;
    private final Context context;

    private DeviceIdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
