// Stand-in for the video SDK's HlsDownloadTask (not in the served 2.15.2 jars): downloads an HLS playlist's segments one after another, skipping those already on disk.
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;
import java.util.List;

/** Progress counts segments; with callbackProgress off, segments found on disk are not reported. */
public class HlsDownloadTask extends FileDownloadTask {
    private final List<Multimedia> segments;
    private volatile boolean callbackProgress = true;

    public HlsDownloadTask(String pid, String vid, int bitrate, List<Multimedia> segments) {
        super(pid, vid, null);
        this.segments = segments;
        httpErrorType = PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_TS_ERROR;
        downloadErrorType = PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_TS_ERROR;
    }

    public void setCallbackProgress(boolean callbackProgress) {
        this.callbackProgress = callbackProgress;
    }

    @Override
    public void start() {
        stopped = false;
        if (segments.isEmpty()) {
            fail(PolyvDownloaderErrorReason.ErrorType.MULTIMEDIA_LIST_EMPTY, "the playlist lists no segment");
            return;
        }
        int done = 0;
        for (Multimedia segment : segments) {
            if (stopped) {
                DownloadEventListener l = listener;
                if (l != null) {
                    l.onStop();
                }
                return;
            }
            File dir = new File(segment.getFileDir());
            if (!PolyvDownloadDirUtil.mkdirs(dir)) {
                fail(PolyvDownloaderErrorReason.ErrorType.CAN_NOT_MKDIR, "can't make " + dir);
                return;
            }
            File file = new File(dir, segment.getFileName());
            boolean onDisk = file.isFile();
            if (!onDisk && !fetch(segment.getUrl(), file, false)) {
                return;
            }
            done++;
            if (!onDisk || callbackProgress) {
                progress(done, segments.size());
            }
        }
        DownloadEventListener l = listener;
        if (l != null && !stopped) {
            l.onStart();
        }
    }
}
