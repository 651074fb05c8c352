// Stand-in for the video SDK's PolyvSDKClient (the served 2.15.2 one loads a native library that a JVM lacks): the SDK's download directory and its playback-progress store.
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.database.videoProgress.VideoProgressDatabaseService;

import java.io.File;

public class PolyvSDKClient {
    private static PolyvSDKClient instance;

    private File downloadDir;
    private VideoProgressDatabaseService videoProgressService;

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public synchronized void initDatabaseService(Context context) {
        if (videoProgressService == null) {
            videoProgressService = new VideoProgressDatabaseService(context);
        }
    }

    public VideoProgressDatabaseService getVideoProgressService() {
        return videoProgressService;
    }
}
