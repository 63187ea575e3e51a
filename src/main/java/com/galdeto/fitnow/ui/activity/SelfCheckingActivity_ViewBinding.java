/*
 * Connects SelfCheckingActivity's fields to the views in its layout and routes taps on the submit
 * button and the back icon to its onClicked method through debouncing listeners. unbind clears the
 * fields and listeners and may be called once per binding.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

public class SelfCheckingActivity_ViewBinding<T extends SelfCheckingActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  private View ivBackView;

  @UiThread
  public SelfCheckingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mTvTaskIntro = Utils.findRequiredViewAsType(source, R.id.tv_task_intro, "field 'mTvTaskIntro'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'mRvPhoto'", RecyclerView.class);
    // The submit view both fills btnSubmit and gets a click listener, so it is kept in
    // btnSubmitView for unbind to detach later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The back icon has no field and is kept only so its listener can be removed.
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRv = null;
    target.mTvTaskTitle = null;
    target.mTvTaskIntro = null;
    target.mRvPhoto = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
