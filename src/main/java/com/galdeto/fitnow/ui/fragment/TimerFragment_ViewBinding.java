/*
 * Connects TimerFragment to its inflated layout: eleven views are stored into its fields, and four
 * of them also get debounced listeners that forward the clicked view. The three WheelView pickers
 * are bound only as fields, with no listener here, so any reaction to a wheel has to be set up by
 * the fragment itself. Every lookup throws when its id is missing or holds another class, so the
 * layout must contain all of them. unbind() nulls everything and can be called only once.
 */
package com.galdeto.fitnow.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;
import com.zyyoona7.wheel.WheelView;

/**
 * Binds TimerFragment's wheels, time display, buttons and list, and sends start, pause, reset and
 * finish clicks to onClicked. unbind() reverses every assignment.
 */
public class TimerFragment_ViewBinding<T extends TimerFragment> implements Unbinder {
  protected T target;

  /**
   * Four private copies mirror the four clickable fields, letting unbind() reach their listeners
   * after the fragment's fields have been nulled.
   */
  private View ivStartView;

  private View ivPauseView;

  private View tvFinishView;

  private View tvResetView;

  public TimerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The descriptive text is used only in the exception message, naming both the field and the
    // method that need this id.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'mIvStart' and method 'onClicked'");
    target.mIvStart = Utils.castView(view, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    ivStartView = view;
    // Start, pause, finish and reset all land in the same onClicked, which has to branch on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onClicked'");
    target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClicked'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Each wheel is cast to the wheel library's WheelView class, so a layout holding a different
    // view class at these ids makes the lookup throw.
    target.wheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheel_view_hour, "field 'wheelViewHour'", WheelView.class);
    target.wheelViewMinute = Utils.findRequiredViewAsType(source, R.id.wheel_view_minute, "field 'wheelViewMinute'", WheelView.class);
    target.wheelViewSecond = Utils.findRequiredViewAsType(source, R.id.wheel_view_second, "field 'wheelViewSecond'", WheelView.class);
    target.mLlSettimg = Utils.findRequiredViewAsType(source, R.id.ll_settimg, "field 'mLlSettimg'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind() target is null, so a repeat call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStart = null;
    target.mIvPause = null;
    target.mTvTime = null;
    target.mTvFinish = null;
    target.mTvReset = null;
    target.wheelViewHour = null;
    target.wheelViewMinute = null;
    target.wheelViewSecond = null;
    target.mLlSettimg = null;
    target.recyclerView = null;
    target.mLlContent = null;

    // Clearing the listeners detaches each view from its anonymous listener, which had captured
    // the fragment through the constructor parameter.
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;

    this.target = null;
  }
}
