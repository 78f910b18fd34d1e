/*
 * Exercises the sessions list on a batch's detail screen against StubApi data: switching tabs,
 * creating, starting and cancelling sessions. Tests reach the screen with openBatch and compare
 * the detailTxt of each row, which holds the topic or, on the cancelled tab, the reason. Starting
 * a session first goes through the runtime permission request. Once the permissions are granted it
 * opens either an external link or the in-app meeting screen, and the test reads both from the
 * intents Robolectric records. Logins switch mid-test, so one test checks both what staff may do
 * and what a student sees.
 */
package com.meldeVex.batch;

import static com.meldeVex.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Fragments.SessionsFragment;
import com.meldeVex.activity.videoSessionActivity.VideoSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionsFragmentTest extends BatchTestBase {

    /** The topics (or cancel reasons) of the shown session rows. */
    private static List<String> rows(BatchDetailActivity d) {
        // An absent list reads as empty, so waits can begin before the fragment is shown.
        return list(d, R.id.sessionRecycler) == null ? List.of() : texts(list(d, R.id.sessionRecycler), R.id.detailTxt);
    }

    private static View session(BatchDetailActivity d, int position) {
        return row(list(d, R.id.sessionRecycler), position);
    }

    @Test
    public void tabsLoadTheirSessions() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDetailActivity d = openBatch(0);
        waitFor(() -> rows(d).equals(List.of("Linear equations", "Doubt clearing")));
        d.findViewById(R.id.item2).performClick();
        waitFor(() -> rows(d).equals(List.of("Introduction to algebra")));
        d.findViewById(R.id.item3).performClick();
        waitFor(() -> rows(d).equals(List.of("Teacher unwell")));

        d.findViewById(R.id.item1).performClick();
        // Back on the first tab, the two rows return before the cancelled list is shown through a
        // bare fragment.
        waitFor(() -> rows(d).size() == 2);
        SessionsFragment cancelled = new SessionsFragment();
        Bundle state = new Bundle();
        state.putString("state", "Cancelled");
        cancelled.setArguments(state);
        // The fragment gets only its state argument, so the cancelled rows come from that argument
        // alone and not from a tab click.
        d.setFragment(cancelled, "cancelled");
        waitFor(() -> rows(d).equals(List.of("Teacher unwell")));
        // Its view made anew, the fragment is on the event bus once.
        StubApi.recreateView(d, cancelled);
        waitFor(() -> rows(d).equals(List.of("Teacher unwell")));
    }

    @Test
    public void staffCreateSessionsAndStudentsCannot() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDetailActivity d = openBatch(0);
        waitFor(() -> rows(d).size() == 2);
        d.findViewById(R.id.createSessionBtn).performClick();
        // The sheet gets a date in LocalDate's ISO year-month-day form, two days after the run
        // date, and a 12:00 to 13:00 slot.
        View sheet = dialog(d, "create_sesion");
        ((EditText) sheet.findViewById(R.id.dateEt)).setText(LocalDate.now().plusDays(2).toString());
        ((EditText) sheet.findViewById(R.id.fromTimeEt)).setText("12:00");
        ((EditText) sheet.findViewById(R.id.toTimeEt)).setText("13:00");
        sheet.findViewById(R.id.createBtn).performClick();
        waitFor(() -> rows(d).size() == 3);
        // The new session lands as the second of three rows, between the two existing ones.
        assertEquals("12:00 - 13:00", text(session(d, 1), R.id.timeTxt));

        StubApi.login("asha@example.com", "Student@123");
        BatchDetailActivity s = openBatch(0);
        // The student opening the same batch sees the third session, so the creation reached
        // StubApi and not only the teacher's screen.
        waitFor(() -> rows(s).size() == 3);
        assertEquals(View.GONE, s.findViewById(R.id.createSessionBtn).getVisibility());
        assertEquals(View.GONE, session(s, 0).findViewById(R.id.buttonsLyt).getVisibility());
    }

    @Test
    public void startAsksForPermissionsThenOpensZoomOrTheInAppMeeting() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDetailActivity d = openBatch(0);
        waitFor(() -> rows(d).size() == 2);
        session(d, 0).findViewById(R.id.startBtn).performClick();
        assertTrue(List.of(shadowOf(d).getLastRequestedPermission().requestedPermissions)
                .containsAll(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        // Robolectric records the permission request as a started activity with this action.
        // Taking it leaves no other intent, so no meeting opened without the permissions.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(d).getNextStartedActivity().getAction());
        assertNull(shadowOf(d).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        session(d, 0).findViewById(R.id.startBtn).performClick();
        // peek waits without consuming the intent, then getNextStartedActivity takes it, so the
        // next check starts from an empty queue.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent zoom = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, zoom.getAction());
        assertEquals("https://us05web.zoom.us/j/81234567890?pwd=algebra", zoom.getDataString());

        // The second session opens the in-app meeting instead and passes its address in the url
        // extra.
        session(d, 1).findViewById(R.id.startBtn).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(d).getNextStartedActivity();
        assertEquals(VideoSessionActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("https://meet.jit.si/AlgebraDoubtClearing", meeting.getStringExtra("url"));
    }

    @Test
    public void cancelNeedsAReasonAndMovesTheSessionToCancelled() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDetailActivity d = openBatch(0);
        waitFor(() -> rows(d).size() == 2);
        session(d, 0).findViewById(R.id.cancelBtn).performClick();
        View sheet = dialog(d, "cancel_session");
        sheet.findViewById(R.id.cancelSessionBtn).performClick();
        // An empty reason only raises this toast, and the row count stays at two.
        waitFor(() -> "Enter a reason for cancelling".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(d).size());
        ((EditText) sheet.findViewById(R.id.reasonEt)).setText("Public holiday");
        // The test types into the same sheet view, and this second tap cancels the first session.
        sheet.findViewById(R.id.cancelSessionBtn).performClick();
        waitFor(() -> rows(d).equals(List.of("Doubt clearing")));
        d.findViewById(R.id.item3).performClick();
        // The new cancellation is listed before the older one on the cancelled tab.
        waitFor(() -> rows(d).equals(List.of("Public holiday", "Teacher unwell")));
    }
}
