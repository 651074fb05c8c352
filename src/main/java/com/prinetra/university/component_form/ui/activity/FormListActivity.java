/*
 * Loads a list of ReportBean form reports from a regional endpoint, shows it in a refreshable
 * list, and opens a detail screen when a row is tapped. initViews wires the toolbar, a one-layout
 * MultiTypeAdapter and the pull-to-refresh listener. initData, a refresh gesture or any FormEvent
 * from the bus each call requestFormList, which picks the endpoint and hands it to the presenter.
 * The presenter answers through onFormListSuccess or onFormListFailure, which replace the rows and
 * close the refresh state. Every method after setContentViewByBinding relies on the binding field
 * being set there.
 */
package com.prinetra.university.component_form.ui.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.FormItemBinding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormActivityFormListBinding;
import com.prinetra.university.component_form.ui.presenter.FormListPresenter;
import com.prinetra.university.component_form.ui.view.FormListView;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DisplayUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FormListActivity extends BaseMvpActivity<FormListView, FormListPresenter> implements FormListView {

    private static final String TAG = "FormListActivity";

    /**
     * Assigned in setContentViewByBinding. initViews and both presenter callbacks dereference it
     * without a check, so they must run after the layout is inflated.
     */
    private FormActivityFormListBinding binding;

    @Override
    public FormListPresenter initPresenter() {
        return new FormListPresenter();
    }

    @Override
    protected void setContentViewByBinding(int id) {
        binding = (FormActivityFormListBinding) getContentViewByBinding(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_list;
    }

    /**
     * Returning true opts this screen into the event bus, which is what lets eventbus() below
     * receive FormEvent posts.
     */
    @Override
    protected boolean haveBus() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Delivered on the main thread. The event's content is ignored, and any FormEvent simply
     * reloads the whole list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(FormEvent event) {
        initData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setData(
                new ToolbarViewModel.Builder()
                        .clickHandler(
                                new ClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onBackPressed();
                                    }
                                }
                        ).title(
                        getString(R.string.mine_form_title)
                ).selected(true)
                        .build()
        );
        // One row layout serves every item. The factory gives each row its own ItemHolder:
        // bindView receives the row's binding, and bindItem is called with each item the row
        // shows.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.setLayout(R.layout.common_item_form);
        multiTypeAdapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {
                    // Kept from bindView so bindItem can push each new ReportBean into the same
                    // row binding.
                    private FormItemBinding itemBinding;
                    @Override
                    public void bindView(ViewDataBinding binding) {
                        itemBinding = (FormItemBinding) binding;
                        itemBinding.setListener(
                                new ClickListener() {
                                    // Reads currentItem when the row is clicked rather than
                                    // capturing an item, so a recycled row opens the report it
                                    // shows now. Zhejiang goes to FormDetailZJActivity, and every
                                    // other region goes to FormReportDetailActivity.
                                    @Override
                                    public void onClick(View view) {
                                        if(DisplayUtils.isZhejiang(activity)) {
                                            FormDetailZJActivity.goHere(FormListActivity.this, (ReportBean) currentItem.getData());
                                        }else {
                                            FormReportDetailActivity.goHere(FormListActivity.this, (ReportBean) currentItem.getData());
                                        }
                                    }
                                }
                        );
                    }

                    @Override
                    public void bindItem(List<AdapterItem> data, AdapterItem item, int position) {
                        super.bindItem(data, item, position);
                        // The cast holds because onFormListSuccess, the only place in this class
                        // that sets items, builds them from a ReportBean list.
                        itemBinding.setData((ReportBean) item.getData());
                    }
                };
            }
        });
        binding.rvDatas.setLayoutManager(new LinearLayoutManager(this));
        // The spacing_14 dimension is converted to pixels before it reaches the decoration.
        binding.rvDatas.addItemDecoration(
                new SpaceItemDecoration(0, SizeUtils.sizeOfPixel(R.dimen.spacing_14), 0, 0, new DecorationConfig(0))
        );
        binding.rvDatas.setAdapter(
                multiTypeAdapter
        );
        // A pull gesture only re-requests the list. The refresh indicator is closed later by one
        // of the presenter callbacks.
        binding.refreshView.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        requestFormList();
                    }
                }
        );

    }

    /**
     * Shanghai gets its own list endpoint and every other region the default one. The Zhejiang
     * check runs last and overrides both, so a context that reports both Shanghai and Zhejiang
     * ends up on the Zhejiang endpoint.
     */
    private void requestFormList() {
        String baseUrl;
        if (DisplayUtils.isShanghai(this)) {
            baseUrl = "http://www.school-app.example/yd/V4xgkshanghai/zylist";
        } else {
            baseUrl = "http://www.school-app.example/yd/v3wode/zylist";
        }
        if (DisplayUtils.isZhejiang(this)) {
            baseUrl = "http://www.school-app.example/yd/v4xgk/zylist";
        }
        // Passes this activity as the view, so the result comes back through onFormListSuccess or
        // onFormListFailure.
        presenter.loadFormList(this, baseUrl);
    }

    @Override
    public void initData() {
        requestFormList();
    }

    /**
     * Replaces all rows rather than appending. The second finishLoad argument is true only when
     * the new list is empty; for example, an empty data list gives an item count of 0 and passes
     * true.
     */
    @Override
    public void onFormListSuccess(List<ReportBean> data) {
        ((MultiTypeAdapter)binding.rvDatas.getAdapter()).setItems(
                AdapterItem.listOf(data)
        );
        binding.rvDatas.getAdapter().notifyDataSetChanged();
        binding.refreshView.finishLoad(true, binding.rvDatas.getAdapter().getItemCount() == 0);
    }

    @Override
    public void onFormListFailure() {
        // After a failure the previous rows stay on screen. The flag tells the refresh view
        // whether nothing at all is loaded: true with 0 items, false otherwise.
        binding.refreshView.finishWithError(binding.rvDatas.getAdapter().getItemCount() == 0);
    }

}
