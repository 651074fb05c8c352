package com.prinetra.university.common_work.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.prinetra.university.common_work.constant.ActionConstants;
import com.prinetra.university.common_work.util.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentLauncherTest {

    @Test
    public void aRouteRequestReachesTheNamedComponentWhichOpensItsScreenWithTheRequestsExtras() {
        // Until UnivComponent compiles, a component of the same name opens its screen the way the app's components do.
        CC.registerComponent(new IComponent() {
            @Override
            public String getName() {
                return "component_univ";
            }

            @Override
            public boolean onCall(CC cc) {
                if (!"COMPONENT_UNIV_ACTION_LIST".equals(cc.getActionName())) {
                    return false;
                }
                RouteUtils.startActivity(cc, Activity.class, cc.<Bundle>getParamItem(ActionConstants.DATA));
                return true;
            }
        });

        ComponentLauncher.send(new RouteRequest.UnivActionListRequest(true, "1", null, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(true, started.getBooleanExtra("HIDE_SORT", false));
        assertEquals("1", started.getStringExtra("pici"));
        assertNotNull(started.getStringExtra(ActionConstants.CALL_ID));
    }
}
