/*
 * The constructor looks up each view by id in the source view and writes it into the target's
 * fields. A required view that is missing or of the wrong type throws with the field name in the
 * message. Seven clickable views also get a debounced listener, and the binding keeps its own
 * reference to each so that unbind can detach them. A second call to unbind throws.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds LoginActivity's inputs and the two mode groups, and sends every button click to onClicked,
 * which tells them apart by view id. unbind() reverses every assignment.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Null after unbind; the null check on it is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's listener after target.mTvForgetpwd has already been
   * cleared. The other view references below play the same role.
   */
  private View tvForgetpwdView;

  private View btnShowHidePasswordView;

  private View tvSmsSendView;

  private View btnSwitchView;

  private View ivBackView;

  private View ivLoginWxView;

  private View tvLoginView;

  /**
   * Every lookup goes through source, so source must already hold the inflated layout; any missing
   * id fails right here.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast into its field, kept for
    // unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'mTvForgetpwd' and method 'onClicked'");
    target.mTvForgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'mTvForgetpwd'", TextView.class);
    tvForgetpwdView = view;
    // A debouncing listener ignores a click that arrives too soon after a previous one, across all
    // such listeners. So a quick double tap calls onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_hide_password, "field 'btnShowHidePassword' and method 'onClicked'");
    target.btnShowHidePassword = Utils.castView(view, R.id.btn_show_hide_password, "field 'btnShowHidePassword'", ImageView.class);
    btnShowHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_send, "field 'mTvSmsSend' and method 'onClicked'");
    target.mTvSmsSend = Utils.castView(view, R.id.tv_sms_send, "field 'mTvSmsSend'", TextView.class);
    tvSmsSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", TextView.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The three inputs and the two layout groups get no listener. mSmsCodeLayout and mPwdlayout
    // are bound as plain View.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mSmsCodeLayout = Utils.findRequiredView(source, R.id.ll_sms_code, "field 'mSmsCodeLayout'");
    target.mPwdlayout = Utils.findRequiredView(source, R.id.ll_pwd, "field 'mPwdlayout'");
    // Back, WeChat and login are bound only for clicks. They have no target field, just the
    // reference kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClicked'");
    ivLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Target fields are cleared first, then each listener is detached and its view dropped. target
   * itself is cleared last, so the check at the top rejects any later call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvForgetpwd = null;
    target.btnShowHidePassword = null;
    target.mTvSmsSend = null;
    target.btnSwitch = null;
    target.mEdtPhone = null;
    target.mEdtSmsCode = null;
    target.mEdtPwd = null;
    target.mSmsCodeLayout = null;
    target.mPwdlayout = null;

    // The listeners capture target, so removing them means views that outlive the activity no
    // longer keep it reachable.
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    btnShowHidePasswordView.setOnClickListener(null);
    btnShowHidePasswordView = null;
    tvSmsSendView.setOnClickListener(null);
    tvSmsSendView = null;
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLoginWxView.setOnClickListener(null);
    ivLoginWxView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    this.target = null;
  }
}
