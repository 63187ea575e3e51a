/*
 * Wires MineFragment's profile page. The head icon and user name text are stored on the fragment,
 * and twelve entry views forward debounced clicks to onClicked. None of the twelve entries is
 * stored on the fragment, so the binding holds each in a private field that unbind uses to detach
 * it. Lookups are required, so construction stops with IllegalStateException at the first missing
 * id and leaves the earlier listeners attached. unbind throws if it is run twice.
 */
package com.galdeto.fitnow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Binds MineFragment's head icon and name, and sends every entry click to onClicked, which tells
 * them apart by view id. unbind() reverses every assignment.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind, and its null value is what makes a repeated
   * unbind throw.
   */
  protected T target;

  /**
   * Held only for unbind, because this entry is not assigned to the fragment.
   */
  private View btnBodyDataView;

  private View ivMsgView;

  private View llMsgcenterView;

  private View btnSettingView;

  private View llSettingcenterView;

  private View btnCampHistoryView;

  private View btnRunHistoryView;

  private View btnSportSettingView;

  private View btnTimesCountHistoryView;

  private View llWalletView;

  private View llApplyView;

  private View llApplyrecordView;

  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only these two views become fragment fields, and the entries below are reached solely
    // through their listeners.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvUserNamel = Utils.findRequiredViewAsType(source, R.id.tv_user_namel, "field 'mTvUserNamel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_body_data, "method 'onClicked'");
    btnBodyDataView = view;
    // A click that arrives before the main thread has handled the previous debounced click is
    // ignored, across all debounced listeners, so a double tap cannot open an entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The message icon and the message center row are separate click sources. onClicked gets the
    // tapped view, so it can handle them alike or apart.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClicked'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msgcenter, "method 'onClicked'");
    llMsgcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The setting button and the setting center are likewise two separate click sources with their
    // own listeners.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settingcenter, "method 'onClicked'");
    llSettingcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camp_history, "method 'onClicked'");
    btnCampHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_run_history, "method 'onClicked'");
    btnRunHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sport_setting, "method 'onClicked'");
    btnSportSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Every listener captures the same target parameter, so until unbind detaches them each view
    // keeps the fragment reachable.
    view = Utils.findRequiredView(source, R.id.btn_times_count_history, "method 'onClicked'");
    btnTimesCountHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClicked'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClicked'");
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_applyrecord, "method 'onClicked'");
    llApplyrecordView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first, then each listener is detached and its private reference
    // dropped.
    target.mIvHeadIcon = null;
    target.mTvUserNamel = null;

    btnBodyDataView.setOnClickListener(null);
    btnBodyDataView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    llMsgcenterView.setOnClickListener(null);
    llMsgcenterView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    llSettingcenterView.setOnClickListener(null);
    llSettingcenterView = null;
    btnCampHistoryView.setOnClickListener(null);
    btnCampHistoryView = null;
    btnRunHistoryView.setOnClickListener(null);
    btnRunHistoryView = null;
    btnSportSettingView.setOnClickListener(null);
    btnSportSettingView = null;
    btnTimesCountHistoryView.setOnClickListener(null);
    btnTimesCountHistoryView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    // Adding an entry means adding a field, a lookup with its listener in the constructor, and a
    // detach pair here.
    llApplyrecordView.setOnClickListener(null);
    llApplyrecordView = null;

    // Cleared last so the null check at the top rejects any later call.
    this.target = null;
  }
}
