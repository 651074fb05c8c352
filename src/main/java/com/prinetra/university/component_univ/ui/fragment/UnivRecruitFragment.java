/*
 * Shows a university's enrollment plan as text rows through RecruitPresent and the RecruitPlanView
 * methods this fragment implements. onCreateView sets an adapter over rows, attaches a new
 * presenter and asks it to load the plan. The request uses the "cid" argument, an empty string and
 * the stored region. showRecruits replaces the rows, and toggleProgress shows its message as a
 * toast only when show is true.
 */
package com.prinetra.university.component_univ.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.component_univ.bean.CommonRecruitBean;
import com.prinetra.university.component_univ.ui.presenter.RecruitPresent;
import com.prinetra.university.component_univ.ui.view.RecruitPlanView;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A university's enrollment plan by major on the new-gaokao detail screen.
 */
public class UnivRecruitFragment extends android.support.v4.app.Fragment implements RecruitPlanView {
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // A new presenter is created and attached on each onCreateView, and it is held only in
        // this local variable.
        RecruitPresent presenter = new RecruitPresent();
        presenter.attachView(this);
        // The region is read from preferences under "kq" and falls back to "15" when none is
        // stored.
        presenter.loadRecruitList(getActivity(), getArguments().getString("cid"), "", PreferenceUtils.getInstance(getActivity()).getString("kq", "15"));
        return list;
    }

    @Override
    public void showRecruits(List<CommonRecruitBean> recruits, String msg) {
        // The rows are cleared first, so each result replaces the list instead of adding to it.
        rows.clear();
        for (CommonRecruitBean recruit : recruits) {
            // A row reads as the major name, then 计划 (plan) with the planned number of people.
            rows.add(recruit.getMajor() + "  计划 " + recruit.getNum() + "人");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toggleProgress(boolean show, String msg) {
        // A call with show false does nothing, so no toast is ever hidden.
        if (show) {
            ToastUtils.showShortToast(msg);
        }
    }
}
