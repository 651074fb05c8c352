/*
 * Resolves where a video plays from. With nothing downloaded, a view given the vid reaches its
 * playback state through the host behind StandInServer, and its position then follows the clock. A
 * download folder holding a playlist and its one segment makes resolve return RESULT_LOCAL with
 * the playlist's path, and an automatic bit rate picks the rate found on disk. Once the segment is
 * removed, resolve falls back to RESULT_ONLINE when its last argument is 1 and reports
 * RESULT_LOCAL_ERROR when it is 3.
 */
package com.easefun.polyvsdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PolyvPlaySourceTest {
    private static final String MEDIA_ID = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    /**
     * The vid is the media id plus "_a", while the download folder and playlist below are named by
     * the media id plus "_1".
     */
    private static final String VID = MEDIA_ID + "_a";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandInServer.startAsProxy(0);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void playsTheHostsPlaylistWhenNothingIsDownloaded() throws Exception {
        PolyvVideoView videoView = new PolyvVideoView(app);
        videoView.setVid(VID, 1);
        // Polls up to 1000 times at 10 ms, idling the main looper so work posted there can bring
        // the view into its playback state.
        for (int i = 0; i < 1000 && !videoView.isInPlaybackState(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        videoView.start();
        SystemClock.sleep(300);
        assertTrue(videoView.isPlaying());
        // The clock moved on by 300 ms, and the position equals exactly that.
        assertEquals(300, videoView.getCurrentPosition());
    }

    @Test
    public void aWholeDownloadIsPlayedLocallyADamagedOneOnlineOrNotAtAll() throws Exception {
        // Write permission to external storage is granted before any file is placed in the
        // download directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(PolyvSDKClient.getInstance().getDownloadDir(), MEDIA_ID + "_1");
        assertTrue(dir.mkdirs());
        File m3u8 = new File(dir, MEDIA_ID + "_1.m3u8");
        try (FileWriter writer = new FileWriter(m3u8)) {
            // The playlist names a single segment, "seg_0_ts", which is created next to it as an
            // empty file.
            writer.write("#EXTM3U\n#EXTINF:2.0,\nseg_0_ts\n#EXT-X-ENDLIST\n");
        }
        File segment = new File(dir, "seg_0_ts");
        // An empty segment file is enough for the download to count as whole, as the next
        // assertion shows.
        assertTrue(segment.createNewFile());

        PolyvPlaySource local = PolyvPlaySource.resolve(app, VID, PolyvBitRate.liuChang, Video.HlsSpeedType.SPEED_1X, 1);
        assertEquals(PolyvPlaySource.RESULT_LOCAL, local.getResult());
        assertEquals(m3u8.getAbsolutePath(), local.getUrl());
        // Automatic bit rate: the best one on disk.
        assertEquals(PolyvBitRate.liuChang, PolyvPlaySource.resolve(app, VID, PolyvBitRate.ziDong, Video.HlsSpeedType.SPEED_1X, 3).getBitRate());

        // Without the segment, the playlist refers to a missing file and the download is damaged.
        assertTrue(segment.delete());
        assertEquals(PolyvPlaySource.RESULT_ONLINE, PolyvPlaySource.resolve(app, VID, PolyvBitRate.liuChang, Video.HlsSpeedType.SPEED_1X, 1).getResult());
        assertEquals(PolyvPlaySource.RESULT_LOCAL_ERROR, PolyvPlaySource.resolve(app, VID, PolyvBitRate.liuChang, Video.HlsSpeedType.SPEED_1X, 3).getResult());
    }
}
