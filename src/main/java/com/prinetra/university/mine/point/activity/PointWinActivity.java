package com.prinetra.university.mine.point.activity;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.common_work.R;

/**
 * Ways to earn points.
 */
public class PointWinActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.mine_win_point);
    }
}
