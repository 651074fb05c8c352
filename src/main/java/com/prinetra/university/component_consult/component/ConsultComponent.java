/*
 * Entry point of the consult module in the CC component framework, registered under the name
 * "COMPONENT_CONSULT". onCall reads the action name and the "data" Bundle. A missing action, or
 * the going action, opens ConsultGoingActivity with that Bundle through RouteUtils. The home
 * action replies at once with the ConsultExpertHomeFragment class under the key "FRAGMENT", and an
 * unknown action returns false.
 */
package com.prinetra.university.component_consult.component;

import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.util.RouteUtils;
import com.prinetra.university.component_consult.ui.activity.ConsultGoingActivity;
import com.prinetra.university.component_consult.ui.chat.ConsultExpertHomeFragment;

public class ConsultComponent implements IComponent {

    @Override
    public String getName() {
        return "COMPONENT_CONSULT";
    }

    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        // The Bundle may be null; it is passed on unchanged inside a one-element array.
        Bundle data = cc.getParamItem("data");
        if (EmptyUtils.isEmpty(action)) {
            RouteUtils.startActivity(cc, ConsultGoingActivity.class, new Bundle[]{data});
        } else {
            switch (action) {
                case "COMPONENT_CONSULT_ACTION_GOING":
                    RouteUtils.startActivity(cc, ConsultGoingActivity.class, new Bundle[]{data});
                    return true;
                case "COMPONENT_FRAGMENT_CONSULT_ACTION_HOME":
                    // The reply carries the fragment's Class object, not an instance.
                    CC.sendCCResult(cc.getCallId(), CCResult.success("FRAGMENT", ConsultExpertHomeFragment.class));
                    return true;
            }
        }
        return false;
    }
}
