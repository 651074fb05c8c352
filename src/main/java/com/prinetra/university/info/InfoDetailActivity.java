package com.prinetra.university.info;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * A news item by the "id" extra; "fr" names where it came from.
 */
public class InfoDetailActivity extends MyActivity {

    TextView mTitleTv;
    TextView mContentTv;

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        mContentTv = findViewById(R.id.contentTv);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDetailActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(getIntent().getStringExtra("fr"));
        mContentTv.setText(getIntent().getStringExtra("id"));
    }

    public void onClick(View view) {
        finish();
    }
}
