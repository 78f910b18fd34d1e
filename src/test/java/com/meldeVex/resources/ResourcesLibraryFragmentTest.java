/*
 * Robolectric test of the resource library shown as a fragment inside the dashboard, reached
 * through options-menu item 2 and tagged "resource_library". It checks creating a folder, and that
 * opening a folder swaps the lists and heading within the fragment instead of starting an
 * activity. It then runs all four add-popup entries. Finally it recreates the fragment's view and
 * expects the folder list to load again with "Quizzes", the folder the popup run created.
 */
package com.meldeVex.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.batch.ui.BatchDashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesLibraryFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubApi.start();
        StubApi.login("ravi@example.com", "Teacher@123");
    }

    @Test
    public void libraryFromTheDashboardMenu() throws Exception {
        BatchDashBoardActivity a = Robolectric.setupActivity(BatchDashBoardActivity.class);
        // Menu item 2 is expected to show the fragment tagged "resource_library".
        shadowOf(a).clickMenuItem(2);
        View v = Res.view(a, "resource_library");
        RecyclerView folders = v.findViewById(R.id.resourceFolderRv), docs = v.findViewById(R.id.resourceDocumentRv);
        View add = v.findViewById(R.id.createassignmentBtn);
        Res.waitRow(folders, "Useful links", true);

        add.performClick();
        Res.newFolder(a, folders, "Geometry");

        Res.row(folders, "Algebra").performClick();
        Res.waitRow(docs, "Algebra notes.pdf", true);
        Res.waitRow(folders, "Worksheets", true);
        assertEquals(" >> Algebra", ((TextView) v.findViewById(R.id.folderName)).getText().toString());
        // Unlike the activity, the fragment opens the folder in place, so no activity may start.
        assertNull(shadowOf(a).getNextStartedActivity());

        Res.popupEntries(a, add, folders, docs);
        // Its view made anew, the fragment is on the event bus once.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("resource_library");
        // The freshly created view must still load the list, including "Quizzes" from
        // popupEntries.
        StubApi.recreateView(a, f);
        Res.waitRow(f.requireView().findViewById(R.id.resourceFolderRv), "Quizzes", true);
    }
}
