// Stand-in for AndroidUtilCode's UtilsTransActivity (com.blankj.utilcode.util): the invisible
// screen PermissionUtils opens to ask the platform for permissions; it finishes once answered.
// The app manifest must declare it.
package com.blankj.utilcode.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class UtilsTransActivity extends AppCompatActivity {
    private PermissionUtils mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = PermissionUtils.sInstance;
        if (mRequest == null) {
            finish();
            return;
        }
        mRequest.onActivityCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mRequest.onRequestPermissionsResult(this);
    }
}
