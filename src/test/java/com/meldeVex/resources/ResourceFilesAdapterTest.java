/*
 * Drives the resources tab of a batch detail screen and checks, row by row from a table, what a
 * click on each resource does. A click opens a browser VIEW intent, starts a named viewer activity
 * with an expected extra, or queues the file with DownloadManager. Folder navigation carries over
 * between table rows. A non-null first column opens that folder, and following rows with null stay
 * inside it. Permissions are granted up front, and a link is created at the top level before the
 * loop, so the first row can find it.
 */
package com.meldeVex.resources;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.batch.model.BatchListResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceFilesAdapterTest {

    @Before
    public void setUp() throws Exception {
        StubApi.start();
        StubApi.login("ravi@example.com", "Teacher@123");
    }

    @Test
    public void rowsOpenTheirViewerOrDownload() {
        // s is the base URL of served files. Viewer classes are named as strings joined to pkg,
        // not as class references.
        String s = System.getProperty("api.server") + "files/", pkg = "com.meldeVex.", vimeo = "https://vimeo.com/76979871";
        String video = pkg + "activity.viewVideoActivity.VideoViewActivity", image = pkg + "activity.imageViewActivity.ImageViewActivity",
                pdf = pkg + "activity.purchaseWebviewActivity.PurchaseWebViewActivity", session = pkg + "activity.videoSessionActivity.VideoSessionActivity";
        // folder to open first, row, target (class, VIEW or download), extra, expected value
        String[][] table = {
                {null, "Course site", "VIEW", null, "https://example.com/course"},
                {"Useful links", "Algebra on YouTube", pkg + "activity.youtubePlayerActivity.YoutubePlayerActivity", "videoId", "NybHckSEQBI"},
                {null, "Algebra on Vimeo", session, "url", vimeo},
                {null, "Lecture video file", video, "videoId", s + "intro-lecture.mp4"},
                {null, "Formula picture", image, "url", s + "formula-sheet.jpg"},
                {null, "Notes as PDF", pdf, "url", s + "algebra-notes.pdf"},
                {"Algebra", "Formula sheet.jpg", image, "url", s + "formula-sheet.jpg"},
                {null, "Intro lecture.mp4", video, "videoId", s + "intro-lecture.mp4"},
                {null, "Vimeo lecture", pkg + "vimeoPlayer.VimeoVideoViewActivity", "videoId_vimeo", vimeo},
                {null, "Syllabus (view only).doc", session, "url", s + "syllabus.doc"},
                {null, "Algebra notes.pdf", "download", null, s + "algebra-notes.pdf"},
                {"Worksheets", "Worksheet 1.pdf", pdf, "url", s + "worksheet-1.pdf"},
        };
        // The batch is built from JSON holding only a group id and owner id, and reaches the
        // screen as the "batch_data" extra.
        BatchListResponseModel batch = new Gson().fromJson("{group_id: '1', group_owner_id: '2'}", BatchListResponseModel.class);
        BatchDetailActivity a = Robolectric.buildActivity(BatchDetailActivity.class,
                new Intent().putExtra("batch_data", batch)).setup().get();
        // Granting these first lets the download row queue at once instead of asking for
        // permission.
        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        a.findViewById(R.id.resourcesTab).performClick();
        View v = Res.view(a, "resources");
        RecyclerView folders = v.findViewById(R.id.resourceRecycler), docs = v.findViewById(R.id.resourcesDocumentsRecycler);
        Res.waitRow(folders, "Useful links", true);
        // Creates the "Course site" link that the first table row opens. Here the link dialog is
        // tagged "create_folder". The loop's waitRow waits for the row.
        v.findViewById(R.id.createLinkBtn).performClick();
        View link = Res.view(a, "create_folder");
        Res.type(link, R.id.nameEt, "Course site");
        Res.type(link, R.id.urlEt, "https://example.com/course");
        link.findViewById(R.id.createBtn).performClick();

        // Rows run in order, and navigation is stateful. For example, the three rows after
        // "Algebra on YouTube" are looked up inside "Useful links". "Formula sheet.jpg" and the
        // three rows after it are inside "Algebra". "Worksheet 1.pdf" is inside "Worksheets",
        // opened from there.
        for (String[] t : table) {
            if (t[0] != null) {
                // When the wanted folder is not in the current list, the test clicks
                // level1FolderName and waits until that folder's row shows.
                if (Res.row(folders, t[0]) == null) {
                    v.findViewById(R.id.level1FolderName).performClick();
                    Res.waitRow(folders, t[0], true);
                }
                Res.row(folders, t[0]).performClick();
            }
            Res.waitRow(docs, t[1], true);
            View row = Res.row(docs, t[1]), icon = row.findViewById(R.id.downloadIcon);
            (icon.getVisibility() == View.VISIBLE ? icon : row).performClick();
            // A download starts no activity, so it is checked through DownloadManager and the
            // started-activity queue is left untouched.
            if (t[2].equals("download")) {
                assertEquals(t[1], t[4], Res.downloaded(a));
                continue;
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            // For VIEW rows the action and data URI are checked. For the rest, the class and the
            // extra named in t[3] are checked. t[1] is the assertion message, so a failure names
            // the row.
            if (t[2].equals("VIEW")) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(t[4], next.getDataString());
            } else {
                assertEquals(t[1], t[2], next.getComponent().getClassName());
                assertEquals(t[1], t[4], next.getStringExtra(t[3]));
            }
        }
    }
}
