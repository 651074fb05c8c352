// Stand-in for the video SDK's PolyvSDKClient (the served 2.15.2 one loads a native library that a JVM lacks): the SDK's settings and database services.
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.easefun.polyvsdk.database.video.VideoDatabaseService;
import com.easefun.polyvsdk.database.videoProgress.VideoProgressDatabaseService;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;
import java.util.ArrayList;

public class PolyvSDKClient {
    private static PolyvSDKClient instance;

    public boolean mutilAccount = false;
    private String userId = "";
    private File downloadDir;
    private ArrayList<File> subDirList = new ArrayList<>();
    private VideoDatabaseService videoDBService;
    private QuestionDatabaseService questionDBService;
    private VideoProgressDatabaseService videoProgressService;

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

    public ArrayList<File> getSubDirList() {
        return subDirList;
    }

    public File getVideoDownloadExtraResourceDir(String vid) {
        return downloadDir == null ? null : PolyvDownloadDirUtil.getExtraResourceDir(vid, downloadDir);
    }

    public synchronized void initDatabaseService(Context context) {
        if (videoDBService == null) {
            videoDBService = new VideoDatabaseService(context);
            questionDBService = new QuestionDatabaseService(context);
            videoProgressService = new VideoProgressDatabaseService(context);
        }
    }

    public VideoDatabaseService getVideoDBService() {
        return videoDBService;
    }

    public QuestionDatabaseService getQuestionDBService() {
        return questionDBService;
    }

    public VideoProgressDatabaseService getVideoProgressService() {
        return videoProgressService;
    }
}
