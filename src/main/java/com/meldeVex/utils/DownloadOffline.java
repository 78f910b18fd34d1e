/*
 * Downloads a file on AsyncTask's background thread and reports back on the main thread. The
 * constructor fixes the destination file in the private "shop" directory. doInBackground streams
 * the URL into a ".part" file in the cache, then records the title, duration and byte size under
 * keys built from the destination's name, and only after that renames the part file into place.
 * onPostExecute toasts on failure. When the context is an Activity, it then walks that Activity's
 * content view and refreshes every RecyclerView, whether or not the download worked.
 */
package com.meldeVex.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a content file into getDir("shop") under its URL's last path segment and stores the
 * "<name>_title", "_duration" and "_size" preferences; then the lists on screen are redrawn (ChaptersAdapter marks
 * a stored file as downloaded when it binds).
 */
public class DownloadOffline extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final String url, title, duration;
    private final File file;

    public DownloadOffline(Context context, String url, String title, String duration, int parentPosition,
                           int position) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.duration = duration;
        // For a URL whose last path segment is lesson1.mp4, the file is lesson1.mp4 in "shop", the
        // part file is lesson1.mp4.part and the keys are lesson1.mp4_title, lesson1.mp4_duration
        // and lesson1.mp4_size.
        this.file = new File(context.getDir("shop", Context.MODE_PRIVATE), Uri.parse(url).getLastPathSegment());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Written to a temporary file first: ChaptersAdapter deletes a "shop" file that has no title yet.
        File part = new File(context.getCacheDir(), file.getName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both streams are closed before the finally block disconnects. Each read fills at
            // most 8192 bytes, and only the count it returns is written.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // On any I/O failure the partial file is deleted and no preferences are written.
            part.delete();
            return false;
        }
        LocalPreferenceManager preferences = LocalPreferenceManager.Companion.getInstance();
        preferences.initialise(context);
        // The keys are written before the rename, so the file never sits in "shop" without its
        // title.
        preferences.setPreference(file.getName() + "_title", title);
        preferences.setPreference(file.getName() + "_duration", duration);
        // The size is the part file's length in bytes, for example "2500000" for a 2,500,000-byte
        // download.
        preferences.setPreference(file.getName() + "_size", String.valueOf(part.length()));
        // The result is renameTo's own result. If the move fails, the failure toast follows, but
        // the three preferences stay written.
        return part.renameTo(file);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (!done) {
            Utility.showToast(context, "Download failed");
        }
        if (context instanceof Activity) {
            refresh(((Activity) context).findViewById(android.R.id.content));
        }
    }

    private static void refresh(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).getAdapter().notifyDataSetChanged();
        }
        // A RecyclerView is itself a ViewGroup, so the walk also reaches RecyclerViews nested
        // inside list rows.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refresh(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
