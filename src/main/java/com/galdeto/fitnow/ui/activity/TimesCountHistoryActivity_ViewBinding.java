/*
 * Binds TimesCountHistoryActivity's title and list views from the source view, and routes
 * back-button clicks through a debouncing listener to the activity's onClicked. The constructor
 * does every lookup and throws if a required view is missing. unbind nulls those fields, detaches
 * the listener and drops the target, and a second call throws IllegalStateException.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.widget.refreshload.RefreshRecyclerView;
import com.galdeto.fitnow.R;

public class TimesCountHistoryActivity_ViewBinding<T extends TimesCountHistoryActivity> implements
    Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View ivBackView;

  public TimesCountHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvSports = Utils.findRequiredViewAsType(source, R.id.sports_rv, "field 'mRvSports'", RefreshRecyclerView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.mRvSports = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
