/*
 * Attaches a click listener to each of nine demo buttons in DemoRouterActivity and sends them all
 * to the single onClicked, which receives the clicked view and must branch on its id. None of the
 * buttons is stored on the activity, and the binding keeps each in its own private field only so
 * unbind can remove the listener. Construction throws IllegalStateException at the first id the
 * source view lacks, and the buttons before it are by then already wired. unbind must not be
 * called twice, because the cleared target makes the second call throw.
 */
package com.galdeto.fitnow.ui.demo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.fitnow.R;

/**
 * Sends the clicks of DemoRouterActivity's demo buttons to onClicked. unbind() detaches the listeners.
 */
public class DemoRouterActivity_ViewBinding<T extends DemoRouterActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per button, and since no view is kept on the activity these are the only
   * references unbind can use.
   */
  private View btnTrajectoryView;

  private View btnStepView;

  private View btnUploadpicView;

  private View btnTimerView;

  private View btnWeixinloginView;

  private View btnSpeekView;

  private View btnRippleView;

  private View btnCameraView;

  private View btnShareView;

  public DemoRouterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when this id is missing.
    view = Utils.findRequiredView(source, R.id.btn_trajectory, "method 'onClicked'");
    btnTrajectoryView = view;
    // Each button gets its own listener instance, and they all capture the same target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step, "method 'onClicked'");
    btnStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uploadpic, "method 'onClicked'");
    btnUploadpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timer, "method 'onClicked'");
    btnTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The lookup order matches the order in unbind. A new button needs a field, a lookup here and
    // a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.btn_weixinlogin, "method 'onClicked'");
    btnWeixinloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speek, "method 'onClicked'");
    btnSpeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ripple, "method 'onClicked'");
    btnRippleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClicked'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClicked'");
    btnShareView = view;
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

    // Nothing on the activity is nulled here, because no activity field was assigned, so only
    // listeners and local references are cleared.
    btnTrajectoryView.setOnClickListener(null);
    btnTrajectoryView = null;
    btnStepView.setOnClickListener(null);
    btnStepView = null;
    btnUploadpicView.setOnClickListener(null);
    btnUploadpicView = null;
    btnTimerView.setOnClickListener(null);
    btnTimerView = null;
    btnWeixinloginView.setOnClickListener(null);
    btnWeixinloginView = null;
    btnSpeekView.setOnClickListener(null);
    btnSpeekView = null;
    btnRippleView.setOnClickListener(null);
    btnRippleView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;

    this.target = null;
  }
}
