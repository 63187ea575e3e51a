/*
 * Wires the fragment's view fields to views found by id in the inflated layout, and sends clicks
 * on the back, compass and location views to onClicked through debouncing listeners. unbind clears
 * the same fields and listeners and can run once; a second call throws.
 */
package com.galdeto.trajectory.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galdeto.trajectory.R;

public class OutDoorRunMapFragment_ViewBinding<T extends OutDoorRunMapFragment> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View viewMapBack;

  private View viewCompass;

  private View viewLocation;

  @UiThread
  public OutDoorRunMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.signalRv = Utils.findRequiredViewAsType(source, R.id.signal_rv, "field 'signalRv'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_back, "field 'mIvBack' and method 'onClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_map_back, "field 'mIvBack'", ImageView.class);
    viewMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_average_pace, "field 'mTvAveragePace'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    target.mTvGpsMsg = Utils.findRequiredViewAsType(source, R.id.gps_msg, "field 'mTvGpsMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compass, "field 'btnCompass' and method 'onClicked'");
    target.btnCompass = Utils.castView(view, R.id.btn_compass, "field 'btnCompass'", ImageView.class);
    viewCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The location view has no field on the fragment, so it is held only here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.signalRv = null;
    target.mapView = null;
    target.mIvBack = null;
    target.mTvCalories = null;
    target.mTvAveragePace = null;
    target.mTvDistance = null;
    target.mTvLog = null;
    target.mTvGpsMsg = null;
    target.btnCompass = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewMapBack.setOnClickListener(null);
    viewMapBack = null;
    viewCompass.setOnClickListener(null);
    viewCompass = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;

    this.target = null;
  }
}
