/*
 * Checks the history screens against the test server: run history, stopwatch history, their detail
 * screens and the older combined history. Each test signs in first and seeds data through the API.
 * It then opens a screen either the way a user does, from the Mine tab, or directly, and reads
 * rows through the helpers here. Paged lists hold a header row, the loaded runs and a footer row,
 * so counts are runs + 2 and runs start at position 1. The tall screen set in @Config lets all
 * rows be laid out, so every position has a view holder.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.galdeto.base.widget.refreshload.RefreshRecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galdeto.base.widget.refreshload.RefreshLoadAdapter;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.activity.RunHistoryActivity;
import com.galdeto.fitnow.ui.activity.TimesCountHistoryActivity;
import com.galdeto.fitnow.ui.activity.SportsHistoryActivityOld;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** F1–F5: run history, stopwatch history, past stopwatch and countdown sessions, the old combined history. */
@Config(qualifiers = "w360dp-h3000dp")
public class HistoryJobsTest extends AppTestCase {

    /** Opens a history screen from the Mine tab, as the user does. */
    private Activity openFromMine(int button) {
        // Settling after setup lets the main screen finish its startup requests before the tabs
        // are used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_mine).performClick();
        idle();
        main.findViewById(button).performClick();
        Activity history = follow(main);
        settle();
        return history;
    }

    /** Saves outdoor runs besides the seeded indoor one; the newest comes first in the lists. */
    private void saveRuns(int count) {
        for (int i = 1; i <= count; i++) {
            // Run i gets a distance of i.005 and a duration of 3600 + i seconds. Run 10, for
            // example, shows as 10.01 and 01:00:10.
            post("/api/fitnow-tools/running/save/out/door/info", "{\"distance\":\"" + i + ".005\",\"duration\":" + (3600 + i)
                    + ",\"pace\":\"6'00''\",\"taskId\":\"-1\",\"memberTaskId\":\"-1\",\"classId\":\"-1\"}");
        }
    }

    /** The list, laid out: the screen (see @Config) is tall enough to show all its rows. */
    static RefreshRecyclerView list(Activity a, int id) {
        idle();
        return a.findViewById(id);
    }

    static View row(RecyclerView rv, int position) {
        // This throws if the row has not been laid out, which is why list() idles first and the
        // screen is made tall.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String footer(RecyclerView rv) {
        // The footer is the adapter's last row; its last text is the status message, and an empty
        // string is returned if it has no text.
        List<String> t = texts(row(rv, rv.getAdapter().getItemCount() - 1));
        return t.isEmpty() ? "" : t.get(t.size() - 1);
    }

    /** A run row's type, distance, duration and pace. */
    static String rowOf(RecyclerView rv, int i) {
        List<String> t = texts(row(rv, i));
        // Texts 0 and 2 to 4 give the type, distance, duration and pace; text 1 is skipped.
        return "[" + t.get(0) + ", " + String.join(", ", t.subList(2, 5)) + "]";
    }

    static void clickFooter(RecyclerView rv) {
        row(rv, rv.getAdapter().getItemCount() - 1).performClick();
    }

    static void pullDown(RecyclerView rv) {
        // Drags down 600 px, from y 100 to y 700, which should trigger the pull-to-refresh header.
        long t = SystemClock.uptimeMillis();
        rv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        rv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, 700, 0));
        rv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 700, 0));
    }

    @Test
    public void runHistoryPagesRefreshesAndOpensARun() {
        signIn(PHONE, PASSWORD);
        saveRuns(10);
        Activity history = openFromMine(R.id.btn_run_history);
        RefreshRecyclerView rv = list(history, R.id.sports_rv);
        // header + 10 runs + footer
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("点击加载更多", footer(rv));
        assertEquals("[室外跑, 10.01, 01:00:10, 6'00'']", rowOf(rv, 1));
        clickFooter(rv);
        // Loading page 2 adds the one remaining run, giving 13 rows: header + 11 + footer.
        idleUntil(() -> rv.getAdapter().getItemCount() == 13);
        list(history, R.id.sports_rv);
        assertEquals("没有更多数据了", footer(rv));
        // The seeded indoor run is the oldest, so it is the last row, at position 11.
        assertEquals("[室内跑, 2.35, 00:20:10, 8'35'']", rowOf(rv, 11));
        // rows open the indoor or outdoor result screen in history mode
        row(rv, 11).performClick();
        assertEquals("com.galdeto.step.ui.activity.InDoorRunFinishActivity", shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        row(rv, 1).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("com.galdeto.trajectory.ui.OurDoorRunFinishActivity", open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isFromHistory", false));
        assertEquals("R1010", open.getStringExtra("mongoDBId"));
        // a run saved meanwhile shows on top after a pull to refresh, which starts again at page 1
        saveRuns(1);
        pullDown(rv);
        // A refresh reloads only the first page, so the count drops back to 12 even though 12 runs
        // now exist.
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        list(history, R.id.sports_rv);
        // The new run (1.005 km, shown as 1.01) is on top and pushes run 10 down to position 2.
        assertEquals("1.01", texts(row(rv, 1)).get(2));
        assertEquals("10.01", texts(row(rv, 2)).get(2));
    }

    @Test
    public void aLongRunHistoryShowsEveryRunAsARun() {
        signIn(PHONE, PASSWORD);
        // 273 saved runs plus the seeded one make 274 runs, or 276 rows with the header and
        // footer.
        saveRuns(273);
        Activity history = openFromMine(R.id.btn_run_history);
        RefreshRecyclerView rv = list(history, R.id.sports_rv);
        // the user scrolls down page by page, clicking the footer while the list is short
        for (int rows; (rows = rv.getAdapter().getItemCount()) < 276; ) {
            rv.scrollBy(0, 100000);
            list(history, R.id.sports_rv);
            // The count is copied into an effectively final local so that the lambda below can
            // compare against it.
            int n = rows;
            // The footer is clicked only when scrolling did not start a load by itself and the
            // footer still offers more.
            if (rv.getAdapter().getItemCount() == n && "点击加载更多".equals(footer(rv))) clickFooter(rv);
            idleUntil(() -> rv.getAdapter().getItemCount() > n);
        }
        rv.scrollBy(0, 100000);
        list(history, R.id.sports_rv);
        // row 274 (the 274th run) once came out as the list's header holder
        assertEquals("[室内跑, 2.35, 00:20:10, 8'35'']", rowOf(rv, 274));
    }

    @Test
    public void aPagePastTheEndStopsPagingAndAFailedPageCanBeRetried() {
        signIn(PHONE, PASSWORD);
        saveRuns(9);
        Activity history = openFromMine(R.id.btn_run_history);
        RefreshRecyclerView rv = list(history, R.id.sports_rv);
        // the next page fails (no network): the footer offers a retry
        System.setProperty("fitnow.api", "http://127.0.0.1:1");
        clickFooter(rv);
        idleUntil(() -> "加载失败，点击重试".equals(footer(rv)));
        System.setProperty("fitnow.api", baseUrl());
        clickFooter(rv);
        settle();
        list(history, R.id.sports_rv);
        // The retried page adds no runs, so the list stays at header + 10 + footer and the footer
        // reports no more data.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("没有更多数据了", footer(rv));
    }

    @Test
    public void refusedLoadsStopTheirSpinners() {
        signIn(PHONE, PASSWORD);
        saveRuns(10);
        // The real token is saved so that it can be restored after the refused requests.
        String token = SPUtils.getInstance().getString("USER_TOKEN");
        // a refused first load closes the loading dialog, on both paged history lists
        SPUtils.getInstance().put("USER_TOKEN", "bearer none");
        for (Class<? extends Activity> type : Arrays.asList(RunHistoryActivity.class, TimesCountHistoryActivity.class)) {
            Robolectric.buildActivity(type).setup();
            settle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        SPUtils.getInstance().put("USER_TOKEN", token);
        Activity history = Robolectric.buildActivity(RunHistoryActivity.class).setup().get();
        settle();
        RefreshRecyclerView rv = list(history, R.id.sports_rv);
        // a refused next page offers a retry; a refused refresh stops spinning
        SPUtils.getInstance().put("USER_TOKEN", "bearer none");
        clickFooter(rv);
        idleUntil(() -> "加载失败，点击重试".equals(footer(rv)));
        pullDown(rv);
        settle();
        // After a refused refresh, the refresh header has to be hidden again rather than left
        // spinning.
        assertEquals(View.GONE, ((RefreshLoadAdapter<?, ?>) rv.getAdapter()).refreshHeaderLoadView.getVisibility());
    }

    @Test
    public void stopwatchHistoryOpensAPastSession() {
        signIn(PHONE, PASSWORD);
        Activity history = openFromMine(R.id.btn_times_count_history);
        RecyclerView rv = list(history, R.id.sports_rv);
        // Row 1 is the first session after the header; texts 1 and 2 are its total time and its
        // lap count.
        assertEquals("[00:12:30, 3]", texts(row(rv, 1)).subList(1, 3).toString());
        row(rv, 1).performClick();
        Activity detail = follow(history);
        settle();
        List<String> shown = screen(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("运动总时长：00时12分30秒", "计次总数：3次",
                "计次1", "04:10.000", "计次3", "04:15.000")));
        // Opened from history, the detail screen hides submitting and locks the feeling field.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(detail.findViewById(R.id.edt_feel).isEnabled());
    }

    @Test
    public void oldHistoryOpensPastStopwatchAndCountdownSessions() {
        signIn(PHONE, PASSWORD);
        // Saves a countdown session whose realDuration of 60000 ms and timerCount of 90000 ms show
        // on screen as 1 min and 1 min 30 s.
        post("/api/tools/timer/save/clock", "{\"memberTaskId\":\"-1\",\"startTime\":\"2026-01-02 08:00:00\",\"endTime\":\"2026-01-02 08:01:00\","
                + "\"realDuration\":\"60000\",\"timerCount\":\"90000\",\"sportsExperience\":2,\"sportsNotes\":\"有点累\",\"photos\":[]}");
        // The isRun extra set to false selects the stopwatch and countdown list; the old screen's
        // list has no header, so rows start at 0.
        Activity old = Robolectric.buildActivity(SportsHistoryActivityOld.class, new Intent().putExtra("isRun", false)).setup().get();
        settle();
        RecyclerView rv = list(old, R.id.recyclerview);
        assertEquals("[计次, 12分钟30秒]", texts(row(rv, 0)).subList(0, 2).toString());
        assertEquals("[倒计时, 1分钟, 开始时间：2026-01-02 08:00:00]", texts(row(rv, 1)).toString());
        row(rv, 0).performClick();
        Activity stopwatch = follow(old);
        settle();
        assertTrue(screen(stopwatch).contains("计次总数：3次"));
        row(rv, 1).performClick();
        Activity countdown = follow(old);
        settle();
        List<String> shown = screen(countdown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("本次运动时长：00时01分00秒000毫秒", "预置倒计时时长：00时01分30秒000毫秒", "有点累")));
        assertEquals(View.VISIBLE, countdown.findViewById(R.id.ll_mood).getVisibility());
        RadioGroup mood = countdown.findViewById(R.id.rg_mood);
        // The sportsExperience of 2 sent above should check the third button of the mood group, at
        // index 2.
        assertEquals(2, mood.indexOfChild(mood.findViewById(mood.getCheckedRadioButtonId())));
        // the run list of the old screen shows the runs, and a row opens its result screen
        Activity runs = Robolectric.buildActivity(SportsHistoryActivityOld.class, new Intent().putExtra("isRun", true)).setup().get();
        settle();
        assertEquals("跑步历史", screen(runs).get(0));
        RecyclerView runList = list(runs, R.id.recyclerview);
        assertEquals("[室内跑, 2.35, 00:20:10, 8'35'']", rowOf(runList, 0));
        row(runList, 0).performClick();
        assertEquals("com.galdeto.step.ui.activity.InDoorRunFinishActivity", shadowOf(runs).getNextStartedActivity().getComponent().getClassName());
    }
}
