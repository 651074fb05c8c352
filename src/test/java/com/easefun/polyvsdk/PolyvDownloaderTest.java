/*
 * Robolectric tests of PolyvDownloader with StandInServer running. setUp starts the server and
 * prepares the account, permission and storage; each test builds a downloader whose listeners
 * append short strings to a list, and await drives the main looper until an expected string shows
 * up. The exact list then checks the order of start, progress and outcome events, and the first
 * test also checks the files on disk and their removal.
 */
package com.easefun.polyvsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PolyvDownloaderTest {
    // A video that the video host's stand-in keeps: two segments at bit rate 1, a cover and a subtitle.
    private static final String MEDIA_ID = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    /**
     * The downloader is given this full id, while the files on disk are named from MEDIA_ID alone,
     * as the assertions below show.
     */
    private static final String VID = MEDIA_ID + "_a";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped in tearDown after it, so no server outlives a
        // test.
        StandInServer.startAsProxy(0);
        // The refusal test's ids are compared against this user id.
        PolyvSDKClient.getInstance().setUserId("a1b2c3d4e5");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grants write permission and marks the download directory's storage as mounted, so the
        // test runs with storage available.
        ShadowEnvironment.setExternalStorageState(PolyvSDKClient.getInstance().getDownloadDir(), Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void downloadsTheVideoToDiskWithItsProgressThenStopsAndDeletesIt() throws Exception {
        List<String> events = new ArrayList<>();
        PolyvDownloader downloader = downloader(VID, events);
        downloader.start(app);
        // await returns quietly after 10 s, so a download that never finishes shows up as a
        // mismatch in the next assertion.
        await(events, "success");

        // Two segments, then the questions, playlist, key, json, cover and subtitle: eight steps.
        assertEquals(Arrays.asList("start", "1/8", "2/8", "3/8", "4/8", "5/8", "6/8", "7/8", "8/8", "success"), events);
        File dir = new File(PolyvSDKClient.getInstance().getDownloadDir(), MEDIA_ID + "_1");
        assertTrue(new File(dir, MEDIA_ID + "_1.m3u8").isFile());
        // An exact length, not just existence, shows each segment was written whole.
        assertEquals(376, new File(dir, MEDIA_ID + "_1_0_ts").length());
        assertEquals(376, new File(dir, MEDIA_ID + "_1_1_ts").length());
        File extra = PolyvSDKClient.getInstance().getVideoDownloadExtraResourceDir(VID);
        assertTrue(new File(extra, MEDIA_ID + ".srt").isFile());

        downloader.stop();
        await(events, "stop");
        // Deletion is tried only after the stop event has arrived.
        assertTrue(downloader.deleteVideo());
        // Polls for up to 200 × 10 ms = 2 s until both folders are gone before the absence checks.
        for (int i = 0; i < 200 && (dir.exists() || extra.exists()); i++) Thread.sleep(10);
        assertFalse(dir.exists());
        assertFalse(extra.exists());
    }

    @Test
    public void refusesAnEmptyOrMalformedVidAnotherAccountsVideoAndOneTheHostLacks() throws Exception {
        // The third id's first ten characters differ from the user id set in setUp, while the
        // fourth's match it.
        String[][] cases = {
                {"", "VID_IS_NULL"},
                {"not-a-vid", "VID_ERROR"},
                {"z9y8x7w6v5f60718293a4b5c6d7e8f90_a", "NOT_PERMISSION"},
                {"a1b2c3d4e50000000000000000000000_a", "GET_VIDEO_INFO_ERROR"},
        };
        for (String[] c : cases) {
            List<String> events = new ArrayList<>();
            downloader(c[0], events).start(app);
            await(events, "fail " + c[1]);
            // The id serves as the assertion message, so a failing case names itself; each refusal
            // has to follow start directly, with no progress in between.
            assertEquals(c[0], Arrays.asList("start", "fail " + c[1]), events);
        }
    }

    private static PolyvDownloader downloader(String vid, final List<String> events) {
        PolyvDownloader downloader = new PolyvDownloader(vid, 1);
        downloader.setPolyvDownloadStartListener(new IPolyvDownloaderStartListener() {
            @Override
            public void onStart() {
                events.add("start");
            }
        });
        downloader.setPolyvDownloadStopListener(new IPolyvDownloaderStopListener() {
            @Override
            public void onStop() {
                events.add("stop");
            }
        });
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                // Recorded as current/total strings such as 3/8, so the expected list also checks
                // that total stays fixed.
                events.add(current + "/" + total);
            }

            @Override
            public void onDownloadSuccess() {
                events.add("success");
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason reason) {
                // Failures are recorded with their reason type, e.g. "fail VID_ERROR".
                events.add("fail " + reason.getType());
            }
        });
        return downloader;
    }

    /** Runs the main looper, where the downloader reports, until the event comes or 10 s pass. */
    private static void await(List<String> events, String event) throws InterruptedException {
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            Thread.sleep(10);
            // Sleeping between idles gives work off the test thread time to post its callbacks
            // before the queued ones are run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
