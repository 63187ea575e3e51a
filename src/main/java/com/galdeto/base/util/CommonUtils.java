/*
 * Checks whether the WeChat package is installed by asking the package manager for its details.
 */
package com.galdeto.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small static helpers.
 */
public class CommonUtils {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Only whether this lookup succeeds matters; flags of 0 ask for no extra details.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
