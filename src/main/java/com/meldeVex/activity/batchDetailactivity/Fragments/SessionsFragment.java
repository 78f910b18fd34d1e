/*
 * Lists a batch's sessions by tab and lets the user start, create or cancel them. The host must be
 * BatchDetailActivity, whose batchData supplies the group id for every request. onViewCreated
 * registers for bus events, wires the tab and create buttons, then clicks the first tab. onClick
 * sets currentTab, restyles the tabs, slides the selector and fires that tab's GET. Starting a
 * session checks permissions, fetches a meeting URL, and opens zoom.us links in an outside app and
 * any other link in VideoSessionActivity. Bus events reload or trim the list.
 */
package com.meldeVex.activity.batchDetailactivity.Fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.BaseFragment;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Model.SessionData;
import com.meldeVex.activity.batchDetailactivity.Model.SessionModel;
import com.meldeVex.activity.videoSessionActivity.VideoSessionActivity;
import com.meldeVex.adapters.SessionAdapter;
import com.meldeVex.databinding.FragmentSessionsBinding;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Three tabs: upcoming, past and cancelled. Each loads with its own api name ("upcoming_sessions",
 * "past_sessions", "cancelled_sessions"), and only the selected tab's response fills the list.
 * currentTab is handed to the adapter when it is rebuilt.
 */
public class SessionsFragment extends BaseFragment implements View.OnClickListener, SessionAdapter.StartSessionInterface {
    FragmentSessionsBinding binding;
    SessionAdapter sessionAdapter;
    ArrayList<SessionData> sessionData = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    /**
     * Holds "upcoming", "past" or "cancelled". For example, if the user switches from upcoming to
     * past before "upcoming_sessions" returns, that reply no longer matches "past_sessions" and is
     * dropped.
     */
    String currentTab = "upcoming";
    LocalPreferenceManager preferenceManager;

    /**
     * All three permissions are requested together with code 1 when startSession finds them
     * missing.
     */
    String[] PERMISSIONS_VIDEO_CONFERENCE = {Manifest.permission.RECORD_AUDIO,

            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA};
    private final int REQUEST_VIDEO_CONFERENCE = 1;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentSessionsBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void getResponse(String apiName, JsonObject jsonObject) {
        if (apiName.equalsIgnoreCase(currentTab + "_sessions")) {
            SessionModel sessionModel = new Gson().fromJson(jsonObject, SessionModel.class);
            sessionData.clear();
            sessionData.addAll(sessionModel.getData());
            setAdapter();

        } else if (apiName.equalsIgnoreCase("get_session_url")) {
            // data.meetingUrl is read three times; any URL containing "zoom.us" goes to
            // launchZoomUrl, and any other URL is passed as "url" to VideoSessionActivity.
            if ((jsonObject.getAsJsonObject("data").get("meetingUrl").getAsString().contains("zoom.us"))) {
                launchZoomUrl(jsonObject.getAsJsonObject("data").get("meetingUrl").getAsString());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", jsonObject.getAsJsonObject("data").get("meetingUrl").getAsString());
                ((BaseActivity) context).navigateToNextScreen(context, VideoSessionActivity.class, bundle, false);
            }
        }
    }

    private void launchZoomUrl(String url) {
        // ACTION_VIEW with the URL as data lets the system choose which installed app opens the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is undone in onDestroyView, so bus events only arrive while the view
        // exists.
        GlobalBus.getBus().register(this);
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);

        binding.item1.setOnClickListener(this);
        binding.item2.setOnClickListener(this);
        binding.item3.setOnClickListener(this);
        binding.createSessionBtn.setOnClickListener(this);
        // The first tab click calls checkUserValidation again, so this call only sets the button
        // before that click.
        checkUserValidation();
        // The "Cancelled" state opens the cancelled tab (after layout, which its selector's
        // position needs), and any other or missing state opens upcoming. performClick runs
        // onClick, which also starts the first load.
        if (getArguments() != null && getArguments().getString("state") != null && getArguments().getString("state").equalsIgnoreCase("Cancelled")) {
            binding.item3.post(binding.item3::performClick);

        } else {
            binding.item1.performClick();
        }
    }

    private void checkUserValidation() {
        // Students never see the create button. For others, the past and cancelled tab handlers
        // hide it anyway.
        if (preferenceManager.getStringPreference("user_type").equalsIgnoreCase("student")) {
            binding.createSessionBtn.setVisibility(View.GONE);
        } else {
            binding.createSessionBtn.setVisibility(View.VISIBLE);
        }
    }

    private void getSessionsCancelled() {
        // GET user/view-session/{userid}/{group_id}/cancelled; the upcoming and past requests
        // differ only in the last path segment.
        hitGetApiWithToken("cancelled_sessions", true, "user/view-session/" + preferenceManager.getStringPreference("userid") + "/" + ((BatchDetailActivity) context).batchData.getGroup_id() + "/cancelled", preferenceManager.getStringPreference("token"));
    }

    private void getSessionsUpcoming() {
        hitGetApiWithToken("upcoming_sessions", true, "user/view-session/" + preferenceManager.getStringPreference("userid") + "/" + ((BatchDetailActivity) context).batchData.getGroup_id() + "/upcoming", preferenceManager.getStringPreference("token"));
    }

    private void getSessionsPast() {
        hitGetApiWithToken("past_sessions", true, "user/view-session/" + preferenceManager.getStringPreference("userid") + "/" + ((BatchDetailActivity) context).batchData.getGroup_id() + "/past", preferenceManager.getStringPreference("token"));
    }

    private void setAdapter() {
        sessionAdapter = new SessionAdapter(getContext(), sessionData, currentTab, this);
        mLayoutManager = new LinearLayoutManager((getContext()));
        binding.sessionRecycler.setLayoutManager(mLayoutManager);
        binding.sessionRecycler.setNestedScrollingEnabled(false);
        binding.sessionRecycler.setAdapter(sessionAdapter);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item1) {
            //upcoming
            currentTab = "upcoming";
            // The selector's x is 0 for upcoming, item2's width for past and twice that for
            // cancelled, which assumes equal tab widths. For example, 300px tabs give 0, 300 and
            // 600.
            binding.select.animate().x(0).setDuration(100);
            binding.item1.setTextColor(Color.WHITE);
            binding.item1.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));

            binding.item2.setBackgroundColor(Color.TRANSPARENT);
            binding.item3.setBackgroundColor(Color.TRANSPARENT);
            binding.item2.setTextColor(context.getResources().getColor(R.color.colorShow));
            binding.item3.setTextColor(context.getResources().getColor(R.color.colorShow));
            // The button is shown first, then checkUserValidation hides it again for students.
            binding.createSessionBtn.setVisibility(View.VISIBLE);
            getSessionsUpcoming();
            checkUserValidation();
        } else if (view.getId() == R.id.item2) {
            //past
            currentTab = "past";
            binding.item1.setTextColor(context.getResources().getColor(R.color.colorShow));
            binding.item2.setTextColor(Color.WHITE);
            binding.item3.setTextColor(context.getResources().getColor(R.color.colorShow));
            binding.item2.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
            binding.item1.setBackgroundColor(Color.TRANSPARENT);
            binding.item3.setBackgroundColor(Color.TRANSPARENT);

            int x = binding.item2.getWidth();
            binding.select.animate().x(x).setDuration(100);
            binding.createSessionBtn.setVisibility(View.GONE);
            getSessionsPast();
        } else if (view.getId() == R.id.item3) {

            //cancelled
            currentTab = "cancelled";
            binding.item1.setTextColor(context.getResources().getColor(R.color.colorShow));
            binding.item3.setTextColor(Color.WHITE);
            binding.item2.setTextColor(context.getResources().getColor(R.color.colorShow));
            binding.item3.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
            binding.item1.setBackgroundColor(Color.TRANSPARENT);
            binding.item2.setBackgroundColor(Color.TRANSPARENT);

            int x = binding.item2.getWidth() * 2;
            binding.select.animate().x(x).setDuration(100);
            binding.createSessionBtn.setVisibility(View.GONE);
            getSessionsCancelled();
        } else if (view == binding.createSessionBtn) {
            // Opens the create-session sheet on the host's fragment manager.
            new CreateSessionBottomSheetFragment().show(((BatchDetailActivity) context).getSupportFragmentManager(), "create_sesion");
        }

    }

    @Override
    public void startSession(String sessionId) {
        // Without the permissions this call only requests them; the URL is fetched only on a later
        // call made once they are granted.
        if (Utils.Companion.checkVideoConferencePermissions(context)) {
            // GET user/get-session-url/{group_id}/{sessionId}/{userid}; the reply is handled under
            // "get_session_url".
            hitGetApiWithToken("get_session_url", true, "user/get-session-url/" + ((BatchDetailActivity) context).batchData.getGroup_id() + "/" + sessionId + "/" + preferenceManager.getStringPreference("userid"), preferenceManager.getStringPreference("token"));
        } else {
            ActivityCompat.requestPermissions((BaseActivity) context, PERMISSIONS_VIDEO_CONFERENCE, REQUEST_VIDEO_CONFERENCE);
        }
    }

    @Override
    public void deleteSession(String sessionId, int position) {
        // The cancel dialog receives the session id and row position; the position returns later
        // in Events.DeleteSession.
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putInt("position", position);
        CancelSessionFragment fragment = new CancelSessionFragment();
        fragment.setArguments(args);
        fragment.show(((BatchDetailActivity) context).getSupportFragmentManager(), "cancel_session");
    }


    @Subscribe
    public void deleteSession(Events.DeleteSession deleteSession) {
        // Removes the row at the returned index from whichever tab's list is currently shown.
        sessionData.remove(deleteSession.getPosition());
        sessionAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void reloadData(Events.SubscribeUi subscribeUi) {
        // Reloads the current tab; any value other than "past" or "cancelled" reloads upcoming.
        if (currentTab.equals("past")) {
            getSessionsPast();
        } else if (currentTab.equals("cancelled")) {
            getSessionsCancelled();
        } else {
            getSessionsUpcoming();
        }
    }

    @Subscribe
    public void passStringData(Events.PassStringData stringData) {
        // Always requests the past list. getResponse applies the reply only if currentTab is
        // "past" at that moment.
        getSessionsPast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }
}
