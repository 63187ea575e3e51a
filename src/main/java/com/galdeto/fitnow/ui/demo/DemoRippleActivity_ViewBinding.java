/*
 * Binds DemoRippleActivity's start and reverse buttons and the llBg layout, and routes both button
 * clicks to onClick so the activity decides by view id which one fired. Each button reference is
 * kept twice, once on the activity and once in a private field that exists only to detach its
 * listener.
 */
package com.galdeto.fitnow.ui.demo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds DemoRippleActivity's two buttons and the revealed background, and sends button clicks to
 * onClick. unbind() reverses every assignment.
 */
public class DemoRippleActivity_ViewBinding<T extends DemoRippleActivity> implements Unbinder {
  protected T target;

  private View btnStartView;

  private View btnReverseView;

  public DemoRippleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls onClick, not onClicked as on the other screens, so renaming the activity
        // method requires changing this call too.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reverse, "field 'btnReverse' and method 'onClick'");
    target.btnReverse = Utils.castView(view, R.id.btn_reverse, "field 'btnReverse'", Button.class);
    btnReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBg has no listener, so unbind only nulls it.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag and is null after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnStart = null;
    target.btnReverse = null;
    target.llBg = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnReverseView.setOnClickListener(null);
    btnReverseView = null;

    this.target = null;
  }
}
