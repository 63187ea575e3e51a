/*
 * Butter Knife binding for SportClockInActivity. The constructor looks up the title, the fragment
 * container and three text views in the given root view and assigns them to the activity. It also
 * sends back-button clicks to the activity's onClicked method. unbind undoes all of this and may
 * run only once.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

public class SportClockInActivity_ViewBinding<T extends SportClockInActivity> implements Unbinder {
  protected T target;

  /**
   * The back button is kept here so unbind can remove the click listener this class put on it.
   */
  private View ivBackView;

  public SportClockInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    // A debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a quick double tap calls onClicked once.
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
    // The target is cleared before anything else, so a second unbind call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.fragmentContainer = null;
    target.mTvName = null;
    target.mTvDuration = null;
    target.mTvCount = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
