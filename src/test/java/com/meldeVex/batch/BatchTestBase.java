/*
 * Helpers shared by the batch screen tests, built on Robolectric and StubApi. Each test has
 * StubApi started, then goes through dashboard or openBatch to reach a BatchDetailActivity. list,
 * row, text and texts read what RecyclerView rows show, while dialog, popupTitles and pick drive
 * bottom sheets and popup menus. Lookups by position depend on row forcing a layout first, because
 * a RecyclerView creates holders only during layout.
 */
package com.meldeVex.batch;

import static com.meldeVex.StubApi.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the batch tests: open screens, read list rows, use dialogs and popup menus. */
abstract class BatchTestBase {

    @Before
    public void startServer() {
        StubApi.start();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    BatchDashBoardActivity dashboard() {
        BatchDashBoardActivity a = open(BatchDashBoardActivity.class, null);
        // Returns only once the batch list shows at least one row, so callers can tap row 0
        // straight away.
        waitFor(() -> list(a, R.id.rvBatch).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Taps the batch row and opens the screen that the tap started. */
    BatchDetailActivity openBatch(int position) {
        BatchDashBoardActivity a = dashboard();
        row(list(a, R.id.rvBatch), position).performClick();
        // getNextStartedActivity consumes the intent that the click recorded, and the screen is
        // built here by hand because Robolectric does not launch it.
        return open(BatchDetailActivity.class, shadowOf(a).getNextStartedActivity());
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    static View row(RecyclerView rv, int position) {
        // An exact 9000-pixel measure and layout makes the RecyclerView bind enough rows for the
        // holder at this position to exist. A position that was not laid out gives null.
        int size = View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 9000, 9000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // A missing adapter gives an empty list instead of an exception.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** The view of the shown dialog fragment with this tag, once it is there. */
    static View dialog(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static List<String> popupTitles() {
        Menu m = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < m.size(); i++) {
            out.add(m.getItem(i).getTitle().toString());
        }
        return out;
    }

    static void pick(String title) {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(popupTitles().indexOf(title)));
    }
}
