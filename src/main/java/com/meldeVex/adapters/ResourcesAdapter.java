/*
 * Shows resource folder records as rows and reports taps to the owner through
 * ResourcesFolderClickInterface. Folder names are rendered from HTML. A three-dots icon offering
 * "Unlink" appears only when the record's parent folder id has non-blank text and the stored
 * user_type is neither student nor Institute Tutor. A row tap and an unlink both pass back the
 * position the row was bound with, so the listener has to resolve the folder from its own copy of
 * the same list. The context is cast to BaseActivity to read preferences.
 */
package com.meldeVex.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.ResourceInnerData;

import java.util.ArrayList;

public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.Viewholder> {

    private Context context;
    private ArrayList<ResourceInnerData> resourceInnerData;
    /**
     * May be null; each callback site checks for null before calling it.
     */
    ResourcesFolderClickInterface resourcesFolderClickInterface;

    public ResourcesAdapter(Context context, ArrayList<ResourceInnerData> resourceInnerData, ResourcesFolderClickInterface resourcesFolderClickInterface) {
        this.context = context;
        this.resourceInnerData = resourceInnerData;
        this.resourcesFolderClickInterface = resourcesFolderClickInterface;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_resources, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, final int position) {

        // The menu icon is offered only when the parent folder id's text is not blank; otherwise
        // the icon is hidden.
        if (resourceInnerData.get(position).getParent_folder_id().toString()!=null && !resourceInnerData.get(position).getParent_folder_id().toString().trim().isEmpty()){
            holder.downloadIcon.setImageResource(R.drawable.three_dots);
            // user_type is compared ignoring case; students and Institute Tutors never see the
            // icon, and every other user type does.
            if (((BaseActivity)context).preferenceManager.getStringPreference("user_type").equalsIgnoreCase("student")){
                holder.downloadIcon.setVisibility(View.GONE);
            }else {
                if (((BaseActivity)context).preferenceManager.getStringPreference("user_type").equalsIgnoreCase("Institute Tutor")){
                    holder.downloadIcon.setVisibility(View.GONE);
                }else {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                }
            }
        }else{
            holder.downloadIcon.setVisibility(View.GONE);
        }

        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup with the single item "Unlink" is built on each tap and anchored to
                // the icon.
                PopupMenu popup = new PopupMenu(context, holder.downloadIcon);

                popup.getMenu().add("Unlink");

                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The item is matched by its title, and the callback receives the parent
                        // folder id string together with the bound position.
                        if (menuItem.getTitle().toString().equalsIgnoreCase("Unlink")){
                            if (resourcesFolderClickInterface != null) {
                                resourcesFolderClickInterface.unlinkResource(resourceInnerData.get(position).getParent_folder_id().toString(), position);
                            }
                        }
                        return true;
                    }
                });

            }
        });

        // Trims the name and then parses it as HTML, so markup and entities are rendered; for
        // example "Unit &amp; 1" shows as "Unit & 1".
        holder.folder_name.setText(Html.fromHtml(resourceInnerData.get(position).getFolderName().trim()));
        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resourcesFolderClickInterface != null) {
                    resourcesFolderClickInterface.resourceFolderClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return resourceInnerData.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        TextView folder_name;
        ImageView folder_image, downloadIcon;
        RelativeLayout mainLyt;

        Viewholder(@NonNull View itemView) {
            super(itemView);
            folder_name = itemView.findViewById(R.id.batch_title);
            folder_image = itemView.findViewById(R.id.list_image);
            mainLyt = itemView.findViewById(R.id.mainLyt);
            downloadIcon = itemView.findViewById(R.id.downloadIcon);


        }
    }

    /**
     * Implemented by the screen that owns the list; it gets adapter positions and is expected to
     * refresh the list after an unlink.
     */
    public interface ResourcesFolderClickInterface {
        void resourceFolderClick(int position);

        void unlinkResource(String parent_folder_id, int position);
    }

}
