/*
 * Binds ForgetPwdActivity's layout. The constructor fills six activity fields and attaches
 * debounced click listeners to four views, each forwarding to onClicked. Three of the clickable
 * views are also stored in activity fields, so a single lookup feeds both the field and the
 * listener. unbind clears the fields and the listeners, and a second call throws.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View tvConfirmView;

  private View tvSmsSendView;

  private View btnShowHidePasswordView;

  private View ivBackView;

  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    // One lookup feeds both the cast field and the listener; castView throws, naming the field, if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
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
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'mEdtNewPwd'", EditText.class);
    // The image cast must succeed, because the activity reads and sets this view's selected state
    // to track password visibility.
    view = Utils.findRequiredView(source, R.id.btn_show_hide_password, "field 'btnShowHidePassword' and method 'onClicked'");
    target.btnShowHidePassword = Utils.castView(view, R.id.btn_show_hide_password, "field 'btnShowHidePassword'", ImageView.class);
    btnShowHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The back arrow has no activity field, so only this binder holds it, in order to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeat call throws instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhone = null;
    target.mTvConfirm = null;
    target.mTvSmsSend = null;
    target.mEdtSmsCode = null;
    target.mEdtNewPwd = null;
    target.btnShowHidePassword = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // reachable after unbind.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSmsSendView.setOnClickListener(null);
    tvSmsSendView = null;
    btnShowHidePasswordView.setOnClickListener(null);
    btnShowHidePasswordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
