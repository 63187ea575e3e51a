/*
 * Binds SportsHistoryActivityOld's title and RecyclerView from the inflated layout, and wires the
 * back button to the activity's onClicked through a debouncing listener. unbind clears both fields
 * and that listener, and a second call to unbind throws.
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

public class SportsHistoryActivityOld_ViewBinding<T extends SportsHistoryActivityOld> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public SportsHistoryActivityOld_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRv'", RecyclerView.class);
    // A missing back view fails here, because the activity relies on it to close the page.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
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
    // The target is nulled at the end of unbind, which is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRv = null;

    // The listener is removed before the view reference is dropped, so the view stops holding the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
