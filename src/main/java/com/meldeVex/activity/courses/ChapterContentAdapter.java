/*
 * Binds a chapter's content items into list rows and turns taps on them into navigation. Tests and
 * assignments become detail requests through the hosting activity, and videos open a Vimeo,
 * YouTube or direct-file player. Any other item is routed by its URL's file extension to a video,
 * image or PDF screen, or is downloaded. Each row also shows a completion tick and a download or
 * delete control driven by the item's downloadProgress (0 shows the download icon, 1 a progress
 * icon, 2 a delete icon). When a solution is attached, the row either opens it or offers a buy
 * button, depending on canViewSolution. The Context must be a BaseActivity, because every request
 * and screen change is cast through it. Row state lives in the shared Content list, and
 * notifyDataSetChanged redraws the list after each change.
 */
package com.meldeVex.activity.courses;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.courses.model.Content;
import com.meldeVex.activity.imageViewActivity.ImageViewActivity;
import com.meldeVex.activity.purchaseWebviewActivity.PurchaseWebViewActivity;
import com.meldeVex.activity.courses.studentSelectBatch.StudentCoursePaymentActivity;
import com.meldeVex.activity.viewVideoActivity.VideoViewActivity;
import com.meldeVex.activity.youtubePlayerActivity.YoutubePlayerActivity;
import com.meldeVex.utils.ApiUrls;
import com.meldeVex.utils.DownloadOffline;
import com.meldeVex.utils.Utility;
import com.meldeVex.utils.Utils;
import com.meldeVex.vimeoPlayer.VimeoVideoViewActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ChapterContentAdapter extends RecyclerView.Adapter<ChapterContentAdapter.Viewholder> {

    private Context context;
    private ArrayList<Content> contentArrayList;
    /**
     * When false, items with a solution show a buy button and a locked solution row instead of
     * opening the solution.
     */
    boolean canViewSolution;
    /**
     * Requested with REQUEST_EXTERNAL_STORAGE when a URL is to be downloaded but
     * Utils.Companion.checkPermissions reports them missing.
     */
    String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Request code handed to ActivityCompat.requestPermissions, so the activity's permission
     * result comes back tagged with this value.
     */
    private final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Position of the enclosing chapter, passed unchanged to DownloadOffline together with the
     * item's own position.
     */
    private int parentPosition;

    /**
     * Keeps the caller's list itself rather than a copy. Completion and download state set here
     * are therefore visible to the caller, and changes made elsewhere need a notify call to
     * appear.
     */
    public ChapterContentAdapter(Context context, ArrayList<Content> contentArrayList, boolean canViewSolution, int parentPosition) {
        this.context = context;
        this.contentArrayList = contentArrayList;
        this.canViewSolution = canViewSolution;
        this.parentPosition = parentPosition;
    }

    @NonNull
    @Override
    public ChapterContentAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_content, parent, false);
        return new ChapterContentAdapter.Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterContentAdapter.Viewholder holder, int position) {
        // Rows are recycled, so both branches must set the tint; completed items are tinted red
        // and the rest gray.
        if (contentArrayList.get(position).getIsCompleted()) {
            holder.tickImg.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorRed)));
        } else {
            holder.tickImg.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.grayColor)));
        }


        // Any value other than 1 or 2, including 0, shows the download icon.
        if (contentArrayList.get(position).getDownloadProgress() == 0) {
            holder.downloadBtn.setImageResource(R.drawable.download_icon_orange);
        }  else if (contentArrayList.get(position).getDownloadProgress() == 1){
            holder.downloadBtn.setImageResource(R.drawable.download_progress);
        } else if (contentArrayList.get(position).getDownloadProgress() == 2){
            holder.downloadBtn.setImageResource(R.drawable.delete_box_icon);
        }
        else {
            holder.downloadBtn.setImageResource(R.drawable.download_icon_orange);
        }


        // The listener captures the position at bind time. This stays correct because every data
        // change here calls notifyDataSetChanged, which rebinds all rows.
        holder.titleLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the open to the server, then marks the item completed locally so the
                // tick turns red on the redraw. It then dispatches on the type string, compared
                // case-insensitively.
                getContentTrackingApi(contentArrayList.get(position).getContentId() +"");
                contentArrayList.get(position).setIsCompleted(true);
                notifyDataSetChanged();

                if (contentArrayList.get(position).getType().equalsIgnoreCase("test")||
                        contentArrayList.get(position).getType().equalsIgnoreCase("tests") ){
                    getTestDetail(contentArrayList.get(position).getValue());
                } else if (contentArrayList.get(position).getType().equalsIgnoreCase("assignment"))
                {
                    // The sub-module is fixed to "course", which becomes the last segment of the
                    // assignment URL.
                    getAssignmentDetails(contentArrayList.get(position).getValue(),"course");
                }
                else if(contentArrayList.get(position).getType().equalsIgnoreCase("video"))
                {
                    // An empty videoId means the value holds the video URL itself; a non-empty one
                    // is passed to the YouTube player as its videoId.
                    if (contentArrayList.get(position).getVideoId().equalsIgnoreCase("")){

                        Bundle bundle = new Bundle();
                        // A value containing "vimeo" goes to the Vimeo player under the key
                        // videoId_vimeo. Other URLs go to the in-app player with contentType
                        // "shop" and the content id as a string.
                        if (contentArrayList.get(position).getValue().contains("vimeo")) {
                            bundle.putString("videoId_vimeo", contentArrayList.get(position).getValue());
                            ((BaseActivity) context).navigateToNextScreen(context, VimeoVideoViewActivity.class, bundle, false);
                        } else {
                            bundle.putString("videoId", contentArrayList.get(position).getValue());
                            bundle.putString("contentType", "shop");
                            bundle.putString("contentId", contentArrayList.get(position).getContentId() + "");
                            ((BaseActivity) context).navigateToNextScreen(context, VideoViewActivity.class, bundle, false);
                        }
                    }
                    else {
                        Bundle bundle=new Bundle();
                        bundle.putString("videoId",contentArrayList.get(position).getVideoId());
                        ((BaseActivity)context).navigateToNextScreen(context, YoutubePlayerActivity.class,bundle,false);
                    }
                }
                else {
                    // Every other type is routed by the file extension of its value.
                    urlBasedFunctionality(contentArrayList.get(position).getValue(),position);
                }
            }

        });

        // A solution counts only when it has a non-null value. In that case the download control
        // is hidden for the row whatever the item's type.
        if (contentArrayList.get(position).getSolution() != null && contentArrayList.get(position).getSolution().getValue() != null) {
            holder.downloadBtn.setVisibility(View.GONE);
            holder.solutionLyt.setVisibility(View.VISIBLE);
            // For example, a solution titled Part A with duration 05:20 shows "Solution (Part A)"
            // and "(05:20)". A blank or null duration clears the text, so a recycled row keeps no
            // stale value.
            holder.solutionTitle.setText("Solution (" + contentArrayList.get(position).getSolution().getTitle() + ")");
            if (contentArrayList.get(position).getSolution().getDuration()!=null && !contentArrayList.get(position).getSolution().getDuration().trim().isEmpty())
                holder.duration.setText("(" + contentArrayList.get(position).getSolution().getDuration() + ")");
            else
                holder.duration.setText("");

            if (canViewSolution) {
                holder.buyNowBtn.setVisibility(View.GONE);

                holder.solutionLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same dispatch as the title tap but without the Vimeo branch. Direct URLs
                        // go to VideoViewActivity, a non-empty video id goes to the YouTube
                        // player, and non-video solutions go to urlBasedFunctionality, where any
                        // exception is printed rather than thrown.
                        if (contentArrayList.get(position).getSolution().getType().equalsIgnoreCase("video")){

                            if (contentArrayList.get(position).getSolution().getVideo_id().equalsIgnoreCase("")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("videoId", contentArrayList.get(position).getSolution().getValue());
                                bundle.putString("contentType", "shop");
                                bundle.putString("contentId", contentArrayList.get(position).getContentId() + "");
                                ((BaseActivity) context).navigateToNextScreen(context, VideoViewActivity.class, bundle, false);
                            }
                            else {
                                Bundle bundle=new Bundle();
                                bundle.putString("videoId",contentArrayList.get(position).getSolution().getVideo_id());
                                ((BaseActivity)context).navigateToNextScreen(context, YoutubePlayerActivity.class,bundle,false);
                            }
                        }
                        else {
                            try {
                                urlBasedFunctionality(contentArrayList.get(position).getSolution().getValue(),position);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                holder.buyNowBtn.setVisibility(View.VISIBLE);
                holder.buyNowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Casts the context to MyPurchaseContentActivity for courseId and
                        // activeBatchId, so this path needs that activity as host. The payment
                        // screen gets a one-element batch_ids list, type "solution" and from
                        // "shop".
                        bundle.putString("courseId", ((MyPurchaseContentActivity) context).courseId);
                        bundle.putString("type", "solution");
                        bundle.putStringArrayList("batch_ids", new ArrayList<>(Collections.singletonList(((MyPurchaseContentActivity) context).activeBatchId)));
                        bundle.putString("from","shop");
                        ((BaseActivity) context).navigateToNextScreen(context, StudentCoursePaymentActivity.class, bundle, false);
                    }
                });
                // Until the solution is bought, tapping the solution row only shows a toast.
                holder.solutionLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utility.showToast(context, "Buy your solution first to open");
                    }
                });
            }
        } else {
            // With no usable solution, both solution views are hidden so a recycled row does not
            // show the previous item's.
            holder.solutionLyt.setVisibility(View.GONE);
            holder.buyNowBtn.setVisibility(View.GONE);
            // Download is offered only for a direct video URL; a YouTube id, a Vimeo URL or a
            // non-video type hides it.
            if (contentArrayList.get(position).getType().equalsIgnoreCase("video")){
                if (contentArrayList.get(position).getVideoId().equalsIgnoreCase(""))
                {
                    if (contentArrayList.get(position).getValue().contains("vimeo"))
                        holder.downloadBtn.setVisibility(View.GONE);
                    else
                        holder.downloadBtn.setVisibility(View.VISIBLE);
                }
                else {
                    holder.downloadBtn.setVisibility(View.GONE);
                }
                if (contentArrayList.get(position).getDuration()!=null && !contentArrayList.get(position).getDuration().trim().isEmpty())
                    holder.duration.setText("("+contentArrayList.get(position).getDuration()+")");
                else
                    holder.duration.setText("");
            }
            else {
                holder.downloadBtn.setVisibility(View.GONE);
                holder.duration.setText("");
            }
        }

        holder.title.setText(contentArrayList.get(position).getTitle());


        // A tap in state 2 asks to delete. A tap in state 0 sets state 1 before starting
        // DownloadOffline, so the progress icon shows and further taps during the download do
        // nothing, since state 1 matches neither branch.
        holder.downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentArrayList.get(position).getDownloadProgress()==2)
                {
                    deleteVideo(position);
                }
                else  if (contentArrayList.get(position).getDownloadProgress()==0) {
                    contentArrayList.get(position).setDownloadProgress(1);
                    DownloadOffline downloadOffline = new DownloadOffline(context, contentArrayList.get(position).getValue(), contentArrayList.get(position).getTitle(), contentArrayList.get(position).getDuration(), parentPosition,position);
                    downloadOffline.execute();
                }
                // Runs on every tap, including state 1, where nothing else changed.
                notifyDataSetChanged();
            }
        });



    }

    /**
     * Chooses a screen from the URL's file extension, tested in order: mp4 or mov opens the video
     * player, jpg, gif, png or jpeg the image viewer, and pdf the web view. Anything else,
     * including a URL with no extension, is downloaded.
     */
    private void urlBasedFunctionality(String value,int position) {
        String extension = "";
        // A failure here leaves extension empty, which falls through to the download branch.
        try {
             extension = MimeTypeMap.getFileExtensionFromUrl(value);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (extension.toLowerCase().contains("mp4") || extension.toLowerCase().contains("mov")) {
            Bundle bundle = new Bundle();
            bundle.putString("videoId", value);
            bundle.putString("contentType", "shop");
            bundle.putString("contentId", contentArrayList.get(position).getContentId() + "");
            ((BaseActivity) context).navigateToNextScreen(context, VideoViewActivity.class, bundle, false);
        } else if (extension.toLowerCase().contains("jpg") || extension.toLowerCase().contains("gif") || extension.toLowerCase().contains("png") || extension.toLowerCase().contains("jpeg") ) {
            Bundle bundle = new Bundle();
            bundle.putString("url", value);
            ((BaseActivity) context).navigateToNextScreen(context, ImageViewActivity.class, bundle, false);
        } else if (extension.toLowerCase().contains("pdf")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", value);
            ((BaseActivity) context).navigateToNextScreen(context, PurchaseWebViewActivity.class, bundle, false);
        }
            else {

                // Without the storage permissions this call only requests them; it does not start
                // the download in that case.
                if (Utils.Companion.checkPermissions(context)) {
                    Utility.downloadFile(value, context);

                } else {
                    ActivityCompat.requestPermissions(((BaseActivity) context), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }

            }
    }

    /**
     * Sends a GET to shop/add-content-tracking/{contentId}/{userid} with the stored token, tagged
     * "content_tracking".
     */
    private void getContentTrackingApi(String contentId) {
        ((BaseActivity) context).hitGetApiWithToken("content_tracking", false, "shop/add-content-tracking/" +contentId+"/"+((BaseActivity) context).preferenceManager.getStringPreference("userid"), ((BaseActivity) context).preferenceManager.getStringPreference("token"));
    }

    /**
     * Builds ApiUrls.GET_TEST_DETAIL followed by userid/{test value} and sends it through
     * hitGetApiWithTokenWithNewBaseUrl, tagged "get_test_detail".
     */
    private void getTestDetail(String value) {
        ((BaseActivity) context).hitGetApiWithTokenWithNewBaseUrl("get_test_detail", true, ApiUrls.GET_TEST_DETAIL+ ((BaseActivity) context).preferenceManager.getStringPreference("userid") + "/" + value, ((BaseActivity) context).preferenceManager.getStringPreference("token"));
    }
    /**
     * The URL is ApiUrls.ASSIGNMENT_DETAILS plus userid/objectId/subModule; for example, user u1,
     * object a9 and "course" give ASSIGNMENT_DETAILS + "u1/a9/course".
     */
    private void getAssignmentDetails(String objectId,String subModule)
    {
        ((BaseActivity) context).hitGetApiWithTokenWithNewBaseUrl("assignment_details", true, ApiUrls.ASSIGNMENT_DETAILS+ ((BaseActivity) context).preferenceManager.getStringPreference("userid") + "/" + objectId+"/"+subModule, ((BaseActivity) context).preferenceManager.getStringPreference("token"));

    }
    /**
     * Shows a confirmation dialog in which only the delete button changes anything; cancel just
     * closes it.
     */
    public void deleteVideo(int position) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_post_popup);

        TextView title = dialog.findViewById(R.id.title);
        TextView subTitle = dialog.findViewById(R.id.subTitle);

        title.setText(context.getResources().getString(R.string.delete_video));
        subTitle.setText(context.getResources().getString(R.string.delete_this_video));

        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
        Button deleteBtn = dialog.findViewById(R.id.deleteBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored file name is the last path segment of the content URL, so
                // .../media/lesson1.mp4 gives lesson1.mp4. That file and the preference entries
                // lesson1.mp4_title, lesson1.mp4_duration and lesson1.mp4_size are removed. The
                // state then returns to 0 so the download icon comes back on the redraw.
                Uri uri  = Uri.parse(contentArrayList.get(position).getValue());
                ((BaseActivity)context).deleteVideoFile(uri.getLastPathSegment());
                contentArrayList.get(position).setDownloadProgress(0);
                ((BaseActivity)context).preferenceManager.removeVideoPreferenceFromKey(uri.getLastPathSegment()+"_title",uri.getLastPathSegment()+"_duration", uri.getLastPathSegment()+"_size");
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so items added or removed elsewhere are counted only
        // after a notify call.
        return contentArrayList.size();
    }

    /**
     * Holds the row's views, found once when the holder is created, so binding does not search the
     * layout each time.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        ImageView tickImg,downloadBtn;
        TextView title, duration;
        ConstraintLayout mainLyt;
        TextView buyNowBtn;
        RelativeLayout solutionLyt;
        TextView solutionTitle;
        LinearLayout titleLyt;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tickImg = itemView.findViewById(R.id.tickImg);
            title = itemView.findViewById(R.id.title);
            duration = itemView.findViewById(R.id.duration);
            mainLyt = itemView.findViewById(R.id.mainLyt);
            buyNowBtn = itemView.findViewById(R.id.buyNowBtn);
            solutionLyt = itemView.findViewById(R.id.solutionLyt);
            solutionTitle = itemView.findViewById(R.id.solutionTitle);
            titleLyt = itemView.findViewById(R.id.titleLyt);
            downloadBtn = itemView.findViewById(R.id.downloadBtn);
        }
    }
}
