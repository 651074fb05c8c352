package com.prinetra.university.find.topic;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.common_work.R;

/**
 * A topic by the "id" extra. The first commit gives no URL for a topic, so the page shows its title alone.
 */
public class FindTopicDetailActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.find_topic);
    }
}
