/*
 * Lists VIP questions in a vertical list. initViews picks the question type from the channel and
 * sets up the list and adapter on the bound RecyclerView. initFragmentData then asks
 * VipQuestionPresenter for questions of that type, and the results come back through
 * onGetVipQuestionSuccess. questionList is shared with the adapter and is updated in place.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.bean.vip.VipQuestionBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.mine.superVip.presenter.VipQuestionPresenter;
import com.prinetra.university.mine.superVip.adapter.SuperVipQuestionAdapter;
import com.prinetra.university.mine.superVip.view.VipQuestionView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;

import java.util.ArrayList;
import java.util.List;

public class AllSimpleVipQuestionFragment extends BaseMvpFragment<VipQuestionPresenter> implements VipQuestionView {
    private static final String TAG = "AllSimpleVipQuestionFragment";


    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;


    private SuperVipQuestionAdapter adapter;
    /**
     * The adapter is given this same instance, so the list is only ever changed in place, never
     * replaced.
     */
    private List<VipQuestionBean> questionList = new ArrayList<>();
    /**
     * Defaults to "1" and becomes "3" on the Cucc channel. initFragmentData reads it, so it relies
     * on initViews having run first.
     */
    private String questionType = "1";

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public VipQuestionPresenter createPresenter(){
        return new VipQuestionPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (ChannelCheck.isCucc()) {
            questionType = "3";
        }
        mRvQuestion.setLayoutManager(new LinearLayoutManager(mActivity));
        // Items are separated by a 7 dp spacing, converted to pixels, and drawn in the bg_f2f4f7
        // color.
        mRvQuestion.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(7), 0, 0, new DecorationConfig(ContextCompat.getColor(mActivity,R.color.bg_f2f4f7))));
        adapter = new SuperVipQuestionAdapter(questionList, mActivity);
        mRvQuestion.setAdapter(adapter);

    }

    @Override
    protected void initFragmentData() {
        presenter.getVipQuestions(mActivity, questionType);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_simple_vip_question;
    }

    @Override
    public void onGetVipQuestionSuccess(List<VipQuestionBean> datas) {
        // Appends to the shared list without clearing, so each successful response adds to what is
        // already shown.
        questionList.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetVipQuestionError() {

    }
}
