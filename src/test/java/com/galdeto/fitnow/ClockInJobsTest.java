/*
 * Clocks in class tasks through the app's screens against the backend the base class starts for
 * each test, then reads the backend's stored records to check what was sent. Every test signs in
 * first; classK1() opens class k1 so that today is day 11 of its term, and the tests step from
 * there into task groups, task screens, stopwatch and indoor-run flows, and diet photos. Task rows
 * are tapped after a fixed layout in tapRow, started screens are built with follow() or open(),
 * and camera shots go through shoot(). After a clock-in, the group is fetched again with
 * sportGroup() or the diet endpoint to check its status and record ids.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.fragment.ClassDetailDietFragment;
import com.galdeto.fitnow.ui.fragment.InDoorRunFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

/** Task clock-ins: sport task groups and their tasks (stopwatch and run), records, diet photos, task group detail. */
public class ClockInJobsTest extends AppTestCase {
    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form, which is the day part of member task ids
     * such as "g1_" followed by the day.
     */
    static final String TODAY = LocalDate.now().toString();

    @Before
    public void login() {
        // The app's requests and the direct post() calls both send the token saved here.
        signIn(PHONE, PASSWORD);
    }

    /** Class k1 (running, day 11 of its term) as Home opens it, with its three task groups of today loaded. */
    static Activity classK1() {
        // A term from 10 days ago to 10 days ahead makes today day 11 of 21, so calendar row 10 is
        // today and row 11 is tomorrow.
        Activity detail = open(ARouter.getInstance().build("/main/ClassDetailActivity").withString("classId", "k1")
                .withString("termStartTime", LocalDate.now().minusDays(10).toString()).withString("termEndTime", LocalDate.now().plusDays(10).toString()));
        // The class has three task groups today; the waits and row taps that follow rely on that
        // count.
        idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.rv_task)).getAdapter().getItemCount() == 3);
        return detail;
    }

    /** Taps a row of a list (or a view in it), laid out as the screen shows it. */
    static void tapRow(Activity a, int listId, int position, int viewId) {
        RecyclerView list = a.findViewById(listId);
        // A measure spec of 0 is UNSPECIFIED with size 0; the 1080 by 5000 layout that follows is
        // what makes the rows exist, with no scrolling, so a tapped position must fall inside that
        // height.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Runs the tasks the tap posted without moving the clock.
        idle(0);
    }

    /** The sport task group of class k1 on the day, as the backend has it. */
    JsonObject sportGroup(String day) {
        // The member task id is "g1_" followed by the day, the same id the app builds for the
        // sport group.
        return post("/api/x/member/class/run-task-group-detail/k1/g1_" + day, "").getAsJsonObject("data");
    }

    /** The task screen of task row i of today's sport group, opened from the class. */
    private Activity[] taskOfToday(int i) {
        // Returns both the group screen and the task screen, so callers can check the group's rows
        // and whether it finished.
        Activity detail = classK1();
        tapRow(detail, R.id.rv_task, 0, 0);
        Activity group = follow(detail);
        // The sport group has two tasks: row 0 is the count task and row 1 is the run task.
        idleUntil(() -> ((RecyclerView) group.findViewById(R.id.class_task_rv)).getAdapter().getItemCount() == 2);
        tapRow(group, R.id.class_task_rv, i, R.id.btn_clock_in);
        return new Activity[]{group, follow(group)};
    }

    @Test
    public void repetitionTaskIsClockedInWithTheStopwatch() {
        Activity[] screens = taskOfToday(0);
        Activity group = screens[0], task = screens[1];
        List<String> row = texts(((RecyclerView) group.findViewById(R.id.class_task_rv)).getChildAt(0));
        assertEquals("[开合跳, 计次训练, 10min, 100次, 立即打卡, 视频]", row.toString());
        assertEquals("目标循环次数：100次", text(task, R.id.tv_sport_count));
        task.findViewById(R.id.btn_start_video).performClick();
        assertEquals("https://cdn.app.example/video/jumping-jack.mp4", shadowOf(task).getNextStartedActivity().getStringExtra("url"));
        idle(1000);
        assertEquals("开始训练", text(task, R.id.btn_start));
        task.findViewById(R.id.btn_start).performClick();
        Activity sport = follow(task);
        assertEquals("目标循环次数：100次", text(sport, R.id.tv_count));

        // Taps right, left and right a second apart; the record read at the end must hold a
        // timerCount of 1.
        sport.findViewById(R.id.iv_right).performClick();
        idle(1000);
        sport.findViewById(R.id.iv_left).performClick();
        idle(1000);
        sport.findViewById(R.id.iv_right).performClick();
        idle(1000);
        sport.findViewById(R.id.tv_save).performClick();
        Activity review = follow(sport);
        review.findViewById(R.id.btn_submit).performClick();
        // Submitting the review must close it and also the stopwatch, the task and the group
        // screens.
        idleUntil(review::isFinishing);
        assertEquals("跑步打卡成功", toast());
        assertTrue(sport.isFinishing() && task.isFinishing() && group.isFinishing());
        JsonObject done = sportGroup(TODAY);
        // Status 2 marks the group as done; attendanceId names the task that was clocked in, s1
        // for the count task.
        assertEquals(2, done.get("taskStatus").getAsInt());
        assertEquals("s1", done.get("attendanceId").getAsString());
        // The stopwatch record is fetched by the mongoDBId the group now points to.
        JsonObject saved = post("/api/x/timer/get/timer/detail/" + done.get("mongoDBId").getAsString(), "").getAsJsonObject("data");
        assertEquals("1", saved.get("timerCount").getAsString());
    }

    @Test
    public void clockedInTaskShowsItsRecordAndTheOtherTasksNoButton() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        Activity group = open(ARouter.getInstance().build("/main/SportTaskGroupDetailActivity").withString("classId", "k1")
                .withString("memberTaskId", "g1_" + yesterday));
        idleUntil(() -> ((RecyclerView) group.findViewById(R.id.class_task_rv)).getAdapter().getItemCount() == 2);
        // On yesterday's group, the unclocked run task (row 1) offers no start button, while the
        // clocked count task (row 0) offers to view its record.
        tapRow(group, R.id.class_task_rv, 1, R.id.btn_clock_in);
        assertEquals(View.GONE, follow(group).findViewById(R.id.btn_start).getVisibility());
        idle(1000);
        tapRow(group, R.id.class_task_rv, 0, R.id.btn_clock_in);
        Activity task = follow(group);
        assertEquals("查看记录", text(task, R.id.btn_start));
        task.findViewById(R.id.btn_start).performClick();
        Activity record = follow(task);
        // Waits for the record screen to show a total of 3 counts; it is read-only, so the submit
        // button is gone.
        idleUntil(() -> screen(record).contains("计次总数：3次"));
        assertEquals(View.GONE, record.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void clockInOutsideTheTaskDayIsRefused() {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Activity group = open(ARouter.getInstance().build("/main/SportTaskGroupDetailActivity").withString("classId", "k1")
                .withString("memberTaskId", "g1_" + tomorrow));
        idleUntil(() -> ((RecyclerView) group.findViewById(R.id.class_task_rv)).getAdapter().getItemCount() == 2);
        tapRow(group, R.id.class_task_rv, 0, R.id.btn_clock_in);
        Activity task = follow(group);
        task.findViewById(R.id.btn_start).performClick();
        // Tomorrow's task is refused with a toast and nothing is started.
        assertEquals("打卡时间不对", toast());
        assertEquals(null, shadowOf(task).getNextStartedActivity());
    }

    @Test
    public void runTaskIsClockedInWithAnIndoorRun() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, a step counter sensor and a bound StepService are all set up before the
        // run screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        bindStepService();

        Activity task = taskOfToday(1)[1];
        assertEquals("目标跑步距离：3km", text(task, R.id.tv_sport_count));
        task.findViewById(R.id.btn_start).performClick();
        FragmentActivity runs = follow(task);
        assertEquals("目标跑步距离：3km", text(runs, R.id.tv_count));
        View indoor = null;
        for (Fragment f : runs.getSupportFragmentManager().getFragments()) if (f instanceof InDoorRunFragment) indoor = f.getView();
        indoor.findViewById(R.id.iv_start).performClick();
        idle(0);
        Intent start = shadowOf(runs).getNextStartedActivity();
        // Tapping start may first launch another activity; if the first started intent is not the
        // indoor run, the next one is taken.
        if (!start.getComponent().getClassName().endsWith("InDoorRunActivity")) start = shadowOf(runs).getNextStartedActivity();
        assertEquals("s2", start.getStringExtra("taskId"));
        Activity run = Robolectric.buildActivity(com.galdeto.step.ui.activity.InDoorRunActivity.class, start).setup().get();
        // Sends counter values 1000, 1500, 2000 and 2500 since boot, four events with 1500 steps
        // between the first and the last; each steps() call advances the clock 300 ms.
        for (int counter = 1000; counter <= 2500; counter += 500) steps(counter);
        run.findViewById(R.id.iv_pause).performClick();
        idle(500);
        // The finish button only fires on a long press, held here for 2000 ms.
        holdDown(run.findViewById(R.id.iv_finish));
        Activity finish = follow(run);
        finish.findViewById(R.id.btn_submit).performClick();
        idleUntil(finish::isFinishing);
        assertEquals("跑步打卡成功", toast());
        assertTrue(runs.isFinishing() && task.isFinishing());
        JsonObject done = sportGroup(TODAY);
        assertEquals("s2", done.get("attendanceId").getAsString());
        // Type "1" on the stored group marks the run form of clock-in, against the count-task
        // record of the stopwatch test.
        assertEquals("1", done.get("type").getAsString());

        Activity group = open(ARouter.getInstance().build("/main/SportTaskGroupDetailActivity").withString("classId", "k1")
                .withString("memberTaskId", "g1_" + TODAY));
        idleUntil(() -> ((RecyclerView) group.findViewById(R.id.class_task_rv)).getAdapter().getItemCount() == 2);
        tapRow(group, R.id.class_task_rv, 1, R.id.btn_clock_in);
        Activity record = follow(group);
        record.findViewById(R.id.btn_start).performClick();
        Intent past = shadowOf(record).getNextStartedActivity();
        // For a clocked-in run task, start opens the run finish screen with the stored record's
        // mongoDBId.
        assertEquals("com.galdeto.step.ui.activity.InDoorRunFinishActivity", past.getComponent().getClassName());
        assertEquals(done.get("mongoDBId").getAsString(), past.getStringExtra("mongoDBId"));
    }

    @Test
    public void dietIsClockedInWithAPhotoOfEachMeal() {
        Activity detail = classK1();
        tapRow(detail, R.id.rv_task, 1, 0);
        Activity diet = follow(detail);
        diet.findViewById(R.id.btn_submit).performClick();
        // Submitting with no photo names the first missing meal, breakfast.
        assertEquals("请上传早餐照片", toast());
        String breakfast = null;
        // Four slots, including a second lunch photo; only the first path (breakfast) is kept, to
        // check its upload afterwards.
        for (int id : new int[]{R.id.btn_upload_breakfast_image, R.id.btn_upload_lunch_image, R.id.btn_upload_lunch_again_image,
                R.id.btn_upload_supper_image}) {
            idle(1000);
            diet.findViewById(id).performClick();
            String path = shoot(diet);
            if (breakfast == null) breakfast = path;
        }
        idle(1000);
        diet.findViewById(R.id.btn_submit).performClick();
        idleUntil(diet::isFinishing);
        assertEquals("饮食打卡成功", toast());
        JsonObject day = post("/api/x/home/member/task/diet/k1/" + TODAY, "").getAsJsonObject("data");
        // The day's diet loses its memberTaskId once clocked in; the failed-upload test checks
        // that it is still there.
        assertTrue(!day.has("memberTaskId"));
        assertEquals(4, day.getAsJsonArray("attachUrl").size());
        String url = day.getAsJsonArray("attachUrl").get(0).getAsJsonObject().get("url").getAsString();
        String name = new File(breakfast).getName();
        assertTrue(url, url.contains(name));
        // The uploaded file served under /qiniu/ must have as many bytes as the local breakfast
        // photo.
        assertEquals(new File(breakfast).length(), get("/qiniu/" + name).length);
    }

    @Test
    public void dietPhotoThatFailsToUploadIsNotClockedIn() {
        Activity detail = classK1();
        tapRow(detail, R.id.rv_task, 1, 0);
        Activity diet = follow(detail);
        String lost = null;
        for (int id : new int[]{R.id.btn_upload_breakfast_image, R.id.btn_upload_lunch_image, R.id.btn_upload_supper_image}) {
            idle(1000);
            diet.findViewById(id).performClick();
            lost = shoot(diet);
        }
        // Deleting the last photo before submit makes its upload fail.
        new File(lost).delete();
        idle(1000);
        diet.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "图片上传失败".equals(toast()));
        assertTrue(!diet.isFinishing());
        assertTrue(post("/api/x/home/member/task/diet/k1/" + TODAY, "").getAsJsonObject("data").has("memberTaskId"));
    }

    @Test
    public void dietTabOfTheClassTakesThePhotosAndClocksIn() {
        FragmentActivity detail = (FragmentActivity) classK1();
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(500);
        View tab = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof ClassDetailDietFragment) tab = f.getView();
        RecyclerView slots = tab.findViewById(R.id.rv);
        // More than three items are needed before slots 1 to 3 can be tapped.
        idleUntil(() -> slots.getAdapter().getItemCount() > 3);
        detail.findViewById(R.id.btn_start_training).performClick();
        // Start on the diet tab with no photos taken is refused with a toast.
        assertEquals("照片未拍摄", toast());
        for (int i = 1; i <= 3; i++) {
            slots.measure(0, 0);
            slots.layout(0, 0, 1080, 5000);
            slots.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle(0);
            shoot(detail);
        }
        detail.findViewById(R.id.btn_start_training).performClick();
        idleUntil(() -> "饮食打卡成功".equals(toast()));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_start_training).getVisibility());
        assertTrue(!post("/api/x/home/member/task/diet/k1/" + TODAY, "").getAsJsonObject("data").has("memberTaskId"));
        // tomorrow's diet, loaded after that, is still to clock in
        tapRow(detail, R.id.rv_calendar, 11, 0);
        settle();
        int status = -1;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof ClassDetailDietFragment) status = ((ClassDetailDietFragment) f).getDietStatus();
        assertEquals(0, status);
    }

    @Test
    public void startOnATaskGroupThatDidNotLoadStaysOnIt() {
        // The ids "none" match nothing, so the task group never loads.
        Activity info = open(ARouter.getInstance().build("/main/TaskDetailActivity").withString("taskGroupId", "none")
                .withString("memberTaskId", "none").withBoolean("isShowTrainning", true));
        settle();
        info.findViewById(R.id.btn_start).performClick();
        assertTrue(!info.isFinishing());
    }

    @Test
    public void startTrainingOpensTheFirstTaskOnTheSportTab() {
        // MainActivity is built before the class, so it is still there when start closes the info
        // and detail screens.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity detail = classK1();
        idle(1000);
        detail.findViewById(R.id.btn_start_training).performClick();
        Activity info = follow(detail);
        idleUntil(() -> screen(info).contains("计次"));
        assertTrue(screen(info).containsAll(java.util.Arrays.asList("燃脂训练", "150", "开合跳")));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_start).getVisibility());
        info.findViewById(R.id.btn_start).performClick();
        idle(0);
        assertTrue(info.isFinishing() && detail.isFinishing() && !main.isFinishing());
        // Start switches home to its tab 1, and the inner pager to page 0 because the first task
        // is a count task.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        // a count task opens the stopwatch page
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
