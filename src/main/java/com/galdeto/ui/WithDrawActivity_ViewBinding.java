/*
 * Binds WithDrawActivity's title bar, title, list, right-hand text and refund-all text to its
 * fields. It sends debounced clicks on four views to target.onClicked: refund-all, back, share and
 * confirm. Only the refund-all view is both a field and a click source, so it is found once, cast
 * into the field, and then given its listener. unbind nulls the five fields, removes the four
 * listeners and clears target, and throws if called again.
 */
package com.galdeto.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

/**
 * Binds WithDrawActivity's views and routes the back, history, confirm and refund-all clicks to
 * onClicked.
 */
public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
    protected T target;

    private View tvRefundAllView;

    private View ivBackView;

    private View tvShareView;

    private View btnConfirmView;

    public WithDrawActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both uses. The description names the field and the method, so a
        // missing id reports both in its error.
        tvRefundAllView = Utils.findRequiredView(source, R.id.tv_refund_all, "field 'mTvRefundAll' and method 'onClicked'");
        // castView checks that the found view is a TextView before assigning it; any other type
        // throws here instead of failing later when the field is used.
        target.mTvRefundAll = Utils.castView(tvRefundAllView, R.id.tv_refund_all, "field 'mTvRefundAll'", TextView.class);
        tvRefundAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // mTvRightText is bound as a field only and gets no listener. The share click goes to a
        // different view, tv_share.
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        tvShareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onClicked'");
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleContent = null;
        target.mTvTitle = null;
        target.mTvRefundAll = null;
        target.mRv = null;
        target.mTvRightText = null;

        // target.mTvRefundAll was already nulled above, but it referred to this same view. The
        // listener is removed through the reference kept in this class.
        tvRefundAllView.setOnClickListener(null);
        tvRefundAllView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        this.target = null;
    }
}
