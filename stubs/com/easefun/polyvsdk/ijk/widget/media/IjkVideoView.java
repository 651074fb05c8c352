// Stand-in for the video SDK's ijk IjkVideoView (its ijk renderer is not served): a plain renderer that decodes nothing and keeps the play state and position by the clock.
package com.easefun.polyvsdk.ijk.widget.media;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private String videoPath;
    private boolean playing;
    private long position;
    private long startedAt;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
        position = 0;
    }

    public void setMediaController(IMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public boolean isInPlaybackState() {
        return videoPath != null;
    }

    @Override
    public void start() {
        if (isInPlaybackState() && !playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    /**
     * Always -1 in this stub, even with a path set; a decoding player gives the loaded media's
     * length once prepared.
     */
    @Override
    public int getDuration() {
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        return (int) (playing ? position + SystemClock.uptimeMillis() - startedAt : position);
    }

    @Override
    public void seekTo(int pos) {
        position = pos;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Always 0 here, where a decoding player reports how far a stream has buffered.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
