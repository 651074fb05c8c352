/*
 * Lets the user tick majors of one university within the batch's majNum limit, then returns the
 * result to the caller. The intent supplies the report, batch, univ and zyid. majors starts as
 * univ.getMajor() and works as a list of slots: removed entries become blank Major objects, and
 * added ones take the first slot with no sort. When zyid parses to 0 each toggle also goes to the
 * presenter, and pendingCount blocks back until every call has answered. On back, majors returns
 * under "major" with RESULT_OK.
 */
package com.prinetra.university.component_form.ui.activity;

import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.bean.Batch;
import com.prinetra.university.component_form.binding.ActivityFormEditByMajorListOfUnivBinding;
import com.prinetra.university.component_form.binding.FormItemMajorShBinding;
import com.prinetra.university.component_form.ui.presenter.MajorPresent;
import com.prinetra.university.component_form.ui.view.MajorManageView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.view.BadgeView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FormEditByMajorListOfUnivActivity extends BaseMvpActivity<MajorManageView, MajorPresent> implements MajorManageView {
    private static final String TAG = "FormEditByMajorListOfUnivActivity";
    private ActivityFormEditByMajorListOfUnivBinding binding;
    /**
     * Changed only by replacing entries in place, so the index sent with an add request still
     * points at the same slot when onAddMajorSuccess writes to it.
     */
    private Vector<Major> majors;//已经在志愿表中的专业信息
    /**
     * Counts requests still in flight. An add or a delete raises it and its callbacks lower it.
     * So it is 0 once every request has answered.
     */
    private int pendingCount = 0;
    /**
     * Supplies the selection limit through getMajNum and the batch passed to loadMajorPage.
     */
    Batch batch;
    private Univ univ;
    private ReportBean report;
    /**
     * Parsed with str2Int. At 0, each toggle is sent to the server; any other value keeps changes
     * local and preselects matching majors when the list loads.
     */
    private String zyId;
    private BadgeView badgeView;
    @BindView(R.id.tipTv_empty)
    TextView mTipTvEmpty;
    @BindView(R.id.tipBtn_empty)
    TextView mTipBtnEmpty;

    @Override
    public MajorPresent initPresenter() {
        return new MajorPresent();
    }

    @Override
    protected void setContentViewByBinding(int contentView) {
        binding = (ActivityFormEditByMajorListOfUnivBinding) getContentViewByBinding(contentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_edit_by_major_list_of_univ;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        report = (ReportBean) getIntent().getSerializableExtra("form");
        batch = (Batch) getIntent().getSerializableExtra("batch");
        univ = (Univ) getIntent().getSerializableExtra("univ");
        zyId = getIntent().getStringExtra("zyid");
        majors = univ.getMajor();
        // The badge sits on layoutBadge, and its text size is 24 px converted to dp.
        badgeView = new BadgeView(activity,binding.layoutBadge);
        badgeView.setBackgroundResource(com.prinetra.university.common_work.R.drawable.shape_oval_solid_fb4242_size_16dp);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SizeUtils.px2dp(24));
        // The empty layout's button is hidden, so only its tip text appears when the list is
        // empty.
        mTipBtnEmpty.setVisibility(View.GONE);
        binding.setViewModel(new ToolbarViewModel.Builder().title(getString(R.string.form_select_major))
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).build());
        // A second back control in the layout also goes through onBackPressed, so the pendingCount
        // guard covers it too.
        binding.setClickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.form_item_major_sh);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {
                    private FormItemMajorShBinding itemBinding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        this.itemBinding = (FormItemMajorShBinding) binding;
                    }

                    @Override
                    public void bindItem(final List<AdapterItem> datas, AdapterItem item, final int position) {
                        super.bindItem(datas, item, position);
                        final Major major = (Major) item.getData();
                        itemBinding.setMajor(major);
                        itemBinding.setListener(new ClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards the two null placeholder rows set further down, which can
                                // be bound before real data arrives.
                                if (major == null) return;
                                // Works out the state after the toggle: "0" gives 1, a select, and
                                // "1" gives 0. Only a select is checked against the limit. For
                                // example, with majNum "3" and three rows already selected, a
                                // fourth tap shows the toast and changes nothing.
                                if ((DataUtils.str2Int(major.getIs_selected()) + 1) % 2 == 1) {
                                    if (countSelected(attachedAdapter.getItems()) == DataUtils.str2Int(batch.getMajNum())) {
                                        toast(getString(R.string.form_selected_major_max, batch.getMajNum()));
                                        return;
                                    }
                                }

                                // Flips the flag as a string, puts the row back, and redraws the
                                // whole list before the badge recount.
                                major.setIs_selected("" + ((DataUtils.str2Int(major.getIs_selected()) + 1) % 2));
                                attachedAdapter.getItems().set(position, AdapterItem.of(major));
                                attachedAdapter.notifyDataSetChanged();
                                updateBadge(attachedAdapter.getItems());
                                // Reads the new flag: odd means just selected, so the major takes
                                // a slot; even means deselected, so its slot is blanked.
                                if (DataUtils.str2Int(major.getIs_selected()) % 2 == 1) {
                                    addMajor(major);
                                } else {
                                    removeMajor(major);
                                }

                            }
                        });
                    }
                };
            }
        });
        // Two null rows act as placeholders until onGetMajorSuccess replaces the items.
        adapter.setItems(AdapterItem.listOf(Arrays.asList(null, null)));
        binding.rvDatas.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDatas.addItemDecoration(new SpaceItemDecoration(0,
                SizeUtils.sizeOfPixel(R.dimen.spacing_14), 0, 0, new DecorationConfig(0)));
        binding.rvDatas.setAdapter(adapter);
    }

    /**
     * Finds the first slot whose major name and code both match and blanks it with a new Major, so
     * the other indexes keep their places. When zyId is 0 it asks the server to delete that slot's
     * stored id. If no slot matches, it returns before any request, so pendingCount is unchanged.
     */
    private void removeMajor(Major major) {
        Major deleteMajor = new Major();
        int index = -1;
        Iterator<Major> iterator = majors.iterator();
        while (iterator.hasNext()) {
            Major next = iterator.next();
            if (TextUtils.equals(next.getMajor(), major.getMajor()) && TextUtils.equals(next.getMajor_code(), major.getMajor_code())) {
                index = majors.indexOf(next);
                deleteMajor = next;
                break;
            }
        }
        if (index == -1) return;

        majors.set(index, new Major());
        if (DataUtils.str2Int(zyId) == 0) {
            pendingCount++;
            presenter.deleteMajor(activity, deleteMajor.getId(), "2");
        }
    }

    /**
     * Chooses a slot and a sort number for the major. The slot is the first entry with an empty
     * sort; if no entry has one, index keeps its starting value of 0 and that slot is overwritten.
     */
    private void addMajor(Major major) {
        Iterator<Major> iterator = majors.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Major next = iterator.next();
            if (EmptyUtils.isEmpty(next.getSort())) {
                index = majors.indexOf(next);
                break;
            }
        }

        ArrayList<String> positions = new ArrayList<>();
        for (Major maj : majors) {
            if (EmptyUtils.isNotEmpty(maj.getSort())) {
                positions.add(maj.getSort());
            }
        }

        // The sort is the smallest number from 1 to majNum not yet used. With majNum 5 and sorts
        // "1" and "3" taken, the loop stops at "2". If every number is taken, the loop ends on
        // majNum itself, and if majNum is 0 or less, sort stays empty.
        String sort = "";
        for (int i = 1; i <= DataUtils.str2Int(batch.getMajNum()); i++) {
            sort = "" + i;
            if (!positions.contains(sort)) {
                break;
            }
        }

        major.setSort(sort);
        // The slot is taken at once. On the server path, onAddMajorSuccess stores the returned id
        // in it, using the index sent with the request.
        majors.set(index, major);
        // Only the server path sends the index with the request, so the reply can land back in the
        // same slot.
        if (DataUtils.str2Int(zyId) == 0) {
            pendingCount++;
            presenter.addMajor(activity, index, univ.getId(), univ.getYear(), univ.getCid(), univ.getCollege_code(), major);
        }
    }

    @Override
    public void initData() {
        // The grade comes from the report when one was passed in; otherwise kf from the user
        // singleton is used.
        if (report != null) {
            presenter.loadMajorPage(this, report.getGrade(), batch.getBatch(), univ.getId(), univ.getCid(), univ.getCollege_code(), univ.getYear());
        } else {
            presenter.loadMajorPage(this, UserInstance.getInstance().getKF(), batch.getBatch(), univ.getId(), univ.getCid(), univ.getCollege_code(), univ.getYear());
        }
    }

    @Override
    public void onGetMajorSuccess(List<Major> major) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.rvDatas.getAdapter();
        // For a nonzero zyId, the loaded selection state is overwritten. Each major is marked "1"
        // only if some slot in majors has the same name and code, and "0" otherwise.
        if (DataUtils.str2Int(zyId) != 0) {
            for (Major maj : major) {
                maj.setIs_selected("0");
                for (Major major1 : majors) {
                    if (EmptyUtils.isNotEmpty(major1)
                            && TextUtils.equals(maj.getMajor(), major1.getMajor())
                            && TextUtils.equals(maj.getMajor_code(), major1.getMajor_code())) {
                        maj.setIs_selected("1");
                    }
                }
            }
        }
        // Items are set before the emptiness check, so an empty result also removes the
        // placeholder rows.
        adapter.setItems(AdapterItem.listOf(major));
        adapter.notifyDataSetChanged();
        // An empty list takes the same path as a failed load and shows the empty layout.
        if (EmptyUtils.isEmpty(major)) {
            onGetMajorFail("");
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvDatas.setVisibility(View.VISIBLE);
            binding.layoutClickable.setVisibility(View.VISIBLE);
            updateBadge(adapter.getItems());
        }
    }

    @Override
    public void onGetMajorFail(String msg) {
        // Hiding the list and the clickable area leaves no rows to toggle.
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.rvDatas.setVisibility(View.GONE);
        binding.layoutClickable.setVisibility(View.GONE);
    }

    /**
     * Counts rows whose major reports isSelected; both the limit check and the badge rely on this
     * count.
     */
    private int countSelected(List<AdapterItem> data) {
        int sum = 0;
        for (AdapterItem item : data) {
            Major major = (Major) item.getData();
            if (major.isSelected()) sum++;
        }
        return sum;
    }

    private void updateBadge(List<AdapterItem> data) {
        int num = countSelected(data);
        // At zero the badge is hidden instead of showing 0.
        if (num > 0) {
            badgeView.setText(num + "");
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    @Override
    public void onAddMajorSuccess(int position, Major major, IdAndName data) {
        pendingCount--;
        major.setId(data.getId());
        majors.set(position, major);
    }

    @Override
    public void onAddMajorFail(String msg) {
        // A failure still lowers the count so back is not blocked, but the slot filled by addMajor
        // keeps the major with no id.
        pendingCount--;
    }

    @Override
    public void onDeleteMajorSuccess(String msg) {
        pendingCount--;
    }

    @Override
    public void onDeleteMajorFail(String msg) {
        pendingCount--;
    }

    /**
     * Back does nothing while any add or delete is unanswered, so the result is built only after
     * every callback has run. The full slot list, blank entries included, goes back to the caller.
     */
    @Override
    public void onBackPressed() {
        if (pendingCount != 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("major", majors);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
