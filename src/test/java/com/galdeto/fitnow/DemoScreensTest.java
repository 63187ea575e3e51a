package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.widget.CircleProgress;
import com.galdeto.fitnow.ui.demo.DemoRouterActivity;
import com.galdeto.fitnow.ui.demo.DemoWidgetActivity;
import com.galdeto.trajectory.ui.DemoMapActivity;
import com.galdeto.ui.CommonCameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The demo hub and the demo screens it opens. */
public class DemoScreensTest extends AppTestCase {

    /** Clicks the hub's button and starts the screen it opens. */
    private static Activity open(Activity hub, int button) {
        hub.findViewById(button).performClick();
        idle();
        return follow(hub);
    }

    @Test
    public void hubOpensEachDemoAndEachDoesItsWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The step demo lists the stored step records: the store is opened as the app's start does.
        RealmDbHelper.init("Meet_Base", 1, app);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        bindStepService();
        // The upload demo sends the picture Downloads/1.jpg.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(PathUtils.getExternalDownloadsPath(), "1.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<DemoRouterActivity> controller = Robolectric.buildActivity(DemoRouterActivity.class).setup();
        Activity hub = controller.get();

        assertTrue(open(hub, R.id.btn_trajectory) instanceof DemoMapActivity);

        Activity step = open(hub, R.id.btn_step);
        step.findViewById(R.id.btn_start).performClick();
        idle();
        for (float total : new float[]{100, 110}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        }
        assertEquals("10", text(step, R.id.tv_step));
        assertEquals("7.0 米", text(step, R.id.tv_distance));
        step.findViewById(R.id.btn_stop).performClick();

        open(hub, R.id.btn_uploadpic).findViewById(R.id.btn_upload).performClick();
        OkHttpClient http = new OkHttpClient();
        for (int i = 1; i <= 6; i++) {
            Request request = new Request.Builder().url(baseUrl() + "/qiniu/" + i + ".png").build();
            idleUntil(() -> {
                try (okhttp3.Response response = http.newCall(request).execute()) {
                    return response.code() == 200;
                }
            });
        }

        Activity timing = open(hub, R.id.btn_timer);
        timing.findViewById(R.id.btn_dao_start).performClick();
        idle(2000);
        timing.findViewById(R.id.btn_count).performClick();
        assertTrue(text(timing, R.id.tv_text).startsWith("00:04:58"));
        assertTrue(text(timing, R.id.tv_record).startsWith("00:04:58"));

        Activity camera = open(hub, R.id.btn_camera);
        camera.findViewById(R.id.btn_take_photo).performClick();
        idle();
        Intent shot = shadowOf(camera).getNextStartedActivity();
        assertEquals(CommonCameraActivity.class.getName(), shot.getComponent().getClassName());
        shadowOf(camera).receiveResult(shot, 10000, new Intent().putExtra("filePath", "/sdcard/DCIM/shot.jpg"));
        assertEquals("/sdcard/DCIM/shot.jpg", text(camera, R.id.tv_path));

        Activity ripple = open(hub, R.id.btn_ripple);
        ripple.findViewById(R.id.btn_start).performClick();
        assertEquals(View.VISIBLE, ripple.findViewById(R.id.ll_bg).getVisibility());
        idle(500);
        ripple.findViewById(R.id.btn_reverse).performClick();
        idle(500);
        assertEquals(View.INVISIBLE, ripple.findViewById(R.id.ll_bg).getVisibility());

        hub.findViewById(R.id.btn_speek).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("欢迎使用百度语音合成，以下是测试语句：您已经跑步五公里", tts.getLastSpokenText());
        controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());

        // The widget demo has no way in; it shows its progress ring.
        Activity widget = Robolectric.buildActivity(DemoWidgetActivity.class).setup().get();
        assertTrue(widget.findViewById(R.id.view) instanceof CircleProgress);
    }
}
