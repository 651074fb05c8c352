/*
 * Hosts a two-tab screen and swaps a grade fragment or a rank fragment into one container as the
 * tabs are selected. setContentViewByBinding stores the binding that initViews reads, so it has to
 * run before initViews. initViews wires the back click and the tab listener before it adds any
 * tab, then selects the first tab so that the grade fragment is in place when the screen opens.
 * The presenter comes from initPresenter, and initData does nothing.
 */
package com.prinetra.university.component_match.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.databinding.MatchMainZJBinding;
import com.prinetra.university.component_match.ui.fragment.MatchGradeFragment;
import com.prinetra.university.component_match.ui.fragment.MatchRankFragment;
import com.prinetra.university.component_match.ui.presenter.MatchMainPresenter;
import com.prinetra.university.component_match.ui.view.MatchMainView;
import com.prinetra.university.util.DisplayUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

public class MatchMainZJActivity extends BaseMvpActivity<MatchMainView, MatchMainPresenter> implements MatchMainView {
    private static final String TAG = "MatchMainZJActivity";
    /**
     * Null until setContentViewByBinding assigns it; every view access in initViews goes through
     * it.
     */
    private MatchMainZJBinding binding;

    @Override
    public MatchMainPresenter initPresenter() {
        return new MatchMainPresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutResID) {
        // The cast works only if the layout from getLayoutId is the one whose binding class is
        // MatchMainZJBinding; any other layout throws ClassCastException here.
        binding = (MatchMainZJBinding) getContentViewByBinding(layoutResID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_activity_match_main_zj;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the view with id tvBack reacts. Clicks from any other bound view fall through the
        // switch and do nothing.
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tvBack:
                        finish();
                        break;
                }
            }
        });
        // Position 0 maps to the grade fragment and position 1 to the rank fragment. The positions
        // follow the order of the addTab calls below, so reordering those calls would swap which
        // fragment each label opens.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        switchFragment(MatchGradeFragment.class);
                        break;
                    case 1:
                        switchFragment(MatchRankFragment.class);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every branch adds two tabs in the same grade-then-rank order. Only the isXgk branch uses
        // the match_ labels; the other two branches use the same hp_ labels. The tab count and
        // order must stay in step with the positions handled in onTabSelected.
        if (DisplayUtils.isXgk(this)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.item_tab_simple).setText(R.string
                    .match_grade));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.item_tab_simple).setText(R.string
                    .match_rank));
        } else if (DisplayUtils.isSpecialProvince(this)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.item_tab_simple).setText(R.string
                    .hp_grade));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.item_tab_simple).setText(R.string
                    .hp_rank_title));
        } else {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.item_tab_simple).setText(R.string
                    .hp_grade));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.item_tab_simple).setText(R.string
                    .hp_rank_title));
        }
        // The listener is attached before the tabs are added, so a selection made while adding or
        // by this call reaches switchFragment. Reselecting an already selected tab goes to the
        // empty onTabReselected.
        binding.tabLayout.getTabAt(0).select();
    }

    /**
     * Replaces whatever is in frame_layout, passes no arguments, and tags the fragment with its
     * class string, so each fragment class keeps one stable tag.
     */
    private void switchFragment(Class<? extends Fragment> clazz) {
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.frame_layout, clazz, null, clazz.toString());
    }

    @Override
    public void initData() {

    }
}
