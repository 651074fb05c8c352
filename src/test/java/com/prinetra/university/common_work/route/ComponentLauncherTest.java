/*
 * Sends a UnivActionListRequest through ComponentLauncher and checks that the resulting start
 * opens UnivListActivity, carrying the request's values as extras along with a call id.
 */
package com.prinetra.university.common_work.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prinetra.university.common_work.constant.ActionConstants;
import com.prinetra.university.component_univ.ui.activity.UnivListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentLauncherTest {

    @Test
    public void aRouteRequestReachesTheUnivComponentWhichOpensItsListWithTheRequestsExtras() {
        // UnivComponent is registered at the application's start
        ComponentLauncher.send(new RouteRequest.UnivActionListRequest(true, "1", null, null, null, null));
        // The dispatch is posted to the main thread, so the looper must be idled before the
        // started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the started intent instead of running the activity, which lets the
        // test read its extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnivListActivity.class.getName(), started.getComponent().getClassName());
        // The request's first argument, true, arrives as HIDE_SORT and its "1" as pici.
        assertEquals(true, started.getBooleanExtra("HIDE_SORT", false));
        assertEquals("1", started.getStringExtra("pici"));
        // Only the presence of the call id is checked, not its value.
        assertNotNull(started.getStringExtra(ActionConstants.CALL_ID));
    }
}
