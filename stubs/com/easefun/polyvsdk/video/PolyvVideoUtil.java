// Stand-in for the video SDK's PolyvVideoUtil (the served 2.15.2 class fails bytecode verification on a JVM): finds and checks a video's downloaded files, in the layout PolyvDownloader writes.
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolyvVideoUtil {
    private static final Pattern KEY_URI = Pattern.compile("EXT-X-KEY.*URI=\"([^\"]+)\"");

    /** One of PolyvValidateM3U8VideoReturnType's codes for the 1x playlist and the segments and key it lists. */
    public static int validateM3U8Video(String vid, int bitrate) {
        return validateM3U8(m3u8File(vid, bitrate, Video.HlsSpeedType.SPEED_1X));
    }

    /** The downloaded mp4 of that bit rate, or null. */
    public static File validateMP4Video(String vid, int bitrate) {
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir == null || vid.indexOf('_') < 0) {
            return null;
        }
        File mp4 = new File(downloadDir, mediaId(vid) + "_" + bitrate + "_mp4");
        return mp4.isFile() && mp4.length() > 0 ? mp4 : null;
    }

    /** The file that plays the downloaded video of that bit rate: its whole playlist, or its mp4; null when neither is there. */
    public static File validateVideo(String vid, int bitrate) {
        if (validateM3U8Video(vid, bitrate) == PolyvValidateM3U8VideoReturnType.M3U8_CORRECT) {
            return m3u8File(vid, bitrate, Video.HlsSpeedType.SPEED_1X);
        }
        return validateMP4Video(vid, bitrate);
    }

    static PolyvLoadResult loadLocalVideo(String vid, int bitrate, Video.HlsSpeedType speedType) {
        File m3u8 = m3u8File(vid, bitrate, speedType);
        if (m3u8 != null && m3u8.exists()) {
            int status = validateM3U8(m3u8);
            if (status == PolyvValidateM3U8VideoReturnType.M3U8_CORRECT) {
                return new PolyvLoadResult(PolyvLoadResult.STATUS_CORRECT, m3u8.getAbsolutePath());
            }
            return new PolyvLoadResult(PolyvLoadResult.STATUS_ERROR, m3u8.getAbsolutePath(), status);
        }
        File mp4 = speedType == Video.HlsSpeedType.SPEED_1X ? validateMP4Video(vid, bitrate) : null;
        if (mp4 != null) {
            return new PolyvLoadResult(PolyvLoadResult.STATUS_CORRECT, mp4.getAbsolutePath());
        }
        return new PolyvLoadResult(PolyvLoadResult.STATUS_FILE_NOT_FOUND);
    }

    private static String mediaId(String vid) {
        return vid.substring(0, vid.indexOf('_'));
    }

    /** downloadDir/mediaId_bitrate/[speed_]mediaId_bitrate.m3u8, where PolyvDownloader writes the playlist. */
    private static File m3u8File(String vid, int bitrate, Video.HlsSpeedType speedType) {
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir == null || vid == null || vid.indexOf('_') < 0) {
            return null;
        }
        String name = mediaId(vid) + "_" + bitrate;
        String prefix = speedType == Video.HlsSpeedType.SPEED_1_5X ? speedType.getName() + "_" : "";
        return new File(new File(downloadDir, name), prefix + name + ".m3u8");
    }

    private static int validateM3U8(File m3u8) {
        if (m3u8 == null || !m3u8.isFile()) {
            return PolyvValidateM3U8VideoReturnType.M3U8_FILE_NOT_FOUND;
        }
        if (m3u8.length() == 0) {
            return PolyvValidateM3U8VideoReturnType.M3U8_FILE_CONTENT_EMPTY;
        }
        File dir = m3u8.getParentFile();
        int segments = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(m3u8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                Matcher key = KEY_URI.matcher(line);
                if (key.find() && !new File(dir, key.group(1)).isFile()) {
                    return PolyvValidateM3U8VideoReturnType.M3U8_KEY_FILE_NOT_FOUND;
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                segments++;
                // A segment name may carry the speed as a query.
                String name = line.contains("?") ? line.substring(0, line.indexOf('?')) : line;
                if (!new File(dir, name).isFile()) {
                    return PolyvValidateM3U8VideoReturnType.M3U8_TS_FILE_NOT_FOUND;
                }
            }
        } catch (IOException e) {
            return PolyvValidateM3U8VideoReturnType.M3U8_FILE_CONTENT_EMPTY;
        }
        return segments == 0 ? PolyvValidateM3U8VideoReturnType.M3U8_TS_LIST_EMPTY
                : PolyvValidateM3U8VideoReturnType.M3U8_CORRECT;
    }
}
