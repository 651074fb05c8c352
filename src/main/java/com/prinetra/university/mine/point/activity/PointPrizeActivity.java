package com.prinetra.university.mine.point.activity;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.common_work.R;

/**
 * Prizes to exchange points for.
 */
public class PointPrizeActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.mine_exchange_point);
    }
}
