/*
 * Registration screen that checks the phone, code and password fields, then requires WeChat
 * authorization before it registers. The code button posts the phone number to request a
 * verification code and starts a countdown only when the server answers "200". Tapping register
 * checks the three fields, calls wxAuth, and on WeChat success merges the WeChat profile with the
 * form values and posts them through regist on the UI thread. A successful registration closes the
 * screen; onDestroy cancels the countdown.
 */
package com.galdeto.fitnow.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.RegisterDTO;
import com.galdeto.base.model.requestmodel.SendValidCodeDTO;
import com.galdeto.base.util.CommonUtils;
import com.galdeto.base.util.CountDownUtils;
import com.galdeto.fitnow.R;

import java.util.HashMap;

public class RegistActivity extends BaseLoginAndRegistActvity {
    EditText mEdtPhone;
    EditText mEdtPwd;
    EditText mEdtValidCode;
    ImageView btnShowHidePassword;
    TextView mTvTime;

    private CountDownUtils mCountDownUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void init() {
        mCountDownUtils = new CountDownUtils(mTvTime);
    }

    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_regist:
                // Fields are checked in order phone, code, password, and only the first empty one
                // is reported.
                if (ObjectUtils.isEmpty(mEdtPhone.getText())) {
                    ToastUtils.show(getApplicationContext(), "请输入手机号码");
                } else if (ObjectUtils.isEmpty(mEdtValidCode.getText())) {
                    ToastUtils.show(getApplicationContext(), "请输入验证码");
                } else if (ObjectUtils.isEmpty(mEdtPwd.getText())) {
                    ToastUtils.show(getApplicationContext(), "请输入密码");
                } else {
                    // WeChat must be installed, as registration cannot go ahead without WeChat
                    // authorization.
                    if (CommonUtils.isWeixinAvilible(this)) {
                        wxAuth();
                    } else {
                        ToastUtils.show(getApplicationContext(), "注册需要使用微信进行身份绑定，请先安装微信后注册");
                    }
                }
                break;
            case R.id.tv_time:
                registSendCode();
                break;
            case R.id.btn_show_hide_password:
                // The selected state of the eye button means the password is shown; each tap flips
                // the transformation and the state together.
                if (btnShowHidePassword.isSelected()) {
                    mEdtPwd.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    btnShowHidePassword.setSelected(false);
                } else {
                    mEdtPwd.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    btnShowHidePassword.setSelected(true);
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                break;
        }
    }

    private void wxAuth() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Maps the WeChat profile keys to the server's field names; the form fields are
                // read at this moment, not when register was tapped.
                LinkedTreeMap params = new LinkedTreeMap<>();
                params.put("wxOpenid", hashMap.get("openid"));
                params.put("wxPic", hashMap.get("headimgurl"));
                params.put("wxNickName", hashMap.get("nickname"));
                params.put("wxSex", hashMap.get("sex"));
                params.put("wxUuid", hashMap.get("unionid"));
                params.put("userType", "app");
                params.put("code", mEdtValidCode.getText().toString());
                params.put("password", mEdtPwd.getText().toString());
                params.put("phone", mEdtPhone.getText().toString());
                // regist runs on the UI thread, as the error toast below does.
                RegistActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        regist(params);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // An error is told to the user and a cancellation only logs; nothing is registered.
                Log.e("", "");
                RegistActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getApplicationContext(), "微信授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("", "");
            }
        });
        // Asks ShareSDK for the current WeChat user; the result arrives in the listener set above.
        platform.showUser(null);
    }

    /**
     * 释放组件
     */
    @Override
    protected void onDestroy() {
        // Stops the countdown started after a successful code send; the null check covers
        // destruction before init ran.
        if (null != mCountDownUtils) {
            mCountDownUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * 用户注册
     */
    private void regist(LinkedTreeMap<String, String> params) {
        mHttpRequestManager.post("https://api.sportsapp.example/api/fitnow-tools/tools/user/register", mGson.toJson(params), true, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                RegisterDTO registerDTO = mGson.fromJson(response.body().toString(), RegisterDTO.class);
                // Only code "200" counts as success and closes the screen back to the caller; any
                // other code shows the server message and keeps the form.
                if ("200".equals(registerDTO.getCode())) {
                    ToastUtils.show(getApplicationContext(), "注册成功");
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), registerDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * 发送注册验证码
     */
    private void registSendCode() {
        if (ObjectUtils.isEmpty(mEdtPhone.getText())) {
            ToastUtils.show(getApplicationContext(), "请输入手机号码");
        } else {
            LinkedTreeMap<String, String> params = new LinkedTreeMap<String, String>();
            params.put("phone", mEdtPhone.getText().toString());
            // The request type is sent as "1", as the server expects for this call.
            params.put("type", "1");
            mHttpRequestManager.post("https://api.sportsapp.example/api/fitnow-tools/tools/user/get/phone/code", mGson.toJson(params), true, new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    SendValidCodeDTO sendValidCodeDTO = mGson.fromJson(response.body().toString(), SendValidCodeDTO.class);
                    if ("200".equals(sendValidCodeDTO.getCode())) {
                        ToastUtils.show(getApplicationContext(), "验证码发送成功");
                        // The countdown starts only after the server confirms the send, so a
                        // failed send leaves it idle.
                        mCountDownUtils.start();
                    } else {
                        ToastUtils.show(getApplicationContext(), sendValidCodeDTO.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show(getApplicationContext(), e.getMessage());
                }
            });
        }

    }
}
