/*
 * Supplies a ViewPager with a single page of buttons built in code, one per entry in two parallel
 * arrays. ServicePage lays the buttons out in one row. On a tap, a button either starts its
 * entry's activity with extras read from preferences or, for the entry with no activity, calls the
 * match component through CC.
 */
package com.prinetra.university.hp.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.billy.cc.core.component.CC;
import com.prinetra.university.common_work.constant.ActionConstants;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.ui.activity.GzgzInfoActivity;
import com.prinetra.university.hp.univ.HpUnivActivity;
import com.prinetra.university.hp.univ.HpUnivSearchActivity;
import com.prinetra.university.ui.choose.activity.ChooseUnivActivity;
import com.prinetra.university.util.PreferenceUtils;

/**
 * The home tab's pager of free services: one page of entries into the university library
 * (undergraduate, vocational), the university search, the choice by subject requirements and the
 * match component's hub (matching by score or rank).
 */
public class HpTabPagerAdapter extends FragmentPagerAdapter {

    public HpTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a fresh page for any position; with getCount at 1, only position 0 is requested.
        return new ServicePage();
    }

    @Override
    public int getCount() {
        return 1;
    }

    public static class ServicePage extends Fragment {
        private static final String[] NAMES = {"查大学", "高职高专", "搜大学", "选科选大学", "成绩匹配"};
        /**
         * Indexed alongside NAMES; a null slot marks the entry that goes through the component
         * call instead of an Intent.
         */
        private static final Class<?>[] SCREENS = {HpUnivActivity.class, GzgzInfoActivity.class,
                HpUnivSearchActivity.class, ChooseUnivActivity.class, null};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout page = new LinearLayout(inflater.getContext());
            for (int i = 0; i < NAMES.length; i++) {
                // Copied to a final local so that each button's listener keeps its own screen.
                final Class<?> screen = SCREENS[i];
                Button entry = new Button(inflater.getContext());
                entry.setText(NAMES[i]);
                // Every activity entry gets the same three extras, with the stored preference
                // values falling back to "15" and to the first year option when they are unset.
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the entry with no activity class reaches the component call, and
                        // its null callback leaves the call's result unhandled here.
                        if (screen == null) {
                            // the hub is the match component's screen, opened by its call
                            CC.obtainBuilder(ActionConstants.MATCH_COMPONENT).setActionName(ActionConstants.MATCH_ACTION_GRADE_MAIN)
                                    .build().callAsyncCallbackOnMainThread(null);
                            return;
                        }
                        // the subject-pick screen lists by subject (type 2) for the user's region and year
                        startActivity(new Intent(getActivity(), screen).putExtra("type", "2")
                                .putExtra("kq", PreferenceUtils.getInstance(getActivity()).getString("kq", "15"))
                                .putExtra("year", PreferenceUtils.getInstance(getActivity()).getString("YEAR_XGK_DEFAULT", Constants.YEAR_OPTIONS[0][1])));
                    }
                });
                // A width of 0 with weight 1 makes the five buttons share the row equally.
                page.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            return page;
        }
    }
}
