/*
 * Shows the guide menu screen. It sets the title, and each of three rows opens
 * GuideWebViewActivity with a localized title and an image name, while tvBack closes the screen.
 * The extras "title" and "img" are the only contract with that screen, which appends "img" to its
 * asset folder path.
 */
package com.prinetra.university.mine.guide;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

public class GuideMainActivity extends MyActivity {

    private static final String TAG = GuideMainActivity.class.getSimpleName();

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


    /**
     * ButterKnife.bind must run before mTitleTv is used, and only after the layout from
     * getLayoutResID is in place, because binding looks views up in the content view.
     */
    private void initView() {
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.guide_title);
    }

    @OnClick({R.id.tvBack, R.id.stepRe, R.id.matchingRe, R.id.simulationRe})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tvBack) {
            finish();
        } else if (viewId == R.id.stepRe) {
            Intent stepIntent = new Intent(this, GuideWebViewActivity.class);
            stepIntent.putExtra("title", getResources().getString(R.string.guide_step));
            stepIntent.putExtra("img", "step.png");
            startActivity(stepIntent);
        } else if (viewId == R.id.matchingRe) {
            Intent matchingIntent = new Intent(this, GuideWebViewActivity.class);
            matchingIntent.putExtra("title", getResources().getString(R.string.guide_matching_university));
            matchingIntent.putExtra("img", "matching_university.png");
            startActivity(matchingIntent);
        } else if (viewId == R.id.simulationRe) {
            Intent simulationIntent = new Intent(this, GuideWebViewActivity.class);
            simulationIntent.putExtra("title", getResources().getString(R.string.guide_simulation_test));
            simulationIntent.putExtra("img", "simulation_test.png");
            startActivity(simulationIntent);
        }
    }
}
