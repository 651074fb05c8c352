// Stand-in for the video SDK's FileDownloadTask (not in the served 2.15.2 jars): downloads one file over HTTP, through a temporary file, reporting its bytes and progress.
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * start() runs on the calling thread. The listener's onStart tells that the task's files are all
 * on disk (PolyvDownloader then writes the rest); onStop that stop() ended it early.
 */
public class FileDownloadTask {
    protected final String pid;
    protected final String vid;
    private final Multimedia multimedia;
    protected PolyvDownloaderErrorReason.ErrorType httpErrorType = PolyvDownloaderErrorReason.ErrorType.VIDEO_HTTP_CODE_ERROR;
    protected PolyvDownloaderErrorReason.ErrorType downloadErrorType = PolyvDownloaderErrorReason.ErrorType.VIDEO_DOWNLOAD_ERROR;
    protected volatile DownloadEventListener listener;
    protected volatile boolean stopped;

    public FileDownloadTask(String pid, String vid, Multimedia multimedia) {
        this.pid = pid;
        this.vid = vid;
        this.multimedia = multimedia;
    }

    public void setDownloadListener(DownloadEventListener listener) {
        this.listener = listener;
    }

    public void start() {
        stopped = false;
        File dir = new File(multimedia.getFileDir());
        if (!PolyvDownloadDirUtil.mkdirs(dir)) {
            fail(PolyvDownloaderErrorReason.ErrorType.CAN_NOT_MKDIR, "can't make " + dir);
            return;
        }
        File file = new File(dir, multimedia.getFileName());
        if (file.isFile() && file.length() > 0) {
            progress(file.length(), file.length());
        } else if (!fetch(multimedia.getUrl(), file, true)) {
            return;
        }
        if (downloaded(file) && !stopped) {
            DownloadEventListener l = listener;
            if (l != null) {
                l.onStart();
            }
        }
    }

    /** What a task does with its downloaded file before it is done; false after reporting a failure. */
    protected boolean downloaded(File file) {
        return true;
    }

    public void stop() {
        stopped = true;
    }

    public void destroy() {
        stopped = true;
        listener = null;
    }

    /**
     * Downloads url into target (through target.tmp); false when it failed, reported, or was stopped.
     * With eachChunk, progress is reported as bytes of the whole after each read.
     */
    protected boolean fetch(String url, File target, boolean eachChunk) {
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(httpErrorType, url + " response code " + code);
                return false;
            }
            long length = conn.getContentLength();
            long read = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (stopped) {
                        DownloadEventListener l = listener;
                        if (l != null) {
                            l.onStop();
                        }
                        return false;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    DownloadEventListener l = listener;
                    if (l != null) {
                        l.onPercent(n);
                    }
                    if (eachChunk) {
                        progress(read, length > 0 ? length : read);
                    }
                }
            }
            if (length >= 0 && read != length) {
                fail(downloadErrorType, url + " gave " + read + " of " + length + " bytes");
                return false;
            }
            if (!temp.renameTo(target)) {
                fail(downloadErrorType, "can't rename " + temp + " to " + target);
                return false;
            }
            return true;
        } catch (Exception e) {
            if (!stopped) {
                fail(downloadErrorType, url + " " + e);
            }
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    protected void progress(long position, long total) {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onProgress(position, total);
        }
    }

    protected void fail(PolyvDownloaderErrorReason.ErrorType type, String message) {
        DownloadEventListener l = listener;
        if (l != null) {
            l.onError(new PolyvDownloaderErrorReason(type, new Throwable(message)));
        }
    }
}
