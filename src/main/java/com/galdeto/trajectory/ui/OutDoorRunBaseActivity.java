/*
 * Hosts the outdoor-run pages and runs two background services: location tracking through
 * LocationServiceManager, and step counting through a StepService that is both bound and started.
 * Once the service connects, its callback keeps stepCount current. stop() shuts down location and
 * tears down the step service. onDestroy repeats the step-service teardown, so it also happens
 * when stop() was never called. Choosing page 0 or 1 also restyles the status bar.
 */
package com.galdeto.trajectory.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galdeto.base.widget.NoScrollViewPager;
import com.galdeto.step.util.UpdateUiCallBack;
import com.galdeto.step.util.service.StepService;
import com.galdeto.trajectory.R;
import com.galdeto.trajectory.service.LocationServiceManager;
import com.galdeto.trajectory.ui.adapter.OutDoorRunAdapter;
import com.galdeto.ui.BaseActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public abstract class OutDoorRunBaseActivity extends BaseActivity {

    protected List<Fragment> fragments;
    protected OutDoorRunAdapter outDoorRunAdapter;
    protected BigDecimal bigDecimal;
    protected DecimalFormat df;

    NoScrollViewPager vp;
    protected boolean isPause = false;
    public int recordType = 2;
    public String recordId;
    public Handler handler;

    /**
     * timePausedStamp is written by the run fragment at the moment the user pauses, in wall-clock
     * milliseconds from System.currentTimeMillis.
     */
    public long timePausedStamp;
    public long timeLast;
    public long timeElapsed;

    protected StepService stepService;
    /**
     * Holds the latest count pushed by the step service callback; it stays at zero until the
     * service connects and reports.
     */
    protected int stepCount;
    private Intent stepServiceIntent;
    /**
     * True only while a binding made by startStepService is active; stop() clears it so onDestroy
     * does not unbind a second time, which the platform rejects with an exception.
     */
    private boolean isBind = false;


    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepService = ((StepService.StepBinder) service).getService();
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    OutDoorRunBaseActivity.this.stepCount = stepCount;
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public void lock() {
        ARouter.getInstance().build("/base/CommonSlideUnlockActivity").navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10) {
            Log.e("", "");
        }
    }

    public void setAdapterPosition(int position) {
        // Out-of-range positions are ignored rather than passed to the pager.
        if (position >= outDoorRunAdapter.getCount())
            return;
        vp.setCurrentItem(position);
        // Page 0 gets light status bar text and page 1 dark text, both over a transparent bar
        // drawn behind the content; any other page keeps whatever styling was last set.
        if (position == 0) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .navigationBarColor(R.color.transparent)
                    .statusBarDarkFont(false).init();
        } else if (position == 1) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .navigationBarColor(R.color.transparent)
                    .statusBarDarkFont(true).init();
        }
    }

    protected void startLocation() {
        LocationServiceManager.startLocationService(this, recordType, recordId);
    }


    public void stop() {
        LocationServiceManager.stopLocationService(this);
        if (isBind) {
            unbindService(conn);
            isBind = false;
        }
        if (stepServiceIntent != null) {
            stopService(stepServiceIntent);
        }
    }

    protected void startStepService() {
        stepServiceIntent = new Intent(this, StepService.class);
        // Binding with BIND_AUTO_CREATE creates the service and delivers the binder to conn; the
        // extra startService call keeps it running after unbinding until stopService is called.
        isBind = bindService(stepServiceIntent, conn, BIND_AUTO_CREATE);
        startService(stepServiceIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBind) {
            unbindService(conn);
        }
        if (stepServiceIntent != null) {
            stopService(stepServiceIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from page 1 returns to page 0; on any other page the press is consumed, because
        // super is never called.
        if (vp.getCurrentItem() == 1) {
            setAdapterPosition(0);
        }
    }
}
