/*
 * Builds the editing screen for one form as one pager tab per batch. initData asks StructPresent
 * for the form's batch structure, and onGetStructSuccess creates a FormEditByBatchFragment for
 * each batch and installs them in the pager. When an existing form arrives with a ReportBean, that
 * report supplies the grade, subject flags and batch; otherwise they come from saved preferences.
 * The toolbar's right button toggles edit mode on every page. The save button collects the pages'
 * Univ entries and sends them to the presenter, and onSaveSuccess stores the returned id so later
 * saves update that form. The batchNums list holds per-batch counts and feeds both the summary
 * line and the empty-form check.
 */
package com.prinetra.university.component_form.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.google.gson.Gson;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.UnivChooseEvent;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormEditShBinding;
import com.prinetra.university.component_form.bean.Batch;
import com.prinetra.university.component_form.bean.SimpleUniv;
import com.prinetra.university.component_form.bean.StructBean;
import com.prinetra.university.component_form.ui.fragment.FormEditByBatchFragment;
import com.prinetra.university.component_form.ui.presenter.StructPresent;
import com.prinetra.university.component_form.ui.view.FormStructView;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.BatchNum;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 志愿表编辑主界面,用viewpager 按批次加载 志愿表项 fragment
 */
public class FormEditSHActivity extends BaseMvpActivity<FormStructView, StructPresent> implements FormStructView {
    public static final String HidePc = "专科批";
    private static final String TAG = FormEditSHActivity.class.getSimpleName();

    private FormEditShBinding binding;
    /**
     * Per-batch counts of filled entries shown in the summary line. The whole list is replaced
     * when the structure loads, and updateSelectedText(String, String) edits it in place. getCount
     * sums it, so while it is empty the save button only shows a tip.
     */
    private List<BatchNum> batchNums = new ArrayList<>();
    /**
     * Flipped by the toolbar's right button. It only drives that button's text and colour; each
     * page fragment keeps its own state through toggleEdit.
     */
    private boolean isEditing;

    private boolean isViewMode;

    /**
     * A formId that str2Int maps to 0 marks a form not yet saved on the server. onSaveSuccess
     * replaces it with the server id.
     */
    private String formId, formName, year;
    /**
     * Source of the grade, subject flags and batch used for loading and saving. It may arrive null
     * from the intent and is then built from preferences by buildReportIfMissing.
     */
    private ReportBean report;

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_edit_sh;
    }

    /**
     * 选择学校后重新打开本页
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(UnivChooseEvent event) {
        // Starts the new instance from the event's own context rather than from this activity. The
        // chosen Univ and the event's bundle go along as extras.
        Intent intent = new Intent(this, FormEditSHActivity.class);
        intent.putExtra("univ", event.getUniv());
        intent.putExtra("BUNDLE", event.getBundle());
        event.getContext().startActivity(intent);
    }

    @Override
    public StructPresent initPresenter() {
        return new StructPresent();
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (FormEditShBinding) getContentViewByBinding(layoutId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Univ univ = (Univ) intent.getSerializableExtra("univ");
        Bundle bundle = intent.getBundleExtra("BUNDLE");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        isViewMode = getIntent().getBooleanExtra("is_view", false);
        report = (ReportBean) getIntent().getSerializableExtra("BEAN");

        // A missing id becomes "0", which saveForm and initData treat as an unsaved form.
        formId = getIntent().getExtras().getString("id", "0");
        year = getIntent().getExtras().getString("year", "2018");
        formName = getIntent().getExtras().getString("name", "");

        binding.setToolbar(new ToolbarViewModel
                .Builder()
                .title(getString(R.string.hp_form))
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishPost();
                    }
                })
                .rightText(getString(R.string.modify))
                .handler(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Relies on the adapter installed in onGetStructSuccess. Its getItem
                        // returns the same fragment instances created there, so each toggleEdit
                        // reaches a live page.
                        isEditing = !isEditing;

                        binding.getToolbar().setRightText(getString(isEditing ? R.string.finish : R.string.modify));
                        binding.getToolbar().setTextColor(isEditing ? R.color.colorPrimary : R.color.tc_333333);

                        for (int i = 0; i < binding.viewPager.getAdapter().getCount(); i++) {
                            ((FormEditByBatchFragment) ((FragmentPagerAdapter) binding.viewPager.getAdapter()).getItem(i)).toggleEdit();
                        }
                    }
                })
                .build());

        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                // getCount sums the per-batch totals, e.g. totals "2" and "3" give 5. A sum of 0
                // shows a tip instead of the name dialog.
                if (getCount() == 0) {
                    DialogUtils.showTip(activity, "提示", "志愿表为空，请先填写", null, "确定", null, null);
                } else {
                    // The dialog is prefilled with the current form name. Whatever the callback
                    // receives is turned into a string and used as the new name.
                    DialogUtils.showNameInputDialog(activity, v, formName, new ResultCallback() {
                        @Override
                        public void action(Object o) {
                            saveForm(o.toString());
                        }
                    });
                }
            }
        });
    }

    private void buildReportIfMissing() {
        // Each flag is "1" when the saved subject string contains the matching character, e.g. a
        // string holding 物 and 化 gives wuli "1" and hx "1", with the rest "0".
        if (report == null) {
            report = new ReportBean();
            String sub = PreferenceUtils.getInstance(this).getString("subject", "未选科");
            report.setGrade(UserInstance.getInstance().getKF());
            report.setWuli(sub.contains("物") ? "1" : "0");
            report.setSw(sub.contains("生") ? "1" : "0");
            report.setHx(sub.contains("化") ? "1" : "0");
            report.setJs(sub.contains("技") ? "1" : "0");
            report.setLs(sub.contains("历") ? "1" : "0");
            report.setDl(sub.contains("地") ? "1" : "0");
            report.setZz(sub.contains("政") ? "1" : "0");
            report.setPici(PreferenceUtils.getInstance(this).getString("subject_pici", "专科批"));
        }
    }

    private void saveForm(String name) {

        // With a zero id only the name and year go to saveStruct. The entries themselves are sent
        // through saveStructFull once the form has an id.
        if (DataUtils.str2Int(formId) == 0) {
            presenter.saveStruct(this, name, year);
        } else {
            FragmentPagerAdapter adapter = ((FragmentPagerAdapter) binding.viewPager.getAdapter());
            JSONArray array = new JSONArray();
            try {
                Gson gson = new Gson();
                // Walks every page and every list item. Items whose Univ has an empty cid are
                // skipped but still count toward j, so sort is the 1-based position in the page's
                // list: filled items at indexes 0 and 2 get sort "1" and "3".
                for (int i = 0; i < adapter.getCount(); i++) {
                    FormEditByBatchFragment fragment = (FormEditByBatchFragment) adapter.getItem(i);
                    for (int j = 0; j < fragment.getItems().size(); j++) {
                        Univ univ = (Univ) ((AdapterItem) fragment.getItems().get(j)).getData();
                        if (EmptyUtils.isNotEmpty(univ.getCid())) {
                            univ.setSort(j + 1 + "");
                            // Each kept Univ is reduced to a SimpleUniv, serialised with Gson and
                            // parsed back into a JSONObject, so the whole array can be sent as one
                            // JSON string.
                            array.put(new JSONObject(gson.toJson(new SimpleUniv(univ))));
                        }
                    }
                }
                // Needs report to be non-null. For forms created here, onSaveSuccess builds it on
                // the first save; for forms opened without one, it is built here.
                buildReportIfMissing();
                presenter.saveStructFull(this, formId, name, year,
                        report.getGrade(), report.getWuli(), report.getSw(), report.getHx(),
                        report.getLs(), report.getDl(), report.getZz(),
                        array.toString(),
                        report.getPici());

            } catch (JSONException e) {
                // On a JSON error the trace is printed and saveStructFull is never reached, so
                // nothing is saved.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        // An existing form with a report uses the report's values. Any other case, including a new
        // form, derives them from preferences the same way buildReportIfMissing does.
        if (DataUtils.str2Int(formId) != 0 && !EmptyUtils.isEmpty(report)) {
            presenter.loadStruct(this, formId, year,
                    report.getGrade(), report.getWuli(), report.getSw(), report.getHx(),
                    report.getLs(), report.getDl(), report.getZz(),
                    report.getPici());
        } else {

            String sub = PreferenceUtils.getInstance(this).getString("subject", "未选科");

            // Argument order is grade, wuli, sw, hx, ls, dl, zz, then batch.
            presenter.loadStruct(this, formId, year,
                    UserInstance.getInstance().getKF(),
                    sub.contains("物") ? "1" : "0",
                    sub.contains("生") ? "1" : "0",
                    sub.contains("化") ? "1" : "0",
                    sub.contains("历") ? "1" : "0",
                    sub.contains("地") ? "1" : "0",
                    sub.contains("政") ? "1" : "0",
                    PreferenceUtils.getInstance(this).getString("subject_pici", "专科批")
            );
        }
    }

    @Override
    public void onGetStructSuccess(StructBean bean) {
        // The two lists are built in step, so a page's title and fragment share an index. Each
        // fragment receives the formId and report current at creation, which is why onSaveSuccess
        // later pushes the new id into them.
        final List<FormEditByBatchFragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (Batch batch : bean.getStruct()) {
            titles.add(batch.getBatch());
            fragments.add(FormEditByBatchFragment.newInstance(formId, year, batch, report));
        }

        // Keeps up to two pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(2);
        // getItem returns the prebuilt instances rather than new ones, so the casts in the edit
        // toggle, saveForm and onSaveSuccess reach the fragments made above.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        binding.viewPager.getAdapter().notifyDataSetChanged();

        binding.tabLayout.setViewPager(binding.viewPager);

        // The server's per-batch counts seed batchNums and the summary line.
        updateSelectedText(bean.getTbNumber());
    }

    @Override
    public void onGetStructFail(String msg) {

    }

    public void updateSelectedText(List<BatchNum> batchNums) {
        // This list becomes the shared batchNums, which getCount reads and
        // updateSelectedText(String, String) appends to in place.
        this.batchNums = batchNums;

        String s = "<font color=#999999>已填报：</font>";

        // Each batch adds its name, its count followed by 组 in the theme colour, 志愿, and a grey
        // separator. A batch A with total 3 renders as "A3组志愿 | ".
        for (BatchNum batchNum : batchNums) {
            s = s + "<font color=#333333>" + batchNum.getPici() + "</font>" +
                    "<font color=" + getString(R.string.color_theme) + ">" + batchNum.getTotal() + "组</font>" +
                    "<font color=#333333>志愿</font>" +
                    "<font color=#999999> | </font>"
            ;
        }

        // The trim below cuts the last two characters of the rendered text, which belong to the
        // separator after the final batch. An empty list skips the trim and shows only the label.
        Spanned spanned = Html.fromHtml(s);

        // 去掉末尾的分隔符
        binding.tvSelected.setText(batchNums.isEmpty() ? spanned : spanned.subSequence(0, spanned.length() - 2));
    }

    @Override
    public void onSaveSuccess(String name, IdAndName idAndName) {
        DialogUtils.showSuccessDialog(activity, getString(R.string.hp_form_save_success), "返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                },
                binding.getRoot(), 3);
        // Notifies FormEvent subscribers on the bus that a save happened.
        EventBus.getDefault().post(new FormEvent());
        this.formName = name;
        // Storing the returned id makes the next saveForm take the saveStructFull branch instead
        // of creating another form.
        this.formId = idAndName.getId();
        // Built here so the later saveStructFull call has grade and subject data for a form that
        // was opened without a report.
        buildReportIfMissing();

        //更新formId
        FragmentPagerAdapter adapter = ((FragmentPagerAdapter) binding.viewPager.getAdapter());
        // Each page was created with the id from before the save, so it gets the new id and
        // reloads through lazyLoad.
        for (int i = 0; i < adapter.getCount(); i++) {
            FormEditByBatchFragment fragment = (FormEditByBatchFragment) adapter.getItem(i);
            fragment.setFormId(formId);
            fragment.lazyLoad();
        }
    }

    @Override
    public void onSaveFail(String msg) {

    }

    public int getCount() {//计算总的已填志愿数
        int total = 0;
        for (BatchNum num : batchNums) {
            total = total + DataUtils.str2Int(num.getTotal());
        }
        return total;
    }

    /**
     * Updates every entry whose batch equals pici, since the loop has no break, or appends one
     * when none matches, then redraws the summary. For example, [A:2] with ("B", "1") becomes
     * [A:2, B:1]. pici must be non-null because equals is called on it.
     */
    public void updateSelectedText(String pici, String total) {
        boolean isChanged = false;
        for (BatchNum num : batchNums) {
            if (pici.equals(num.getPici())) {
                isChanged = true;
                num.setTotal(total);
            }
        }

        if (!isChanged) batchNums.add(new BatchNum(pici, total));

        updateSelectedText(batchNums);
    }

    @Override
    protected boolean haveBus() {
        return true;
    }
}
