// Stand-in for the video SDK's PolyvSDKClient (the served 2.15.2 one loads a native library that a JVM lacks): the SDK's account, download directory, databases and the download of HLS keys.
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.easefun.polyvsdk.database.video.VideoDatabaseService;
import com.easefun.polyvsdk.database.videoProgress.VideoProgressDatabaseService;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PolyvSDKClient {
    private static PolyvSDKClient instance;

    /** With several accounts, a video of another account may be downloaded when its source file is kept. */
    public boolean mutilAccount = false;
    /** The account's user id, the first ten characters of its vids; none until the app sets its account. */
    private String userId = "";
    private File downloadDir;
    private VideoProgressDatabaseService videoProgressService;
    private VideoDatabaseService videoDBService;
    private QuestionDatabaseService questionDBService;

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** The directory of the video's cover and subtitles, or null without a download directory. */
    public File getVideoDownloadExtraResourceDir(String vid) {
        return downloadDir == null ? null : PolyvDownloadDirUtil.getExtraResourceDir(vid, downloadDir);
    }

    public synchronized void initDatabaseService(Context context) {
        if (videoProgressService == null) {
            videoProgressService = new VideoProgressDatabaseService(context);
            videoDBService = new VideoDatabaseService(context);
            questionDBService = new QuestionDatabaseService(context);
        }
    }

    public VideoProgressDatabaseService getVideoProgressService() {
        return videoProgressService;
    }

    public VideoDatabaseService getVideoDBService() {
        return videoDBService;
    }

    public QuestionDatabaseService getQuestionDBService() {
        return questionDBService;
    }

    /** Saves the HLS key of the 1x playlist into keyDir, under the name the playlist gives it. */
    public boolean downloadKeyToPath(String keyDir, String mediaId, int bitrate) {
        return downloadKey(keyDir, mediaId + "_" + bitrate + ".key");
    }

    public boolean download15xKeyToPath(String keyDir, String mediaId, int bitrate) {
        return downloadKey(keyDir, Video.HlsSpeedType.SPEED_1_5X.getName() + "_" + mediaId + "_" + bitrate + ".key");
    }

    private boolean downloadKey(String keyDir, String name) {
        byte[] key = PolyvSDKUtil.getUrl2Bytes(PolyvSDKUtil.VIDEO_HOST + "key/" + name, null, 10000, 10000,
                new ArrayList<String>());
        File dir = new File(keyDir);
        if (key == null || !PolyvDownloadDirUtil.mkdirs(dir)) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(key);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
