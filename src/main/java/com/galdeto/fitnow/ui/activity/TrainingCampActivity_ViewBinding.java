/*
 * Binds TrainingCampActivity's title, classification, search box and list views from the source
 * view, and sends clicks on the classification view and the back button through debouncing
 * listeners to the activity's onClicked. The classification view is both a field and a click
 * source, so it is found once and then cast to TextView. Each required lookup throws if its view
 * is missing. unbind clears the fields, removes both listeners and drops the target; calling it a
 * second time throws IllegalStateException.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

public class TrainingCampActivity_ViewBinding<T extends TrainingCampActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, together with ivBackView, so unbind can detach both click listeners.
   */
  private View tvClassificationView;

  private View ivBackView;

  public TrainingCampActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_classification, "field 'mTvClassification' and method 'onClicked'");
    target.mTvClassification = Utils.castView(view, R.id.tv_classification, "field 'mTvClassification'", TextView.class);
    tvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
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
    target.mTvClassification = null;
    target.mEdtSearch = null;
    target.mRv = null;

    tvClassificationView.setOnClickListener(null);
    tvClassificationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
