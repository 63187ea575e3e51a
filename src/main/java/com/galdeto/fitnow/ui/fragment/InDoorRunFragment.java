/*
 * Lets the user set an optional distance and time target through a popup and then start an indoor
 * run. Starting a run first ensures the activity-recognition permission is granted on Android 10
 * and later. It then opens the run screen with the class and task ids and the chosen targets,
 * followed by a preparation screen. The ids arrive as fragment arguments from newInstance and are
 * read back in onCreate. The targets come from the popup's callback.
 */
package com.galdeto.fitnow.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luzx.toast.ToastUtils;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.popup.SetTargetPopup;
import com.galdeto.ui.BaseFragment;

public class InDoorRunFragment extends BaseFragment implements SetTargetPopup.OnTargetListener {
    @BindView(R.id.tv_settarget)
    TextView mTvSetTarget;

    /**
     * "-1" is kept only when the fragment has no arguments. newInstance always sets all three
     * keys.
     */
    private String classId = "-1";
    private String memberTaskId = "-1";
    private String taskId = "-1";
    private SetTargetPopup setTargetPopup;
    /**
     * Both targets stay 0 until the popup reports a value through onTargetSetFinish.
     */
    private int targetDistance;
    private int targetTime;


    public static InDoorRunFragment newInstance(String classId, String memberTaskId, String taskId) {
        InDoorRunFragment fragment = new InDoorRunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("memberTaskId", memberTaskId);
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_indoor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            classId = bundle.getString("classId");
            memberTaskId = bundle.getString("memberTaskId");
            taskId = bundle.getString("taskId");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment registers itself as the popup's listener, so a finished target lands in
        // onTargetSetFinish.
        setTargetPopup = new SetTargetPopup(mContext, this);
    }

    @OnClick({R.id.tv_settarget, R.id.iv_start})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start:
                askForActivityPermission();
                break;
            case R.id.tv_settarget:
                setTargetPopup.setPopupGravity(Gravity.CENTER);
                setTargetPopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void onTargetSetFinish(int targetDistance, int targetTime) {
        this.targetDistance = targetDistance;
        this.targetTime = targetTime;
    }

    private void next() {
        // Both routes are requested back to back: the run screen first, then the preparation
        // screen.
        ARouter.getInstance()
                .build("/step/InDoorRunActivity")
                .withString("classId", classId)
                .withString("memberTaskId", memberTaskId)
                .withString("taskId", taskId)
                .withInt("targetDistance", targetDistance)
                .withInt("targetTime", targetTime)
                .navigation();
        ARouter.getInstance().build("/base/CommonPrepareActivity").navigation();
    }


    private static final int PERMISSION_REQUEST_ACTIVITY_RECOGNITION = 0x0001;

    public void askForActivityPermission() {
        // Activity recognition became a runtime permission in Android 10 (Q). Older versions start
        // the run immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                // This returns false both before the first request and after the user has chosen
                // not to be asked again. The settings hint toast appears in both cases, and the
                // request is still sent.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    ToastUtils.show(getContext(), "请到 “设置->应用->权限管理->" + getString(R.string.app_name) + "”\n打开健身运动设置允许");
                }
                // The result comes back through onRequestPermissionsResult with the same request
                // code.
                requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, PERMISSION_REQUEST_ACTIVITY_RECOGNITION);
            } else {
                next();
            }
        } else {
            next();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_ACTIVITY_RECOGNITION:
                // An empty grantResults means the request was interrupted, and it is treated the
                // same as a denial.
                if (grantResults != null
                        && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    next();
                } else {
                    ToastUtils.show(getContext(), "请允许 " + getString(R.string.app_name) + " 访问健身运动权限");
                }

                break;
            default:
                break;
        }
    }
}
