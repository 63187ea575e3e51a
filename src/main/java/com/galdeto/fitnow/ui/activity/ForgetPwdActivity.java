/*
 * Lets a user reset a forgotten password by phone number and an SMS code. onClicked is reached
 * through the generated binder and routes taps by view id: toggle password visibility, request a
 * code, submit the reset, or close the screen. Both requests post a JSON body built from the input
 * fields and parse the string reply with the shared Gson instance on the main thread; a code of
 * "200" counts as success. A successful code request disables the send button behind a countdown,
 * and a successful reset closes the screen. The view fields stay null until the binder fills them.
 */
package com.galdeto.fitnow.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.internal.LinkedTreeMap;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.galdeto.base.model.requestmodel.ForgetpwdDTO;
import com.galdeto.base.model.requestmodel.SendValidCodeDTO;
import com.galdeto.base.util.TimerUtil;
import com.galdeto.fitnow.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@ParallaxBack
public class ForgetPwdActivity extends BaseLoginAndRegistActvity{
    /**
     * Layout id handed to the base class; every id the binder looks up must exist in this layout,
     * or binding throws.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void init() {

    }

    /**
     * Package-private and unannotated: the binder in this package assigns these fields directly
     * and nulls them on unbind.
     */
    EditText mEdtPhone;
    TextView mTvConfirm;
    TextView mTvSmsSend;
    EditText mEdtSmsCode;
    EditText mEdtNewPwd;
    ImageView btnShowHidePassword;


    /**
     * Each case matches an id the binder registered a listener for; any other id falls through
     * with no effect.
     */
    void onClicked(View view){
        switch (view.getId()){
            case R.id.btn_show_hide_password:
                showOrHiddenPwdWithInputType();
                break;
            case R.id.tv_sms_send:
                forgetSendSmsCode();
                break;
            case R.id.tv_confirm:
                // The checks run in order and stop at the first failure, so no request goes out
                // until the phone, its format, the code and the new password all pass; the code
                // and the password are checked only for emptiness.
                if (ObjectUtils.isEmpty(mEdtPhone.getText())) {
                    ToastUtils.show(getApplicationContext(),"请输入手机号");
                    return;
                }
                // checkPhone is inherited; when it returns false this branch returns without a
                // toast of its own.
                if (!checkPhone(mEdtPhone.getText().toString())) {
                    return;
                }
                if (ObjectUtils.isEmpty(mEdtSmsCode.getText())) {
                    ToastUtils.show(getApplicationContext(),"请输入验证码");
                    return;
                }
                if (ObjectUtils.isEmpty(mEdtNewPwd.getText())){
                    ToastUtils.show(getApplicationContext(),"请输入新密码");
                    return;
                }
                resetPwd();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * desc   : 显示/隐藏密码
     */
    private void showOrHiddenPwdWithInputType() {
        // 判断按钮是否选中，选中的话隐藏密码，没有选中的话显示密码
        if (btnShowHidePassword.isSelected()) {
            // 如果选中，隐藏密码
            mEdtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The button's selected flag is the only record of whether the password is visible, so
            // it must flip together with the transformation method, or the next tap toggles the
            // wrong way.
            btnShowHidePassword.setSelected(false);
        } else {
            // 否则显示密码
            mEdtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btnShowHidePassword.setSelected(true);
        }
        // 将光标移到末尾
        mEdtNewPwd.setSelection(mEdtNewPwd.getText().toString().length());
    }

    /**
     * @描述 忘记密码发送验证码
     */
    private void forgetSendSmsCode() {
        // These are the same phone checks as on the confirm path, repeated because the send tap
        // reaches this method directly.
        if (ObjectUtils.isEmpty(mEdtPhone.getText())) {
            ToastUtils.show(getApplicationContext(),"请输入手机号");
            return;
        }
        if (!checkPhone(mEdtPhone.getText().toString())) {
            return;
        }
        // Gson's LinkedTreeMap keeps insertion order, so the JSON lists phone before type.
        LinkedTreeMap<String, String> upJsonMap = new LinkedTreeMap<String, String>();
        upJsonMap.put("phone",mEdtPhone.getText().toString());
        upJsonMap.put("type","2");
        // The request runs on the io scheduler and its results are observed on the main thread,
        // which lets the callbacks below touch views directly.
        OkGo.<String>post("https://api.demo-service.example/api/fitnow-tools/tools/user/get/phone/code")
                .upJson(mGson.toJson(upJsonMap))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // A null body or malformed JSON throws inside the try, and its message
                            // is shown as a toast instead of crashing the callback.
                            SendValidCodeDTO logResponse = mGson.fromJson(response.body().toString(), SendValidCodeDTO.class);
                            if ("200".equals(logResponse.getCode())) {
                            // The send button stops taking taps for the countdown, so another code
                            // cannot be requested until onTimerFinished restores it.
                            mTvSmsSend.setClickable(false);
                            // Passes 60 * 1000 and 1000 in milliseconds. The tick handler uses
                            // integer division, so 59,400 ms left shows 59 and anything under
                            // 1,000 ms shows 0.
                            TimerUtil timerUtil = new TimerUtil(60 * 1000, 1000, new TimerUtil.TimerUtilListener() {
                                @Override
                                public void onTimerTick(long millisUntilFinished) {
                                    mTvSmsSend.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
                                }

                                @Override
                                public void onTimerFinished() {
                                    mTvSmsSend.setClickable(true);
                                    mTvSmsSend.setText("获取验证码");
                                }
                            });
                            timerUtil.start();
                            } else {
                                // Any code other than "200" shows the server's msg field and
                                // leaves the button clickable.
                                ToastUtils.show(getApplicationContext(),logResponse.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getApplicationContext(), e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "");
                        // A transport failure shows only the exception message; the send button
                        // was never disabled, so the user can retry at once.
                        ToastUtils.show(getApplicationContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("", "");
                    }
                });
    }

    /**
     * Called only after onClicked's checks pass; it rereads the three fields when called and sends
     * them as phone, code and password.
     */
    private void resetPwd(){
        LinkedTreeMap<String, String> upJsonMap = new LinkedTreeMap<String, String>();
        upJsonMap.put("phone",mEdtPhone.getText().toString());
        upJsonMap.put("code",mEdtSmsCode.getText().toString());
        upJsonMap.put("password",mEdtNewPwd.getText().toString());
        OkGo.<String>post("https://api.demo-service.example/api/fitnow-tools/tools/user/reset/password")
                .upJson(mGson.toJson(upJsonMap))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            ForgetpwdDTO logResponse = mGson.fromJson(response.body().toString(), ForgetpwdDTO.class);
                            if ("200".equals(logResponse.getCode())) {
                                ToastUtils.show(getApplicationContext(),"修改成功，请重新登录");
                                // Finishing after the toast is harmless because the toast uses the
                                // application context, which outlives this activity.
                                finish();
                            } else {
                                ToastUtils.show(getApplicationContext(),logResponse.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getApplicationContext(), e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "");
                        // A failed reset leaves the inputs as typed, so the user can submit again.
                        ToastUtils.show(getApplicationContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("", "");
                    }
                });
    }
}
