/*
 * Shows resource file and link records as rows in a list and sends each tap to a viewer, a
 * download or another app. Each row shows the record name and an icon that depends on whether the
 * record is a link or a file. The secondary icon on a file row either opens the file in an in-app
 * viewer, chosen by MIME type, or starts a download after a permission check. Tapping the row body
 * does something only for links: the URL host and file extension pick a YouTube, Vimeo, video,
 * image or PDF screen, and anything else goes to an implicit view intent. The YouTube id is taken
 * by stripping the domain in youTubeLinkWithoutProtocolAndDomain and then running the patterns in
 * extractVideoIdFromUrl, and every navigation casts the context to BaseActivity.
 */
package com.meldeVex.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.ResourceFileModal;
import com.meldeVex.activity.imageViewActivity.ImageViewActivity;
import com.meldeVex.activity.purchaseWebviewActivity.PurchaseWebViewActivity;
import com.meldeVex.activity.videoSessionActivity.VideoSessionActivity;
import com.meldeVex.activity.viewVideoActivity.VideoViewActivity;
import com.meldeVex.activity.youtubePlayerActivity.YoutubePlayerActivity;
import com.meldeVex.utils.Utility;
import com.meldeVex.utils.Utils;
import com.meldeVex.vimeoPlayer.VimeoVideoViewActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceFilesAdapter extends RecyclerView.Adapter<ResourceFilesAdapter.Viewholder> {

    private Context context;
    private ArrayList<ResourceFileModal> resourceFileData;

    /**
     * Request code sent with PERMISSIONS_STORAGE; the host activity gets the permission result
     * back tagged with this same code.
     */
    private final int REQUEST_EXTERNAL_STORAGE = 1;
    String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * The list is kept by reference, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public ResourceFilesAdapter(Context context, ArrayList<ResourceFileModal> resourceFileData) {
        this.context = context;
        this.resourceFileData = resourceFileData;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_resources, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, final int position) {
        holder.folder_name.setText(resourceFileData.get(position).getName());

        // The type check ignores case, so "LINK" and "link" both count as links; link rows hide
        // the secondary icon, which leaves the row tap as their only action.
        if (resourceFileData.get(position).getObject_type().equalsIgnoreCase("link")){
            holder.folder_image.setImageResource(R.drawable.resource_link_link);
            holder.downloadIcon.setVisibility(View.GONE);
        }else{
            holder.folder_image.setImageResource(R.drawable.resource_file_icon);
            holder.downloadIcon.setVisibility(View.VISIBLE);

            // A lock_file value of "yes" means the file can only be viewed in the app, so the row
            // shows an eye icon; any other value shows the download icon.
            if (resourceFileData.get(position).getLock_file().equalsIgnoreCase("yes")){
                holder.downloadIcon.setImageResource(R.drawable.ic_eye);
            }else{
                holder.downloadIcon.setImageResource(R.drawable.download_resource_icon);
            }

        }

        // The listener keeps the position it was bound with and reads the record at that index
        // again when clicked.
        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resourceFileData.get(position).getLock_file().equalsIgnoreCase("yes")){

                    // MIME checks run in this order: video, pdf, image or gif, then everything
                    // else; for example "video/mp4" with a URL containing "vimeo" opens the Vimeo
                    // screen under the key videoId_vimeo.
                    if (resourceFileData.get(position).getMime().contains("video")){
                        Bundle bundle = new Bundle();
                        if (resourceFileData.get(position).getUrl().contains("vimeo")) {
                            bundle.putString("videoId_vimeo", resourceFileData.get(position).getUrl());
                            ((BaseActivity) context).navigateToNextScreen(context, VimeoVideoViewActivity.class, bundle, false);
                        }else {
                            bundle.putString("videoId", resourceFileData.get(position).getUrl());
                            bundle.putString("contentType", "resource");
                            bundle.putString("contentId", resourceFileData.get(position).getContent_id() + "");
                            ((BaseActivity) context).navigateToNextScreen(context, VideoViewActivity.class, bundle, false);
                        }
                    }else if (resourceFileData.get(position).getMime().contains("pdf")){
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceFileData.get(position).getUrl());
                        ((BaseActivity) context).navigateToNextScreen(context, PurchaseWebViewActivity.class, bundle, false);
                    }else if (resourceFileData.get(position).getMime().contains("image") || resourceFileData.get(position).getMime().contains("gif")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceFileData.get(position).getUrl());
                        ((BaseActivity) context).navigateToNextScreen(context, ImageViewActivity.class, bundle, false);
                    }else{
                        // Locked files whose MIME type matches none of the above open in the
                        // session screen, with fromOther set to true.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceFileData.get(position).getUrl());
                        bundle.putBoolean("fromOther", true);
                        ((BaseActivity) context).navigateToNextScreen(context, VideoSessionActivity.class, bundle, false);
                    }

                }else{
                    // When the permission check fails the request is made and nothing is
                    // downloaded; the user has to tap again after granting it.
                    if (Utils.Companion.checkPermissions(context)) {
                        Utility.downloadFile(resourceFileData.get(position).getUrl(), context);
                    } else {
                        ActivityCompat.requestPermissions((BaseActivity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    }
                }
            }
        });

        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For file rows a tap on the body only writes a log line.
                if (resourceFileData.get(position).getObject_type().equalsIgnoreCase("link")) {

                    // Stays empty if the extension lookup throws, and then only the YouTube and
                    // Vimeo host checks or the final intent can match.
                    String extension = "";
                    try {
                        extension = MimeTypeMap.getFileExtensionFromUrl(resourceFileData.get(position).getUrl());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The host is checked before the extension, so a YouTube URL that ends in .mp4
                    // still opens the YouTube player.
                    if (resourceFileData.get(position).getUrl().toLowerCase().contains("youtube") || resourceFileData.get(position).getUrl().toLowerCase().contains("youtu.be")) {
                        // If id extraction or navigation throws, the stack trace is printed and
                        // the tap does nothing.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("videoId", extractVideoIdFromUrl(resourceFileData.get(position).getUrl()));
                            ((BaseActivity) context).navigateToNextScreen(context, YoutubePlayerActivity.class, bundle, false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else if (resourceFileData.get(position).getUrl().toLowerCase().contains("vimeo")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceFileData.get(position).getUrl());
                        bundle.putBoolean("fromOther", true);
                        ((BaseActivity) context).navigateToNextScreen(context, VideoSessionActivity.class, bundle, false);
                    } else if (extension.toLowerCase().contains("mp4")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("videoId", resourceFileData.get(position).getUrl());
                        bundle.putString("contentType", "resource");
                        bundle.putString("contentId", resourceFileData.get(position).getContent_id() + "");

                        ((BaseActivity) context).navigateToNextScreen(context, VideoViewActivity.class, bundle, false);
                    } else if (extension.toLowerCase().contains("jpg") || extension.toLowerCase().contains("gif") || extension.toLowerCase().contains("png") || extension.toLowerCase().contains("jpeg")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceFileData.get(position).getUrl());
                        ((BaseActivity) context).navigateToNextScreen(context, ImageViewActivity.class, bundle, false);
                    }else if (extension.toLowerCase().contains("pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceFileData.get(position).getUrl());
                        ((BaseActivity) context).navigateToNextScreen(context, PurchaseWebViewActivity.class, bundle, false);
                    } else {
                        // Any other link is handed to whichever installed app handles ACTION_VIEW
                        // for the URI; this needs the context to be an Activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(resourceFileData.get(position).getUrl()));

                        ((Activity) context).startActivity(intent);
                    }
                }else{
                    Log.e(">>>", "no action performed");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the shared list, so the list must not be null.
        return resourceFileData.size();
    }

    /**
     * Looks up the row's views once per inflated row; both adapters use the same row layout ids.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        TextView folder_name;
        ImageView folder_image,downloadIcon;
        RelativeLayout mainLyt;

        Viewholder(@NonNull View itemView) {
            super(itemView);
            folder_name = itemView.findViewById(R.id.batch_title);
            folder_image = itemView.findViewById(R.id.list_image);
            downloadIcon = itemView.findViewById(R.id.downloadIcon);
            mainLyt = itemView.findViewById(R.id.mainLyt);
        }
    }

    public String extractVideoIdFromUrl(String url) {
        String videoId = null;
        String regex = "\\?vi?=([^&]*)";
        String watchRegex = "watch\\?.*v=([^&]*)";
        String embedRegex = "(?:embed|vi?)/([^/?]*)";
        String regionRegex = "^([A-Za-z0-9\\-\\_]*)";
        String[] regexArr = {regex, watchRegex, embedRegex, regionRegex};
        url = youTubeLinkWithoutProtocolAndDomain(url);
        for (int i = 0; i < regexArr.length; i++) {
            Pattern compiledPattern = Pattern.compile(regexArr[i]);
            Matcher matcher = compiledPattern.matcher(url);
            if (matcher.find()) {
                videoId = matcher.group(1);
                break;
            }
        }
        return videoId;
    }

    private String youTubeLinkWithoutProtocolAndDomain(String url) {
        String regExp = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";
        Pattern compiledPattern = Pattern.compile(regExp);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            // String.replace removes every occurrence of the matched prefix text, not only the one
            // at the start.
            return url.replace(matcher.group(), "");
        }
        return url;
    }

}
