/*
 * Drives one MediaPlayer through two flags: preparing runs from play until onPrepared or an error,
 * and playing runs from onPrepared until completion or stop. play first stops the previous clip,
 * then resets the player and prepares asynchronously. onPrepared starts playback and posts
 * progressTask, which reposts itself every 100 ms on the main looper while playing and sends the
 * url, position and duration to a copy of the listener list. release must come last, because the
 * MediaPlayer cannot be used after it.
 */
package com.prinetra.university.common_work.tool.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one audio url at a time on a MediaPlayer and tells its listeners the position while it
 * plays. Stopping or finishing reports once more, with a null url after a stop.
 */
public class AudioPlayer {
    /**
     * Milliseconds between progress reports; e.g. a 3 s clip gets about 30 reports.
     */
    private static final long PROGRESS_INTERVAL = 100;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<PlayProgressListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String currentUrl;
    private boolean playing = false;
    private boolean preparing = false;

    /**
     * The playing check ends the loop once stop or completion clears the flag, even if a run is
     * already queued.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                notifyProgress(currentUrl, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayer() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                handler.removeCallbacks(progressTask);
                // Reports the position equal to the duration, e.g. (url, 5000, 5000) for a 5 s
                // clip, so listeners see the end; currentUrl is kept.
                notifyProgress(currentUrl, mp.getDuration(), mp.getDuration());
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                preparing = false;
                mp.start();
                playing = true;
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error during preparation is consumed by returning true; other errors return
                // false, and MediaPlayer then calls the completion listener.
                if (preparing) {
                    preparing = false;
                    currentUrl = null;
                    return true;
                }
                return false;
            }
        });
    }

    public void play(String url) {
        stop();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // currentUrl and preparing are set only after prepareAsync succeeds, so a thrown
            // exception leaves neither set.
            currentUrl = url;
            preparing = true;
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            currentUrl = null;
        }
    }

    public void stop() {
        if (preparing) {
            preparing = false;
            // While only preparing, reset returns the player to idle and listeners are not told,
            // because no progress was ever reported for this clip.
            mediaPlayer.reset();
            currentUrl = null;
        }
        if (playing) {
            playing = false;
            handler.removeCallbacks(progressTask);
            mediaPlayer.stop();
            currentUrl = null;
            // The null url tells listeners that playback was stopped rather than finished.
            notifyProgress(null, 0, 0);
        }
    }

    /**
     * Moves the playing clip to the given share (0 to 1) of its length.
     */
    public void seekTo(float fraction) {
        if (playing) {
            // Multiplies the duration in ms by the fraction; e.g. 0.25 of 8000 seeks to 2000.
            mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * fraction));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public List<PlayProgressListener> getListeners() {
        return listeners;
    }

    public void release() {
        stop();
        listeners.clear();
        mediaPlayer.release();
    }

    private void notifyProgress(String url, int current, int duration) {
        // Iterating over a copy lets a listener add or remove listeners inside onProgress without
        // a ConcurrentModificationException.
        for (PlayProgressListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(url, current, duration);
        }
    }

    public interface PlayProgressListener {
        void onProgress(String url, int current, int duration);
    }
}
