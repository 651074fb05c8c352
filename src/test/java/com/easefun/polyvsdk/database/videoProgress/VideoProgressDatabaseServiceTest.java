/*
 * Exercises VideoProgressDatabaseService on the plain Application named in @Config, so the app's
 * own startup doesn't run: an unknown id reads as null, saving an id again replaces its progress,
 * and deletions return the number of rows removed.
 */
package com.easefun.polyvsdk.database.videoProgress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoProgressDatabaseServiceTest {
    @Test
    public void storesOneProgressPerVideoAndReadsItBack() {
        VideoProgressDatabaseService service = new VideoProgressDatabaseService(RuntimeEnvironment.getApplication());
        assertNull(service.getVideoProgress("vid_1"));
        service.insertVideoProgress(new PolyvVideoProgressVO("vid_1", 30));
        service.insertVideoProgress(new PolyvVideoProgressVO("vid_1", 75));
        service.insertVideoProgress(new PolyvVideoProgressVO("vid_2", 5));

        // Three inserts but two rows: the second save for vid_1 replaced the first.
        assertEquals(75, service.getVideoProgress("vid_1").getProgress());
        assertEquals(2, service.listVideoProgress().size());
        // Rows saved now are newer than a day ago, so none is overdue.
        assertEquals(0, service.deleteOverdueVideoProgress(0, 1, 0));
        // Deleting a known id reports one row removed.
        assertEquals(1, service.deleteVideoProgress("vid_2"));
        assertEquals(1, service.listVideoProgress().size());
    }
}
