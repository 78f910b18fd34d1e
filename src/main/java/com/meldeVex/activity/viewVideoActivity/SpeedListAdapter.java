/*
 * Lists playback speeds and lets the user pick one. Each row shows a VideoSpeedModel's label,
 * orange when it is selected and black otherwise. A tap makes that entry the only selected one,
 * redraws every row and passes its speed factor to the SpeedInterface. The adapter stores the
 * caller's list reference and changes the selected flags in place, so the caller's list holds the
 * new choice too.
 */
package com.meldeVex.activity.viewVideoActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;

import java.util.ArrayList;

public class SpeedListAdapter extends RecyclerView.Adapter<SpeedListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<VideoSpeedModel> speedList;
    private final SpeedInterface speedInterface;

    /**
     * Receives the chosen speed factor after the selected flags have already been updated.
     */
    public interface SpeedInterface {
        void setSpeed(float playBackSpeed);
    }

    public SpeedListAdapter(Context context, ArrayList<VideoSpeedModel> speedList, SpeedInterface speedInterface) {
        this.context = context;
        this.speedList = speedList;
        this.speedInterface = speedInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video_speed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoSpeedModel model = speedList.get(position);
        holder.tvSpeed.setText(model.getLabel());
        holder.tvSpeed.setTextColor(ContextCompat.getColor(context, model.isSelected() ? R.color.colorOrange : R.color.colorBlack));
        holder.itemView.setOnClickListener(v -> {
            for (VideoSpeedModel speed : speedList) {
                // The comparison is by identity, so only the tapped object stays selected even
                // when two entries have the same speed.
                speed.setSelected(speed == model);
            }
            // All rows are refreshed because the previously selected row, wherever it is, has to
            // turn black again.
            notifyDataSetChanged();
            speedInterface.setSpeed(model.getSpeed());
        });
    }

    @Override
    public int getItemCount() {
        return speedList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpeed;

        ViewHolder(View itemView) {
            super(itemView);
            tvSpeed = itemView.findViewById(R.id.tvSpeed);
        }
    }
}
