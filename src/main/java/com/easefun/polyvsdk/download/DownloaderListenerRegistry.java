/*
 * Lists the setters a downloader exposes for its lifecycle callbacks, and the comments number them
 * by download stage. AbstractPolyvDownloader implements all of them except the speed listener
 * setter. It stores one listener of each kind, so a later call replaces the earlier one.
 */
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderBeforeStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderVideoInfoListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkBeforeStartListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkEndListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkStartListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkStopListener;

/**
 * 下载器监听注册表
 *
 */
public interface DownloaderListenerRegistry {

    /**
     * 第一步: 设置下载开始前回调(根据返回boolean判断，是否可以开始下载)
     */
    void setPolyvDownloadBeforeStartListener(IPolyvDownloaderBeforeStartListener downloadBeforeStartListener);

    /**
     * 第二步：设置开始回调
     */
    void setPolyvDownloadStartListener(IPolyvDownloaderStartListener downloadStartListener);

    /**
     * 第三步：下载视频信息回调
     */
    void setPolyvDownloadVideoInfoListener(IPolyvDownloaderVideoInfoListener downloadVideoInfoListener);

    /**
     * 第四步：设置下载进度回调（百分比和下载量）(替换setPolyvDownloadProressListener(PolyvDownloadProgressListener polyvDownloadProressListener))
     */
    void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener downloadProressListener);

    /**
     * 第五步：设置下载速度回调
     */
    void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener downloadSpeedListener);

    /**
     * 第六步：设置下载停止回调
     */
    void setPolyvDownloadStopListener(IPolyvDownloaderStopListener downloadStopListener);

    /**
     * 设置下载进度监听器
     * @param downloadProressListener 回调
     */
    @Deprecated
    void setPolyvDownloadProressListener(PolyvDownloadProgressListener downloadProressListener);

    /**
     * In AbstractPolyvDownloader this start listener is posted to the main thread ahead of the
     * public start listener.
     */
    @Deprecated
    void setPolyvDownloadSDKStartListener(SdkStartListener sdkStartListener);

    @Deprecated
    void setPolyvDownloadSDKStopListener(SdkStopListener sdkStopListener);

    /**
     * The end listener receives onEndSuccess or onEndFail, and clearListener in
     * AbstractPolyvDownloader resets it to null.
     */
    @Deprecated
    void setPolyvDownloadSDKEndListener(SdkEndListener sdkEndListener);

    /**
     * Not deprecated: in AbstractPolyvDownloader its boolean result is combined with the public
     * before-start listener, and a false from either one blocks the download.
     */
    void setPolyvDownloadSDKBeforeStartListener(SdkBeforeStartListener beforeStartListener);
}
