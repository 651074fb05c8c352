// Stand-in for ijkplayer's IMediaPlayer (not served): only the listener types that the video SDK's interfaces name.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
    }

    interface OnBufferingUpdateListener {
    }

    interface OnCompletionListener {
    }

    interface OnErrorListener {
    }

    interface OnInfoListener {
    }
}
