/*
 * Launch screen that, after a two-second delay, opens the main screen when a stored user token is
 * non-empty, or the WeChat login screen otherwise, and then closes itself. While waiting, it
 * requests system configuration from the server and stores the returned URLs and texts under fixed
 * keys for other screens to read. The back key is swallowed so the timed redirect cannot be
 * skipped.
 */
package com.galdeto.fitnow.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.SystemConfigDTO;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseActivity;

import butterknife.BindView;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    @Override
    protected void init() {
        // The redirect runs on the main thread's handler, and the config request starts right
        // after it is posted, so the two run in parallel and neither waits for the other.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                //如果用户信息不为空，直接进入首页，否则进入登录页面
                if (!ObjectUtils.isEmpty(SPUtils.getInstance().getString("USER_TOKEN"))) {
                    ARouter.getInstance()
                            .build("/main/MainActivity")
                            .withTransition(R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out)
                            .navigation(SplashActivity.this);
                } else {
                    // 准备跳转到登录页面
                    ARouter.getInstance()
                            .build("/main/LoginByWXActivity")
                            .withTransition(R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out)
                            .navigation(SplashActivity.this);
                }

                //跳转以后关闭当前页面
                finish();
            }

        }, 2000); //延迟2秒
        getSystemConfig();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {
        // 禁用返回按键
    }

    @Override
    protected void initStatusBar() {
        // The status bar is set to white and the navigation bar to transparent, and the window is
        // not fitted to the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(false).statusBarColor(R.color.color_ffffff)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    private void getSystemConfig() {
        String url = "https://api.app.example/api/app-tools/tools/user/get/system/info/app";
        mHttpRequestManager.get(
                url,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                        SystemConfigDTO systemConfigDTO = mGson.fromJson(response.body().toString(), SystemConfigDTO.class);
                        // Values are written only for code "200" with non-null data; otherwise the
                        // values stored from an earlier launch stay in place.
                        if ("200".equals(systemConfigDTO.getCode()) && systemConfigDTO.getData() != null) {
                            //保存系统配置
                            mMMKV.encode("CONFIG_PRIVATE_LICENSE_URL", systemConfigDTO.getData().getFitnow_private_license_url());
                            mMMKV.encode("CONFIG_RISK_URL", systemConfigDTO.getData().getFitnow_risk_url());
                            mMMKV.encode("CONFIG_SHARE_ABOUT_US_URL", systemConfigDTO.getData().getFitnow_about_us_url());
                            mMMKV.encode("CONFIG_SHARE_COMPARE_MINI_URL", systemConfigDTO.getData().getFitnow_share_compare_mini_url());
                            mMMKV.encode("CONFIG_SHARE_COMPARE_SLOGAN", systemConfigDTO.getData().getFitnow_share_compare_slogan());
                            mMMKV.encode("CONFIG_SHARE_LOGO", systemConfigDTO.getData().getFitnow_share_logo_url());
                            mMMKV.encode("CONFIG_SIGNUP_URL", systemConfigDTO.getData().getFitnow_sign_up_url());
                            mMMKV.encode("CONFIG_ASK_FOR_LEVEL", systemConfigDTO.getData().getFitnow_ask_for_leave_url());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(",", "");
                    }
                });

    }
}
