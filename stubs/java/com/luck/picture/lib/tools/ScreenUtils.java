// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.ScreenUtils): the status bar height.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    /**
     * In px; 0 where the system declares no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId == 0 ? 0 : context.getResources().getDimensionPixelSize(resId);
    }
}
