/*
 * Saved-items screen that sets up a ViewPager of seven list fragments with matching tab titles in
 * myInit and links them to a sliding tab bar. The order of the fragments list fixes the indexes
 * that onActivityResult uses: index 4 is the update list and index 5 the topic list.
 * onActivityResult and initData reload a fragment only when it is visible, through
 * MineCollectAbstractFragment.reload.
 */
package com.prinetra.university.mine.collect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinetra.university.adapter.MyPagerAdapter;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.callback.DataInitializer;
import com.prinetra.university.common_work.R;
import com.prinetra.university.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends MyActivity implements DataInitializer {

    private static final String TAG = "MineCollectActivity";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The order matches the tab titles, and onActivityResult looks fragments up by index in it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.mine_collect;
    }

    @Override
    public void myInit() {
        setupTabs();
        setupPlaceholder();
    }

    private void setupPlaceholder() {
    }

    // 设置Tab
    private void setupTabs() {
        // Binding happens here, so setupTabs must run before anything touches the bound views;
        // myInit calls it first.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mine_collect);
        List<String> mTitles = new ArrayList<>();
        mTitles.add("大学");
        fragments.add(new MineCollectUnivFragment());
        mTitles.add("专业");
        fragments.add(new MineCollectMajorFragment());
        mTitles.add("选科");
        fragments.add(new MineCollectSelectSubjectFragment());
        mTitles.add("高职");
        fragments.add(new MineCollectGzgzFragment());
        mTitles.add("动态");
        fragments.add(new MineCollectUpdateFragment());
        mTitles.add("话题");
        fragments.add(new MineCollectTopicFragment());
        mTitles.add("专题");
        fragments.add(new MineCollectSubjectFragment());
        // Titles and fragments are paired by index, so adding a tab means adding to both lists at
        // the same place.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        vp.setAdapter(mAdapter);
        mTabLayout.setViewPager(vp);
    }

    @OnClick({R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        // Only RESULT_OK is acted on: request 2005 reloads index 4 (MineCollectUpdateFragment) and
        // 2006 reloads index 5 (MineCollectTopicFragment), and a fragment that is not visible is
        // left as is.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 2005:
                        Fragment fragment = fragments.get(4);
                        if (fragment != null && fragment instanceof MineCollectAbstractFragment){
                            if (fragment.isVisible()) {
                                ((MineCollectAbstractFragment) fragment).reload();
                            }
                        }
                        break;
                    case 2006:
                        fragment = fragments.get(5);
                        if (fragment != null && fragment instanceof MineCollectAbstractFragment){
                            if (fragment.isVisible()) {
                                ((MineCollectAbstractFragment) fragment).reload();
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(boolean isRefresh) {
        // Reloads only the first visible list fragment and then stops the loop.
        if (fragments != null && fragments.size() > 0){
            for (Fragment fragment:fragments){
                if (fragment != null && fragment instanceof MineCollectAbstractFragment){
                    if (fragment.isVisible()) {
                        ((MineCollectAbstractFragment) fragment).reload();
                        break;
                    }
                }
            }
        }
    }
}
