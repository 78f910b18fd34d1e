/*
 * Robolectric tests of the video viewer's view counting and position reports. Content id "1" is
 * sent as shop content, any other id as resource. Server state is read and set through direct
 * StubApi calls with the student's token. Each video is registered as 100 s long, so 80% falls at
 * 80 s. Advancing the main looper moves playback. Cycling the lifecycle triggers a report, and the
 * tests wait until the server holds the position. The tests cover the view-count popup, resume
 * from a saved position, speed choice, counting once per crossing, limit popups that close the
 * screen, a single report timer across resumes, and back dropping a pending report.
 */
package com.meldeVex.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.viewVideoActivity.VideoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** The stand-in player moves with Robolectric's clock; the reports run on a real Timer (1 s after coming back). */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    /**
     * Every controller opened is kept here so tearDown can close each one after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private String auth;

    @Before
    public void setUp() {
        StubApi.start();
        auth = StubApi.login("asha@example.com", "Student@123");
        for (String f : new String[]{"intro-lecture.mp4", "practice-walkthrough.mp4"}) {
            // "100000" ms gives both files 100 s, keyed by the same URL the screen receives as
            // videoId.
            ShadowMediaMetadataRetriever.addMetadata(url(f), MediaMetadataRetriever.METADATA_KEY_DURATION, "100000");
        }
    }

    @After
    public void tearDown() {
        screens.forEach(ActivityController::close);
    }

    private static String url(String file) {
        return System.getProperty("api.server") + "files/" + file;
    }

    /** The server's view record of the student for content 1 of the shop or the given resource. */
    private String view(String id, String path, String extra, String key) {
        // Must map ids to types as open does. extra is spliced in after content_id, so it is empty
        // or starts with a comma. For example, ",\"current_view_time\":\"70\"" ends the body with
        // "content_id":"1","current_view_time":"70". The method returns data.key as a string.
        String type = id.equals("1") ? "shop" : "resource";
        return StubApi.call("shop/" + path, "{\"student_id\":\"1\",\"content_type\":\"" + type + "\",\"content_id\":\"" + id + "\""
                + extra + "}", auth).getAsJsonObject("data").get(key).getAsString();
    }

    private ActivityController<VideoViewActivity> open(String id, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("videoId", url(file))
                .putExtra("contentType", id.equals("1") ? "shop" : "resource").putExtra("contentId", id);
        ActivityController<VideoViewActivity> c = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        screens.add(c);
        // The wait ends once the latest dialog is not a showing ProgressDialog. A dialog of any
        // other type, such as the count popup, also ends it.
        StubApi.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        return c;
    }

    private static String popup(int textId, int buttonId) {
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(textId)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        // Idling runs the work the button click posted, such as finishing the screen.
        shadowOf(getMainLooper()).idle();
        return text;
    }

    private static void play(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Leaving and coming back sends a report one second later; waits until the server holds the position. */
    private void report(ActivityController<?> c, String id, String seconds) {
        // Runs the full leave-and-return cycle that triggers a report, then waits until the server
        // holds exactly the expected seconds.
        c.pause().stop().restart().start().resume();
        StubApi.waitFor(() -> view(id, "get-video-view-time", "", "current_view_time").equals(seconds));
    }

    @Test
    public void asksResumesSetsSpeedCountsOncePerCrossingAndRestarts() {
        // Saves 70 s for shop content 1 before opening. The first popup announces view 1 of 3.
        view("1", "add-video-view-time", ",\"current_view_time\":\"70\"", "current_view_time");
        ActivityController<VideoViewActivity> c = open("1", "intro-lecture.mp4");
        assertEquals("Viewing video 1 out of 3 maximum times permitted.", popup(R.id.videoCountText, R.id.yesBtn));

        VideoViewActivity a = c.get();
        a.findViewById(R.id.speedButton).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView speeds = a.findViewById(R.id.speedRecycler);
        assertEquals(View.VISIBLE, speeds.getVisibility());
        // Child 3 is 1.5X. Once chosen it turns orange, while an unchosen entry such as child 1
        // stays black.
        speeds.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("1.5X", ((TextView) speeds.getChildAt(3)).getText().toString());
        assertEquals(a.getColor(R.color.colorOrange), ((TextView) speeds.getChildAt(3)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.colorBlack), ((TextView) speeds.getChildAt(1)).getCurrentTextColor());

        // From the saved 70 s, 10 s at 1.5x: 85 s of 100 s passes 80%, later ticks stay past it.
        play(10);
        report(c, "1", "85");
        play(2);
        report(c, "1", "88");
        play(2);
        report(c, "1", "91");
        // Ten more seconds at 1.5x run past the 100 s end. The toast announces view 2, while the
        // server count stays 1 despite three reports past 80%.
        play(10);
        assertEquals("Viewing video 2 out of 3 maximum times permitted.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", view("1", "get-video-view-time", "", "current_view_count"));
    }

    @Test
    public void limitPopupsCloseTheScreen() {
        // Two added counts make the next opening view 3 of 3. Answering no must finish the screen.
        view("1", "add-video-view-count", "", "current_view_count");
        view("1", "add-video-view-count", "", "current_view_count");
        ActivityController<VideoViewActivity> c = open("1", "intro-lecture.mp4");
        assertEquals("Viewing video 3 out of 3 maximum times permitted.", popup(R.id.videoCountText, R.id.noBtn));
        assertTrue(c.get().isFinishing());

        c = open("1", "intro-lecture.mp4");
        popup(R.id.videoCountText, R.id.yesBtn);
        // The reports at 85 and 86 s fall past 80% of this third view. Playing on past the end
        // brings the limit popup, whose OK finishes the screen.
        play(85);
        report(c, "1", "85");
        play(1);
        report(c, "1", "86");
        play(20);
        String limit = "You have viewed this video 3 times out of 3 maximum times permitted.";
        assertEquals(limit, popup(R.id.limitReachedText, R.id.okBtn));
        assertTrue(c.get().isFinishing());

        // With the limit used up, opening again goes straight to the limit popup.
        c = open("1", "intro-lecture.mp4");
        assertEquals(limit, popup(R.id.limitReachedText, R.id.okBtn));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void resumingPastEightyPercentCountsNothingAndKeepsOneReportTimer() throws Exception {
        // Resource 8 is saved at 90 s, already past 80 s. One more second reports 91 while the
        // count stays 0, so resuming past the mark counts nothing.
        view("8", "add-video-view-time", ",\"current_view_time\":\"90\"", "current_view_time");
        ActivityController<VideoViewActivity> c = open("8", "practice-walkthrough.mp4");
        play(1);
        report(c, "8", "91");
        assertEquals("0", view("8", "get-video-view-time", "", "current_view_count"));

        // Reads the private timer field. After pause and resume the earlier Timer must be
        // cancelled, since java.util.Timer throws IllegalStateException when scheduling on a
        // cancelled one, so no second report timer is left running.
        Field timer = VideoViewActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Timer first = (Timer) timer.get(c.get());
        c.pause().resume();
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void withoutMaximumPlaysAtOnceAndBackStopsTheReports() throws InterruptedException {
        // Resource 8 has no maximum, so no count popup appears and the ProgressDialog stays the
        // latest dialog while playback starts at once.
        ActivityController<VideoViewActivity> c = open("8", "practice-walkthrough.mp4");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        play(30);
        report(c, "8", "30");

        play(10);
        // Returning schedules a report one second later. Back is pressed before it fires, and
        // sleeping 1.5 s lets that second pass on the real Timer. The server still holding 30
        // shows the pending report was dropped.
        c.pause().stop().restart().start().resume();
        c.get().findViewById(R.id.backBtn).performClick();
        assertTrue(c.get().isFinishing());
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        assertEquals("30", view("8", "get-video-view-time", "", "current_view_time"));
    }
}
