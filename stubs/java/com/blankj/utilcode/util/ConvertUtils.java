// Stand-in for AndroidUtilCode's ConvertUtils (com.blankj.utilcode.util): a duration as Chinese
// units text.
package com.blankj.utilcode.util;

public final class ConvertUtils {
    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] UNIT_MILLIS = {86400000L, 3600000L, 60000L, 1000L, 1L};

    private ConvertUtils() {
    }

    /**
     * The duration in the first {@code precision} units (1 = days, 2 = + hours, 3 = + minutes,
     * 4 = + seconds, 5 = + milliseconds), leaving out units that are 0; e.g. 3723000 ms at
     * precision 4 gives "1小时2分钟3秒". 0 gives "0" and the smallest unit asked for; precision
     * <= 0 gives null.
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        if (precision <= 0) {
            return null;
        }
        precision = Math.min(precision, UNITS.length);
        if (millis == 0) {
            return 0 + UNITS[precision - 1];
        }
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        for (int i = 0; i < precision; i++) {
            if (millis >= UNIT_MILLIS[i]) {
                long count = millis / UNIT_MILLIS[i];
                millis -= count * UNIT_MILLIS[i];
                sb.append(count).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
