/*
 * Shows one batch's university slots in a ListView that initViews builds in code and adds to the
 * binding's root. The arguments set by newInstance carry formId, year, batch and report, and the
 * report falls back to the user singleton when it is absent. lazyLoad asks UnivFormPresent for the
 * form info, and showFormInfo turns the reply into a fixed number of slots placed by sort order.
 * toggleEdit and setFormId change the adapter's state, so both need initViews to have run first.
 */
package com.prinetra.university.component_form.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.bean.Batch;
import com.prinetra.university.component_form.binding.FormFragmentEditByUnivListBinding;
import com.prinetra.university.component_form.bean.FormInfoBean;
import com.prinetra.university.component_form.ui.adapter.FormAdapter;
import com.prinetra.university.component_form.ui.presenter.UnivFormPresent;
import com.prinetra.university.component_form.ui.view.FormInfoView;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.util.DialogUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;

import java.util.List;
import java.util.Vector;

/**
 * One batch page of the Shanghai form: the batch's university slots, loaded from the form's info.
 */
public class FormEditByBatchFragment extends BaseMvpFragment implements FormInfoView {
    /**
     * Null until initViews runs; lazyLoad returns early while it is null.
     */
    private FormAdapter adapter;
    private boolean editing;
    private FormFragmentEditByUnivListBinding binding;

    public static FormEditByBatchFragment newInstance(String formId, String year, Batch batch, ReportBean report) {
        Bundle args = new Bundle();
        args.putString("formId", formId);
        args.putString("year", year);
        args.putSerializable("batch", batch);
        // The report is stored under the key "form", and initViews and lazyLoad read it back under
        // that key.
        args.putSerializable("form", report);
        FormEditByBatchFragment fragment = new FormEditByBatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresent initPresenter() {
        return new UnivFormPresent();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.form_fragment_form_edit_by_univ_list;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FormFragmentEditByUnivListBinding) getContentViewByBinding(view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ReportBean report = (ReportBean) getArguments().getSerializable("form");
        Batch batch = (Batch) getArguments().getSerializable("batch");
        adapter = new FormAdapter(getContext(), new ItemClickListener() {
        });
        adapter.setPici(batch.getBatch());
        adapter.setFormId(getArguments().getString("formId"));
        adapter.setYear(getArguments().getString("year"));
        adapter.setReport(report);
        // Grade and wenLi come from the report when one was passed, otherwise from the current
        // user.
        adapter.setGrade(report != null ? report.getGrade() : UserInstance.getInstance().getKF());
        adapter.setWenLi(report != null ? report.getWl() : UserInstance.getInstance().getWL());
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        ((ViewGroup) binding.getRoot()).addView(listView);
        // Runs last because lazyLoad needs the adapter that was just built.
        lazyLoad();
    }

    public void setFormId(String formId) {
        // Writing to the arguments as well makes later lazyLoad calls send the new formId.
        getArguments().putString("formId", formId);
        adapter.setFormId(formId);
    }

    public List getItems() {
        return AdapterItem.listOf(adapter.getUnivs());
    }

    public void toggleEdit() {
        // The flag is flipped and then the rows are redrawn, so delete links appear or disappear
        // at once.
        editing = !editing;
        adapter.setEditing(editing);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoad() {
        if (adapter == null) {
            return;
        }
        ReportBean report = (ReportBean) getArguments().getSerializable("form");
        // A passed report supplies the subject scores; otherwise the user's selected grade does.
        GradeRankManage grade = report != null ? report : UserInstance.getInstance().getSelectGrade();
        Batch batch = (Batch) getArguments().getSerializable("batch");
        ((UnivFormPresent) presenter).loadFormInfo(getContext(), getArguments().getString("formId"),
                getArguments().getString("year"), batch.getBatch(),
                report != null ? report.getGrade() : UserInstance.getInstance().getKF(),
                grade.getWuli(), grade.getSw(), grade.getHx(), grade.getLs(), grade.getDl(), grade.getZz());
    }

    @Override
    public void showFormInfo(FormInfoBean formInfo) {
        Batch batch = (Batch) getArguments().getSerializable("batch");
        Vector<Univ> univs = new Vector<>();
        // The batch's oneGroup value sets the slot count; for example, "6" gives six blank slots.
        for (int i = 0; i < DataUtils.str2Int(batch.getOneGroup()); i++) {
            univs.add(new Univ());
        }
        if (formInfo != null && formInfo.getInfo() != null) {
            for (Univ univ : formInfo.getInfo()) {
                // Sort is 1-based: sort "3" fills index 2, and values below 1 or above the slot
                // count are dropped; if two share a sort, the later one wins.
                int sort = DataUtils.str2Int(univ.getSort());
                if (sort >= 1 && sort <= univs.size()) {
                    univs.set(sort - 1, univ);
                }
            }
        }
        // setUnivs does not refresh the list, hence the notify call that follows.
        adapter.setUnivs(univs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUnivRank(Univ univ, int rank) {
    }

    @Override
    public void showUnivChoice(Univ univ, IdAndName stuUnivMajor) {
    }

    @Override
    public void showBottomTip(String batchLabel) {
        // The batch label and the subject text are both shown in a message dialog.
        DialogUtils.showMessage(getContext(), batchLabel);
    }

    @Override
    public void showSubject(String subjectText) {
        DialogUtils.showMessage(getContext(), subjectText);
    }

    @Override
    public void showTitle(String batchLabel) {
    }
}
