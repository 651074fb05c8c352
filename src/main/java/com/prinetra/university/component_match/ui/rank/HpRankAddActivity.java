/*
 * Configures the shared HpAddActivity form for entering a rank. It passes the form's seven string
 * resources, the number 1500000, the URL and param keys to post a ranking, and the URL to read the
 * stored ranking back. newEvent supplies the RankEvent object that the parent asks for.
 */
package com.prinetra.university.component_match.ui.rank;

import com.prinetra.university.common_work.bean.eventbus.RankEvent;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.ui.HpAddActivity;

/**
 * Adds a rank of the arts/science regions: the rank in the province and the arts or science tab.
 */
public class HpRankAddActivity extends HpAddActivity {

    public HpRankAddActivity() {
        // Every argument is positional, so the order of the string ids and of the values after
        // them must match the HpAddActivity constructor.
        super(new int[]{R.string.hp_rank_add, R.string.hp_rank_hint, R.string.hp_rank_manage,
                        R.string.hp_rank_error_tip, R.string.xgk_rank_vip_tip, R.string.xgk_rank_num_tip,
                        R.string.hp_rank_tip},
                1500000, ApiUrlConstants.PAIMING_NEW_RANKING_V1_URL, "ranking", "rank_wl", "ranking",
                ApiUrlConstants.PAIMING_GET_RANKING_URL);
    }

    @Override
    protected Object newEvent() {
        // A new RankEvent is built on each call, so nothing is shared between calls.
        return new RankEvent();
    }
}
