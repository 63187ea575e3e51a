/*
 * Binds DepositActivity's view fields from an inflated layout and routes clicks on the share,
 * protocol, confirm and back views to its onClicked. The constructor needs every listed id in
 * source, or the required-view lookup throws. unbind clears the fields and listeners, and it may
 * run only once per binding.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

public class DepositActivity_ViewBinding<T extends DepositActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View tvShareView;

    private View tvProtocolView;

    private View btnConfirmView;

    private View ivBackView;

    public DepositActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The view is fetched once as a plain View to attach the listener and then cast to the
        // field's type. The description string names the field and method in the error if the id
        // is missing or of the wrong type.
        tvShareView = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClicked'");
        target.mTvShare = Utils.castView(tvShareView, R.id.tv_share, "field 'mTvShare'", TextView.class);
        // The debouncing listener ignores a second click until the first has been handled, so one
        // tap cannot start onClicked twice.
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        tvProtocolView = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClicked'");
        target.mTvProtocol = Utils.castView(tvProtocolView, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        tvProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.mIvClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'mIvClass'", ImageView.class);
        target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'mTvClassName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClicked'");
        target.mBtnConfirm = Utils.castView(btnConfirmView, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // The checkbox must be a CheckBox, because its checked state gates payment in onClicked.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);

        // The back arrow has no field on the activity; only its click is bound.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleContent = null;
        target.mTvTitle = null;
        target.mTvShare = null;
        target.mTvProtocol = null;
        target.mIvClass = null;
        target.mTvClassName = null;
        target.mTvNum = null;
        target.mTvStatus = null;
        target.mTvTip = null;
        target.mBtnConfirm = null;
        target.checkbox = null;
        target.mTvMoney = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
