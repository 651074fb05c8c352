package com.prinetra.university.info;

import com.prinetra.university.base.TextPageActivity;

/**
 * A news item by the "id" extra; "fr" names where it came from. The first commit gives no URL for
 * a news item, so the page shows that title alone.
 */
public class InfoDetailActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getIntent().getStringExtra("fr");
    }
}
