/*
 * Routes CC calls for the match screens: onCall reads the action name and the DATA item from the
 * call, then opens one of five activities through RouteUtils, handing over both the call and that
 * item. The grade list and the grade manager are started for a result, while the main, rank list
 * and rank manager screens get a plain start.
 */
package com.prinetra.university.component_match.component;

import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.constant.ActionConstants;
import com.prinetra.university.common_work.util.RouteUtils;
import com.prinetra.university.component_match.ui.activity.MatchMainZJActivity;
import com.prinetra.university.component_match.ui.grade.HpGradeListActivity;
import com.prinetra.university.component_match.ui.grade.HpGradeManageActivity;
import com.prinetra.university.component_match.ui.rank.HpRankListActivity;
import com.prinetra.university.component_match.ui.rank.HpRankManageActivity;

/**
 * CC component registered under component_match; the grade list and the grade manager answer the
 * call themselves through their callId extra.
 */
public class MatchComponent implements IComponent {
    @Override
    public String getName() {
        return ActionConstants.MATCH_COMPONENT;
    }

    /**
     * Returns true for each of the five known actions and false for an empty or unknown one, and
     * no activity is started in the false cases.
     */
    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        // The empty check must run before the switch, because switching on a null string throws a
        // NullPointerException.
        if (EmptyUtils.isEmpty(action)) {
            return false;
        }
        // Whatever getParamItem returns for DATA is passed on unchanged to whichever activity the
        // action selects.
        Bundle data = cc.getParamItem(ActionConstants.DATA);
        switch (action) {
            case ActionConstants.MATCH_ACTION_GRADE_MAIN:
                RouteUtils.startActivity(cc, MatchMainZJActivity.class, data);
                return true;
            case ActionConstants.MATCH_ACTION_GRADE_LIST:
                RouteUtils.startActivityForResult(cc, HpGradeListActivity.class, data);
                return true;
            case ActionConstants.MATCH_ACTION_RANK_LIST:
                RouteUtils.startActivity(cc, HpRankListActivity.class, data);
                return true;
            case ActionConstants.MATCH_ACTION_GRADE_MGR:
                RouteUtils.startActivityForResult(cc, HpGradeManageActivity.class, data);
                return true;
            case ActionConstants.MATCH_ACTION_RANK_MGR:
                RouteUtils.startActivity(cc, HpRankManageActivity.class, data);
                return true;
            default:
                return false;
        }
    }
}
