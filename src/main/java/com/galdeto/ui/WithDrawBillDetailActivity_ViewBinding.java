/*
 * Binds `WithDrawBillDetailActivity`'s view fields and back-button click to the inflated layout
 * and can undo that binding. The constructor looks up each required view by id and casts it into
 * the matching field on `target`, failing if a view is absent or of the wrong type. It then hooks
 * the back view to the activity's `onClicked`. `unbind` clears those fields, drops the click
 * listener and forgets the target, so it may be called only once.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

public class WithDrawBillDetailActivity_ViewBinding<T extends WithDrawBillDetailActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can remove the listener it attached.
   */
  private View ivBackView;

  public WithDrawBillDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted field name only labels the error raised when the id is missing or the view has
    // the wrong type.
    target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'mTvBillStatus'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvTransactionNo = Utils.findRequiredViewAsType(source, R.id.tv_transaction_no, "field 'mTvTransactionNo'", TextView.class);
    target.mTvMerchantOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_order_no, "field 'mTvMerchantOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back reaches `onClicked`
    // only once.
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
    // A cleared `target` marks a second call, which is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlTitleContent = null;
    target.mTvTitle = null;
    target.mTvAmount = null;
    target.mTvBillStatus = null;
    target.mTvGoodsName = null;
    target.mTvMerchantName = null;
    target.mTvPayTime = null;
    target.mTvPayType = null;
    target.mTvTransactionNo = null;
    target.mTvMerchantOrderNo = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
