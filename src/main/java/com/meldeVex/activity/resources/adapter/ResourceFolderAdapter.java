/*
 * Shows one row per folder with its name, and reports the tapped row's folder to the listener
 * given through setClickListener. The rows follow the list passed in, in its order.
 */
package com.meldeVex.activity.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.activity.resources.model.Folder;

import java.util.List;

public class ResourceFolderAdapter extends RecyclerView.Adapter<ResourceFolderAdapter.Viewholder> {
    private Context context;
    private List<Folder> folders;
    /**
     * Stays null until setClickListener is called, and a tap calls it without a check, so the
     * listener must be set before any row can be tapped.
     */
    private ResourceFolderAdapter.ClickListener clickListener = null;

    public interface ClickListener {
        void viewClick(Folder folder);
    }

    public ResourceFolderAdapter(Context context, List<Folder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setClickListener(ResourceFolderAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_resource_folder, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        Folder folder = folders.get(position);
        // String.valueOf turns a null name into the text "null" instead of throwing.
        holder.folderNameTxt.setText(String.valueOf(folder.getFolderName()));
        // The lambda captures this position's folder, so a recycled row gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> clickListener.viewClick(folder));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        TextView folderNameTxt;

        Viewholder(@NonNull View itemView) {
            super(itemView);
            folderNameTxt = itemView.findViewById(R.id.folderNameTxt);
        }
    }
}
