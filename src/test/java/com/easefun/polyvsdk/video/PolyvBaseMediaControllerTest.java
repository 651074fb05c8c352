/*
 * Checks that a controller given to the video view receives the view through both setMediaPlayer
 * overloads, and that the view then obeys it. The nested Controller only records those two
 * references and leaves showing and hiding empty. Starting playback and letting 1500 ms pass puts
 * the position at exactly 1500. Calling pause(true) and then seekTo(400L) stops playback and moves
 * the position to 400.
 */
package com.easefun.polyvsdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolyvBaseMediaControllerTest {
    /**
     * Keeps what each overload receives so the test can compare it with the view by identity.
     */
    static class Controller extends PolyvBaseMediaController {
        IPolyvVideoView videoView;
        MediaPlayerControl player;

        Controller() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void setMediaPlayer(IPolyvVideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void setMediaPlayer(MediaPlayerControl player) {
            this.player = player;
        }

        /**
         * Showing and hiding are stubbed out, since only the wiring to the player is under test.
         */
        @Override public void hide() { }
        @Override public boolean isShowing() { return false; }
        @Override public void setAnchorView(View view) { }
        @Override public void show(int timeout) { }
        @Override public void show() { }
    }

    @Test
    public void controllerIsHandedThePlayerViewAndDrivesIt() {
        PolyvVideoView videoView = new PolyvVideoView(RuntimeEnvironment.getApplication());
        Controller controller = new Controller();
        videoView.setMediaController(controller);
        assertSame(videoView, controller.videoView);
        assertSame(videoView, controller.player);

        videoView.setVideoPath("v1_a.mp4");
        controller.player.start();
        // Robolectric's SystemClock.sleep advances the test clock instead of blocking, and the
        // view's position follows that clock.
        SystemClock.sleep(1500);
        assertTrue(videoView.isPlaying());
        assertEquals(1500, videoView.getCurrentPosition());
        controller.player.pause(true);
        // The long overload of seekTo is used, and with playback paused the position lands exactly
        // on 400.
        controller.player.seekTo(400L);
        assertFalse(videoView.isPlaying());
        assertEquals(400, videoView.getCurrentPosition());
    }
}
