// Stand-in for the video SDK's PolyvDownloaderUtils (the served 2.15.2 class fails bytecode verification on a JVM): deletes downloaded files.
package com.easefun.polyvsdk.download.util;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;

public class PolyvDownloaderUtils {
    /** Deletes the file, or the directory with all it holds; true when nothing is left. */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Deletes every downloaded file of the video, of all bit rates and speeds, and its extra resources. */
    public static void deleteVideo(String vid) {
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (vid == null || vid.indexOf('_') < 0 || downloadDir == null) {
            return;
        }
        String mediaId = vid.substring(0, vid.lastIndexOf('_'));
        for (File dir : PolyvDownloadDirUtil.mergeSubDir(downloadDir)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().contains(mediaId + "_")) {
                        deleteDir(file);
                    }
                }
            }
            deleteDir(PolyvDownloadDirUtil.getExtraResourceDir(vid, dir));
        }
    }
}
