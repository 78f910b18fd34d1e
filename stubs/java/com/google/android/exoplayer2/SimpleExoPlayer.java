// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): not the real library; only what VideoViewActivity uses.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the play state, position and duration; it decodes nothing. The position moves with
 * SystemClock.elapsedRealtime() (times the speed) while playing. The duration is the media's
 * METADATA_KEY_DURATION, read with MediaMetadataRetriever.setDataSource(uri, empty headers); as
 * with the real player, it is unknown (TIME_UNSET) after prepare until the first READY.
 * After prepare (and after a seek from the end) listeners hear BUFFERING, then READY, on the main
 * looper; ENDED when the position reaches the duration (checked on getCurrentPosition
 * and every 500 ms while playing).
 */
public class SimpleExoPlayer implements ExoPlayer {
    /** C.TIME_UNSET of the real library: the duration is not known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            checkEnded();
            if (isPlaying()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long duration = TIME_UNSET;
    private String uri;
    private long position;
    private long clockStart;
    private float speed = 1f;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        uri = ((ExtractorMediaSource) mediaSource).getUri().toString();
        duration = TIME_UNSET;
        if (resetPosition) {
            position = 0;
        }
        buffer();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        sync();
        this.playWhenReady = playWhenReady;
        if (playbackState != STATE_IDLE) {
            notifyState(playbackState);
        }
        startTicking();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        checkEnded();
        return positionNow();
    }

    public long getDuration() {
        return duration;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        clockStart = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED) {
            buffer();
        } else {
            checkEnded();
        }
    }

    public void setPlaybackParams(PlaybackParams params) {
        sync();
        speed = params.getSpeed();
    }

    public void release() {
        sync();
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    /** BUFFERING now; READY (announced after BUFFERING) once the main looper runs. */
    private void buffer() {
        playbackState = STATE_BUFFERING;
        handler.removeCallbacks(tick);
        handler.post(() -> {
            if (playbackState != STATE_BUFFERING) {
                return;
            }
            notifyState(STATE_BUFFERING);
            duration = readDuration(uri);
            clockStart = SystemClock.elapsedRealtime();
            playbackState = STATE_READY;
            notifyState(STATE_READY);
            startTicking();
        });
    }

    private void checkEnded() {
        if (playbackState == STATE_READY && duration > 0 && positionNow() >= duration) {
            position = duration;
            playbackState = STATE_ENDED;
            handler.removeCallbacks(tick);
            handler.post(() -> {
                if (playbackState == STATE_ENDED) {
                    notifyState(STATE_ENDED);
                }
            });
        }
    }

    private boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private long positionNow() {
        long now = position;
        if (isPlaying()) {
            now += (long) ((SystemClock.elapsedRealtime() - clockStart) * speed);
        }
        return duration > 0 ? Math.min(now, duration) : now;
    }

    private void sync() {
        position = positionNow();
        clockStart = SystemClock.elapsedRealtime();
    }

    private void startTicking() {
        handler.removeCallbacks(tick);
        if (isPlaying()) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void notifyState(int state) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private static long readDuration(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri, new HashMap<String, String>());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long ms = value == null ? 0 : Long.parseLong(value.trim());
            return ms > 0 ? ms : TIME_UNSET;
        } catch (Exception e) {
            return TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
