/*
 * Counts bytes reported by the downloader and, on a Timer, posts to the main thread the number of
 * bytes added since the previous report. start and stop replace or cancel the timer and zero the
 * counters.
 */
package com.easefun.polyvsdk.download;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载速度计算
 *
 */
public class SpeedMonitor {

    // 锁对象
	final private Object lock = new Object();
    // 下载的字节数量
	private int bytesDownloaded = 0;
    // 上一次计算时的下载字节数量
	private int lastBytes = 0;
	private Timer timer = null;

	private SpeedTimerTask speedTask = null;
	
	private IPolyvDownloaderSpeedListener speedListener = null;
	/**
	 * 下载速度间隔监听
	 */
	private int intervalMs = 2000; // 2000 MS
	private Handler handler = new Handler(Looper.getMainLooper());
	
	public void setSpeedListener(IPolyvDownloaderSpeedListener speedListener) {
		this.speedListener = speedListener;
	}
	
	/**
	 * Takes effect only at the next start, which reads intervalMs when it schedules the timer.
	 */
	public void setInterval(int intervalMs){
		this.intervalMs = intervalMs;
	}
	
	public int getInterval(){
		return this.intervalMs;
	}

    public synchronized void start() {
        // Calling stop first cancels any previous timer and zeroes both counters, so a restart
        // counts from zero.
        stop();
        speedTask = new SpeedTimerTask();
        timer = new Timer();
        // The first report runs immediately, then one runs every intervalMs.
        timer.schedule(speedTask, 0L, intervalMs);
    }

    public synchronized void stop() {
        if (speedTask != null) {
            speedTask.cancel();
            speedTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        synchronized (lock) {
            bytesDownloaded = 0;
            lastBytes = 0;
        }
    }

    /**
     * 增加下载量
     */
    public void addBytes(int bytes){
        synchronized (lock){
            bytesDownloaded += bytes;
        }
    }

    /**
     * 计算速度
     * @return 自上次计算以来下载的字节数
     */
    private int computeSpeed(){
        synchronized (lock){
            // The result is bytes per interval, not per second: with the default 2000 ms, 500000
            // bytes added between reports gives 500000, about 250000 per second; a negative
            // difference is reported as 0.
            int speed = bytesDownloaded - lastBytes;
            if(speed < 0)
                speed = 0;
            lastBytes = bytesDownloaded;
            return speed;
        }
    }

    /**
     * 下载速度计算任务
     */
    private class SpeedTimerTask extends TimerTask {
		@Override
		public void run() {
			if(speedListener != null){
				handler.post(new Runnable() {
					@Override
					public void run() {
						// computeSpeed runs here on the main thread, so the measured window is the
						// gap between main-thread runs rather than exactly intervalMs.
						if(speedListener != null)
						speedListener.onSpeed(computeSpeed());
					}
				});
			}
		}
	}
    
}
