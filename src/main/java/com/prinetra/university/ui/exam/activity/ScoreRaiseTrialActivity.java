package com.prinetra.university.ui.exam.activity;

import com.prinetra.university.base.VipTrialActivity;
import com.prinetra.university.common_work.R;

/** The way from this VIP function to the purchase screen, for a user without VIP. */
public class ScoreRaiseTrialActivity extends VipTrialActivity {

    @Override
    protected int getTitleRes() {
        return R.string.score_raise_title;
    }

    @Override
    protected Class<?> getFunctionActivity() {
        return ScoreRaiseActivity.class;
    }
}
