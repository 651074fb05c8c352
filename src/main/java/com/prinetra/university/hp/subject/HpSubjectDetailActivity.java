package com.prinetra.university.hp.subject;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.common_work.R;

/**
 * A subject (专题) by the "id" extra.
 */
public class HpSubjectDetailActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.user_subject);
    }

    @Override
    protected CharSequence getPageText() {
        return getIntent().getStringExtra("id");
    }
}
