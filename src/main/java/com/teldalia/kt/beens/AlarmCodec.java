/*
 * Converts alarm lists to and from '*'-separated text. loadAlarms rebuilds a list from two
 * strings, marking alarms from the first as open and those from the second as closed. encodeAlarms
 * writes the alarms of one open state back in the same unit format, and buildAlarmMessage wraps
 * that text.
 */
package com.teldalia.kt.beens;

import android.util.Log;

import java.util.List;

/**
 * 闹钟信息的编解码
 */
public class AlarmCodec {


    /**
     * @param alarms         目标列表
     * @param alarmsData     第一区间闹钟字符串
     * @param alarmsDataExt  第二区间闹钟字符串
     * @param defaultContent 默认闹钟文字
     */
    public static void loadAlarms(List<Alarm> alarms, String alarmsData, String alarmsDataExt, String defaultContent) {
        // Clearing first makes each load a replacement. The cap of eight counts the combined list,
        // so the second string only fills the slots the first left free.
        alarms.clear();//清除
        parseAlarmList(alarms, alarmsData, defaultContent, true);
        parseAlarmList(alarms, alarmsDataExt, defaultContent, false);
    }

    private static void parseAlarmList(List<Alarm> alarms, String alarmData, String defaultContent, boolean isFront) {
        if (alarmData == null || alarmData.equals("")) {
            return;
        }
        String[] alarmUnits = alarmData.split("[*]");//以这个做分隔符
        for (String unitList : alarmUnits) {//每个闹钟的结构分析
            if (alarms.size() >= 8) {//上限是8
                break;
            }
            // A unit is 4 time characters, 7 day characters, the ring, vibrate and light flags,
            // and one type digit, 15 characters in all.
            if (unitList.length() != 15) {//不等于15不要，不合格
                continue;
            }
            // Type 0 gets empty text; any other type gets defaultContent.
            if (Integer.parseInt(unitList.substring(14)) == 0) {
                alarms.add(new Alarm(
                        unitList.substring(0, 4), // 时
                        unitList.substring(4, 11), // 天
                        isOn(unitList.substring(11, 12)), // 响铃
                        isOn(unitList.substring(12, 13)), // 振动
                        isOn(unitList.substring(13, 14)), // 亮灯
                        isFront, // 开着的
                        Integer.parseInt(unitList.substring(14)), // 类型
                        ""));
            } else {
                alarms.add(new Alarm(
                        unitList.substring(0, 4), // 时
                        unitList.substring(4, 11), // 天
                        isOn(unitList.substring(11, 12)), // 响铃
                        isOn(unitList.substring(12, 13)), // 振动
                        isOn(unitList.substring(13, 14)), // 亮灯
                        isFront, // 开着的
                        Integer.parseInt(unitList.substring(14)), // 类型
                        defaultContent));
            }
        }
    }

    /**
     * 将闹钟列表编码成数据
     *
     * @param alarms   原始列表
     * @param isOpened 选择抽取对应的开启状态
     */
    public static String encodeAlarms(List<Alarm> alarms, boolean isOpened) {
        StringBuffer sb = new StringBuffer();
        boolean write = false;
        for (Alarm alarm : alarms) {//根据开启状态录入
            if (alarm.isOpenAlarm() == isOpened) {
                // For example, time "0730", days "1111100", ring on, vibrate off, light on and
                // type 0 give the unit "073011111001010*".
                sb.append(alarm.getTimeString() + alarm.getRepeateDaysString() + toBit(alarm.isOpenVoice())
                        + toBit(alarm.isVibrateStateOn()) + toBit(alarm.isBreathLightStateOn()) + alarm.getType() + "*");
                Log.i("tag", "getAlarms==" + sb.toString());
                write = true;
            }
        }
        // With no match the buffer is empty and "" is returned.
        if (write) {
            // 去除最后的*号
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }
    }

    private static boolean isOn(String value) {
        // Only "0" means off.
        return value.equals("0") ? false : true;
    }

    public static String describeRepeat(String[] repeateNames, String repeats) {
        // 0 1 2 3 4 5 6
        char[] values = repeats.toCharArray();
        StringBuffer sb = new StringBuffer();
        boolean write = false;
        boolean everyday = true;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == '1') {
                // Position i uses repeateNames[i], so the names array must be at least as long as
                // repeats.
                sb.append(repeateNames[i] + ",");
                write = true;
            } else {
                everyday = false;
            }
        }
        if (write) {
            // everyday holds only when every character is '1'. So "1111111" gives "每天", "1100000"
            // gives the first two names joined by a comma, and a string with no '1' gives "".
            if (everyday) {
                return "每天";

            } else {
                return sb.substring(0, sb.length() - 1).toString();
            }
        } else {
            return "";
        }
    }

    private static int toBit(boolean isOpen) {
        return isOpen ? 1 : 0;
    }

    public static String buildAlarmMessage(List<Alarm> alarms, boolean isOffline) {
        // An empty selection yields "kt*nz**".
        return "kt*nz*" + AlarmCodec.encodeAlarms(alarms, isOffline) + "*";
    }
}
