/*
 * Binds SportTaskGroupDetailActivity's title, task title, intro and task list views from the
 * inflated layout, and sends taps on the back button to the activity's onClicked. It keeps the
 * target and the back view so that unbind can clear the fields and the listener.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

public class SportTaskGroupDetailActivity_ViewBinding<T extends SportTaskGroupDetailActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public SportTaskGroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mTvTaskIntro = Utils.findRequiredViewAsType(source, R.id.tv_task_intro, "field 'mTvTaskIntro'", TextView.class);
    target.mRvClassTask = Utils.findRequiredViewAsType(source, R.id.class_task_rv, "field 'mRvClassTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvTaskTitle = null;
    target.mTvTaskIntro = null;
    target.mRvClassTask = null;

    // Removing the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
