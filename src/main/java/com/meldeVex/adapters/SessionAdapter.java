/*
 * Binds SessionData rows for one tab, whose name is fixed when the adapter is built and compared
 * without regard to case. Clicks never change sessionData here. Start sends the session id to
 * StartSessionInterface, and Cancel sends the id and the row's adapter position at click time, so
 * any removal and notify call are left to the implementation.
 */
package com.meldeVex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.SessionData;

import java.util.ArrayList;

/**
 * One row per session: date, "from - to", starting-in, and the topics (upcoming, past) or the
 * cancel reason (cancelled). Start and Cancel show on the upcoming tab when canViewButtons.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.Viewholder> {
    private Context context;
    private ArrayList<SessionData> sessionData;
    private String currentTab;
    private StartSessionInterface startSessionInterface;

    public interface StartSessionInterface {
        void startSession(String sessionId);

        /**
         * position is read when the click happens and can be RecyclerView.NO_POSITION (-1) while
         * the row is being removed.
         */
        void deleteSession(String sessionId, int position);
    }

    public SessionAdapter(Context context, ArrayList<SessionData> sessionData, String currentTab, StartSessionInterface startSessionInterface) {
        this.context = context;
        this.sessionData = sessionData;
        this.currentTab = currentTab;
        this.startSessionInterface = startSessionInterface;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_session, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        SessionData session = sessionData.get(position);
        holder.dateTxt.setText(session.getDate());
        holder.timeTxt.setText(session.getFromTime() + " - " + session.getToTime());
        holder.startingInTxt.setText(session.getStartingIn());
        // Any tab other than "cancelled", including an unknown name, shows the topics.
        if (currentTab.equalsIgnoreCase("cancelled")) {
            holder.detailTxt.setText(session.getCancelReason());
        } else {
            holder.detailTxt.setText(session.getTopics());
        }

        // Both branches set visibility because a recycled row keeps whatever state it last showed.
        if (currentTab.equalsIgnoreCase("upcoming") && session.isCanViewButtons()) {
            holder.buttonsLyt.setVisibility(View.VISIBLE);
        } else {
            holder.buttonsLyt.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled row reports the id of the session
        // it now shows.
        holder.startBtn.setOnClickListener(v -> startSessionInterface.startSession(session.getSessionId()));
        // The position is read at click time rather than taken from the bind argument, so it stays
        // right after earlier rows are removed.
        holder.cancelBtn.setOnClickListener(v -> startSessionInterface.deleteSession(session.getSessionId(), holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return sessionData.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        TextView dateTxt, timeTxt, startingInTxt, detailTxt;
        LinearLayout buttonsLyt;
        Button startBtn, cancelBtn;

        Viewholder(@NonNull View itemView) {
            super(itemView);
            dateTxt = itemView.findViewById(R.id.dateTxt);
            timeTxt = itemView.findViewById(R.id.timeTxt);
            startingInTxt = itemView.findViewById(R.id.startingInTxt);
            detailTxt = itemView.findViewById(R.id.detailTxt);
            buttonsLyt = itemView.findViewById(R.id.buttonsLyt);
            startBtn = itemView.findViewById(R.id.startBtn);
            cancelBtn = itemView.findViewById(R.id.cancelBtn);
        }
    }
}
