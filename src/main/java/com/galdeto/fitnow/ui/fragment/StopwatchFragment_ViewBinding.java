/*
 * Connects StopwatchFragment to its inflated layout: seven views go into its fields, and three of
 * them also get debounced listeners that hand the clicked view on. Construction needs every id
 * present with the expected class, otherwise the lookup throws. unbind() first nulls the fields,
 * then takes the listeners off through private copies, and works for one call only.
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

/**
 * Binds StopwatchFragment's time displays, buttons and lap list, and sends save, left and right
 * button clicks to onClicked. unbind() reverses every assignment.
 */
public class StopwatchFragment_ViewBinding<T extends StopwatchFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the three clickable views let unbind() remove their listeners after the
   * matching fragment fields are already null.
   */
  private View tvSaveView;

  private View ivLeftView;

  private View ivRightView;

  public StopwatchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the cast into mTvSave and the listener, so the view is found
    // once.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    // All three listeners call one method, so onClicked must tell save, left and right apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'mTvCurrentDuration'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSave = null;
    target.mTvCurrentDuration = null;
    target.mTvDuration = null;
    target.mLlContent = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.recyclerView = null;

    // Listener removal runs after the fields are cleared and reads only this binding's copies,
    // which is why those copies are kept.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
