package com.prinetra.university.base;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.common_work.R;

/**
 * A plain page: a title bar whose back closes it, and one text.
 */
public abstract class TextPageActivity extends MyActivity {

    /** The page's title. */
    protected abstract CharSequence getPageTitle();

    /** The page's text; none by default. */
    protected CharSequence getPageText() {
        return null;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getPageTitle());
        ((TextView) findViewById(R.id.contentTv)).setText(getPageText());
    }
}
