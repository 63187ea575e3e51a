/*
 * Robolectric tests of the self-check clock-in and of the comparison card built from it, all for
 * class k1 and a signed-in user. selfCheck() opens the screen for a member task and waits for its
 * two photo slots. measure() then types into the measurement rows, and choose() picks a slot and a
 * source: the camera through the inherited shoot(), or the album through a result intent naming a
 * JPEG from picture(). After submitting, task() and post() read the stored state back from the
 * server. The task id embeds a date, so today's id can be clocked in and a later one cannot. The
 * last tests bind the compare adapters twice to check that rebound rows keep nothing from their
 * earlier data.
 */
package com.galdeto.fitnow;

import static com.galdeto.fitnow.ClockInJobsTest.classK1;
import static com.galdeto.fitnow.ClockInJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdeto.base.model.BodyInfoBean;
import com.galdeto.base.model.ClockingInPhotoBean;
import com.galdeto.base.model.requestmodel.ComparisonPhotoDTO;
import com.galdeto.ui.adapter.CompareBodyInfoAdapter;
import com.galdeto.ui.adapter.ComparePhotoAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Self-check clock-in (body measurements and photos) and the before/after comparison card. */
public class SelfCheckJobsTest extends AppTestCase {
    /**
     * LocalDate's ISO form (yyyy-MM-dd) after "g3_" names today's self-check task.
     */
    static final String TASK = "g3_" + LocalDate.now();

    @Before
    public void login() {
        signIn(PHONE, PASSWORD);
    }

    /** The self-check screen of the member task, loaded and laid out. */
    private static Activity selfCheck(String memberTaskId) {
        Activity self = open(ARouter.getInstance().build("/main/SelfCheckingActivity").withString("classId", "k1").withString("memberTaskId", memberTaskId));
        // Waits until both photo slots, front then side, are laid out, so that the rows exist
        // before the test types into them.
        idleUntil(() -> ((RecyclerView) self.findViewById(R.id.photo_rv)).getChildCount() == 2);
        return self;
    }

    private static void measure(Activity self, String... values) {
        RecyclerView rows = self.findViewById(R.id.rv);
        // Values go to the laid-out children in order: weight, chest, waist, hips, height. Child
        // index equals row position only while the list is scrolled to the top.
        for (int i = 0; i < values.length; i++) ((EditText) rows.getChildAt(i).findViewById(R.id.edt_value)).setText(values[i]);
    }

    /** Taps the photo slot and chooses the camera (or the album) in the popup. */
    private static void choose(Activity self, int slot, int source) {
        ((RecyclerView) self.findViewById(R.id.photo_rv)).getChildAt(slot).performClick();
        idle(0);
        // source is the view id of the popup choice, either the camera or the album.
        popup().findViewById(source).performClick();
        idle(0);
    }

    /** The photo slot shows its picture, as submit checks it (Glide sets it off the main thread). */
    private static boolean photoShown(Activity self, int slot) {
        RecyclerView photos = self.findViewById(R.id.photo_rv);
        // getViewByPosition gives null for a row that is not laid out, which counts as not shown.
        ImageView photo = (ImageView) ((BaseQuickAdapter) photos.getAdapter()).getViewByPosition(slot, R.id.iv_photo);
        return photo != null && photo.getDrawable() != null;
    }

    private static String picture(Activity a) throws IOException {
        // Every call writes the same 40×60 JPEG, at quality 90, to the same cache file, so a later
        // call gives a file of the same length.
        File file = new File(a.getCacheDir(), "side.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private JsonObject task(String memberTaskId) {
        // The detail of the member task, including its taskStatus and the stored measurement and
        // photo JSON.
        return post("/api/x/member/class/selfcheck-task-group-detail/k1/" + memberTaskId, "").getAsJsonObject("data");
    }

    @Test
    public void selfCheckIsClockedInWithMeasurementsAndPhotos() throws IOException {
        Activity detail = classK1();
        // Opens the self-check task from the class detail screen, the way a user reaches it.
        tapRow(detail, R.id.rv_task, 2, 0);
        Activity self = follow(detail);
        idleUntil(() -> ((RecyclerView) self.findViewById(R.id.photo_rv)).getChildCount() == 2);
        // An open task's button reads "打卡".
        assertEquals("打卡", ((android.widget.TextView) self.findViewById(R.id.btn_submit)).getText().toString());
        measure(self, "57.5", "83", "68", "90", "165");
        choose(self, 0, R.id.tv_camera);
        shoot(self);
        idleUntil(() -> photoShown(self, 0));
        choose(self, 1, R.id.tv_album);
        Intent pick = shadowOf(self).getNextStartedActivity();
        // The album's result carries the file path in the "selectItems" list.
        shadowOf(self).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(picture(self)))));
        idleUntil(() -> photoShown(self, 1));
        self.findViewById(R.id.btn_submit).performClick();
        idleUntil(self::isFinishing);
        assertEquals("自检打卡成功", toast());

        JsonObject done = task(TASK);
        // Status 2 after the clock-in, where the unsubmitted task in the next test reads 0.
        assertEquals(2, done.get("taskStatus").getAsInt());
        assertTrue(done.get("bodyDataContent").getAsString().contains("{\"title\":\"腰围\",\"value\":\"68\"}"));
        JsonArray photos = JsonParser.parseString(done.get("photoContent").getAsString()).getAsJsonArray();
        String side = photos.get(1).getAsJsonObject().get("url").getAsString();
        assertTrue(side, side.startsWith("https://cdn.app.example/"));
        // The uploaded side photo is fetched by the last segment of its URL and must match the
        // local file's length.
        assertEquals(new File(picture(self)).length(), get("/qiniu/" + side.substring(side.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void selfCheckNeedsItsDayEveryMeasurementEveryPhotoAndTheUpload() throws IOException {
        // A task dated ten days ahead is refused with "打卡时间不对".
        Activity later = selfCheck("g3_" + LocalDate.now().plusDays(10));
        later.findViewById(R.id.btn_submit).performClick();
        assertEquals("打卡时间不对", toast());

        Activity self = selfCheck(TASK);
        // The third row, waist, left empty produces "请输入腰围".
        measure(self, "57.5", "83", "", "90", "165");
        self.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入腰围", toast());
        idle(1000);
        measure(self, "57.5", "83", "68", "90", "165");
        choose(self, 0, R.id.tv_camera);
        String front = shoot(self);
        idleUntil(() -> photoShown(self, 0));
        self.findViewById(R.id.btn_submit).performClick();
        // With only the front photo chosen, submit asks for the side photo.
        assertEquals("请选择侧面照", toast());
        idle(1000);
        choose(self, 1, R.id.tv_camera);
        shoot(self);
        idleUntil(() -> photoShown(self, 1));
        // Deleting the front photo's file after it is shown makes the upload fail: the screen
        // stays open and the task stays at status 0.
        new File(front).delete();
        self.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "图片上传失败".equals(toast()));
        assertTrue(!self.isFinishing());
        assertEquals(0, task(TASK).get("taskStatus").getAsInt());
    }

    @Test
    public void compareCardPairsTheFirstAndTodaysCheckAndIsShared() {
        JsonObject body = new JsonObject();
        body.addProperty("classId", "k1");
        body.addProperty("memberTaskId", TASK);
        body.addProperty("bodyDataContent", "[{\"title\":\"体重\",\"value\":\"57.5\"},{\"title\":\"胸围\",\"value\":\"83\"},{\"title\":\"腰围\","
                + "\"value\":\"68\"},{\"title\":\"臀围\",\"value\":\"90\"},{\"title\":\"身高\",\"value\":\"165\"}]");
        body.add("photoContent", JsonParser.parseString("[{\"title\":\"正面照\",\"url\":\"https://cdn.app.example/qiniu/f\"},"
                + "{\"title\":\"侧面照\",\"url\":\"https://cdn.app.example/qiniu/s\"}]"));
        // Stores a clock-in directly through the attendance endpoint, so the screen opens in its
        // already-checked state.
        assertEquals("200", post("/api/x/member/class/selfCheck-attendance", body.toString()).get("code").getAsString());

        Activity self = selfCheck(TASK);
        // Once checked in, the button turns into "生成对比照" and the measurement fields are disabled.
        assertEquals("生成对比照", ((android.widget.TextView) self.findViewById(R.id.btn_submit)).getText().toString());
        assertTrue(!((RecyclerView) self.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.edt_value).isEnabled());
        ((RecyclerView) self.findViewById(R.id.photo_rv)).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // Tapping a stored photo opens a viewer with the photo's URL as filePath.
        assertEquals("https://cdn.app.example/qiniu/f", shadowOf(self).getNextStartedActivity().getStringExtra("filePath"));
        self.findViewById(R.id.btn_submit).performClick();
        Activity card = follow(self);
        // The card loads asynchronously, and "第11天" marks it as complete.
        idleUntil(() -> screen(card).contains("第11天"));
        List<String> shown = screen(card);
        // The card pairs the start figures (60.5 kg, 73 cm) from the server's data with today's
        // (57.5 kg, 68 cm).
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("015", "21天减脂营·12期·3班", "第1天", "60.5kg", "57.5kg", "73cm", "68cm")));

        card.findViewById(R.id.tv_share).performClick();
        idle();
        // The first share hands on a content URI.
        assertEquals("content", sharedImage(card).getScheme());
        idle(1000);
        card.findViewById(R.id.tv_share).performClick();
        idle();
        // The second share finds the saved card by its name and hands it on through the file provider.
        assertEquals("com.galdeto.fitnow.provider", sharedImage(card).getAuthority());
        try (Cursor images = card.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Both shares leave only one image in the media store.
            assertEquals(1, images.getCount());
        }
        idle(1000);
        card.findViewById(R.id.iv_back).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void measurementsTypedInAShortListSurviveScrollingAndReachSubmit() {
        Activity self = selfCheck(TASK);
        RecyclerView rows = self.findViewById(R.id.rv);
        // a list shorter than its rows, whose rows are bound again when they come back
        rows.getLayoutParams().height = 100;
        rows.setItemViewCacheSize(0);
        rows.requestLayout();
        String[] values = {"57.5", "83", "68", "90", "165"};
        for (int i = 0; i < values.length; i++) {
            // Each row is scrolled into view and typed into while it is bound.
            rows.scrollToPosition(i);
            idle();
            ((EditText) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edt_value)).setText(values[i]);
        }
        rows.scrollToPosition(0);
        idle();
        assertEquals("57.5", ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_value)).getText().toString());
        // Row 4 is off screen and has no holder, yet submit moves on to the photo check, so all
        // five values reached submit.
        assertNull(rows.findViewHolderForAdapterPosition(4));
        self.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择正面照", toast());
    }

    @Test
    public void shareWaitsForTheCardData() {
        // k9 has no comparison data, so the screen shows an error toast.
        Activity card = open(ARouter.getInstance().build("/base/GenerateCompareActivity").withString("classId", "k9").withString("date", LocalDate.now().toString()));
        idleUntil(() -> toast() != null);
        card.findViewById(R.id.tv_share).performClick();
        // Share started nothing while the card data was missing.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void reboundCompareRowsShowOnlyTheirOwnStartPhotoAndArrow() throws IOException {
        Activity a = Robolectric.setupActivity(Activity.class);
        LinearLayout screen = new LinearLayout(a);
        screen.setOrientation(LinearLayout.VERTICAL);
        a.setContentView(screen);
        Gson gson = new Gson();
        String jpg = picture(a);
        ComparePhotoAdapter photos = new ComparePhotoAdapter(Arrays.asList(gson.fromJson("{title:'正面照',url:'" + jpg + "'}", ClockingInPhotoBean.class)));
        // Sets the start photo that the front row is paired with.
        photos.setStartPhoto(gson.fromJson("{url:[{title:'正面照',url:'" + jpg + "'}]}", ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean.class).getUrl());
        CompareBodyInfoAdapter body = new CompareBodyInfoAdapter(Arrays.asList(gson.fromJson("{title:'体重',value:'0'}", BodyInfoBean.class)));
        RecyclerView photoRows = list(screen, photos), bodyRows = list(screen, body);
        idle();
        ImageView start = photoRows.getChildAt(0).findViewById(R.id.iv_start_photo);
        idleUntil(() -> start.getDrawable() != null);
        View arrow = bodyRows.getChildAt(0).findViewById(R.id.iv_compare);
        // The body row with value "0" keeps its compare arrow invisible.
        assertEquals(View.INVISIBLE, arrow.getVisibility());

        photos.setNewData(Arrays.asList(gson.fromJson("{title:'侧面照',url:'" + jpg + "'}", ClockingInPhotoBean.class)));
        body.setNewData(Arrays.asList(gson.fromJson("{title:'体重',value:'58'}", BodyInfoBean.class)));
        idle();
        // The same holders are reused after new data: the side row has no start photo, so its
        // image is cleared, and the "58" row shows its arrow.
        assertSame(start, photoRows.getChildAt(0).findViewById(R.id.iv_start_photo));
        assertNull(start.getDrawable());
        assertSame(arrow, bodyRows.getChildAt(0).findViewById(R.id.iv_compare));
        assertEquals(View.VISIBLE, arrow.getVisibility());
    }

    private static RecyclerView list(LinearLayout screen, RecyclerView.Adapter adapter) {
        RecyclerView rows = new RecyclerView(screen.getContext());
        rows.setLayoutManager(new LinearLayoutManager(screen.getContext()));
        rows.setAdapter(adapter);
        // Each list is 200 px high, full width, in a vertical linear layout.
        screen.addView(rows, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        return rows;
    }

    private static Uri sharedImage(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ActiveLife", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
