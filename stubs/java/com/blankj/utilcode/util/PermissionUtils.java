// Stand-in for AndroidUtilCode's PermissionUtils (com.blankj.utilcode.util) on the platform
// permission API. request(): permissions already granted need no asking; if any is missing,
// UtilsTransActivity is started (new task) and asks for them with Activity.requestPermissions,
// first offering the rationale listener the chance to explain when the platform says so. The
// callback then gets onGranted(all) when every permission is granted, else
// onDenied(deniedForever, denied) - deniedForever being those the platform will no longer ask for.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    /** The request UtilsTransActivity serves. */
    static PermissionUtils sInstance;

    private final Set<String> mPermissions;
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;
    private final List<String> mPermissionsRequest = new ArrayList<>();
    private final List<String> mPermissionsGranted = new ArrayList<>();
    private final List<String> mPermissionsDenied = new ArrayList<>();
    private final List<String> mPermissionsDeniedForever = new ArrayList<>();

    private PermissionUtils(String... permissions) {
        // This stub keeps the names exactly as given. The library instead expands permission-group
        // names into their permissions and keeps only permissions that the app's manifest
        // declares.
        mPermissions = new LinkedHashSet<>(Arrays.asList(permissions));
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system settings page of this app. */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + Utils.getApp().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        mPermissionsGranted.clear();
        mPermissionsRequest.clear();
        mPermissionsDenied.clear();
        mPermissionsDeniedForever.clear();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsRequest.add(permission);
            }
        }
        if (mPermissionsRequest.isEmpty()) {
            requestCallback();
            return;
        }
        sInstance = this;
        Intent intent = new Intent(Utils.getApp(), UtilsTransActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** Called by UtilsTransActivity once it is created. */
    void onActivityCreate(final UtilsTransActivity activity) {
        if (mOnRationaleListener != null) {
            for (String permission : mPermissionsRequest) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    mOnRationaleListener.rationale(activity, new OnRationaleListener.ShouldRequest() {
                        @Override
                        public void again(boolean again) {
                            if (again) {
                                requestPermissions(activity);
                            } else {
                                onRequestPermissionsResult(activity);
                            }
                        }
                    });
                    return;
                }
            }
        }
        requestPermissions(activity);
    }

    private void requestPermissions(Activity activity) {
        activity.requestPermissions(mPermissionsRequest.toArray(new String[0]), 1);
    }

    /** Called by UtilsTransActivity when the platform answered (or the request was dropped). */
    void onRequestPermissionsResult(Activity activity) {
        for (String permission : mPermissionsRequest) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsDenied.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    mPermissionsDeniedForever.add(permission);
                }
            }
        }
        if (sInstance == this) {
            sInstance = null;
        }
        activity.finish();
        requestCallback();
    }

    private void requestCallback() {
        if (mFullCallback == null) {
            return;
        }
        if (mPermissionsDenied.isEmpty()) {
            mFullCallback.onGranted(new ArrayList<>(mPermissionsGranted));
        } else {
            mFullCallback.onDenied(new ArrayList<>(mPermissionsDeniedForever), new ArrayList<>(mPermissionsDenied));
        }
    }

    public interface OnRationaleListener {
        void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
