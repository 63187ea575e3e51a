/*
 * Looks up the outdoor-run fragment's views in the inflated layout and stores them into its
 * fields. It also attaches debounced listeners that pass the clicked view to the fragment. The
 * constructor must run once the layout exists, because each required lookup throws when an id is
 * missing or holds another view class. unbind() is then called once, when the views are released.
 */
package com.galdeto.fitnow.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galdeto.fitnow.R;

/**
 * Binds the outdoor-run preview's map, compass and signal bar, and sends compass, target and start
 * clicks to onClicked. unbind() reverses every assignment.
 */
public class OutDoorRunFragment_ViewBinding<T extends OutDoorRunFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can take the listener off after the fragment's btnCompass field has already
   * been set to null.
   */
  private View btnCompassView;

  /**
   * The fragment has no field for this view, so this is the only reference the binding keeps for
   * removing its listener later.
   */
  private View tvSettargetView;

  private View ivStartView;

  public OutDoorRunFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // One lookup serves both the cast into btnCompass and the listener, so the view is found only
    // once.
    view = Utils.findRequiredView(source, R.id.btn_compass, "field 'btnCompass' and method 'onClicked'");
    target.btnCompass = Utils.castView(view, R.id.btn_compass, "field 'btnCompass'", ImageView.class);
    btnCompassView = view;
    // All three listeners call the same onClicked with the clicked view, so that method has to
    // tell compass, target and start apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.signalRv = Utils.findRequiredViewAsType(source, R.id.signal_rv, "field 'signalRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_settarget, "method 'onClicked'");
    tvSettargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "method 'onClicked'");
    ivStartView = view;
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
    // target is null only after an earlier unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.btnCompass = null;
    target.signalRv = null;

    // Listeners are removed as well as the fields cleared, so the views no longer hold anonymous
    // listeners that captured the fragment.
    btnCompassView.setOnClickListener(null);
    btnCompassView = null;
    tvSettargetView.setOnClickListener(null);
    tvSettargetView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;

    this.target = null;
  }
}
