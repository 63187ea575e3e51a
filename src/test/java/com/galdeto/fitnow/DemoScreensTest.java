/*
 * Drives the demo hub and each screen it opens under Robolectric, and checks that a sliding
 * horizontal list comes to rest. The first test prepares everything the demos read before the hub
 * is built: the step store, a fake step-counter sensor, the step service and a JPEG in Downloads.
 * It then clicks through the hub one button at a time, so later steps run while earlier demo
 * screens are still alive. The second test builds a bare list in a plain activity and swipes it,
 * first while empty and then past the end of ten items.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.StepData;
import com.galdeto.base.widget.CircleProgress;
import com.galdeto.base.widget.SlideHorizontalRecyclerView;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The demo hub and the demo screens it opens. */
public class DemoScreensTest extends AppTestCase {

    /** Clicks the hub's button and starts the screen it opens. */
    private static Activity open(Activity hub, int button) {
        // The click only asks for the next screen; idle lets the queued start happen before follow
        // picks up the started activity.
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
        // Only a sensor that is registered with the shadow manager can be found by the step demo
        // and later receives the events sent below.
        sensors.addSensor(counter);
        bindStepService();
        // The upload demo sends the picture Downloads/1.jpg.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(PathUtils.getExternalDownloadsPath(), "1.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Any valid JPEG will do, because only the file's existence and format matter to the
            // upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<DemoRouterActivity> controller = Robolectric.buildActivity(DemoRouterActivity.class).setup();
        Activity hub = controller.get();

        assertTrue(open(hub, R.id.btn_trajectory) instanceof DemoMapActivity);

        // A record missing its count is skipped; a 1 h 2 min 3 s session shows so in any time zone.
        StepData broken = new StepData(), kept = new StepData();
        broken.setToday("1");
        kept.setToday("1700000000000");
        kept.setTime("3723000");
        kept.setStep("10");
        // Both records are written in one transaction, so the step screen sees them together when
        // it first loads.
        RealmDbHelper.createRealm().executeTransaction(realm -> {
            realm.insertOrUpdate(broken);
            realm.insertOrUpdate(kept);
        });
        // The zone is switched only around opening the screen. The 3723000 ms session is 3600000 +
        // 120000 + 3000, so it should read 01:02:03 whatever the zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Activity step = open(hub, R.id.btn_step);
        // The default is restored at once so that later screens and tests are not affected by the
        // switched zone.
        TimeZone.setDefault(zone);
        assertTrue(text(step, R.id.tv_recoord), text(step, R.id.tv_recoord).contains("时长:01时02分03秒"));
        step.findViewById(R.id.btn_start).performClick();
        idle();
        // Two cumulative counter readings, 100 then 110, give a step count of their difference,
        // 10, for which the screen is expected to show 7.0 metres.
        for (float total : new float[]{100, 110}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        }
        assertEquals("10", text(step, R.id.tv_step));
        assertEquals("7.0 米", text(step, R.id.tv_distance));
        step.findViewById(R.id.btn_stop).performClick();

        open(hub, R.id.btn_uploadpic).findViewById(R.id.btn_upload).performClick();
        OkHttpClient http = new OkHttpClient();
        // Waits for each of the six uploaded names on the local test server in turn, polling until
        // a GET returns 200, because the upload runs in the background.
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
        // Two seconds of idle time after the countdown starts should leave both the live time and
        // the recorded lap at 00:04:58.
        assertTrue(text(timing, R.id.tv_text).startsWith("00:04:58"));
        assertTrue(text(timing, R.id.tv_record).startsWith("00:04:58"));

        Activity camera = open(hub, R.id.btn_camera);
        camera.findViewById(R.id.btn_take_photo).performClick();
        idle();
        Intent shot = shadowOf(camera).getNextStartedActivity();
        assertEquals(CommonCameraActivity.class.getName(), shot.getComponent().getClassName());
        // The fake result carries a filePath extra, and the camera screen is expected to show that
        // path as it is.
        shadowOf(camera).receiveResult(shot, 10000, new Intent().putExtra("filePath", "/sdcard/DCIM/shot.jpg"));
        assertEquals("/sdcard/DCIM/shot.jpg", text(camera, R.id.tv_path));

        Activity ripple = open(hub, R.id.btn_ripple);
        ripple.findViewById(R.id.btn_start).performClick();
        assertEquals(View.VISIBLE, ripple.findViewById(R.id.ll_bg).getVisibility());
        // Each animation is given 500 ms to run, so the background is shown after start and hidden
        // again after reverse.
        idle(500);
        ripple.findViewById(R.id.btn_reverse).performClick();
        idle(500);
        assertEquals(View.INVISIBLE, ripple.findViewById(R.id.ll_bg).getVisibility());

        hub.findViewById(R.id.btn_speek).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("欢迎使用百度语音合成，以下是测试语句：您已经跑步五公里", tts.getLastSpokenText());
        // Destroying the hub should shut down its text-to-speech engine; the check below relies on
        // that.
        controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());

        // The widget demo has no way in; it shows its progress ring.
        Activity widget = Robolectric.buildActivity(DemoWidgetActivity.class).setup().get();
        assertTrue(widget.findViewById(R.id.view) instanceof CircleProgress);
    }

    /**
     * Sends a one-step drag along y = 10, from fromX to toX, with down, move and up events all
     * stamped at the same instant.
     */
    private static void swipe(View v, int fromX, int toX) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void aSlidingListComesToRestWhenEmptyAndAtItsEnd() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SlideHorizontalRecyclerView rv = new SlideHorizontalRecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_commonhistory_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {}
        };
        rv.setAdapter(adapter);
        // 5 1/8 items wide: at the end of the list the first item shows only its last 1/8
        int item = (int) (88 * a.getResources().getDisplayMetrics().density);
        // An 88 dp item gives a width of 5 1/8 items. Ten items are 10 items wide, so the list can
        // scroll 4 7/8 items at most.
        a.setContentView(rv, new ViewGroup.LayoutParams(5 * item + item / 8, item));
        idle();
        // a swipe on the still empty list, then one to the end of a filled list
        swipe(rv, 400, 100);
        adapter.setNewData(new ArrayList<>(Collections.nCopies(10, "")));
        idle();
        // A drag of 20 items is far more than the 4 7/8 available, so the list must clamp at its
        // end.
        swipe(rv, 400, -20 * item);
        assertFalse(rv.canScrollHorizontally(1));
        // The state is read before the view is removed, so the assertion checks the list as it was
        // left by the swipe.
        int state = rv.getScrollState();
        // taken off the screen, an endless snap stops: a failure does not hang the run
        a.setContentView(new View(a));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, state);
    }
}
