/*
 * Builds the account settings screen around a single click dispatcher. Back closes the screen, and
 * four rows open the common web page with a URL read from MMKV. The real-name row opens a popup
 * that leads to an applet page, and the sign-out and delete-account rows open confirmation popups.
 * Confirming sign-out calls logout directly, while confirming deletion first sends a GET request
 * and calls logout only on a "200" code. logout clears SPUtils and MMKV, finishes the activities
 * in the task affinity, then routes to the login screen. Both confirmation popups are created on
 * the first tap and reused after that, while the real-name popup is rebuilt on every tap.
 */
package com.galdeto.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.R2;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.LogoutResultDTO;
import com.galdeto.ui.popup.ConfirmCancelPopup;
import com.galdeto.ui.popup.WxApplietPupup;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class SettingActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rl_title_content)
    RelativeLayout mRlTitleContent;
    /**
     * These two popups are created on first use and kept for later taps.
     */
    private ConfirmCancelPopup mLogoutConfirmCancelPopup;
    private ConfirmCancelPopup mLogOffConfirmCancelPopup;
    private WxApplietPupup mWxApplietPupup;

    @Override
    protected void init() {
        mTvTitle.setText("设置");

    }

    @OnClick({R2.id.iv_back, R2.id.tv_logout, R2.id.ll_auth, R2.id.ll_aboutus, R2.id.ll_risk, R2.id.ll_logout, R2.id.ll_userprotocol, R2.id.ll_privacyprotocol})
    void onClicked(View view) {
        int viewId = view.getId();
        // This line is not part of the else-if chain below, but the ids differ, so after finish()
        // none of the later branches runs.
        if (viewId == R.id.iv_back) finish();
        if (viewId == R.id.tv_logout) {
            if (mLogoutConfirmCancelPopup == null) {
                // The listener is attached only when the popup is created, so repeated taps do not
                // add more listeners.
                mLogoutConfirmCancelPopup = new ConfirmCancelPopup(this, "您确定要退出登录吗？");
                mLogoutConfirmCancelPopup.setListener(new ConfirmCancelPopup.OnConfirmClickedListener() {
                    @Override
                    public void onClicked() {
                        logout("您已退出登录");
                    }
                });
            }
            mLogoutConfirmCancelPopup.showPopupWindow();
        } else if (viewId == R.id.ll_risk) {
            // The URL is read from MMKV at click time, so a config value saved after this screen
            // opened is still used.
            ARouter.getInstance().build("/base/CommonWebActivity")
                    .withString("url", mMMKV.decodeString("CONFIG_RISK_URL"))
                    .navigation();
        } else if (viewId == R.id.ll_auth) {
            // A new popup is built on each tap and replaces the previous one held in
            // mWxApplietPupup.
            mWxApplietPupup = new WxApplietPupup(this, "按照工信部关于实名的统一要求，请前往小程序绑定手机号，完成实名认证", new WxApplietPupup.OnButtonClickedListener() {
                @Override
                public void onClicked() {
                    turnToWXApplets("/pages/my/my");
                }
            });
            // Centres the popup instead of using its default gravity.
            mWxApplietPupup.setPopupGravity(Gravity.CENTER);
            mWxApplietPupup.showPopupWindow();
        } else if (viewId == R.id.ll_aboutus) {
            ARouter.getInstance().build("/base/CommonWebActivity")
                    .withString("url", mMMKV.decodeString("CONFIG_SHARE_ABOUT_US_URL"))
                    .navigation();
        } else if (viewId == R.id.ll_logout) {
            if (mLogOffConfirmCancelPopup == null) {
                mLogOffConfirmCancelPopup = new ConfirmCancelPopup(this, "您正在注销本账号，注销后本账号下的数据都将清空");
                mLogOffConfirmCancelPopup.setListener(new ConfirmCancelPopup.OnConfirmClickedListener() {
                    @Override
                    public void onClicked() {
                        // The deletion request is sent only after confirming. Local data is wiped
                        // only when the reply code is "200". Otherwise the server message is
                        // shown, and a failed request shows its error.
                        mHttpRequestManager.get("https://api.sportsapp.example/api/sports-tools/personal/member/logoff", new HttpRequestManager.RequestCallBack() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogoutResultDTO logoutResultDTO = mGson.fromJson(response.body(), LogoutResultDTO.class);
                                // Putting the constant first means a null code shows the server
                                // message instead of throwing.
                                if ("200".equals(logoutResultDTO.getCode()))
                                    logout("账号已注销，请重新登录");
                                else ToastUtils.show(getApplicationContext(), logoutResultDTO.getMsg());

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("", "");
                                ToastUtils.show(getApplicationContext(), throwable.getMessage());
                            }
                        });
                    }
                });
            }
            mLogOffConfirmCancelPopup.showPopupWindow();
        } else if (viewId == R.id.ll_userprotocol) {
            ARouter.getInstance().build("/base/CommonWebActivity")
                    .withString("url", mMMKV.decodeString("CONFIG_SIGNUP_URL"))
                    .navigation();
        } else if (viewId == R.id.ll_privacyprotocol) {
            ARouter.getInstance().build("/base/CommonWebActivity")
                    .withString("url", mMMKV.decodeString("CONFIG_PRIVATE_LICENSE_URL"))
                    .navigation();
        }
    }

    /**
     * The steps run in order: show the message, wipe both stores, close this activity and the ones
     * below it that share its affinity, then open the login route. Clearing happens before
     * navigation so the login screen starts with no stored session or settings.
     */
    private void logout(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
        // This clears the whole default SPUtils store, including the motion and voice keys that
        // the other settings screens read.
        SPUtils.getInstance().clear();
        mMMKV.clearAll();
        finishAffinity();
        ARouter.getInstance().build("/main/LoginByWXActivity").navigation();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }
}
