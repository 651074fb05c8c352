package com.prinetra.university.mine.ff;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * The follows of the user "uid" ("nickname"), or with "is_follow" false, their fans.
 */
public class FindFfActivity extends MyActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getBooleanExtra("is_follow", true) ? R.string.user_follow : R.string.find_fans);
        ((TextView) findViewById(R.id.contentTv)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
