// Stand-in for MobSDK (com.mob, the outside service behind ShareSDK/MobLink): nothing to set up
// here, since no such service is reachable.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
