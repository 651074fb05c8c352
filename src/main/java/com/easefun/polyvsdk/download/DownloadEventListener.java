/*
 * Callbacks for download events: start, whole-number percent, byte position out of duration, an
 * error reason, and stop.
 */
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * 下载进度事件监听器
 */
public interface DownloadEventListener {
	void onStart();

	void onPercent(int percent);

	void onProgress(long position, long duration);

	void onError(PolyvDownloaderErrorReason error);

	void onStop();
}
