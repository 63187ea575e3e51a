/*
 * Binds the title bar, title text and list of a DepositHistoryActivity from the source view, and
 * routes iv_back clicks to the activity's onClicked. unbind nulls those fields, removes the back
 * listener and clears the target; calling it twice throws.
 */
package com.galdeto.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

public class DepositHistoryActivity_ViewBinding<T extends DepositHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivBackView;

  public DepositHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The back view has no activity field, so only this binding holds it.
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
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlTitleContent = null;
    target.mTvTitle = null;
    target.mRv = null;

    // Removing the listener drops the anonymous class that captures the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
