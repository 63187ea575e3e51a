/*
 * Finds SportFragment's tab bar and pager by id and stores them in its fields. Each lookup throws
 * when its id is absent or holds another class, so a wrong layout fails at construction.
 */
package com.galdeto.fitnow.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galdeto.fitnow.R;

/**
 * Binds SportFragment's tab bar and pager. unbind() clears them.
 */
public class SportFragment_ViewBinding<T extends SportFragment> implements Unbinder {
  protected T target;

  public SportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Called twice, unbind() throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
