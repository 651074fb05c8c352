/*
 * Shows a paged list of universities for the form passed in the fragment arguments under "form",
 * filtered by the provinces and school types picked in two dropdowns. A filter change calls
 * initFragmentData. It loads the first page at once when the fragment is resumed and not hidden.
 * Otherwise it sets pendingLoad, and onResume or onHiddenChanged does the load later.
 * Pull-to-refresh reloads from the first page and load-more asks for the next one. The presenter
 * answers through showUnivList or showEmptyUnivs, and showUnivList also feeds the universities and
 * header counts to a host activity that implements FormEditView.
 */
package com.prinetra.university.component_form.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.bean.UnivListBean;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.viewmodel.UnivItemViewModel;
import com.prinetra.university.common_work.view.holder.UnivHolder;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormFragmentEditByUnivBinding;
import com.prinetra.university.component_form.ui.presenter.UnivListPresent;
import com.prinetra.university.component_form.ui.view.FormEditView;
import com.prinetra.university.component_form.ui.view.UnivListView;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.view.DropDownMultiBtn;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FormEditByUnivFragment extends BaseMvpFragment implements UnivListView {
    private static final String TAG = "FormEditByUnivFragment";
    private FormFragmentEditByUnivBinding binding;

    /**
     * Current filter values, joined by HttpApi.join into request parameters on every load;
     * onConfirm replaces the list with the one the dropdown hands over, while onCancel clears the
     * current list in place.
     */
    private List<String> selectedProvinces = new ArrayList<>();
    private List<String> selectedSchoolTypes = new ArrayList<>();
    // set when a reload is requested while the fragment is not visible
    private boolean pendingLoad = false;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public UnivListPresent createPresenter() {
        return new UnivListPresent();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.ddbProvince.setName(getString(R.string.major_sch_loc_2));
        binding.ddbProvince.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> provinceNames) {
                DialogUtils.log(TAG,"pro:"+provinceNames);
                selectedProvinces = provinceNames;
                initFragmentData();
            }

            @Override
            public void onCancel() {
                selectedProvinces.clear();
                initFragmentData();
            }
        });
        binding.ddbProvince.setData(Constants.PROVINCES);

        binding.ddbSchoolType.setName(getString(R.string.sch_type));
        binding.ddbSchoolType.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> types) {
                DialogUtils.log(TAG,"sch lx:"+types);
                selectedSchoolTypes = types;
                initFragmentData();
            }

            @Override
            public void onCancel() {
                selectedSchoolTypes.clear();
                initFragmentData();
            }
        });
        binding.ddbSchoolType.setData(Constants.SCHOOL_TYPES);

        MultiTypeAdapter adapter = new MultiTypeAdapter();

        adapter.setLayout(R.layout.item_univ_general);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new UnivHolder();
            }
        });

        binding.rvUniv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds vertical spacing of the spacing_14 dimension, converted to pixels, between
        // university items.
        binding.rvUniv.addItemDecoration(new com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration(0, SizeUtils.sizeOfPixel(R.dimen.spacing_14), 0, 0, new com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig(0)));
        binding.rvUniv.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        binding.refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });



    }

    /**
     * Reads the "form" report from the arguments on each call; fromPlan is its id parsed by
     * DataUtils.str2Int, or 0 when there is no report. The refresh flag is handed to the presenter
     * and comes back in showUnivList, where true replaces the list and false appends to it.
     */
    private void loadData(boolean refresh) {
        ReportBean reportBean = (ReportBean) getArguments().getSerializable("form");
        int fromPlan = reportBean != null ? DataUtils.str2Int(reportBean.getId()) : 0;
        ((UnivListPresent) presenter).loadUnivList(getContext(), reportBean, HttpApi.join(selectedProvinces), HttpApi.join(selectedSchoolTypes), null, fromPlan ,refresh);
    }

    /**
     * Loads only when the fragment is resumed and not hidden; otherwise it records the request so
     * the next onResume or unhide performs exactly one first-page load.
     */
    @Override
    public void initFragmentData() {
        if (isResumed()&&!isHidden()) {
            pendingLoad = false;
            loadData(true);
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag before loading, so a later resume does not repeat the same load.
        if (pendingLoad) {
            pendingLoad = false;
            loadData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes the host header first, then runs any load that was deferred
        // while hidden.
        if (!hidden) {
            updateActivityHeader();
            if (pendingLoad) {
                pendingLoad = false;
                loadData(true);
            }
        }

    }

    /**
     * Does nothing unless the host implements FormEditView. The title, taken from the presenter's
     * univList all_match_num, is set only while this fragment is visible. The bottom tip shows the
     * host's tb_num against 80 and is updated even when the fragment is not visible.
     */
    private void updateActivityHeader() {
        if (getActivity() instanceof FormEditView) {
            FormEditView formEditView = (FormEditView) getActivity();
            if (isVisible()) {
                formEditView.updateTitle(String.format(Locale.CHINESE,"%d组专业",((UnivListPresent) presenter).univList.getAll_match_num()));
            }

            int numCount = ((FormEditView) getActivity()).getMajorListBean().getTb_num();
            formEditView.updateBottomTip(String.format(Locale.CHINESE, "已填报：%d/80个志愿", numCount));

        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.form_fragment_form_edit_by_univ;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FormFragmentEditByUnivBinding) getContentViewByBinding(view);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Each university gets its own Bundle holding a null "pici", the form origin type, the "form"
     * report and, when the host is a FormEditView, its major list bean. These extras ride along on
     * the UnivItemViewModel.
     */
    @Override
    public void showUnivList(UnivListBean bean, boolean refresh) {
        if (getActivity() instanceof FormEditView) {
            FormEditView formEditView = (FormEditView) getActivity();
            formEditView.updateUnivs(bean.getInfo());
        }
        List viewModels = new ArrayList<>();
        for (Univ univ : bean.getInfo()) {
            Bundle bundle = new Bundle();
            bundle.putString("pici", null);
            bundle.putSerializable("ORIGIN_TYPE", Constants.OriginType.ORIGIN_FORM);
            ReportBean reportBean = (ReportBean) getArguments().getSerializable("form");
            bundle.putSerializable("form", reportBean);

            if (getActivity() instanceof FormEditView) {
                FormEditView formEditView = (FormEditView) getActivity();
                bundle.putSerializable("MAJOR_LIST", formEditView.getMajorListBean());
            }

            viewModels.add(new UnivItemViewModel(getContext(), univ)
                    .putExtras(bundle)
                    .setMajorEnabled(true)
                    .setShowMajorPicker(true)
                    .setFromPlan(false)
                    .setSubjectFromReport(reportBean, Constants.OriginType.ORIGIN_FORM));
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.rvUniv.getAdapter();
        // A refresh swaps in the new page as the whole list; a load-more appends it to the items
        // already shown.
        if (refresh) {
            adapter.setItems(AdapterItem.listOf(viewModels));
        } else {
            adapter.getItems().addAll(AdapterItem.listOf(viewModels));
        }


        adapter.notifyDataSetChanged();
        // Tells the refresh layout whether this page brought no items and whether the whole list
        // is now empty; for example, an empty load-more page after 20 items gives true and false.
        binding.refreshLayout.finishLoad(viewModels.size() == 0, adapter.getItemCount() == 0);
        // Runs after the adapter update so the header reflects the match count from this response.
        updateActivityHeader();
    }

    @Override
    public void showEmptyUnivs() {
        // Ends the refresh or load-more with an error state, flagged by whether the list shown is
        // empty.
        binding.refreshLayout.finishWithError(binding.rvUniv.getAdapter().getItemCount() == 0);
    }

}
