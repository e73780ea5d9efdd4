/*
 * Serializable bean for one wearer's home and school areas. It holds IDs, home and school
 * coordinates with a coordinate type, a deviation radius, addresses, a master switch, a status,
 * and up to two time slots each for arriving home, arriving at school and leaving school. Apart
 * from accessors, it offers getFormatTime to turn a four-digit time string into HH:MM, and a
 * toString that lists most fields.
 */
package com.teldalia.kt.beens;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 家校区，数据处理类
 */
public class HomeSchool implements Serializable {
    private static final long serialVersionUID = 1L;
    private String homeId;
    private String schoolId;
    private String wearerId;
    // 状态
    private int status;
    // 最近更新时间
    private String lastUpdateTime;
    // 家的纬度
    private double homeLat;
    // 家的经度
    private double homeLon;
    // 学校的纬度
    private double schoolLat;
    // 学校的经度
    private double schoolLon;
    // 坐标类型
    private int coordinateType;
    private String noticeTrigger;
    // 到家时间 第1个时间段
    private String timeToHome;
    // 到校时间 第1个时间段
    private String timeToSchool;
    // 离校时间 第1个时间段
    private String timeOffSchool;
    // 家校区半径
    private int deviation;
    /**
     * Spelled with three s; both setHomeAddress and setHomeAddresss write this field, and
     * getHomeAddresss reads it.
     */
    private String homeAddresss;
    private String schoolAddress;
    // 家校区总开关
    private int switcher;
    // 到校时间 第2个时间段
    private String timeToSchool2;
    // 离校时间 第2个时间段
    private String timeLeaveSchool2;
    // 到家时间 第2个时间段
    private String timeToHome2;

    public String getWearerId() {
        return wearerId;
    }

    public void setWearerId(String wearerId) {
        this.wearerId = wearerId;
    }

    public String getHomeAddresss() {
        return homeAddresss;
    }

    /**
     * Same effect as setHomeAddresss further down, so callers may use either name.
     */
    public void setHomeAddress(String homeAddresss) {
        this.homeAddresss = homeAddresss;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public double getHomeLat() {
        return homeLat;
    }

    public void setHomeLat(double homeLat) {
        this.homeLat = homeLat;
    }

    public double getHomeLon() {
        return homeLon;
    }

    public void setHomeLon(double homeLon) {
        this.homeLon = homeLon;
    }

    public double getSchoolLat() {
        return schoolLat;
    }

    public void setSchoolLat(double schoolLat) {
        this.schoolLat = schoolLat;
    }

    public double getSchoolLon() {
        return schoolLon;
    }

    public void setSchoolLon(double schoolLon) {
        this.schoolLon = schoolLon;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public String getNoticeTrigger() {
        return noticeTrigger;
    }

    public void setNoticeTrigger(String noticeTrigger) {
        this.noticeTrigger = noticeTrigger;
    }

    public String getTimeToHome() {
        return timeToHome;
    }

    public void setTimeToHome(String timeToHome) {
        this.timeToHome = timeToHome;
    }

    public String getTimeToSchool() {
        return timeToSchool;
    }

    public void setTimeToSchool(String timeToSchool) {
        this.timeToSchool = timeToSchool;
    }

    public String getTimeOffSchool() {
        return timeOffSchool;
    }

    public void setTimeOffSchool(String timeOffSchool) {
        this.timeOffSchool = timeOffSchool;
    }

    public int getDeviation() {
        return deviation;
    }

    public void setDeviation(int deviation) {
        this.deviation = deviation;
    }

    public int getSwitcher() {
        return switcher;
    }

    public void setSwitcher(int switcher) {
        this.switcher = switcher;
    }

    public String getTimeToSchool2() {
        return timeToSchool2;
    }

    public void setTimeToSchool2(String timeToSchool2) {
        this.timeToSchool2 = timeToSchool2;
    }

    public String getTimeLeaveSchool2() {
        return timeLeaveSchool2;
    }

    public void setTimeLeaveSchool2(String timeLeaveSchool2) {
        this.timeLeaveSchool2 = timeLeaveSchool2;
    }

    public String getTimeToHome2() {
        return timeToHome2;
    }

    public void setTimeToHome2(String timeToHome2) {
        this.timeToHome2 = timeToHome2;
    }

    /**
     * Duplicate of setHomeAddress; if the field changes, keep both setters in step.
     */
    public void setHomeAddresss(String homeAddresss) {
        this.homeAddresss = homeAddresss;
    }


    /**
     * 格式化时间，在小时和分钟之间加冒号
     */
    public String getFormatTime(String timeToHome) {

        // Only emptiness is checked, so a non-empty value must have at least four characters or
        // substring(2, 4) throws StringIndexOutOfBoundsException. For example, "0815" gives
        // "08:15", and anything after the fourth character is dropped; null or "" returns ""
        // rather than null.
        if (!TextUtils.isEmpty(timeToHome)) {
            String hour = timeToHome.substring(0, 2);
            String minute = timeToHome.substring(2, 4);
            return hour + ":" + minute;
        } else {
            return "";
        }
    }


    @Override
    public String toString() {
        // Leaves out wearerId, status, switcher and both addresses, so those fields will not
        // appear in logged output.
        return "homeId:" + homeId + ", schoolId:" + schoolId + ",homeLat:" + homeLat + ",homeLon:" + homeLon + ",schoolLat:" + schoolLat + ",schoolLon:" + schoolLon
                + ",coordinateType:" + coordinateType + ",,noticeTrigger:" + noticeTrigger + ",timeToHome:" + timeToHome + ",timeToSchool:" + timeToSchool + ",timeOffSchool:"
                + timeOffSchool + ",deviation" + deviation + ",lastUpdateTime" + lastUpdateTime + ",timeToSchool2:" + timeToSchool2 + ",timeLeaveSchool2:" + timeLeaveSchool2 + ",timeToHome2:"
                + timeToHome2;
    }

    /**
     * Static accessor that returns the serialization version, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
