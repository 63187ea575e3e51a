package com.galdeto.fitnow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.SPUtils;
import com.galdeto.backend.Server;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the app's tests: a fresh backend stand-in per test, the app pointed at it through the
 * {@code fitnow.api} setting, and helpers to wait for answers and to follow started screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Seeded accounts of the backend stand-in (stubs/backend/.../seed.json). */
    protected static final String PHONE = "13800138000", PASSWORD = "123456";
    protected Server backend;

    @Before
    public void startBackend() {
        backend = Server.start(0);
        System.setProperty("fitnow.api", baseUrl());
        // Requests made on the io scheduler run at once, so their answers are queued on the main
        // looper by the time the call returns: idling delivers them, whatever the machine's speed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopBackend() {
        // ButterKnife's click debouncing re-enables clicks through a posted message: drain it.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        System.clearProperty("fitnow.api");
        RxJavaPlugins.reset();
    }

    protected String baseUrl() {
        return "http://127.0.0.1:" + backend.port();
    }

    /** Runs the main looper until the condition holds; network answers arrive from io threads. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers already on their way arrive, and runs them (about half a second). */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the backend's login endpoint and saves the token as LoginActivity does. */
    protected void signIn(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", phone);
        body.addProperty("password", password);
        body.addProperty("userType", "password");
        JsonObject data = post("/api/sport-tools/tools/user/user/login", body.toString()).getAsJsonObject("data");
        SPUtils.getInstance().put("USER_TOKEN", data.get("token_type").getAsString() + " " + data.get("access_token").getAsString());
    }

    protected JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(baseUrl() + path)
                .header("blade-auth", SPUtils.getInstance().getString("USER_TOKEN"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    protected byte[] get(String path) {
        Request request = new Request.Builder().url(baseUrl() + path).header("blade-auth", SPUtils.getInstance().getString("USER_TOKEN")).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the postcard routes to, as the app's navigation does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Postcard card) {
        card.navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes a photo with the camera screen the activity started for a result, and hands it back. */
    public static String shoot(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.galdeto.ui.CommonCameraActivity.class, started.intent).setup().get();
        camera.findViewById(R.id.iv_take_photo).performClick();
        shadowOf(from).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        return shadowOf(camera).getResultIntent().getStringExtra("filePath");
    }

    /** The step counter reports its total count since boot. */
    public static void steps(float counter) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{counter}).setTimestamp(1).build());
        idle(300);
    }

    /** Holds a long-press button down until it fires. */
    public static void holdDown(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(2000);
    }

    /** Android runs the bound step service: bindService hands out the binder of a created service. */
    public static void bindStepService() {
        com.galdeto.step.util.service.StepService service = Robolectric.setupService(com.galdeto.step.util.service.StepService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), service.getClass()), service.onBind(null));
    }

    /** Starts the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the activity shows. */
    public static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
