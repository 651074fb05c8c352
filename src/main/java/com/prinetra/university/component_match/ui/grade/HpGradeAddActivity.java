/*
 * Configures the shared add screen for a grade: the grade texts, scores from 1 to 750, a post to
 * the new-grade URL under "grade", the tab saved under "wl" and the score under "kf", the cached
 * grade list dropped and a GradeEvent posted on success.
 */
package com.prinetra.university.component_match.ui.grade;

import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.ui.HpAddActivity;

/**
 * Adds a grade of the arts/science regions: the total score and the arts or science tab.
 */
public class HpGradeAddActivity extends HpAddActivity {

    public HpGradeAddActivity() {
        super(new int[]{R.string.hp_grade_add_title, R.string.match_grade_hint, R.string.hp_grade_manage,
                        R.string.match_grade_error_tip, R.string.xgk_grade_num_vip_tip, R.string.xgk_grade_num_tip,
                        R.string.match_grade_empty_tip},
                750, ApiUrlConstants.NEW_GRADE_URL, "grade", "wl", "kf", ApiUrlConstants.GET_GRADE_URL);
    }

    @Override
    protected Object newEvent() {
        return new GradeEvent();
    }
}
