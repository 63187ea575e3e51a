/*
 * For each of the three tabs, the constructor binds an icon, a label and the container, and only
 * the container gets a debounced click listener routed to MainActivity's onClicked. The shop
 * container, the bottom bar and the NoScrollViewPager are bound without listeners. A missing view
 * or one of the wrong type throws with the field name in the message. unbind clears the fields,
 * detaches the three listeners and clears target last.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.widget.NoScrollViewPager;
import com.galdeto.fitnow.R;

/**
 * Binds MainActivity's pager and bottom bar, and sends the three tab clicks to onClicked.
 * unbind() reverses every assignment.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws.
   */
  protected T target;

  /**
   * Same view as target.llHome, kept here so unbind can still detach its listener after the target
   * field is cleared first.
   */
  private View llHomeView;

  private View llUtilView;

  private View llMineView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // The listener goes on the tab container, not on the icon or label inside it.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // Debounced: a click arriving too soon after a previous one is dropped, so a fast double tap
    // on a tab reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ivUtil = Utils.findRequiredViewAsType(source, R.id.iv_util, "field 'ivUtil'", ImageView.class);
    target.tvUtil = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tvUtil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_util, "field 'llUtil' and method 'onClicked'");
    target.llUtil = Utils.castView(view, R.id.ll_util, "field 'llUtil'", LinearLayout.class);
    llUtilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // llShop is bound but given no listener here.
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    // The pager is cast to NoScrollViewPager. Any other class under main_viewpager fails here with
    // a type error naming viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivUtil = null;
    target.tvUtil = null;
    target.llUtil = null;
    target.ivMine = null;
    target.tvMine = null;
    target.llMine = null;
    target.llShop = null;
    target.bottomBar = null;
    target.viewPager = null;

    // The listeners capture target, so detaching them lets the activity be released even if these
    // views outlive it.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llUtilView.setOnClickListener(null);
    llUtilView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;

    this.target = null;
  }
}
