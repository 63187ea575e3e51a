/*
 * Exercises the Sport tab's stopwatch and countdown pages end to end, including review and
 * submission of a finished session. sportPage signs in, builds MainActivity through a kept
 * controller, switches to the Sport tab and a named sub-tab, and returns the view of the matching
 * child fragment of SportFragment. Time moves only through elapse, which advances the main looper,
 * so every tick the tests count is driven explicitly. The main and controller fields are set by
 * sportPage: tests use controller to tear the screen down and main to find the next screen
 * started. Saved sessions are read back through post against the app's API to check the stored
 * fields.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.speek.BaiDuAiSpeekManager;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.fragment.SportFragment;
import com.galdeto.fitnow.ui.fragment.StopwatchFragment;
import com.galdeto.fitnow.ui.fragment.TimerFragment;
import com.galdeto.ui.adapter.CommonHistoryImgAdapter;
import com.google.gson.JsonObject;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** E1–E4: stopwatch and countdown on the Sport tab, then reviewing and submitting the session. */
public class TimerJobsTest extends AppTestCase {

    /**
     * Set by sportPage. The review screen opened after a session is found by following this
     * activity.
     */
    private MainActivity main;
    /**
     * Kept so that tests can pause, stop and destroy the main screen and check that timers stop
     * with it.
     */
    private ActivityController<MainActivity> controller;

    /** Signs in, opens the Sport tab and the named sub-tab, and returns that page's view. */
    private View sportPage(String tab, Class<? extends Fragment> type) {
        signIn(PHONE, PASSWORD);
        main = (controller = Robolectric.buildActivity(MainActivity.class)).setup().get();
        settle();
        main.findViewById(R.id.ll_util).performClick();
        idle();
        clickText(main.getWindow().getDecorView(), tab);
        idle();
        // Sub-tab fragments live in SportFragment's child fragment manager, not the activity's, so
        // both levels are searched. The first child of the requested type is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) return c.getView();
                }
            }
        }
        // Reached when clicking the sub-tab did not produce a child fragment of the requested
        // type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Advances the main looper's clock by the given number of seconds, running every task that
     * falls due in that span; this is what makes the timers tick.
     */
    static void elapse(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Clicks every TextView in the tree whose text equals text, not only the first one, because
     * the recursion keeps going through the remaining siblings.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /** Runs the stopwatch with two laps, pauses and saves it: the review screen opens. */
    private Activity stopwatchSession(View page) {
        // iv_right starts the stopwatch. After 5 s and again after 3 more, iv_left records a lap,
        // giving two laps; iv_right then pauses it so the save button appears.
        click(page, R.id.iv_right);
        elapse(5);
        click(page, R.id.iv_left);
        elapse(3);
        click(page, R.id.iv_left);
        click(page, R.id.iv_right);
        assertTrue(texts(page).containsAll(Arrays.asList("计次 1", "计次 2", "保存")));
        click(page, R.id.tv_save);
        // Saving opens the review screen from main, and follow returns it.
        return follow(main);
    }

    @Test
    public void sessionPhotosOutsideTheAppCloseTheirMediaStoreQuery() {
        // The provider registered for the media authority answers every query with a new cursor.
        // That cursor holds one row with id 42 only when the first selection argument ends in
        // known.jpg. Each cursor is kept so the test can check it was closed.
        List<Cursor> cursors = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor found = new MatrixCursor(columns);
                if (args[0].endsWith("known.jpg")) found.addRow(new Object[]{42});
                cursors.add(found);
                return found;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        Context app = RuntimeEnvironment.getApplication();
        // A found path maps to the images media URI with its row id appended, 42 here; a path with
        // no row gives null. Each lookup queries once, so two calls leave two cursors, and both
        // must be closed, including the empty one.
        assertEquals("content://media/external/images/media/42", CommonHistoryImgAdapter.getImageContentUri(app, "/sdcard/DCIM/known.jpg").toString());
        assertNull(CommonHistoryImgAdapter.getImageContentUri(app, "/sdcard/DCIM/gone.jpg"));
        assertEquals(2, cursors.size());
        for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void stopwatchWithLapsIsReviewedAndSubmitted() {
        View page = sportPage("秒表", StopwatchFragment.class);
        Activity history = stopwatchSession(page);
        // the stopwatch is reset for the next session
        assertEquals("[00:00:00.000, 00:00:00]", texts(page).subList(0, 2).toString());
        List<String> shown = screen(history);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("计时数据", "计次总数：2次", "计次1", "计次2")));
        // The notes field keeps at most 10 characters: the 11-character input is cut to its first
        // 10, and the counter reads 10/10.
        EditText feel = history.findViewById(R.id.edt_feel);
        feel.setText("今天练得很累但是很开心");
        assertEquals("今天练得很累但是很开", feel.getText().toString());
        assertEquals("10/10", ((TextView) history.findViewById(R.id.tv_feel_length)).getText().toString());
        // The third rating button, rb_3, is stored as sportsExperience 2.
        history.findViewById(R.id.rb_3).performClick();
        history.findViewById(R.id.btn_submit).performClick();
        // Submission is asynchronous, so the test waits for the success toast before it checks
        // that the screen is finishing.
        idleUntil(() -> "数据上报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(history.isFinishing());
        // The saved session is read back by its id. Notes, rating, lap count and the second lap's
        // index of 2 must match what was entered.
        JsonObject saved = post("/api/tools/timer/get/timer/detail/W1001", "{}").getAsJsonObject("data");
        assertEquals("今天练得很累但是很开", saved.get("sportsNotes").getAsString());
        assertEquals("2", saved.get("sportsExperience").getAsString());
        assertEquals("2", saved.get("timerCount").getAsString());
        assertEquals("2", saved.getAsJsonArray("timerDetail").get(1).getAsJsonObject().get("index").getAsString());
    }

    @Test
    public void stopwatchStopsTickingOnceTheScreenIsLeft() {
        View page = sportPage("秒表", StopwatchFragment.class);
        click(page, R.id.iv_right);
        elapse(2);
        // The screen is destroyed after two seconds of running. Two more seconds of looper time
        // must leave the page's texts unchanged.
        controller.pause().stop().destroy();
        List<String> shown = texts(page);
        elapse(2);
        assertEquals(shown, texts(page));
    }

    @Test
    public void leavingTheReviewWithoutSubmittingAsksAndDropsTheSession() {
        Activity history = stopwatchSession(sportPage("秒表", StopwatchFragment.class));
        // Backing out raises a prompt, and the screen stays until the prompt is answered. The
        // negative button leaves the screen, and the list total of 1 shows that no record was
        // added for this session.
        history.findViewById(R.id.iv_back).performClick();
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(history.isFinishing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(history.isFinishing());
        assertEquals(1, post("/api/app-tools/timer/get/timer/list", "{}").getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void countdownRunsOutAndIsSubmittedWithAPhoto() throws Exception {
        View page = sportPage("计时器", TimerFragment.class);
        // nothing starts while the wheels are at zero
        click(page, R.id.iv_start);
        // tv_time stays GONE, which shows the countdown never started.
        assertEquals(View.GONE, page.findViewById(R.id.tv_time).getVisibility());
        ((WheelView) page.findViewById(R.id.wheel_view_second)).setSelectedItemPosition(3);
        // The countdown starts and runs 1 s, then the second tap pauses it. Ten seconds while
        // paused leave 00:02.0, which is 3 s minus the 1 s that ran.
        click(page, R.id.iv_start);
        elapse(1);
        click(page, R.id.iv_start);
        elapse(10);
        assertEquals("00:02.0", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        // Resuming for 3 s covers the remaining 2 s, so the countdown ends.
        click(page, R.id.iv_start);
        elapse(3);
        // the end vibrates for a second and is announced
        assertEquals(1000, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The speech engine is a private field of BaiDuAiSpeekManager, so it is read by reflection
        // from the instance that BaseApplication returns.
        Field tts = BaiDuAiSpeekManager.class.getDeclaredField("mTextToSpeech");
        tts.setAccessible(true);
        assertEquals("倒计时结束", shadowOf((TextToSpeech) tts.get(BaseApplication.getBaiDuAiSpeekManager(true))).getLastSpokenText());
        // The end of the countdown opens the review screen, where the preset and actual durations
        // both read 3 s.
        Activity history = follow(main);
        List<String> shown = screen(history);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("预置倒计时时长：00分03秒00毫秒", "实际倒计时时长：00分03秒00毫秒")));
        // Add-image opens a popup, and its album entry starts a picker; that start intent is
        // captured so a result can be fed back against it.
        history.findViewById(R.id.ll_addimg).performClick();
        idle();
        popup().findViewById(R.id.tv_album).performClick();
        idle();
        Intent pick = shadowOf(history).getNextStartedActivity();
        // A three-byte file in the cache directory serves as the picked photo, and its path is
        // returned in the selectItems extra.
        File photo = new File(history.getCacheDir(), "run.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(history).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ((EditText) history.findViewById(R.id.edt_feel)).setText("坚持到底");
        history.findViewById(R.id.btn_submit).performClick();
        // Upload and submission are asynchronous; the test waits for the upload toast before
        // reading the record.
        idleUntil(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Durations are stored in milliseconds, 3000 for the 3 s countdown, and the first photo
        // entry must contain the file's name.
        JsonObject saved = post("/api/tools/timer/get/clock/detail/C1001", "{}").getAsJsonObject("data");
        assertEquals("3000", saved.get("realDuration").getAsString());
        assertEquals("3000", saved.get("timerCount").getAsString());
        assertEquals("坚持到底", saved.get("sportsNotes").getAsString());
        assertTrue(saved.toString(), saved.getAsJsonArray("photos").get(0).getAsString().contains("/run.jpg"));
    }

    @Test
    public void resetDialogLeftUnansweredKeepsTheCountdownAsItWas() {
        View page = sportPage("计时器", TimerFragment.class);
        TextView time = page.findViewById(R.id.tv_time);
        ((WheelView) page.findViewById(R.id.wheel_view_second)).setSelectedItemPosition(30);
        click(page, R.id.iv_start);
        elapse(1);
        // running: backing out of the reset dialog lets it run on
        click(page, R.id.tv_reset);
        // cancel dismisses the dialog without either button, and the time must still change over
        // the next second.
        ShadowDialog.getLatestDialog().cancel();
        String shown = time.getText().toString();
        elapse(1);
        assertNotEquals(shown, time.getText().toString());
        shown = time.getText().toString();
        // leaving the screen stops it: it never ends, saves or opens the history
        controller.pause().stop().destroy();
        // Thirty seconds would pass the end if the countdown were still running. The text stays
        // the same, and main starts no activity.
        elapse(30);
        assertEquals(shown, time.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
