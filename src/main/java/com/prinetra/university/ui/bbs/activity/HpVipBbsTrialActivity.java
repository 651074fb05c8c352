package com.prinetra.university.ui.bbs.activity;

import com.prinetra.university.base.VipTrialActivity;
import com.prinetra.university.common_work.R;

/** The way from this VIP function to the purchase screen, for a user without VIP. */
public class HpVipBbsTrialActivity extends VipTrialActivity {

    @Override
    protected int getTitleRes() {
        return R.string.interact_title;
    }

    @Override
    protected Class<?> getFunctionActivity() {
        return InteractActivity.class;
    }
}
