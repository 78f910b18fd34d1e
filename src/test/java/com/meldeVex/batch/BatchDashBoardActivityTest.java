/*
 * Checks the batch dashboard under three seed logins and follows its menu and row clicks, using
 * BatchTestBase to build screens and read rows. Each login replaces the stored session before
 * dashboard() builds a new screen, so the rows reflect that user. The owning login sees the
 * three-dot menu and student counts. A student sees neither. A login shown as the batch's tutor
 * sees the name and count but no menu.
 */
package com.meldeVex.batch;

import static com.meldeVex.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Fragments.SessionsFragment;
import com.meldeVex.activity.exclusiveFee.activity.ExclusiveFeeActivity;
import com.meldeVex.activity.resources.fragment.ResourcesLibraryFragment;
import com.meldeVex.activity.settings.SettingsFragment;
import com.meldeVex.activity.tutorShopActivity.CreateTutorShopActivity;
import com.meldeVex.batch.model.BatchListResponseModel;
import com.meldeVex.batch.ui.BatchDashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class BatchDashBoardActivityTest extends BatchTestBase {

    @Test
    public void rowsShowTheBatchesAndOnlyOwnersGetTheMenu() {
        StubApi.login("ravi@example.com", "Teacher@123");
        RecyclerView rv = list(dashboard(), R.id.rvBatch);
        // The owning login's stub data holds six batches; the first is active and online, the
        // second inactive.
        assertEquals(6, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Algebra Morning", text(first, R.id.tvBatchName));
        assertEquals("By : Ravi", text(first, R.id.tutorName));
        assertEquals("2", text(first, R.id.studentsCount));
        // tvSubject shows an active batch's mode, and "Inactive" in its place otherwise, as row 1
        // shows.
        assertEquals("Online", text(first, R.id.tvSubject));
        assertEquals("Created On 2024-01-15", text(first, R.id.tvDate));
        // The ll background must be a plain ColorDrawable, or the cast fails before the colours
        // are compared.
        assertEquals(Color.parseColor("#FF8800"), ((ColorDrawable) first.findViewById(R.id.ll).getBackground()).getColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.threeDotImg).getVisibility());
        assertEquals("Inactive", text(row(rv, 1), R.id.tvSubject));

        StubApi.login("asha@example.com", "Student@123");
        View student = row(list(dashboard(), R.id.rvBatch), 0);
        assertEquals(View.GONE, student.findViewById(R.id.threeDotImg).getVisibility());
        // A student also loses the whole student-count block, not just its number.
        assertEquals(View.GONE, student.findViewById(R.id.studentsLytNew).getVisibility());

        StubApi.login("meera@example.com", "Tutor@123");
        View tutor = row(list(dashboard(), R.id.rvBatch), 0);
        assertEquals("By : Meera", text(tutor, R.id.tutorName));
        assertEquals(View.GONE, tutor.findViewById(R.id.threeDotImg).getVisibility());
        assertEquals("1", text(tutor, R.id.studentsCount));
    }

    @Test
    public void optionsMenuReachesLibrarySettingsCourseAndFee() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDashBoardActivity a = dashboard();
        Menu m = new RoboMenu(a);
        // RoboMenu stands in for the options menu, so items are found by title and passed straight
        // to onOptionsItemSelected.
        a.onCreateOptionsMenu(m);
        a.onOptionsItemSelected(item(m, "Resource Library"));
        // Fragment swaps are waited for rather than asserted at once, since the transaction may
        // still be pending when onOptionsItemSelected returns.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ResourcesLibraryFragment);
        a.onOptionsItemSelected(item(m, "Settings"));
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SettingsFragment);
        a.onOptionsItemSelected(item(m, "Batches"));
        // Returning to Batches shows the list again without a wait, unlike the two fragment
        // screens.
        assertTrue(list(a, R.id.rvBatch).isShown());
        a.onOptionsItemSelected(item(m, "Create Course"));
        // getNextStartedActivity returns intents in order and removes each one it returns, so each
        // assertion sees only the start caused by the item just selected.
        assertEquals(CreateTutorShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onOptionsItemSelected(item(m, "Exclusive Fee"));
        assertEquals(ExclusiveFeeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activeBatchOpensOnItsSessionsAndInactiveOpensNothing() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDashBoardActivity a = dashboard();
        RecyclerView rv = list(a, R.id.rvBatch);
        // Row 1 is inactive, so a click there must start nothing. The null also shows that no
        // earlier start was left queued.
        row(rv, 1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        row(rv, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The row's batch travels as the serializable "batch_data" extra, and group id "1"
        // identifies the first batch.
        assertEquals("1", ((BatchListResponseModel) intent.getSerializableExtra("batch_data")).getGroup_id());
        BatchDetailActivity d = open(BatchDetailActivity.class, intent);
        // The course tab is hidden for this batch straight after opening.
        assertEquals(View.GONE, d.findViewById(R.id.courseTab).getVisibility());
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SessionsFragment
                && list(d, R.id.sessionRecycler).getAdapter() != null);
        // The sessions fragment comes up first and loads two sessions for this batch from the
        // stub.
        assertEquals(2, list(d, R.id.sessionRecycler).getAdapter().getItemCount());
    }

    private static MenuItem item(Menu m, String title) {
        for (int i = 0; i < m.size(); i++) {
            if (m.getItem(i).getTitle().toString().equals(title)) {
                return m.getItem(i);
            }
        }
        // An unknown title fails with its name, so a renamed menu entry shows up in the message.
        throw new AssertionError("no menu item " + title);
    }
}
