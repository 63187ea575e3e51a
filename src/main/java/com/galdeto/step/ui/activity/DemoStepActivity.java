/*
 * A test screen that counts steps with StepService and times the run. On creation it lists the
 * saved StepData records from Realm. Start binds and starts the service, registers a callback that
 * shows the step count and the distance (steps times STEP_SIZE metres), and starts a millisecond
 * chronometer. Stop saves the elapsed time in a static field, unbinds, stops the service and halts
 * the timer. isBind records whether conn is bound, so stop and onDestroy never unbind twice.
 */
package com.galdeto.step.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.StepData;
import com.galdeto.base.widget.MilliSecondChronometer;
import com.galdeto.step.R;
import com.galdeto.step.util.UpdateUiCallBack;
import com.galdeto.step.util.service.StepService;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class DemoStepActivity extends AppCompatActivity {

    /**
     * Set by the stop button to the chronometer's elapsed time. It is static, so it outlives this
     * activity instance.
     */
    public static long timtElapsed;
    /**
     * Metres per step, used to turn a step count into a distance: 1000 steps show as 700.0 米.
     */
    public static float STEP_SIZE = 0.7f;
    /**
     * Set by ButterKnife in onCreate through DemoStepActivity_ViewBinding, so it is null before
     * that call.
     */
    TextView tvRecord;
    MilliSecondChronometer chronometer;
    private TextView tvDistance;
    /**
     * Formats elapsed time as a clock reading. With the GMT+0 zone set in onCreate, 83450 ms
     * prints as 00:01:23:450.
     */
    private SimpleDateFormat spf = new SimpleDateFormat("HH:mm:ss:SS");
    private Intent stepServiceIntent;
    /**
     * True only while conn is bound to the service.
     */
    private boolean isBind = false;
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast ties this connection to StepService's own binder type.
            StepService.StepBinder binder = (StepService.StepBinder) service;
            binder.getService().registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    TextView step = findViewById(R.id.tv_step);
                    step.setText(String.valueOf(stepCount));
                    // The float product is shown with a 米 (metres) suffix.
                    tvDistance.setText(stepCount * STEP_SIZE + " 米");
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demostep);
        ButterKnife.bind(this);
        tvDistance = findViewById(R.id.tv_distance);
        // Without GMT+0 the device's zone offset would be added to every duration.
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // Reads every StepData row from a newly created Realm.
        List<StepData> all = RealmDbHelper.createRealm().where(StepData.class).findAll();
        SimpleDateFormat spfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses GMT+0 like spf, so a stored duration reads as hours, minutes and seconds. spfDate
        // keeps the device zone because today holds a real point in time.
        SimpleDateFormat spfTime = new SimpleDateFormat("HH时mm分ss秒");
        spfTime.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        for (StepData stepData : all) {
            // A record missing a field is skipped; the records after it are still listed.
            if (TextUtils.isEmpty(stepData.getStep()) || TextUtils.isEmpty(stepData.getToday()) || TextUtils.isEmpty(stepData.getTime())) {
                continue;
            }
            // today and time are strings of milliseconds parsed with Long.valueOf. Each record
            // becomes one line ending in CRLF.
            tvRecord.append(String.format("日期:%s；时长:%s；步数:%s；距离:%s %s", spfDate.format(Long.valueOf(stepData.getToday())), spfTime.format(Long.valueOf(stepData.getTime())), stepData.getStep(), stepData.getDistance(), "\r\n"));
        }
        // On each tick the chronometer's text is replaced with spf's formatting of the elapsed
        // time.
        chronometer.setOnChronometerTickListener(new MilliSecondChronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(MilliSecondChronometer chronometer) {
                long timeElapsed = chronometer.getTimeElapsed();
                String time = spf.format(timeElapsed);
                chronometer.setText(time);
            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupService();
                // Resetting the base to now makes each start count from zero.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            }
        });
        findViewById(R.id.btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the chronometer stops, so the stored value covers the whole run.
                timtElapsed = chronometer.getTimeElapsed();
                if (isBind) {
                    unbindService(conn);
                    isBind = false;
                }
                // the service intent only exists once start has been pressed
                if (stepServiceIntent != null) {
                    stopService(stepServiceIntent);
                }
                chronometer.stop();
            }
        });
    }

    private void setupService() {
        stepServiceIntent = new Intent(this, StepService.class);
        // bindService returns whether the bind succeeded. startService also keeps the service
        // running independently, which is why stop both unbinds and stops it.
        isBind = bindService(stepServiceIntent, conn, BIND_AUTO_CREATE);
        startService(stepServiceIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if still bound, since the stop button may already have unbound and cleared
        // isBind.
        if (isBind)
            unbindService(conn);
    }
}
