/*
 * Exercises each batch's three-dot popup and the forms it opens, against the stub data behind
 * BatchTestBase. Each test logs in, builds a dashboard, opens a row's popup with menu(), compares
 * its titles in order and picks one. It then waits for the row or a dialog to change, because
 * every save goes to the server and the list is redrawn only after the answer. The entries differ
 * by login and by batch: the institute gets Assign Tutor, while the owning login gets Reschedule
 * or Edit first.
 */
package com.meldeVex.batch;

import static com.meldeVex.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.viewBatchActivity.ViewBatchActivity;
import com.meldeVex.batch.adapter.BatchListAdapter;
import com.meldeVex.batch.ui.BatchDashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatchMenuTest extends BatchTestBase {

    @Test
    public void instituteAssignsATutorAndViewsTheBatch() {
        StubApi.login("institute@example.com", "Institute@123");
        BatchDashBoardActivity a = dashboard();
        RecyclerView rv = list(a, R.id.rvBatch);
        menu(rv, 0);
        // For the institute login, the second entry is Assign Tutor and no edit entry is offered.
        assertEquals(List.of("View", "Assign Tutor", "Session Provider", "Deactivate"), popupTitles());
        pick("Assign Tutor");
        View sheet = dialog(a, "Institute_assign_active_batch_fragment");
        RadioGroup tutors = sheet.findViewById(R.id.tutorGroup);
        // The tutor choices load after the sheet opens. Two radio buttons are expected, and the
        // second is the one assigned.
        waitFor(() -> tutors.getChildCount() == 2);
        assertEquals("Kiran Das", ((RadioButton) tutors.getChildAt(1)).getText().toString());
        tutors.getChildAt(1).performClick();
        sheet.findViewById(R.id.saveBtn).performClick();
        // Adding one more tutor turns the row's tutor line into the first tutor's name followed by
        // "and 1 others".
        waitFor(() -> text(row(rv, 0), R.id.tutorName).equals("By : Meera and 1 others"));

        menu(rv, 0);
        pick("View");
        // The View entry starts ViewBatchActivity, which is built from the captured intent and
        // loads its student list asynchronously.
        ViewBatchActivity v = open(ViewBatchActivity.class, shadowOf(a).getNextStartedActivity());
        waitFor(() -> ((TextView) v.findViewById(R.id.tvStudents)).getText().toString().equals("Asha Rao"));
        assertEquals("Chemistry Weekend", ((TextView) v.findViewById(R.id.tvBatchName)).getText().toString());
    }

    @Test
    public void batchFormReschedulesEditsAndCreates() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDashBoardActivity a = dashboard();
        RecyclerView rv = list(a, R.id.rvBatch);
        menu(rv, 0);
        // Row 0 offers Reschedule where row 2 offers Edit. The choice depends on the batch, and
        // the rest of the list is the same.
        assertEquals(List.of("Reschedule", "View", "Session Provider", "Deactivate"), popupTitles());
        pick("Reschedule");
        // The form must show the current name before it is replaced, and the type is entered in
        // lower case.
        saveForm("Algebra Morning", "Algebra Late Morning", "online");
        waitFor(() -> text(row(rv, 0), R.id.tvBatchName).equals("Algebra Late Morning"));

        menu(rv, 2);
        assertEquals(List.of("Edit", "View", "Session Provider", "Deactivate"), popupTitles());
        pick("Edit");
        saveForm("Geometry Starters", "Geometry Basics", "offline");
        // The entered "offline" is shown as "Offline" in the row.
        waitFor(() -> text(row(rv, 2), R.id.tvSubject).equals("Offline"));
        assertEquals("Geometry Basics", text(row(rv, 2), R.id.tvBatchName));

        a.findViewById(R.id.createBatchBtn).performClick();
        // An empty type is refused with a toast and adds no batch. The next attempt, with a type,
        // makes the seventh row at index 6.
        saveForm("", "Trigonometry", "");
        waitFor(() -> "Enter the batch name and type".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.createBatchBtn).performClick();
        saveForm("", "Trigonometry", "online");
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("Trigonometry", text(row(rv, 6), R.id.tvBatchName));

        // The same batch list under a new adapter in "search" mode leaves Edit out of row 2's
        // popup.
        rv.setAdapter(new BatchListAdapter(a, ((BatchListAdapter) rv.getAdapter()).getBatchList(), "search", a));
        menu(rv, 2);
        assertFalse(popupTitles().contains("Edit"));
    }

    @Test
    public void sessionProviderStatusAndCopyLink() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDashBoardActivity a = dashboard();
        RecyclerView rv = list(a, R.id.rvBatch);
        menu(rv, 2);
        pick("Session Provider");
        View sheet = dialog(a, "batch_reschedule");
        ((EditText) sheet.findViewById(R.id.etSessionType)).setText("zoom");
        ((EditText) sheet.findViewById(R.id.etSessionUrl)).setText("https://zoom.us/j/42");
        sheet.findViewById(R.id.saveBtn).performClick();
        // The wait reads the stored batch in the adapter's list. Reopening the sheet then checks
        // that the saved URL comes back prefilled.
        waitFor(() -> "https://zoom.us/j/42".equals(((BatchListAdapter) rv.getAdapter()).getBatchList().get(2).getLive_class_url()));
        menu(rv, 2);
        pick("Session Provider");
        assertEquals("https://zoom.us/j/42", ((EditText) dialog(a, "batch_reschedule").findViewById(R.id.etSessionUrl)).getText().toString());

        menu(rv, 0);
        pick("Deactivate");
        // Deactivating turns row 0 "Inactive". The inactive row 1 then ends its popup with
        // Activate, and activating it shows its mode again.
        waitFor(() -> text(row(rv, 0), R.id.tvSubject).equals("Inactive"));
        menu(rv, 1);
        assertEquals("Activate", popupTitles().get(popupTitles().size() - 1));
        pick("Activate");
        waitFor(() -> text(row(rv, 1), R.id.tvSubject).equals("Offline"));

        row(rv, 0).findViewById(R.id.copyLinkTxt).performClick();
        View copy = dialog(a, "copy_link");
        // The link is filled in after the dialog opens and ends with the batch's join code.
        waitFor(() -> text(copy, R.id.tvLink).endsWith("/join/ALG-MORNING"));
        copy.findViewById(R.id.copyBtn).performClick();
        // Copy puts exactly the shown link on the clipboard, as the primary clip's first item.
        assertEquals(text(copy, R.id.tvLink), a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Scrolled to the end, the last row (and its Copy Link) lies clear of the create-batch button.
        int last = rv.getAdapter().getItemCount() - 1;
        // A new layout is requested and the looper idled so the scroll is applied and the last row
        // is bound. Without this, findViewHolderForAdapterPosition would return null.
        rv.requestLayout();
        rv.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        int[] row = new int[2], button = new int[2];
        View lastRow = rv.findViewHolderForAdapterPosition(last).itemView;
        lastRow.getLocationInWindow(row);
        a.findViewById(R.id.createBatchBtn).getLocationInWindow(button);
        // Both positions are window coordinates. A row at y 1500 with height 120 ends at 1620,
        // which must not pass the button's top edge.
        assertTrue(row[1] + lastRow.getHeight() <= button[1]);
    }

    private static void menu(RecyclerView rv, int position) {
        row(rv, position).findViewById(R.id.threeDotImg).performClick();
    }

    /** Checks the shown batch form's prefilled name, fills it in and saves. */
    private static void saveForm(String shownName, String name, String type) {
        // Only a dialog that is showing and holds the batch name field counts, so a dismissed
        // earlier form is never taken for the new one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etBatchName) != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText etName = d.findViewById(R.id.etBatchName);
        assertEquals(shownName, etName.getText().toString());
        etName.setText(name);
        ((EditText) d.findViewById(R.id.etBatchType)).setText(type);
        // The positive button submits the form, and the caller's wait checks the result.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
