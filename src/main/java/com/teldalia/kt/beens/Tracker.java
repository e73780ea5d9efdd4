/*
 * Holds one device's state: the imei, relation, online and enabled codes as ints, the family and
 * quiet-time objects, and the model, firmware version and extra strings. Every accessor reads or
 * writes its field directly, except getFirmwareVersion, which returns a built-in version when none
 * is stored.
 */
package com.teldalia.kt.beens;

/**
 * 装置对象
 */
public class Tracker {

    private String imei;
    private int imeiRelation;
    private int onLineCode;//在线状态
    private int enabled;//是否启用

    private DeviceInfo familyMessage;//家庭关系信息
    private QuietTimeConfig quietMessage;//免打扰模式信息

    public static final int RELATION_NONE = 0;
    public static final int RELATION_SELF = 1;
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;
    private static String STATE_TAG = "TrackerState";

    /**
     * These model names are public static but not final, so assigning them elsewhere changes them
     * for all code. The model field holds its own "KT01S" literal and does not follow MODEL_KT01S.
     */
    public static String MODEL_KT01S = "KT01S";//型号默认是KT01S
    public static String MODEL_KT01L = "KT01L";
    public static String MODEL_GT02 = "GT02";
    private String model = "KT01S";//型号
    private String firmwareVersion;//固件版本

    private String extraInfo;// 附加信息
    private String quietTime;

    /**
     * Parameter order is imei, relation, online code, enabled. model stays "KT01S" and the other
     * fields stay null.
     */
    public Tracker(String imei, int imeiRelation, int onlineCode, int isEnable) {
        this.imei = imei;
        this.imeiRelation = imeiRelation;
        this.onLineCode = onlineCode;
        this.enabled = isEnable;
    }


    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return this.imei;
    }

    public int getImeiRelation() {
        return imeiRelation;
    }

    public void setImeiRelation(int imeiRelation) {
        this.imeiRelation = imeiRelation;
    }

    public int getOnLineCode() {
        return onLineCode;
    }

    public void setOnLineCode(int onLineCode) {
        this.onLineCode = onLineCode;
    }


    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves imei null, the int codes 0 and model "KT01S".
     */
    public Tracker() {

    }

    public DeviceInfo getFamilyMessage() {
        return familyMessage;
    }

    public void setFamilyMessage(DeviceInfo familyMessage) {
        this.familyMessage = familyMessage;
    }

    public QuietTimeConfig getQuietMessage() {
        return quietMessage;
    }

    public void setQuietMessage(QuietTimeConfig quietMessage) {
        this.quietMessage = quietMessage;
    }

    public String getFirmwareVersion() {
        // isBlank is true for null, empty and whitespace-only values, so any of these returns the
        // fixed default.
        if (org.apache.commons.lang3.StringUtils.isBlank(firmwareVersion)) {// 如果没有存值，则返回默认版本
            return "kt01s_abr_01_hv01_sv43_cn_st20150116";
        } else {
            return firmwareVersion;
        }
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getQuietTime() {
        return quietTime;
    }

    public void setQuietTime(String quietTime) {
        this.quietTime = quietTime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    @Override
    public String toString() {
        // Leaves out model, firmware version, extra info and quiet time.
        return "imei:" + imei + ";"
                + "imeiRelation:" + imeiRelation + ";"
                + "onLineCode:" + onLineCode + ";"
                + "isEnable:" + enabled + ";"
                + "famliyMessage:" + familyMessage + ";"
                + "quietMessage:" + quietMessage;
    }
}
