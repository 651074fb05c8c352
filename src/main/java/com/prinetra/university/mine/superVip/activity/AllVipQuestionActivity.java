/*
 * Shows the membership FAQ as a vertical list. initViews picks a membership type string from the
 * channel and the user's subscription state, sets up the RecyclerView with spacing and an adapter
 * over the questions list, and sets the title. initData asks the presenter for questions of that
 * type. The presenter answers through VipQuestionView: on success the items are appended and the
 * adapter is refreshed, and on error nothing changes. The back button closes the screen.
 */
package com.prinetra.university.mine.superVip.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.bean.vip.VipQuestionBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.mine.superVip.presenter.VipQuestionPresenter;
import com.prinetra.university.mine.superVip.adapter.SuperVipQuestionAdapter;
import com.prinetra.university.mine.superVip.view.VipQuestionView;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 会员常见问题
 */
public class AllVipQuestionActivity extends BaseMvpActivity<VipQuestionView, VipQuestionPresenter> implements VipQuestionView{

    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivMenu)
    ImageView mIvMenu;
    @BindView(R.id.tvMore)
    TextView mTvMore;
    @BindView(R.id.titleBar)
    AppBarLayout mTitleBar;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;

    /**
     * Starts empty, is handed to the adapter and is only ever appended to by
     * onGetVipQuestionSuccess.
     */
    private List<VipQuestionBean> questions = new ArrayList<>();
    private SuperVipQuestionAdapter adapter;

    /**
     * Default type sent to the presenter when neither branch in initViews overrides it.
     */
    private String vipType="1";

    @Override
    public VipQuestionPresenter initPresenter() {
        return new VipQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_vip_question;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The channel check runs first, so when both conditions hold the value is "3", not "2";
        // with neither it stays "1".
        if(ChannelCheck.isCucc()){
            vipType="3";
        }else if(UserUtils.isSvipActive(this)){
            vipType="2";
        }

        mRvQuestion.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 7dp spacing drawn in color bg_f2f4f7 to separate the question rows.
        mRvQuestion.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(7), 0, 0,
                new DecorationConfig(ContextCompat.getColor(this, R.color.bg_f2f4f7))));
        adapter=new SuperVipQuestionAdapter(questions,this);
        mRvQuestion.setAdapter(adapter);

        mTvTitle.setText(R.string.vip_common_question);
    }

    @Override
    public void initData() {
        // vipType must already be settled by initViews, since this is the only place it is sent.
        presenter.getVipQuestions(this,vipType);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finishPost();
    }

    @Override
    public void onGetVipQuestionSuccess(List<VipQuestionBean> question) {
        // Appends without clearing, so a second successful load would add its items after those
        // already shown.
        this.questions.addAll(question);
        adapter.notifyDataSetChanged();
    }

    /**
     * Failure leaves the list as it was; an empty list stays empty with no message.
     */
    @Override
    public void onGetVipQuestionError() {

    }
}
