package com.prinetra.university.find.update;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * One post by the "id" extra. When the post changed here (liked, collected, deleted), the list
 * that opened it gets RESULT_OK with the row's "position", so that it refreshes that row.
 */
public class FindUpdateDetailActivity extends MyActivity {

    TextView mTitleTv;
    TextView mContentTv;
    ImageView mMenuIv;
    private boolean shouldUpdate;

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        mContentTv = findViewById(R.id.contentTv);
        mMenuIv = findViewById(R.id.ivMenu);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindUpdateDetailActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.find_update);
        mContentTv.setText(getIntent().getStringExtra("id"));
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    /** The menu icon tells the post's collect state; each change of it flips the icon. */
    public void changeMenuIv() {
        mMenuIv.setSelected(!mMenuIv.isSelected());
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        if (shouldUpdate) {
            Intent data = new Intent();
            data.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
