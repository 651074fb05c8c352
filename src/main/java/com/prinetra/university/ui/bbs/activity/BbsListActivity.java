package com.prinetra.university.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.common_work.R;

/**
 * The questions and answers list, opened from the mine tab.
 */
public class BbsListActivity extends MySimpleActivity {

    public static void goHere(Activity activity, boolean isQa) {
        Intent intent = new Intent(activity, BbsListActivity.class);
        intent.putExtra("is_qa", isQa);
        activity.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_gated;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.bbs_list_title);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
