package com.galdeto.base.util;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class ScreenWidthUtil {

    /**
     * dp to whole pixels for this screen's density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
