/*
 * Provides a search screen for universities and majors. initViews inflates a title bar stub and a
 * searcher stub nested inside it, picks the search hint from the origin type and the stored
 * region, and shows RecordForUnivMajorFragment in layout_fragment. toSearch saves the query,
 * builds a UnivFragmentListRequest from the launching intent's extras, and sends it through
 * ComponentLauncher. The result names a fragment class, which either receives the query or is
 * shown in the same container. searchBinding is assigned in initViews and read by the title bar's
 * right button and by toSearch, so searches only work after initViews has run.
 */
package com.prinetra.university.common_work.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ActivitySearchForUnivMajorBinding;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.CommonSearcherBinding;
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.greendao.helper.SearchRecordHelper;
import com.prinetra.university.common_work.interfaces.StringCallback;
import com.prinetra.university.common_work.ui.chooser.RecordForUnivMajorFragment;
import com.prinetra.university.common_work.ui.presenter.SearchForUnivMajorPresenter;
import com.prinetra.university.common_work.ui.view.SearchView;
import com.prinetra.university.common_work.view.search.SearchInputHelper;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;

public class SearchForUnivMajorActivity extends BaseMvpActivity<SearchView, SearchForUnivMajorPresenter> implements SearchView {
    private final static String TAG = "SearchForUnivMajorActivity";
    private ActivitySearchForUnivMajorBinding binding;
    private CommonSearcherBinding searchBinding;
    /**
     * Stores each non-empty query passed to toSearch as a search record.
     */
    private SearchRecordHelper historyHelper = new SearchRecordHelper();

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public SearchForUnivMajorPresenter initPresenter() {
        return new SearchForUnivMajorPresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (ActivitySearchForUnivMajorBinding) getContentViewByBinding(layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_search_for_univ_major;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout resource must be set before the stub is made visible, because making a
        // ViewStub visible inflates it. The following bind call needs the inflated root.
        binding.titleBarStub.getViewStub().setLayoutResource(R.layout.title_bar_bind);
        binding.titleBarStub.getViewStub().setVisibility(View.VISIBLE);
        final CommonTitleBarBinding barBinding = DataBindingUtil.bind(binding.titleBarStub.getRoot());
        barBinding.setViewModel(new ToolbarViewModel.Builder()
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }).rightText("搜索").rightColor(R.color.tc_5ba8ff).handler(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the edit box at click time. searchBinding is assigned further down
                        // in this method, before any click can arrive.
                        toSearch(searchBinding.searchEdit.getText().toString());
                    }
                }).enabled(false).build());
        // Applies the toolbar view model to its views right away, before the nested searcher stub
        // below is inflated and bound.
        barBinding.executePendingBindings();

        barBinding.searcherStub.getViewStub().setLayoutResource(R.layout.common_searcher_bind);
        barBinding.searcherStub.getViewStub().setVisibility(View.VISIBLE);
        searchBinding = DataBindingUtil.bind(barBinding.searcherStub.getRoot());
        // The hint changes only for ORIGIN_FORM.
        Constants.OriginType type= (Constants.OriginType) getIntent().getSerializableExtra("ORIGIN_TYPE");
        ReportBean form= (ReportBean) getIntent().getSerializableExtra("form");
        if(type== Constants.OriginType.ORIGIN_FORM) {
            // "kq" is the stored region code, with "15" when unset. If neither region check
            // matches, the hint stays as the layout left it.
            String lqpc = PreferenceUtils.getInstance(SearchForUnivMajorActivity.this).getString("kq", "15");
            if (DisplayUtils.isMajorSearchRegion(lqpc)) {
                searchBinding.setHint("输入院线/专业名称");
            } else if (DisplayUtils.isUnivSearchRegion(lqpc)) {
                searchBinding.setHint("搜索大学");
            }
        }
        new SearchInputHelper(searchBinding, new SearchInputHelper.SearchTextListener() {
            @Override
            public void onSearchTextChanged(Editable s) {

            }
        });
        // Uses the class's toString() as the fragment tag. toSearch uses the same convention to
        // find result fragments in layout_fragment.
        com.lyb.besttimer.pluginwidget.utils.FragmentHelper.showFragment(getSupportFragmentManager(), R.id.layout_fragment, RecordForUnivMajorFragment.class, null, RecordForUnivMajorFragment.class.toString());
    }


    @Override
    public void toSearch(String value) {
        // TextUtils.isEmpty also covers null, so an empty or null query does nothing: no history
        // entry and no request.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        DisplayUtils.hideSoftInput(activity,binding.searchBar);
        // Writes the query into the edit box and puts the cursor at its end, so the box matches
        // the query even when it was not typed there.
        searchBinding.searchEdit.setText(value);
        searchBinding.searchEdit.setSelection(value.length());

        //保存搜索记录
        historyHelper.saveHistory(value);
        Intent intent=getIntent();
        // When the caller sends no HIDE_SORT extra, sorting is hidden by default.
        boolean hideSort=intent.getBooleanExtra("HIDE_SORT",true);
        String pici=intent.getStringExtra("pici");
        String pcPro=intent.getStringExtra("PC_PRO");
        ArrayList pcList=(ArrayList) intent.getSerializableExtra("PC_LIST_PRO");
        Constants.OriginType type= (Constants.OriginType) intent.getSerializableExtra("ORIGIN_TYPE");
        ReportBean form= (ReportBean) intent.getSerializableExtra("form");
        MajorListBean setBean= (MajorListBean) intent.getSerializableExtra("MAJOR_LIST");
        final RouteRequest request=new RouteRequest.UnivFragmentListRequest(true,hideSort,value,pici,pcPro,pcList,type,form,setBean);
        // Copies every extra of the launching intent into the request's extras. The fragment shown
        // on success receives these extras together with the values set by the request itself.
        request.getExtras().putAll(getIntent().getExtras());
        //发送请求
        ComponentLauncher.send(request, new com.billy.cc.core.component.IComponentCallback() {
            @Override
            public void onResult(com.billy.cc.core.component.CC cc, com.billy.cc.core.component.CCResult result) {
                if (result.isSuccess()) {
                    // On success the component returns the fragment class under "FRAGMENT". Its
                    // toString() is the tag for both the lookup and the show call below.
                    Class cls = (Class) result.getDataItem("FRAGMENT");
                    Fragment fragment=com.lyb.besttimer.pluginwidget.utils.FragmentHelper.findFragment(getSupportFragmentManager(),R.id.layout_fragment,cls.toString());
                    // If a fragment of that class is already in layout_fragment and implements
                    // StringCallback, it receives the new query instead of being shown again.
                    // Otherwise the class is shown with the request extras.
                    if(fragment!=null&&fragment instanceof StringCallback){
                        ((StringCallback) fragment).onValueSelected(value);
                    }else {
                        com.lyb.besttimer.pluginwidget.utils.FragmentHelper.showFragment(getSupportFragmentManager(),R.id.layout_fragment,cls,request.getExtras(),cls.toString());
                    }
                } else {
                    // On failure, the result's string form is shown as a short toast.
                    ToastUtils.showShortToast(result.toString());
                }
            }
        });
    }


}
