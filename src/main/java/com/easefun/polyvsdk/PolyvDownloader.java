/*
 * Downloads one video, at a given bitrate number and HLS speed, into the SDK download directory
 * and reports every outcome through the listener hooks of AbstractPolyvDownloader. start(Context)
 * checks its preconditions on the caller's thread. It then queues work on a single-thread
 * executor, which builds a VideoDownloadTask and submits it to a second single-thread executor.
 * The task loads the video info, picks a URL and hands it to an HLS, zip or plain-file download
 * task. That task's onStart callback then saves questions, the playlist, the JSON and extra
 * resources before reporting success. Stop and delete also run on the first executor, so they
 * apply in the order issued.
 */
package com.easefun.polyvsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.easefun.polyvsdk.database.video.VideoDatabaseService;
import com.easefun.polyvsdk.download.AbstractPolyvDownloader;
import com.easefun.polyvsdk.download.DownloadEventListener;
import com.easefun.polyvsdk.download.FileDownloadTask;
import com.easefun.polyvsdk.download.HlsDownloadTask;
import com.easefun.polyvsdk.download.Multimedia;
import com.easefun.polyvsdk.download.SpeedMonitor;
import com.easefun.polyvsdk.download.ZipDownloadTask;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.util.PolyvDownloaderUtils;
import com.easefun.polyvsdk.log.PolyvELogStore;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.service.PolyvHttpDnsHelper;
import com.easefun.polyvsdk.util.PolyvDnsUtil;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.easefun.polyvsdk.vo.PolyvVideoJSONVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 视频下载器
 */
public class PolyvDownloader extends AbstractPolyvDownloader implements IPolyvDownloader {
    private static final String logTag = "PolyvDownloader";
    /**
     * 顶层context
     */
    private Context context;
    /**
     * 视频id
     */
    private final String vid;
    /**
     * 账号id
     */
    private final String pid;
    /**
     * 清晰度
     */
    private int bitrate = 0;
    /**
     * 视频速度
     */
    private Video.HlsSpeedType speedType = Video.HlsSpeedType.SPEED_1X;
    /**
     * 速度监听
     */
    private SpeedMonitor speedMonitor = null;
    /**
     * 下载视频进度是否实时刷新
     */
    private boolean callbackProgressEnabled = true;
    /**
     * 任务执行器
     */
    private ExecutorService executor = null;
    /**
     * 视频下载任务执行器
     */
    private ExecutorService taskExecutor = null;
    /**
     * 视频下载任务
     */
    private VideoDownloadTask downloadTask = null;

    /**
     * 下载视频
     *
     * @param vid 视频id
     */
    @Deprecated
    public PolyvDownloader(String vid, int bitrate, @NonNull Video.HlsSpeedType speedType) {
        // The account id comes from the SDK rather than a parameter. The executor created here is
        // the only place where start, stop and delete work is queued, so a StopTask queued before
        // a start always runs first.
        this.pid = PolyvSDKUtil.getPid();
        this.vid = vid;
        this.bitrate = bitrate;
        this.speedType = speedType;
        executor = Executors.newSingleThreadExecutor();
        speedMonitor = new SpeedMonitor();
    }

    /**
     * 下载视频
     *
     * @param vid 视频id
     */
    @Deprecated
    public PolyvDownloader(String vid, int bitrate) {
        // Keeps the old two-argument signature by fixing the speed at 1x; every other setting
        // takes the defaults of the three-argument constructor.
        this(vid, bitrate, Video.HlsSpeedType.SPEED_1X);
    }

    @Override
    protected void callProgressListenerSuccess() {
        super.callProgressListenerSuccess();

        // After the base class notifies listeners, a log record tagged "downloadSuccess" with this
        // vid and bitrate is sent. It is sent whichever path succeeded, including the shortcut
        // paths that find the video already on disk.
        PolyvELogStore logStore = new PolyvELogStore();
        String logMsg = PolyvELogStore.generateLogMsg(vid, bitrate, "downloadSuccess");
        logStore.sendLog(logMsg);
    }

    @Override
    public boolean isDownloading() {
        // Reflects the flag that VideoDownloadTask.run sets to true and StopTask sets to false.
        // Because stop is queued, this can still return true briefly after stop() returns.
        return getDownloading();
    }

    @Override
    @Deprecated
    public void start() {
        // Passing null disables the network and storage-permission checks in start(Context), since
        // those checks run only when a context is present.
        start(null);
    }

    /**
     * 开始下载视频
     */
    @Override
    public void start(Context context) {
        // The application context is kept so no activity is held. A null argument clears any
        // context from an earlier call, which also turns off the context-gated checks below.
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = null;
        }
        // A before-start listener can veto the download; returning here means no start event and
        // no failure event are sent.
        if (!callBeforeStartListener()) {
            return;
        }
        // The start event fires before any validation, so a listener may receive start followed
        // immediately by a failure from one of the checks below.
        callStartListener();
        // vid为null
        if (TextUtils.isEmpty(vid)) {
            Log.e(logTag, "vid is null");
            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VID_IS_NULL, new Throwable("vid is null")), pid, vid);
            return;
        }
        // vid错误
        if (!PolyvSDKUtil.validateVideoId(vid)) {
            Log.e(logTag, "vid error");
            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VID_ERROR, new Throwable("vid error")), pid, vid);
            return;
        }
        // 不是开通多账号功能，帐号不对
        if (!PolyvSDKClient.getInstance().mutilAccount) {
            // Without multi-account support, the first ten characters of the vid must equal the
            // logged-in user id. With multi-account support the ownership rule is checked later in
            // VideoDownloadTask.run, where the video info is available.
            String userId4Vid = vid.substring(0, 10);
            if (!PolyvSDKClient.getInstance().getUserId().equals(userId4Vid)) {
                Log.e(logTag, "没有权限，不能下载该视频");
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_PERMISSION, new Throwable("没有权限，不能下载该视频")), pid, vid);
                return;
            }
        }
        // 视频速度为空
        if (speedType == null) {
            // The constructor parameter is only annotated as non-null, so a null speed can still
            // arrive and is rejected here instead of failing later inside the task.
            Log.e(logTag, "视频速度为null");
            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.HLS_SPEED_TYPE_IS_NULL, new Throwable("视频速度为null")), pid, vid);
            return;
        }
        // 没有打开网络
        if (this.context != null) {
            // Both this network check and the two storage checks below depend on the context, so
            // start() without a context skips all three.
            if (!PolyvSDKUtil.isOpenNetwork(this.context)) {
                Log.e(logTag, "没有打开网络");
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NETWORK_DENIED, new Throwable("没有打开网络")), pid, vid);
                return;
            }
            // checkSelfPermission判断WRITE_EXTERNAL_STORAGE权限
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e(logTag, "拒绝写入SD卡");
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.WRITE_EXTERNAL_STORAGE_DENIED, new Throwable("拒绝写入SD卡")), pid, vid);
                return;
            }
            if (!PolyvSDKUtil.checkOpWriteExternalStorage(this.context)) {
                Log.e(logTag, "拒绝写入SD卡");
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.WRITE_EXTERNAL_STORAGE_DENIED, new Throwable("拒绝写入SD卡")), pid, vid);
                return;
            }
        }
        // 下载文件目录未设置
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir == null) {
            Log.e(logTag, "下载文件目录未设置");
            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NUll, new Throwable("下载文件目录未设置")), pid, vid);
            return;
        }
        // 当前SD卡不可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The per-file storage-state query exists only from API 21, so older devices skip the
            // mount check entirely. A state of "unknown" is let through as if mounted.
            String state = Environment.getExternalStorageState(downloadDir);
            if (!state.equals(Environment.MEDIA_MOUNTED) && !state.equals("unknown")) {
                int type;
                PolyvDownloaderErrorReason.ErrorType errorType;
                // The state is translated in two steps, first to an integer code and then to an
                // error type. For example, MEDIA_MOUNTED_READ_ONLY becomes 4 and then
                // ErrorType.MEDIA_MOUNTED_READ_ONLY. Any state not listed becomes -1 and then
                // MEDIA_UNKNOWN.
                switch (state) {
                    case Environment.MEDIA_CHECKING:
                        type = 2;
                        break;
                    case Environment.MEDIA_NOFS:
                        type = 3;
                        break;
                    case Environment.MEDIA_MOUNTED_READ_ONLY:
                        type = 4;
                        break;
                    case Environment.MEDIA_SHARED:
                        type = 5;
                        break;
                    case Environment.MEDIA_BAD_REMOVAL:
                        type = 6;
                        break;
                    case Environment.MEDIA_UNMOUNTABLE:
                        type = 7;
                        break;
                    case Environment.MEDIA_EJECTING:
                        type = 8;
                        break;
                    case Environment.MEDIA_REMOVED:
                        type = 0;
                        break;
                    case Environment.MEDIA_UNMOUNTED:
                        type = 1;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_REMOVED;
                        break;
                    case 1:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_UNMOUNTED;
                        break;
                    case 2:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_CHECKING;
                        break;
                    case 3:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_NOFS;
                        break;
                    case 4:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_MOUNTED_READ_ONLY;
                        break;
                    case 5:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_SHARED;
                        break;
                    case 6:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_BAD_REMOVAL;
                        break;
                    case 7:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_UNMOUNTABLE;
                        break;
                    case 8:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_EJECTING;
                        break;
                    default:
                        errorType = PolyvDownloaderErrorReason.ErrorType.MEDIA_UNKNOWN;
                        break;
                }
                String errorMsg = "SD卡状态错误" + state + "," + downloadDir.getAbsolutePath();
                Log.e(logTag, errorMsg);
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(errorMsg);
                List<String> errorDirs = new ArrayList<>();
                // The failure carries the message and the merged sub-directory path of the
                // download directory so listeners can show where storage failed.
                errorDirs.add(PolyvDownloadDirUtil.mergeSubDirPath(downloadDir).toString());
                callProgressListenerFail(new PolyvDownloaderErrorReason(errorType, new Throwable(errorMsg)), pid, vid,
                        errorMsgs,
                        errorDirs);
                return;
            }
        }
        // The utility's mkdirs is tried first and plain File.mkdirs is the fallback. A thrown
        // exception is reported with the exception itself, and a false result is reported with a
        // built message. Both cases use NOT_CREATE_DIR and stop the start.
        if (!PolyvDownloadDirUtil.mkdirs(downloadDir)) {
            boolean mkdirs;
            try {
                mkdirs = downloadDir.mkdirs();
            } catch (Exception e) {
                String detailMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(logTag, detailMessage);
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(detailMessage);
                List<String> errorDirs = new ArrayList<>();
                errorDirs.add(downloadDir.getAbsolutePath());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_DIR, e), pid, vid,
                        errorMsgs,
                        errorDirs);
                return;
            }
            if (!mkdirs) {
                String errorMsg = "不能创建下载目录" + downloadDir.getAbsolutePath();
                Log.e(logTag, errorMsg);
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(errorMsg);
                List<String> errorDirs = new ArrayList<>();
                errorDirs.add(PolyvDownloadDirUtil.mergeSubDirPath(downloadDir).toString());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_DIR, new Throwable(errorMsg)), pid, vid,
                        errorMsgs,
                        errorDirs);
                return;
            }
        }

        // 视频附加资源下载目录未设置
        File downloadExtraResDir = PolyvSDKClient.getInstance().getVideoDownloadExtraResourceDir(vid);
        // Each vid has its own extra-resource directory for cover images and subtitles. It must
        // exist before the task runs because downloadExtraResources writes straight into it.
        if (downloadExtraResDir == null) {
            Log.e(logTag, "附加资源目录未设置");
            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.EXTRA_DIR_IS_NUll, new Throwable("附加资源目录未设置")), pid, vid);
            return;
        }
        if (!PolyvDownloadDirUtil.mkdirs(downloadExtraResDir)) {
            boolean mkdirs;
            try {
                mkdirs = downloadExtraResDir.mkdirs();
            } catch (Exception e) {
                String detailMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(logTag, detailMessage);
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(detailMessage);
                List<String> errorDirs = new ArrayList<>();
                errorDirs.add(downloadExtraResDir.getAbsolutePath());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_EXTRA_DIR, e), pid, vid,
                        errorMsgs,
                        errorDirs);
                return;
            }
            if (!mkdirs) {
                String errorMsg = "不能创建附加资源目录" + downloadExtraResDir.getAbsolutePath();
                Log.e(logTag, errorMsg);
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(errorMsg);
                List<String> errorDirs = new ArrayList<>();
                errorDirs.add(downloadExtraResDir.getAbsolutePath());
                // For this failure both the extra-resource directory and the merged
                // download-directory path are listed, unlike the main-directory failure, which
                // lists one path.
                errorDirs.add(PolyvDownloadDirUtil.mergeSubDirPath(downloadDir).toString());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_EXTRA_DIR, new Throwable(errorMsg)),
                        pid, vid,
                        errorMsgs,
                        errorDirs);
                return;
            }
        }

        // 在下载目录下创建.nomedia文件，避免媒体扫描
        File videoDownloadDirNomedia = new File(downloadDir, ".nomedia");
        // The .nomedia marker is created once and left in place. An IO failure or a false result
        // from createNewFile is also sent to QOS analytics before the listener failure.
        if (!videoDownloadDirNomedia.exists()) {
            boolean createNewFile;
            try {
                createNewFile = videoDownloadDirNomedia.createNewFile();
            } catch (IOException e) {
                String detailMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(logTag, detailMessage);
                PolyvQOSAnalytics.error(pid, vid, "download_type_create_nomedia_error", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e));
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(detailMessage);
                List<String> errorDirs = new ArrayList<>();
                errorDirs.add(videoDownloadDirNomedia.getAbsolutePath());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_NOMEDIA_ERROR, e), pid, vid, errorMsgs,
                        errorDirs);
                return;
            }
            if (!createNewFile) {
                String errorMsg = "创建nomedia文件失败" + videoDownloadDirNomedia.getAbsolutePath();
                Log.e(logTag, errorMsg);
                PolyvQOSAnalytics.error(pid, vid, "download_type_create_nomedia_error", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(), errorMsg);
                List<String> errorMsgs = new ArrayList<>();
                errorMsgs.add(errorMsg);
                List<String> errorDirs = new ArrayList<>();
                errorDirs.add(videoDownloadDirNomedia.getAbsolutePath());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_NOMEDIA_ERROR, new Throwable(errorMsg)),
                        pid, vid,
                        errorMsgs,
                        errorDirs);
                return;
            }
        }

        // Queued ahead of the new task on the same executor, so any running task is cancelled and
        // the downloading flag cleared first. The second argument suppresses the stop event, and
        // the task executor is kept alive for reuse.
        stopAsync(false, true);

        // The runnable reads bitrate, speed and the progress-callback setting when it runs, not
        // when start was called. It recreates the task executor if an earlier destroying stop shut
        // it down.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (taskExecutor == null) {
                    taskExecutor = Executors.newSingleThreadExecutor();
                }

                // The task is kept in a field so StopTask can cancel it and
                // isCallbackProgressWhereExists can forward setting changes to it.
                downloadTask = new VideoDownloadTask(pid, vid, bitrate, speedType, callbackProgressEnabled);
                taskExecutor.submit(downloadTask);
            }
        });
    }

    @Override
    public void stop() {
        // A plain stop cancels the current task and sends the stop event but keeps listeners and
        // the task executor.
        stop(false);
    }

    @Override
    public void stop(boolean destroy) {
        // destroy=true also shuts down the task executor and clears listeners. resetListener=false
        // means the stop event is still sent.
        stopAsync(destroy, false);
    }

    private void stopAsync(boolean destroy, boolean resetListener) {
        // Stopping is asynchronous: the caller returns at once and the cancellation happens when
        // the executor reaches this StopTask.
        executor.execute(new StopTask(destroy, resetListener));
    }

    @Override
    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener speedListener) {
        speedMonitor.setSpeedListener(speedListener);
    }

    @Override
    public void isCallbackProgressWhereExists(boolean value) {
        // The stored value applies to tasks created later. The running task is also updated, but
        // VideoDownloadTask forwards it only to an HLS task, so zip and file downloads ignore the
        // change.
        callbackProgressEnabled = value;

        // The field is copied to a local first because StopTask may set it to null on the executor
        // thread between the check and the call.
        VideoDownloadTask task = downloadTask;
        if (task != null) {
            task.setCallbackProgress(value);
        }
    }

    @Override
    public boolean isCallbackProgressWhereExists() {
        return callbackProgressEnabled;
    }

    @Override
    public void setSpeedCallbackInterval(int milliseconds) {
        speedMonitor.setInterval(milliseconds);
    }

    @Override
    public int getSpeedCallbackInterval() {
        return speedMonitor.getInterval();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean deleteVideo() {
        // Deletes the files for this downloader's own vid, bitrate and speed.
        return deleteVideo(vid, bitrate, speedType);
    }

    @Override
    public boolean deleteVideo(@NonNull String vid, int bitrate) {
        // Files stored for the 1.5x speed layout are not targeted by this overload, because it
        // passes SPEED_1X.
        return deleteVideo(vid, bitrate, Video.HlsSpeedType.SPEED_1X);
    }

    @Override
    public boolean deleteVideo(@NonNull final String vid, final int bitrate, @NonNull final Video.HlsSpeedType speedType) {
        // Deleting any video first queues a destroying stop of this downloader. That stop shuts
        // down the task executor and clears the listeners without sending a stop event, even when
        // the vid being deleted is a different one.
        stopAsync(true, true);

        // vid错误
        if (!PolyvSDKUtil.validateVideoId(vid)) {
            String errorMsg = "删除视频，vid错误" + vid;
            Log.e(logTag, errorMsg);
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add(errorMsg);
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return false;
        }

        // getBitRate returns null for a bitrate number it does not recognise, which makes the
        // delete return false.
        PolyvBitRate bitRate = PolyvBitRate.getBitRate(bitrate);
        // 清晰度错误
        if (bitRate == null) {
            String errorMsg = "删除视频，码率错误" + bitrate;
            Log.e(logTag, errorMsg);
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add(errorMsg);
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return false;
        }
        // 下载文件目录未设置
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir == null) {
            Log.e(logTag, "删除视频，下载目录未设置");
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add("删除视频，下载目录未设置");
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return false;
        }

        // The file and database cleanup is queued after the stop, so the download's cancellation
        // has run before files are removed. Files go first, then the cached questions, then the
        // video database row.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PolyvDownloader.this.deleteVideoFiles(vid, bitrate, speedType);
                // 删除问答缓存
                PolyvSDKClient.getInstance().getQuestionDBService().deleteQuestionByVid(vid);
                // 删除视频数据库信息
                PolyvSDKClient.getInstance().getVideoDBService().deleteVideo(vid);
            }
        });

        // true only means the deletion was queued. deleteVideoFiles can still give up later and
        // only log the reason.
        return true;
    }

    /**
     * 删除视频文件
     *
     * @param vid
     * @param bitrate
     */
    private void deleteVideoFiles(String vid, int bitrate, Video.HlsSpeedType speedType) {
        // vid错误
        if (!PolyvSDKUtil.validateVideoId(vid)) {
            String errorMsg = "删除视频，vid错误" + vid;
            Log.e(logTag, errorMsg);
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add(errorMsg);
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return;
        }

        PolyvBitRate bitRate = PolyvBitRate.getBitRate(bitrate);
        // 清晰度错误
        if (bitRate == null) {
            String errorMsg = "删除视频，码率错误" + bitrate;
            Log.e(logTag, errorMsg);
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add(errorMsg);
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return;
        }
        // The speed check exists only here. The public deleteVideo overloads receive a non-null
        // annotated speed but do not check it before queuing.
        if (speedType == null) {
            Log.e(logTag, "删除视频，视频播放速度为空");
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add("删除视频，视频播放速度为空");
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return;
        }
        // 下载文件目录未设置
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        if (downloadDir == null) {
            Log.e(logTag, "删除视频，下载目录未设置");
            List<String> errorMsgs = new ArrayList<>();
            errorMsgs.add("删除视频，下载目录未设置");
            PolyvLogFile.extractLogcat2File(pid, vid,
                    errorMsgs
            );
            return;
        }

        // The media id is everything before the last underscore of the vid; for example, "m1_x"
        // gives "m1".
        final String mediaId = vid.substring(0, vid.lastIndexOf("_"));
        StringBuilder m3u8FilePath = new StringBuilder();
        StringBuilder keyFilePath = new StringBuilder();
        StringBuilder videoJsonFilePath = new StringBuilder();
        StringBuilder m3u8Dir = new StringBuilder();
        // Each directory returned by mergeSubDir is searched, and one set of builders is reused by
        // clearing it at the top of every pass.
        ArrayList<File> downloadDirs = PolyvDownloadDirUtil.mergeSubDir(downloadDir);
        for (File f : downloadDirs) {
            String parentPath = f.getAbsolutePath();
            m3u8FilePath.delete(0, m3u8FilePath.length());
            m3u8FilePath.append(parentPath);
            m3u8FilePath.append(File.separator);

            keyFilePath.delete(0, keyFilePath.length());
            keyFilePath.append(parentPath);
            keyFilePath.append(File.separator);

            videoJsonFilePath.delete(0, videoJsonFilePath.length());
            videoJsonFilePath.append(parentPath);
            videoJsonFilePath.append(File.separator);

            m3u8Dir.delete(0, m3u8Dir.length());
            m3u8Dir.append(parentPath);
            m3u8Dir.append(File.separator);

            // Only the playlist, key, JSON and playlist-directory names get the speed prefix at
            // 1.5x. The mp4, zip and plain directory candidates added below are named the same for
            // both speeds.
            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                m3u8FilePath.append(Video.HlsSpeedType.SPEED_1_5X.getName());
                m3u8FilePath.append("_");

                keyFilePath.append(Video.HlsSpeedType.SPEED_1_5X.getName());
                keyFilePath.append("_");

                videoJsonFilePath.append(Video.HlsSpeedType.SPEED_1_5X.getName());
                videoJsonFilePath.append("_");

                m3u8Dir.append(Video.HlsSpeedType.SPEED_1_5X.getName());
                m3u8Dir.append("_");
            }

            // For 1x with media id m1 and bitrate 2, the names built here are m1_2.m3u8, m1_2.key,
            // m1_2.json and the directory m1_2.
            m3u8FilePath.append(mediaId);
            m3u8FilePath.append("_");
            m3u8FilePath.append(bitrate);
            m3u8FilePath.append(".m3u8");

            keyFilePath.append(mediaId);
            keyFilePath.append("_");
            keyFilePath.append(bitrate);
            keyFilePath.append(".key");

            videoJsonFilePath.append(mediaId);
            videoJsonFilePath.append("_");
            videoJsonFilePath.append(bitrate);
            videoJsonFilePath.append(".json");

            m3u8Dir.append(mediaId);
            m3u8Dir.append("_");
            m3u8Dir.append(bitrate);

            // The list covers what each download mode can leave behind: the HLS playlist and its
            // directory, an mp4 file or its underscore-named file, and a zip package with its
            // directory. deleteDir's result is only logged, so a missing or undeletable entry does
            // not stop the rest.
            List<File> files = new ArrayList<>();
            files.add(new File(m3u8FilePath.toString()));
            files.add(new File(keyFilePath.toString()));
            files.add(new File(videoJsonFilePath.toString()));
            files.add(new File(m3u8Dir.toString()));
            files.add(new File(f, mediaId + "_" + bitrate + ".mp4"));
            files.add(new File(f, mediaId + "_" + bitrate + "_mp4"));
            files.add(new File(f, mediaId + "_" + bitrate));
            files.add(new File(f, "package_" + mediaId + "_" + bitrate + ".zip"));
            files.add(new File(f, "package_" + mediaId + "_" + bitrate));

            for (File file : files) {
                boolean delete = PolyvDownloaderUtils.deleteDir(file);
                Log.d(logTag, file.getAbsolutePath() + " delete " + delete);
            }

            // validateVideo locates a stored video file for this vid and bitrate. Once it is
            // deleted on one pass, later passes find nothing there.
            File videoFile = PolyvVideoUtil.validateVideo(vid, bitrate);
            if (videoFile != null) {
                boolean delete = videoFile.delete();
                Log.d(logTag, videoFile.getAbsolutePath() + " delete " + delete);
            }
        }

        // 其它清晰度的视频文件都不存在时，才删除附加资源
        boolean noneVideoFile = true;
        int minNum = PolyvBitRate.getMinBitRate().getNum();
        int maxNum = PolyvBitRate.getMaxBitRate().getNum();

        for (File f : downloadDirs) {
            // Every bitrate number from the minimum to the maximum is tried except the one just
            // deleted. For example, with a range of 1 to 3 and bitrate 2 deleted, bitrates 1 and 3
            // are checked.
            for (int i = minNum; i <= maxNum; i++) {
                if (i == bitrate) {
                    continue;
                }
                List<File> files = new ArrayList<>();
                files.add(new File(f, mediaId + "_" + i + ".m3u8"));
                files.add(new File(f, Video.HlsSpeedType.SPEED_1_5X.getName() + "_" + mediaId + "_" + i + ".m3u8"));
                files.add(new File(f, mediaId + "_" + i + ".mp4"));
                files.add(new File(f, mediaId + "_" + i + "_mp4"));
                for (File dir : files) {
                    if (dir.exists()) {
                        noneVideoFile = false;
                        // This break leaves only the candidate list. The bitrate loop keeps
                        // running, but the flag stays false, and the outer loop stops once the
                        // current directory is finished.
                        break;
                    }
                }

                File videoFile = PolyvVideoUtil.validateVideo(vid, i);
                if (videoFile != null) {
                    noneVideoFile = false;
                    break;
                }
            }
            if (!noneVideoFile) {
                break;
            }
        }
        if (noneVideoFile) {
            for (File f : downloadDirs) {
                // Reached only when no other bitrate has any file. The vid's extra-resource
                // directory is then removed from every searched directory.
                PolyvDownloaderUtils.deleteDir(PolyvDownloadDirUtil.getExtraResourceDir(vid, f));
            }
        }
    }

    /**
     * 删除视频
     *
     * @param vid 视频id
     */
    @Deprecated
    public static void deleteVideo(String vid) {
        // The static form deletes by vid alone through PolyvDownloaderUtils and does not stop any
        // downloader instance.
        PolyvDownloaderUtils.deleteVideo(vid);
    }

    /**
     * 视频下载任务
     */
    private class VideoDownloadTask implements Runnable {
        /**
         * 账号id
         */
        private final String pid;
        /**
         * 视频id
         */
        private final String vid;
        /**
         * 清晰度
         */
        private int bitrate;
        /**
         * 视频速度
         */
        private final Video.HlsSpeedType speedType;
        /**
         * 视频信息VO
         */
        private PolyvVideoVO videoVO = null;
        /**
         * 视频信息body
         */
        private String body = "";
        /**
         * 附加下载资源地址
         */
        private List<String> extraResourceUrls = null;
        /**
         * m3u8下载任务
         */
        private HlsDownloadTask hlsTask = null;
        /**
         * mp4下载任务
         */
        private FileDownloadTask fileTask = null;
        /**
         * zip下载任务
         */
        private ZipDownloadTask zipTask = null;
        /**
         * 是否取消任务
         */
        private volatile boolean cancelled = false;
        /**
         * 是否为m3u8这种模式
         */
        private boolean isM3u8Mode = true;
        /**
         * 下载m3u8的进度
         */
        private long hlsProgress = 0;
        /**
         * 下载m3u8的所有任务数
         */
        private long hlsTotal = 0;
        /**
         * 下载mp4的进度
         */
        private long mp4Progress = 0;
        /**
         * 下载mp4的所有任务数
         */
        private long mp4Total = 0;
        /**
         * 下载是否实时刷新
         */
        private boolean isCallbackProgress = true;

        /**
         * The settings are copied into the task, so later changes to the outer fields do not
         * affect it. The exception is bitrate, which run() may lower to the highest quality
         * available.
         */
        VideoDownloadTask(String pid, String vid, int bitrate, Video.HlsSpeedType speedType,
                          boolean isCallbackProgress) {
            this.pid = pid;
            this.vid = vid;
            this.bitrate = bitrate;
            this.speedType = speedType;
            this.isCallbackProgress = isCallbackProgress;
        }

        void cancel() {
            // The volatile flag is set first so the checkpoints in run and its helpers return
            // early. Then whichever sub-task currently exists is stopped, destroyed and dropped.
            cancelled = true;

            if (hlsTask != null) {
                hlsTask.stop();
                hlsTask.destroy();
                hlsTask = null;
            }

            if (fileTask != null) {
                fileTask.stop();
                fileTask.destroy();
                fileTask = null;
            }

            if (zipTask != null) {
                zipTask.stop();
                zipTask.destroy();
                zipTask = null;
            }
        }

        void setCallbackProgress(boolean isCallbackProgress) {
            // Only an HLS sub-task receives this setting; file and zip tasks are left as they are.
            HlsDownloadTask task = hlsTask;
            if (task != null) {
                task.setCallbackProgress(isCallbackProgress);
            }
        }

        @Override
        public void run() {
            // Background thread priority keeps the download from competing with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            // A stop may be processed before the task executor starts this runnable. In that case
            // nothing is done and the downloading flag is left as StopTask set it.
            if (cancelled) {
                return;
            }
            // Only StopTask in this class sets the flag back to false, so it stays true after this
            // task ends on its own.
            setDownloading(true);
            List<String> errorMsgs = new ArrayList<>();
            List<String> errorDirs = new ArrayList<>();
            // The error lists are filled in by getVideoJSONVO and are passed along with the
            // GET_VIDEO_INFO_ERROR or VIDEO_NULL failure.
            PolyvVideoJSONVO videoJSONVO = PolyvSDKUtil.getVideoJSONVO(vid, errorMsgs, errorDirs);

            if (cancelled) {
                return;
            }
            // 获取视频信息出错，请重试
            if (videoJSONVO == null) {
                Log.e(logTag, "get video info error");
                PolyvQOSAnalytics.error(pid, vid, "download_type_get_video_info_error", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.GET_VIDEO_INFO_ERROR, new Throwable("加载视频失败，请重试")),
                        pid, vid, errorMsgs, errorDirs);
                return;
            } else {
                // body is the raw video-info text that writeVideoJson later saves to disk. videoVO
                // drives every choice below.
                videoVO = videoJSONVO.getVideoVO();
                body = videoJSONVO.getBody();
            }
            // 视频信息错误，请重试
            if (videoVO == null) {
                Log.e(logTag, "video is null");
                PolyvQOSAnalytics.error(pid, vid, "download_type_video_is_null", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VIDEO_NULL, new Throwable("加载视频失败，请重试")),
                        pid, vid, errorMsgs, errorDirs);
                return;
            }
            // Listeners receive the video info before the status check, so they can get info and
            // then a VIDEO_STATUS_ERROR failure.
            callVideoInfoListener(videoVO);
            // 视频状态错误
            if (videoVO.getStatus() < 60) {
                String errorMsg = "视频状态错误" + videoVO.getStatus();
                Log.e(logTag, errorMsg);
                PolyvQOSAnalytics.error(pid, vid, "download_type_video_status_error", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(), String.valueOf(videoVO.getStatus()));
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VIDEO_STATUS_ERROR, new Throwable(errorMsg)),
                        pid, vid);
                return;
            }

            // 开通多账号功能时，非本账号视频且不是原文件，没有权限
            if (PolyvSDKClient.getInstance().mutilAccount) {
                String userId4Vid = vid.substring(0, 10);
                if (!(PolyvSDKClient.getInstance().getUserId()).equals
                        (userId4Vid) &&
                        !"1".equals(videoVO.getKeepsource())) {
                    Log.e(logTag, "没有权限，不能下载该视频");
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_PERMISSION, new Throwable("没有权限，不能下载该视频")),
                            pid, vid);
                    return;
                }
            }

            // 清晰度处理
            if (bitrate > videoVO.getDfNum()) {
                bitrate = videoVO.getDfNum();
            }
            // 下载文件目录未设置
            File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
            if (downloadDir == null) {
                Log.e(logTag, "下载文件目录未设置");
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NUll, new Throwable("下载文件目录未设置")),
                        PolyvDownloader.this.pid, PolyvDownloader.this.vid);
                return;
            }

            // 正式下载
            String url = "";
            // br is the zero-based list index for the one-based bitrate; bitrate 2 reads index 1
            // of the mp4, hls, hls15X and package lists.
            int br = bitrate - 1;
            // 原文件处理
            if ("1".equals(videoVO.getKeepsource())) {
                int m3u8Status = PolyvVideoUtil.validateM3U8Video(vid, bitrate);
                // A validation status of 1 is treated as already downloaded. Progress is reported
                // as 100 of 100 and success is sent without any network transfer.
                if (m3u8Status == 1) {
                    callProgressListenerDownload(100, 100);
                    callProgressListenerSuccess();
                    return;
                } else {
                    File f = PolyvVideoUtil.validateVideo(vid, bitrate);
                    if (f != null) {
                        callProgressListenerDownload(100, 100);
                        callProgressListenerSuccess();
                        return;
                    }
                    // The space check is skipped when the size is not positive, so an unknown size
                    // never blocks the download.
                    long fileSize = videoVO.getFileSizeMatchVideoType(bitrate);
                    if (fileSize > 0) {
                        long dirSpace = downloadDir.getUsableSpace();
                        if (dirSpace < fileSize) {
                            Log.e(logTag, "内存不足，请清除内存后再试");
                            PolyvQOSAnalytics.error(pid, vid, "download_type_dir_space_lack", "", "", "", "",
                                    PolyvQOSAnalytics.getQOSAnalyticsParam(),
                                    String.format(Locale.getDefault(), "space %d ts file length %d",
                                            dirSpace, fileSize));
                            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DIR_SPACE_LACK, new Throwable("内存不足，请清除内存后再试")),
                                    pid, vid);
                            return;
                        }
                    }

                    // The keepsource URL can end in .zip, .m3u8 or anything else. Its suffix
                    // decides below which download path is used.
                    url = videoVO.getPlaySourceUrl();
                }
            } else if (videoVO.getSeed() != 1 && videoVO.getFullmp4() != 1) {
                // 下载mp4文件
                if (PolyvVideoUtil.validateMP4Video(vid, bitrate) != null) {
                    callProgressListenerDownload(100, 100);
                    callProgressListenerSuccess();
                    return;
                }

                long fileSize = videoVO.getFileSizeMatchVideoType(bitrate);
                if (fileSize > 0) {
                    long dirSpace = downloadDir.getUsableSpace();
                    if (dirSpace < fileSize) {
                        Log.e(logTag, "内存不足，请清除内存后再试");
                        PolyvQOSAnalytics.error(pid, vid, "download_type_dir_space_lack", "", "", "", "",
                                PolyvQOSAnalytics.getQOSAnalyticsParam(),
                                String.format(Locale.getDefault(), "space %d mp4 file length %d",
                                        dirSpace, fileSize));
                        callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DIR_SPACE_LACK, new Throwable("内存不足，请清除内存后再试")),
                                pid, vid);
                        return;
                    }
                }

                try {
                    // An index outside the mp4 list throws, and the exception is reported as
                    // RUNTIME_EXCEPTION.
                    url = videoVO.getMp4().get(br);
                } catch (Exception e) {
                    Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                    PolyvQOSAnalytics.error(pid, vid, "download_type_exception", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage
                                    (e));
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.RUNTIME_EXCEPTION, e), pid, vid);
                    return;
                }
            } else {
                // 下载m3u8文件
                int m3u8Status = PolyvVideoUtil.validateM3U8Video(vid, bitrate);
                if (m3u8Status == 1) {
                    callProgressListenerDownload(100, 100);
                    callProgressListenerSuccess();
                    return;
                }
                // 下载zip压缩包，按文件大小的2倍检查空间
                if (speedType == Video.HlsSpeedType.SPEED_1X && videoVO.getPackageUrl().size() >= bitrate) {
                    long fileSize = videoVO.getFileSizeMatchVideoType(bitrate);
                    fileSize = fileSize * 2;
                    if (fileSize > 0) {
                        long dirSpace = downloadDir.getUsableSpace();
                        if (dirSpace < fileSize) {
                            Log.e(logTag, "内存不足，请清除内存后再试");
                            PolyvQOSAnalytics.error(pid, vid, "download_type_dir_space_lack", "", "", "", "",
                                    PolyvQOSAnalytics.getQOSAnalyticsParam(),
                                    String.format(Locale.getDefault(), "space %d ts file length %d",
                                            dirSpace, fileSize));
                            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DIR_SPACE_LACK, new Throwable("内存不足，请清除内存后再试")),
                                    pid, vid);
                            return;
                        }
                    }
                    try {
                        // 用这个判断视频清晰度是否存在
                        videoVO.getHls().get(br);

                        url = videoVO.getPackageUrl().get(br);
                    } catch (Exception e) {
                        Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        PolyvQOSAnalytics.error(pid, vid, "download_type_exception", "", "", "", "",
                                PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage
                                        (e));
                        callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.RUNTIME_EXCEPTION, e),
                                pid, vid);
                        return;
                    }
                } else {
                    long fileSize = videoVO.getFileSizeMatchVideoType(bitrate);
                    if (fileSize > 0) {
                        long dirSpace = downloadDir.getUsableSpace();
                        if (dirSpace < fileSize) {
                            Log.e(logTag, "内存不足，请清除内存后再试");
                            PolyvQOSAnalytics.error(pid, vid, "download_type_dir_space_lack", "", "", "", "",
                                    PolyvQOSAnalytics.getQOSAnalyticsParam(),
                                    String.format(Locale.getDefault(), "space %d ts file length %d",
                                            dirSpace, fileSize));
                            callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DIR_SPACE_LACK, new Throwable("内存不足，请清除内存后再试")),
                                    pid, vid);
                            return;
                        }
                    }

                    try {
                        // Any speed other than the two handled leaves url empty, which leads to
                        // the URL_IS_EMPTY failure below.
                        switch (speedType) {
                            case SPEED_1X:
                                url = videoVO.getHls().get(br);
                                break;
                            case SPEED_1_5X: {
                                PolyvBitRate bitRate = PolyvBitRate.getBitRate(bitrate, PolyvBitRate.liuChang);
                                // Two failure cases are told apart. A list that is empty or
                                // shorter than the bitrate means this quality has no 1.5x version,
                                // as with size 2 and bitrate 3. An empty entry at br means that
                                // version exists but has no URL yet.
                                if (videoVO.getHls15X().size() == 0 ||
                                        videoVO.getHls15X().size() < bitrate) {
                                    // 1.5倍速不支持
                                    String errorMsg = String.format("视频不支持1.5倍%s下载", bitRate.getName());
                                    Log.e(logTag, errorMsg);
                                    PolyvQOSAnalytics.error(pid, vid, "download_type_hls_15x_error", "", "", "", "",
                                            PolyvQOSAnalytics.getQOSAnalyticsParam(), String.valueOf(bitrate));
                                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.HLS_15X_ERROR, new Throwable(errorMsg)),
                                            pid, vid);
                                    return;
                                } else if (TextUtils.isEmpty(videoVO.getHls15X().get(br))) {
                                    // 暂无此清晰度视频存在
                                    String errorMsg = String.format(Locale.getDefault(),
                                            "1.5倍%s码率视频正在编码中，请稍后再试", bitRate.getName());
                                    Log.e(logTag, errorMsg);
                                    PolyvQOSAnalytics.error(pid, vid, "download_type_hls_15x_url_error", "", "", "", "",
                                            PolyvQOSAnalytics.getQOSAnalyticsParam(), String.valueOf(bitrate));
                                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.HLS_15X_URL_ERROR, new Throwable(errorMsg)),
                                            pid, vid);
                                    return;
                                } else {
                                    url = videoVO.getHls15X().get(br);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        PolyvQOSAnalytics.error(pid, vid, "download_type_exception", "", "", "", "",
                                PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage
                                        (e));
                        callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.RUNTIME_EXCEPTION, e), pid, vid);
                        return;
                    }
                }
            }

            // An empty URL can come from a speed with no case or from an empty list entry.
            if (TextUtils.isEmpty(url)) {
                Log.e(logTag, "视频地址为空");
                PolyvQOSAnalytics.error(pid, vid, "download_type_url_is_empty", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.URL_IS_EMPTY, new Throwable("视频地址为空")),
                        pid, vid);
                return;
            }

            // The cover image and every subtitle URL are collected here. Their count is added to
            // the progress total of whichever download mode starts.
            extraResourceUrls = new ArrayList<>();
            // 视频封面图片
            if (!TextUtils.isEmpty(videoVO.getFirstImage())) {
                extraResourceUrls.add(videoVO.getFirstImage());
            }
            // 字幕
            if (videoVO.getVideoSRT().size() > 0) {
                Set<Map.Entry<String, String>> entries = videoVO.getVideoSRT().entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    extraResourceUrls.add(entry.getValue());
                }
            }

            // The mode follows the URL suffix, and a zip counts as m3u8 mode, so it uses the HLS
            // progress counters. A URL with anything after the extension, such as a query string,
            // falls through to the plain-file branch.
            if (url.endsWith(".zip")) {
                isM3u8Mode = true;
                startZipDownload(url, downloadDir.getAbsolutePath());
            } else if (url.endsWith(".m3u8")) {
                isM3u8Mode = true;
                startHlsDownload(url, downloadDir.getAbsolutePath());
            } else {
                isM3u8Mode = false;
                startFileDownload(url, downloadDir.getAbsolutePath());
            }
        }

        private void startHlsDownload(String m3u8Url, String downloadPath) {
            List<String> errorMsgs = new ArrayList<>();
            List<String> errorDirs = new ArrayList<>();
            String m3u8Content = "";
            // The do-while with --retryCount > 0 fetches at most three times: when the counter is
            // 3, 2 and 1. Cancellation is checked after each attempt.
            int retryCount = 3;
            do {
                m3u8Content = PolyvSDKUtil.getUrl2String(m3u8Url, 10000, 10000, errorMsgs, errorDirs);
                if (cancelled) {
                    return;
                }

                if (!TextUtils.isEmpty(m3u8Content)) {
                    break;
                }
            } while (--retryCount > 0);
            final String playlistContent = m3u8Content;
            if (TextUtils.isEmpty(playlistContent)) {
                String errorMsg = "m3u8没有数据 " + m3u8Url;
                Log.e(logTag, errorMsg);
                PolyvQOSAnalytics.error(pid, vid, "download_type_m3u8_not_data", "", "", m3u8Url, "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.M3U8_NOT_DATA, new Throwable(errorMsg)),
                        pid, vid, errorMsgs, errorDirs);
                return;
            }

            // 创建下载分片
            List<Multimedia> segments = parseSegments(playlistContent, vid, bitrate, speedType, downloadPath);
            // 初始化进度和总长度
            hlsProgress = 0;
            // The total is one unit per segment plus four side steps and one per extra resource.
            // For example, 120 segments and 2 resources give 126. The side-step units are added by
            // downloadQuestions, twice by writeM3u8Playlist and once by writeVideoJson.
            hlsTotal = segments.size();
            hlsTotal += 1;   // 试题
            hlsTotal += 1;   // m3u8
            hlsTotal += 1;   // key
            hlsTotal += 1;   // json
            hlsTotal += extraResourceUrls.size();   // 其它资源（例如视频字幕）
            hlsTask = new HlsDownloadTask(pid, vid, bitrate, segments);
            hlsTask.setCallbackProgress(isCallbackProgress);
            // onStart performs the finishing work in a fixed order: questions, then the playlist
            // and JSON, then extra resources, then success. Success is reported only after all of
            // them are written. A false return from any step has already reported its failure or
            // was caused by a cancellation.
            hlsTask.setDownloadListener(new DownloadEventListener() {
                @Override
                public void onStart() {
                    if (!downloadQuestions()) {
                        releaseTask();
                        return;
                    }

                    if (writeM3u8Playlist(playlistContent, downloadPath)) {
                        downloadExtraResources();
                        releaseTask();
                        callProgressListenerSuccess();
                    } else {
                        releaseTask();
                    }
                }

                @Override
                public void onStop() {
                    // ignore
                }

                @Override
                public void onProgress(long progress, long total) {
                    // progress from the HLS task is stored as an absolute count, which the
                    // side-step increments in the finishing methods then build on.
                    hlsProgress = progress;
                    callProgressListenerDownload(hlsProgress, hlsTotal);
                }

                @Override
                public void onPercent(int percent) {
                    // The value given to onPercent is added to the speed monitor as a byte count.
                    speedMonitor.addBytes(percent);
                }

                @Override
                public void onError(PolyvDownloaderErrorReason reason) {
                    // The task is released before the failure is reported, so a listener that
                    // restarts the download finds the speed monitor stopped and the sub-task gone.
                    releaseTask();
                    callProgressListenerFail(reason, pid, vid, null, null, false);
                }

                private void releaseTask() {
                    // Setting hlsTask to null also stops a later cancel() from stopping or
                    // destroying this task a second time.
                    speedMonitor.stop();
                    if (hlsTask != null) {
                        hlsTask.destroy();
                        hlsTask = null;
                    }
                }
            });

            // The speed monitor starts before the transfer, and every release path stops it.
            speedMonitor.start();
            hlsTask.start();
        }

        private void startFileDownload(String filePath, String downloadPath) {
            // 初始化进度和总长度
            mp4Progress = 0;
            // 下载mp4（百分比）
            mp4Total = 100;
            mp4Total += 1;         // 试题
            mp4Total += 1;         // json
            // 其它资源（例如视频字幕）
            mp4Total += extraResourceUrls.size();

            // The last URL segment has its dots turned into underscores; for example, "m1_2.mp4"
            // becomes "m1_2_mp4", the name deleteVideoFiles also removes.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()).replace(".", "_");
            Multimedia multimedia = new Multimedia(filePath, downloadPath, fileName);
            fileTask = new FileDownloadTask(pid, vid, multimedia);
            fileTask.setDownloadListener(new DownloadEventListener() {
                @Override
                public void onStart() {
                    if (!downloadQuestions()) {
                        releaseTask();
                        return;
                    }

                    // In file mode the JSON is written at the top of the download directory, not
                    // inside a per-bitrate folder as in HLS mode.
                    if (writeVideoJson(PolyvSDKClient.getInstance()
                            .getDownloadDir())) {
                        // 下载字幕
                        downloadExtraResources();
                        releaseTask();
                        callProgressListenerSuccess();
                    } else {
                        releaseTask();
                    }
                }

                @Override
                public void onStop() {
                    // ignore
                }

                @Override
                public void onProgress(long progress, long total) {
                    // Bytes are turned into percent units by integer division; 512 of 2048 bytes
                    // gives 25.
                    mp4Progress = progress * 100 / total;
                    callProgressListenerDownload(mp4Progress, mp4Total);
                }

                @Override
                public void onPercent(int percent) {
                    speedMonitor.addBytes(percent);
                }

                @Override
                public void onError(PolyvDownloaderErrorReason reason) {
                    releaseTask();
                    callProgressListenerFail(reason, pid, vid, null, null, false);
                }

                private void releaseTask() {
                    speedMonitor.stop();
                    if (fileTask != null) {
                        fileTask.destroy();
                        fileTask = null;
                    }
                }
            });

            speedMonitor.start();
            fileTask.start();
        }

        private void startZipDownload(String filePath, String downloadPath) {
            List<String> errorMsgs = new ArrayList<>();
            List<String> errorDirs = new ArrayList<>();
            // This index was already checked in run() before the zip branch was chosen, so the
            // lookup here cannot be out of range.
            String m3u8Url = videoVO.getHls().get(bitrate - 1);
            String zipM3U8Content = "";
            // 如果其中一个m3u8下载失败，就使用另外一个
            int retryCount = 2;
            // Each of the two rounds tries every URL from PolyvHttpDnsHelper in turn, with the
            // original playlist URL also passed along. The first non-empty response ends both
            // loops.
            do {
                Map<String, String> cdnM3u8DownloadRequestUris = PolyvHttpDnsHelper
                        .createM3u8DownloadRequestUrls(m3u8Url);
                Iterator<Map.Entry<String, String>> iterator = cdnM3u8DownloadRequestUris.entrySet().iterator();
                while (iterator.hasNext()) {
                    zipM3U8Content = PolyvSDKUtil.getUrl2String(iterator.next().getValue(), m3u8Url,
                            10000, 10000, errorMsgs, errorDirs);
                    if (!TextUtils.isEmpty(zipM3U8Content)) {
                        break;
                    }
                }
                if (cancelled) {
                    return;
                }
                if (!TextUtils.isEmpty(zipM3U8Content)) {
                    break;
                }
            } while (--retryCount > 0);
            if (TextUtils.isEmpty(zipM3U8Content)) {
                String errorMsg = "m3u8没有数据 " + filePath;
                Log.e(logTag, errorMsg);
                PolyvQOSAnalytics.error(pid, vid, "download_type_m3u8_not_data", "", "", filePath, "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.M3U8_NOT_DATA, new Throwable(errorMsg)),
                        pid, vid, errorMsgs, errorDirs);
                return;
            }

            // 初始化进度和总长度
            hlsProgress = 0;
            // 下载zip（百分比）
            hlsTotal = 100;
            hlsTotal += 1; // 试题
            hlsTotal += 1; // m3u8
            hlsTotal += 1; // key
            hlsTotal += 1; // json
            // 其它资源（例如视频字幕）
            hlsTotal += extraResourceUrls.size();

            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            // The media id here ends at the first underscore, while deleteVideoFiles cuts at the
            // last one; the two agree only for a vid with a single underscore. The package goes
            // into downloadPath/mediaId_bitrate, the same folder writeM3u8Playlist writes to.
            String vidMediaId = vid.substring(0, vid.indexOf("_"));
            String zipDirPath = downloadPath + File.separator + vidMediaId + "_" + bitrate;
            // The zip task is created once per VideoDownloadTask. releaseTask and cancel set it
            // back to null.
            if (zipTask == null) {
                Multimedia multimedia = new Multimedia(filePath, zipDirPath, fileName);
                zipTask = new ZipDownloadTask(pid, vid, multimedia);
                final String finalZipM3U8Content = zipM3U8Content;
                zipTask.setDownloadListener(new DownloadEventListener() {
                    @Override
                    public void onStart() {
                        if (!downloadQuestions()) {
                            releaseTask();
                            return;
                        }

                        // The playlist fetched before the transfer is written with its key even
                        // though the media arrives as a package.
                        if (!writeM3u8Playlist(finalZipM3U8Content, downloadPath)) {
                            releaseTask();
                            return;
                        }
                        downloadExtraResources();
                        List<String> errorMsgs = new ArrayList<>();
                        // 删除zip文件
                        File zipFile = new File(zipDirPath, fileName);
                        if (zipFile.exists()) {
                            boolean delete = zipFile.delete();
                            if (!delete) {
                                String errorMsg = "zip文件删除失败:" + zipFile.getAbsolutePath();
                                Log.e(logTag, errorMsg);
                                PolyvQOSAnalytics.error(pid, vid, "download_type_delete_file_fail", "", "", "", "",
                                        PolyvQOSAnalytics.getQOSAnalyticsParam(), zipFile.getAbsolutePath());
                                errorMsgs.add(errorMsg);
                                List<String> errorDirs = new ArrayList<>();
                                errorDirs.add(zipFile.getAbsolutePath());
                                releaseTask();
                                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DELETE_ZIP_FILE_ERROR, new Throwable(errorMsg)),
                                        pid, vid, errorMsgs, errorDirs);
                                return;
                            }
                        }

                        releaseTask();
                        callProgressListenerSuccess();
                    }

                    @Override
                    public void onStop() {
                        // ignore
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        // Bytes become percent units as in file mode, added onto the same
                        // hlsProgress counter that the side steps increase.
                        hlsProgress = progress * 100 / total;
                        callProgressListenerDownload(hlsProgress, hlsTotal);
                    }

                    @Override
                    public void onPercent(int percent) {
                        speedMonitor.addBytes(percent);
                    }

                    @Override
                    public void onError(PolyvDownloaderErrorReason reason) {
                        releaseTask();
                        callProgressListenerFail(reason, pid, vid, null, null, false);
                    }

                    private void releaseTask() {
                        speedMonitor.stop();
                        if (zipTask != null) {
                            zipTask.destroy();
                            zipTask = null;
                        }
                    }
                });
            }
            speedMonitor.start();
            zipTask.start();
        }

        private boolean writeM3u8Playlist(String m3u8Content, String parentPath) {
            // A cancellation makes this method return false without reporting a failure. Any other
            // false return has already sent a failure to the listener.
            if (cancelled) {
                return false;
            }

            String vidMediaId = vid.substring(0, vid.indexOf("_"));
            PolyvSDKClient client = PolyvSDKClient.getInstance();
            // The key is saved into the same per-bitrate folder as the playlist. It is fetched
            // only when the playlist declares EXT-X-KEY, and the download call's result is not
            // checked.
            String keyPath = parentPath + File.separator + vidMediaId + "_" + bitrate;
            if (m3u8Content.contains("EXT-X-KEY")) {
                // 下载key
                switch (speedType) {
                    case SPEED_1X:
                        client.downloadKeyToPath(keyPath, vidMediaId, bitrate);
                        break;
                    case SPEED_1_5X:
                        client.download15xKeyToPath(keyPath, vidMediaId, bitrate);
                        break;
                    default:
                        break;
                }
            }
            // 下载m3u8
            hlsProgress += 1;
            callProgressListenerDownload(hlsProgress, hlsTotal);

            if (cancelled) {
                return false;
            }

            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                // At 1.5x, every ".ts" gains a speed query before the rewrite below, so the query
                // survives in the saved playlist.
                m3u8Content = m3u8Content.replace(".ts", ".ts?speed=" + speedType.getName());
            }
            Pattern pattern = Pattern.compile("https?://.*\\.ts");
            Matcher matcher = pattern.matcher(m3u8Content);
            if (matcher.find()) {
                String tsFullUrl = matcher.group();
                m3u8Content = m3u8Content.replace(tsFullUrl.substring(0, tsFullUrl.lastIndexOf("/") + 1), "");
                m3u8Content = m3u8Content.replace(".ts", "_ts");
            }
            pattern = Pattern.compile("https?://.*\\.key");
            matcher = pattern.matcher(m3u8Content);
            if (matcher.find()) {
                String keyFullUrl = matcher.group();
                m3u8Content = m3u8Content.replace(keyFullUrl, keyFullUrl.substring(keyFullUrl.lastIndexOf("/") + 1));
            }

            // m3u8文件名
            StringBuilder keyFileNameStrBuilder = new StringBuilder();
            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                keyFileNameStrBuilder.append(speedType.getName());
                keyFileNameStrBuilder.append("_");
            }

            keyFileNameStrBuilder.append(vidMediaId);
            keyFileNameStrBuilder.append("_");
            keyFileNameStrBuilder.append(bitrate);
            keyFileNameStrBuilder.append(".m3u8");
            File m3u8Dir = new File(parentPath + File.separator + vidMediaId + "_" + bitrate);
            // The same two-step directory creation as in start() is used, with a failure reported
            // as NOT_CREATE_DIR.
            if (!PolyvDownloadDirUtil.mkdirs(m3u8Dir)) {
                boolean mkdirs;
                try {
                    mkdirs = m3u8Dir.mkdirs();
                } catch (Exception e) {
                    String detailMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(logTag, detailMessage);
                    List<String> errorMsgs = new ArrayList<>();
                    errorMsgs.add(detailMessage);
                    List<String> errorDirs = new ArrayList<>();
                    errorDirs.add(m3u8Dir.getAbsolutePath());
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_DIR, e), pid, vid, errorMsgs,
                            errorDirs);
                    return false;
                }
                if (!mkdirs) {
                    String errorMsg = "不能创建保存目录" + m3u8Dir.getAbsolutePath();
                    Log.e(logTag, errorMsg);
                    List<String> errorMsgs = new ArrayList<>();
                    errorMsgs.add(errorMsg);
                    List<String> errorDirs = new ArrayList<>();
                    errorDirs.add(m3u8Dir.getAbsolutePath());
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_DIR, new Throwable(errorMsg)),
                            pid, vid, errorMsgs,
                            errorDirs);
                    return false;
                }
            }
            File m3u8File = new File(m3u8Dir, keyFileNameStrBuilder.toString());
            // An existing playlist is not an error. The FileOutputStream below overwrites it.
            if (!m3u8File.exists()) {
                boolean createNewFile;
                try {
                    createNewFile = m3u8File.createNewFile();
                } catch (Exception e) {
                    String detailMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(logTag, detailMessage);
                    PolyvQOSAnalytics.error(pid, vid, "download_type_create_m3u8_file_error", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e), m3u8File
                                    .getAbsolutePath());
                    List<String> errorMsgs = new ArrayList<>();
                    errorMsgs.add(detailMessage);
                    List<String> errorDirs = new ArrayList<>();
                    errorDirs.add(m3u8File.getAbsolutePath());
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_M3U8_FILE_ERROR, e), pid, vid, errorMsgs,
                            errorDirs);
                    return false;
                }
                if (!createNewFile) {
                    String errorMsg = "创建m3u8文件失败:" + m3u8File.getAbsolutePath();
                    Log.e(logTag, errorMsg);
                    PolyvQOSAnalytics.error(pid, vid, "download_type_create_m3u8_file_error", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(), errorMsg, m3u8File.getAbsolutePath());
                    List<String> errorMsgs = new ArrayList<>();
                    errorMsgs.add(errorMsg);
                    List<String> errorDirs = new ArrayList<>();
                    errorDirs.add(m3u8File.getAbsolutePath());
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_M3U8_FILE_ERROR, new Throwable(errorMsg)),
                            pid, vid, errorMsgs,
                            errorDirs);
                    return false;
                }
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(m3u8File);
                // The text is encoded with the platform default charset.
                out.write(m3u8Content.getBytes());
            } catch (Exception e) {
                Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                PolyvQOSAnalytics.error(pid, vid, "download_type_write_m3u8_file_error", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e));
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.WRITE_M3U8_FILE_ERROR, e), pid, vid);
                return false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                    }
                }
            }
            // 下载json
            hlsProgress += 1;
            callProgressListenerDownload(hlsProgress, hlsTotal);

            if (cancelled) {
                return false;
            }

            // The JSON is written next to the playlist, and its unit is counted inside
            // writeVideoJson.
            return writeVideoJson(m3u8Dir);
        }

        /**
         * 保存视频信息
         *
         * @param videoJsonDir 保存json文件的目录
         * @return 是否保存成功
         */
        private boolean writeVideoJson(File videoJsonDir) {
            // json文件名
            StringBuilder videoJsonFileNameStrBuilder = new StringBuilder();
            // The file name follows the playlist pattern, [speed_]mediaId_bitrate.json, inside the
            // given directory. The content is the raw video-info body from run().
            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                videoJsonFileNameStrBuilder.append(speedType.getName());
                videoJsonFileNameStrBuilder.append("_");
            }

            int indexOfLine = vid.indexOf("_");
            String mediaId = vid.substring(0, indexOfLine);
            videoJsonFileNameStrBuilder.append(mediaId);
            videoJsonFileNameStrBuilder.append("_");
            videoJsonFileNameStrBuilder.append(bitrate);
            videoJsonFileNameStrBuilder.append(".json");

            File videoJsonFile = new File(videoJsonDir, videoJsonFileNameStrBuilder.toString());
            // As with the playlist, an existing file is simply overwritten.
            if (!videoJsonFile.exists()) {
                boolean createNewFile;
                try {
                    createNewFile = videoJsonFile.createNewFile();
                } catch (Exception e) {
                    String detailMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(logTag, detailMessage);
                    PolyvQOSAnalytics.error(pid, vid, "download_type_create_video_json_file_error", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e),
                            videoJsonFile.getAbsolutePath());
                    List<String> errorMsgs = new ArrayList<>();
                    errorMsgs.add(detailMessage);
                    List<String> errorDirs = new ArrayList<>();
                    errorDirs.add(videoJsonFile.getAbsolutePath());
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_VIDEO_JSON_ERROR, e), pid, vid, errorMsgs,
                            errorDirs);
                    return false;
                }
                if (!createNewFile) {
                    String errorMsg = "创建videojson文件失败:" + videoJsonFile.getAbsolutePath();
                    Log.e(logTag, errorMsg);
                    PolyvQOSAnalytics.error(pid, vid, "download_type_create_video_json_file_error", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(), errorMsg, videoJsonFile.getAbsolutePath
                                    ());
                    List<String> errorMsgs = new ArrayList<>();
                    errorMsgs.add(errorMsg);
                    List<String> errorDirs = new ArrayList<>();
                    errorDirs.add(videoJsonFile.getAbsolutePath());
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.CREATE_VIDEO_JSON_ERROR, new Throwable(errorMsg)),
                            pid, vid, errorMsgs, errorDirs);
                    return false;
                }
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(videoJsonFile);
                out.write(body.getBytes());
            } catch (Exception e) {
                Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                PolyvQOSAnalytics.error(pid, vid, "download_type_write_video_json_error", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e));
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.WRITE_VIDEO_JSON_ERROR, e), pid, vid);
                return false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                    }
                }
            }

            // The unit goes to whichever counter the current mode uses, keeping the running count
            // consistent with the total set when the download began.
            if (isM3u8Mode) {
                hlsProgress += 1;
                callProgressListenerDownload(hlsProgress, hlsTotal);
            } else {
                mp4Progress += 1;
                callProgressListenerDownload(mp4Progress, mp4Total);
            }
            return true;
        }

        private boolean downloadQuestions() {
            // This step runs first in every onStart. Returning false when cancelled makes the
            // caller release its sub-task without reporting success or failure.
            if (cancelled) {
                return false;
            }

            // Stored video records are cleared before any question work, whether or not the video
            // is interactive.
            clearVideoRecord();

            // 非互动视频
            if (!videoVO.isInteractiveVideo()) {
                if (isM3u8Mode) {
                    hlsProgress += 1;
                    callProgressListenerDownload(hlsProgress, hlsTotal);
                } else {
                    mp4Progress += 1;
                    callProgressListenerDownload(mp4Progress, mp4Total);
                }
                return true;
            }

            List<String> errorMsgs = new ArrayList<>();
            List<String> errorDirs = new ArrayList<>();
            String questionJSON = "";
            // Up to three fetches are made. Cancellation is checked only after the loop, so a stop
            // can wait for all three attempts.
            int retryCount = 3;
            do {
                questionJSON = PolyvSDKUtil.getUrl2String("https://v.video-platform.example/uc/exam/get?vid=" + vid,
                        10000, 10000, errorMsgs, errorDirs);
                if (!TextUtils.isEmpty(questionJSON)) {
                    break;
                }
            } while (--retryCount > 0);
            if (cancelled) {
                return false;
            }

            if (TextUtils.isEmpty(questionJSON)) {
                Log.e(logTag, "问答数据获取失败");
                PolyvQOSAnalytics.error(pid, vid, "download_type_question_not_data", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam());
                callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.QUESTION_NOT_DATA, new Throwable("问答数据获取失败")), pid, vid,
                        errorMsgs, errorDirs);
                return false;
            } else {
                List<PolyvQuestionVO> questionVOList;
                try {
                    questionVOList = PolyvQuestionVO.formatQuestion(questionJSON, true);
                } catch (JSONException e) {
                    Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                    PolyvQOSAnalytics.error(pid, vid, "download_type_question_format_json_error", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e));
                    callProgressListenerFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.QUESTION_FORMAT_JSON_ERROR, e), pid, vid);
                    return false;
                }
                // Only entries whose type is 0 are stored; all other entries are dropped.
                List<PolyvQuestionVO> headerQuestionVOList = new ArrayList<>();
                for (PolyvQuestionVO questionVO : questionVOList) {
                    if (questionVO.getType() == 0) {
                        headerQuestionVOList.add(questionVO);
                    }
                }
                // 保存问答数据
                PolyvSDKClient client = PolyvSDKClient.getInstance();
                QuestionDatabaseService questionDBService = client.getQuestionDBService();
                // The vid's old rows are deleted before inserting, so downloading the same vid
                // again does not duplicate questions.
                questionDBService.deleteQuestionByVid(vid);
                questionDBService.insertQuestionList(headerQuestionVOList);
                if (isM3u8Mode) {
                    hlsProgress += 1;
                    callProgressListenerDownload(hlsProgress, hlsTotal);
                } else {
                    mp4Progress += 1;
                    callProgressListenerDownload(mp4Progress, mp4Total);
                }
                return true;
            }
        }

        /**
         * 清除过期的视频记录和当前视频的记录
         */
        private void clearVideoRecord() {
            PolyvSDKClient client = PolyvSDKClient.getInstance();
            VideoDatabaseService videoDBService = client.getVideoDBService();
            // Overdue records are purged with the argument 1, and then this vid's record is
            // removed.
            videoDBService.deleteOverdueVideo(1);
            videoDBService.deleteVideo(vid);
        }

        /**
         * 单线程下载所有的资源（包括视频封面、字幕）
         */
        private void downloadExtraResources() {
            if (cancelled) {
                return;
            }

            // Every URL adds exactly one progress unit, whether the file already exists, the
            // length is unknown, the response is not 200 or 206, an exception occurs, or the
            // download succeeds. Only a cancellation returns early without adding it.
            if (extraResourceUrls.size() > 0) {
                FileOutputStream fos = null;
                FileChannel foc = null;
                InputStream inputStream = null;
                ReadableByteChannel readableByteChannel = null;
                File videoExtraResourceDir = PolyvSDKClient.getInstance().getVideoDownloadExtraResourceDir(vid);
                for (String downloadUrl : extraResourceUrls) {
                    // The name keeps its leading slash, and File(parent, child) still places it
                    // inside the resource directory.
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                    File saveFile = new File(videoExtraResourceDir, fileName);
                    if (saveFile.exists()) {
                        if (isM3u8Mode) {
                            hlsProgress += 1;
                            callProgressListenerDownload(hlsProgress, hlsTotal);
                        } else {
                            mp4Progress += 1;
                            callProgressListenerDownload(mp4Progress, mp4Total);
                        }
                        continue;
                    }
                    int dotIndex = fileName.lastIndexOf(".");
                    // The download goes to a temporary name first. "/cover.jpg" becomes "/cover",
                    // and a name without an extension such as "/readme" becomes "/readme_temp".
                    String tempFileName = dotIndex > 0 ? fileName.substring(0, dotIndex) : fileName + "_temp";
                    File tempSaveFile = new File(videoExtraResourceDir, tempFileName);
                    // A leftover temporary file from an interrupted run is removed so the new
                    // download does not append to old data.
                    if (tempSaveFile.exists()) {
                        boolean delete = tempSaveFile.delete();
                        Log.d(logTag, tempSaveFile.getAbsolutePath() + " exists, delete " + delete);
                    }
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(downloadUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(8000);
                        conn.setReadTimeout(8000);
                        conn.setRequestMethod("GET");
                        conn.addRequestProperty("User-Agent", "polyv-android-sdk2.4.0-20180724");

                        int responseCode = conn.getResponseCode();
                        if (cancelled) {
                            return;
                        }
                        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                            // getContentLength returns -1 when the length is not reported, and
                            // such a resource is skipped without writing anything.
                            int contentLength = conn.getContentLength();
                            if (contentLength <= 0) {
                                if (isM3u8Mode) {
                                    hlsProgress += 1;
                                    callProgressListenerDownload(hlsProgress, hlsTotal);
                                } else {
                                    mp4Progress += 1;
                                    callProgressListenerDownload(mp4Progress, mp4Total);
                                }
                                continue;
                            }
                            inputStream = conn.getInputStream();
                            readableByteChannel = Channels.newChannel(inputStream);
                            fos = new FileOutputStream(tempSaveFile);
                            foc = fos.getChannel();

                            // Data is copied through a 2 KB buffer: read, flip, write and clear.
                            // Each chunk is also counted by the speed monitor.
                            ByteBuffer buffer = ByteBuffer.allocate(2048);
                            while (true) {
                                if (cancelled) {
                                    return;
                                }
                                int readSize = readableByteChannel.read(buffer);
                                if (readSize == -1) {
                                    //read EOF, buffer为空
                                    buffer.clear();
                                    // The temporary file is renamed only when its size matches the
                                    // reported length. A short file therefore never becomes the
                                    // saved file, and the existence check at the top of the loop
                                    // only skips complete downloads.
                                    if (contentLength == tempSaveFile.length()) {
                                        boolean renameTo = tempSaveFile.renameTo(saveFile);
                                        Log.d(logTag, tempSaveFile.getAbsolutePath() + " renameTo " +
                                                saveFile.getAbsolutePath() + " " + renameTo);
                                    }
                                    break;
                                } else {
                                    speedMonitor.addBytes(readSize);
                                    //有读到数据
                                    buffer.flip();
                                    foc.write(buffer);
                                    buffer.clear();
                                }
                            }
                        }
                        if (isM3u8Mode) {
                            hlsProgress += 1;
                            callProgressListenerDownload(hlsProgress, hlsTotal);
                        } else {
                            mp4Progress += 1;
                            callProgressListenerDownload(mp4Progress, mp4Total);
                        }
                    } catch (Exception e) {
                        Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        PolyvQOSAnalytics.error(pid, vid, "download_type_exception", "", "", "", "",
                                PolyvQOSAnalytics.getQOSAnalyticsParam(), PolyvSDKUtil.getExceptionFullMessage(e));
                        if (isM3u8Mode) {
                            hlsProgress += 1;
                            callProgressListenerDownload(hlsProgress, hlsTotal);
                        } else {
                            mp4Progress += 1;
                            callProgressListenerDownload(mp4Progress, mp4Total);
                        }
                    } finally {
                        // The handles are declared outside the loop, so a later item's finally may
                        // close handles from an earlier item again. Under the Closeable contract a
                        // second close has no effect.
                        if (foc != null) {
                            try {
                                foc.close();
                            } catch (IOException io) {
                                Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(io, -1));
                            }
                        }

                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException io) {
                                Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(io, -1));
                            }
                        }

                        if (readableByteChannel != null) {
                            try {
                                readableByteChannel.close();
                            } catch (IOException io) {
                                Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(io, -1));
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException io) {
                                Log.e(logTag, PolyvSDKUtil.getExceptionFullMessage(io, -1));
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }
        }

        /**
         * 生成下载分片集合
         *
         * @param m3u8Content m3u8文件内容
         * @param mediaId     视频id
         * @param bitrate     视频清晰度
         * @param hlsSpeedType   视频速度
         * @param parentPath  下载路径
         * @return 分片集合列表
         */
        private List<Multimedia> parseSegments(String m3u8Content, String mediaId, int bitrate,
                                               Video.HlsSpeedType hlsSpeedType, String parentPath) {
            Pattern pattern;
            int group = 2;
            // If PolyvDnsUtil leaves the playlist unchanged, group 2 of the first pattern is the
            // path after the host. If it rewrites the playlist, the second pattern allows an IP
            // host and first path segment, and group 4 holds the rest of the path.
            String replace = PolyvDnsUtil.tsReplaceInM3U8(m3u8Content);
            if (m3u8Content.equals(replace)) {
                pattern = Pattern.compile("(https?://[^/]*)(.*\\.ts)");
            } else {
                pattern = Pattern.compile("(https?://(([0-9]{1,3}\\.){3}?[0-9]{1,3})?/[^/]*)(.*\\.ts)");
                m3u8Content = replace;
                group = 4;
            }

            // Each match of this greedy pattern within a line becomes one segment, and the full
            // matched URL is what gets downloaded.
            Pattern pattern2 = Pattern.compile("https?://.*ts");
            Matcher matcher2 = pattern2.matcher(m3u8Content);

            List<Multimedia> multimediaList = new ArrayList<>();

            String tsUrl = "";
            String tsName;
            String tsFullSavePath;
            String vidMediaId = mediaId.substring(0, mediaId.indexOf("_"));
            StringBuilder tsFullSavePathBuider = new StringBuilder();
            while (matcher2.find()) {
                String group2 = matcher2.group();
                Matcher matcher = pattern.matcher(group2);
                if (matcher.find()) {
                    // 分片在服务器上的路径
                    tsUrl = matcher.group(group);
                }
                // "/p/seg1.ts" gives the name "seg1_ts", the same name writeM3u8Playlist puts in
                // the saved playlist. All segments are saved in
                // parentPath/[speed_]mediaId_bitrate.
                tsName = tsUrl.substring(tsUrl.lastIndexOf("/") + 1, tsUrl.length()).replace(".", "_");
                tsFullSavePathBuider.delete(0, tsFullSavePathBuider.length());
                tsFullSavePathBuider.append(parentPath);
                tsFullSavePathBuider.append(File.separator);
                if (hlsSpeedType == Video.HlsSpeedType.SPEED_1_5X) {
                    tsFullSavePathBuider.append(hlsSpeedType.getName());
                    tsFullSavePathBuider.append("_");
                }
                tsFullSavePathBuider.append(vidMediaId);
                tsFullSavePathBuider.append("_");
                tsFullSavePathBuider.append(bitrate);
                tsFullSavePath = tsFullSavePathBuider.toString();
                multimediaList.add(new Multimedia(group2, tsFullSavePath, tsName));
            }
            return multimediaList;
        }
    }

    private class StopTask implements Runnable {
        /**
         * releaseExecutor is the destroy flag of stop(boolean). resetListener is true when the
         * stop is issued internally by start or deleteVideo.
         */
        private boolean releaseExecutor = false;
        private boolean resetListener = false;

        StopTask(boolean releaseExecutor, boolean resetListener) {
            this.releaseExecutor = releaseExecutor;
            this.resetListener = resetListener;
        }

        @Override
        public void run() {
            // Stopping the monitor first prevents speed callbacks from a task that is about to be
            // cancelled.
            speedMonitor.stop();

            if (downloadTask != null) {
                // Cancelling sets the task's flag and stops its sub-task. Dropping the reference
                // means the next start creates a new task.
                downloadTask.cancel();
                downloadTask = null;
            }
            setDownloading(false);

            if (releaseExecutor) {
                if (taskExecutor != null) {
                    // shutdown does not interrupt a running task, which ends at its next
                    // cancellation check. Setting the field to null makes the next start create a
                    // new task executor.
                    taskExecutor.shutdown();
                    taskExecutor = null;
                }

                // Listeners are cleared only on destroy, after the task is cancelled.
                clearListener();
            }

            // Internal stops from start and deleteVideo pass resetListener=true, so only a
            // user-requested stop sends the stop event.
            if (!resetListener) {
                callStopListener();
            }
        }
    }
}
