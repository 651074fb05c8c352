// Stand-in for the video SDK's ZipDownloadTask (not in the served 2.15.2 jars): downloads a video's zip package and unpacks it beside itself.
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDownloadTask extends FileDownloadTask {
    public ZipDownloadTask(String pid, String vid, Multimedia multimedia) {
        super(pid, vid, multimedia);
        httpErrorType = PolyvDownloaderErrorReason.ErrorType.ZIP_HTTP_CODE_ERROR;
        downloadErrorType = PolyvDownloaderErrorReason.ErrorType.ZIP_DOWNLOAD_ERROR;
    }

    @Override
    protected boolean downloaded(File zip) {
        File dir = zip.getParentFile();
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            fail(PolyvDownloaderErrorReason.ErrorType.UNZIP_FILE_ERROR, zip + " " + e);
            return false;
        }
    }
}
