package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeto.base.util.FilePathUtil;
import com.galdeto.ui.CampHistoryActivity;
import com.galdeto.ui.GenerateCompareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;

/** Sharing a graduation certificate (share popup, share stand-in) and a self-check comparison (system share sheet). */
public class ShareJobsTest extends AppTestCase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image saved under the name, as the media store finds it again. */
    private static File saved(String name) {
        String path = FilePathUtil.queryImageByName(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name,
                RuntimeEnvironment.getApplication().getContentResolver());
        assertNotNull("no image named " + name, path);
        return new File(path);
    }

    @Test
    public void certificateIsSavedAndHandedToTheSharePopup() {
        signIn(PHONE, PASSWORD);
        Activity history = Robolectric.buildActivity(CampHistoryActivity.class).setup().get();
        RecyclerView camps = history.findViewById(R.id.rv);
        idleUntil(() -> texts(camps).contains("已毕业"));
        graduated(camps).performClick();
        idle();
        android.widget.PopupWindow certificate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(certificate.getContentView()).containsAll(Arrays.asList("5公里跑进阶营", "5期·2班", "021", "优秀")));

        certificate.getContentView().findViewById(R.id.btn_share).performClick();
        idle();
        assertTrue(saved("5公里跑进阶营_5_2.jpg").length() > 0);
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView platforms = share.getContentView().findViewById(R.id.share_rv);
        assertEquals(Arrays.asList("微信好友", "微信朋友圈"), texts(platforms));
        platforms.getChildAt(0).performClick();
        idle();
        // The share stand-in has no WeChat to hand the picture to.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comparisonCardIsSavedOnceAndSharedThroughTheSystemSheet() {
        signIn(PHONE, PASSWORD);
        Intent intent = new Intent().putExtra("classId", "k1").putExtra("date", LocalDate.now().toString());
        Activity compare = Robolectric.buildActivity(GenerateCompareActivity.class, intent).setup().get();
        idleUntil(() -> "015".contentEquals(((TextView) compare.findViewById(R.id.tv_student_no)).getText()));

        compare.findViewById(R.id.tv_share).performClick();
        idle();
        Uri first = sharedImage(compare);
        assertEquals("content", first.getScheme());
        compare.findViewById(R.id.tv_share).performClick();
        idle();
        // The second share finds the saved card by its name and hands it on through the file provider.
        Uri again = sharedImage(compare);
        assertEquals("com.galdeto.fitnow.provider", again.getAuthority());
        try (android.database.Cursor images = compare.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, images.getCount());
        }
    }

    /** The row of the graduated term, inside its camp's group. */
    private static View graduated(RecyclerView camps) {
        for (int i = 0; i < camps.getChildCount(); i++) {
            RecyclerView terms = camps.getChildAt(i).findViewById(R.id.rv_camp_term);
            for (int j = 0; terms != null && j < terms.getChildCount(); j++) {
                if (texts(terms.getChildAt(j)).contains("已毕业")) return terms.getChildAt(j);
            }
        }
        throw new AssertionError("no graduated term");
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
