/*
 * Builds and caches one DeviceInfo record per process from the provider's device id, the IMEI, the
 * Wi-Fi MAC and the creation time, and stamps it with an Adler-32 checksum. getDeviceIdentity is
 * the entry point: it returns the cached record or calls createInfo, which reads the id under lock
 * and then passes the filled record to checksum.
 */
package com.c.a.device;

import android.content.Context;

import com.identity.core.common.utils.DeviceUtils;
import com.identity.core.common.utils.StringUtils;

import java.util.zip.Adler32;

public class DeviceIdentity {

    static final byte version = 1;
    static String key = "d6fc3a4a06adbde89223bvefedc24fecde188aaa9161";
    private static DeviceInfo cachedInfo;
    static final Object lock = new Object();

    /**
     * Joins manufacturer, model, timestamp, serial and IMEI in that order with no separator, then
     * hashes the platform-default-charset bytes with Adler-32. The result fits in 32 bits, and 0
     * is returned for a null record or empty text.
     */
    static long checksum(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            String text = String.format("%s%s%s%s%s",
                    deviceInfo.getManufacturer(),
                    deviceInfo.getModel(),
                    deviceInfo.getTimestamp(),
                    deviceInfo.getSerial(),
                    deviceInfo.getImei());

            if (!StringUtils.isEmpty(text)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(text.getBytes());
                return adler32.getValue();
            }
        }
        return 0l;
    }


    /**
     * Returns null when context is null or the provider gives an empty id. Otherwise the serial is
     * the id with one trailing newline removed: "ab12\n" becomes "ab12", but "ab12\n\n" keeps one
     * newline.
     */
    private static DeviceInfo createInfo(Context context) {
        if (context != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            synchronized (lock) {
                String deviceId = DeviceIdProvider.getInstance(context).getDeviceId();
                if (!StringUtils.isEmpty(deviceId)) {
                    if (deviceId.endsWith("\n")) {
                        deviceId = deviceId.substring(0, deviceId.length() - 1);
                    }
                    DeviceInfo deviceInfo2 = new DeviceInfo();
                    long ts = System.currentTimeMillis();

                    String imei = DeviceUtils.getImei(context);
                    String wifiMac = DeviceUtils.getWifiMac(context);

                    deviceInfo2.setImei(imei);
                    deviceInfo2.setDeviceId(imei);
                    deviceInfo2.setTimestamp(ts);
                    deviceInfo2.setWifiMac(wifiMac);
                    deviceInfo2.setSerial(deviceId);
                    deviceInfo2.setChecksum(checksum(deviceInfo2));
                    return deviceInfo2;
                }
            }
        }
        return null;
    }

    /**
     * The first non-null record is kept for the life of the class, so later calls ignore context
     * and return the same timestamp and checksum. A null result is not cached, so the next call
     * tries again.
     */
    public static synchronized DeviceInfo getDeviceIdentity(Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        } else if (context != null) {
            cachedInfo = createInfo(context);
            return cachedInfo;
        } else {
            return null;
        }
    }

}
