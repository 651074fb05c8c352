/*
 * Loads subtitle tracks for the current video and pushes the line matching the playback position
 * to a listener once per second. Loading runs on a single-thread executor: local tracks are parsed
 * from files in the video's extra resource directory and remote ones from their URLs. publish
 * installs the result only if the manager still holds the same video id. A Timer thread reads the
 * selected track, finds the item covering the current position with SRTItemFinder, and posts it to
 * the main thread. setVideo and publish share the object lock, so switching video discards a load
 * still in flight.
 */
package com.easefun.polyvsdk.srt;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * polyv srt manager
 */
public class PolyvSRTManager {
    private final static String TAG = "a";
    private PolyvVideoView videoView;
    private ExecutorService executor;
    /**
     * Set by setEnabled; while it is false the timer keeps running but sends nothing.
     */
    private boolean enabled = false;
    private PolyvVideoVO videoVO = null;
    private IPolyvOnVideoSRTListener srtListener = null;
    /**
     * The selected track. It is replaced from several threads, and the timer tick copies it to a
     * local.
     */
    private CurrentSrt currentSrt = null;
    /**
     * Maps each track key to its parsed items; it stays null until a load publishes.
     */
    private Map<String, SRTItemList> srtMap = null;
    private Timer timer = null;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 构造方法
     *
     * @param videoView
     */
    public PolyvSRTManager(PolyvVideoView videoView) {
        this.videoView = videoView;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 开始字幕定时器
     */
    public void startSrtTimer() {
        // Cancels any earlier timer first so only one tick loop is active.
        stopSrtTimer();
        // Without a video or any subtitle entries no timer is created, so startSrtTimer has to be
        // called again after a video with subtitles is set.
        if (this.videoVO == null || this.videoVO.getVideoSRT().isEmpty()) {
            return;
        }
        timer = new Timer();
        // Ticks at once and then every 1000 ms on the Timer's own thread. Paused or unprepared
        // playback sends nothing, while a missing selection sends null so the listener can clear
        // the display.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!enabled || !videoView.isInPlaybackState() || !videoView.isPlaying()) {
                    return;
                }
                // Read once so a concurrent selectSrt or setVideo cannot change the track between
                // the null check and the lookup.
                CurrentSrt srt = currentSrt;
                if (srt == null || srt.getItems() == null) {
                    notifySrtItem(null);
                    return;
                }
                // The position is compared directly with the item start and end times; a position
                // that falls between items yields null.
                PolyvSRTItemVO item = SRTItemFinder.findItem(srt.getItems(), videoView.getCurrentPosition());
                notifySrtItem(item);
            }
        }, 0, 1000);
    }

    /**
     * 停止字幕定时器
     */
    public void stopSrtTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 加载本地的字幕数据
     *
     * @param videoVO
     */
    public void loadLocalSrts(PolyvVideoVO videoVO) {
        // setVideo runs before the empty check, so even a video without subtitles clears the
        // previous selection and tracks.
        if (videoVO == null) {
            return;
        }
        setVideo(videoVO);
        if (videoVO.getVideoSRT().isEmpty()) {
            return;
        }
        // Queued behind any earlier load; the single thread runs loads one at a time.
        executor.execute(new LoadLocalSrtTask(videoVO));
    }

    /**
     * 加载远程的字幕数据
     *
     * @param videoVO
     */
    public void parseRemoteSrts(@NonNull PolyvVideoVO videoVO) {
        // Same flow as loadLocalSrts, but each track is read from its URL; the caller must pass a
        // non-null video.
        setVideo(videoVO);
        if (videoVO.getVideoSRT().isEmpty()) {
            return;
        }
        executor.execute(new ParseUrlSrtTask(videoVO));
    }

    /**
     * 选择使用的字幕
     *
     * @param key
     * @return
     */
    public boolean selectSrt(@NonNull String key) {
        // An empty key switches subtitles off and counts as success; an unknown key also clears
        // the selection but returns false.
        if (TextUtils.isEmpty(key)) {
            currentSrt = null;
            return true;
        }

        if (srtMap == null || srtMap.isEmpty() || !srtMap.containsKey(key)) {
            currentSrt = null;
            return false;
        }

        currentSrt = new CurrentSrt();
        currentSrt.setKey(key);
        currentSrt.setItems(srtMap.get(key));
        return true;
    }

    /**
     * 获得正在使用的字幕key
     *
     * @return
     */
    @Nullable
    public String getCurrentSrtKey() {
        // Returns an empty string when nothing is selected.
        if (currentSrt == null) {
            return "";
        }

        return currentSrt.getKey();
    }

    /**
     * Clears the selection and loaded tracks. Holding the lock makes this atomic with publish,
     * whose vid check then rejects results for the previous video.
     */
    public synchronized void setVideo(PolyvVideoVO videoVO) {
        this.videoVO = videoVO;
        this.currentSrt = null;
        this.srtMap = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSrtListener(IPolyvOnVideoSRTListener srtListener) {
        this.srtListener = srtListener;
    }

    /**
     * Clearing the video makes running loads stop at their next vid check. shutdown lets already
     * queued tasks run but accepts no new ones.
     */
    public void release() {
        stopSrtTimer();
        setVideo(null);
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        videoView = null;
        srtListener = null;
    }

    /**
     * 在主线程回调当前的字幕条目
     *
     * @param srtItem
     */
    private void notifySrtItem(@Nullable final PolyvSRTItemVO srtItem) {
        if (srtListener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread because release may have cleared the listener
                // after the post.
                if (srtListener != null) {
                    srtListener.onVideoSRT(srtItem);
                }
            }
        });
    }

    private class LoadLocalSrtTask implements Runnable {
        private final PolyvVideoVO videoVO;

        LoadLocalSrtTask(@NonNull PolyvVideoVO videoVO) {
            this.videoVO = videoVO;
        }

        @Override
        public void run() {
            Map<String, SRTItemList> srtMap = new HashMap<>();
            // Each entry maps a track key to its URL; the local file name is taken from the URL's
            // last path segment.
            for (Map.Entry<String, String> songMap : videoVO.getVideoSRT().entrySet()) {
                String srtUrl = songMap.getValue();
                if (TextUtils.isEmpty(srtUrl)) {
                    continue;
                }

                // The slash is kept, so a URL ending in en.srt gives "/en.srt", which is then
                // looked up in this video's extra resource directory.
                String srtName = srtUrl.substring(srtUrl.lastIndexOf("/"));
                File srtLocalFile = PolyvDownloadDirUtil.getFileFromExtraResourceDir(videoVO.getVid(), srtName);
                // A track whose file is unavailable is skipped, as is one that fails to parse.
                if (srtLocalFile == null) {
                    continue;
                }
                SRTItemList srtItems = null;
                try {
                    srtItems = SrtParser.parseLocal(srtLocalFile.getAbsolutePath());
                } catch (Exception e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e,-1));
                    continue;
                }
                // Abandons the whole load once the manager has switched to another video or been
                // released, without publishing partial results.
                if (PolyvSRTManager.this.videoVO == null || !PolyvSRTManager.this.videoVO.getVid().equals(videoVO.getVid())) {
                    return;
                }
                srtMap.put(songMap.getKey(), srtItems);
            }
            publish(videoVO, srtMap);
        }
    }

    /**
     * Makes the loaded subtitles current, unless the manager switched videos or was released
     * meanwhile; setVideo holds the same lock.
     */
    private synchronized void publish(PolyvVideoVO videoVO, Map<String, SRTItemList> srtMap) {
        // Repeats the vid check under the lock, since setVideo may have run after the task's last
        // check.
        if (this.videoVO == null || !this.videoVO.getVid().equals(videoVO.getVid())) {
            return;
        }
        if (!srtMap.isEmpty()) {
            // Auto-selects the first key in the HashMap's iteration order, which need not match
            // the order of getVideoSRT. An empty result leaves the selection unset but still
            // installs the empty map.
            String key = srtMap.keySet().toArray()[0].toString();
            currentSrt = new CurrentSrt();
            currentSrt.setKey(key);
            currentSrt.setItems(srtMap.get(key));
        }
        this.srtMap = srtMap;
    }

    private class ParseUrlSrtTask implements Runnable {
        private final PolyvVideoVO videoVO;

        ParseUrlSrtTask(@NonNull PolyvVideoVO videoVO) {
            this.videoVO = videoVO;
        }

        @Override
        public void run() {
            Map<String, SRTItemList> srtMap = new HashMap<>();
            for (Map.Entry<String, String> songMap : videoVO.getVideoSRT().entrySet()) {
                if (TextUtils.isEmpty(songMap.getValue())) {
                    continue;
                }
                SRTItemList srtItemList = null;
                try {
                    // Failed downloads or parses are skipped silently, whereas the local task logs
                    // them.
                    srtItemList = SrtParser.parseRemote(songMap.getValue());
                } catch (Exception e) {
                    continue;
                }
                if (PolyvSRTManager.this.videoVO == null || !PolyvSRTManager.this.videoVO.getVid().equals(videoVO.getVid())) {
                    return;
                }
                srtMap.put(songMap.getKey(), srtItemList);
            }
            publish(videoVO, srtMap);
        }
    }
}
