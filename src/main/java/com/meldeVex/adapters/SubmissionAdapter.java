/*
 * Shows each submission's text and creation date, and under each row the assignment's solution
 * when viewing is allowed. Permission is read once in the constructor from the "can_view_solution"
 * preference, so only a new adapter sees a later change to it. Every row takes the solution from
 * the one AssignmentDetails, so all visible rows show the same solution text.
 */
package com.meldeVex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.submissinModal.AssignmentDetails;
import com.meldeVex.activity.batchDetailactivity.Model.submissinModal.SubmissionDetail;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.ArrayList;

public class SubmissionAdapter extends RecyclerView.Adapter<SubmissionAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<SubmissionDetail> submissionList;
    private final AssignmentDetails assignmentDetails;
    /**
     * Captured at construction; every row bound later uses this value, not the current preference.
     */
    private final boolean canViewSolution;

    public SubmissionAdapter(Context context, ArrayList<SubmissionDetail> submissionList, AssignmentDetails assignmentDetails) {
        this.context = context;
        this.submissionList = submissionList;
        this.assignmentDetails = assignmentDetails;
        // SubmissionFragment passes an AssignmentDetails holding only the solution; it stores can_view_solution as a preference.
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        // Read after initialise has given the shared preference instance this context.
        canViewSolution = preferenceManager.getBooleanPreference("can_view_solution");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_submission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubmissionDetail submission = submissionList.get(position);
        holder.tvSubmission.setText(submission.getSubmission());
        holder.tvDate.setText(submission.getCreated());
        // Both conditions must hold; a null solution hides the line even when viewing is allowed,
        // and the else branch resets rows that were recycled from a visible state.
        if (canViewSolution && assignmentDetails.getSolution() != null) {
            // The solution text is inserted into the misc_ui_solution format string.
            holder.tvSolution.setText(context.getString(R.string.misc_ui_solution, assignmentDetails.getSolution()));
            holder.tvSolution.setVisibility(View.VISIBLE);
        } else {
            holder.tvSolution.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return submissionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubmission, tvDate, tvSolution;

        ViewHolder(View itemView) {
            super(itemView);
            tvSubmission = itemView.findViewById(R.id.tvSubmission);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSolution = itemView.findViewById(R.id.tvSolution);
        }
    }
}
