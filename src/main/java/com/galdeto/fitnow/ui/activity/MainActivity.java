/*
 * Main screen with three tabs (home, sport, mine) hosted in a swipe-disabled pager. Tab changes go
 * through changeSelectedTab, which repaints the bottom bar and records the index saved across
 * recreation. On every resume the screen re-syncs the bar to the pager, refreshes the cached
 * profile when a token exists, and either shows the privacy popup or requests permissions. Server
 * config and profile data are written into SPUtils preferences for other screens to read. A
 * screen-off receiver, registered in init and unregistered in onDestroy, opens an unlock screen
 * while a run screen is on top.
 */
package com.galdeto.fitnow.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.event.TaskDetailEvent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.SystemConfigDTO;
import com.galdeto.base.model.requestmodel.UserInfoDTO;
import com.galdeto.base.util.ActivityManager;
import com.galdeto.base.widget.NoScrollViewPager;
import com.galdeto.fitnow.MainApplication;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.HomeAdapter;
import com.galdeto.fitnow.ui.fragment.HomeFragment;
import com.galdeto.fitnow.ui.fragment.MineFragment;
import com.galdeto.fitnow.ui.fragment.SportFragment;
import com.galdeto.step.ui.activity.InDoorRunActivity;
import com.galdeto.trajectory.ui.OutDoorRunActivity;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.popup.PrivacyPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements SceneRestorable {

    ImageView ivHome;

    TextView tvHome;

    LinearLayout llHome;

    ImageView ivUtil;

    TextView tvUtil;

    LinearLayout llUtil;

    ImageView ivMine;

    TextView tvMine;

    LinearLayout llMine;

    LinearLayout llShop;

    View bottomBar;

    NoScrollViewPager viewPager;

    private HomeAdapter homeAdapter;

    private ArrayList<Fragment> fragments;

    private BroadcastReceiver receiver;

    /**
     * Tab index restored from saved state; init highlights it, but the pager itself is not moved
     * to it.
     */
    private int defaultPosition;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    /**
     * Index most recently passed to changeSelectedTab, saved in onSaveInstanceState under the key
     * "defaultPosition".
     */
    private int lastPosition;

    /**
     * Set when a permission request is denied and cleared when the user taps through to settings;
     * while it is set, onResume does not request permissions again.
     */
    private boolean isPermissionDenied;

    private MineFragment mineFragment;
    private SportFragment mSportFragment;
    private HomeFragment mHomeFragment;

    /**
     * 保存当前实例状态
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved value is the last highlighted tab, which onCreate reads back into
        // defaultPosition.
        outState.putInt("defaultPosition",lastPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so defaultPosition is set before creation continues.
        if (savedInstanceState != null) {
            // 恢复上次选中的tab
            defaultPosition = savedInstanceState.getInt("defaultPosition", 0);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        initReceiver();
        //fragment
        mHomeFragment = (HomeFragment) ARouter.getInstance().build("/main/HomeFragment").navigation();
        mSportFragment = (SportFragment) ARouter.getInstance().build("/main/SportFragment").navigation();
        mineFragment = (MineFragment) ARouter.getInstance().build("/main/MineFragment").navigation();

        fragments = new ArrayList<>();
        fragments.add(mHomeFragment);
        fragments.add(mSportFragment);
        fragments.add(mineFragment);

        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments);
        // Swiping is disabled, so the page changes only through setCurrentItem calls from the tab
        // clicks and the task event.
        viewPager.setScrollble(false);
        viewPager.setAdapter(homeAdapter);
        // A limit of 3 keeps all three fragments alive, so mineFragment can be refreshed by
        // initUserInfo even when another tab is shown.
        viewPager.setOffscreenPageLimit(3);

        getSystemConfig();

        //语音播报
        BaseApplication.getBaiDuAiSpeekManager(true).speek("。");

        changeSelectedTab(defaultPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the bar from the pager's real page, which can differ from the restored
        // defaultPosition after recreation.
        selectCurrentPageTab();
        // The profile is fetched only when a non-empty login token is stored.
        if (!ObjectUtils.isEmpty(SPUtils.getInstance().getString("USER_TOKEN"))) {
            initUserInfo();
        }

        // Until the user confirms, the popup is shown on each resume; onNotAllowed does nothing,
        // so declining leaves the flag false and the popup returns next time.
        if (!SPUtils.getInstance().getBoolean("PRIVACY_PROTOCOL_CONFIRMED")) {
            PrivacyPopup popup = new PrivacyPopup(MainActivity.this, new PrivacyPopup.OnButtonClickedListener() {
                @Override
                public void onClicked() {
                    SPUtils.getInstance().put("PRIVACY_PROTOCOL_CONFIRMED", true);
                    requestPermissions();
                }

                @Override
                public void onNotAllowed() {

                }
            });
            // Outside taps neither dismiss the popup nor pass through, so only its buttons close
            // it.
            popup.setOutSideDismiss(false);
            popup.setOutSideTouchable(false);
            popup.setPopupGravity(Gravity.CENTER);
            popup.showPopupWindow();
        } else if (!isPermissionDenied) {
            // Once confirmed, permissions are requested again on every resume, except while a
            // denial waits for the user to open the settings.
            requestPermissions();
        }
    }

    /**
     * 按当前页选中底栏tab
     */
    private void selectCurrentPageTab() {
        changeSelectedTab(viewPager.getCurrentItem());
    }

    /**
     * 获取系统配置
     */
    private void getSystemConfig() {
        mHttpRequestManager.get("https://api.sportsapp.example/api/fitnow-tools/tools/user/get/system/info/qiniu", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a response with code "200" and non-null data overwrites the stored
                // image-host prefix and watermark suffix; otherwise the earlier values stay.
                SystemConfigDTO dto = mGson.fromJson(response.body().toString(), SystemConfigDTO.class);
                if ("200".equals(dto.getCode())) {
                    if (dto.getData() != null) {
                        SPUtils.getInstance().put("QINIU_PREFIX", dto.getData().getQiniu_domain());
                        SPUtils.getInstance().put("QINIU_SUFFIX", dto.getData().getQiniu_watermark());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(",","");
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void initUserInfo() {
        mHttpRequestManager.get("https://api.sportsapp.example/api/fitnow-tools/personal/get/user/info", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // On code "200" with data, the profile fields are cached in preferences and the
                // mine tab is told to reload them; any other code shows the server message.
                UserInfoDTO dto = mGson.fromJson(response.body().toString(), UserInfoDTO.class);
                if ("200".equals(dto.getCode()) && dto.getData() != null) {
                    // Nickname and gender are stored Base64-encoded without line breaks (bytes in
                    // the platform default charset), so readers must decode them.
                    SPUtils.getInstance().put("USER_NICKNAME", Base64.encodeToString(dto.getData().getNickName().getBytes(),Base64.NO_WRAP));
                    SPUtils.getInstance().put("USER_HEADIMGURL", dto.getData().getHeadImgUrl());
                    SPUtils.getInstance().put("USER_PHONE", dto.getData().getPhone());
                    SPUtils.getInstance().put("USER_GENDER", Base64.encodeToString(dto.getData().getGender().getBytes(),Base64.NO_WRAP));
                    SPUtils.getInstance().put("PAY_AUTOMATIC_BALANCE", dto.getData().getPayAutomaticBalance());
                    SPUtils.getInstance().put("USER_HEIGHT", dto.getData().getHeight());
                    SPUtils.getInstance().put("USER_WEIGHT", dto.getData().getWeight());
                    SPUtils.getInstance().put("USER_BUSTLINE", dto.getData().getBustLine());
                    SPUtils.getInstance().put("USER_HIPLINE", dto.getData().getHipLine());
                    SPUtils.getInstance().put("USER_WAISTLINE", dto.getData().getWaistLine());
                    SPUtils.getInstance().put("USER_TOTALRUNNUM", dto.getData().getTotalRunningNum());
                    if (!ObjectUtils.isEmpty(dto.getData().getTotalDistance())){
                        // The total distance is divided by 1000 and rounded up to two decimals,
                        // e.g. "5234" gives 5.234 and is stored as "5.24".
                        SPUtils.getInstance().put("USER_TOTALRUNDIATANCE",new BigDecimal(Double.parseDouble(dto.getData().getTotalDistance())/1000).setScale(2,BigDecimal.ROUND_CEILING).toString());
                    }
                    SPUtils.getInstance().put("USER_TOTALTIMERNUM", dto.getData().getTotalTimerNum());
                    SPUtils.getInstance().put("USER_TOTALTIMERTIME", dto.getData().getTotalTime());

                    if (!ObjectUtils.isEmpty(dto.getData().getHeight()) && !ObjectUtils.isEmpty(dto.getData().getWeight())) {
                        // BMI = weight / (height in centimetres / 100)², rounded up to two
                        // decimals: height 170 and weight 65 give 65 / 2.89 = 22.49…, stored as
                        // "22.50".
                        double heightMetres =  Double.parseDouble(dto.getData().getHeight()) / 100;
                        double weightKg = Double.parseDouble(dto.getData().getWeight());
                        BigDecimal weight = new BigDecimal(weightKg);
                        BigDecimal heightSquared = new BigDecimal(heightMetres * heightMetres);
                        // intValue truncates, so a height under 100 gives a squared value below 1,
                        // and no BMI is written; this also blocks division by zero.
                        if (heightSquared.intValue() > 0) {
                            SPUtils.getInstance().put("USER_BMI", weight.divide(heightSquared, 2, BigDecimal.ROUND_CEILING).toString());
                        }
                    }
                    // Called after all the puts, so the fragment reads the new values.
                    mineFragment.setUserInfo();
                } else {
                    ToastUtils.show(MainActivity.this, dto.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Each tab click first repaints the bar, then moves the pager to the same index.
     */
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                changeSelectedTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_util:
                changeSelectedTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_mine:
                changeSelectedTab(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * A task started from its detail screen (which unwinds to here) opens the sport tab on the
     * page of the task's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskDetailEvent event) {
        changeSelectedTab(1);
        viewPager.setCurrentItem(1);
        // The task type and source are passed on to the sport fragment after its tab is shown.
        mSportFragment.setIndex(event.getTaskType(), event.getTaskSource());
    }

    /**
     * Lets other code show the bottom bar again; nothing in this class hides it.
     */
    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only screen-off broadcasts are handled, matching the filter below.
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Checks the top of the app's activity stack; the unlock screen opens only
                    // over the indoor or outdoor run screens.
                    if (ActivityManager.getActivityStack().lastElement() instanceof InDoorRunActivity || ActivityManager.getActivityStack().lastElement() instanceof OutDoorRunActivity) {
                        // The new-task flag is added because the start comes from a broadcast
                        // callback rather than from a visible activity.
                        ARouter.getInstance().build("/base/CommonUnLockActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered once per init and released in onDestroy; the two calls must stay paired.
        registerReceiver(receiver, filter);
    }

    //检查必要权限
    private void requestPermissions() {
        // The full set of permissions is requested in one batch, each time this is called.
        requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.CAMERA);
    }

    private void requestPermissions(String... permission) {
        PermissionUtils.permission(permission)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        // When a rationale is due, the request always proceeds without showing the
                        // user an explanation.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The local Realm database is set up only after every requested permission
                        // is granted, with name "Meet_Base" and schema version 1.
                        RealmDbHelper.init("Meet_Base", 1, MainApplication.getInstance());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Any permission denied, once or forever, sets the flag and shows a dialog
                        // that cannot be cancelled and whose only button leads to the app's
                        // settings page.
                        if ((permissionsDeniedForever != null && permissionsDeniedForever.size() > 0) || (permissionsDenied != null && permissionsDenied.size() > 0)) {
                            isPermissionDenied = true;
                            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("提示")
                                    .setMessage("遇见运动的户外跑、拍照上传等功能需要您同意定位、读写存储卡、摄像头等功能，请前往设置界面手动开启")
                                    .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Clearing the flag before leaving lets the next
                                            // onResume request permissions again when the user
                                            // returns from settings.
                                            isPermissionDenied = false;
                                            PermissionUtils.launchAppDetailsSettings();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                }).request();
    }

    /**
     * 切换底栏tab
     *
     * @param position
     */
    private void changeSelectedTab(int position) {
        // Records the index for saved state, then resets all three icons and labels to unselected
        // before highlighting one.
        lastPosition=position;
        ivHome.setImageDrawable(getDrawable(R.drawable.ic_home_unselect));
        ivUtil.setImageDrawable(getDrawable(R.drawable.ic_util_unselect));
        ivMine.setImageDrawable(getDrawable(R.drawable.ic_mine_unselect));

        tvUtil.setTextColor(getResources().getColor(R.color.color_8e8e93));
        tvMine.setTextColor(getResources().getColor(R.color.color_8e8e93));
        tvHome.setTextColor(getResources().getColor(R.color.color_8e8e93));
        switch (position) {
            case 0:
                ivHome.setImageDrawable(getDrawable(R.drawable.ic_home_select));

                tvHome.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 1:
                ivUtil.setImageDrawable(getDrawable(R.drawable.ic_util_select));
                tvUtil.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 2:
                ivMine.setImageDrawable(getDrawable(R.drawable.ic_mine_select));
                tvMine.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            // Any index other than 0, 1 or 2 leaves all three tabs unselected.
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Two back presses within 2000 ms exit the app: a press at t = 5000 shows the toast
            // and stores 5000, and a second press at 6500 exits because 1500 ≤ 2000.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show(MainActivity.this, "再按一次退出遇见");
                exitTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            // Consuming the back key keeps the default handling from closing this activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onReturnSceneData(Scene scene) {
    }
}
