/*
 * Handles calls to the component named COMPONENT_FORM by action name and starts the matching
 * activity through RouteUtils. The edit action chooses between two activities based on a
 * display-mode check of the caller's context. The list action always opens FormListActivity.
 */
package com.prinetra.university.component_form.route;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.util.RouteUtils;
import com.prinetra.university.component_form.ui.activity.FormListActivity;
import com.prinetra.university.component_form.ui.activity.FormMainSelfActivity;
import com.prinetra.university.component_form.ui.activity.FormMainWithAutoActivity;
import com.prinetra.university.util.DisplayUtils;

public class FormComponent implements IComponent{
    public static final String COMPONENT_FORM_ACTION_GOTO_EDIT="COMPONENT_FORM_ACTION_GOTO_EDIT";
    public static final String COMPONENT_FORM_ACTION_GOTO_LIST="COMPONENT_FORM_ACTION_GOTO_LIST";

    @Override
    public boolean onCall(CC e) {
        String action=e.getActionName();
        // An empty action or one matching neither constant starts nothing.
        if (!EmptyUtils.isEmpty(action)){
            switch (action){
                case COMPONENT_FORM_ACTION_GOTO_EDIT:
                    // When the context reports self-form mode, FormMainSelfActivity opens;
                    // otherwise FormMainWithAutoActivity does.
                    if (DisplayUtils.isSelfFormMode(e.getContext())){
                        RouteUtils.startActivity(e,FormMainSelfActivity.class);
                    }else{
                        RouteUtils.startActivity(e, FormMainWithAutoActivity.class);
                    }
                    break;
                case COMPONENT_FORM_ACTION_GOTO_LIST:
                    RouteUtils.startActivity(e,FormListActivity.class);
                    break;
            }
        }
        // False is returned on every path, whether or not an activity was started.
        return false;
    }

    @Override
    public String getName() {
        return "COMPONENT_FORM";
    }
}
