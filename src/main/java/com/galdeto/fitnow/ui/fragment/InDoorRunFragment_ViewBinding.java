/*
 * Binds InDoorRunFragment's target label, which is both a field and a click source, and the start
 * icon, which only gets a listener. Both clicks reach onClicked with the view that was tapped. The
 * private view fields exist so unbind can remove the listeners, since the start icon is stored
 * nowhere else.
 */
package com.galdeto.fitnow.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds InDoorRunFragment's target label and sends target and start clicks to onClicked.
 * unbind() reverses every assignment.
 */
public class InDoorRunFragment_ViewBinding<T extends InDoorRunFragment> implements Unbinder {
  protected T target;

  private View tvSettargetView;

  private View ivStartView;

  public InDoorRunFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_settarget, "field 'mTvSetTarget' and method 'onClicked'");
    target.mTvSetTarget = Utils.castView(view, R.id.tv_settarget, "field 'mTvSetTarget'", TextView.class);
    tvSettargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "method 'onClicked'");
    ivStartView = view;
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
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSetTarget = null;

    // mTvSetTarget was nulled above, so this private copy is the only way left to reach the view.
    tvSettargetView.setOnClickListener(null);
    tvSettargetView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;

    this.target = null;
  }
}
