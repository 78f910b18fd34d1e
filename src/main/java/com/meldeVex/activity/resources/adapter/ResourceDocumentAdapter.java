/*
 * Lists ResourceObjects by name, with a link icon for objects whose type is "link" and a file icon
 * for every other type. Each row's three-dot button opens a popup menu. From it the user can
 * download the item's URL, asking for storage and camera permissions first when the check fails,
 * or open rename, delete or move dialog fragments that receive the item in a Bundle under "data".
 * Link items hide download and rename, and their delete opens a link-specific fragment. The
 * context is cast to BaseActivity to show fragments and request permissions, so the adapter must
 * be created with such an activity.
 */
package com.meldeVex.activity.resources.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.AssaignmentData;
import com.meldeVex.activity.resources.fragment.DeleteResourceDocumentFragment;
import com.meldeVex.activity.resources.fragment.DeleteResourceLinkFragment;
import com.meldeVex.activity.resources.fragment.MoveResourceFolderFragment;
import com.meldeVex.activity.resources.fragment.RenameResourceDocumentFragment;
import com.meldeVex.activity.resources.model.ResourceObject;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utility;
import com.meldeVex.utils.Utils;

import java.util.List;

public class ResourceDocumentAdapter extends RecyclerView.Adapter<ResourceDocumentAdapter.Viewholder> {
    /**
     * The caller's list is stored as given; edits to it appear only after the adapter is notified.
     */
    private List<ResourceObject> resourceObjects;
    private Context context;

    public LocalPreferenceManager preferenceManager;
    private ResourceDocumentAdapter.ClickListener clickListener = null;

    public void setClickListener(ResourceDocumentAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void delete(AssaignmentData assaignmentData, int position);

    }


    /**
     * Requested together with code 1, so the result arrives at the activity's permission callback;
     * the tap that triggered it downloads nothing.
     */
    String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private final int REQUEST_EXTERNAL_STORAGE = 1;

    public ResourceDocumentAdapter(Context context, List<ResourceObject> resourceObjects) {
        this.context = context;
        this.resourceObjects = resourceObjects;
    }

    @NonNull
    @Override
    public ResourceDocumentAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_resource_document, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceDocumentAdapter.Viewholder holder, @SuppressLint("RecyclerView") final int position) {
        // Fetched and initialised again on each bind, so once for every row shown.
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);

        holder.batch_title.setText(resourceObjects.get(position).getName());

        // Compared ignoring case, so "LINK" also counts as a link; the type must not be null here.
        if(resourceObjects.get(position).getObjectType().equalsIgnoreCase("link")){
            holder.list_image.setImageResource(R.drawable.resource_link_link);
        }else{
            holder.list_image.setImageResource(R.drawable.resource_file_icon);
        }

        // The listener keeps the index given at bind time, and each action reads resourceObjects
        // at that index when the item is tapped.
        holder.threeDotImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.pop_up_menu_resource_document_action, popup.getMenu());

                // Hidden items cannot be chosen, so links never reach the download or rename
                // cases.
                if(resourceObjects.get(position).getObjectType().equalsIgnoreCase("link")){
                    popup.getMenu().findItem(R.id.downloadBtn).setVisible(false);
                    popup.getMenu().findItem(R.id.renameViewBtn).setVisible(false);
                }

                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.downloadBtn:
                                if (Utils.Companion.checkPermissions(context)) {
                                    Utility.downloadFile(resourceObjects.get(position).getUrl(), context);
                                } else {
                                    ActivityCompat.requestPermissions((BaseActivity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                                }
                                break;
                            case R.id.renameViewBtn:
                                Bundle data = new Bundle();
                                // putSerializable needs ResourceObject to be Serializable; each
                                // dialog gets the whole object, not only its id.
                                data.putSerializable("data", resourceObjects.get(position));
                                RenameResourceDocumentFragment renameResourceDocumentFragment = new RenameResourceDocumentFragment(data);
                                renameResourceDocumentFragment.show(((BaseActivity) context).getSupportFragmentManager(), "rename_folder");
                                break;
                            case R.id.viewDeleteBtn:
                                // Links go to DeleteResourceLinkFragment under the tag
                                // "delete_link"; any other type goes to
                                // DeleteResourceDocumentFragment under "delete_folder".
                                if(resourceObjects.get(position).getObjectType().equalsIgnoreCase("link")){
                                    Bundle data2 = new Bundle();
                                    data2.putSerializable("data", resourceObjects.get(position));
                                    DeleteResourceLinkFragment deleteResourceLinkFragment = new DeleteResourceLinkFragment(data2);
                                    deleteResourceLinkFragment.show(((BaseActivity) context).getSupportFragmentManager(), "delete_link");
                                }else{
                                    Bundle data3 = new Bundle();
                                    data3.putSerializable("data", resourceObjects.get(position));
                                    DeleteResourceDocumentFragment deleteResourceDocumentFragment = new DeleteResourceDocumentFragment(data3);
                                    deleteResourceDocumentFragment.show(((BaseActivity) context).getSupportFragmentManager(), "delete_folder");
                                }
                                break;
                            case R.id.viewmoveBtn:
                                Bundle data4 = new Bundle();
                                data4.putSerializable("data", resourceObjects.get(position));
                                MoveResourceFolderFragment moveResourceFolderFragment = new MoveResourceFolderFragment(data4);
                                moveResourceFolderFragment.show(((BaseActivity) context).getSupportFragmentManager(), "move_folder");
                                break;

                        }
                        // Returns true for every item, so the click counts as handled even for an
                        // id with no matching case.
                        return true;
                    }
                });

                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceObjects.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row reuses them
     * without searching again.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        ImageView  threeDotImg,list_image;
        TextView batch_title;

        Viewholder(@NonNull View itemView) {
            super(itemView);

            batch_title = itemView.findViewById(R.id.batch_title);
            threeDotImg = itemView.findViewById(R.id.threeDotImg);
            list_image = itemView.findViewById(R.id.list_image);

        }
    }
}
