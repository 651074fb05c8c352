package com.prinetra.university.mine.collect;

import com.prinetra.university.common_work.R;

/**
 * Collection tab "选科": universities collected under the chosen subjects, listed as the university
 * tab lists them, under their own collection type.
 */
public class MineCollectSelectSubjectFragment extends MineCollectUnivFragment {

    @Override
    public String getEmptyText() {
        return getString(R.string.tip_empty_6, "选科");
    }

    @Override
    public String getCollectType() {
        return "7";
    }
}
