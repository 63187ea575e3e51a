/*
 * Robolectric tests that drive the running features through their screens and check what they
 * show, say, start and send to the server. Before each test, device() signs in, grants the
 * activity and location permissions, adds a step-counter sensor and keeps the location manager
 * that fix() later feeds. Tests reach a page either through sportPage(), which builds MainActivity
 * and keeps it in main, or through an ARouter postcard from route() handed to the inherited
 * open(). They then push steps or GPS fixes, tap controls and read text, spoken prompts, toasts,
 * started intents and records fetched back with post(). Voice prompts are switched on by writing
 * SPUtils preferences before a run screen opens.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.RecordLocation;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.fragment.InDoorRunFragment;
import com.galdeto.fitnow.ui.fragment.OutDoorRunFragment;
import com.galdeto.fitnow.ui.fragment.SportFragment;
import com.galdeto.step.ui.activity.InDoorRunActivity;
import com.galdeto.trajectory.db.LocationDBHelper;
import com.galdeto.trajectory.model.RunFinishSpeedVo;
import com.galdeto.trajectory.ui.OutDoorRunActivity;
import com.galdeto.trajectory.ui.adapter.RunFinishSpeedAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Indoor (step-counted) and outdoor (GPS) runs, from setting a target to submitting and reviewing, and the sport photo card. */
public class RunJobsTest extends AppTestCase {
    /**
     * The application under test, used to grant or deny permissions, read the intents it started
     * and count the broadcasts it sent.
     */
    private Application app;
    /**
     * The location service whose shadow fix() uses to deliver simulated GPS fixes.
     */
    private LocationManager locations;
    /**
     * Set only by sportPage(), so tests that call follow(main) or read main's started intents must
     * open a sport page first.
     */
    private FragmentActivity main;

    /**
     * Runs before every test: the sign-in comes first, then the permission grants, so a run can
     * start without a permission prompt unless a test denies one again.
     */
    @Before
    public void device() {
        signIn(PHONE, PASSWORD);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A step-counter sensor is registered so that step-counting code finds one on the
        // simulated device.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        bindStepService();
    }

    /** The page of the Sport tab showing the given fragment. */
    private View sportPage(Class<? extends Fragment> page) {
        // Builds a fresh MainActivity on each call and replaces whatever main held before.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Opens the tab that holds SportFragment, and idle(0) lets the fragment transactions
        // posted by the tap run before the fragment managers are searched.
        main.findViewById(R.id.ll_util).performClick();
        idle(0);
        // Only SportFragment's child fragments are searched, and the first of them that is an
        // instance of page supplies the returned view.
        for (Fragment sport : main.getSupportFragmentManager().getFragments()) {
            if (!(sport instanceof SportFragment)) continue;
            for (Fragment f : sport.getChildFragmentManager().getFragments()) if (page.isInstance(f)) return f.getView();
        }
        // Reached when no matching child fragment is attached, which fails the test and names the
        // missing page.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** A GPS fix (12 satellites, 1 m accuracy) taken the given seconds into the run. */
    private void fix(double lat, double lon, int sec) {
        // Wall-clock time is a fixed base plus sec seconds and elapsed time is sec in nanoseconds,
        // so sec = 3 gives base + 3000 ms and 3_000_000_000 ns, keeping both clocks in step with
        // the run.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(1);
        l.setTime(1_700_000_000_000L + sec * 1000L);
        l.setElapsedRealtimeNanos(sec * 1_000_000_000L);
        Bundle extras = new Bundle();
        // Twelve satellites go in the extras bundle under the "satellites" key, next to the 1 m
        // accuracy set above.
        extras.putInt("satellites", 12);
        l.setExtras(extras);
        shadowOf(locations).simulateLocation(l);
        // After each fix the test idles for 3000 ms; callers step sec by 3, so the simulated time
        // between fixes matches their timestamps.
        idle(3000);
    }

    private static List<String> spoken() {
        // Reads from the most recently created TextToSpeech instance, so callers take the last
        // entry of the list as the latest prompt.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static void speakEvery(String frequency) {
        // Turns on voice prompts for distance and average speed and sets how often they come, for
        // example "0.5km"; both tests that use it call it before the run screen opens.
        SPUtils.getInstance().put("SPEEK_ISOPEN", true);
        SPUtils.getInstance().put("SPEEK_DISTANCE", true);
        SPUtils.getInstance().put("SPEEK_AVERAGESPEED", true);
        SPUtils.getInstance().put("SPEEK_FRQUENCY", frequency);
    }

    private static Postcard route(String path) {
        // Builds an ARouter postcard for the path, which tests hand to open() or start with
        // navigation().
        return ARouter.getInstance().build(path);
    }

    /** An outdoor run from its start: fixes 30 m apart every 3 s (the track), then pause and finish. */
    private Activity runOutdoors(int fixes) {
        // Opens the run with "-1" for the class, member task and task ids.
        Activity run = open(route("/trajectory/OutDoorRunActivity").withString("classId", "-1").withString("memberTaskId", "-1")
                .withString("taskId", "-1"));
        // Each step of 0.00027° of latitude is about 30 m, and fixes come 3 s apart, so fixes = 4
        // gives latitudes 30 to 30.00081 at 0, 3, 6 and 9 s: three stretches, about 90 m.
        for (int i = 0; i < fixes; i++) fix(30 + i * 0.00027, 120, i * 3);
        // The run is paused before the finish control is held down, the same order the indoor test
        // uses.
        run.findViewById(R.id.iv_pause).performClick();
        idle(500);
        holdDown(run.findViewById(R.id.iv_finish));
        // Returns the screen the run activity started when it finished.
        return follow(run);
    }

    @Test
    public void indoorTargetReachesTheRunScreenBehindTheCountdown() {
        View indoor = sportPage(InDoorRunFragment.class);
        indoor.findViewById(R.id.tv_settarget).performClick();
        idle(0);
        View popup = popup();
        ((EditText) popup.findViewById(R.id.edt_distance)).setText("5");
        // Raises the target time from 0 to 1, which reaches the run screen as targetTime 1.
        popup.findViewById(R.id.iv_time_right).performClick();
        popup.performClick();
        idle(500);
        indoor.findViewById(R.id.iv_start).performClick();
        idle(0);

        // The countdown screen comes first and shows "3"; the run intent is the next one main
        // started after it.
        Activity prepare = follow(main);
        assertEquals("3", text(prepare, R.id.tv_count));
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals("com.galdeto.step.ui.activity.InDoorRunActivity", run.getComponent().getClassName());
        // The typed distance of "5" is carried as the int extra targetDistance.
        assertEquals(5, run.getIntExtra("targetDistance", 0));
        assertEquals(1, run.getIntExtra("targetTime", 0));
        assertEquals("-1", run.getStringExtra("taskId"));
        // After 3.5 s the countdown has run out and its screen is finishing.
        idle(3500);
        assertTrue(prepare.isFinishing());
    }

    @Test
    public void indoorStartWithoutTheActivityPermissionPointsToTheSettings() {
        // Without the activity-recognition permission, the start button shows a toast pointing to
        // the app's permission settings.
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        sportPage(InDoorRunFragment.class).findViewById(R.id.iv_start).performClick();
        idle(0);
        assertEquals("请到 “设置->应用->权限管理->" + app.getString(R.string.app_name) + "”\n打开健身运动设置允许", ShadowToast.getTextOfLatestToast());
        // the permission is asked for all the same, and granting it starts the run
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The permission result is delivered by hand with the request code the activity used, as a
        // granted answer.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The first intent started after the grant is skipped; the run screen is the one after it.
        shadowOf(main).getNextStartedActivity();
        assertEquals("com.galdeto.step.ui.activity.InDoorRunActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void targetFieldsStayWholeNumbersFrom0To99() {
        sportPage(InDoorRunFragment.class).findViewById(R.id.tv_settarget).performClick();
        idle(0);
        View popup = popup();
        EditText distance = popup.findViewById(R.id.edt_distance), time = popup.findViewById(R.id.edt_time);
        // Values above the range are clamped, so "150" becomes "99".
        distance.setText("150");
        assertEquals("99", distance.getText().toString());
        // The right arrow at 99 leaves the value at 99.
        popup.findViewById(R.id.iv_distance_right).performClick();
        assertEquals("99", distance.getText().toString());
        // Clearing the field puts "0" back, and the left arrow at 0 leaves it at 0.
        distance.setText("");
        assertEquals("0", distance.getText().toString());
        popup.findViewById(R.id.iv_distance_left).performClick();
        assertEquals("0", distance.getText().toString());
        // A leading zero is dropped, so "07" reads as "7".
        time.setText("07");
        assertEquals("7", time.getText().toString());
    }

    @Test
    public void indoorRunCountsStepsSpeaksPausesAndFinishes() {
        speakEvery("0.5km");
        Activity run = open(route("/step/InDoorRunActivity").withString("classId", "-1").withString("memberTaskId", "-1")
                .withString("taskId", "-1"));
        // The lock button opens the slide-to-unlock screen.
        run.findViewById(R.id.iv_lock).performClick();
        assertEquals("com.galdeto.ui.CommonSlideUnlockActivity", shadowOf(run).getNextStartedActivity().getComponent().getClassName());
        // Counter readings 1300, 1600, 1900, 2200 and 2500: the first reading is the starting
        // count, so the run has 1200 steps.
        for (int counter = 1300; counter <= 2500; counter += 300) steps(counter);
        // 1200 steps of 0.70 m
        assertEquals("0.84", text(run, R.id.tv_distance));
        // The latest prompt is the one for passing 500 m, with the average pace in it.
        String said = spoken().get(spoken().size() - 1);
        assertTrue(said, said.startsWith("您当前已经跑步500") && said.contains("平均配速") && said.endsWith("继续运动吧"));

        run.findViewById(R.id.iv_pause).performClick();
        idle(500);
        assertEquals("已暂停", text(run, R.id.tv_status));
        assertEquals("运动暂停", spoken().get(spoken().size() - 1));
        // 300 steps counted while paused add no distance, so the display stays at 0.84.
        steps(2800);
        assertEquals("0.84", text(run, R.id.tv_distance));
        run.findViewById(R.id.iv_continue).performClick();
        idle(500);
        assertEquals("继续运动", spoken().get(spoken().size() - 1));
        // After continuing, 2800 is the new base, so reaching 3100 adds 300 steps × 0.70 m = 210
        // m, giving 840 + 210 = 1050 m, shown as "1.05".
        steps(3100);
        assertEquals("1.05", text(run, R.id.tv_distance));

        run.findViewById(R.id.iv_pause).performClick();
        idle(500);
        holdDown(run.findViewById(R.id.iv_finish));
        Activity finish = follow(run);
        assertEquals("1.05", text(finish, R.id.tv_distance));
        // The finish screen's 1500 steps are 1200 before the pause plus 300 after it; the paused
        // steps are left out.
        assertEquals("1500", text(finish, R.id.tv_step_count));
    }

    @Test
    public void indoorRunBackFromAnotherScreenKeepsOneClockAndLeavesThePauseOut() {
        // navigation() only records the intent; the activity is then built from that intent so
        // ARouter's extras reach it.
        route("/step/InDoorRunActivity").withString("taskId", "-1").navigation();
        ActivityController<InDoorRunActivity> controller = Robolectric.buildActivity(InDoorRunActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Activity run = controller.get();
        idle();
        run.findViewById(R.id.iv_pause).performClick();
        long paused = System.currentTimeMillis();
        // Waits until the system clock has moved past the moment of the pause.
        idleUntil(() -> System.currentTimeMillis() > paused);
        // A full stop and restart while paused; after continuing, the time still starts with
        // 00:00, so the time spent away while paused is not counted.
        controller.pause().stop().start().resume();
        run.findViewById(R.id.iv_continue).performClick();
        idle(100);
        assertTrue(text(run, R.id.tv_time), text(run, R.id.tv_time).startsWith("00:00"));

        // A second stop and restart while running must not add a second clock: exactly 10
        // broadcasts arrive in the next 1000 ms.
        controller.pause().stop().start().resume();
        int sent = shadowOf(app).getBroadcastIntents().size();
        idle(1000);
        assertEquals(10, shadowOf(app).getBroadcastIntents().size() - sent);
    }

    @Test
    public void indoorRunIsSubmittedFromTheLeavePrompt() {
        // 2000 m in 600_000 ms (10 minutes) with 3000 steps.
        Activity finish = open(route("/step/InDoorRunFinishActivity").withString("classId", "-1").withString("memberTaskId", "-1")
                .withString("taskId", "-1").withDouble("distance", 2000).withLong("time", 600_000).withLong("stepcount", 3000)
                .withString("startTime", "2026-01-01 08:00:00"));
        // Pace 10 min / 2 km = 05'00''; speed 2 km / (1/6 h) = 12.00 km/h; step rate 3000 / 10 min
        // = 300.
        assertEquals(Arrays.asList("2.00", "05'00''", "00:10:00", "12.00", "300"), Arrays.asList(text(finish, R.id.tv_distance),
                text(finish, R.id.tv_average_pace), text(finish, R.id.tv_time), text(finish, R.id.tv_average_speed), text(finish, R.id.tv_step_freq)));
        ((EditText) finish.findViewById(R.id.edt_feel)).setText("跑得很轻松");
        // The counter shows typed characters out of a limit of 1000; the five-character note gives
        // "5/1000".
        assertEquals("5/1000", text(finish, R.id.tv_feel_length));
        // The third rating button is saved as sportsExperience 2.
        finish.findViewById(R.id.rb_3).performClick();

        finish.findViewById(R.id.iv_back).performClick();
        idle(0);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("数据尚未提交，退出将导致本次训练数据丢失", shadowOf(prompt).getMessage());
        // The positive button of the leave prompt submits the run; the test waits until the screen
        // finishes.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(finish::isFinishing);
        assertEquals("数据上报成功", ShadowToast.getTextOfLatestToast());
        // The saved record is found through the id that latestRunId() reads back from the list.
        JsonObject saved = detail("in/room", latestRunId());
        assertEquals("2.00", saved.get("distance").getAsString());
        assertEquals(600, saved.get("duration").getAsInt());
        assertEquals(2, saved.get("sportsExperience").getAsInt());
        assertEquals("跑得很轻松", saved.get("sportsNotes").getAsString());
        assertEquals(3000, saved.get("steps").getAsInt());
        assertEquals(300, saved.get("stepPace").getAsInt());
    }

    private String latestRunId() {
        // Takes record 0 of the run list as the run just saved and returns its mongoDBId.
        return post("/api/x/running/get/sport/info/list", "").getAsJsonObject("data").getAsJsonArray("records").get(0)
                .getAsJsonObject().get("mongoDBId").getAsString();
    }

    private JsonObject detail(String kind, String id) {
        // kind is the path segment for the record type: "in/room" for indoor runs, "out/door" for
        // outdoor ones.
        return post("/api/x/running/get/" + kind + "/info/detail/" + id, "").getAsJsonObject("data");
    }

    @Test
    public void pastIndoorRunIsShownReadOnly() {
        // A stored record opened from history with isFromHistory set.
        Activity past = open(route("/step/InDoorRunFinishActivity").withBoolean("isFromHistory", true).withString("mongoDBId", "R0001"));
        // Figures load asynchronously, so the test waits until the distance shows.
        idleUntil(() -> text(past, R.id.tv_distance).equals("2.35"));
        // 00:20:10 is 1210 s; 1210 / 2.35 ≈ 514.9 s per km gives 8'35'', and 2.35 / (1210 / 3600)
        // ≈ 6.99 km/h.
        assertEquals(Arrays.asList("8'35''", "00:20:10", "6.99"), Arrays.asList(text(past, R.id.tv_average_pace),
                text(past, R.id.tv_time), text(past, R.id.tv_average_speed)));
        // In history mode submit is hidden and the notes field is disabled.
        assertEquals(View.GONE, past.findViewById(R.id.btn_submit).getVisibility());
        assertTrue(!past.findViewById(R.id.edt_feel).isEnabled());

        // An id with no record ends in the "记录不存在" toast.
        open(route("/step/InDoorRunFinishActivity").withBoolean("isFromHistory", true).withString("mongoDBId", "R9999"));
        idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void outdoorStartTurnsOnScreenSettingsAndWaitsForTheBatteryExemption() {
        View outdoor = sportPage(OutDoorRunFragment.class);
        // One good fix lights all three signal marks in the adapter's data.
        fix(30, 120, 0);
        assertEquals(Arrays.asList(true, true, true), ((BaseQuickAdapter) ((RecyclerView) outdoor.findViewById(R.id.signal_rv)).getAdapter()).getData());
        outdoor.findViewById(R.id.iv_start).performClick();
        idle(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(SPUtils.getInstance().getBoolean("SETTING_SCREEN_ON") && SPUtils.getInstance().getBoolean("SETTING_AUTO_LOCK"));
        // The run does not start yet; the app first asks to be exempted from battery optimisation.
        Intent exemption = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.getAction());

        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // With the exemption granted and the result returned, the countdown screen starts and then
        // the run screen, in that order.
        shadowOf(main).receiveResult(exemption, Activity.RESULT_OK, null);
        idle(0);
        assertEquals("com.galdeto.ui.CommonPrepareActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals("com.galdeto.trajectory.ui.OutDoorRunActivity", run.getComponent().getClassName());
        assertEquals("-1", run.getStringExtra("classId"));
    }

    @Test
    public void outdoorRunTracksSmoothedFixesSpeaksAndKeepsCountingAfterAPause() {
        speakEvery("0.5km");
        // With auto-lock on, the slide-to-unlock screen opens within 600 ms of the run starting.
        SPUtils.getInstance().put("SETTING_AUTO_LOCK", true);
        Activity run = open(route("/trajectory/OutDoorRunActivity").withString("classId", "-1").withString("memberTaskId", "-1")
                .withString("taskId", "-1"));
        idle(600);
        assertEquals("com.galdeto.ui.CommonSlideUnlockActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Fixes at 0 to 33 s.
        for (int i = 0; i < 12; i++) fix(30 + i * 0.00027, 120, i * 3);
        // a fix 11 km off the track is noise
        fix(30.1, 120, 36);
        // 11 stretches of 30 m
        assertEquals("0.33", text(run, R.id.tv_distance));
        assertEquals("信号良好", text(run, R.id.tv_gpsmsg));

        run.findViewById(R.id.iv_pause).performClick();
        idle(500);
        assertEquals("运动暂停", spoken().get(spoken().size() - 1));
        run.findViewById(R.id.iv_continue).performClick();
        idle(500);
        // Fixes 12 to 23 at 66 to 99 s continue the track. The gap from fix 11 to fix 12 counts
        // too, so 23 stretches × 30 m = 690 m, shown as "0.69".
        for (int i = 12; i < 24; i++) fix(30 + i * 0.00027, 120, 30 + i * 3);
        assertEquals("0.69", text(run, R.id.tv_distance));
        assertTrue(spoken().toString(), spoken().stream().anyMatch(said -> said.startsWith("您当前已经跑步") && said.endsWith("继续运动吧")));

        // The map view shows the same distance in its own text field.
        run.findViewById(R.id.iv_map).performClick();
        idle(0);
        View map = ((OutDoorRunActivity) run).outDoorRunMapFragment.getView();
        assertEquals("0.69", ((TextView) map.findViewById(R.id.tv_distance)).getText().toString());

        // an hour-long run shows its hours; a stored point older than the rest starts the drawn track
        ((OutDoorRunActivity) run).timeElapsed = 3_725_000;
        RecordLocation early = new RecordLocation();
        early.setRecordId(((OutDoorRunActivity) run).recordId);
        early.setLatitude(29.999);
        early.setLongitude(120);
        // The point is older than every fix and shares this run's recordId, so it is stored as
        // part of the same track.
        early.setTimestamp(1_600_000_000_000L);
        LocationDBHelper.insertLocation(early);
        // The next fix makes the screen redraw, and the drawn line then starts at the inserted
        // point, 29.999.
        fix(30 + 24 * 0.00027, 120, 30 + 24 * 3);
        assertTrue(text(run, R.id.tv_daily_time).startsWith("01:02:0"));
        PolylineOptions line = ReflectionHelpers.getField(((OutDoorRunActivity) run).outDoorRunMapFragment, "mPolyOptions");
        assertEquals(29.999, line.getPoints().get(0).latitude, 1e-9);
        assertEquals("信号良好", ((TextView) map.findViewById(R.id.gps_msg)).getText().toString());
    }

    @Test
    public void recycledSplitRowDropsTheFastestMark() {
        Gson gson = new Gson();
        // Two splits: km 1 is marked fastest and km 2 is not.
        RunFinishSpeedAdapter adapter = new RunFinishSpeedAdapter(Arrays.asList(gson.fromJson("{km:'1',usedTime:300000,weight:1,fast:true}",
                RunFinishSpeedVo.class), gson.fromJson("{km:'2',usedTime:360000,weight:0.8}", RunFinishSpeedVo.class)));
        BaseViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(app), 0);
        // Binding the fastest row shows "最快".
        adapter.bindViewHolder(row, 0);
        assertEquals("最快", ((TextView) row.getView(R.id.tv_tip)).getText().toString());
        // Rebinding the same holder to the second row clears that text and leaves a plain colour
        // background, so nothing is carried over from the first bind.
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.tv_tip)).getText().toString());
        assertTrue(row.getView(R.id.ll_left).getBackground() instanceof android.graphics.drawable.ColorDrawable);
    }

    @Test
    public void outdoorRunIsSubmittedWithItsTrackAndUpToTenPhotos() {
        // Four fixes, three stretches of about 30 m, shown as "0.09".
        Activity finish = runOutdoors(4);
        assertEquals("0.09", text(finish, R.id.tv_distance));
        finish.findViewById(R.id.iv_camera).performClick();
        idle(0);
        Activity camera = follow(finish);
        camera.findViewById(R.id.iv_take_photo).performClick();
        // The camera's one result is delivered ten times, which fills the ten photo slots.
        for (int i = 0; i < 10; i++) shadowOf(finish).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle(0);
        // An eleventh add is refused with a toast.
        finish.findViewById(R.id.ll_addimg).performClick();
        idle(0);
        assertEquals("最多只能添加十张照片", ShadowToast.getTextOfLatestToast());

        finish.findViewById(R.id.btn_submit).performClick();
        idleUntil(finish::isFinishing);
        assertEquals("数据上报成功", ShadowToast.getTextOfLatestToast());
        JsonArray track = detail("out/door", latestRunId()).getAsJsonArray("gpsData");
        // All four fixes are stored as the track, the first at latitude 30.0.
        assertEquals(4, track.size());
        assertEquals(30.0, track.get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void outdoorRunWithoutFixesSavesNoTrack() {
        // A run with no fixes warns that no path was recorded and shows a distance of "0.00".
        Activity finish = runOutdoors(0);
        assertEquals("未记录到运动路径", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(finish, R.id.tv_distance));
    }

    @Test
    public void pastOutdoorRunShowsItsFiguresReadOnly() {
        JsonObject body = new JsonObject();
        // Every value is sent as a string, and the screen formats it: "3.2" becomes "3.20", 1200 s
        // becomes "00:20:00" and "4.1" becomes "4.10".
        for (String[] kv : new String[][]{{"distance", "3.2"}, {"duration", "1200"}, {"pace", "06'15''"}, {"averageSpeed", "9.60"},
                {"maxSpeed", "4.1"}, {"calories", "199"}, {"steps", "3900"}, {"stepPace", "195.00"}, {"stepWidth", "82"},
                {"sportsExperience", "0"}, {"sportsNotes", "顺风"}, {"endTime", "2026-01-01 08:20:00"}, {"taskId", "-1"}}) {
            body.addProperty(kv[0], kv[1]);
        }
        // The record is created directly through the save endpoint, and its returned mongoDBId
        // opens the history screen.
        String id = post("/api/x/running/save/out/door/info", body.toString()).getAsJsonObject("data").get("mongoDBId").getAsString();
        Activity past = open(route("/trajectory/OurDoorRunFinishActivity").withBoolean("isFromHistory", true).withString("mongoDBId", id));
        idleUntil(() -> text(past, R.id.tv_distance).equals("3.20"));
        assertEquals(Arrays.asList("06'15''", "00:20:00", "4.10", "199", "3900", "顺风"), Arrays.asList(text(past, R.id.tv_average_pace),
                text(past, R.id.tv_duration), text(past, R.id.tv_maxspeed), text(past, R.id.tv_calories), text(past, R.id.tv_stepcount),
                text(past, R.id.edt_feel)));
        assertEquals(View.GONE, past.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void sportCardTakesAPhotoAndIsSharedOrSaved() {
        Activity card = open(route("/main/SportShareActivity"));
        assertEquals("运动分享", text(card, R.id.tv_title));
        card.findViewById(R.id.ll_camera).performClick();
        idle(0);
        // shoot() supplies the camera picture, and the test waits for the card's image to be set.
        shoot(card);
        idleUntil(() -> ((ImageView) card.findViewById(R.id.iv_img)).getDrawable() != null);

        card.findViewById(R.id.ll_share).performClick();
        idle(0);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.ll_save).performClick();
        idle(0);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存至手机存储，文件路径：/fitnow/"));
        // Cutting the toast at "/fitnow/" plus one keeps the path without its leading slash, so
        // "…：/fitnow/a.jpg" gives "fitnow/a.jpg" under the app's external pictures folder.
        File saved = new File(card.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), toast.substring(toast.indexOf("/fitnow/") + 1));
        assertTrue(saved.length() > 0);
    }
}
