/*
 * Binds TaskDetailActivity's detail layout. The title, name, content, time, calorie and model key
 * and value texts and a RecyclerView are assigned, and two more views become fields and also
 * forward clicks to onClicked. Lookups run in layout order with required semantics, so a missing
 * id or wrong widget type throws IllegalStateException during construction and leaves later fields
 * unset. unbind clears all ten activity fields, then detaches both listeners, then drops the
 * target so that a repeat call throws.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds TaskDetailActivity's views and sends back-button and start-button clicks to onClicked.
 * The back control is a RelativeLayout kept in mRlBack. unbind() reverses every assignment.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.mRlBack until unbind, so the listener can still be removed after
   * that field is nulled.
   */
  private View ivBackView;

  private View btnStartView;

  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mRlBack' and method 'onClicked'");
    // The cast succeeds only if the view under iv_back is a RelativeLayout or a subclass of it.
    target.mRlBack = Utils.castView(view, R.id.iv_back, "field 'mRlBack'", RelativeLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClicked'");
    // The cast needs the inflated view to be an AppCompatButton or a subclass of it.
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", AppCompatButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'mTvCal'", TextView.class);
    target.mTvModelValue = Utils.findRequiredViewAsType(source, R.id.tv_modelValue, "field 'mTvModelValue'", TextView.class);
    target.mTvModelKey = Utils.findRequiredViewAsType(source, R.id.tv_model_key, "field 'mTvModelKey'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mBtnStart = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvCal = null;
    target.mTvModelValue = null;
    target.mTvModelKey = null;
    target.mRv = null;

    // Only iv_back and btn_start carry listeners, so only these two are detached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;

    this.target = null;
  }
}
