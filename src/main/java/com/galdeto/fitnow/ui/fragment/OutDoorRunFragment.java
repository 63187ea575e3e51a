/*
 * Shows the screen before an outdoor run starts. It has a map centred on the user with touch
 * gestures off, a compass image that turns with the map bearing, and a three-level signal bar
 * driven by the satellite count of each location fix. Location updates run while the fragment is
 * visible and stop on pause, hide or view destruction, where the bar resets to 0. Tapping start
 * runs a chain: an optional notice dialog, then a runtime permission request on Android 10 and up,
 * then a battery-optimisation exemption check on Android 6 and up, and finally goRun. goRun opens
 * the run screen with the course ids and the targets chosen in the popup.
 */
package com.galdeto.fitnow.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.luzx.toast.ToastUtils;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.popup.SetTargetPopup;
import com.galdeto.trajectory.ui.adapter.SignalAdapter;
import com.galdeto.ui.BaseFragment;

import java.util.List;

/**
 * Implements the popup's target listener so the popup can report chosen targets back through
 * onTargetSetFinish.
 */
public class OutDoorRunFragment extends BaseFragment implements SetTargetPopup.OnTargetListener {

    /**
     * Taken from mapView in init, so it is null until init runs and every map call depends on that
     * order.
     */
    private AMap aMap;
    MapView mapView;
    ImageView btnCompass;
    RecyclerView signalRv;
    private SignalAdapter mSignalAdapter;
    private RotateAnimation rotateAnimation;
    /**
     * Angle in degrees at which the last compass animation ended. It starts at 0 and becomes the
     * start angle of the next rotation, so consecutive animations join without a jump.
     */
    private float lastBearing;
    private UiSettings uiSettings;
    /**
     * True while the map turns with the device. It starts false and only clickCompass flips it.
     */
    private boolean mapRotate;
    private AMapLocationClient mLocationClient;

    private MyLocationStyle myLocationStyle;
    private SetTargetPopup setTargetPopup;
    /**
     * Written only by onTargetSetFinish. Both targets stay 0 when no target was chosen and are
     * passed to the run screen unchanged.
     */
    private int targetDistance;
    private int targetTime;

    /**
     * Defaults of "-1" remain only when the fragment has no arguments, as with the plain
     * constructor; with arguments from newInstance, onCreate overwrites all three.
     */
    private String classId = "-1",//跟跑课程ID 自由跑为-1
            memberTaskId = "-1",//任务ID 自由跑为-1
            taskId = "-1";//课程任务 自由跑为-1


    /**
     * Stores the three ids in the arguments bundle, which the framework keeps across re-creation
     * and onCreate reads back.
     */
    public static OutDoorRunFragment newInstance(String classId, String memberTaskId, String taskId) {
        OutDoorRunFragment fragment = new OutDoorRunFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("memberTaskId", memberTaskId);
        args.putString("taskId", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            classId = arguments.getString("classId");
            memberTaskId = arguments.getString("memberTaskId");
            taskId = arguments.getString("taskId");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is used. This fragment forwards
        // onResume, onPause, onSaveInstanceState and onDestroy to the same view from its matching
        // callbacks.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        setTargetPopup = new SetTargetPopup(mContext, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signalRv.setLayoutManager(linearLayoutManager);
        // The bar level is set through setCurrent: 0 while location is stopped, and 1 to 3 from
        // satellite counts.
        mSignalAdapter = new SignalAdapter(0, 3);
        signalRv.setAdapter(mSignalAdapter);
        // initLocation uses both aMap and mSignalAdapter, so it has to run after both are assigned
        // above.
        initLocation();
    }

    private void initLocation() {
        myLocationStyle = new MyLocationStyle();
        // The location layer refresh interval is 5000 ms, the same as the location client interval
        // set further down.
        myLocationStyle.interval(5000);
        myLocationStyle.strokeColor(getResources().getColor(R.color.color_transparent));
        myLocationStyle.radiusFillColor(Color.argb(100, 235, 115, 30));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_direction));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true); //设置地图为可定位状态，自动置于地图中心

        uiSettings = aMap.getUiSettings();
        // With gestures off, the user cannot pan, zoom or rotate the map. Only the compass button
        // and the location style change the camera.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        //移动缩放等级地图中心
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        // Every camera change re-animates the compass. This includes the bearing reset in
        // clickCompass and the rotation the SDK applies in map-rotate mode.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                startIvCompass(cameraPosition.bearing);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        mLocationClient = new AMapLocationClient(mContext);

        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        // Requests continuous fixes every 5 s in high-accuracy mode, with cached fixes and address
        // lookup turned off. Only the satellite count of each fix is used.
        locationClientOption.setOnceLocation(false);
        locationClientOption.setLocationCacheEnable(false);
        locationClientOption.setInterval(5000);
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setNeedAddress(false);
        mLocationClient.setLocationOption(locationClientOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // 根据卫星数显示信号强度
                    int satellitesNum = amapLocation.getSatellites();
                    // Satellite counts map to bar levels: fewer than 5 gives 1, 5 to 9 gives 2,
                    // and 10 or more gives 3. For example, 7 satellites shows level 2.
                    if(satellitesNum<5){
                        //弱信号
                        mSignalAdapter.setCurrent(1);
                    }else if(satellitesNum>=5&&satellitesNum<10){
                        //中信号
                        mSignalAdapter.setCurrent(2);
                    }else{
                        //强信号
                        mSignalAdapter.setCurrent(3);
                    }

                    Log.i("luzx", "getSatellites:" + satellitesNum);
                }
            }
        });
        // Started here and restarted in onResume and when the fragment is shown again.
        // stopLocation in onPause and onHiddenChanged pauses the client without destroying it.
        mLocationClient.startLocation();


    }

    //伴随地图旋转，进行罗盘动画
    private void startIvCompass(float curBearing) {
        // Rotates around the image centre from the previous angle to 360 minus the map bearing, so
        // the compass turns opposite to the map. A bearing of 90 ends at 270 degrees.
        rotateAnimation = new RotateAnimation(lastBearing,  360 - curBearing, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //动画结束后保持当前位置不回复默认，否则会出现闪烁
        rotateAnimation.setFillAfter(true);
        btnCompass.startAnimation(rotateAnimation);
        lastBearing = 360 - curBearing;//更新地图改变后的角度作为旋转角
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_outdoor;
    }

    /**
     * Handles the compass, set-target and start views; any other view id falls through and does
     * nothing.
     */
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_compass:
                clickCompass();
                break;
            case R.id.tv_settarget:
                setTargetPopup.setPopupGravity(Gravity.CENTER);
                setTargetPopup.showPopupWindow();
                break;
            case R.id.iv_start:
                // The notice shows when either stored setting is not true. Confirming saves both
                // as true before requesting permissions, so the dialog does not appear again.
                // Cancelling changes nothing and starts no run.
                if (!(SPUtils.getInstance().getBoolean("SETTING_SCREEN_ON") && SPUtils.getInstance().getBoolean("SETTING_AUTO_LOCK"))) {
                    AlertDialog dialog=new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("由于您当前的操作系统会管控后台设置，可能会在运动记录过程中误杀遇见进程，请您开启运动中屏幕常亮和自动锁屏功能,并尽可能让遇见保持前台运行")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SPUtils.getInstance().put("SETTING_SCREEN_ON", true);
                                    SPUtils.getInstance().put("SETTING_AUTO_LOCK", true);
                                    dialog.dismiss();
                                    requestPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    //参数为false表示点击窗口外部不会使窗口消失
                    dialog.setCancelable(false);
                    dialog.show();

                } else {
                    requestPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
                }
                break;
        }
    }

    /**
     * Toggles between map rotation and a north-up map. Leaving rotation mode turns only the
     * location dot with the device and sets the bearing to 0, which fires onCameraChange and
     * swings the compass back. Entering rotation mode lets the SDK turn the map.
     */
    private void clickCompass() {

        if (mapRotate) {//点击回复方向
            mapRotate = false;
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);//定位点依照设备方向旋转，地图不旋转。
            aMap.setMyLocationStyle(myLocationStyle);
            new CameraUpdateFactory();
            aMap.moveCamera(CameraUpdateFactory.changeBearing(0));
        } else {
            mapRotate = true;
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);//追踪用户的位置和方向并且根据设备角度顺时针旋转地图的模式, 此种模式下会隐藏地图SDK中的指南针, 地图也会旋转。
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * Last gate before the run. On Android 6 and up the package must be exempt from battery
     * optimisation; otherwise the system prompt opens and its result returns through
     * onActivityResult. Older versions start the run directly.
     */
    private void checkBackgroundPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(isIgnoringBatteryOptimizations()){
                goRun();
            }else {
                requestIgnoreBatteryOptimizations();
            }
        } else {
            goRun();
        }
    }
    /**
     * 请求权限
     */
    private void requestPermissions(String... permissions) {
        // The runtime request happens only on Android 10 and up. Older versions skip straight to
        // the battery check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.permission(permissions)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            // Whenever a rationale is due, the request is repeated at once.
                            shouldRequest.again(true);

                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The run proceeds only when the granted list holds both permissions.
                            if (permissionsGranted != null && permissionsGranted.contains(Manifest.permission.ACTIVITY_RECOGNITION) && permissionsGranted.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                checkBackgroundPermission();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            if (permissionsDeniedForever != null && permissionsDeniedForever.contains(Manifest.permission.ACTIVITY_RECOGNITION)) {
                                ToastUtils.show(getContext(), "请到 “设置->应用->权限管理->" + getString(R.string.app_name) + "”\n打开健身运动设置允许");
                            } else if (permissionsDenied != null && permissionsDenied.contains(Manifest.permission.ACTIVITY_RECOGNITION)) {
                                ToastUtils.show(getContext(), "请允许 " + getString(R.string.app_name) + " 访问健身运动权限");
                            }

                            if (permissionsDeniedForever != null && permissionsDeniedForever.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                ToastUtils.show(getContext(), "请到 “设置->应用->权限管理->" + getString(R.string.app_name) + "”\n打开位置信息设置始终允许");
                            } else if (permissionsDenied != null && permissionsDenied.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                ToastUtils.show(getContext(), "由于后台定位权限未被授予，运动期间运动轨迹准确度将受限制，请运动时将应用置于前台运行");
                            }
                        }
                    }).request();
        } else {
            checkBackgroundPermission();
        }
    }

    /**
     * Passes the three ids and both targets to the run screen, then makes a second, separate
     * navigation to the prepare screen. The targets are 0 unless the popup reported values.
     */
    private void goRun() {
        ARouter.getInstance()
                .build("/trajectory/OutDoorRunActivity")
                .withString("classId", classId)
                .withString("memberTaskId", memberTaskId)
                .withString("taskId", taskId)
                .withInt("targetDistance",targetDistance)
                .withInt("targetTime",targetTime)
                .navigation();
        ARouter.getInstance().build("/base/CommonPrepareActivity").navigation();
    }

    //请求忽略电池优化
    public void requestIgnoreBatteryOptimizations() {
        try {
            // Asks the system to exempt this package from battery optimisation. The request code
            // is the one onActivityResult checks.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent,666);
        } catch (Exception e) {
            e.printStackTrace();
            // No screen can grant the exemption, so the run starts without it.
            goRun();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the exemption is checked again instead. If it was granted the
        // run starts; if not, the prompt opens again, so it repeats until the user allows it.
        if(requestCode==666){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(isIgnoringBatteryOptimizations()){
                    goRun();
                }else {
                    requestIgnoreBatteryOptimizations();
                }
            }
        }
    }


    //判断是否已加入白名单
    private boolean isIgnoringBatteryOptimizations(){
        // Stays false when no PowerManager is available, which sends the caller to the exemption
        // prompt.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getActivity().getPackageName());
        }
        return isIgnoring;
    }

    private void showActivity(@NonNull String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        startActivity(launchIntent);
    }

    private void showActivity(@NonNull String packageName, @NonNull String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onTargetSetFinish(int targetDistance, int targetTime) {
        this.targetDistance = targetDistance;
        this.targetTime = targetTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        // Location stops with the view and its client is destroyed, and the signal bar resets to 0
        // so it does not show a stale level.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // 重置信号显示
            mSignalAdapter.setCurrent(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the map and restarts location updates if initLocation has already created the
        // client.
        mapView.onResume();
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing act like pause and resume for location updates only; the map view
        // itself is not paused here.
        if (hidden) {
            if (null != mLocationClient) {
                mLocationClient.stopLocation();
                // 重置信号显示
                mSignalAdapter.setCurrent(0);
            }
        } else {
            if (null != mLocationClient) {
                mLocationClient.startLocation();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            // 重置信号显示
            mSignalAdapter.setCurrent(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView write its own state into the fragment's saved bundle.
        mapView.onSaveInstanceState(outState);
    }

}
