/*
 * Connects HomeFragment's annotated fields and click method to the views in its layout. The
 * constructor looks up every required view by id, casts it to the field's type, and writes it into
 * the target. Three clickable views also get listeners that forward to onClicked. unbind reverses
 * this by clearing the fields and listeners and dropping the target. A second call to unbind
 * throws.
 */
package com.galdeto.fitnow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The click views are kept so unbind can remove their listeners, which hold a reference to the
   * target.
   */
  private View btnStatusView;

  private View tvMoreView;

  private View ivNoclassView;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type. The quoted text names
    // the field or method in that failure.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvClassInfo = Utils.findRequiredViewAsType(source, R.id.tv_classinfo, "field 'mTvClassInfo'", TextView.class);
    target.mTvStudentNo = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'mTvStudentNo'", TextView.class);
    target.mIvClassPic = Utils.findRequiredViewAsType(source, R.id.iv_classpic, "field 'mIvClassPic'", ImageView.class);
    target.termProgressBar = Utils.findRequiredViewAsType(source, R.id.term_progress_bar, "field 'termProgressBar'", ProgressBar.class);
    target.mTvTermProgress = Utils.findRequiredViewAsType(source, R.id.tv_term_progress, "field 'mTvTermProgress'", TextView.class);
    target.mLlClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // btn_status is both a bound field and a click source, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'mBtnStatus' and method 'onClicked'");
    target.mBtnStatus = Utils.castView(view, R.id.btn_status, "field 'mBtnStatus'", AppCompatButton.class);
    btnStatusView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    // tv_more and iv_noclass have no fields; they are bound only so their clicks reach onClicked.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_noclass, "method 'onClicked'");
    ivNoclassView = view;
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
    // Guards against a second unbind, since the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mTvClassInfo = null;
    target.mTvStudentNo = null;
    target.mIvClassPic = null;
    target.termProgressBar = null;
    target.mTvTermProgress = null;
    target.mLlClass = null;
    target.mRv = null;
    target.mBtnStatus = null;
    target.mSrl = null;

    // Removing the listeners breaks the view-to-fragment references that the click forwarders
    // create.
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivNoclassView.setOnClickListener(null);
    ivNoclassView = null;

    this.target = null;
  }
}
