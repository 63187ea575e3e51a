/*
 * Binds the views of a class detail screen to fields of the given activity and routes nine
 * clickable views to that activity's single onClicked method. The constructor looks up each id
 * under the source view and assigns a typed reference to a target field. For every view that gets
 * a listener, it also keeps its own reference. Call unbind once after construction: it clears the
 * target's fields, detaches every listener through the kept references, then drops the target so a
 * second call throws.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.widget.ScrollListenScrollView;
import com.galdeto.fitnow.R;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null at the end of unbind, and that null is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove the click listeners; for iv_back, ll_jnyz,
   * ll_score, ll_yanshi and ll_qingjia they are the only reference kept, since the activity has no
   * field for them.
   */
  private View btnStartTrainingView;

  private View tvJoinClassAutoView;

  private View btnExitView;

  private View llCompareView;

  private View ivBackView;

  private View llJnyzView;

  private View llScoreView;

  private View llYanshiView;

  private View llQingjiaView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so a
   * layout without any of these ids fails here instead of later with a null field; the quoted
   * string only labels that error.
   */
  public ClassDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleBar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollListenScrollView.class);
    // A view that is both a field and a click source is found once untyped and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.btn_start_training, "field 'mBtnTraining' and method 'onClicked'");
    target.mBtnTraining = Utils.castView(view, R.id.btn_start_training, "field 'mBtnTraining'", AppCompatButton.class);
    btnStartTrainingView = view;
    // Every listener captures target and forwards the clicked view to onClicked, which must tell
    // the views apart by id; the debouncing base class drops a repeat click that arrives before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mRvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'mRvCalendar'", RecyclerView.class);
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_class_auto, "field 'mTvJoinClassAuto' and method 'onClicked'");
    target.mTvJoinClassAuto = Utils.castView(view, R.id.tv_join_class_auto, "field 'mTvJoinClassAuto'", TextView.class);
    tvJoinClassAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'mTvClassName'", TextView.class);
    target.mTvStudentNo = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'mTvStudentNo'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvRealNum = Utils.findRequiredViewAsType(source, R.id.tv_realnum, "field 'mTvRealNum'", TextView.class);
    target.mIvClassPic = Utils.findRequiredViewAsType(source, R.id.iv_classpic, "field 'mIvClassPic'", ImageView.class);
    target.mTvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leadername, "field 'mTvLeaderName'", TextView.class);
    target.mIvLeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_leadericon, "field 'mIvLeaderIcon'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvClassLeader = Utils.findRequiredViewAsType(source, R.id.tv_leadername1, "field 'mTvClassLeader'", TextView.class);
    target.mIvClassTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_leadericon1, "field 'mIvClassTeacherIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_compare, "field 'mLlCompare' and method 'onClicked'");
    target.mLlCompare = Utils.castView(view, R.id.ll_compare, "field 'mLlCompare'", LinearLayout.class);
    llCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // From here on the views carry only a click handler, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jnyz, "method 'onClicked'");
    llJnyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClicked'");
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yanshi, "method 'onClicked'");
    llYanshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qingjia, "method 'onClicked'");
    llQingjiaView = view;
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
    // Guards against a second unbind, which would otherwise hit the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the view tree be collected while the activity object
    // lives on; after this point the activity must not read these fields.
    target.mTvTitle = null;
    target.mLlEmpty = null;
    target.viewpager = null;
    target.mRlTitleBar = null;
    target.scrollView = null;
    target.mBtnTraining = null;
    target.mRvCalendar = null;
    target.mRvTask = null;
    target.mTvJoinClassAuto = null;
    target.btnExit = null;
    target.mTvClassName = null;
    target.mTvStudentNo = null;
    target.mTvStatus = null;
    target.mTvRealNum = null;
    target.mIvClassPic = null;
    target.mTvLeaderName = null;
    target.mIvLeaderIcon = null;
    target.mTvScore = null;
    target.mTvClassLeader = null;
    target.mIvClassTeacherIcon = null;
    target.mLlCompare = null;

    // The anonymous listeners hold the activity through the captured target, so removing them cuts
    // the link from each view back to the activity.
    btnStartTrainingView.setOnClickListener(null);
    btnStartTrainingView = null;
    tvJoinClassAutoView.setOnClickListener(null);
    tvJoinClassAutoView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    llCompareView.setOnClickListener(null);
    llCompareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llJnyzView.setOnClickListener(null);
    llJnyzView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    llYanshiView.setOnClickListener(null);
    llYanshiView = null;
    llQingjiaView.setOnClickListener(null);
    llQingjiaView = null;

    this.target = null;
  }
}
