package com.prinetra.university.find.hp;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.common_work.R;

/**
 * Reports a user ("uid", "nickname"), about a post ("is_update") or a comment ("is_comment").
 */
public class FindInformActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.inform);
    }

    @Override
    protected CharSequence getPageText() {
        return getIntent().getStringExtra("nickname");
    }
}
