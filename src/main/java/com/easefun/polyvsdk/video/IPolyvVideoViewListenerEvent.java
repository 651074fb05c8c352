/*
 * Declares the setters through which callers register callbacks on a video view. They cover player
 * events, advertisements, teasers, questions, subtitles, gestures and mode changes. Several player
 * events have up to three overloads: a deprecated Polyv listener, a deprecated ijkplayer
 * IMediaPlayer listener, and a non-deprecated listener whose type ends in 2, which is the one new
 * code should pass. Each method only accepts a listener; when it fires is up to the implementing
 * view.
 */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnBufferingUpdateListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnBufferingUpdateListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSizeChangedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSizeChangedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放器的监听事件
 */
public interface IPolyvVideoViewListenerEvent {

    /**
     * 视频准备接口，客户可以实现这里来确定视频准备完成后，在做操作
     */
    @Deprecated
    void setOnPreparedListener(IPolyvOnPreparedListener listener);

    /**
     * Deprecated overload that takes ijkplayer's own IMediaPlayer.OnPreparedListener, which ties
     * the caller to the underlying player library instead of the Polyv listener types.
     */
    @Deprecated
    void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener);

    /**
     * Non-deprecated preparation registration; use this instead of the two deprecated overloads
     * above.
     */
    void setOnPreparedListener(IPolyvOnPreparedListener2 listener);

    /**
     * 视频缓存中，客户可以实现这里来确定视频缓存时候的操作
     */
    @Deprecated
    void setOnBufferingUpdateListener(IPolyvOnBufferingUpdateListener listener);

    /**
     * Deprecated overload that takes the ijkplayer IMediaPlayer buffering listener directly.
     */
    @Deprecated
    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);

    /**
     * Non-deprecated buffering update registration, to use in place of the two deprecated
     * overloads.
     */
    void setOnBufferingUpdateListener(IPolyvOnBufferingUpdateListener2 listener);

    /**
     * 视频播完，可以实现这里来确定视频播完的操作
     */
    @Deprecated
    void setOnCompletionListener(IPolyvOnCompletionListener listener);

    /**
     * Deprecated overload that takes the ijkplayer completion listener directly.
     */
    @Deprecated
    void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener);

    /**
     * Non-deprecated completion registration.
     */
    void setOnCompletionListener(IPolyvOnCompletionListener2 listener);

    /**
     * 视频播放发生错误时回调，可以实现这里来确定视频播放错误的操作
     */
    @Deprecated
    void setOnErrorListener(IPolyvOnErrorListener listener);

    /**
     * Deprecated overload that takes the ijkplayer error listener directly.
     */
    @Deprecated
    void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener);

    /**
     * Non-deprecated error registration; it is separate from setOnVideoPlayErrorListener below,
     * which takes a different listener type.
     */
    void setOnErrorListener(IPolyvOnErrorListener2 listener);

    /**
     * MediaPlayer的信息监听
     */
    @Deprecated
    void setOnInfoListener(IPolyvOnInfoListener listener);

    /**
     * Deprecated overload that takes the ijkplayer info listener directly.
     */
    @Deprecated
    void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener);

    /**
     * Non-deprecated info registration.
     */
    void setOnInfoListener(IPolyvOnInfoListener2 listener);

    /**
     * 视频Seek完成监听器
     */
    @Deprecated
    void setOnSeekCompleteListener(IPolyvOnSeekCompleteListener listener);

    /**
     * Non-deprecated seek completion registration; unlike the events above, this one has no
     * IMediaPlayer overload.
     */
    void setOnSeekCompleteListener(IPolyvOnSeekCompleteListener2 listener);

    /**
     * 视频宽高改变事件
     */
    @Deprecated
    void setOnVideoSizeChangedListener(IPolyvOnVideoSizeChangedListener listener);

    /**
     * Non-deprecated video size change registration, which also has no IMediaPlayer overload.
     */
    void setOnVideoSizeChangedListener(IPolyvOnVideoSizeChangedListener2 listener);

    /**
     * 视频状态事件监听
     */
    void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener);

    /**
     * 播放/暂停切换监听
     */
    void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener);

    /**
     * 播放暖场图片或视频
     */
    void setOnTeaserOutListener(IPolyvOnTeaserOutListener listener);

    /**
     * 暖场倒计时事件
     */
    void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener listener);

    /**
     * 广告事件监听
     */
    void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 listener);

    /**
     * Deprecated form of the advertisement event registration; pass the
     * IPolyvOnAdvertisementEventListener2 overload above instead.
     */
    @Deprecated
    void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener listener);

    /**
     * 播放广告倒计时刷新事件
     */
    void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener listener);

    /**
     * Non-deprecated advertisement output registration; the overload below is its deprecated form.
     */
    void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 listener);

    /**
     * Deprecated advertisement output registration that takes the older listener type.
     */
    @Deprecated
    void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener listener);

    /**
     * 视频播放错误监听
     */
    void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener);

    /**
     * Deprecated method named setOnVideoPlayErrorLisener that takes the same
     * IPolyvOnVideoPlayErrorListener type as the deprecated overload that follows; new code passes
     * IPolyvOnVideoPlayErrorListener2 instead.
     */
    @Deprecated
    void setOnVideoPlayErrorLisener(IPolyvOnVideoPlayErrorListener listener);

    /**
     * Deprecated overload of the play error registration above that takes the older listener type.
     */
    @Deprecated
    void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener listener);

    /**
     * Registers the preload play listener; this event has a single overload.
     */
    void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener);

    /**
     * 视频SRT字幕监听器
     */
    void setOnVideoSRTListener(IPolyvOnVideoSRTListener listener);

    /**
     * 视频内点击手势监听
     */
    void setOnGestureClickListener(IPolyvOnGestureClickListener listener);

    /**
     * 视频内左边上滑动手势监听
     */
    void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener);

    /**
     * Left-side downward slide, the counterpart of the left-side upward gesture above.
     */
    void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener);

    /**
     * Right-side upward slide gesture.
     */
    void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener);

    /**
     * Right-side downward slide gesture.
     */
    void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener);

    /**
     * 视频内左右滑动手势监听
     */
    void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener);

    /**
     * Rightward swipe, the counterpart of the leftward swipe above.
     */
    void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener);

    /**
     * 模式切换事件回调
     */
    void setOnChangeModeListener(IPolyvOnChangeModeListener listener);

    /**
     * Registers the listener for question answer tip events.
     */
    void setOnQuestionAnswerTipsListener(IPolyvOnQuestionAnswerTipsListener listener);

    /**
     * 播放题目发生回调
     */
    @Deprecated
    void setOnQuestionOutListener(IPolyvOnQuestionOutListener listener);

    /**
     * Non-deprecated question output registration, to use in place of the deprecated overload
     * above.
     */
    void setOnQuestionOutListener(IPolyvOnQuestionOutListener2 listener);
}
