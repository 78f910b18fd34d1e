/*
 * Robolectric test of the library screen at its root and inside a folder, as a logged-in teacher.
 * It checks that root folders load, that a new folder can be created, and that a duplicate name is
 * refused with a toast. Opening "Algebra" starts a nested ResourceLibraryActivity, which the test
 * builds from the started intent. The test then checks its " >> Algebra" heading and loaded lists
 * and runs all four add-popup entries inside it.
 */
package com.meldeVex.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.libraryActivities.ResourceLibraryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResourceLibraryActivityTest {

    @Before
    public void setUp() throws Exception {
        StubApi.start();
        StubApi.login("ravi@example.com", "Teacher@123");
    }

    @Test
    public void rootAndFolderLoadAndAddItems() throws Exception {
        ResourceLibraryActivity root = Robolectric.setupActivity(ResourceLibraryActivity.class);
        RecyclerView folders = root.findViewById(R.id.resourceFolderRv);
        Res.waitRow(folders, "Algebra", true);
        Res.waitRow(folders, "Useful links", true);

        // At the root the add button opens the create-folder dialog directly, with no popup of
        // entries in between.
        root.findViewById(R.id.createassignmentBtn).performClick();
        Res.newFolder(root, folders, "Geometry");
        root.findViewById(R.id.createassignmentBtn).performClick();
        // Reusing the name "Algebra" must be refused with this toast. The dialog is looked up
        // again by tag for the click.
        Res.type(Res.view(root, "create_folder"), R.id.folderNameEt, "Algebra");
        Res.view(root, "create_folder").findViewById(R.id.createBtn).performClick();
        StubApi.waitFor(() -> "A folder with this name already exists here".equals(ShadowToast.getTextOfLatestToast()));

        Res.row(folders, "Algebra").performClick();
        // Opening a folder starts a new instance of the same activity. The test builds it from the
        // started intent so it gets the same extras.
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(ResourceLibraryActivity.class.getName(), next.getComponent().getClassName());
        ResourceLibraryActivity inner = Robolectric.buildActivity(ResourceLibraryActivity.class, next).setup().get();
        assertEquals(" >> Algebra", ((TextView) inner.findViewById(R.id.folderName)).getText().toString());
        RecyclerView innerFolders = inner.findViewById(R.id.resourceFolderRv), docs = inner.findViewById(R.id.resourceDocumentRv);
        Res.waitRow(docs, "Algebra notes.pdf", true);
        Res.waitRow(innerFolders, "Worksheets", true);

        Res.popupEntries(inner, inner.findViewById(R.id.createassignmentBtn), innerFolders, docs);
    }
}
