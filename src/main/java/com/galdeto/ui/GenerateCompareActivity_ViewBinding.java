/*
 * Binds eighteen view fields of GenerateCompareActivity, including RecyclerViews and the
 * CircleProgress and MyIndicator widgets, from an inflated layout. Clicks on the share and back
 * views go to the activity's onClicked. Every listed id must be present in source, or construction
 * throws. unbind nulls the fields, detaches both listeners and can be called only once.
 */
package com.galdeto.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;
import com.galdeto.base.widget.CircleProgress;
import com.galdeto.base.widget.MyIndicator;

public class GenerateCompareActivity_ViewBinding<T extends GenerateCompareActivity> implements Unbinder {
    /**
     * Cleared in unbind and checked there to detect a repeated unbind.
     */
    protected T target;

    /**
     * Share and back are kept only so unbind can detach their click listeners.
     */
    private View shareView;

    private View backView;

    public GenerateCompareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup checks both that the id exists and that the view has the expected class. A
        // mismatch throws, with the quoted field name in the message.
        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mIvXcx = Utils.findRequiredViewAsType(source, R.id.iv_xiaochengxu, "field 'mIvXcx'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvStudentNo = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'mTvStudentNo'", TextView.class);
        target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
        // The custom widget types are checked the same way as the platform views, so the layout
        // must declare these exact classes.
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
        target.mTvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mTvSlogan'", TextView.class);
        target.mTvStartDay = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'mTvStartDay'", TextView.class);
        target.mTvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTvCurrentDay'", TextView.class);
        target.mTvStartDay2 = Utils.findRequiredViewAsType(source, R.id.tv_start_day2, "field 'mTvStartDay2'", TextView.class);
        target.mTvCurrentDay2 = Utils.findRequiredViewAsType(source, R.id.tv_current_day2, "field 'mTvCurrentDay2'", TextView.class);
        // The photo list field is bound to photo_rv, while the body-data list uses the rv_ prefix.
        target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'mRvPhoto'", RecyclerView.class);
        target.mRvBodyData = Utils.findRequiredViewAsType(source, R.id.rv_body_data, "field 'mRvBodyData'", RecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MyIndicator.class);

        // Share and back have no fields on the activity; only their clicks are bound, through
        // debouncing listeners that drop a repeat click until the first is handled.
        shareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so it throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleContent = null;
        target.mTvTitle = null;
        target.mIvLogo = null;
        target.mFlContainer = null;
        target.mIvXcx = null;
        target.mIvHead = null;
        target.mTvNickname = null;
        target.mTvStudentNo = null;
        target.mTvClassName = null;
        target.circleProgress = null;
        target.mTvSlogan = null;
        target.mTvStartDay = null;
        target.mTvCurrentDay = null;
        target.mTvStartDay2 = null;
        target.mTvCurrentDay2 = null;
        target.mRvPhoto = null;
        target.mRvBodyData = null;
        target.indicator = null;

        // Listeners are detached before the references are dropped, so the views stop referencing
        // the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Clearing target last makes any later unbind call fail the guard above.
        this.target = null;
    }
}
