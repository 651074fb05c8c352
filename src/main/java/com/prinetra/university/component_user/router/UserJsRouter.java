/*
 * A CC component named COMPONENT_USER that maps action names to screens. Two actions start
 * UserGradeAddJsActivity or UserRankAddJsActivity with the caller's data Bundle; two others send
 * back the grade or rank edit fragment class in a success result under key FRAGMENT, leaving the
 * caller to create it. onCall returns true only for these four actions.
 */
package com.prinetra.university.component_user.router;

import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.util.RouteUtils;
import com.prinetra.university.component_user.ui.activity.UserGradeAddJsActivity;
import com.prinetra.university.component_user.ui.activity.UserRankAddJsActivity;
import com.prinetra.university.component_user.ui.addedit.GradeAddEditJsFragment;
import com.prinetra.university.component_user.ui.addedit.RankAddEditJsFragment;

public class UserJsRouter implements IComponent {
    @Override
    public String getName() {
        return "COMPONENT_USER";
    }

    @Override
    public boolean onCall(CC cc) {
        // Stays false for an empty or unrecognised action name.
        boolean result = false;
        // 获取参数,调用业务方法
        String actionName = cc.getActionName();
        if (!EmptyUtils.isEmpty(actionName)) {
            // The data param is cast to Bundle without a type check, so a value of another type
            // throws ClassCastException here.
            Bundle bundle = (Bundle) cc.getParamItem("data");
            switch (actionName) {
                case "COMPONENT_USER_ACTION_GOTO_ADDGRADE":
                    result = true;
                    RouteUtils.startActivity(cc, UserGradeAddJsActivity.class, bundle);
                    break;
                case "COMPONENT_USER_ACTION_GOTO_ADDRANK":
                    result = true;
                    RouteUtils.startActivity(cc, UserRankAddJsActivity.class, bundle);
                    break;
                case "COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDGRADE":
                    result = true;
                    // The result carries the fragment class itself, not an instance, and is sent
                    // right away using this call's id.
                    CC.sendCCResult(cc.getCallId(), CCResult.success("FRAGMENT", GradeAddEditJsFragment.class));
                    break;
                case "COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDRANK":
                    result = true;
                    CC.sendCCResult(cc.getCallId(), CCResult.success("FRAGMENT", RankAddEditJsFragment.class));
                    break;
                // Unknown actions send nothing and leave result false.
                default:
                    break;
            }
        }
        return result;
    }


}
