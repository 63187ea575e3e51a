/*
 * Finds the upload button in the source view, stores it as DemoUploadQiNiuActivity's btnUpload and
 * forwards its debounced clicks to onClicked.
 */
package com.galdeto.fitnow.ui.demo;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds DemoUploadQiNiuActivity's upload button and sends its clicks to onClicked. unbind() reverses it.
 */
public class DemoUploadQiNiuActivity_ViewBinding<T extends DemoUploadQiNiuActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.btnUpload, kept separately so unbind can detach the listener
   * after the activity field is nulled.
   */
  private View btnUploadView;

  public DemoUploadQiNiuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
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
    // A repeated unbind throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnUpload = null;

    btnUploadView.setOnClickListener(null);
    btnUploadView = null;

    this.target = null;
  }
}
