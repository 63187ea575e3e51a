package com.galdeto.fitnow;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;
import android.location.Location;
import android.location.LocationManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import org.robolectric.shadows.ShadowAlertDialog;
import com.galdeto.fitnow.ui.fragment.OutDoorRunFragment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.fragment.InDoorRunFragment;
import com.galdeto.fitnow.ui.fragment.SportFragment;
import com.galdeto.step.util.service.StepService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RunJobsTest extends AppTestCase {

    static void dump(String tag, View v) {
        System.out.println("== " + tag + " " + texts(v));
    }

    static Location fix(double lat, double lon, int sec) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(1);
        l.setTime(1_700_000_000_000L + sec * 1000L);
        l.setElapsedRealtimeNanos(sec * 1_000_000_000L);
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("satellites", 12);
        l.setExtras(b);
        return l;
    }

    @Test
    public void explore() {
        signIn(PHONE, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        StepService service = Robolectric.setupService(StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));

        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_util).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SportFragment sport = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SportFragment) sport = (SportFragment) f;
        View outdoor = null;
        for (Fragment f : sport.getChildFragmentManager().getFragments()) if (f instanceof OutDoorRunFragment) outdoor = f.getView();
        dump("outdoor", outdoor);
        shadowOf(lm).simulateLocation(fix(30.0, 120.0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("signal " + ((RecyclerView) outdoor.findViewById(R.id.signal_rv)).getAdapter());
        outdoor.findViewById(R.id.iv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("dialog " + shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity prepare = follow(main);
        Activity run = follow(main);
        System.out.println("run " + run + " extras " + run.getIntent().getExtras());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent lock = shadowOf(app).getNextStartedActivity();
        System.out.println("lock " + lock);
        for (int i = 0; i < 8; i++) {
            shadowOf(lm).simulateLocation(fix(30.0 + i * 0.0001, 120.0, 10 + i * 3));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        shadowOf(lm).simulateLocation(fix(30.1, 120.0, 40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(lm).simulateLocation(fix(30.0008, 120.0, 43));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        dump("run", run.getWindow().getDecorView());
        run.findViewById(R.id.iv_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dump("map", run.getWindow().getDecorView());
        run.findViewById(R.id.iv_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("spoken " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
        View finish = run.findViewById(R.id.iv_finish);
        System.out.println("finish clickable " + finish.isClickable());
        long t = SystemClock.uptimeMillis();
        finish.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity done = follow(run);
        settle();
        dump("finish", done.getWindow().getDecorView());
        done.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + done.isFinishing());
        System.out.println(post("/api/x/running/get/sport/info/list", ""));
        System.out.println(post("/api/x/running/get/out/door/info/detail/R1001", ""));
    }
}
