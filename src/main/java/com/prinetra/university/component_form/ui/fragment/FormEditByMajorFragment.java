/*
 * Shows the majors of a form as a list that can be reordered by dragging and have entries deleted.
 * MajorListPresent supplies the data: the current list, or, when a "form" argument holds a
 * ReportBean, the list for that report's id. The presenter answers through showMajorList,
 * refreshList and showMajor. Loads run right away when the fragment is resumed and are otherwise
 * deferred to onResume. Reorders and local deletions are broadcast as FormEvent on the EventBus,
 * and a FormEvent with no operation makes the fragment reload.
 */
package com.prinetra.university.component_form.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.BetterItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.view.holder.MajorSelectHolder;
import com.prinetra.university.common_work.viewmodel.MajorRequest;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormFragmentEditByMajorBinding;
import com.prinetra.university.component_form.ui.presenter.MajorListPresent;
import com.prinetra.university.component_form.ui.view.FormEditView;
import com.prinetra.university.component_form.ui.view.MajorEditView;
import com.prinetra.university.component_form.ui.view.MajorListView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.mine.bean.ReportBean;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickCallback;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FormEditByMajorFragment extends BaseMvpFragment implements MajorEditView {
     private static final String TAG = "FormEditByMajorFragment";
  private FormFragmentEditByMajorBinding binding;
    /**
     * Set when a load is asked for while the fragment is not resumed. onResume consumes it, so
     * several requests made while paused result in a single load.
     */
    private boolean resumePending = false;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public MajorListPresent createPresenter() {
        return new MajorListPresent();
    }





    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(FormEvent eventEntity) {
        // Only events with no operation reload the list. This fragment's own posts always carry
        // RESORT or DELETE, so they do not loop back into a reload.
        if(eventEntity.getOperate() == null) {
            initFragmentData();
        }

    }

    /**
     * Returns the presenter's last loaded list, not the host activity's list.
     */
    public MajorListBean getMajorListBean2() {
        return ((MajorListPresent) presenter).majorList;
    }

    private void loadMajors() {
        // The "form" argument picks the source: without it the current list is loaded; with it,
        // the report's id is parsed to an int and its list is loaded.
        if(getArguments().getSerializable("form") == null) {
            ((MajorListPresent) presenter).loadMajorList(this, getContext());
        } else {
            ((MajorListPresent) presenter).loadMajorListById(this, DataUtils.str2Int(((ReportBean)getArguments().getSerializable("form")).getId()));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.refreshView.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMajors();
            }
        });

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.common_item_major_detail_zj);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                // The holder reports a click as a Pair of itself and the tapped view. Only a tap
                // on the delete area does anything.
                return new MajorSelectHolder(new ItemClickCallback() {
                    @Override
                    public void onClick(Object o) {
                        handleDelete((Pair<MajorSelectHolder, View>) o);
                    }

                    public void handleDelete(Pair<MajorSelectHolder, View> data) {
                        if (data.second.getId() == R.id.layout_delete) {
                            // Without a report, deletion goes through the presenter. With a
                            // report, showMajor removes the row locally and posts a DELETE event.
                            if (getArguments().getSerializable("form") == null) {
                                ((MajorListPresent) presenter).removeMajor(FormEditByMajorFragment.this, ((MajorRequest)data.first.item.getData()).getMajor(), data.first.position);
                            } else {
                                showMajor(((MajorRequest)data.first.item.getData()).getMajor(), data.first.position);
                            }
                        }
                    }
                });
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.sizeOfPixel(R.dimen.spacing_14), new DecorationConfig(0)));
        binding.recyclerView.setAdapter(adapter);

        // Drags run up and down. The RIGHT swipe flag is declared, but isItemViewSwipeEnabled
        // returns false, so rows never swipe.
        ItemTouchHelper itemTouchHelper = new BetterItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Pull-to-refresh is off while a row is dragged, so the vertical drag is not taken
                // as a pull. It is turned back on for any other state.
                binding.refreshView.setEnableRefresh(!(actionState == ItemTouchHelper.ACTION_STATE_DRAG));
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return super.getDragDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                List data = adapter.getItems();
                // Moves the entry inside the adapter's list. From 3 to 1: the entry is removed at
                // index 3 and inserted at index 1, and the rows in between shift down one.
                data.add(to, data.remove(from));
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        }, new BetterItemTouchHelper.HandleEventWithXY() {
            @Override
            public void handleMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float x, float y) {
            }

            @Override
            public void handleUp(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float x, float y) {
                // On release, the background is restored and every row is rebound. The majors are
                // then collected in their new order and posted as a RESORT event with
                // forbidEditPage set.
                viewHolder.itemView.setBackgroundResource(R.color.white);
                recyclerView.getAdapter().notifyDataSetChanged();
                List<MajorRequest> data = AdapterItem.extractData(((MultiTypeAdapter) recyclerView.getAdapter()).getItems());
                ArrayList<Major> temp = new ArrayList<>();
                for (MajorRequest majorSelection : data) {
                    temp.add(majorSelection.getMajor());
                }
                EventBus.getDefault().post(new FormEvent().setMajors(temp).setOperate(FormEvent.Operate.RESORT).setForbidEditPage(true));
            }

            @Override
            public void handleDown(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float x, float y) {
                // The grey background marks the row being held.
                viewHolder.itemView.setBackgroundResource(R.color.bg_f7f7f7);

            }
        });
        // Dragging is attached, and the margins zeroed, only when CAN_EDIT is true; otherwise the
        // order cannot be changed.
        if(getArguments().getBoolean("CAN_EDIT")) { // 允许编辑
            ((ViewGroup.MarginLayoutParams) binding.refreshView.getLayoutParams()).setMargins(0, 0, 0, 0);
            binding.refreshView.requestLayout();
            itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        }



    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initFragmentData() {
        // Loads now if resumed. Otherwise it only marks the load as pending for onResume.
        if (isResumed()) {
            resumePending = false;
            loadMajors();
        } else {
            resumePending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            loadMajors();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    public void updateTitleAndMsg() {
        if(getActivity() instanceof FormEditView) {
            FormEditView fragment = (FormEditView) getActivity();
            if (isVisible()) {
                // The title shows the activity list's tb_num against a fixed limit of 80, and is
                // updated only while this fragment is visible.
                int count = ((FormEditView) getActivity()).getMajorListBean().getTb_num();
                fragment.updateTitle(String.format(Locale.CHINESE, "已填报：%d/80个志愿", count));
            }
        }
        if(getActivity() instanceof MajorListView) {
            MajorListView fragment = (MajorListView) getActivity();
            // A MajorListView host gets the presenter's list, not the host's own.
            fragment.updateMsg(((MajorListPresent) presenter).majorList);
        }
    }



    @Override
    public int getCreateViewLayoutId() {
        return R.layout.form_fragment_form_edit_by_major;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FormFragmentEditByMajorBinding)getContentViewByBinding(view);
    }


    @Override
    public void showMajorList(MajorListBean majorListBean) {


        ReportBean report = (ReportBean)getArguments().getSerializable("form");
        MajorListBean bean = null;
        // Under a FormEditView host, the host's list is displayed. Ids from the fetched list are
        // copied onto entries whose cid and major name both match, with the first match winning;
        // unmatched entries keep their own id.
        if (getActivity() instanceof FormEditView) {
            bean = ((FormEditView)getActivity()).getMajorListBean();
            // 将id匹配
            for(Major major : bean.getInfo()) {
                for(Major temp : majorListBean.getInfo()) {
                    if(TextUtils.equals(major.getCid(), temp.getCid())
                            && TextUtils.equals(major.getMajor(), temp.getMajor())
                            ) {
                        major.setId(temp.getId());
                        break;
                    }
                }
            }
        } else {
            bean = majorListBean;
        }




        List<MajorRequest> temp = new ArrayList<>();
        for(Major major : bean.getInfo()) {
            // Rank is hidden and location shown only when editing is allowed. The subject info
            // comes from the report, which is null without a "form" argument.
            temp.add(new MajorRequest(major).setShowRank(false).setShowLocation(getArguments().getBoolean("CAN_EDIT")).setSubjectFromReport(report));
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter)binding.recyclerView.getAdapter();
        adapter.setItems(AdapterItem.listOf(temp));
        adapter.notifyDataSetChanged();
        // The first flag is true when no majors were built, the second when the adapter holds no
        // rows.
        binding.refreshView.finishLoad(temp.size() == 0, adapter.getItemCount() == 0);
        updateTitleAndMsg();
    }

    @Override
    public void refreshList() {
        // Ends loading as an error, flagged empty when the list holds no rows.
        binding.refreshView.finishWithError(binding.recyclerView.getAdapter().getItemCount() == 0);
    }

    @Override
    public void showMajor(Major major, int pos) {
        MultiTypeAdapter adapter = (MultiTypeAdapter)binding.recyclerView.getAdapter();
        // Removes the row at pos locally, then announces the removed major through a DELETE event.
        adapter.removeItem(pos);
        EventBus.getDefault().post(new FormEvent(major, FormEvent.Operate.DELETE).setForbidEditPage(true));
    }

    @Override
    protected boolean haveBus() {
        return true;
    }
}
