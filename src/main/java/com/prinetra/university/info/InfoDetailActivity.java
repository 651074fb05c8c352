package com.prinetra.university.info;

import com.prinetra.university.base.TextPageActivity;

/**
 * A news item by the "id" extra; "fr" names where it came from.
 */
public class InfoDetailActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getIntent().getStringExtra("fr");
    }

    @Override
    protected CharSequence getPageText() {
        return getIntent().getStringExtra("id");
    }
}
