/*
 * Plays a remote video with ExoPlayer, resuming at a position fetched from the server and
 * enforcing a per-user view limit. onCreate sends a "video_time_get" request, and getResponse
 * reads the saved time, the current count and the maximum from the reply. It then either asks the
 * user to confirm, shows the limit popup, or starts playback straight away. Once playing, a
 * one-minute Timer reports the position and requests a count increase when playback passes 80% of
 * the duration. The player listener and the timer share isCountUpdated and isMessageShowed, so
 * each pass over 80% is counted once and a reminder toast follows the next drop below 80%.
 * Lifecycle callbacks stop or release the player and the timer.
 */
package com.meldeVex.activity.viewVideoActivity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.databinding.ActivityExcoPlayerBinding;
import com.meldeVex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SpeedInterface so that SpeedListAdapter can call setSpeed when a speed row is chosen.
 */
public class VideoViewActivity extends BaseActivity implements SpeedListAdapter.SpeedInterface {

    /**
     * Stays null until playVideo runs after the server reply, and becomes null again in
     * releasePlayer.
     */
    private SimpleExoPlayer player;
    /**
     * At most one Timer is kept here: saveVideoPosition cancels the previous one before scheduling
     * another, and the lifecycle methods cancel it and set it to null.
     */
    private Timer timer;
    private SpeedListAdapter speedListAdapter;
    private ArrayList<VideoSpeedModel> speedList = new ArrayList<>();
    private ActivityExcoPlayerBinding excoPlayerBinding;

    /**
     * Holds milliseconds after getResponse and onPause, but whole seconds after a timer report,
     * because the timer divides the position by 1000 before sending it.
     */
    private long videoWatchedTime = 0;
    private int myVideoCount = 0;
    /**
     * A value of 0 or less means no limit applies: getResponse then plays without a popup, and
     * STATE_ENDED does nothing.
     */
    private int maxVideoCount = 0;
    /**
     * Set once the current pass over 80% has been handled, and cleared when the position is seen
     * below 80% again, so crossing the mark twice in one session can count twice.
     */
    private boolean isCountUpdated;
    /**
     * Starts true so that no toast appears before any count has been sent; it is set false when a
     * count is recorded, and the next reading below 80% then shows the toast once.
     */
    private boolean isMessageShowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before clickListener and setSpeedAdapter touch its views;
        // the player itself is created only later, from the server reply.
        excoPlayerBinding = ActivityExcoPlayerBinding.inflate(getLayoutInflater());
        setContentView(excoPlayerBinding.getRoot());
        clickListener();
        getCurrentVideoTime();
        setSpeedAdapter();
    }

    //Listener that detects whether the screen is in portrait or landscape mode
    @Override
    public void onConfigurationChanged(final Configuration newConfiguration) {
        Log.d("tag", "config changed");
        super.onConfigurationChanged(newConfiguration);

        // Orientations other than portrait and landscape leave the top layout as it is.
        final int orientation = newConfiguration.orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            excoPlayerBinding.topLyt.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            excoPlayerBinding.topLyt.setVisibility(View.GONE);
        }
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("video_time_get")) {
            // The reply carries these numbers as strings, so each one is read with getAsString and
            // then parsed.
            videoWatchedTime = Long.parseLong(response.get("data").getAsJsonObject().get("current_view_time").getAsString());
            myVideoCount = Integer.parseInt(response.get("data").getAsJsonObject().get("current_view_count").getAsString());
            // Converts the server's seconds to milliseconds for seekTo, e.g. 125 becomes 125000.
            videoWatchedTime = videoWatchedTime * 1000;
            maxVideoCount = Integer.parseInt(response.get("data").getAsJsonObject().get("max_view_count").getAsString());

            // Example: max 3 with count 1 shows "Viewing video 2 out of 3"; max 3 with count 3
            // shows the limit popup; max 0 plays directly.
            if (maxVideoCount > 0) {
                if (maxVideoCount > myVideoCount) {
                    showVideoCountPopup();
                } else {
                    showLimitReachedPopup();
                }
            } else {
                // The "videoId" extra is parsed as the media URI, and the first position report is
                // sent after one minute.
                playVideo(excoPlayerBinding.userVideo, getIntent().getStringExtra("videoId"), 60000);
            }
        } else if (tag.equalsIgnoreCase("video_time_add")) {
            try {
                Log.e(">>>", "video time updated");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("video_count_add")) {
            // Mirrors the server-side increment locally, so later popups and toasts show the new
            // number without fetching it again.
            myVideoCount++;
            Log.e(">>>", "video count updated");
        }
    }

    private void getCurrentVideoTime() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("student_id", preferenceManager.getStringPreference("userid"));
        hashMap.put("content_type", getIntent().getStringExtra("contentType"));
        hashMap.put("content_id", getIntent().getStringExtra("contentId"));

        // The tag routes the reply back to getResponse, which starts playback or shows one of the
        // popups.
        hitPostApiWithTokenJsonParams("video_time_get", true, "shop/get-video-view-time", hashMap,
                preferenceManager.getStringPreference("token"));
    }

    //Add values one by one according to your convenience
    private void setSpeedAdapter() {
        // Only the 1X entry starts selected, which matches the player's default speed.
        speedList.add(new VideoSpeedModel(0.5f, false, "0.5X"));
        speedList.add(new VideoSpeedModel(1.0f, true, "1X Normal"));
        speedList.add(new VideoSpeedModel(1.25f, false, "1.25X"));
        speedList.add(new VideoSpeedModel(1.5f, false, "1.5X"));
        speedList.add(new VideoSpeedModel(2f, false, "2.0X"));
        speedList.add(new VideoSpeedModel(2.25f, false, "2.25X"));
        speedList.add(new VideoSpeedModel(2.5f, false, "2.5X"));

        // The activity is passed as the SpeedInterface, so a selection reaches setSpeed.
        speedListAdapter = new SpeedListAdapter(this, speedList, this);
        excoPlayerBinding.speedRecycler.setAdapter(speedListAdapter);
    }

    private void clickListener() {
        excoPlayerBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        excoPlayerBinding.speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed button and the speed list swap places; notifyDataSetChanged refreshes
                // the row states before the list is shown.
                excoPlayerBinding.speedButton.setVisibility(View.GONE);
                excoPlayerBinding.speedRecycler.setVisibility(View.VISIBLE);
                speedListAdapter.notifyDataSetChanged();
            }
        });

        excoPlayerBinding.userVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap shows the speed button only while it is hidden, closes the list, and hides
                // the button again after 2 seconds; returning false lets PlayerView still handle
                // the touch.
                if (excoPlayerBinding.speedButton.getVisibility() == View.GONE) {
                    excoPlayerBinding.speedButton.setVisibility(View.VISIBLE);
                    excoPlayerBinding.speedRecycler.setVisibility(View.GONE);

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            excoPlayerBinding.speedButton.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
                return false;
            }
        });
    }

    /**
     * firstReportDelayMillis is passed to Timer.schedule as the first delay. 60000 sends the first
     * report after one minute.
     */
    private void playVideo(PlayerView userVideo, String videoUrl, long firstReportDelayMillis) {
        // The order matters here: the source is prepared, the listener is attached, and only then
        // is the resume position applied with seekTo.
        userVideo.hideController();
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        userVideo.setPlayer(player);
        MediaSource videoSource = buildMediaSource(Uri.parse(videoUrl));
        // Prepare the player with the source.
        player.prepare(videoSource, true, false);
        // saveVideoPosition schedules its timer only while playWhenReady is true, so this call has
        // to come before it.
        player.setPlayWhenReady(true); //run file/link when ready to play.
        bufferingListener();
        // Uses the millisecond value set in getResponse.
        player.seekTo(videoWatchedTime);
        saveVideoPosition(firstReportDelayMillis);    // For continue playing.
    }

    private void bufferingListener() {
        player.addListener(new ExoPlayer.EventListener() {
            // The duration is known only from the first READY on, so the resumed position is
            // checked there.
            private boolean isResumeChecked;

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    excoPlayerBinding.progressBar.setVisibility(View.VISIBLE);
                } else if (playbackState == ExoPlayer.STATE_ENDED) {
                    // When a limit applies and views remain, playback rewinds to 0 and plays again
                    // because playWhenReady is still true; when the limit is reached, the popup
                    // closes the screen.
                    if (maxVideoCount > 0) {
                        if (maxVideoCount > myVideoCount) {
                            Log.e(">>>", "nothing to update");
                            player.seekTo(0L);
                        } else {
                            showLimitReachedPopup();
                        }
                    }
                } else if (playWhenReady && playbackState == ExoPlayer.STATE_READY) {
                    excoPlayerBinding.progressBar.setVisibility(View.GONE);

                    // Example: position 48000 ms with duration 60000 ms gives 4800000 / 60000 =
                    // 80.
                    long playedTimeInPercentage = (player.getCurrentPosition() * 100) / player.getDuration();
                    // A reading below 80% starts a new pass, so the next crossing can be counted
                    // again.
                    if ((int) playedTimeInPercentage < 80) {
                        isCountUpdated = false;

                        if (!isMessageShowed && maxVideoCount > 0) {
                            isMessageShowed = true;
                            Utility.showToast(VideoViewActivity.this, "Viewing video " + (myVideoCount + 1) + " out of " + maxVideoCount + " maximum times permitted.");
                        }
                    } else if (!isResumeChecked && !isCountUpdated) {
                        isCountUpdated = true;
                        isMessageShowed = false;
                    }
                    isResumeChecked = true;
                } else {
                    excoPlayerBinding.progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The string passed here is the user agent sent with each HTTP request.
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-codelab");
        // ExtractorMediaSource handles progressive files such as MP4 fetched over HTTP.
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    //Periodically sends the watched position and updates the view count
    private void saveVideoPosition(final long firstReportDelayMillis) {
        // saving video watched time **START***
        try {
            if (player != null && player.getPlayWhenReady()) {
                // Reports are sent every 60000 ms after the first delay.
                long period = 1000 * 60;

                // Cancelling first keeps repeated calls, such as one from each onResume, from
                // stacking several timers.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread, so the player and the views
                        // are accessed on the UI thread.
                        VideoViewActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    if (player != null && player.getPlayWhenReady()) {
                                        long playedTimeInPercentage = (player.getCurrentPosition() * 100) / player.getDuration();

                                        // At 80% or more with no count sent yet, the flags are
                                        // flipped before the request so later ticks in the same
                                        // pass skip it; below 80%, the flag resets.
                                        if ((int) playedTimeInPercentage >= 80 && !isCountUpdated) {
                                            isCountUpdated = true;
                                            isMessageShowed = false;
                                            increaseVideoCountApi();
                                        } else if ((int) playedTimeInPercentage < 80) {
                                            isCountUpdated = false;

                                            if (!isMessageShowed && maxVideoCount > 0) {
                                                isMessageShowed = true;
                                                Utility.showToast(VideoViewActivity.this, "Viewing video " + (myVideoCount + 1) + " out of " + maxVideoCount + " maximum times permitted.");

                                            }
                                        }

                                        // Converts to whole seconds for the server, e.g. 95400 ms
                                        // becomes 95.
                                        videoWatchedTime = player.getCurrentPosition() / 1000;

                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        hashMap.put("student_id", preferenceManager.getStringPreference("userid"));
                                        hashMap.put("content_type", getIntent().getStringExtra("contentType"));
                                        hashMap.put("content_id", getIntent().getStringExtra("contentId"));
                                        hashMap.put("current_view_time", videoWatchedTime + "");

                                        // The reply is routed to getResponse under
                                        // "video_time_add", where it is only logged.
                                        hitPostApiWithTokenJsonParams("video_time_add", false, "shop/add-video-view-time", hashMap,
                                                preferenceManager.getStringPreference("token"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, firstReportDelayMillis, period);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // **END ***
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Keeps the position in milliseconds while the activity is paused.
            videoWatchedTime = player.getCurrentPosition();
        }
        // On API 24 and above a paused activity can still be visible in multi-window mode, so
        // playback and reporting stop here only on older versions and otherwise in onStop.
        if (Util.SDK_INT <= 23) {
            stopPlayer();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (player != null) {
                player.setPlayWhenReady(true);
                // On the first resume the player is still null, because it is created after the
                // server reply, so only later resumes restart playback and the report timer.
                saveVideoPosition(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearTimer();
    }

    @Override
    public void onBackPressed() {
        // Closing is left to clearTimer, which calls finishActivity, instead of the default back
        // handling.
        clearTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            stopPlayer();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Both branches cancel the timer and call finishActivity; the only difference is that an
     * existing player is released first.
     */
    private void clearTimer() {
        if (player != null) {
            releasePlayer();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finishActivity();
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finishActivity();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Playback is stopped before release, and the field is set to null so other null
            // checks skip the player afterwards.
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
    }

    private void stopPlayer() {
        if (player != null) {
            // Only pauses playback and keeps the instance, so onResume can start it again.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void setSpeed(float playBackSpeed) {
        // Platform PlaybackParams need API 23; on older versions a chosen speed is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams myPlayBackParams = new PlaybackParams();
            myPlayBackParams.setSpeed(playBackSpeed);
            player.setPlaybackParams(myPlayBackParams);
        }
    }

    public void showVideoCountPopup() {

        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog can be closed only through its yes or no button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.video_count_popup);

        final TextView videoCountText = dialog.findViewById(R.id.videoCountText);
        final Button noBtn = dialog.findViewById(R.id.noBtn);
        final Button yesBtn = dialog.findViewById(R.id.yesBtn);

        // myVideoCount + 1 is the view that is about to begin.
        videoCountText.setText("Viewing video " + (myVideoCount + 1) + " out of " + maxVideoCount + " maximum times permitted.");

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishActivity();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Starts playback the same way as the no-limit path, with the first report after
                // one minute.
                playVideo(excoPlayerBinding.userVideo, getIntent().getStringExtra("videoId"), 60000);
            }
        });
        dialog.show();
    }

    public void showLimitReachedPopup() {

        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.limit_reached_video);

        final TextView videoCountText = dialog.findViewById(R.id.limitReachedText);
        final Button okBtn = dialog.findViewById(R.id.okBtn);

        // Uses myVideoCount as it stands, because no further view will start.
        videoCountText.setText("You have viewed this video " + myVideoCount + " times out of " + maxVideoCount + " maximum times permitted.");

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishActivity();
            }
        });
        dialog.show();
    }

    /**
     * Called only from the timer when a pass crosses 80%; the "video_count_add" reply increments
     * myVideoCount in getResponse.
     */
    private void increaseVideoCountApi() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("student_id", preferenceManager.getStringPreference("userid"));
        hashMap.put("content_type", getIntent().getStringExtra("contentType"));
        hashMap.put("content_id", getIntent().getStringExtra("contentId"));

        hitPostApiWithTokenJsonParams("video_count_add", false, "shop/add-video-view-count", hashMap,
                preferenceManager.getStringPreference("token"));
    }
}
