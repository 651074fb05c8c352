/*
 * Score entry page: it collects a score number, a checked wenliGroup button, two letter grades and
 * a second major, and hands them out through the ChooserInfo getters. initViews starts a request
 * for the maximum score of the "kq" argument, then wires the radio group, fills the dropdowns and
 * watches the score field. The fetched maximum lands in highScore, which both the watcher and
 * isEnabled read, so submission can only pass after that request has returned a nonzero value.
 * binding must be assigned by setDataBinding before initViews, since initViews uses it straight
 * away.
 */
package com.prinetra.university.component_user.ui.addedit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.interfaces.ChooserInfo;
import com.prinetra.university.component_user.R;
import com.prinetra.university.component_user.databinding.UserGradeAddEditJsBinding;
import com.prinetra.university.component_user.ui.presenter.CommonPresenter;
import com.prinetra.university.component_user.ui.view.CommonView;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 录入分数的页面
 */

public class GradeAddEditJsFragment extends BaseMvpFragment implements ChooserInfo, CommonView {
    private static final String TAG = "UserGradeAddEditJsFragment";
    private UserGradeAddEditJsBinding binding;
    /**
     * -1 means no maximum has been loaded yet; isEnabled refuses while it is negative, and the
     * watcher skips the over-limit tip unless it is above 0.
     */
    private int highScore = -1;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The arguments must be present, because the call on getArguments() here and later has no
        // null check.
        String kq = getArguments().getString("kq");

        HttpApi.fetchByKey(getContext(), kq, new HttpCallback<BaseBean<String>>(GradeAddEditJsFragment.this) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                super.handleSuccess(response);
                // Only a nonzero parsed value replaces highScore. For example, extra data "750"
                // sets highScore to 750, while a value that parses to 0 leaves it at -1 and blocks
                // isEnabled.
                if (DataUtils.str2Int(response.body().getExtraData()) != 0) {

                        highScore = DataUtils.str2Int(response.body().getExtraData());


                        // A copy is kept under the preference key "high_score".
                        PreferenceUtils.getInstance(getContext()).put("high_score", highScore);
                }
            }


            @Override
            public void showErrorDialog(Response<BaseBean<String>> response) {
                super.showErrorDialog(response);
            }
        });


        // Registered before the wenBtn check below so that check fires it and sets the tag right
        // away; otherwise getDefaultItem would return null until the user taps a button. The
        // IdAndName is stored on tvMajor1 under "idAndName".hashCode(), and getDefaultItem reads
        // it back with the same key.
        binding.wenliGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                IdAndName idAndName;
                if (id == R.id.wenBtn) {
                    idAndName = DisplayUtils.getIdAndName("ls");
                    binding.tvMajor1.setText(DisplayUtils.getIdAndName("ls").getName());
                } else {
                    idAndName = DisplayUtils.getIdAndName("wuli");
                    binding.tvMajor1.setText(DisplayUtils.getIdAndName("wuli").getName());
                }
                binding.tvMajor1.setTag("idAndName".hashCode(), idAndName);
                binding.tvMajor1.setText(idAndName.getName());
            }
        });
        // Both letter-grade dropdowns share the same six choices and start on the first one, "A+".
        List<String> gradeList = new ArrayList<>(Arrays.asList("A+", "A", "B+", "B", "C", "D"));
        binding.dropScore1.setStringData(gradeList);
        binding.dropScore1.setValueText(gradeList.get(0));
        binding.dropScore2.setStringData(gradeList);
        binding.dropScore2.setValueText(gradeList.get(0));
        // The first major is the initial choice; get(0) would throw if the list came back empty.
        List<IdAndName> majorList = DisplayUtils.getIdAndNameList("zz", "dl", "hx", "sw");
        binding.dropMajor2.setData(majorList);
        binding.dropMajor2.setValueText(majorList.get(0).getName());

        //默认选中文科
        binding.wenliGroup.check(R.id.wenBtn);

        binding.gradeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With highScore 750, typing 800 shows gradeTipTv and typing 700 hides it again;
                // while highScore is still -1 the tip stays hidden whatever is typed.
                String grade = binding.gradeEt.getText().toString().trim();
                if (highScore>0&&DataUtils.str2Int(grade) > highScore) {
                    binding.gradeTipTv.setVisibility(View.VISIBLE);
                } else {
                    binding.gradeTipTv.setVisibility(View.GONE);
                }
                // The toast appears on each edit whose parsed value is below 1.
                if (DataUtils.str2Int(grade) < 1) {
                    ToastUtils.showShortToast("请输入正确分数");
                }
            }
        });

        //如果VIP vip正确分数tip , 否则正确分数tip，否则不显示
        if (UserUtils.isVipActive(getContext())) {
            // VIP users get the VIP tip with the fixed argument 10, whatever kq is.
            binding.gradeNumTipTv.setText(getString(R.string.xgk_grade_num_vip_tip, 10));
        } else {
            // The ordinary tip is skipped only when TO_INFO is true and kq equals "11"; in that
            // case the text is left as the layout set it. Otherwise a kq passing isSpecialKq uses
            // 5 and 15, and any other kq uses 3 and 10.
            if (!getArguments().getBoolean("TO_INFO") || !TextUtils.equals(kq, "11")) {
                binding.gradeNumTipTv.setText(getString(R.string.xgk_grade_num_tip, DisplayUtils.isSpecialKq(kq) ? 5 : 3, DisplayUtils.isSpecialKq(kq) ? 15 : 10));
            }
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
        return R.layout.user_fragment_user_grade_add_edit_js;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (UserGradeAddEditJsBinding) getContentViewByBinding(view);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Checks run in order: empty, below 1, highScore not loaded, above highScore. Each failure
     * shows a tip and returns false; with highScore 750, "751" passes the first three and fails
     * the last, which reveals the inline gradeTipTv.
     */
    @Override
    public boolean isEnabled() {
        String score = getHint();
        if (EmptyUtils.isEmpty(score)) {
            DialogUtils.showTip(getContext(), R.string.hp_grade_total_score_tip);
            return false;
        }
        if (DataUtils.str2Int(score) < 1) {
            DialogUtils.showTip(getContext(), "请输入正确分数");
            return false;
        }
        if (highScore<0){
            DialogUtils.showTip(getContext(), "请重新进入此页面");
            return false;
        }
        if (DataUtils.str2Int(score)>highScore){
            binding.gradeTipTv.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public String getHint() {
        return binding.gradeEt.getText().toString().trim();
    }

    /**
     * True when the wenBtn button is the checked one.
     */
    @Override
    public boolean isRequired() {
        return binding.wenliGroup.getCheckedRadioButtonId() == R.id.wenBtn;
    }

    @Override
    public IdAndName getDefaultItem() {
        // Returns the IdAndName tagged by the radio listener; the cast matches what that listener
        // stores.
        return (IdAndName) binding.tvMajor1.getTag("idAndName".hashCode());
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
