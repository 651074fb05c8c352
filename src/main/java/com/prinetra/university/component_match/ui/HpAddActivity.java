package com.prinetra.university.component_match.ui;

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
import com.prinetra.university.common_work.binding.ClickListener;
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
 * Adds a grade or a rank of the arts/science regions: one number and the arts or science tab.
 * HpGradeAddActivity and HpRankAddActivity give the texts, the limit, the URL, the keys and the event.
 */
public abstract class HpAddActivity extends BaseMvpActivity<XgkRankAddView, XgkRankAddPresenter> implements XgkRankAddView {
    private XgkGradeAddBinding binding;
    /**
     * The server's wl of each tab: 0 science, 1 arts.
     */
    private String[] wls = new String[]{"2", "1"};
    private String wl = wls[0];
    private String input;

    private final int title, hint, manage, errorTip, vipTip, numTip, emptyTip;
    /**
     * Accepted values run from 1 to this value inclusive.
     */
    private final int max;
    private final String url, key, wlPref, valuePref, listUrl;

    /**
     * @param texts   string ids of the title, hint, manage link, range error, VIP and non-VIP quota tips, empty tip
     * @param url     where the value is posted under key
     * @param wlPref  preference keys of the current wl and value, written on success
     * @param listUrl the cached list that is dropped on success
     */
    protected HpAddActivity(int[] texts, int max, String url, String key, String wlPref, String valuePref, String listUrl) {
        title = texts[0];
        hint = texts[1];
        manage = texts[2];
        errorTip = texts[3];
        vipTip = texts[4];
        numTip = texts[5];
        emptyTip = texts[6];
        this.max = max;
        this.url = url;
        this.key = key;
        this.wlPref = wlPref;
        this.valuePref = valuePref;
        this.listUrl = listUrl;
    }

    /** The event that tells the choosers and managers to reload. */
    protected abstract Object newEvent();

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
        binding.setToolbar(new ToolbarViewModel.Builder().title(getString(title)).clickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).build());
        binding.rankEt.setHint(hint);
        binding.manageTv.setText(manage);
        binding.errorTipTv.setText(errorTip);
        binding.subjectGv.setVisibility(View.GONE);
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity(getString(R.string.match_wl_li), 0, 0));
        tabEntitys.add(new TabEntity(getString(R.string.match_wl_wen), 0, 0));
        binding.tabLayout.setTabData(tabEntitys);
        binding.tabLayout.setCurrentTab(0);
        if (UserUtils.isVipActive(this)) {
            binding.countTipTv.setText(getString(vipTip, 10));
        } else {
            binding.countTipTv.setText(getString(numTip, 3, 10));
        }
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                input = binding.rankEt.getText().toString().trim();
                if (EmptyUtils.isEmpty(input)) {
                    DialogUtils.showMessage(HpAddActivity.this, emptyTip);
                    return;
                }
                // For example, 0 or max + 1 shows the error tip and does not submit.
                if (DataUtils.str2Int(input) < 1 || DataUtils.str2Int(input) > max) {
                    binding.errorTipTv.setVisibility(View.VISIBLE);
                    return;
                }
                binding.errorTipTv.setVisibility(View.GONE);
                presenter.add(HpAddActivity.this, url, key, input, wl, null, new ArrayList<IdAndName>());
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
        // The keys that the manage screen writes for the current grade or rank.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(wlPref, wl);
        map.put(valuePref, input);
        PreferenceUtils.getInstance(this).putAll(map);
        // Drops the cached list so the manage screen fetches it again.
        UserInstance.getInstance().removeResult(listUrl);
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(newEvent());
    }

    @Override
    public void onAddFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
