// Stand-in for the video SDK's PolyvDownloadDirUtil (the served 2.15.2 class fails bytecode verification on a JVM): the download directory and each video's directory of extra resources (cover, subtitles).
package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.util.ArrayList;

public class PolyvDownloadDirUtil {
    /** The directories that hold downloads: the download directory alone. */
    public static ArrayList<File> mergeSubDir(File downloadDir) {
        ArrayList<File> dirs = new ArrayList<>();
        dirs.add(downloadDir);
        return dirs;
    }

    /** The paths of mergeSubDir, for error reports. */
    public static String mergeSubDirPath(File downloadDir) {
        StringBuilder paths = new StringBuilder();
        for (File dir : mergeSubDir(downloadDir)) {
            paths.append(paths.length() == 0 ? "" : ",").append(dir.getAbsolutePath());
        }
        return paths.toString();
    }

    /** True when the directory exists or was made. */
    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static File getExtraResourceDir(String vid, File downloadDir) {
        return new File(downloadDir, "extra_" + vid);
    }

    /** The downloaded extra resource of that name, or null when none is on disk. */
    public static File getFileFromExtraResourceDir(String vid, String fileName) {
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir == null) {
            return null;
        }
        for (File dir : mergeSubDir(downloadDir)) {
            File file = new File(getExtraResourceDir(vid, dir), fileName);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }
}
