/*
 * Wires the DietActivity layout to its activity. The constructor looks up six image and text views
 * by resource id and writes them into the activity's fields. It then attaches click listeners to
 * seven more views, and each listener forwards the clicked view to target.onClicked. unbind undoes
 * both steps and may run only once per binder; a second call throws.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Typed on any DietActivity subclass, so one binder fills the fields declared there; those fields
 * must be reachable from this package.
 */
public class DietActivity_ViewBinding<T extends DietActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value is the only sign that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; none of them is
   * written into the activity.
   */
  private View ivBackView;

  private View btnUploadBreakfastImageView;

  private View btnUploadBreakfastAgainImageView;

  private View btnUploadLunchImageView;

  private View btnUploadLunchAgainImageView;

  private View btnUploadSupperImageView;

  private View btnSubmitView;

  public DietActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout mismatch fails at bind time rather than as a later null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBreakfast = Utils.findRequiredViewAsType(source, R.id.iv_breakfast, "field 'mIvBreakfast'", ImageView.class);
    target.mIvBreakfastAgain = Utils.findRequiredViewAsType(source, R.id.iv_breakfast_again, "field 'mIvBreakfastAgain'", ImageView.class);
    target.mIvLunch = Utils.findRequiredViewAsType(source, R.id.iv_lunch, "field 'mIvLunch'", ImageView.class);
    target.mIvLunchAgain = Utils.findRequiredViewAsType(source, R.id.iv_lunch_again, "field 'mIvLunchAgain'", ImageView.class);
    target.mIvSupper = Utils.findRequiredViewAsType(source, R.id.iv_supper, "field 'mIvSupper'", ImageView.class);
    // The same local is reused for every clickable view; the quoted description only feeds the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // was dispatched, then calls doClick, which hands the view to onClicked so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_breakfast_image, "method 'onClicked'");
    btnUploadBreakfastImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_breakfast_again_image, "method 'onClicked'");
    btnUploadBreakfastAgainImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_lunch_image, "method 'onClicked'");
    btnUploadLunchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_lunch_again_image, "method 'onClicked'");
    btnUploadLunchAgainImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_supper_image, "method 'onClicked'");
    btnUploadSupperImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClicked'");
    btnSubmitView = view;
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
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases the views while the activity object may live on.
    target.mTvTitle = null;
    target.mIvBreakfast = null;
    target.mIvBreakfastAgain = null;
    target.mIvLunch = null;
    target.mIvLunchAgain = null;
    target.mIvSupper = null;

    // Each anonymous listener captures target, so detaching them keeps the views from holding the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnUploadBreakfastImageView.setOnClickListener(null);
    btnUploadBreakfastImageView = null;
    btnUploadBreakfastAgainImageView.setOnClickListener(null);
    btnUploadBreakfastAgainImageView = null;
    btnUploadLunchImageView.setOnClickListener(null);
    btnUploadLunchImageView = null;
    btnUploadLunchAgainImageView.setOnClickListener(null);
    btnUploadLunchAgainImageView = null;
    btnUploadSupperImageView.setOnClickListener(null);
    btnUploadSupperImageView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Cleared last, so the null check at the top of unbind rejects any further call.
    this.target = null;
  }
}
