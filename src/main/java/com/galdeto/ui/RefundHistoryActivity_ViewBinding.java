/*
 * Connects RefundHistoryActivity's title text, list and title bar fields to views found in the
 * source view, and sends debounced back-button clicks to target.onClicked. The constructor fills
 * the target's fields and installs the listener. unbind clears them again and can succeed only
 * once: a second call throws IllegalStateException.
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
 * Binds RefundHistoryActivity's views and routes the back click to onClicked.
 */
public class RefundHistoryActivity_ViewBinding<T extends RefundHistoryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, because the activity has no field for
     * this view.
     */
    private View ivBackView;

    public RefundHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        // Looked up only for its click, not as a field. findRequiredView throws if the layout has
        // no iv_back.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mRv = null;
        target.mRlTitleContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
