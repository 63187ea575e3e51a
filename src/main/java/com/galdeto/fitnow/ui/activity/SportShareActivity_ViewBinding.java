/*
 * Connects SportShareActivity to its share screen. The title, tab layout and pager are plain
 * assignments, while the share container, back icon and save container forward clicks to one
 * onClicked. Only the share container is both a field and a click source, and back and save exist
 * here only as private views kept for unbind. The source view must hold all six ids, because each
 * lookup is required and throws if one is missing or has the wrong type.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galdeto.fitnow.R;

/**
 * Binds SportShareActivity's title, tabs and pager, and sends back, share and save clicks to onClicked.
 * unbind() reverses every assignment.
 */
public class SportShareActivity_ViewBinding<T extends SportShareActivity> implements Unbinder {
  protected T target;

  private View llShareView;

  private View ivBackView;

  private View llSaveView;

  public SportShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // CommonTabLayout is the tab control from a third-party tab layout library, and any other
    // widget under this id fails the cast at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Back and save are not assigned to the activity, so onClicked has to recognise them by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClicked'");
    llSaveView = view;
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
    target.tabLayout = null;
    target.viewPager = null;
    target.mLlShare = null;

    // Detaching the listeners releases the anonymous classes that still hold the target.
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;

    this.target = null;
  }
}
