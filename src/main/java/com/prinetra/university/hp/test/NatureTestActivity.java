package com.prinetra.university.hp.test;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * The personality (career interest) test.
 */
public class NatureTestActivity extends MyActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.hp_test_title);
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
