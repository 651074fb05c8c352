package com.prinetra.university.ui.exam.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.common_work.R;

/**
 * VIP score raising, opened from the home tab and the VIP centre.
 */
public class ScoreRaiseActivity extends MySimpleActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_gated;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.score_raise_title);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
