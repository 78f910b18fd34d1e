/*
 * Binds a list of chapters to expandable rows, each holding a nested list of that chapter's
 * content items. A chapter's selected flag decides whether its nested list is shown and which
 * arrow icon appears, and tapping a row header flips that flag and redraws every row. For the
 * "purchase" type, binding first matches each content item's URL file name against the files in
 * the app's private "shop" directory, then hands the items to ChapterContentAdapter. For any other
 * type it counts the items flagged free, shows that count, and uses ShopContentAdapter instead.
 */
package com.meldeVex.activity.courses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.courses.model.ChapterContent;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per ChapterContent; the list is held by reference, so selection changes made here are
 * written into the caller's objects.
 */
public class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.Viewholder> {
    private Context context;
    private ArrayList<ChapterContent> chapterContents;
    /**
     * Passed unchanged to whichever nested adapter is built for a row.
     */
    private boolean canViewSolution;
    /**
     * type is compared case-insensitively with "purchase" to pick the nested adapter; courseId is
     * only forwarded to ShopContentAdapter.
     */
    private String courseId, type;

    public ChaptersAdapter(Context context, ArrayList<ChapterContent> chapterContents, boolean canViewSolution,
                           String type, String courseId) {
        this.context = context;
        this.chapterContents = chapterContents;
        this.canViewSolution = canViewSolution;
        this.type = type;
        this.courseId = courseId;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {

        // Both branches set visibility and icon, so a recycled row never keeps the expanded state
        // of the chapter it showed before.
        if (chapterContents.get(position).isSelected()) {
            viewholder.chapterContentRecycler.setVisibility(View.VISIBLE);
            viewholder.dropDownIcon.setImageResource(R.drawable.up_icon);
        } else {
            viewholder.chapterContentRecycler.setVisibility(View.GONE);
            viewholder.dropDownIcon.setImageResource(R.drawable.down_icon);
        }


        viewholder.chapterName.setText(chapterContents.get(position).getChapterTitle());
        // Concatenating with an empty string turns the value into text; if it is an int, setText
        // would otherwise treat it as a string resource id.
        viewholder.videosCount.setText("" + chapterContents.get(position).getChapterVideo());
        viewholder.videoDuration.setText(chapterContents.get(position).getChapterVideoTime());


        // A fresh layout manager is set on every bind because the nested RecyclerView is reused
        // across recycled rows.
        viewholder.chapterContentRecycler.setLayoutManager(new LinearLayoutManager(context));
        if (type.equalsIgnoreCase("purchase")) {
            viewholder.freeCountText.setVisibility(View.GONE);
            // getDir returns the app-private "shop" directory, creating it if it does not exist
            // yet.
            File dir = context.getDir("shop", Context.MODE_PRIVATE);
            File direct = dir.getAbsoluteFile();

            // For each content item, every file name in the directory is compared with the last
            // path segment of the item's value, ignoring case; for example, a value ending in
            // "/videos/lesson1.mp4" matches a stored file named "LESSON1.mp4".
            for (int i = 0; i < chapterContents.get(position).getContent().size(); i++) {

                for (String s : direct.list()) {
                    if (Uri.parse(chapterContents.get(position).getContent().get(i).getValue()).getLastPathSegment().equalsIgnoreCase(s)) {

                        /*A downloaded file without a stored title is discarded*/

                        if (((BaseActivity) context).preferenceManager.getStringPreference(s + "_title", "").isEmpty()) {
                            chapterContents.get(position).getContent().get(i).setDownloadProgress(0);
                            ((BaseActivity) context).deleteVideoFile(s);
                        } else {
                            // A matched file that has a stored title gets progress 2.
                            chapterContents.get(position).getContent()
                                    .get(i).setDownloadProgress(2);
                        }
                    }
                }
            }

            // The chapter's position is passed on so the nested adapter knows which chapter its
            // items belong to.
            viewholder.chapterContentRecycler.setAdapter(new ChapterContentAdapter(context,
                    chapterContents.get(position).getContent(),
                    canViewSolution, position));
        } else {

            // Hidden first and shown again below only when at least one item is free.
            viewholder.freeCountText.setVisibility(View.GONE);

            int freeItemCount = 0;
            for (int i = 0; i < chapterContents.get(position).getContent().size(); i++) {
                // The null check must come before trim; surrounding spaces and letter case are
                // ignored, so " YES " counts as free.
                if (chapterContents.get(position).getContent().get(i).getIs_free_content() != null
                        && chapterContents.get(position).getContent().get(i).getIs_free_content().trim().equalsIgnoreCase("yes"))
                    freeItemCount += 1;

            }
            if (freeItemCount > 0) {
                viewholder.freeCountText.setVisibility(View.VISIBLE);
            } else {
                viewholder.freeCountText.setVisibility(View.GONE);
            }
            // The text is set even when the view is hidden; three free items give "(Free 3
            // items)".
            viewholder.freeCountText.setText("(Free " + freeItemCount + " items)");

            viewholder.chapterContentRecycler.setAdapter(new ShopContentAdapter(context, chapterContents.get(position).getContent(),
                    canViewSolution, courseId));
        }

        // A new listener is attached on every bind and captures this bind's position.
        viewholder.mainConstraintLyt.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                if (chapterContents.get(position).isSelected()) {
                    chapterContents.get(position).setSelected(false);
                } else {
                    chapterContents.get(position).setSelected(true);
                }
                // Rebinding every row applies the new flag to the nested list and the icon; for
                // "purchase" rows it also runs the directory scan again.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return chapterContents.size();
    }

    /**
     * Caches the row's child views once, so binding does no repeated view lookups.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        TextView chapterName, videosCount, videoDuration, freeCountText;
        RecyclerView chapterContentRecycler;
        ImageView dropDownIcon;
        ConstraintLayout mainConstraintLyt;

        Viewholder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            videosCount = itemView.findViewById(R.id.videosCount);
            videoDuration = itemView.findViewById(R.id.videoDuration);
            chapterContentRecycler = itemView.findViewById(R.id.chapterContentRecycler);
            dropDownIcon = itemView.findViewById(R.id.dropDownIcon);
            mainConstraintLyt = itemView.findViewById(R.id.mainConstraintLyt);
            freeCountText = itemView.findViewById(R.id.freeCountText);
        }
    }
}
