/*
 * Checks that starting the app under Robolectric, with no @Config, runs MyApplication, and that
 * this start leaves PolyvSDKClient with a download directory ending in polyvdownload and a video
 * progress service.
 */
package com.easefun.polyvsdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prinetra.university.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolyvInitTest {
    @Test
    public void theAppsStartInitialisesTheVideoSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(PolyvSDKClient.getInstance().getDownloadDir().getPath().endsWith("polyvdownload"));
        assertNotNull(PolyvSDKClient.getInstance().getVideoProgressService());
    }
}
