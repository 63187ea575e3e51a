/*
 * Finds the required RecyclerView with id rv and assigns it to ClassDetailSportFragment's mRv,
 * which unbind resets to null.
 */
package com.galdeto.fitnow.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds ClassDetailSportFragment's list. unbind() clears it.
 */
public class ClassDetailSportFragment_ViewBinding<T extends ClassDetailSportFragment> implements Unbinder {
  protected T target;

  public ClassDetailSportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, and a second call throws instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
