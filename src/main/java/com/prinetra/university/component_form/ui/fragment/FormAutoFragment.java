/*
 * Lets the user pick filters for automatic form generation and sends them to FormOptionPresent.
 * initViews reads the user profile and the fragment arguments, builds the tip text, sets the
 * dropdown defaults and restores the major search history from preferences. initListener wires the
 * dropdowns, the search box and both lists. In major mode, typing asks the presenter for matching
 * names, which come back through showNames; picking one fixes majorKeyword and saves it to
 * history. The start button sends every filter through submitQuery, and showSaveResult opens the
 * form screen on success.
 */
package com.prinetra.university.component_form.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormFragmentFormAutoBinding;
import com.prinetra.university.component_form.ui.activity.HpFormActivity;
import com.prinetra.university.component_form.ui.presenter.FormOptionPresent;
import com.prinetra.university.component_form.ui.view.FormSaveView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormAutoFragment extends BaseMvpFragment implements FormSaveView {
    private static final String TAG = "FormAutoFragment";

    /**
     * Batch key from the "pici_key" argument. When it is empty, the confirm button is disabled and
     * a red notice takes its place in the tip.
     */
    private String batchKey;

    private String kfCode;
    private String wenliType;
    private String examArea;
    private String provinceId;
    private String provinceName;
    private String schoolTypeId;
    private String schoolTypeName;
    private String userName;
    /**
     * Last text typed or result chosen. The text watcher compares against it to skip repeated
     * lookups, and submitQuery sends it as "major".
     */
    private String majorKeyword;

    private ArrayAdapter<String> historyAdapter;
    /**
     * Backing list of historyAdapter, newest first. It is mirrored as a comma-joined string in the
     * preference "search_history_form_major".
     */
    private List<String> searchHistory;

    private ArrayAdapter<String> resultAdapter;
    private List<String> searchResults;
    private FormFragmentFormAutoBinding binding;
    /**
     * When true, the major search layout is shown and submitQuery sends the major keyword instead
     * of the school type.
     */
    private boolean majorMode;

    @Override
    protected void initFragmentData() {

    }

    @Override
    protected void lazyLoad() {
    }



    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public FormOptionPresent createPresenter() {
        return new FormOptionPresent();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        kfCode = UserInstance.getInstance().getKF();
        // Exam area from the "kq" preference, falling back to "15" when nothing is stored.
        examArea = PreferenceUtils.getInstance(mActivity).getString("kq", "15");
        wenliType = UserInstance.getInstance().getWL();
        batchKey = getArguments().getString("pici_key");
        userName = getArguments().getString("name");

        String title = DisplayUtils.getWlName(wenliType) + " " + UserInstance.getInstance().getKFShow() + "：";
        SpannableString spannableString;
        if (EmptyUtils.isEmpty(batchKey)) {
            binding.tvConfirm.setEnabled(false);
            spannableString = new SpannableString(title + getString(R.string.form_auto_empty));
            // Only the appended notice turns red: the span runs from the end of the title to the
            // end of the text.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.tc_ff4b4b)), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(getString(R.string.form_auto_pici, title, batchKey));
            // The span assumes the batch key begins 10 characters after the title in the formatted
            // form_auto_pici string. If the resource text in front of the key changes length, this
            // offset must change with it.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), title.length() + 10, title.length() + 10 + batchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The title part is colored dark in both branches, after the branch-specific span.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.tc_333333)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        binding.tvTip.setText(spannableString);


        // Province and school type both default to the first row of their constant tables until a
        // dropdown reports a selection.
        provinceId = Constants.PROVINCES[0][0];
        provinceName = Constants.PROVINCES[0][1];
        binding.provinceDropBtn.setNameText(getString(R.string.user_pro));
        binding.provinceDropBtn.setValueText(provinceName);
        binding.provinceDropBtn.setData(Constants.PROVINCES);

        schoolTypeId = Constants.SCHOOL_TYPES[0][0];
        schoolTypeName = Constants.SCHOOL_TYPES[0][1];
        binding.typeDropBtn.setNameText(getString(R.string.sch_type));
        binding.typeDropBtn.setValueText(schoolTypeName);
        binding.typeDropBtn.setData(Constants.SCHOOL_TYPES);


        //搜索记录
        searchHistory = new ArrayList<>();
        // The stored string is split on commas. Empty pieces (such as the trailing one
        // saveSearchHistory leaves after the first save) and repeats are dropped, so "b,a,b,"
        // loads as [b, a].
        String storedHistory = PreferenceUtils.getInstance(mActivity).getString("search_history_form_major", "");
        for (String item : storedHistory.split(",")) {
            if (EmptyUtils.isNotEmpty(item) && !searchHistory.contains(item)) {
                searchHistory.add(item);
            }
        }
        // The clear-history link is shown only while there is something to clear.
        binding.tvCancel.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
        historyAdapter = new ArrayAdapter<>(mActivity, R.layout.hp_major_list_item, R.id.majorSearchHistoryTv, searchHistory);
        binding.majorHistoryList.setAdapter(historyAdapter);

        searchResults = new ArrayList<>();
        resultAdapter = new ArrayAdapter<>(mActivity, R.layout.hp_major_list_item, R.id.majorSearchHistoryTv, searchResults);
        binding.majorResultList.setAdapter(resultAdapter);
        // Results arrive in one batch, so paging and pull-to-refresh are off; the no-data icon and
        // text appear when showNames reports nothing.
        binding.majorResultList.setCanPullUp(false);
        binding.refreshView.setEnableLoadmore(false);
        binding.refreshView.setEnableRefresh(false);
        binding.refreshView.setLoad_nodata_icon(R.drawable.tip_search);
        binding.refreshView.setLoad_nodata(getString(R.string.form_auto_major_empty));
        // Needs binding, so this must stay after the view is bound. majorMode starts as the tab
        // chosen before the fragment was added.
        majorMode = getArguments().getBoolean("major_first");
        updateMode(majorMode);

    }

    @Override
    protected void initListener() {
        binding.setListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the request goes out.
                if (v.getId() == R.id.tv_start) {
                    DisplayUtils.hideSoftInput(v);
                    submitQuery();
                } else if (v.getId() == R.id.major_clear_tv) {
                    //清空搜索历史
                    clearSearchHistory();
                }
            }
        });
        binding.provinceDropBtn.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> adapterView, int i) {
                // Dropdown rows are IdAndName objects. submitQuery sends the id, and the name is
                // kept alongside it.
                IdAndName bean = (IdAndName) adapterView.getItemAtPosition(i);
                DialogUtils.log(TAG, "province id:" + bean.getId() + ",name:" + bean.getName());
                provinceId = bean.getId();
                provinceName = bean.getName();
            }
        });
        binding.typeDropBtn.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> adapterView, int i) {
                IdAndName bean = (IdAndName) adapterView.getItemAtPosition(i);
                DialogUtils.log(TAG, "type id:" + bean.getId() + ",name:" + bean.getName());
                schoolTypeId = bean.getId();
                schoolTypeName = bean.getName();
            }
        });

        binding.majorSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box shows the history panel; any text switches to the results panel.
                if (EmptyUtils.isEmpty(editable)) {
                    binding.llSearch.setVisibility(View.VISIBLE);
                    binding.refreshView.setVisibility(View.GONE);
                } else {
                    binding.llSearch.setVisibility(View.GONE);
                    binding.refreshView.setVisibility(View.VISIBLE);
                    //搜索加载
                    if (!TextUtils.equals(majorKeyword, editable.toString())) {
                        binding.llContent.setVisibility(View.GONE);
                        binding.rlSearch.setVisibility(View.VISIBLE);
                        majorKeyword = editable.toString();
                        // Old results are cleared before the request, so stale names are not shown
                        // while the new ones load.
                        searchResults.clear();
                        resultAdapter.notifyDataSetChanged();
                        ((FormOptionPresent) presenter).loadOptions(mActivity, editable.toString());
                    }

                }
            }
        });


        binding.majorHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DisplayUtils.hideSoftInput(mActivity, view);
                // Setting the text runs the watcher, which searches for this history entry unless
                // it already equals majorKeyword. The cursor is then moved to the end.
                binding.majorSearchEt.setText(searchHistory.get(position));
                binding.majorSearchEt.setSelection(searchHistory.get(position).length());
            }
        });

        binding.majorResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters here. The keyword is set first so the watcher sees equal text and
                // makes no request. Then the results panel is hidden and the main content shown
                // again.
                majorKeyword = searchResults.get(position);
                binding.majorSearchEt.setText(majorKeyword);
                binding.majorSearchEt.clearFocus();
                binding.llContent.setVisibility(View.VISIBLE);
                binding.rlSearch.setVisibility(View.GONE);

                DisplayUtils.hideSoftInput(mActivity, view);
                // saveSearchHistory reads the search box, which now holds the chosen name.
                saveSearchHistory();
            }
        });

    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.form_fragment_form_auto;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FormFragmentFormAutoBinding) getContentViewByBinding(view);
    }

    /**
     * Public so the host can switch tabs. It returns to the main content with the results panel
     * hidden, and shows the search layout only in major mode. binding must already be set.
     */
    public void updateMode(boolean majorMode) {
        this.majorMode = majorMode;
        binding.llContent.setVisibility(View.VISIBLE);
        binding.layoutSearch.setVisibility(majorMode ? View.VISIBLE : View.GONE);
        binding.rlSearch.setVisibility(View.GONE);
    }

    private void submitQuery() {
        // Collects the request parameters: "dq" is the province id; "kq", "kf" and "wl" come from
        // the profile; and each subject score and grade selection comes from the selected grade
        // record.
        Map<String, String> params = new HashMap<>();

        params.put("dq", provinceId);
        // Exactly one of "major" or "fw" is sent, depending on the mode.
        if (majorMode) {
            params.put("major", majorKeyword);
        } else {
            params.put("fw", schoolTypeId);
        }

        params.put("kq", examArea);
        params.put("kf", kfCode);
        params.put("wl", wenliType);

        GradeRankManage rankManage = UserInstance.getInstance().getSelectGrade();
        params.put("wuli", rankManage.getWuli());
        params.put("hx", rankManage.getHx());
        params.put("sw", rankManage.getSw());
        params.put("ls", rankManage.getLs());
        params.put("dl", rankManage.getDl());
        params.put("zz", rankManage.getZz());
        params.put("js", rankManage.getJs());

        params.put("select_grade1", rankManage.getSelect_grade1());
        params.put("select_grade2", rankManage.getSelect_grade2());

        ((FormOptionPresent) presenter).submitForm(mActivity, majorMode, params);
    }

    @Override
    public void finish() {
        // Ends the refresh view's loading state as an error.
        binding.refreshView.finishWithError(true);
    }

    @Override
    public void showNames(List<String> names) {
        // A null list leaves the current results in place, which were already emptied when the
        // query changed. The adapter is notified either way.
        if (names != null) {
            searchResults.clear();
            searchResults.addAll(names);
        }
        resultAdapter.notifyDataSetChanged();
        // The second flag is true when nothing came back, whether names is null or empty.
        binding.refreshView.finishLoad(true, names == null || names.isEmpty());
    }

    @Override
    public void showSaveResult(BaseBean<Void> bean) {
        // A failed result does nothing here. On success, HpFormActivity is opened with state "2"
        // and the current activity is finished.
        if (bean.isSuccess()) {
            DialogUtils.showMessage(getContext(), R.string.hp_form_create_success);
            Intent intent = new Intent(mActivity, HpFormActivity.class);
            intent.putExtra("state", "2");
            startActivity(intent);
            mActivity.finish();
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * 清空所有搜索记录
     */
    private void clearSearchHistory() {
        // Clears the in-memory list and overwrites the preference with an empty string, so the
        // next load yields no history.
        searchHistory.clear();
        historyAdapter.notifyDataSetChanged();
        binding.tvCancel.setVisibility(View.GONE);

        Map<String, Object> map = new HashMap<>();
        map.put("search_history_form_major", "");
        PreferenceUtils.getInstance(mActivity).putAll(map);

    }

    private void saveSearchHistory() {
        String name = binding.majorSearchEt.getText().toString();
        String history = PreferenceUtils.getInstance(mActivity).getString("search_history_form_major", "");
        //如果没有或者不存在才保存
        if (EmptyUtils.isNotEmpty(name) && !searchHistory.contains(name)) {
            // A new entry goes to the front both in memory and in storage. For example, stored
            // "a,b" plus "c" becomes "c,a,b"; a first save gives "c,", whose empty tail is dropped
            // on load. The duplicate test checks the in-memory list, which mirrors the preference.
            searchHistory.add(0, name);
            historyAdapter.notifyDataSetChanged();
            binding.tvCancel.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("search_history_form_major", name + "," + history);
            PreferenceUtils.getInstance(mActivity).putAll(map);

        }

    }

}
