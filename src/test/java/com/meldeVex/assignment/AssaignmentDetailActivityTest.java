/*
 * Drives the assignment detail screen against the stub server under two seed logins. The first
 * login has no submissions. The second has one and submits again through the evaluation dialog.
 * Each open builds a fresh activity for the same assignment and waits for the submission list to
 * settle, since rows arrive asynchronously. The solution flag in preferences is checked as well,
 * because the screen sets it differently for each user.
 */
package com.meldeVex.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.assaignmentDetailActivity.AssaignmentDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Model.AssaignmentData;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssaignmentDetailActivityTest {

    private static AssaignmentDetailActivity open(int rows) {
        // Only assignmentId and title are given; every other AssaignmentData field is left as Gson
        // leaves a field absent from the JSON.
        AssaignmentData data = new Gson().fromJson("{\"assignmentId\":\"1\",\"title\":\"Linear equations worksheet\"}", AssaignmentData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssaignmentDetailActivity.class).putExtra("assaignmentData", data);
        return shows(Robolectric.buildActivity(AssaignmentDetailActivity.class, intent).setup().get(), rows);
    }

    private static AssaignmentDetailActivity shows(AssaignmentDetailActivity a, int rows) {
        // getChildCount counts laid-out rows, so this wait matches only while every row fits on
        // screen. open(0) waits for an adapter that has no rows.
        StubApi.waitFor(() -> ((RecyclerView) a.findViewById(R.id.submissionRecycler)).getAdapter() != null
                && ((RecyclerView) a.findViewById(R.id.submissionRecycler)).getChildCount() == rows);
        return a;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSubmissionsAndSubmitsUntilLocked() {
        // Starting the stub resets its data, so submissions from earlier tests are gone.
        StubApi.start();
        LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();
        StubApi.login("john@example.com", "Student@456");
        // This write comes after login, which calls initialise on the preference singleton. The
        // flag is set to true so that the false asserted next proves the screen cleared it.
        prefs.setPreference("can_view_solution", true);
        AssaignmentDetailActivity a = open(0);
        assertFalse(prefs.getBooleanPreference("can_view_solution"));
        assertEquals("Submit", text(a.getWindow().getDecorView(), R.id.submitBtn));

        StubApi.login("asha@example.com", "Student@123");
        // The second login replaces the stored session. A new activity is needed because the first
        // one loaded the earlier user's submissions.
        a = open(1);
        View row = ((RecyclerView) a.findViewById(R.id.submissionRecycler)).getChildAt(0);
        assertEquals("x = 4, y = 7 (first attempt)", text(row, R.id.tvSubmission));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvSolution).getVisibility());
        assertTrue(prefs.getBooleanPreference("can_view_solution"));
        assertEquals("Submit again", text(a.getWindow().getDecorView(), R.id.submitBtn));
        assertEquals(View.GONE, a.findViewById(R.id.lockBtn).getVisibility());

        a.findViewById(R.id.submitBtn).performClick();
        // Idling the main looper lets the dialog fragment appear, so requireView finds its view.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("submission_evaluation")).requireView();
        ((TextView) dialog.findViewById(R.id.etSubmission)).setText("x = 5, y = 7");
        dialog.findViewById(R.id.submitBtn).performClick();
        // The toast marks that the stub has answered the submission.
        StubApi.waitFor(() -> "Assignment submitted".equals(ShadowToast.getTextOfLatestToast()));

        // The list reloads to two rows with the new submission second. After this second attempt
        // the screen hides Submit and shows the lock button.
        a = shows(a, 2);
        assertEquals("x = 5, y = 7", text(((RecyclerView) a.findViewById(R.id.submissionRecycler)).getChildAt(1), R.id.tvSubmission));
        assertEquals(View.GONE, a.findViewById(R.id.submitBtn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lockBtn).getVisibility());
    }
}
