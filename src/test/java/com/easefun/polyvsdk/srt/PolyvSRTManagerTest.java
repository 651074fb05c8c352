/*
 * Serves a two-cue SRT file from MockWebServer and builds a video whose "srt" object maps the key
 * "zh" to it. The manager then downloads and parses that file in the background before the view
 * plays. Once the view is at 3000 ms and the subtitle timer runs, the listener must receive the
 * cue whose span holds that position. The first cue ends at 2000 ms and the second runs from 2500
 * to 5000 ms, so the second is shown: its start is 2500 and its second text line is "of two".
 */
package com.easefun.polyvsdk.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolyvSRTManagerTest {
    @Test
    public void showsTheSubtitleWhoseSpanHoldsThePlayPosition() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("1\n00:00:00,000 --> 00:00:02,000\nHello\n\n"
                + "2\n00:00:02,500 --> 00:00:05,000\nSecond line\nof two\n"));
        server.start();
        String url = server.url("/v1_a.srt").toString();
        PolyvVideoVO video = PolyvVideoVO.fromJSONObject("v1_a", new JSONObject().put("srt", new JSONObject().put("zh", url)));

        PolyvVideoView videoView = new PolyvVideoView(RuntimeEnvironment.getApplication());
        PolyvSRTManager manager = new PolyvSRTManager(videoView);
        final List<PolyvSRTItemVO> shown = new ArrayList<>();
        manager.setSrtListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(PolyvSRTItemVO item) {
                shown.add(item);
            }
        });
        manager.setEnabled(true);
        manager.parseRemoteSrts(video);
        // Parsing is asynchronous, so this waits up to 100 polls of 20 ms for the manager to pick
        // a subtitle key.
        for (int i = 0; i < 100 && manager.getCurrentSrtKey().isEmpty(); i++) Thread.sleep(20);
        assertEquals("zh", manager.getCurrentSrtKey());

        videoView.setVideoPath("v1_a.mp4");
        videoView.start();
        // Under Robolectric this moves the clock on by 3000 ms, and the view's play position
        // follows that clock.
        SystemClock.sleep(3000);
        manager.startSrtTimer();
        // Timer callbacks are posted to the main looper, so each poll idles it to let them run and
        // reach the listener.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Released before the assertions, so the timer and the server are stopped even when a
        // check fails.
        manager.release();
        server.shutdown();
        assertTrue(shown.size() > 0);
        assertEquals("of two", shown.get(0).getSubLists().get(1));
        assertEquals(2500, shown.get(0).getStart());
    }
}
