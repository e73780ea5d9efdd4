/*
 * Converts and compares 12-digit timestamps in yyMMddHHmmss layout and moves Date values to the
 * start of the next day. The substring helpers slice fixed positions, so they expect that layout.
 */
package com.teldalia.kt.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化工具类
 */
public class DateFormatUtil {

    private static String TAG = "DateUtil";

    /**
     * 计算两个时间的差值
     *
     * @param str1 时间1
     * @param str2 时间2
     * @return long 结果
     */
    @SuppressLint("SimpleDateFormat")
    public static long calculateDateDifference(String str1, String str2) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe. The
        // result is str1 minus str2 in milliseconds, so strings that differ only by 10 in the
        // seconds field give 10000 or -10000.
        DateFormat df = new SimpleDateFormat("yyMMddHHmmss");
        try {
            Date d1 = df.parse(str1);
            Date d2 = df.parse(str2);
            return d1.getTime() - d2.getTime();
        } catch (Exception e) {
            LogUtil.logError(TAG, "calculateDate exception>");
            e.printStackTrace();
        }
        // Unparsable input also returns 0, so it cannot be told apart from two equal times.
        return 0;
    }

    /**
     * 获取date的第二天00:00:00时刻
     *
     * @param date 当前Date
     * @return Date
     */
    public static Date getNextDayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Clearing hour through millisecond before adding a day keeps the result at midnight. The
        // add rolls over month and year ends, and works in the default time zone.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static String formatTimeOfDay(String t) {
        // Takes positions 6-7, 8-9 and 10-11 of yyMMddHHmmss to give HH:mm:ss.
        // StringUtils.substring returns empty pieces for short input rather than throwing.
        return org.apache.commons.lang3.StringUtils.substring(t, 6, 8) + ":" + org.apache.commons.lang3.StringUtils.substring(t, 8, 10) + ":"
                + org.apache.commons.lang3.StringUtils.substring(t, 10, 12);
    }

    public static String formatTimeWithSeparators(String t) {
        return String.format("%s:%s:%s", org.apache.commons.lang3.StringUtils.substring(t, 6, 8),
                org.apache.commons.lang3.StringUtils.substring(t, 8, 10), org.apache.commons.lang3.StringUtils.substring(t, 10, 12));
    }

    public static String toEndOfDay(String simpleTimeStr12) {
        // Takes the yyMMdd prefix, assumes the 2000s century and appends a fixed digit suffix,
        // giving a 16-character string. toStartOfDay does the same with zeros.
        return String.format("20%s23595959", org.apache.commons.lang3.StringUtils.substring(simpleTimeStr12, 0, 6));
    }

    public static String toStartOfDay(String simpleTimeStr12) {
        return "20" + org.apache.commons.lang3.StringUtils.substring(simpleTimeStr12, 0, 6) + "00000000";
    }
}
