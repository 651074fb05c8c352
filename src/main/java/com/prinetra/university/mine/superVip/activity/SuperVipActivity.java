/*
 * Sets up a title, a back button and a pager with tabs, all inside initViews. The three fragments
 * are created once and held in an array, with the detail fragment chosen by ChannelCheck.isCucc().
 * An anonymous FragmentPagerAdapter serves those fragments by position and takes each tab title
 * from a parallel array. setupWithViewPager then builds the tabs from the adapter. initData is
 * empty, so nothing loads after the views are set up.
 */
package com.prinetra.university.mine.superVip.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.mine.superVip.fragment.AllSimpleVipCaseFragment;
import com.prinetra.university.mine.superVip.fragment.AllSimpleVipQuestionFragment;
import com.prinetra.university.mine.superVip.fragment.CuccSimpleVipDetailFragment;
import com.prinetra.university.mine.superVip.fragment.SimpleVipDetailFragment;

/**
 * The VIP page: the VIP detail (the channel's own on partner channels), the success stories and
 * the FAQ as tabs. The detail's "open now" leads to the purchase screen.
 */
public class SuperVipActivity extends MySimpleActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.vip_tabs)
    TabLayout mTabs;
    @BindView(R.id.vip_pager)
    ViewPager mPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.vip_service_title);
        // The order of this array fixes the tab order (0 detail, 1 stories, 2 FAQ) and must stay
        // aligned with titles below.
        final Fragment[] pages = {
                ChannelCheck.isCucc() ? new CuccSimpleVipDetailFragment() : new SimpleVipDetailFragment(),
                new AllSimpleVipCaseFragment(),
                new AllSimpleVipQuestionFragment()};
        // titles[i] names pages[i]. getCount uses pages.length while getPageTitle indexes titles
        // with the same position, so both arrays need the same length.
        final int[] titles = {R.string.vip_detail_tab, R.string.vip_case_tab, R.string.vip_common_question};
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Runs after setAdapter, so one tab is created per page from getPageTitle, and tab
        // selection and swiping stay in step.
        mTabs.setupWithViewPager(mPager);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
