package com.c.a.device;

import android.os.Build;

/**
 * The identity of this device: maker and model from Build, the rest set by DeviceIdentity, with the Adler-32
 * checksum over manufacturer, model, timestamp, serial and imei.
 */
public class DeviceInfo {

    private String manufacturer = Build.MANUFACTURER;
    private String model = Build.MODEL;
    private long timestamp;
    private String serial;
    private String imei;
    private String deviceId;
    private String wifiMac;
    private long checksum;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
