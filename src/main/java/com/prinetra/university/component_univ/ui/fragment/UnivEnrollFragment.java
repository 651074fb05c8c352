/*
 * Builds a ListView and fills one shared list of text rows from two requests started together:
 * scores by year and batch, and scores by major, both for the "cid" and "pici_one" arguments. Each
 * callback appends its rows and refreshes the adapter. The order of the two groups therefore
 * depends on which response arrives first.
 */
package com.prinetra.university.component_univ.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_univ.api.I_univ;
import com.prinetra.university.component_univ.bean.CommonEnrollBean;
import com.prinetra.university.component_univ.bean.CommonMajorScoreBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A university's admission scores (by year and batch, then by major) on the new-gaokao detail screen.
 */
public class UnivEnrollFragment extends Fragment {
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        // rows is a field and outlives the view, so it is emptied before a recreated view refills
        // it; otherwise the old rows would appear again.
        rows.clear();
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // Both values come from the fragment arguments, which must be set before the fragment is
        // shown.
        String cid = getArguments().getString("cid");
        String pici = getArguments().getString("pici_one");
        I_univ.getEnrollList(getActivity(), cid, pici, new HttpCallback<BaseBean<List<CommonEnrollBean>>>(getActivity()) {
            @Override
            public void handleSuccess(Response<BaseBean<List<CommonEnrollBean>>> response) {
                // The shared callback's success handling runs before the rows are added.
                super.handleSuccess(response);
                for (CommonEnrollBean enroll : response.body().getExtraData()) {
                    // A row reads as year, batch, then the lowest (最低分), highest (最高分) and average
                    // (平均分) score.
                    rows.add(enroll.getYear() + " " + enroll.getPici() + "  最低分 " + enroll.getMin() + "  最高分 " + enroll.getMax() + "  平均分 " + enroll.getAvg());
                }
                adapter.notifyDataSetChanged();
            }
        });
        // This request starts without waiting for the first, and its rows go into the same list.
        I_univ.getMajorScores(getActivity(), cid, pici, new HttpCallback<BaseBean<List<CommonMajorScoreBean>>>(getActivity()) {
            @Override
            public void handleSuccess(Response<BaseBean<List<CommonMajorScoreBean>>> response) {
                super.handleSuccess(response);
                for (CommonMajorScoreBean score : response.body().getExtraData()) {
                    // Major rows carry only the year, the major name and its lowest score.
                    rows.add(score.getYear() + " " + score.getMajor() + "  最低分 " + score.getMin());
                }
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }
}
