/*
 * Static helpers shared by the resource tests. Row lookups force a measure and layout pass on a
 * RecyclerView, so its rows exist as children, and then search them for an exact text. Waits for
 * rows and for fragments found by tag go through StubApi.waitFor, which re-runs the check.
 * Higher-level flows build on these: creating a folder through its dialog, and running every entry
 * of the add popup inside a folder, including file picks answered with a real cache file. Callers
 * must open the matching dialog or popup before using the helpers that read it.
 */
package com.meldeVex.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Helpers of the resource tests: log in, find rows, fill dialogs. */
final class Res {
    /**
     * Holds only static helpers and is not meant to be instantiated.
     */
    private Res() {
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView rv, String text) {
        // The width is fixed at 1000 and the height is unspecified, so the list measures as tall
        // as its content and its rows are laid out as children to search. A list that was never
        // laid out may have no children at all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        // Returns the first child whose view tree has a TextView with exactly this text. The match
        // uses String.equals, so it is case-sensitive and must cover the whole text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search: a TextView matches on its exact text, and a ViewGroup recurses into each
     * child. The loop condition re-checks instanceof, so a view that is not a group skips the
     * loop. An EditText is a TextView, so an input holding the text also matches.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With shown true this waits until such a row exists, and with false until it is gone. Each
     * check re-runs row, which lays the list out again.
     */
    static void waitRow(RecyclerView rv, String text, boolean shown) {
        StubApi.waitFor(() -> (row(rv, text) != null) == shown);
    }

    /** The view of the fragment with the tag, once shown. */
    static View view(FragmentActivity a, String tag) {
        // The wait requires both the fragment and its view. A fragment can be found by tag before
        // its view is created, and requireView would throw then.
        StubApi.waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    /** Opens the row's three-dot menu. */
    static PopupMenu menu(RecyclerView rv, String name) {
        // If no row shows the name, row returns null and this throws, so callers wait for the row
        // first. getLatestPopupMenu returns the most recently shown popup.
        row(rv, name).findViewById(R.id.threeDotImg).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static void pick(PopupMenu menu, int id) {
        // Calls the menu's click listener directly with the item, without showing or tapping the
        // popup. An id absent from the menu gives findItem a null item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    /** The URL of the last download handed to DownloadManager, or null. */
    static String downloaded(Context c) {
        // Returns null when nothing was queued, otherwise the URI of the last request. Requests
        // add up within a test, so a repeated download of the same file still yields its URL.
        ShadowDownloadManager dm = shadowOf((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE));
        return dm.getRequestCount() == 0 ? null : shadowOf(dm.getRequest(dm.getRequestCount() - 1)).getUri().toString();
    }

    /** Fills the create-folder dialog; the folder shows in the list. */
    static void newFolder(FragmentActivity a, RecyclerView folders, String name) {
        // The caller must already have opened the dialog tagged "create_folder". The helper
        // returns only once the new name shows in the list.
        View v = view(a, "create_folder");
        type(v, R.id.folderNameEt, name);
        v.findViewById(R.id.createBtn).performClick();
        waitRow(folders, name, true);
    }

    /** Inside a folder: the add popup's four entries each add an item that shows after the reload. */
    static void popupEntries(FragmentActivity a, View add, RecyclerView folders, RecyclerView docs) throws Exception {
        // Each add click opens a dialog, and the entry is clicked on the latest dialog, so each
        // round needs a fresh add click first.
        add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.creatfolderfylLyt).performClick();
        newFolder(a, folders, "Quizzes");

        add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.createlinkfylLyt).performClick();
        View v = view(a, "create_link");
        type(v, R.id.nameEt, "Khan Academy");
        type(v, R.id.urlEt, "https://www.khanacademy.org/math");
        v.findViewById(R.id.createBtn).performClick();
        waitRow(docs, "Khan Academy", true);

        // entries and files are parallel arrays. Index 1 is the media entry, whose picker intent
        // must carry EXTRA_MIME_TYPES; the plain upload at index 0 must not.
        int[] entries = {R.id.uploadfylLyt, R.id.uploadMediaLyt};
        String[] files = {"notes.txt", "photo.png"};
        for (int i = 0; i < 2; i++) {
            add.performClick();
            ShadowDialog.getLatestDialog().findViewById(entries[i]).performClick();
            view(a, "upload_file").findViewById(R.id.chooseFileBtn).performClick();
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("media entry limits the picker", i == 1, pick.hasExtra(Intent.EXTRA_MIME_TYPES));
            // A real file is written to the cache directory and returned as a file URI through
            // receiveResult, as if the picker had chosen it.
            File f = new File(a.getCacheDir(), files[i]);
            Files.write(f.toPath(), "content".getBytes());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            waitRow(docs, files[i], true);
        }
    }
}
