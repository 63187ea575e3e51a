/*
 * Wires SportShareFragment to its inflated layout: six views are stored into its fields, and two
 * of them also get debounced listeners that pass the clicked view on. The layout must contain
 * every id with the expected class, or the constructor throws. unbind() may run only once per
 * binding.
 */
package com.galdeto.fitnow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds SportShareFragment's picture frame and its controls, and sends camera and edit clicks to
 * onClicked. unbind() reverses every assignment.
 */
public class SportShareFragment_ViewBinding<T extends SportShareFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from mLlCamera so unbind() can remove the listener after the fragment's field has
   * been nulled.
   */
  private View llCameraView;

  private View tvEditView;

  public SportShareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    // The description string only feeds the exception message; it names both the field and the
    // method, so a failed lookup shows that both depend on this id.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'mLlCamera' and method 'onClicked'");
    target.mLlCamera = Utils.castView(view, R.id.ll_camera, "field 'mLlCamera'", LinearLayout.class);
    llCameraView = view;
    // Camera and edit both call the same onClicked, which must branch on the clicked view's id to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mFrameLayout = null;
    target.mLlCamera = null;
    target.mTvTime = null;
    target.mTvEdit = null;
    target.mEdtInput = null;

    // Listeners are taken off through the binding's own references, since mLlCamera and mTvEdit on
    // the fragment were just set to null.
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    this.target = null;
  }
}
