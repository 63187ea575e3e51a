package com.galdeto.step.util.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.StepData;
import com.galdeto.step.util.UpdateUiCallBack;

import io.realm.Realm;

/**
 * Counts steps from the device's step sensors while it runs: the step counter when there is one,
 * otherwise the step detector. Steps taken while paused are not counted. The bound screen gets
 * the count through its UpdateUiCallBack; when the service ends, the session is stored as a
 * StepData.
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * Metres per step, as the run screens count it.
     */
    private static final float STEP_SIZE = 0.70f;

    private final StepBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private UpdateUiCallBack mCallBack;
    private int mStepCount;
    private boolean isPause;
    /**
     * The step counter's last reading (steps since boot); -1 until the first one arrives.
     */
    private float mLastCounterValue = -1;
    private long mStartTime;
    private long mCountingSince;
    private long mCountedMillis;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mStartTime = System.currentTimeMillis();
        mCountingSince = mStartTime;
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerCallback(UpdateUiCallBack callBack) {
        mCallBack = callBack;
    }

    public void setPause(boolean pause) {
        long now = System.currentTimeMillis();
        if (pause && !isPause) {
            mCountedMillis += now - mCountingSince;
        } else if (!pause && isPause) {
            mCountingSince = now;
        }
        isPause = pause;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int steps = 0;
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The counter reports the steps since boot; a run counts the rise between readings.
            if (mLastCounterValue >= 0) {
                steps = (int) (event.values[0] - mLastCounterValue);
            }
            mLastCounterValue = event.values[0];
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            steps = (int) event.values[0];
        }
        if (isPause || steps <= 0) {
            return;
        }
        mStepCount += steps;
        if (mCallBack != null) {
            mCallBack.updateUi(mStepCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        if (!isPause) {
            mCountedMillis += System.currentTimeMillis() - mCountingSince;
        }
        saveStepData();
        super.onDestroy();
    }

    private void saveStepData() {
        final StepData stepData = new StepData();
        stepData.setToday(String.valueOf(mStartTime));
        stepData.setTime(String.valueOf(mCountedMillis));
        stepData.setStep(String.valueOf(mStepCount));
        stepData.setDistance(String.valueOf(mStepCount * STEP_SIZE));
        RealmDbHelper.createRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(stepData);
            }
        });
    }
}
