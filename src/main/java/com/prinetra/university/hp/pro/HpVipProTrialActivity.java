package com.prinetra.university.hp.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.util.UserUtils;

/**
 * What a user without VIP sees of this VIP function: a hint and the way to the purchase screen.
 * Once a purchase makes the user VIP, the function itself opens.
 */
public class HpVipProTrialActivity extends MySimpleActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_trial;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.vip_pro_title);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tvBack, R.id.tv_open_vip})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvBack) {
            finish();
        } else if (view.getId() == R.id.tv_open_vip) {
            LoginNavigator.startOpenVip(this, null, 1008);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == RESULT_OK && UserUtils.isVip(this)) {
            gotoActivity(HpVipProActivity.class, true);
        }
    }
}
