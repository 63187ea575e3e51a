package com.galdeto.base.util;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * The value as text, or "" for null, so setText never shows "null".
     */
    public static String replaceNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
