/*
 * Checks the Resources tab of a batch's detail screen against StubApi data. A teacher browses into
 * a folder and back out, unlinks a root folder through its popup and adds a link through the
 * create sheet. A student and a tutor see neither the unlink icon nor the add button. The helpers
 * reach the tab through openBatch and compare whole ordered name lists, so a condition holds only
 * when every row matches in order.
 */
package com.meldeVex.batch;

import static com.meldeVex.StubApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesFragmentsTest extends BatchTestBase {

    /** Opens the batch's Resources tab; waits for its root folders. */
    private BatchDetailActivity resources(int batch, List<String> folders) {
        BatchDetailActivity d = openBatch(batch);
        d.findViewById(R.id.resourcesTab).performClick();
        // Waits for an exact, ordered match, e.g. [Algebra, Useful links] for the teacher's batch
        // 0.
        waitFor(() -> names(d, R.id.resourceRecycler).equals(folders));
        return d;
    }

    private static List<String> names(BatchDetailActivity d, int list) {
        // Yields an empty list while the tab's list view is not in place yet, so waitFor checks
        // can run before the fragment inflates.
        return list(d, list) == null ? List.of() : texts(list(d, list), R.id.batch_title);
    }

    private static int unlinkIcon(BatchDetailActivity d, int folder) {
        // The downloadIcon view of a folder row is the control that opens the Unlink popup, so its
        // visibility stands for the right to unlink.
        return row(list(d, R.id.resourceRecycler), folder).findViewById(R.id.downloadIcon).getVisibility();
    }

    @Test
    public void teacherBrowsesUnlinksAndAddsLinks() {
        StubApi.login("ravi@example.com", "Teacher@123");
        BatchDetailActivity d = resources(0, List.of("Algebra", "Useful links"));
        assertEquals(List.of("Class rules"), names(d, R.id.resourcesDocumentsRecycler));

        // Opening Algebra swaps both lists to its contents, one subfolder and six documents, and
        // the breadcrumb shows the path.
        row(list(d, R.id.resourceRecycler), 0).performClick();
        waitFor(() -> names(d, R.id.resourceRecycler).equals(List.of("Worksheets")));
        assertEquals(6, names(d, R.id.resourcesDocumentsRecycler).size());
        assertEquals("Resources>>Algebra", text(d.getWindow().getDecorView(), R.id.level1FolderName));
        d.findViewById(R.id.level1FolderName).performClick();
        waitFor(() -> names(d, R.id.resourceRecycler).equals(List.of("Algebra", "Useful links")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.level2FolderName).getVisibility());

        assertEquals(View.VISIBLE, unlinkIcon(d, 1));
        row(list(d, R.id.resourceRecycler), 1).findViewById(R.id.downloadIcon).performClick();
        // Unlink is the popup's only entry, and picking it drops the folder from the root list.
        assertEquals(List.of("Unlink"), popupTitles());
        pick("Unlink");
        waitFor(() -> names(d, R.id.resourceRecycler).equals(List.of("Algebra")));

        d.findViewById(R.id.createLinkBtn).performClick();
        View sheet = dialog(d, "create_folder");
        ((EditText) sheet.findViewById(R.id.nameEt)).setText("Reading list");
        ((EditText) sheet.findViewById(R.id.urlEt)).setText("https://example.org/reading");
        sheet.findViewById(R.id.createBtn).performClick();
        waitFor(() -> names(d, R.id.resourcesDocumentsRecycler).equals(List.of("Class rules", "Reading list")));
        // Its view made anew, the fragment is on the event bus once.
        StubApi.recreateView(d, d.getSupportFragmentManager().findFragmentByTag("resources"));
        waitFor(() -> names(d, R.id.resourceRecycler).equals(List.of("Algebra")));
    }

    @Test
    public void studentsAndInstituteTutorsCannotUnlinkOrAddLinks() {
        StubApi.login("asha@example.com", "Student@123");
        BatchDetailActivity s = resources(0, List.of("Algebra", "Useful links"));
        assertEquals(View.GONE, unlinkIcon(s, 1));
        assertEquals(View.GONE, s.findViewById(R.id.createLinkBtn).getVisibility());

        StubApi.login("meera@example.com", "Tutor@123");
        BatchDetailActivity t = resources(0, List.of("Chemistry"));
        assertEquals(View.GONE, unlinkIcon(t, 0));
        assertEquals(View.GONE, t.findViewById(R.id.createLinkBtn).getVisibility());
    }
}
