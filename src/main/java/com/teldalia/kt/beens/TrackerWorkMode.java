/*
 * Holds a device's work mode, upload interval and sleep window with update metadata, and converts
 * it to and from JSON. toJson writes only the settings, while fromJson also reads id, lut and
 * lastUpdatedBy. So a toJson result read back by fromJson gets id 0, lastUpdateTime 0 and
 * lastUpdateBy "". Unset fields keep the class defaults: normal mode, interval 300, sleep from
 * "0000" to "0600", and sleep off.
 */
package com.teldalia.kt.beens;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝贝的工作模式
 */
public class TrackerWorkMode {
    private String imei;// 装置的imei号

    private long id;// 标识
    /**
     * Holds SLEEP_OFF or SLEEP_ON; the default 0 equals SLEEP_OFF.
     */
    private int sleepEnabled; // 是否开启休眠时段
    private long lastUpdateTime;// 这是最后一次更新的时间
    private String lastUpdateBy;// 是由谁发出的更新指令

    public static final int MODE_OFF = 0;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_TRACK_ONLY = 2;
    public static final String DEFAULT_SLEEP_START = "0000";
    public static final String DEFAULT_SLEEP_END = "0600";
    public static final int SLEEP_OFF = 0;
    public static final int SLEEP_ON = 1;
    public static final int DEFAULT_INTERVAL = 300;//时间间隔，默认300


    private int mode = MODE_NORMAL; // 工作模式
    private int interval = DEFAULT_INTERVAL; // 上传数据的间隔
    private String startTime = DEFAULT_SLEEP_START; // 开始时间
    private String endTime = DEFAULT_SLEEP_END; // 结束时间

    public TrackerWorkMode() {
    }

    /**
     * Leaves id and lastUpdateTime at 0 and lastUpdateBy null.
     */
    public TrackerWorkMode(String imei, int mode, int interval, String start, String end, int sleep) {
        this.imei = imei;
        this.mode = mode;
        this.interval = interval;
        this.startTime = start;
        this.endTime = end;
        this.sleepEnabled = sleep;
    }

    public TrackerWorkMode(String imei, long id, int mode, int interval, String start, String end, int sleepEnabled, long lastUpTime, String lastUpBy) {
        this.imei = imei;
        this.id = id;
        this.mode = mode;
        this.interval = interval;
        this.startTime = start;
        this.endTime = end;
        this.sleepEnabled = sleepEnabled;
        this.lastUpdateTime = lastUpTime;
        this.lastUpdateBy = lastUpBy;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSleepEnabled() {
        return sleepEnabled;
    }

    public void setSleepEnabled(int sleepEnabled) {
        this.sleepEnabled = sleepEnabled;
    }


    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    /**
     * 将对象转换成json
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("imei", imei);
            obj.put("mode", mode);
            obj.put("interval", interval);
            obj.put("sleepStartTime", startTime);
            obj.put("sleepEndTime", endTime);
            // Any value other than SLEEP_OFF is written as true, so 2 becomes true and reads back
            // through fromJson as SLEEP_ON, which is 1.
            obj.put("sleepEnabled", sleepEnabled == SLEEP_OFF ? false : true);
        } catch (JSONException e) {
            // If a put fails, the fields put before it stay, and that partial object is still
            // returned as text.
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 将JSON值转换成对象
     */
    public static TrackerWorkMode fromJson(JSONObject json) {
        // Logs the whole incoming object on each call.
        Log.i("tag", "mode插入数据库：" + json.toString());
        // Missing mode and interval fall back to MODE_NORMAL and DEFAULT_INTERVAL, and only a true
        // sleepEnabled gives SLEEP_ON. lut is read as text and parsed as a long. An integer given
        // as a number or as digit text works, a missing lut gives 0, and other text throws
        // NumberFormatException.
        return new TrackerWorkMode(
                json.optString("imei"),
                json.optLong("id"),
                json.optInt("mode", TrackerWorkMode.MODE_NORMAL),
                json.optInt("interval", TrackerWorkMode.DEFAULT_INTERVAL),
                json.optString("sleepStartTime", TrackerWorkMode.DEFAULT_SLEEP_START),
                json.optString("sleepEndTime", TrackerWorkMode.DEFAULT_SLEEP_END),
                json.optBoolean("sleepEnabled", false) == false ? TrackerWorkMode.SLEEP_OFF : TrackerWorkMode.SLEEP_ON,
                Long.parseLong(json.optString("lut", "0")),
                json.optString("lastUpdatedBy", ""));
    }

    @Override
    public String toString() {
        // Includes every field, unlike toJson.
        return "TrackerWorkMode [imei=" + imei + ", id=" + id + ", mode=" + mode + ", interval=" + interval + ", startTime=" + startTime + ", endTime=" + endTime
                + ", sleepEnable=" + sleepEnabled + ", lastUpdateTime=" + lastUpdateTime + ", lastUpdateBy=" + lastUpdateBy + "]";
    }

}
