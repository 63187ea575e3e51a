/*
 * Butter Knife binding for SportTaskDetailActivity. The constructor finds eight views by id,
 * stores them as typed fields, and casts the start button into btnStart. It then puts debouncing
 * click listeners on the start, back and video buttons. All three forward to target.onClicked,
 * which tells them apart by view id. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdeto.fitnow.R;

public class SportTaskDetailActivity_ViewBinding<T extends SportTaskDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three click-bound views are kept here so unbind can detach their listeners.
   */
  private View btnStartVideoView;

  private View btnStartView;

  private View ivBackView;

  public SportTaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvSportDuration = Utils.findRequiredViewAsType(source, R.id.tv_sport_duration, "field 'mTvSportDuration'", TextView.class);
    target.mTvSportCount = Utils.findRequiredViewAsType(source, R.id.tv_sport_count, "field 'mTvSportCount'", TextView.class);
    target.mTvActionPoint = Utils.findRequiredViewAsType(source, R.id.tv_action_point, "field 'mTvActionPoint'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // btn_start is both a field and a click target. It is looked up once, cast to TextView for
    // btnStart, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    btnStartView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables, so one press
    // starts one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The back button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The video button is bound the same way, and onClicked matches it by btn_start_video.
    view = Utils.findRequiredView(source, R.id.btn_start_video, "method 'onClicked'");
    btnStartVideoView = view;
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
    // The target is cleared first, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvVideo = null;
    target.mTvTaskType = null;
    target.mTvTaskName = null;
    target.mTvSportDuration = null;
    target.mTvSportCount = null;
    target.mTvActionPoint = null;
    target.videoPlayer = null;
    target.btnStart = null;

    // The anonymous listeners capture the target, so they are removed before the view references
    // are dropped.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnStartVideoView.setOnClickListener(null);
    btnStartVideoView = null;
  }
}
