/*
 * Gives WalletActivity its title bar, title, amount text and list fields from the source view, and
 * routes debounced clicks on back, withdraw and auto-pay to target.onClicked. Every lookup is
 * required, so the constructor fails on any id missing from the layout it is given. unbind clears
 * the four fields, detaches the three listeners and nulls target, after which another unbind
 * throws.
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
 * Binds WalletActivity's views and routes the back, withdraw and auto-pay clicks to onClicked.
 */
public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    /**
     * Held only so unbind can detach its listener.
     */
    private View btnWithdrawView;

    private View btnAutoPayView;

    public WalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        btnWithdrawView = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onClicked'");
        btnWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // All three click listeners feed one onClicked. A new clickable view therefore needs a
        // field here, a lookup and listener in this constructor, a removal in unbind, and handling
        // of its id in the activity.
        btnAutoPayView = Utils.findRequiredView(source, R.id.btn_auto_pay, "method 'onClicked'");
        btnAutoPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The second-call guard: target is nulled only at the very end of a successful unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleContent = null;
        target.mTvTitle = null;
        target.mTvAmount = null;
        target.mRv = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;
        btnAutoPayView.setOnClickListener(null);
        btnAutoPayView = null;

        this.target = null;
    }
}
