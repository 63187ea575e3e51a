/*
 * Runs a login screen with two modes, phone plus password or phone plus SMS code, chosen by
 * isByPwd. onClicked dispatches every click by view id. Each login path first checks the phone
 * through loginPrepare, then builds a parameter map and posts it to the login endpoint. On
 * success, the token is saved under USER_TOKEN, an analytics event is logged and the main screen
 * opens. Sending an SMS code posts the phone number and starts a 60-second countdown on the send
 * button.
 */
package com.galdeto.fitnow.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.LoginByWxDTO;
import com.galdeto.base.model.requestmodel.SendValidCodeDTO;
import com.galdeto.base.util.TimerUtil;
import com.galdeto.fitnow.MainApplication;
import com.galdeto.fitnow.R;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseLoginAndRegistActvity {


    TextView mTvTitle;
    TextView mTvForgetpwd;
    ImageView btnShowHidePassword;




    TextView mTvSmsSend;

    TextView btnSwitch;
    EditText mEdtPhone;

    EditText mEdtSmsCode;

    EditText mEdtPwd;

    View mSmsCodeLayout;
    View mPwdlayout;

    /**
     * false means SMS code mode; the switch button flips it, and it can also be preset from an
     * intent extra.
     */
    boolean isByPwd = false;

    /**
     * Replaced with a fresh map on every login tap; the map passed to login is the one its
     * callback reads userType from.
     */
    private Map<String,Object> paramsMap;
    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {

    }

    /**
     * Single handler for all bound clicks; any id not listed falls through to default and does
     * nothing.
     */
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forgetpwd:
                ARouter.getInstance().build("/main/ForgetPwdActivity").navigation();
                break;
            case R.id.iv_login_wx:
                finish();
                break;
            case R.id.btn_show_hide_password:
                showOrHiddenPwdWithInputType();
                break;
            case R.id.tv_login:
                // Password mode: an empty or invalid phone stops here before the password is
                // checked, so the phone message is shown first.
                if(isByPwd){
                    if(!loginPrepare()) return;
                    if(ObjectUtils.isEmpty(mEdtPwd.getText())) {
                        ToastUtils.show(getApplicationContext(), "请输入密码");
                        return;
                    }
                    paramsMap = new HashMap<>();
                    paramsMap.put("username",mEdtPhone.getText().toString());
                    paramsMap.put("password",mEdtPwd.getText().toString());
                    paramsMap.put("userType","password");
                    paramsMap.put("registrationId",MainApplication.mobpushId);
                    login(paramsMap);
                }else{
                    if(!loginPrepare()) return;
                    if(ObjectUtils.isEmpty(mEdtSmsCode.getText())) {
                        ToastUtils.show(getApplicationContext(),"验证码不能为空");
                        return;
                    }
                    paramsMap = new HashMap<>();
                    paramsMap.put("username",mEdtPhone.getText().toString());
                    // In SMS mode the code is sent under the "password" key, and userType "phone"
                    // tells the two modes apart.
                    paramsMap.put("password",mEdtSmsCode.getText().toString());
                    paramsMap.put("userType","phone");
                    paramsMap.put("registrationId",MainApplication.mobpushId);
                    login(paramsMap);
                }
                break;
            case R.id.tv_sms_send:
                if(!loginPrepare()) return;
                loginSendSmsCode();
                break;
            case R.id.btn_switch:
                // The branch lays out the mode being switched to, and isByPwd is flipped only
                // afterwards; e.g. with isByPwd true the SMS layout is shown and the flag becomes
                // false.
                if (isByPwd) {
                    mTvTitle.setText("验证码快捷登录");
                    mSmsCodeLayout.setVisibility(View.VISIBLE);
                    mPwdlayout.setVisibility(View.GONE);

                    btnSwitch.setText("用密码登录");
                    mTvForgetpwd.setVisibility(View.GONE);
                } else {
                    mTvTitle.setText("手机号码密码登录");
                    mSmsCodeLayout.setVisibility(View.GONE);
                    mPwdlayout.setVisibility(View.VISIBLE);
                    btnSwitch.setText("用验证码登录");
                    mTvForgetpwd.setVisibility(View.VISIBLE);
                }
                isByPwd = !isByPwd;
                break;

            default:
                break;
        }
    }
    private void showOrHiddenPwdWithInputType() {
        // The button's selected state records whether the password is shown as plain text:
        // selected means visible, so a tap hides it again.
        if (btnShowHidePassword.isSelected()) {//设置为密文
            mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            btnShowHidePassword.setSelected(false);
        } else {
            mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btnShowHidePassword.setSelected(true);
        }

        //切换后光标跳到第一位修复
        mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
    }
    /**
     * 登录短信验证码准备
     *
     */
    private boolean loginPrepare(){
        // Shows a toast and returns false for an empty phone; otherwise checkPhone decides the
        // result.
        if(ObjectUtils.isEmpty(mEdtPhone.getText())) {
            ToastUtils.show(getApplicationContext(),"请输入手机号");
            return false;
        }
        return checkPhone(mEdtPhone.getText().toString());
    }
    /**
     * 登录短信验证码发送
     */
    private void loginSendSmsCode(){
        // LinkedTreeMap keeps insertion order, so the JSON body lists phone before type.
        LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
        map.put("phone",mEdtPhone.getText().toString());
        map.put("type","3");
        //手机验证码登录参数类型为3
        mHttpRequestManager.post("https://api.sportsapp.example/api/sport-tools/tools/user/get/phone/code", mGson.toJson(map), true, new HttpRequestManager.RequestCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                // The response code is compared as the string "200"; any other value falls to the
                // message toast.
                SendValidCodeDTO responseBean = mGson.fromJson(response.body().toString(), SendValidCodeDTO.class);
                if("200".equals(responseBean.getCode())){
                    // The send button stays unclickable for the whole countdown so no second code
                    // can be requested.
                    mTvSmsSend.setClickable(false);
                    TimerUtil timer = new TimerUtil(60000L, 1000L, new TimerUtil.TimerUtilListener() {
                        @Override
                        public void onTimerTick(long millisUntilFinished) {
                            // Integer division truncates, e.g. 59400 ms left shows "59秒".
                            mTvSmsSend.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
                        }

                        @Override
                        public void onTimerFinished() {
                            // When the countdown ends, the button becomes clickable again and gets
                            // its original label back.
                            mTvSmsSend.setClickable(true);
                            mTvSmsSend.setText("获取验证码");
                        }
                    });
                    timer.start();
                }else{
                    ToastUtils.show(getApplicationContext(),responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable error) {
                // Network or parse failures only show the error text; the button stays clickable.
                ToastUtils.show(getApplicationContext(), error.getMessage());
            }
        });
    }
    /**
     * 登录接口
     */
    private void login(Map paramsMap){
        mHttpRequestManager.post("https://api.sportsapp.example/api/sport-tools/tools/user/user/login", mGson.toJson(paramsMap), true, new HttpRequestManager.RequestCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                LoginByWxDTO responseBean = mGson.fromJson(response.body(), LoginByWxDTO.class);
                // Success requires a non-empty code equal to "200"; any other code shows the
                // server's msg.
                if(!ObjectUtils.isEmpty(responseBean.getCode()) && "200".equals(responseBean.getCode())){//登录成功
                    // Stored as "<type> <token>", e.g. token_type "Bearer" and access_token "abc"
                    // give "Bearer abc".
                    String userToken = String.format("%s %s", responseBean.getData().getToken_type(), responseBean.getData().getAccess_token());
                    SPUtils.getInstance().put("USER_TOKEN",userToken);
                    // Both paths in onClicked put userType, so this always runs for them; "phone"
                    // logs phoneCodeLogin and any other value logs accountLogin.
                    if(paramsMap.containsKey("userType")) {
                        if (paramsMap.get("userType").toString().equals("phone")) {
                            MobclickAgent.onEvent(LoginActivity.this, "phoneCodeLogin");
                        } else {
                            MobclickAgent.onEvent(LoginActivity.this, "accountLogin");
                        }
                    }
                    // Opens the main screen without finishing this activity.
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                }else{
                    ToastUtils.show(getApplicationContext(),responseBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.show(getApplicationContext(), error.getMessage());
            }
        });
    }
}
