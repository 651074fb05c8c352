package com.prinetra.university.find.hp;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * Reports a user ("uid", "nickname"), about a post ("is_update") or a comment ("is_comment").
 */
public class FindInformActivity extends MyActivity {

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
                FindInformActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.inform);
        mContentTv.setText(getIntent().getStringExtra("nickname"));
    }

    public void onClick(View view) {
        finish();
    }
}
