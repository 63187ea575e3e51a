/*
 * Binds the views of an activity that shows a task's target and actual duration and count, times,
 * a mood group, a feeling text box and photo lists, and routes four clickable views to the
 * activity's onClicked. The constructor fills target fields by id under the source view and keeps
 * a separate reference to each view that gets a listener. unbind must follow at most once; it
 * nulls the fields, removes the listeners and drops the target.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

public class CommonHistoryActivity_ViewBinding<T extends CommonHistoryActivity> implements Unbinder {
  /**
   * Activity receiving the bindings; it becomes null once unbind finishes, and a later unbind
   * throws.
   */
  protected T target;

  /**
   * Kept only so unbind can detach listeners; iv_back and ll_addimg have no activity field, so
   * these are their only references.
   */
  private View tvShareView;

  private View btnSubmitView;

  private View ivBackView;

  private View llAddimgView;

  public CommonHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_share is found once and then cast, so the same instance serves as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    // Each listener forwards the clicked view to target.onClicked, which must branch on the view
    // id; quick repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // This lookup only checks that the id exists, with no type check, so the field stays a plain
    // View; the same holds for mTimesCountLine, mLlMood, mLlFeel and btnSubmit.
    target.mTaskLayout = Utils.findRequiredView(source, R.id.task_layout, "field 'mTaskLayout'");
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvTargetDuration = Utils.findRequiredViewAsType(source, R.id.tv_target_duration, "field 'mTvTargetDuration'", TextView.class);
    target.mTvTargetCount = Utils.findRequiredViewAsType(source, R.id.tv_target_count, "field 'mTvTargetCount'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'mTvEndTime'", TextView.class);
    target.mTvRealTime = Utils.findRequiredViewAsType(source, R.id.tv_realtime, "field 'mTvRealTime'", TextView.class);
    target.mEdtFeel = Utils.findRequiredViewAsType(source, R.id.edt_feel, "field 'mEdtFeel'", EditText.class);
    target.mTvFeelLength = Utils.findRequiredViewAsType(source, R.id.tv_feel_length, "field 'mTvFeelLength'", TextView.class);
    target.mTimesCountLine = Utils.findRequiredView(source, R.id.times_count_line, "field 'mTimesCountLine'");
    target.mTimesCountRv = Utils.findRequiredViewAsType(source, R.id.times_count_rv, "field 'mTimesCountRv'", RecyclerView.class);
    target.mTimesCountRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mTimesCountRvImg'", RecyclerView.class);
    target.rgMood = Utils.findRequiredViewAsType(source, R.id.rg_mood, "field 'rgMood'", RadioGroup.class);
    target.mLlMood = Utils.findRequiredView(source, R.id.ll_mood, "field 'mLlMood'");
    target.mLlFeel = Utils.findRequiredView(source, R.id.ll_feel, "field 'mLlFeel'");
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
    // btn_submit is stored uncast, both as a field and as a click source.
    target.btnSubmit = view;
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // iv_back and ll_addimg get only a click handler, not a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addimg, "method 'onClicked'");
    llAddimgView = view;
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
    // Throws on a second call instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvShare = null;
    target.mTaskLayout = null;
    target.mTvTaskName = null;
    target.mTvTargetDuration = null;
    target.mTvTargetCount = null;
    target.mTvDuration = null;
    target.mTvCount = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvRealTime = null;
    target.mEdtFeel = null;
    target.mTvFeelLength = null;
    target.mTimesCountLine = null;
    target.mTimesCountRv = null;
    target.mTimesCountRvImg = null;
    target.rgMood = null;
    target.mLlMood = null;
    target.mLlFeel = null;
    target.mLlPhoto = null;
    target.btnSubmit = null;

    // Removing the listeners breaks the reference from each view back to the activity held by the
    // captured target.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddimgView.setOnClickListener(null);
    llAddimgView = null;

    this.target = null;
  }
}
