/*
 * Connects a DepositAnotherActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. Butterknife's lookup helpers throw
 * an IllegalStateException naming the field or method if a view is missing or has the wrong type.
 * Clicks on the share, back and save-image views all go to the activity's single onClicked method.
 * Those three views are also held here so that unbind can detach their listeners, null the
 * activity's fields and drop the target; a second unbind call throws.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

public class DepositAnotherActivity_ViewBinding<T extends DepositAnotherActivity> implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind detects bindings that are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvShareView;

  private View ivBackView;

  public DepositAnotherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_share is both a bound field and a click source, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.mTvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    target.mIvPaymentQrCode = Utils.findRequiredViewAsType(source, R.id.iv_payment_qr_code, "field 'mIvPaymentQrCode'", ImageView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    target.mIvUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mIvUserPic'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    // iv_back has no activity field, only the click method, so the view is kept here and nowhere
    // else.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // The save-image button works like the back button; its holder field is declared at the end of
    // the class.
    view = Utils.findRequiredView(source, R.id.btn_save_image, "method 'onClicked'");
    btnSaveImageView = view;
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
    // Stops a second unbind from touching views whose references were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.mTvTitle = null;
    target.mTvShare = null;
    target.mTvMerchantName = null;
    target.mIvPaymentQrCode = null;
    target.mTvPayAmount = null;
    target.mIvUserPic = null;
    target.mTvNickname = null;
    target.mTvClassName = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer refer to the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveImageView.setOnClickListener(null);
    btnSaveImageView = null;

    // From here on, any further unbind call hits the guard above and throws.
    this.target = null;
  }

  private View btnSaveImageView;
}
