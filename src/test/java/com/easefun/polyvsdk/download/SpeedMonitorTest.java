/*
 * Tests SpeedMonitor's reports to its speed listener: bytes added between reports are delivered
 * once, through main-looper tasks that idle() runs, and nothing added is reported after stop().
 */
package com.easefun.polyvsdk.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedMonitorTest {
    @Test
    public void reportsTheBytesOfEachIntervalOnceAndNoneAfterStop() throws Exception {
        final List<Integer> speeds = new ArrayList<>();
        SpeedMonitor monitor = new SpeedMonitor();
        monitor.setSpeedListener(new IPolyvDownloaderSpeedListener() {
            @Override
            public void onSpeed(int speed) {
                speeds.add(speed);
            }
        });
        monitor.setInterval(20);
        monitor.start();
        monitor.addBytes(2048);
        // The 100 ms sleep spans several intervals of 20; their reports wait in the main looper
        // until idle() runs them.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The first report after the bytes carries them all; the later ones carry none.
        assertEquals(2048, (int) speeds.get(0));
        // A sum of exactly 2048 shows that no byte was counted twice.
        assertEquals(2048, sum(speeds));

        monitor.addBytes(512);
        monitor.stop();
        speeds.clear();
        // The 512 bytes added just before stop must never appear, however long the looper is left
        // to run.
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sum(speeds));
    }

    private static int sum(List<Integer> values) {
        int sum = 0;
        for (int v : values) sum += v;
        return sum;
    }
}
