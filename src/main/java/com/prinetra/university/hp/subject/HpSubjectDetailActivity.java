package com.prinetra.university.hp.subject;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * A subject (专题) by the "id" extra.
 */
public class HpSubjectDetailActivity extends MyActivity {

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
                HpSubjectDetailActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.user_subject);
        mContentTv.setText(getIntent().getStringExtra("id"));
    }

    public void onClick(View view) {
        finish();
    }
}
