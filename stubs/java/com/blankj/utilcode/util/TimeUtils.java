// Stand-in for AndroidUtilCode's TimeUtils (com.blankj.utilcode.util): current time and millis as
// text ("yyyy-MM-dd HH:mm:ss" unless a format is given), Chinese day of week.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String[] CHINESE_WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private TimeUtils() {
    }

    private static DateFormat getDefaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String millis2String(long millis) {
        return getDefaultFormat().format(new Date(millis));
    }

    /** "星期一" ... "星期日". */
    public static String getChineseWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CHINESE_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
