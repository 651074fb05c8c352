/*
 * Collects a new ranking record and submits it through XgkRankAddPresenter. The form is set up
 * from the "kq" preference: special regions get a two-tab batch selector and higher count hints. A
 * click checks the rank range and, when subjects apply, that three subjects were picked, then
 * calls addRank. On onAddSucceed the entry is stored in preferences, UserInstance's stored ranking
 * result is dropped, RESULT_OK is set and a RankEvent is posted; HpRankManageActivity's subscriber
 * reloads on that event.
 */
package com.prinetra.university.component_match.ui.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.adapter.SubjectAdapter;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.TabEntity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.RankEvent;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.databinding.XgkGradeAddBinding;
import com.prinetra.university.component_match.ui.presenter.XgkRankAddPresenter;
import com.prinetra.university.component_match.ui.view.XgkRankAddView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class XgkRankAddActivity extends BaseMvpActivity<XgkRankAddView, XgkRankAddPresenter> implements XgkRankAddView {
    private static final String TAG = "XgkGradeAddActivity";
    private XgkGradeAddBinding binding;
    private SubjectAdapter subjectAdapter;
    private String examType;
    /**
     * The tab index picks from this array, so position 0 is the first batch and position 1 the
     * second; onAddSucceed compares against index 1.
     */
    private String[] batchNames = new String[]{"本科批", "专科批"};
    /**
     * Assigned only when DisplayUtils.isSpecialKq is true; otherwise it stays null and is
     * submitted and stored as null.
     */
    private String batch;
    /**
     * These defaults of 3 and 10 are raised to 5 and 15 for special regions and only feed the
     * count hint text.
     */
    private int tipMinCount = 3;
    private int tipMaxCount = 10;
    private String inputRank;

    private int maxRank = 1500000;//上限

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
        // The exam region is read with the same "kq" key and "15" default that
        // HpRankManageActivity uses.
        examType = PreferenceUtils.getInstance(this).getString("kq", "15");
        binding.setToolbar(new ToolbarViewModel.Builder().title(getString(R.string.hp_rank_add)).clickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).build());
        binding.rankEt.setHint(R.string.hp_rank_hint);
        binding.manageTv.setText(R.string.hp_rank_manage);
        binding.errorTipTv.setText(R.string.hp_rank_error_tip);
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is kept in a field because onAddSucceed stores the same value
                // after the presenter replies.
                inputRank = binding.rankEt.getText().toString().trim();
                if (EmptyUtils.isEmpty(inputRank)) {
                    DialogUtils.showMessage(activity, R.string.hp_rank_tip);
                    return;
                }
                if (maxRank < 0) {
                    DialogUtils.showMessage(activity, "请重新进入此页面");
                    return;
                }
                // Accepted ranks run from 1 to maxRank inclusive. For example, "0" or "1500001"
                // shows the error tip, and "1500000" passes.
                if (DataUtils.str2Int(inputRank) < 1 || (DataUtils.str2Int(inputRank) > maxRank)) {
                    binding.errorTipTv.setVisibility(View.VISIBLE);
                    return;
                }
                // Subjects are required when the region is xgk, or when it is special and the
                // first batch tab is chosen. isSpecialKq is tested before batch.equals, and batch
                // is set whenever that test is true.
                binding.errorTipTv.setVisibility(View.GONE);
                // 验证是否选择科目

                if (DisplayUtils.isXgk(examType) || (DisplayUtils.isSpecialKq(examType) && batch.equals(batchNames[0]))) {
                    List<IdAndName> subjectList = subjectAdapter.getSelectedItems();
                    // The grid listener caps picks at three, so this check passes only with
                    // exactly three subjects.
                    if (subjectList.size() < 3) {
                        ToastUtils.showShortToast(R.string.match_xgk_subject_less_tip);
                        return;
                    }
                }
                submitRank();
            }
        });

        if (DisplayUtils.isSpecialKq(examType)) {
            ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
            tabEntitys.add(new TabEntity("添加本科排名", 0, 0));
            tabEntitys.add(new TabEntity("添加高职(专科)排名", 0, 0));
            binding.tabLayout.setTabData(tabEntitys);
            binding.tabLayout.setCurrentTab(0);
            batch = batchNames[0];
            binding.tabLayout.notifyDataSetChanged();
            binding.tabLayout.setVisibility(View.VISIBLE);
            tipMinCount = 5;
            tipMaxCount = 15;
        } else {
            binding.tabLayout.setVisibility(View.GONE);
        }
        // An active VIP sees only the upper count, while other users see both counts.
        if (UserUtils.isVipActive(this)) {
            binding.countTipTv.setText(getString(R.string.xgk_rank_vip_tip, tipMaxCount));
        } else {
            binding.countTipTv.setText(getString(R.string.xgk_rank_num_tip, tipMinCount, tipMaxCount));
        }
    }


    private void submitRank() {
        presenter.addRank(activity, inputRank, batch, subjectAdapter.getSelectedItems());
    }

    @Override
    public void initData() {
        List<IdAndName> subjectList = new ArrayList<IdAndName>();
        // Each Constants.XGK_SUBJECTS entry is read as an id at index 0 and a name at index 1.
        for (String[] subject : Constants.XGK_SUBJECTS) {
            subjectList.add(new IdAndName(subject[0], subject[1]));
        }
        // In special provinces the last subject of the list is removed before the adapter is
        // built.
        if (DisplayUtils.isSpecialProvince(this)) {
            subjectList.remove(subjectList.size() - 1);
        }
        subjectAdapter = new SubjectAdapter(activity, subjectList);
        binding.subjectGv.setAdapter(subjectAdapter);
        binding.subjectGv.setNumColumns(3);
    }

    @Override
    protected void initListener() {
        binding.subjectGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subject under the tap is toggled in the collection returned by
                // getSelectedItems. Adding a fourth subject is refused with a toast, so the
                // selection never grows past three here.
                IdAndName subject = (IdAndName) subjectAdapter.getItems().get(position);
                if (subjectAdapter.getSelectedItems().contains(subject)) {
                    subjectAdapter.getSelectedItems().remove(subject);
                } else {
                    if (subjectAdapter.getSelectedItems().size() == 3) {
                        ToastUtils.showShortToast(R.string.match_xgk_subject_full_tip);
                    } else {
                        subjectAdapter.getSelectedItems().add(subject);
                    }
                }
                subjectAdapter.notifyDataSetChanged();
            }

        });
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes the batch, and the subject grid is shown only on tab 0,
                // the same tab on which the click handler requires subjects.
                batch = batchNames[position];
                binding.subjectLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onAddSucceed(String msg) {
        toast(msg);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ranking", inputRank);
        map.put("subject_rank_pici", batch);
        // The second batch stores the default subject text instead of the grid selection. When
        // batch is null, the equals test is false and the selected subjects are used.
        map.put("subject_rank", DisplayUtils.getSubjectListText(
                batchNames[1].equals(batch) ? DisplayUtils.getDefaultSubjects() : subjectAdapter.getSelectedItems(),
                false));
        PreferenceUtils.getInstance(this).putAll(map);
        // Drops UserInstance's stored result for the ranking endpoint before the RankEvent below
        // makes HpRankManageActivity request the list again.
        UserInstance.getInstance().removeResult("http://www.rankapp.example/yd/V4paiming/getranking");
        // RESULT_OK lets the managing screen's onActivityResult handle request 4001 and reload the
        // list.
        setResult(RESULT_OK);
        finishPost();
        // This event reaches HpRankManageActivity with its self-event counter at zero unless it
        // has its own pending event, so the reload there also scrolls to the bottom.
        EventBus.getDefault().post(new RankEvent());
    }

    @Override
    public void onAddFailed(String msg) {
        toast(msg);
    }
}
