/*
 * Checks the purchased-course content screens that a batch opens from its Course content tab, all
 * against StubApi data. open picks batch 5 from the logged-in user's batch list, opens its detail
 * screen, taps the tab and builds whichever screen the tab started. row and item reach chapter
 * rows and the content rows nested inside them, idling the main looper before each lookup. The
 * tests open each content type and record completion. They also handle a locked solution and its
 * purchase, download and delete a video, and show the shop page a teacher gets.
 */
package com.meldeVex.courses;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.meldeVex.courses.CourseDetailActivityTest.shown;
import static com.meldeVex.courses.CourseDetailActivityTest.text;
import static com.meldeVex.courses.StudentCoursePaymentActivityTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meldeVex.StubApi;
import com.meldeVex.activity.assaignmentDetailActivity.AssaignmentDetailActivity;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.activity.courses.ChapterContentAdapter;
import com.meldeVex.activity.courses.MyPurchaseContentActivity;
import com.meldeVex.activity.courses.model.Content;
import com.meldeVex.activity.courses.studentSelectBatch.StudentCoursePaymentActivity;
import com.meldeVex.activity.imageViewActivity.ImageViewActivity;
import com.meldeVex.activity.purchaseWebviewActivity.PurchaseWebViewActivity;
import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;
import com.meldeVex.activity.viewVideoActivity.VideoViewActivity;
import com.meldeVex.activity.youtubePlayerActivity.YoutubePlayerActivity;
import com.meldeVex.batch.model.BatchListResponseModel;
import com.meldeVex.stepShopActivity.activity.StepShopVideoActivity;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.vimeoPlayer.VimeoVideoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPurchaseContentActivityTest {

    /**
     * Token returned by the setUp login, used for StubApi.http reads of course progress.
     */
    private String auth;

    @Before
    public void setUp() {
        StubApi.start();
        auth = StubApi.login("asha@example.com", "Student@123");
    }

    /** Opens the "Course content" tab of batch 5 (course 1), as the batch list answers it to the logged-in user. */
    static Activity open(Class<? extends Activity> screen) {
        LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();
        BatchListResponseModel batch = null;
        // Fetches the batch list with the stored user id and a Bearer token, so the batch matches
        // what the current login is sent. A later login changes the result.
        for (JsonElement b : StubApi.call("user/get-user-batches/" + prefs.getStringPreference("userid"), null,
                "Bearer " + prefs.getStringPreference("token")).getAsJsonArray("data")) {
            if (b.getAsJsonObject().get("group_id").getAsString().equals("5")) {
                batch = new Gson().fromJson(b, BatchListResponseModel.class);
            }
        }
        Activity d = Robolectric.buildActivity(BatchDetailActivity.class, new Intent().putExtra("batch_data", batch)).setup().get();
        // Fails early if this batch shows no course tab.
        assertEquals(VISIBLE, d.findViewById(R.id.courseTab).getVisibility());
        d.findViewById(R.id.courseTab).performClick();
        Intent content = shadowOf(d).getNextStartedActivity();
        // The started screen must be the one asked for: MyPurchaseContentActivity for the student,
        // StepShopVideoActivity in the teacher test.
        assertEquals(screen.getName(), content.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, content).setup().get();
        StubApi.waitFor(() -> ((RecyclerView) a.findViewById(R.id.chapterRecycler)).getAdapter() != null);
        return a;
    }

    static View item(View list, int i) {
        // Idles for 50 ms so that posted binding or layout work finishes before the holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The row of chapter ch (i < 0) or of its content item i. */
    static View row(Activity a, int ch, int i) {
        View chapter = item(a.findViewById(R.id.chapterRecycler), ch);
        // A negative i returns the chapter row itself. Otherwise i indexes the content list nested
        // inside chapter ch.
        return i < 0 ? chapter : item(chapter.findViewById(R.id.chapterContentRecycler), i);
    }

    static void expand(Activity a, int ch) {
        // Tapping the chapter header toggles its content list, as the first test shows: shown,
        // hidden, shown.
        row(a, ch, -1).findViewById(R.id.mainConstraintLyt).performClick();
    }

    static int icon(Activity a) {
        // The drawable's source resource id tells which icon the first item of chapter 0 shows,
        // download or delete.
        return shadowOf(((ImageView) row(a, 0, 0).findViewById(R.id.downloadBtn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chaptersExpandAndContentOpensByType() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity a = open(MyPurchaseContentActivity.class);
        expand(a, 0);
        assertEquals(VISIBLE, row(a, 0, -1).findViewById(R.id.chapterContentRecycler).getVisibility());
        expand(a, 0);
        assertEquals(GONE, row(a, 0, -1).findViewById(R.id.chapterContentRecycler).getVisibility());
        expand(a, 0);
        expand(a, 1);
        // Each case gives the chapter, the item, the expected screen, the extra key and a
        // substring the extra must contain. String.valueOf lets a non-string extra, such as the
        // assignment data, be compared by its text.
        Object[][] cases = {
                {0, 0, VideoViewActivity.class, "videoId", "/files/intro-lecture.mp4"},
                {0, 1, YoutubePlayerActivity.class, "videoId", "NybHckSEQBI"},
                {0, 2, VimeoVideoViewActivity.class, "videoId_vimeo", "vimeo.com/76979871"},
                {1, 0, QuestionWebViewActivity.class, "url", "/quiz/page/1?user_id=1"},
                {1, 1, AssaignmentDetailActivity.class, "assaignmentData", "AssaignmentData"},
                {1, 2, PurchaseWebViewActivity.class, "url", "/files/algebra-notes.pdf"},
                {1, 3, ImageViewActivity.class, "url", "/files/formula-sheet.jpg"},
                {1, 4, VideoViewActivity.class, "videoId", "/files/practice-walkthrough.mp4"}};
        for (Object[] c : cases) {
            row(a, (int) c[0], (int) c[1]).findViewById(R.id.titleLyt).performClick();
            Intent opened = next(a);
            assertEquals(((Class<?>) c[2]).getName(), opened.getComponent().getClassName());
            assertTrue(String.valueOf(opened.getExtras().get((String) c[3])).contains((String) c[4]));
        }
        // The sixth item of chapter 1 does not open a screen. It goes to DownloadManager as one
        // request.
        row(a, 1, 5).findViewById(R.id.titleLyt).performClick();
        assertEquals(1, shadowOf((DownloadManager) a.getSystemService(Activity.DOWNLOAD_SERVICE)).getRequestCount());
        // Splitting on the marker gives 10 parts when it occurs 9 times, once per item opened
        // above: the 8 table cases plus the download.
        StubApi.waitFor(() -> StubApi.http("shop/get-course-content/1/1", null, auth).split("\"isCompleted\":true").length == 10);

        // A solution that may be seen and is hosted on YouTube opens the player with its video id.
        Content c = new Gson().fromJson("{\"title\":\"Worksheet\",\"type\":\"file\",\"solution\":"
                + "{\"title\":\"Answers\",\"type\":\"video\",\"value\":\"https://youtu.be/NybHckSEQBI\",\"video_id\":\"NybHckSEQBI\"}}", Content.class);
        RecyclerView items = row(a, 1, -1).findViewById(R.id.chapterContentRecycler);
        // Replaces the nested list's adapter with one hand-built item, so the solution tap acts on
        // this content.
        items.setAdapter(new ChapterContentAdapter(a, new ArrayList<>(List.of(c)), true, 1));
        item(items, 0).findViewById(R.id.solutionLyt).performClick();
        assertEquals("NybHckSEQBI", next(a).getStringExtra("videoId"));
    }

    @Test
    public void lockedSolutionAndOfflineVideo() throws Exception {
        File shop = RuntimeEnvironment.getApplication().getDir("shop", 0);
        File untitled = new File(shop, "algebra-notes.pdf");
        // An empty file named like a chapter 1 item is put in the app's shop directory before
        // opening, and expanding chapter 1 removes it.
        assertTrue(untitled.createNewFile());
        Activity a = open(MyPurchaseContentActivity.class);
        expand(a, 1);
        assertFalse(untitled.exists());
        View solution = row(a, 1, 2);
        assertEquals("Solution (Worked answers)", ((TextView) solution.findViewById(R.id.solutionTitle)).getText() + "");
        solution.findViewById(R.id.solutionLyt).performClick();
        assertEquals("Buy your solution first to open", ShadowToast.getTextOfLatestToast());
        // A recycled row that showed "Buy Now", bound again to the worksheet (no solution), hides it.
        RecyclerView items = row(a, 1, -1).findViewById(R.id.chapterContentRecycler);
        RecyclerView.Adapter adapter = items.getAdapter();
        adapter.onBindViewHolder(items.getChildViewHolder(solution), 1);
        assertEquals(GONE, solution.findViewById(R.id.buyNowBtn).getVisibility());
        // Rebinding position 2 restores the solution row before its Buy Now tap.
        adapter.onBindViewHolder(items.getChildViewHolder(solution), 2);
        solution.findViewById(R.id.buyNowBtn).performClick();
        Intent buy = next(a);
        assertEquals(StudentCoursePaymentActivity.class.getName(), buy.getComponent().getClassName());
        Activity p = StudentCoursePaymentActivityTest.pay(buy);
        // The total is 7.5 above the 150 amount, which is 5 percent more.
        assertEquals("INR 150 INR 157.5", text(p, R.id.amountTv) + " " + text(p, R.id.totalAmountTv));
        assertEquals(GONE, shown(p, R.id.couponLyt));
        assertEquals(GONE, shown(p, R.id.paymentModeLyt));

        expand(a, 0);
        // Before the download, the first video shows the orange download icon. Afterwards the file
        // exists in the shop directory and the icon is the delete one.
        assertEquals(R.drawable.download_icon_orange, icon(a));
        row(a, 0, 0).findViewById(R.id.downloadBtn).performClick();
        File video = new File(shop, "intro-lecture.mp4");
        StubApi.waitFor(() -> video.exists() && icon(a) == R.drawable.delete_box_icon);
        row(a, 0, 0).findViewById(R.id.downloadBtn).performClick();
        // The second tap asks first, and the dialog's delete button removes the file and brings
        // back the download icon.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        assertFalse(video.exists());
        assertEquals(R.drawable.download_icon_orange, icon(a));
    }

    @Test
    public void shopPageCountsFreeItemsAndShowsResources() {
        // Logging in as the teacher before open makes open fetch the teacher's batch list, which
        // leads to StepShopVideoActivity.
        StubApi.login("ravi@example.com", "Teacher@123");
        Activity a = open(StepShopVideoActivity.class);
        TextView free = row(a, 0, -1).findViewById(R.id.freeCountText);
        // Text and visibility are joined so one assertion checks both. Chapter 0 counts two free
        // items, and chapter 1 hides the count.
        assertEquals("(Free 2 items) " + VISIBLE, free.getText() + " " + free.getVisibility());
        assertEquals(GONE, row(a, 1, -1).findViewById(R.id.freeCountText).getVisibility());
        View folders = a.findViewById(R.id.resourceRecycler);
        // The resource folder list loads separately, so its adapter is awaited before row 0 is
        // read.
        StubApi.waitFor(() -> ((RecyclerView) folders).getAdapter() != null);
        assertEquals("Useful links", ((TextView) item(folders, 0).findViewById(R.id.batch_title)).getText() + "");
    }
}
