/*
 * Shows the guide menu screen: it sets the screen title, and three entries each open
 * GuideWebViewActivity with a title extra taken from the guide_step string and a different asset
 * image name. The back control closes the screen. Clicks reach onClick through the ButterKnife
 * binding made in initView.
 */
package com.prinetra.university.mine.msg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

public class GuideMainActivity extends MyActivity {
    private static final String TAG = "GuideMainActivity";

    @BindView(R.id.tvTitle)
    TextView mTitleTv;

    @Override
    public void myInit() {
        initView();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.mine_guide;
    }

    private void initView() {
        // Binding has to run before mTitleTv is used, because the field stays null until then and
        // setText would throw.
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.guide_title);
    }

    @OnClick({R.id.tvBack, R.id.stepRe, R.id.matchingRe, R.id.simulationRe})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.stepRe) {
            Intent nextIntent = new Intent(this, GuideWebViewActivity.class);
            nextIntent.putExtra("title", getResources().getString(R.string.guide_step));
            nextIntent.putExtra("img", "step.jpg");
            startActivity(nextIntent);
        } else if (id == R.id.matchingRe) {
            Intent nextIntent = new Intent(this, GuideWebViewActivity.class);
            nextIntent.putExtra("title", getResources().getString(R.string.guide_step));
            nextIntent.putExtra("img", "matching_university.jpg");
            startActivity(nextIntent);
        } else if (id == R.id.simulationRe) {
            Intent nextIntent = new Intent(this, GuideWebViewActivity.class);
            nextIntent.putExtra("title", getResources().getString(R.string.guide_step));
            nextIntent.putExtra("img", "simulation_test.jpg");
            startActivity(nextIntent);
        }
    }
}
