/*
 * Drives the home, camp, class-detail, score and camp-history screens against the backend the base
 * class starts for each test, and checks what each screen shows and which screen, dialog or popup
 * it opens. Most tests sign in a seeded account, build MainActivity through home(), and then reach
 * later screens with follow(), which builds the activity the previous one started. The field main
 * is set only by home(), so myClass() and any check on the home screen depend on home() having run
 * first. Lists are measured and laid out by hand in tapRow before a row is clicked, and settle()
 * or idleUntil() waits for the backend answers each step triggers.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.ClassDetailSportDTO;
import com.galdeto.base.model.requestmodel.HomeMyClassInfoDTO;
import com.galdeto.base.util.FilePathUtil;
import com.galdeto.fitnow.ui.activity.ClassDetailActivity;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.adapter.ClassAdapter;
import com.galdeto.fitnow.ui.adapter.ClassDetailSportAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;


/** Jobs B1–B12: home, camps and their terms, my classes and a class's detail, score and camp history. */
public class ClassJobsTest extends AppTestCase {
    /**
     * Set by home(); quittingMyOnlyClassEmptiesHome reads it again after the detail screen has
     * finished, to see the home card react.
     */
    private Activity main;

    /**
     * The token has to be saved before MainActivity is built, so that its first requests carry it.
     */
    private void home(String phone, String password) {
        signIn(phone, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the category list shows a known category, then settle() gives the other home
        // answers already sent time to arrive and be drawn.
        idleUntil(() -> texts(view(main, R.id.rv)).contains("减脂塑形"));
        settle();
    }

    /**
     * Opens the current class from the status button of the home class card, then waits for both
     * the member count in the header and today's sport group name, so the header and task requests
     * have both answered.
     */
    private ClassDetailActivity myClass(String phone, String password) {
        home(phone, password);
        view(main, R.id.btn_status).performClick();
        ClassDetailActivity detail = follow(main);
        idleUntil(() -> screen(detail).contains("共2人") && screen(detail).contains("燃脂训练"));
        return detail;
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps row pos of a list (or the child view of it), once it is scrolled into view. */
    private static void tapRow(View list, int pos, int childId) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is scrolled to the row, then measured 1080 wide and at most 4000 tall, and laid out
        // before the row is looked up.
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // Gives the requests the tap sends time to answer before the test reads the screen.
        settle();
    }

    /**
     * Reads a page's fragment view through the pager's adapter; tests only call it for a page the
     * pager has already shown.
     */
    private static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * The confirm flows (auto-join, quitting a class) send their request only after this positive
     * button is pressed.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void homeShowsMyCurrentClassAndCampCategories() {
        home(PHONE, PASSWORD);
        List<String> shown = texts(view(main, R.id.load_container));
        assertTrue(shown.toString(), shown.contains("21天减脂营 · 12期 · 3班") && shown.contains("11/21天") && shown.contains("015"));
        assertTrue(shown.contains("跑步进阶") && shown.contains("能连续慢跑3公里"));
        // The banner widget holds its ViewPager as its first child; the two pages match the two
        // banner entries of the seeded account.
        ViewPager bannerPages = (ViewPager) ((ViewGroup) view(main, R.id.banner)).getChildAt(0);
        assertEquals(2, bannerPages.getAdapter().getCount());
        bannerPages.getChildAt(0).performClick();
        assertEquals("https://h5.app.example/activity/summer.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void homeUnreachableShowsTheFailedStateWithoutRetry() {
        signIn(PHONE, PASSWORD);
        // signIn has already run against the real backend, so only the screen's own requests go to
        // port 1, which refuses them; stopBackend clears the property afterwards.
        System.setProperty("fitnow.api", "http://127.0.0.1:1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> texts(view(main, R.id.load_container)).contains("加载失败"));
        assertFalse(texts(view(main, R.id.load_container)).contains("重新加载"));
        assertEquals(View.GONE, view(main, R.id.ll_class).getVisibility());
    }

    /**
     * Checks the class header, the calendar, the task list and the three pager pages, and that the
     * start button uses whichever page and day are current.
     */
    @Test
    public void myClassOpensItsDetailWithCalendarTasksAndPages() {
        ClassDetailActivity detail = myClass(PHONE, PASSWORD);
        List<String> shown = screen(detail);
        assertTrue(shown.toString(), shown.contains("进行中") && shown.contains("今天") && shown.contains("身体自检") && shown.contains("未打卡"));
        // yesterday: the sport group was clocked in, the self-check group did not run
        tapRow(view(detail, R.id.rv_calendar), 9, 0);
        idleUntil(() -> screen(detail).contains("打卡成功"));
        assertFalse(screen(detail).contains("身体自检"));
        // the pages under the tasks (sport, diet, self-check) each drive the start button
        ViewPager pager = (ViewPager) view(detail, R.id.viewpager);
        // The three titles are joined into one string, so a single assert checks all of them and
        // their order.
        assertEquals("运动饮食自检", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1) + pager.getAdapter().getPageTitle(2));
        view(detail, R.id.btn_start_training).performClick();
        Intent task = shadowOf(detail).getNextStartedActivity();
        assertEquals("g1", task.getStringExtra("taskGroupId"));
        // the sport page shows the tapped day too
        assertEquals("g1_" + LocalDate.now().minusDays(1), task.getStringExtra("memberTaskId"));
        settle();
        // Row 10 goes back to today, the day whose task list includes the self-check group.
        tapRow(view(detail, R.id.rv_calendar), 10, 0);
        idleUntil(() -> screen(detail).contains("身体自检"));
        pager.setCurrentItem(2);
        // Called twice so that the page change and the work it starts have both run before start
        // is tapped.
        settle();
        settle();
        view(detail, R.id.btn_start_training).performClick();
        assertEquals("g3_" + LocalDate.now(), shadowOf(detail).getNextStartedActivity().getStringExtra("memberTaskId"));
    }

    /**
     * Binds one view holder to several items in turn, as recycling does, to check that each bind
     * overwrites what the previous item set: visibility, click targets and the id a click passes
     * on.
     */
    @Test
    public void reusedRowsShowTheirNewItemAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        // a class card hidden for a done class, then bound to one to clock in
        ClassAdapter classes = new ClassAdapter(Arrays.asList(gson.fromJson("{classId:'k2',taskFinishStatus:2}", HomeMyClassInfoDTO.DataBean.class),
                gson.fromJson("{classId:'k1',taskFinishStatus:0}", HomeMyClassInfoDTO.DataBean.class)));
        // A bare FrameLayout is enough as the parent to inflate a row of view type 0.
        BaseViewHolder row = classes.createViewHolder(new FrameLayout(activity), 0);
        classes.bindViewHolder(row, 0);
        // Item 0 has taskFinishStatus 2 and hides the status button; after item 1 is bound, the
        // button must be visible again and its click must carry k1, not k2.
        classes.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.btn_status).getVisibility());
        row.getView(R.id.btn_status).performClick();
        assertEquals("k1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("classId"));
        // a task row that opened a diet task, then bound to a done and to a pending training
        ClassDetailSportAdapter tasks = new ClassDetailSportAdapter(Arrays.asList(
                gson.fromJson("{taskGroupId:'g2',taskGroupType:'2',taskGroupStatus:'0'}", ClassDetailSportDTO.DataBean.class),
                gson.fromJson("{taskGroupId:'g1',taskGroupType:'1',taskGroupStatus:'2',taskGroupTypeText:'运动'}", ClassDetailSportDTO.DataBean.class),
                gson.fromJson("{taskGroupId:'g1',taskGroupType:'1',taskGroupStatus:'0'}", ClassDetailSportDTO.DataBean.class)));
        row = tasks.createViewHolder(new FrameLayout(activity), 0);
        tasks.bindViewHolder(row, 0);
        // The row first shows a diet group with status 0, then a finished sport group with status
        // 2; tapping start must open nothing the earlier bind left behind.
        tasks.bindViewHolder(row, 1);
        row.getView(R.id.tv_start).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A pending sport group is bound last, and the assert expects its start view invisible.
        tasks.bindViewHolder(row, 2);
        assertEquals(View.INVISIBLE, row.getView(R.id.tv_start).getVisibility());
    }

    @Test
    public void allMyClassesListedAndEachOpens() {
        home(PHONE, PASSWORD);
        view(main, R.id.tv_more).performClick();
        Activity classes = follow(main);
        idleUntil(() -> screen(classes).contains("21天减脂营 · 13期 · 1班"));
        // Row 1 is the second class in the list; tapRow taps its status button rather than the
        // whole row.
        tapRow(view(classes, R.id.rv), 1, R.id.btn_status);
        ClassDetailActivity detail = follow(classes);
        idleUntil(() -> screen(detail).contains("押金期"));
        // the term has not begun: no day to load tasks for, and the spinner goes with the header
        assertTrue(screen(detail).contains("008") && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void campsOfACategorySearchedAndSwitched() {
        home(PHONE, PASSWORD);
        tapRow(view(main, R.id.rv), 0, 0);
        Activity camps = follow(main);
        idleUntil(() -> screen(camps).contains("马甲线训练营"));
        EditText search = (EditText) view(camps, R.id.edt_search);
        // The spaces around the query are part of the test: the padded text must still match the
        // running camp.
        search.setText(" 跑 ");
        // Sends the keyboard's search action, the same path the search key takes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> screen(camps).contains("5公里跑进阶营"));
        assertTrue(screen(camps).contains("请选择营分类") && !screen(camps).contains("马甲线训练营"));
        // no camp of that name: the rows stay and the server's word is shown
        search.setText("瑜伽");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search that finds nothing keeps the earlier rows and shows the server's message as a
        // toast.
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(camps).contains("5公里跑进阶营"));
        // switch category through the popup
        view(camps, R.id.tv_classification).performClick();
        settle();
        // popup() also asserts the category popup is showing; row 0 is the first category.
        tapRow(popup().findViewById(R.id.recycler_view), 0, 0);
        idleUntil(() -> screen(camps).contains("21天减脂营"));
        // Switching category must reload the list and empty the search box.
        assertTrue(screen(camps).contains("减脂塑形") && "".equals(search.getText().toString()));
    }

    @Test
    public void campTermsByStatusAndATermOpensInTheMiniProgram() {
        home(PHONE, PASSWORD);
        tapRow(view(main, R.id.rv), 0, 0);
        Activity camps = follow(main);
        idleUntil(() -> screen(camps).contains("21天减脂营"));
        tapRow(view(camps, R.id.rv), 0, 0);
        Activity terms = follow(camps);
        ViewPager pager = (ViewPager) view(terms, R.id.viewpager);
        // Waits for both the camp intro in the header and a term number on the first page, since
        // each comes from its own request.
        idleUntil(() -> screen(terms).contains("21天饮食加训练打卡，养成健康习惯。") && texts(page(pager, 0)).contains("13"));
        assertTrue(texts(page(pager, 0)).toString(), texts(page(pager, 0)).contains("招生中") && texts(page(pager, 0)).contains("已开班1个"));
        pager.setCurrentItem(1);
        idleUntil(() -> texts(page(pager, 1)).contains("12"));
        // Page 1 holds another status's terms; tapping a term opens a notice popup, not a class
        // screen.
        tapRow(page(pager, 1).findViewById(R.id.rv), 0, 0);
        View popup = popup();
        assertEquals("班级信息仅在小程序中开放", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        popup.findViewById(R.id.tv_btn).performClick();
        settle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // no ended term in this camp
        pager.setCurrentItem(2);
        // Page 2 is the third status, and this camp has no term in it, so the page shows the empty
        // text.
        idleUntil(() -> texts(page(pager, 2)).contains("暂无数据"));
    }

    @Test
    public void autoJoinTurnedOnAndRefusedOnceOutOfTheClass() {
        ClassDetailActivity detail = myClass(PHONE, PASSWORD);
        View auto = view(detail, R.id.tv_join_class_auto);
        assertFalse(auto.isSelected());
        auto.performClick();
        confirmDialog();
        idleUntil(() -> "已开启自动参班".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(auto.isSelected());
        // left the class on another device: the server refuses and the switch stays
        get("/api/fitnow-tools/member/class/retreat/class/k1");
        auto.performClick();
        confirmDialog();
        idleUntil(() -> "您不在该班级中".equals(ShadowToast.getTextOfLatestToast()));
        // The switch stays selected, because a refused request must not change it.
        assertTrue(auto.isSelected());
    }

    @Test
    public void quittingMyOnlyClassEmptiesHome() {
        // This seeded account has only one class, so after it quits, home loses its class card and
        // the class list is empty.
        ClassDetailActivity detail = myClass("13900139000", "abc123");
        view(detail, R.id.btn_exit).performClick();
        confirmDialog();
        idleUntil(() -> "已退出班级".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        // Waits for home, which is still alive under the finished detail screen, to hide the card.
        idleUntil(() -> view(main, R.id.ll_class).getVisibility() == View.GONE);
        view(main, R.id.tv_more).performClick();
        Activity classes = follow(main);
        idleUntil(() -> screen(classes).contains("暂无数据"));
    }

    @Test
    public void leaveAndDelayGoToTheMiniProgram() {
        ClassDetailActivity detail = myClass(PHONE, PASSWORD);
        // Leave and delay cannot be applied for in the app; the tap only opens a notice popup,
        // which its button closes.
        view(detail, R.id.ll_qingjia).performClick();
        settle();
        View popup = popup();
        assertEquals("请假延时须在小程序中申请", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        popup.findViewById(R.id.tv_btn).performClick();
        settle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void scoreAndItsDeductions() {
        ClassDetailActivity detail = myClass("13900139000", "abc123");
        view(detail, R.id.ll_score).performClick();
        Activity score = follow(detail);
        idleUntil(() -> screen(score).contains("连续未完成打卡"));
        // The score screen must show both the score "0" and the "-5" deduction for unfinished
        // clock-ins.
        assertTrue(screen(score).contains("0") && screen(score).contains("-5"));
    }

    @Test
    public void campHistoryAndGraduationCertificate() {
        home(PHONE, PASSWORD);
        view(main, R.id.btn_camp_history).performClick();
        Activity history = follow(main);
        idleUntil(() -> screen(history).contains("5公里跑进阶营"));
        assertTrue(screen(history).contains("已毕业") && screen(history).contains("进行中"));
        RecyclerView camps = (RecyclerView) view(history, R.id.rv);
        // Tapping row 1 expands it, so its nested term list is there for the next tap.
        tapRow(camps, 1, 0);
        tapRow(camps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_camp_term), 0, 0);
        View certificate = popup();
        List<String> shown = texts(certificate);
        assertTrue(shown.toString(), shown.contains("小林") && shown.contains("5期·2班") && shown.contains("021") && shown.contains("优秀"));
        certificate.findViewById(R.id.btn_share).performClick();
        settle();
        // The certificate is saved as camp name, term and class joined by underscores (term 5,
        // class 2 here) and must be found again with a non-empty file.
        assertTrue(saved("5公里跑进阶营_5_2.jpg").length() > 0);
        RecyclerView platforms = popup().findViewById(R.id.share_rv);
        assertEquals(Arrays.asList("微信好友", "微信朋友圈"), texts(platforms));
        // The assert only checks that the share to the first platform did not report failure.
        tapRow(platforms, 0, 0);
        // The saved certificate is handed to WeChat: the share completes, with no message.
        assertNotEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** The image saved under the name, as the media store finds it again. */
    private static File saved(String name) {
        // queryImageByName gives null when no image of that name is in the media store, and the
        // assert turns that into a clear failure.
        String path = FilePathUtil.queryImageByName(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name,
                RuntimeEnvironment.getApplication().getContentResolver());
        assertNotNull("no image named " + name, path);
        return new File(path);
    }
}
