/*
 * Robolectric tests of the three-dot menu on document rows in a ResourceLibraryActivity opened on
 * a folder, run as a logged-in teacher. One test covers four document actions. Download first asks
 * for permissions and only then queues the file with DownloadManager. Rename, delete and move each
 * confirm through a dialog found by tag and are checked by rows appearing or vanishing. The move
 * is confirmed by opening the target folder. A second test checks that a link row's menu hides
 * download and rename and deletes through its own dialog.
 */
package com.meldeVex.resources;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.libraryActivities.ResourceLibraryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceDocumentMenuTest {

    @Before
    public void setUp() throws Exception {
        StubApi.start();
        // Every test runs logged in as this teacher.
        StubApi.login("ravi@example.com", "Teacher@123");
    }

    /**
     * Opens the library screen on the given folder id, with folderUserId "2" and isParent "0". The
     * rows are loaded for that folder.
     */
    private static ResourceLibraryActivity folder(String id) {
        Intent intent = new Intent().putExtra("folderId", id).putExtra("folderUserId", "2").putExtra("isParent", "0");
        return Robolectric.buildActivity(ResourceLibraryActivity.class, intent).setup().get();
    }

    @Test
    public void documentActions() {
        ResourceLibraryActivity a = folder("1");
        RecyclerView docs = a.findViewById(R.id.resourceDocumentRv);
        Res.waitRow(docs, "Algebra notes.pdf", true);

        // The first download, without granted permissions, must request exactly these three
        // permissions and queue nothing. After granting them, the same action queues the URL built
        // from the api.server property plus "files/".
        Res.pick(Res.menu(docs, "Algebra notes.pdf"), R.id.downloadBtn);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNull(Res.downloaded(a));
        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        Res.pick(Res.menu(docs, "Algebra notes.pdf"), R.id.downloadBtn);
        assertEquals(System.getProperty("api.server") + "files/algebra-notes.pdf", Res.downloaded(a));

        // Documents are renamed through the dialog tagged "rename_folder". The new name must
        // appear and the old one vanish.
        Res.pick(Res.menu(docs, "Syllabus.doc"), R.id.renameViewBtn);
        View v = Res.view(a, "rename_folder");
        Res.type(v, R.id.nameEt, "Course plan.doc");
        v.findViewById(R.id.renameBtn).performClick();
        Res.waitRow(docs, "Course plan.doc", true);
        Res.waitRow(docs, "Syllabus.doc", false);

        // Deletion confirms through the dialog tagged "delete_folder".
        Res.pick(Res.menu(docs, "Formula sheet.jpg"), R.id.viewDeleteBtn);
        Res.view(a, "delete_folder").findViewById(R.id.deleteBtn).performClick();
        Res.waitRow(docs, "Formula sheet.jpg", false);

        Res.pick(Res.menu(docs, "Intro lecture.mp4"), R.id.viewmoveBtn);
        RadioGroup group = Res.view(a, "move_folder").findViewById(R.id.folderGroup);
        // The move dialog fills its radio group after opening. Picking before the three choices
        // exist would select nothing, so the test waits for them. Child 1 must be the "2" folder,
        // since the file later shows there.
        StubApi.waitFor(() -> group.getChildCount() == 3);
        group.getChildAt(1).performClick();
        Res.view(a, "move_folder").findViewById(R.id.moveBtn).performClick();
        Res.waitRow(docs, "Intro lecture.mp4", false);
        // A new screen on folder "2" reloads that folder, so the moved file showing there proves
        // more than its removal from folder "1".
        RecyclerView worksheets = folder("2").findViewById(R.id.resourceDocumentRv);
        Res.waitRow(worksheets, "Intro lecture.mp4", true);
    }

    @Test
    public void linkMenuHasNoDownloadOrRenameAndDeletesThroughTheLinkAction() {
        // Folder "3" holds a link. Its menu keeps delete but hides download and rename, and
        // deletion confirms through the dialog tagged "delete_link" instead of "delete_folder".
        ResourceLibraryActivity a = folder("3");
        RecyclerView docs = a.findViewById(R.id.resourceDocumentRv);
        Res.waitRow(docs, "Algebra on Vimeo", true);
        PopupMenu menu = Res.menu(docs, "Algebra on Vimeo");
        assertFalse(menu.getMenu().findItem(R.id.downloadBtn).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.renameViewBtn).isVisible());
        Res.pick(menu, R.id.viewDeleteBtn);
        Res.view(a, "delete_link").findViewById(R.id.deleteBtn).performClick();
        Res.waitRow(docs, "Algebra on Vimeo", false);
    }
}
