/*
 * Binds a list of Content items into rows of row_shop_content, one row per item in list order.
 * Each row shows the title, the duration in parentheses when there is one, and a free mark that is
 * shown or removed from the layout according to is_free_content. The adapter keeps a reference to
 * the list, so later changes to it appear only after the adapter is notified.
 */
package com.meldeVex.activity.courses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.activity.courses.model.Content;

import java.util.ArrayList;

/**
 * The items of one shop chapter: title, duration and a "Free" mark.
 */
public class ShopContentAdapter extends RecyclerView.Adapter<ShopContentAdapter.Viewholder> {

    private Context context;
    private ArrayList<Content> contentArrayList;

    public ShopContentAdapter(Context context, ArrayList<Content> contentArrayList, boolean canViewSolution, String courseId) {
        this.context = context;
        this.contentArrayList = contentArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(context).inflate(R.layout.row_shop_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        Content content = contentArrayList.get(position);
        holder.title.setText(content.getTitle());
        // A null or blank duration gives empty text rather than "()", while "45 min" shows as "(45
        // min)". Both else branches matter because rows are recycled: they clear the text and hide
        // the free mark left by an earlier item.
        if (content.getDuration() != null && !content.getDuration().trim().isEmpty())
            holder.duration.setText("(" + content.getDuration() + ")");
        else
            holder.duration.setText("");
        // The same test as ChaptersAdapter's free count.
        if (content.getIs_free_content() != null && content.getIs_free_content().trim().equalsIgnoreCase("yes"))
            holder.freeText.setVisibility(View.VISIBLE);
        else
            holder.freeText.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return contentArrayList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * tree again.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        TextView title, duration, freeText;

        Viewholder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            duration = itemView.findViewById(R.id.duration);
            freeText = itemView.findViewById(R.id.freeText);
        }
    }
}
