package com.easefun.polyvsdk.video;

/**
 * Tracks how the current playback was started: by URI, local file or online.
 */
enum PlayState {
    IDLE,         // 默认
    URI_PLAY,     // 点播设置uri播放
    LOCAL_PLAY,   // 本地视频播放
    ONLINE_PLAY   // 在线视频播放
}
