package com.prinetra.university.mine.point.activity;

import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * Ways to earn points.
 */
public class PointWinActivity extends MyActivity {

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
                PointWinActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.mine_win_point);
    }

    public void onClick(View view) {
        finish();
    }
}
