/*
 * Assigns the history screen's title and list views from a root view and forwards taps on the back
 * icon to onClicked. unbind clears those fields and the listener; a second unbind call throws.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.widget.refreshload.RefreshRecyclerView;
import com.galdeto.fitnow.R;

public class RunHistoryActivity_ViewBinding<T extends RunHistoryActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public RunHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Throws if sports_rv is missing or is not a RefreshRecyclerView, naming mRvSports in the
    // message.
    target.mRvSports = Utils.findRequiredViewAsType(source, R.id.sports_rv, "field 'mRvSports'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    // Kept in a field so unbind can remove this listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvSports = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
