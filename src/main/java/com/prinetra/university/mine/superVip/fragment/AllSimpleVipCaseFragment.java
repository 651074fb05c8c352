/*
 * Shows a two-column grid of VIP case items and opens a detail screen when one is tapped.
 * initPresenter supplies a VipCasePresenter. initViews puts the adapter and grid layout on the
 * bound RecyclerView. initFragmentData asks the presenter for cases, and the presenter answers
 * through the VipCaseView callbacks. caseList is the one list shared by the fragment and its
 * adapter, so results are added to it in place and the adapter is then told to redraw.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.widget.HongtuSpaceItemDecoration;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.bean.vip.SimpleVipCaseBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.mine.superVip.presenter.VipCasePresenter;
import com.prinetra.university.mine.superVip.activity.AllSimpleVipCaseDetailActivity;
import com.prinetra.university.mine.superVip.adapter.SimpleVipCaseAdapter;
import com.prinetra.university.mine.superVip.view.VipCaseView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;

import java.util.ArrayList;
import java.util.List;

public class AllSimpleVipCaseFragment extends BaseMvpFragment<VipCasePresenter> implements VipCaseView{

    private static final String TAG = "AllSimpleVipCaseFragment";


    @BindView(R.id.rv_case)
    RecyclerView mRvCase;



    private SimpleVipCaseAdapter adapter;
    /**
     * The adapter is given this same list instance, so the list must only be changed in place;
     * reassigning the field would leave the adapter showing the old list.
     */
    private List<SimpleVipCaseBean.InfoBean> caseList = new ArrayList<>();

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public VipCasePresenter createPresenter(){
        return new VipCasePresenter();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The click listener receives the tapped item as an Object and casts it to InfoBean, so
        // the adapter must hand back InfoBean items or the cast throws ClassCastException.
        adapter = new SimpleVipCaseAdapter(caseList, mActivity, new ItemClickListener() {
            @Override
            public void onClick(Object data) {
                openDetail((SimpleVipCaseBean.InfoBean) data);
            }

            public void openDetail( SimpleVipCaseBean.InfoBean data) {
                AllSimpleVipCaseDetailActivity.goHere(getContext(),data);
            }
        });
        mRvCase.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvCase.addItemDecoration(new HongtuSpaceItemDecoration(1, 2, 6, 6, 6, 6, 1, 1, new DecorationConfig(ContextCompat.getColor(mActivity,R.color.transparent))));
        mRvCase.setAdapter(adapter);
    }

    @Override
    protected void initFragmentData() {
        presenter.getVipCases(mActivity);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_simple_vip_case;
    }

    @Override
    public void onGetVipCaseSuccess(List<SimpleVipCaseBean.InfoBean> datas) {
        // Appends without clearing, so a second successful load adds to the items already shown; a
        // null list would make addAll throw NullPointerException.
        caseList.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetVipCaseError() {

    }

    @Override
    public void onGetVipCaseEmpty() {

    }

}
