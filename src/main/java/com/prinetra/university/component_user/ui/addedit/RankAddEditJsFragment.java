/*
 * Rank entry page: it collects a rank number, a checked wenliGroup button, two letter grades and a
 * second major, and hands them out through the ChooserInfo getters. Unlike the score page, it
 * makes no request; the rank is checked against the fixed bound 1500000 both while typing and in
 * isEnabled. initViews wires the radio listener before checking wenBtn, fills the dropdowns,
 * watches the rank field and picks the tip text by VIP status. binding must be set through
 * setDataBinding before initViews dereferences it.
 */
package com.prinetra.university.component_user.ui.addedit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.interfaces.ChooserInfo;
import com.prinetra.university.component_user.R;
import com.prinetra.university.component_user.databinding.RankAddEditJsBinding;
import com.prinetra.university.component_user.ui.presenter.ExtraPresenter;
import com.prinetra.university.component_user.ui.view.ExtraView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 录入排名的页面
 */

public class RankAddEditJsFragment extends BaseMvpFragment implements ChooserInfo, ExtraView {
    private static final String TAG = "UserRankAddEditJsFragment";
    private RankAddEditJsBinding binding;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public ExtraPresenter createPresenter() {
        return new ExtraPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The listener must be in place before the wenBtn check below, because that check fires it
        // and tags majorText1 with the IdAndName that getDefaultItem reads back under the
        // "idAndName".hashCode() key.
        binding.wenliGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                IdAndName idAndName;
                if (id == R.id.wenBtn) {
                    idAndName = DisplayUtils.getIdAndName("ls");
                    binding.majorText1.setText(DisplayUtils.getIdAndName("ls").getName());
                } else {
                    idAndName = DisplayUtils.getIdAndName("wuli");
                    binding.majorText1.setText(DisplayUtils.getIdAndName("wuli").getName());
                }
                binding.majorText1.setTag("idAndName".hashCode(), idAndName);
                binding.majorText1.setText(idAndName.getName());
            }
        });
        // Both letter-grade dropdowns share six choices and start on "A+"; the major dropdown
        // starts on the first entry of majorList.
        List<String> gradeList = new ArrayList<>(Arrays.asList("A+", "A", "B+", "B", "C", "D"));
        binding.dropScore1.setStringData(gradeList);
        binding.dropScore1.setValueText(gradeList.get(0));
        binding.dropScore2.setStringData(gradeList);
        binding.dropScore2.setValueText(gradeList.get(0));
        List<IdAndName> majorList = DisplayUtils.getIdAndNameList("zz", "dl", "hx", "sw");
        binding.dropMajor2.setData(majorList);
        // get(0) would throw if majorList came back empty.
        binding.dropMajor2.setValueText(majorList.get(0).getName());

        //默认选中文科
        binding.wenliGroup.check(R.id.wenBtn);


        binding.gradeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A parsed rank of 1500001 shows gradeTipText, and 1500000 or less hides it;
                // values below 1 hide it and raise a toast instead.
                String rank = binding.gradeEditText.getText().toString().trim();
                if (DataUtils.str2Int(rank) > 1500000) {
                    binding.gradeTipText.setVisibility(View.VISIBLE);
                } else {
                    binding.gradeTipText.setVisibility(View.GONE);
                }
                if (DataUtils.str2Int(rank) < 1) {
                    ToastUtils.showShortToast("请输入正确排名");
                }
            }
        });

        //VIP 显示 VIP 排名提示，否则显示普通排名提示
        if (UserUtils.isVipActive(getContext())) {
            // The VIP and ordinary rank tips take no format arguments, unlike the score page.
            binding.gradeNumTipText.setText(R.string.hp_rank_vip_tip);
        } else {
            binding.gradeNumTipText.setText(R.string.hp_rank_num_tip);
        }

    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.user_fragment_user_rank_add_edit_js;
    }

    @Override
    protected void setDataBinding(View view) {
        // The cast relies on the view coming from the layout that getCreateViewLayoutId names, the
        // same layout RankAddEditJsBinding.bind checks.
        binding = (RankAddEditJsBinding) getContentViewByBinding(view);
    }

    @Override
    protected void initListener() {

    }


    /**
     * An empty field shows a dialog tip. A rank outside 1 to 1500000 only reveals the inline
     * gradeTipText; for example "0" and "1500001" both return false, and "1" returns true.
     */
    @Override
    public boolean isEnabled() {
        String rank = getHint();
        if (EmptyUtils.isEmpty(rank)) {
            DialogUtils.showTip(getContext(), R.string.hp_rank_tip);
            return false;
        }
        if (DataUtils.str2Int(rank) < 1 || DataUtils.str2Int(rank) > 1500000) {
            binding.gradeTipText.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public String getHint() {
        return binding.gradeEditText.getText().toString().trim();
    }

    @Override
    public boolean isRequired() {
        // True when the wenBtn button is the checked one.
        return binding.wenliGroup.getCheckedRadioButtonId() == R.id.wenBtn;
    }

    @Override
    public IdAndName getDefaultItem() {
        // Reads back the IdAndName that the radio listener stored under the same key.
        return (IdAndName) binding.majorText1.getTag("idAndName".hashCode());
    }

    @Override
    public String getValueText() {
        // getValueText and getValue return the first and second letter-grade dropdowns, and
        // getSelectedItem returns the second major.
        return binding.dropScore1.getmValueText();
    }

    @Override
    public IdAndName getSelectedItem() {
        return binding.dropMajor2.getSelectValue();
    }

    @Override
    public String getValue() {
        return binding.dropScore2.getmValueText();
    }
}
