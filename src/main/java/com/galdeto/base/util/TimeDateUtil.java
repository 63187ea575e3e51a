package com.galdeto.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeDateUtil {

    /**
     * A millisecond timestamp as local date and time to the second, e.g. "2021-03-01 07:05:09".
     */
    public static String getDateStrMinSecond(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
