/*
 * One listener instance is set on all four clickable views and hands every click to onClicked,
 * which switches on the view id. WeChat login runs through ShareSDK's Wechat platform. Its
 * callbacks post back to the UI thread before they navigate or show a toast.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseActivity;
import com.luzx.toast.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The entry screen when signed out: WeChat login, phone login (LoginActivity) and registration
 * (RegistActivity). The back button shows only when the "isShowBack" extra is true.
 */
@Route(path = "/main/LoginByWXActivity")
public class LoginByWXActivity extends BaseActivity {
    /**
     * init reads this only to set the back arrow's visibility.
     */
    @Autowired
    boolean isShowBack;

    @Override
    protected int initLayout() {
        return R.layout.activity_login_by_wx;
    }

    @Override
    protected void init() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked(v);
            }
        };
        View ivBack = findViewById(R.id.iv_back);
        // INVISIBLE rather than GONE, so the hidden arrow still keeps its space in the layout. An
        // invisible view receives no touches, so its listener never fires.
        ivBack.setVisibility(isShowBack ? View.VISIBLE : View.INVISIBLE);
        ivBack.setOnClickListener(listener);
        findViewById(R.id.tv_login_wx).setOnClickListener(listener);
        findViewById(R.id.tv_login_phone).setOnClickListener(listener);
        findViewById(R.id.tv_regist).setOnClickListener(listener);
    }

    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_wx:
                wxLogin();
                break;
            case R.id.tv_login_phone:
                // Opens phone login on top of this screen without finishing it, so backing out of
                // login returns here.
                ARouter.getInstance().build("/main/LoginActivity").navigation();
                break;
            case R.id.tv_regist:
                ARouter.getInstance().build("/main/RegistActivity").navigation();
                break;
        }
    }

    /**
     * WeChat authorisation with the user profile. No request turns a WeChat profile into a token,
     * so an authorised user finishes signing in by phone.
     */
    private void wxLogin() {
        // The listener must be set before showUser, because the outcome arrives only through it.
        // showUser(null) asks for the authorised user's own profile.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // On success the profile map is not read; the user is sent to the phone login
                // screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // An error or a cancel only shows a toast, and the user stays on this screen.
                toast("微信登录失败，请使用手机号登录");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast("已取消微信登录");
            }
        });
        platform.showUser(null);
    }

    /**
     * The listener may be called off the main thread.
     */
    private void toast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getApplicationContext(), text);
            }
        });
    }
}
