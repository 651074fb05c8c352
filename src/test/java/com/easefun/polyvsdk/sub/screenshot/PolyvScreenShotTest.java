/*
 * Asks the host, reached through StandInServer running as a proxy, for a frame of a video at a
 * given second, and checks the three outcomes the listener can report. A frame within the 4 s
 * video is saved in the given directory under a name starting with the vid plus "_". A second past
 * the end fails with the host's 400 code, and a null vid fails at once with a null return. The
 * server is started before each test and stopped after it.
 */
package com.easefun.polyvsdk.sub.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PolyvScreenShotTest {
    private static final String VID = "a1b2c3d4e5f60718293a4b5c6d7e8f90_a";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Both callbacks append to one list, so a failure reads as "fail " plus the throwable's
     * message and awaitResult can wait for either outcome.
     */
    private final PolyvScreenShot.ScreenshotListener listener = new PolyvScreenShot.ScreenshotListener() {
        @Override
        public void success(String filePath) {
            results.add(filePath);
        }

        @Override
        public void fail(Throwable t) {
            results.add("fail " + t.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.startAsProxy(0);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void savesTheFrameAtTheSecondAndReportsWhatTheHostRefuses() throws Exception {
        PolyvScreenShot screenShot = new PolyvScreenShot(app);
        String dir = app.getCacheDir().getAbsolutePath();
        // The third argument is the second of the frame and the last is the output directory.
        screenShot.snapshot(VID, 1, 2, listener, dir);
        awaitResult();
        assertTrue(results.get(0), results.get(0).startsWith(dir + File.separator + VID + "_"));
        assertTrue(new File(results.get(0)).length() > 0);

        // The video lasts 4 s: the host has no frame at 60 s.
        results.clear();
        screenShot.snapshot(VID, 1, 60, listener, dir);
        awaitResult();
        assertEquals("fail response code is 400", results.get(0));

        // A vid that is missing is refused before any request.
        results.clear();
        // There is no awaitResult here, because the listener has already been called by the time
        // snapshot returns null.
        assertNull(screenShot.snapshot(null, 1, 2, listener, dir));
        assertEquals("fail vid is null", results.get(0));
    }

    /**
     * Polls up to 1000 times at 10 ms, about 10 s, idling the main looper each time so callbacks
     * posted there reach the listener.
     */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
