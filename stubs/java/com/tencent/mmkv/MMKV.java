// Stand-in for Tencent MMKV (com.tencent.mmkv, a native key-value store) on the platform
// SharedPreferences: defaultMMKV() is the "mmkv.default" preferences file. initialize(context)
// must run first (as with the library).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    /** Returns the folder the store lives in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        sp.edit().putString(key, value).apply();
        return true;
    }

    /** Null when the key is missing. */
    public String decodeString(String key) {
        return sp.getString(key, null);
    }

    public void clearAll() {
        sp.edit().clear().apply();
    }
}
