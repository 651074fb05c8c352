package com.prinetra.university.component_match.ui.grade;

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
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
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
 * Adds a grade of the arts/science regions: the total score and the arts or science tab.
 */
public class HpGradeAddActivity extends BaseMvpActivity<XgkRankAddView, XgkRankAddPresenter> implements XgkRankAddView {
    private XgkGradeAddBinding binding;
    /**
     * The server's wl of each tab: 0 science, 1 arts.
     */
    private String[] wls = new String[]{"2", "1"};
    private String wl = wls[0];
    private String inputGrade;
    /**
     * Accepted scores run from 1 to this value inclusive.
     */
    private int maxGrade = 750;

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
        binding.setToolbar(new ToolbarViewModel.Builder().title(getString(R.string.hp_grade_add_title)).clickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).build());
        binding.rankEt.setHint(R.string.match_grade_hint);
        binding.manageTv.setText(R.string.hp_grade_manage);
        binding.errorTipTv.setText(R.string.match_grade_error_tip);
        binding.subjectGv.setVisibility(View.GONE);
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity(getString(R.string.match_wl_li), 0, 0));
        tabEntitys.add(new TabEntity(getString(R.string.match_wl_wen), 0, 0));
        binding.tabLayout.setTabData(tabEntitys);
        binding.tabLayout.setCurrentTab(0);
        if (UserUtils.isVipActive(this)) {
            binding.countTipTv.setText(getString(R.string.xgk_grade_num_vip_tip, 10));
        } else {
            binding.countTipTv.setText(getString(R.string.xgk_grade_num_tip, 3, 10));
        }
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                inputGrade = binding.rankEt.getText().toString().trim();
                if (EmptyUtils.isEmpty(inputGrade)) {
                    DialogUtils.showMessage(HpGradeAddActivity.this, R.string.match_grade_empty_tip);
                    return;
                }
                // For example, 0 or 751 shows the error tip and does not submit.
                if (DataUtils.str2Int(inputGrade) < 1 || DataUtils.str2Int(inputGrade) > maxGrade) {
                    binding.errorTipTv.setVisibility(View.VISIBLE);
                    return;
                }
                binding.errorTipTv.setVisibility(View.GONE);
                presenter.add(HpGradeAddActivity.this, ApiUrlConstants.NEW_GRADE_URL, "grade", inputGrade, wl, null, new ArrayList<IdAndName>());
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
        // The keys that HpGradeManageActivity writes for the current grade.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("wl", wl);
        map.put("kf", inputGrade);
        PreferenceUtils.getInstance(this).putAll(map);
        // Drops the cached grade list so the manage screen fetches it again.
        UserInstance.getInstance().removeResult(ApiUrlConstants.GET_GRADE_URL);
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new GradeEvent());
    }

    @Override
    public void onAddFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
