/*
 * Shows a map and forwards each lifecycle step of the screen to the MapView.
 */
package com.galdeto.trajectory.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.MapView;
import com.galdeto.trajectory.R;
import com.galdeto.ui.BaseActivity;

/**
 * Demo: a map view with its lifecycle.
 */
@Route(path = "/trajectory/DemoMapActivity")
public class DemoMapActivity extends BaseActivity {
    private MapView mMapView;

    @Override
    protected int initLayout() {
        return R.layout.activity_demo_map;
    }

    @Override
    protected void initWithSavedInstanceState(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapview);
        // BaseActivity runs this hook before init. MapView needs onCreate with the saved state
        // before its other lifecycle calls.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("地图");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the bundle that reaches onCreate above when the screen is
        // rebuilt.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class tears the screen down.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
