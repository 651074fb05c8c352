/*
 * Holds the listeners a downloader can register and gives subclasses call methods that fire them
 * when a download starts, reports progress, stops, succeeds or fails. Listener calls are posted to
 * a Handler bound to the main looper, so they run on the UI thread whichever thread the subclass
 * calls from. The before-start check is the one exception: it runs synchronously because its
 * boolean result decides whether the download may begin. Internal SDK listeners are posted before
 * the public ones, so on the main thread they run first. The speed listener setter from
 * DownloaderListenerRegistry is not implemented here, so concrete subclasses must provide it.
 */
package com.easefun.polyvsdk.download;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderBeforeStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderVideoInfoListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkBeforeStartListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkEndListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkStartListener;
import com.easefun.polyvsdk.download.listener.sdk.SdkStopListener;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.util.List;

/**
 *
 * 抽象的下载器父类 作用：管理各种回调，提供给子类调用
 *
 */
public abstract class AbstractPolyvDownloader implements DownloaderListenerRegistry{
    /**
     * 整个下载过程的进度(下载量)回调
     */
    private IPolyvDownloaderProgressListener progressListener = null;
    /**
     * 开始下载前的回调
     */
    private IPolyvDownloaderBeforeStartListener beforeStartListener = null;
    /**
     * 开始下载的回调
     */
    private IPolyvDownloaderStartListener startListener = null;
    /**
     * 下载停止的回调
     */
    private IPolyvDownloaderStopListener stopListener = null;
    /**
     * 下载视频信息的回调
     */
	private IPolyvDownloaderVideoInfoListener videoInfoListener = null;

    /*SDK中的回调监听*/
    private SdkBeforeStartListener sdkBeforeStartListener = null;
    private SdkStartListener sdkStartListener = null;
    private SdkStopListener sdkStopListener = null;
    private SdkEndListener sdkEndListener = null;

	/**
	 * Set by subclasses through setDownloading and reset to false by the success and failure
	 * callbacks; the stop callback leaves it unchanged.
	 */
	private boolean downloading = false;
	
	/**
	 * Bound to the main looper, so it can be created on any thread while every posted listener
	 * call still runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Shares the progressListener field with the other overload, so whichever setter is called
	 * last replaces the earlier listener; the assignment compiles only because
	 * PolyvDownloadProgressListener is a subtype of IPolyvDownloaderProgressListener.
	 */
	public void setPolyvDownloadProressListener(PolyvDownloadProgressListener polyvDownloadProressListener) {
		this.progressListener = polyvDownloadProressListener;
	}

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener downloadProressListener) {
        this.progressListener = downloadProressListener;
    }

    public void setPolyvDownloadBeforeStartListener(IPolyvDownloaderBeforeStartListener downloadBeforeStartListener) {
        this.beforeStartListener = downloadBeforeStartListener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener downloadStartListener) {
        this.startListener = downloadStartListener;
    }

    public void setPolyvDownloadStopListener(IPolyvDownloaderStopListener downloadStopListener) {
        this.stopListener = downloadStopListener;
    }

	public void setPolyvDownloadVideoInfoListener(IPolyvDownloaderVideoInfoListener downloadVideoInfoListener) {
		this.videoInfoListener = downloadVideoInfoListener;
	}

    public void setPolyvDownloadSDKBeforeStartListener(SdkBeforeStartListener beforeStartListener) {
        this.sdkBeforeStartListener = beforeStartListener;
    }

    public void setPolyvDownloadSDKStartListener(SdkStartListener sdkStartListener) {
        this.sdkStartListener = sdkStartListener;
    }

    public void setPolyvDownloadSDKStopListener(SdkStopListener sdkStopListener) {
        this.sdkStopListener = sdkStopListener;
    }

    public void setPolyvDownloadSDKEndListener(SdkEndListener sdkEndListener) {
        this.sdkEndListener = sdkEndListener;
    }

	protected void setDownloading(boolean downloading){
		this.downloading = downloading;
	}
	
	protected boolean getDownloading(){
		return downloading;
	}

    /**
     * 回调：整个进度（下载量）
     * @param position 已下载量
     * @param duration 总量
     */
    protected void callProgressListenerDownload(final long position, final long duration){
        if(progressListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because clearListener may null the field
                    // between posting and running.
                    if (progressListener != null)
                        progressListener.onDownload(position, duration);
                }
            });
        }
	}

    /**
     * 回调：下载成功
     */
    protected void callProgressListenerSuccess(){
		// Cleared before anything is posted, so getDownloading already reports false by the time
		// the success listeners run.
		downloading = false;

		notifySdkEnd();

		if(progressListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownloadSuccess();
				}
			});
		}
	}

    /**
     * 回调：下载失败
     * @param error 失败原因
     */
	protected void callProgressListenerFail(PolyvDownloaderErrorReason error, String errLogName, String donwlogName) {
		// Defaults to no log content, no extra content and dumping enabled.
		callProgressListenerFail(error, errLogName, donwlogName, null);
	}

    /**
     * 回调：下载失败
     * @param error 失败原因
     * @param content 日志内容
     */
	protected void callProgressListenerFail(PolyvDownloaderErrorReason error, String errLogName, String donwlogName, final List<String> content) {
		callProgressListenerFail(error, errLogName, donwlogName, content, null);
	}

    /**
     * 回调：下载失败
     * @param error 失败原因
     * @param content 日志内容
     * @param extraContent 附加日志信息
     */
	protected void callProgressListenerFail(PolyvDownloaderErrorReason error, String errLogName, String donwlogName, final List<String> content, final List<String> extraContent){
		callProgressListenerFail(error, errLogName, donwlogName, content, extraContent, true);
	}

	/**
	 * Posts the SDK end-failure notice and then the user's fail callback; when dump is true, it
	 * also hands both log names and both content lists to PolyvLogFile.extractLogcat2File on the
	 * calling thread.
	 */
	protected void callProgressListenerFail(final PolyvDownloaderErrorReason error, String errLogName, String donwlogName, final List<String> content, final List<String> extraContent, final boolean dump){
		downloading = false;
		
		notifySdkEndFailed();
		
		if(progressListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (progressListener != null)
                        progressListener.onDownloadFail(error);
				}
			});
		}
		
		if(dump) {
			PolyvLogFile.extractLogcat2File(errLogName, donwlogName, content, extraContent);
		}	
	}

    /**
     * 回调：开始下载前
     */
    protected boolean callBeforeStartListener(){
        // Both checks are evaluated even if the SDK check fails, so a set onBeforeStart is always
        // called; the download may start only when both return true, and a missing listener counts
        // as true.
        boolean can = canStartDownload();
        boolean beforeStart = true;
        if (beforeStartListener != null) {
            beforeStart = beforeStartListener.onBeforeStart();
        }
        return can && beforeStart;
    }

    /**
     * 回调：开始下载
     */
    protected void callStartListener(){
        // Unlike the success and failure paths, start and stop leave the downloading flag for the
        // subclass to manage.
        notifySdkStart();

        if(startListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (startListener != null)
                        startListener.onStart();
                }
            });
        }
    }

    /**
     * 回调：下载停止
     */
    protected void callStopListener(){
        notifySdkStop();

        if(stopListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stopListener != null)
                        stopListener.onStop();
                }
            });
        }
    }

	/**
	 * 回调：下载视频信息
	 */
	protected void callVideoInfoListener(final @NonNull PolyvVideoVO video) {
		if (videoInfoListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (videoInfoListener != null)
						videoInfoListener.onVideoInfo(video);
				}
			});
		}
	}

    private boolean canStartDownload(){
        if (sdkBeforeStartListener != null) {
            return sdkBeforeStartListener.onBeforeStart();
        }
        return true;
    }

    private void notifySdkStart(){
		if(sdkStartListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkStartListener != null)
						sdkStartListener.onStart();
				}
			});
		}
	}
	
	private void notifySdkStop(){
		if(sdkStopListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkStopListener != null)
						sdkStopListener.onStop();
				}
			});
		}
	}

	private void notifySdkEnd(){
		if(sdkEndListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkEndListener != null)
						sdkEndListener.onEndSuccess();
				}
			});
		}
	}

	private void notifySdkEndFailed(){
		if(sdkEndListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkEndListener != null)
						sdkEndListener.onEndFail();
				}
			});
		}
	}
	
	/**
	 * Only the progress and SDK end listeners are cleared; the start, stop, before-start, video
	 * info and other SDK listeners stay registered. Runnables already posted then see null and
	 * skip the call.
	 */
	protected void clearListener(){
		progressListener = null;
		sdkEndListener = null;
	}
}
