// Stand-in for the video SDK's PolyvVideoView (the served 2.15.2 one needs its ijk renderer): the player view, which plays through a PolyvIjkVideoView.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvVideoView extends FrameLayout implements IPolyvVideoView {
    private final PolyvIjkVideoView ijkVideoView;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ijkVideoView = new PolyvIjkVideoView(context);
        ijkVideoView.setPolyvVideoView(this);
        addView(ijkVideoView);
    }

    public void setVideoPath(String path) {
        ijkVideoView.setVideoPath(path);
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        ijkVideoView.setMediaController(controller);
    }

    @Override
    public boolean isInPlaybackState() {
        return ijkVideoView.isInPlaybackState();
    }

    @Override
    public void start() {
        ijkVideoView.start();
    }

    @Override
    public void pause() {
        ijkVideoView.pause();
    }

    @Override
    public void pause(boolean issue) {
        ijkVideoView.pause();
    }

    @Override
    public int getDuration() {
        return ijkVideoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return ijkVideoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        ijkVideoView.seekTo(pos);
    }

    @Override
    public void seekTo(long pos) {
        ijkVideoView.seekTo((int) pos);
    }

    @Override
    public boolean isPlaying() {
        return ijkVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return ijkVideoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return ijkVideoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return ijkVideoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return ijkVideoView.canSeekForward();
    }

    @Override
    public int getAudioSessionId() {
        return ijkVideoView.getAudioSessionId();
    }
}
