package com.teldalia.kt.ble;

import android.annotation.SuppressLint;

import com.teldalia.kt.utils.AppUtils;

/**
 * A watch advertises over Bluetooth under a name made from its IMEI: the first six characters of
 * the IMEI's MD5 hash, in upper case.
 */
public class BleNameCodec {

    /**
     * The 32 hex characters of the IMEI's MD5 hash.
     */
    public static String encode(String imei) {
        return AppUtils.toMd5Hex(imei);
    }

    /**
     * The Bluetooth name for a hash made by encode.
     */
    @SuppressLint("DefaultLocale")
    public static String toDeviceName(String encoded) {
        return encoded.substring(0, 6).toUpperCase();
    }
}
