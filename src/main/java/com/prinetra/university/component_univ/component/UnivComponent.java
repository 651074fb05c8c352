/*
 * Routes CC calls for the university component. onCall reads the action name and the Bundle stored
 * under ActionConstants.DATA, and treats an empty action as the zj main action. Three actions open
 * their activity through RouteUtils with that Bundle. The list-fragment action sends back the
 * fragment class as a success result. Handled actions return true.
 */
package com.prinetra.university.component_univ.component;

import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.constant.ActionConstants;
import com.prinetra.university.common_work.util.RouteUtils;
import com.prinetra.university.component_univ.ui.activity.UnivListActivity;
import com.prinetra.university.component_univ.ui.activity.UnivMajorListZJActivity;
import com.prinetra.university.component_univ.ui.activity.ZjUnivActivity;
import com.prinetra.university.component_univ.ui.fragment.UnivListShowFragment;

/**
 * CC component registered under component_univ; an empty action opens the same screen as
 * action_zj_univ_main.
 */
public class UnivComponent implements IComponent {
    @Override
    public String getName() {
        return ActionConstants.UNIV_COMPONENT;
    }

    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        Bundle data = cc.getParamItem(ActionConstants.DATA);
        // An absent or empty action falls into the ZJ main case. Without this check, a null action
        // would reach the string switch, which throws on null.
        if (EmptyUtils.isEmpty(action)) {
            action = ActionConstants.UNIV_ACTION_ZJ_MAIN;
        }
        switch (action) {
            case ActionConstants.UNIV_ACTION_ZJ_MAIN:
                RouteUtils.startActivity(cc, ZjUnivActivity.class, data);
                return true;
            case ActionConstants.UNIV_ACTION_LIST:
                RouteUtils.startActivity(cc, UnivListActivity.class, data);
                return true;
            case ActionConstants.UNIV_ACTION_MAJOR_LIST:
                RouteUtils.startActivity(cc, UnivMajorListZJActivity.class, data);
                return true;
            case ActionConstants.UNIV_FRAGMENT_ACTION_LIST:
                // The result is sent right away under "FRAGMENT" and holds the class rather than
                // an instance, so the caller creates the fragment itself.
                CC.sendCCResult(cc.getCallId(), CCResult.success("FRAGMENT", UnivListShowFragment.class));
                return true;
            default:
                // Unknown actions return false and send no result.
                return false;
        }
    }
}
