/*
 * Drives the settings screens reached from the main screen's Mine tab and checks what each one
 * shows, stores or starts. main() prepares a signed-in user with the privacy flag set and returns
 * the main screen; click() taps a view, runs the main looper and returns the screen it opened. The
 * voice test reads the motion screen's hint again after the sound screen changes the switch, so
 * both screens stay alive together. find and viewWithText walk a view tree depth first to reach
 * dialog views that the tests address by type or label rather than by id.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.step.ui.activity.InDoorRunActivity;
import com.galdeto.ui.CommonSlideUnlockActivity;
import com.galdeto.ui.MessageActivity;
import com.galdeto.ui.SoundSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Messages, motion and voice settings, and the mini-program entries of the Mine tab. */
public class SettingsJobsTest extends AppTestCase {

    /** The main screen of a signed-in user who has accepted the privacy terms; every tab is attached. */
    private Activity main() {
        // The sign-in and the privacy flag are set before the activity is built, so both already
        // hold when MainActivity is created.
        signIn(PHONE, PASSWORD);
        SPUtils.getInstance().put("PRIVACY_PROTOCOL_CONFIRMED", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Taps the view with the given id and runs pending main-looper work, then returns what follow
     * gives for the screen the tap opened. An id missing from the layout makes findViewById return
     * null, and performClick then throws NullPointerException.
     */
    private static Activity click(Activity from, int id) {
        from.findViewById(id).performClick();
        idle();
        return follow(from);
    }

    @Test
    public void messagesOfTheUserShowNewestFirst() {
        // The message list fills asynchronously, so the test waits for the expected notice row
        // before it reads the rows.
        Activity messages = click(main(), R.id.ll_msgcenter);
        idleUntil(() -> texts(messages.findViewById(R.id.rv)).contains("开营通知"));
        List<String> rows = texts(messages.findViewById(R.id.rv));
        // Newest first means the reminder row must sit at a lower index than the camp-opening row.
        assertTrue(rows.indexOf("自检提醒") < rows.indexOf("开营通知"));
        assertTrue(rows.contains("21天减脂营第12期今天开营，记得每天完成打卡任务。"));
        assertFalse(rows.contains("续缴押金提醒"));
    }

    @Test
    public void refusedMessagesLeaveTheEmptyView() {
        // Built directly and without signIn in this test, so the messages request is refused; the
        // list shows only its empty-view text and no toast is raised.
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        assertEquals(Collections.singletonList("暂无数据"), texts(messages.findViewById(R.id.rv)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void motionSwitchesReachTheRunScreenAndFollowTheVoiceSwitch() {
        // The hint starts in the voice-off state. The sound screen opened from here turns voice
        // on, and after idle the motion screen's hint has followed.
        Activity motion = click(main(), R.id.btn_sport_setting);
        TextView hint = motion.findViewById(R.id.tv_voice_switch_hint);
        assertEquals("语音关闭", hint.getText().toString());
        // The keep-screen-on and auto-lock switches are flipped here, and their effect is checked
        // later on the run screen.
        motion.findViewById(R.id.switch_screen_on).performClick();
        motion.findViewById(R.id.switch_autolock).performClick();
        Activity sound = click(motion, R.id.ll_sound);
        sound.findViewById(R.id.switch_issoundopen).performClick();
        idle();
        assertEquals("语音打开", hint.getText().toString());

        bindStepService();
        Activity run = Robolectric.buildActivity(InDoorRunActivity.class).setup().get();
        // Keep-screen-on shows up as the FLAG_KEEP_SCREEN_ON bit in the window's attribute flags,
        // and the bitwise AND isolates that bit.
        assertTrue((run.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // After 600 ms of looper time, the auto-lock setting has made the run screen start the
        // slide-unlock screen.
        idle(600);
        assertEquals(CommonSlideUnlockActivity.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundSettingsStoreTheChoicesAndTheTestSpeaksThem() {
        // The controller is kept so the screen can later be paused, stopped and destroyed, to
        // check that the speech engine stops with it.
        ActivityController<SoundSettingActivity> controller = Robolectric.buildActivity(SoundSettingActivity.class).setup();
        Activity sound = controller.get();
        sound.findViewById(R.id.ll_frequency).performClick();
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The frequency dialog's NumberPickers are found by walking its decor view. Column values
        // 1 and 2 give a stored frequency of 1.5km, and the label reflects the same choice.
        List<View> columns = find(picker, NumberPicker.class);
        ((NumberPicker) columns.get(0)).setValue(1);
        ((NumberPicker) columns.get(1)).setValue(2);
        // The confirm button is found by its label, because the test has no id for it.
        viewWithText(picker, "确定").performClick();
        assertEquals("1.5km", SPUtils.getInstance().getString("SPEEK_FRQUENCY"));
        assertEquals("每1.5公里播报", ((TextView) sound.findViewById(R.id.tv_frquency)).getText().toString());

        idle();
        sound.findViewById(R.id.ll_soungvoice).performClick();
        // Item 1 of the voice list is the male Mandarin voice, which the label then shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("普通话男声", ((TextView) sound.findViewById(R.id.tv_sound_voice)).getText().toString());
        // Distance and average-speed announcements are switched on, so the sample phrase includes
        // both figures.
        sound.findViewById(R.id.switch_distance).performClick();
        sound.findViewById(R.id.switch_avergespeed).performClick();
        idle();
        // The test button speaks a fixed sample through the last TextToSpeech created. Its
        // parameter bundle is read by reflection to check the voice's pitch.
        sound.findViewById(R.id.tv_test).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("播报测试,您当前已经跑步距离5公里，平均速度每公里6分钟", shadowOf(tts).getLastSpokenText());
        // 普通话男声 speaks lower than the default 情感儿童声.
        assertEquals(80, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));

        // Tearing the screen down must stop the speech engine.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isStopped());
        // A fresh screen reads both choices back from storage, so the frequency and the voice
        // survive a restart.
        Activity again = Robolectric.buildActivity(SoundSettingActivity.class).setup().get();
        assertEquals("每1.5公里播报", ((TextView) again.findViewById(R.id.tv_frquency)).getText().toString());
        assertEquals("普通话男声", ((TextView) again.findViewById(R.id.tv_sound_voice)).getText().toString());
    }

    @Test
    public void applyEntriesCallTheMiniProgram() {
        Activity main = main();
        // Logs are cleared so that only the two taps' SDK messages are counted.
        ShadowLog.clear();
        // Starts queued during main()'s setup are drained first, so the final null check sees only
        // what the two taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.ll_apply).performClick();
        idle();
        main.findViewById(R.id.ll_applyrecord).performClick();
        // Counts the refusal messages under the SDK's tag, expecting one for each tap.
        int refused = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.contains("sendReq failed")) refused++;
        }
        // No WeChat app here: the SDK refuses both requests and the user stays on the Mine tab.
        assertEquals(2, refused);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Collects every view in the tree that is an instance of type, including the root itself.
     * Order is depth first, with each parent before its children and the children left to right.
     */
    private static List<View> find(View view, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Returns the first TextView, in find's order, whose text equals the given text. contentEquals
     * compares against any CharSequence, such as a Spannable. Throws AssertionError when no view
     * matches.
     */
    private static View viewWithText(View root, String text) {
        for (View v : find(root, TextView.class)) if (text.contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no view shows " + text);
    }
}
