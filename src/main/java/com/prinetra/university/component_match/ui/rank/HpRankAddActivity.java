package com.prinetra.university.component_match.ui.rank;

import android.os.Bundle;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.TabEntity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.RankEvent;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.databinding.XgkGradeAddBinding;
import com.prinetra.university.component_match.ui.presenter.XgkRankAddPresenter;
import com.prinetra.university.component_match.ui.view.XgkRankAddView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Adds a rank of the arts/science regions: the rank in the province and the arts or science tab.
 */
public class HpRankAddActivity extends BaseMvpActivity<XgkRankAddView, XgkRankAddPresenter> implements XgkRankAddView {
    private XgkGradeAddBinding binding;
    /**
     * The server's wl of each tab: 0 science, 1 arts.
     */
    private String[] wls = new String[]{"2", "1"};
    private String wl = wls[0];
    private String inputRank;
    /**
     * Accepted ranks run from 1 to this value inclusive.
     */
    private int maxRank = 1500000;

    @Override
    public XgkRankAddPresenter initPresenter() {
        return new XgkRankAddPresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (XgkGradeAddBinding) getContentViewByBinding(layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_activity_xgk_grade_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setToolbar(new ToolbarViewModel.Builder().title(getString(R.string.hp_rank_add)).clickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).build());
        binding.rankEt.setHint(R.string.hp_rank_hint);
        binding.manageTv.setText(R.string.hp_rank_manage);
        binding.errorTipTv.setText(R.string.hp_rank_error_tip);
        binding.subjectGv.setVisibility(View.GONE);
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity(getString(R.string.match_wl_li), 0, 0));
        tabEntitys.add(new TabEntity(getString(R.string.match_wl_wen), 0, 0));
        binding.tabLayout.setTabData(tabEntitys);
        binding.tabLayout.setCurrentTab(0);
        if (UserUtils.isVipActive(this)) {
            binding.countTipTv.setText(getString(R.string.xgk_rank_vip_tip, 10));
        } else {
            binding.countTipTv.setText(getString(R.string.xgk_rank_num_tip, 3, 10));
        }
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                inputRank = binding.rankEt.getText().toString().trim();
                if (EmptyUtils.isEmpty(inputRank)) {
                    DialogUtils.showMessage(HpRankAddActivity.this, R.string.hp_rank_tip);
                    return;
                }
                // For example, 0 or 1500001 shows the error tip and does not submit.
                if (DataUtils.str2Int(inputRank) < 1 || DataUtils.str2Int(inputRank) > maxRank) {
                    binding.errorTipTv.setVisibility(View.VISIBLE);
                    return;
                }
                binding.errorTipTv.setVisibility(View.GONE);
                presenter.add(HpRankAddActivity.this, ApiUrlConstants.PAIMING_NEW_RANKING_V1_URL, "ranking", inputRank, wl, null, new ArrayList<IdAndName>());
            }
        });
    }

    @Override
    protected void initListener() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                wl = wls[position];
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAddSucceed(String msg) {
        ToastUtils.showShortToast(msg);
        // The keys that HpRankManageActivity writes for the current rank.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("rank_wl", wl);
        map.put("ranking", inputRank);
        PreferenceUtils.getInstance(this).putAll(map);
        // Drops the cached rank list so the manage screen fetches it again.
        UserInstance.getInstance().removeResult(ApiUrlConstants.PAIMING_GET_RANKING_URL);
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new RankEvent());
    }

    @Override
    public void onAddFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
