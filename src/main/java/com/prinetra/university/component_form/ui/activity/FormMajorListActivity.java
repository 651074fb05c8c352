/*
 * Lets the user pick majors at one university for an application form, up to a maximum count
 * passed in the intent. initViews reads the university, its slot vector of chosen majors and the
 * query settings, then builds a list adapter whose item clicks toggle a major's selection.
 * initData asks the presenter for the major list, and onGetMajorSuccess shows it and may pre-mark
 * it. Each toggle updates the badge and then fills or clears a slot in the shared majors vector,
 * sending a modify or delete request when no zyid extra was given. pendingCount counts those
 * outstanding requests, and onBackPressed returns the vector as the result only once it is zero.
 */
package com.prinetra.university.component_form.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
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
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.ActivityFormEditByMajorListOfUnivBinding;
import com.prinetra.university.component_form.binding.FormItemMajorShBinding;
import com.prinetra.university.component_form.ui.presenter.MajorPresent;
import com.prinetra.university.component_form.ui.view.MajorManageView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.view.BadgeView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class FormMajorListActivity extends BaseMvpActivity<MajorManageView, MajorPresent> implements MajorManageView {
    private static final String TAG = "HpFormMajorListActivity";
    private ActivityFormEditByMajorListOfUnivBinding binding;
    private BadgeView badgeView;
    private Univ univ;
    /**
     * When empty, each selection change is sent to the server at once; when set, changes only
     * touch the local slots, and onGetMajorSuccess rebuilds each major's selected flag from those
     * slots.
     */
    private String majorId;
    private String batchCode;
    /**
     * Slots of the university's chosen majors, taken from univ.getMajor(); a blank Major marks a
     * free slot and its sort is the major's order. selectMajor, unselectMajor and
     * onGetMajorSuccess all read or write it, and onBackPressed hands it back.
     */
    private Vector<Major> majors;
    private String kqConfig;
    private String trackType;//文理科
    private String scoreType;
    @BindView(R.id.tipTv_empty)
    TextView mTipTvEmpty;
    @BindView(R.id.tipBtn_empty)
    TextView mTipBtnEmpty;
    /**
     * Parsed with DataUtils.str2Int at each use; it caps both how many items can be selected and
     * the highest order number selectMajor gives out.
     */
    String maxCount;

    @Override
    public MajorPresent initPresenter() {
        return new MajorPresent();
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (ActivityFormEditByMajorListOfUnivBinding) getContentViewByBinding(layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_edit_by_major_list_of_univ;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        univ = (Univ) getIntent().getSerializableExtra("form");
        batchCode = getIntent().getStringExtra("pc");
        majorId = getIntent().getStringExtra("zyid");
        // The kq preference falls back to "15" when unset and is passed unchanged to the major
        // query in initData.
        kqConfig = PreferenceUtils.getInstance(this).getString("kq", "15");
        // Track and score types use the user's stored values when the extras are absent.
        trackType = getIntent().getExtras().getString("wl", UserInstance.getInstance().getWL());
        scoreType = getIntent().getExtras().getString("kf", UserInstance.getInstance().getKF());
        maxCount=getIntent().getStringExtra("max");

        majors = univ.getMajor();
        badgeView = new BadgeView(activity, binding.layoutBadge);
        badgeView.setBackgroundResource(com.prinetra.university.common_work.R.drawable.shape_oval_solid_fb4242_size_16dp);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SizeUtils.px2dp(24.0F));

        mTipTvEmpty.setText(getString(R.string.tip_empty_18) + getString(R.string.tip_empty_19));
        mTipBtnEmpty.setVisibility(View.GONE);

        binding.setViewModel(new ToolbarViewModel.Builder()
                .title(getString(R.string.form_select_major))
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }).build());

        // The layout's own click handler also goes back, so it is held by the same pending-request
        // guard in onBackPressed.
        binding.setClickHandler(new ClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Final because each row's click listener reads and rewrites adapter.getItems() directly.
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.form_item_major_sh);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {
                    private FormItemMajorShBinding itemBinding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        itemBinding = (FormItemMajorShBinding) binding;
                    }

                    @Override
                    public void bindItem(List<AdapterItem> list, AdapterItem item, final int position) {
                        super.bindItem(list, item, position);
                        final Major major = ((Major) item.getData());
                        itemBinding.setMajor(major);
                        itemBinding.codeText.setVisibility(View.GONE);
                        itemBinding.setListener(new ClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (major == null) {
                                    return;
                                }
                                // Selecting an unselected item ((0 + 1) % 2 is 1) is refused once
                                // the selected count already equals maxCount; for example with max
                                // "3" and three selected, a fourth click only shows the toast.
                                // Deselecting never hits this check.
                                if ((DataUtils.str2Int(major.getIs_selected()) + 1) % 2 == 1 && countSelected(adapter.getItems()) == DataUtils.str2Int(maxCount)) {
                                    toast(getString(R.string.form_selected_major_max, maxCount));
                                    return;
                                }
                                // Flips is_selected so that "0" becomes "1" and "1" becomes "0".
                                major.setIs_selected(String.valueOf((DataUtils.str2Int(major.getIs_selected()) + 1) % 2));
                                // The item is put back and the whole list notified so the row
                                // redraws with its new state.
                                adapter.getItems().set(position, AdapterItem.of(major));
                                adapter.notifyDataSetChanged();

                                //改变气泡数字
                                updateBadge(adapter.getItems());
                                // The slot vector is changed after the badge, following the new
                                // flag: 1 takes a slot, 0 frees one.
                                if (DataUtils.str2Int(major.getIs_selected()) % 2 == 1) {
                                    selectMajor(major);
                                } else {
                                    unselectMajor(major);
                                }
                            }
                        });
                    }
                };
            }
        });
        // Two null placeholder items fill the list until onGetMajorSuccess replaces them; clicks
        // on them return early because major is null.
        adapter.setItems(AdapterItem.listOf(Arrays.asList(null, null)));
        binding.rvDatas.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDatas.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.sizeOfPixel(R.dimen.spacing_14), 0, 0, new DecorationConfig(0)));
        binding.rvDatas.setAdapter(adapter);
    }

    //取消选择专业(专业和专业代码一致才是同一专业)
    private void unselectMajor(Major major) {
        Major m = new Major();
        int index = -1;
        for (Major m2 : majors) {
            if (TextUtils.equals(m2.getMajor(), major.getMajor()) && (TextUtils.equals(m2.getMajor_code(), major.getMajor_code()))) {
                index = majors.indexOf(m2);
                m = m2;
                break;
            }
        }
        if (index == -1) return;
        // A blank Major also clears the sort, so selectMajor can reuse this slot and its order
        // number.
        majors.set(index, new Major());

        if (EmptyUtils.isEmpty(majorId)) {
            // This moves pendingCount off zero until onSuccess restores it, which blocks
            // onBackPressed while the delete is outstanding.
            pendingCount++;
            com.prinetra.university.http.HttpRequests.deleteApplyItem(this, m.getId(), "2", new FollowCallback() {
                @Override
                public void onSuccess() {
                    pendingCount--;
                }
            });
        }
    }

    //选择专业
    private void selectMajor(final Major major){
        // Uses the first slot with an empty sort, or slot 0 if none is empty, and the smallest
        // order number from 1 to maxCount not already used. For example, with maxCount "6" and
        // used sorts "1" and "3", num becomes "2"; if every number is used, num ends at maxCount,
        // and if maxCount parses to zero or less it stays empty.
        int index = 0;
        for (Major m : majors) {
            if (EmptyUtils.isEmpty(m.getSort())) {
                index = majors.indexOf(m);

                break;
            }
        }

        //选出未被选中的志愿顺序
        String num = "";
        ArrayList<String> array = new ArrayList<>();
        for (Major m : majors) {
            if (EmptyUtils.isNotEmpty(m.getSort())) {
                array.add(m.getSort());
            }
        }
        for (int k = 1; k <= DataUtils.str2Int(maxCount); k++) {
            num = "" + k;
            if (!array.contains(num)) {
                break;
            }
        }

        major.setSort(num);
        if (EmptyUtils.isEmpty(majorId)) {
            pendingCount++;
            final int count = index;
            // The slot and sort are held by a blank Major until the server answers.
            Major reserved = new Major();
            // Putting the reserved sort into the slot at once means a second click before the
            // reply finds neither this slot nor this number free.
            reserved.setSort(num);
            majors.set(count, reserved);
            com.prinetra.university.http.HttpRequests.modifyMajor(this, major, true, univ.getId(), new ResultCallback() {
                @Override
                public void action(Object o) {
                    pendingCount--;
                    // The slot is filled only when the server returns an id. An empty response
                    // frees the slot again.
                    if (EmptyUtils.isNotEmpty(o)) {
                        major.setId(o.toString());
                        majors.set(count, major);
                    } else {
                        majors.set(count, new Major());
                    }
                }
            });
        } else {
            // With zyid set, the slot takes the major directly and no request is sent.
            majors.set(index, major);
        }
    }

    @Override
    public void initData() {
        // Loads majors for the batch, kq setting, track type and the university's cid and id; the
        // answer reaches this screen through the MajorManageView callbacks below.
        presenter.loadMajors(this, batchCode, kqConfig, trackType, univ.getCid(),univ.getId());
    }

    @Override
    public void onGetMajorSuccess(List<Major> list) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.rvDatas.getAdapter();

        // Only with zyid set are the flags rebuilt: "1" when some slot has the same major name and
        // code, otherwise "0". Without zyid the flags from the server are kept.
        if (EmptyUtils.isNotEmpty(majorId)) {
            for (Major m : list) {
                m.setIs_selected("0");
                for (Major m2 : majors) {
                    if (EmptyUtils.isNotEmpty(m2)) {
                        if (TextUtils.equals(m.getMajor(), m2.getMajor()) && (TextUtils.equals(m.getMajor_code(), m2.getMajor_code()))) {
                            m.setIs_selected("1");
                        }
                    }
                }

            }
        }

        adapter.setItems(AdapterItem.listOf(list));
        adapter.notifyDataSetChanged();
        // An empty list still replaces the placeholders, then reuses the failure path to show the
        // empty layout.
        if (EmptyUtils.isEmpty(list)) {
            onGetMajorFail("");
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvDatas.setVisibility(View.VISIBLE);
            binding.layoutClickable.setVisibility(View.VISIBLE);
            updateBadge(adapter.getItems());
        }
    }

    @Override
    public void onGetMajorFail(String errInfo) {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.rvDatas.setVisibility(View.GONE);
        binding.layoutClickable.setVisibility(View.GONE);
    }

    /**
     * Add and delete results from the presenter are not used here, since selection changes call
     * HttpRequests directly.
     */
    @Override
    public void onAddMajorSuccess(int item, Major major, IdAndName area) {

    }

    @Override
    public void onAddMajorFail(String errInfo) {

    }

    @Override
    public void onDeleteMajorSuccess(String obj) {

    }

    @Override
    public void onDeleteMajorFail(String errInfo) {

    }

    /**
     * Counts adapter items whose Major reports isSelected(); both the selection limit and the
     * badge rely on it.
     */
    private int countSelected(List<AdapterItem> list) {
        int count = 0;
        for (AdapterItem item : list) {
            if (((Major) item.getData()).isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows the count, such as "2" for two selected majors, or hides the badge at zero.
     */
    private void updateBadge(List<AdapterItem> list) {
        int count = countSelected(list);
        if (count > 0) {
            badgeView.setText("" + count);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    /**
     * Raised before each modify or delete request and lowered in its callback; while it is not
     * zero the screen can't be left with the back action.
     */
    private int pendingCount = 0;//请求接口次数

    @Override
    public void onBackPressed() {
        // Back is ignored, not queued, while requests are pending, so the caller never receives a
        // slot still holding a reserved placeholder.
        if (pendingCount != 0) {
            return;
        }
        Intent intent = new Intent();
        // The whole slot vector, free slots included, goes back under "major".
        intent.putExtra("major", majors);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
