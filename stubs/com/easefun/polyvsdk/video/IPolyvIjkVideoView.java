// Stand-in for the video SDK's IPolyvIjkVideoView in the form the tree's PolyvIjkVideoView implements (the served 2.15.2 one asks for its ijk renderer's members).
package com.easefun.polyvsdk.video;

public interface IPolyvIjkVideoView extends IPolyvMediaPlayerControl {
}
