package com.prinetra.university.hp.pro;

import com.prinetra.university.base.VipTrialActivity;
import com.prinetra.university.common_work.R;

/** The way from this VIP function to the purchase screen, for a user without VIP. */
public class HpVipProTrialActivity extends VipTrialActivity {

    @Override
    protected int getTitleRes() {
        return R.string.vip_pro_title;
    }

    @Override
    protected Class<?> getFunctionActivity() {
        return HpVipProActivity.class;
    }
}
