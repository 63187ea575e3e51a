/*
 * Wires RegistActivity's registration views. The phone, password and code edit texts are only
 * assigned, the password toggle and the code-time text are assigned and clickable, and back, login
 * and register are clickable only. All five click sources call the same onClicked with the tapped
 * view, so the activity must branch on its id. The source view must contain every listed id,
 * because each lookup is required and throws IllegalStateException when one is missing or has the
 * wrong type. The constructor runs once, and unbind runs at most once after it.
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
 * Binds RegistActivity's inputs and sends back, login, register, send-code and password-toggle
 * clicks to onClicked. unbind() reverses every assignment.
 */
public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as the sign that it already
   * ran.
   */
  protected T target;

  /**
   * The private views keep each click source reachable for unbind, including back, login and
   * register, which have no field on the activity.
   */
  private View btnShowHidePasswordView;

  private View tvTimeView;

  private View ivBackView;

  private View tvLoginView;

  private View tvRegistView;

  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws and names the field when the id is absent or is not an EditText, so
    // a layout change fails at bind time instead of later.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtValidCode = Utils.findRequiredViewAsType(source, R.id.edt_valid_code, "field 'mEdtValidCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_hide_password, "field 'btnShowHidePassword' and method 'onClicked'");
    target.btnShowHidePassword = Utils.castView(view, R.id.btn_show_hide_password, "field 'btnShowHidePassword'", ImageView.class);
    btnShowHidePasswordView = view;
    // The listener ignores a click that arrives before the main thread has handled the previous
    // debounced click, across all debounced listeners, so a double tap calls onClicked once. It
    // captures the target parameter, so only removing it from the view in unbind drops that
    // reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClicked'");
    tvRegistView = view;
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
    // The field is null only after an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhone = null;
    target.mEdtPwd = null;
    target.mEdtValidCode = null;
    target.btnShowHidePassword = null;
    target.mTvTime = null;

    // Activity fields are cleared first. Then each listener is detached and its view field nulled,
    // so the binding keeps no view alive.
    btnShowHidePasswordView.setOnClickListener(null);
    btnShowHidePasswordView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;

    this.target = null;
  }
}
