// Stand-in for the video SDK's PolyvVideoView (the served 2.15.2 one needs its ijk renderer): the player view, which plays a vid's source (PolyvPlaySource) through a PolyvIjkVideoView.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.vo.PolyvVideoJSONVO;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Plays the video at that bit rate (0: the best one downloaded): its download when one is on
     * disk, else the video host's playlist of that bit rate. It starts once its source is set, as the
     * SDK's view does by default.
     */
    public void setVid(final String vid, final int bitrate) {
        PolyvBitRate bitRate = PolyvBitRate.getBitRate(bitrate, PolyvBitRate.ziDong);
        final PolyvPlaySource source = PolyvPlaySource.resolve(getContext(), vid, bitRate, Video.HlsSpeedType.SPEED_1X, 1);
        if (source.getResult() == PolyvPlaySource.RESULT_LOCAL) {
            setVideoPath(source.getUrl());
            start();
        } else if (source.getResult() == PolyvPlaySource.RESULT_ONLINE) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> errors = new ArrayList<>();
                    PolyvVideoJSONVO video = PolyvSDKUtil.getVideoJSONVO(vid, errors, errors);
                    if (video == null || video.getVideoVO().getHls().isEmpty()) {
                        return;
                    }
                    List<String> hls = video.getVideoVO().getHls();
                    final String url = hls.get(Math.min(Math.max(bitrate, 1), hls.size()) - 1);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setVideoPath(url);
                            start();
                        }
                    });
                }
            }).start();
        }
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

    /** Stops playback and drops the source, as the SDK's view does when its screen goes. */
    public void destroy() {
        ijkVideoView.setVideoPath(null);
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
