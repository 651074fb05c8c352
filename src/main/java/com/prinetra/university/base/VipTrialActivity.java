package com.prinetra.university.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.university.common_work.R;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.util.UserUtils;

/**
 * What a user without VIP sees of a VIP function: a hint and the way to the purchase screen.
 * Once a purchase makes the user VIP, the function itself opens.
 */
public abstract class VipTrialActivity extends MySimpleActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /** The function's title. */
    protected abstract int getTitleRes();

    /** The screen of the function, opened once the user is VIP. */
    protected abstract Class<?> getFunctionActivity();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_trial;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(getTitleRes());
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
            gotoActivity(getFunctionActivity(), true);
        }
    }
}
