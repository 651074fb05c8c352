// Stand-in for the video SDK's IPolyvVideoView in the form the tree calls (the served 2.15.2 one asks for its whole player).
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView extends PolyvBaseMediaController.MediaPlayerControl {
    boolean isInPlaybackState();
}
