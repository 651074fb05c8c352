// Stand-in for the video SDK's IPolyvDownloader in the form the tree's PolyvDownloader implements (the served 2.15.2 one asks for members the tree's downloader lacks).
package com.easefun.polyvsdk;

import android.content.Context;

public interface IPolyvDownloader {
    boolean isDownloading();

    void start();

    void start(Context context);

    void stop();

    void stop(boolean destroy);

    void isCallbackProgressWhereExists(boolean value);

    boolean isCallbackProgressWhereExists();

    void setSpeedCallbackInterval(int milliseconds);

    int getSpeedCallbackInterval();

    Context getContext();

    boolean deleteVideo();

    boolean deleteVideo(String vid, int bitrate);

    boolean deleteVideo(String vid, int bitrate, Video.HlsSpeedType speedType);
}
