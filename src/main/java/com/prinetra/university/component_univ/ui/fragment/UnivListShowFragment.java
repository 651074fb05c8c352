/*
 * Shows a paged list of universities in a RecyclerView, with multi-select location and school-type
 * filters, a sort popup and a keyword from onValueSelected. Every filter or sort change calls
 * initFragmentData, which reloads from the first page; pull-to-refresh and load-more go through
 * loadData with a refresh flag. loadData picks one of five presenter queries from the ORIGIN_TYPE
 * argument and, for form origin, from the stored "kq" preference. The presenter answers through
 * showUnivs or clearUnivs. initViews must run before any load, because it fills the grade and
 * subject fields that the form queries send.
 */
package com.prinetra.university.component_univ.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.interfaces.StringCallback;
import com.prinetra.university.common_work.view.holder.UnivHolder;
import com.prinetra.university.common_work.viewmodel.UnivItemViewModel;
import com.prinetra.university.component_univ.ui.presenter.UnivListPresent;
import com.prinetra.university.component_univ.ui.view.TitleView;
import com.prinetra.university.component_univ.ui.view.UnivListView;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.componet_univ.binding.UnivListShowBinding;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.view.DropDownMultiBtn;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UnivListShowFragment extends BaseMvpFragment implements StringCallback,UnivListView {
    private static final String TAG = "UnivListShowFragment";

    private String grade;

    private String subject;

    /**
     * Subject flags, each "1" or "0". initViews fills them from the saved subject string or from
     * the report form, and loadData passes them to the form queries.
     */
    private String hx,wuli,sw,dl,ls,zz,js;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public UnivListPresent createPresenter(){
        return new UnivListPresent();
    }

    private String keyword;

    /**
     * Holds the current location filter. A confirm replaces it with the dropdown's list, a cancel
     * empties it, and loadData serializes it with HttpApi.toJsonObjectString.
     */
    private List<String> locationList = new ArrayList<>();

    private List<String> typeList = new ArrayList<>();

    /**
     * The sort code sent with every query. "2" matches the smart-sort label set in initViews; the
     * popup sets "1" or "3" only for VIP users.
     */
    private String sortType = "2";

    private UnivListShowBinding binding;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.univ_fragment_univ_list_show;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (UnivListShowBinding) getContentViewByBinding(view);
    }

    /**
     * Adds or removes the event's major in the MAJOR_LIST argument. It then stores that list in
     * every row's extras, so each shown row carries the current selection. A null operate returns
     * before anything changes. Any other operate still re-stores the unchanged list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(FormEvent formEvent) {
        MajorListBean list = (MajorListBean) getArguments().getSerializable("MAJOR_LIST");

        if (formEvent.getOperate() == null) {
            return;
        }

        if (formEvent.getOperate() == FormEvent.Operate.ADD) {
            list.addMajor(formEvent.getMajor());
        } else if (formEvent.getOperate() == FormEvent.Operate.DELETE) {
            list.deleteMajor(formEvent.getMajor());
        }

        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.recyclerView.getAdapter();

        for (AdapterItem item : adapter.getItems()) {
            ((UnivItemViewModel) item.getData()).getExtras().putSerializable("MAJOR_LIST", list);
        }
    }

    /**
     * Returning true opts this fragment into the event bus, which the FormEvent subscriber above
     * depends on.
     */
    @Override
    protected boolean haveBus() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews(Bundle bundle) {
        binding.locationDrop.setName(getString(R.string.major_sch_loc_2));
        // Both confirm and cancel trigger a fresh load with refresh true, so the list restarts
        // from its first page under the new filter.
        binding.locationDrop.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> list) {
                DialogUtils.log(TAG,"pro:" + list);
                locationList = list;
                initFragmentData();
            }

            @Override
            public void onCancel() {
                locationList.clear();
                initFragmentData();
            }
        });
        binding.locationDrop.setData(Constants.PROVINCES);

        binding.typeDrop.setName(getString(R.string.sch_type));
        // Mirrors the location dropdown: confirm replaces typeList, cancel clears it, and either
        // one reloads from the first page.
        binding.typeDrop.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> list) {
                DialogUtils.log(TAG,"sch lx:" + list);
                typeList = list;
                initFragmentData();
            }

            @Override
            public void onCancel() {
                typeList.clear();
                initFragmentData();
            }
        });
        binding.typeDrop.setData(Constants.SCHOOL_TYPES);

        // A missing HIDE_SORT key reads as false, so the sort control is shown by default.
        boolean hideSort = getArguments().getBoolean("HIDE_SORT");

        binding.sortLayout.setVisibility(hideSort ? View.GONE : View.VISIBLE);

        final TextView sortText = binding.sortLayout.findViewById(R.id.nameTv);
        sortText.setMaxEms(7);
        sortText.setText(R.string.vip_sort_smart);
        binding.sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // While the popup is open, the sort bar is highlighted and shows an up arrow. The
                // dismiss listener below restores the white background and the down arrow however
                // the popup closes.
                binding.sortLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.bg_e1e6fc));
                Drawable up = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_up);
                sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);

                View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.vip_sort_popup, null);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the window is
                // focusable. Together with the empty ColorDrawable background, this lets a touch
                // outside the popup dismiss it.
                final PopupWindow window = new PopupWindow(popupView, -1, -2, true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        binding.sortLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
                        Drawable down = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_down);
                        sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                    }
                });
                // Tapping the shadow area behind the options closes the popup without changing the
                // sort.
                popupView.findViewById(R.id.shadowLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                popupView.findViewById(R.id.smartTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        sortText.setText(R.string.vip_sort_smart);
                        sortType = "2";
                        initFragmentData();
                    }
                });
                popupView.findViewById(R.id.proLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Professional sorting is for VIP users only. For anyone else the popup
                        // stays open and a confirm dialog offers to open SimpleVipActivity;
                        // sortType is left unchanged.
                        if (UserUtils.isVip(v.getContext())){
                            window.dismiss();
                            sortText.setText(R.string.vip_sort_pro);
                            sortType = "1";
                            initFragmentData();
                        }else {
                            DialogUtils.showConfirmDialog(v.getContext(), getString(R.string.vip_sort_tip), new ConfirmCallback() {
                                @Override
                                public boolean onConfirm() {
                                    Intent intent = new Intent(v.getContext(), SimpleVipActivity.class);
                                    startActivity(intent);
                                    return false;
                                }
                            });
                        }
                    }
                });
                popupView.findViewById(R.id.proDescLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (UserUtils.isVip(v.getContext())){
                            window.dismiss();
                            sortText.setText(R.string.vip_sort_pro_desc);
                            sortType = "3";
                            initFragmentData();
                        }else {
                            DialogUtils.showConfirmDialog(v.getContext(), getString(R.string.vip_sort_tip), new ConfirmCallback() {
                                @Override
                                public boolean onConfirm() {
                                    Intent intent = new Intent(v.getContext(), SimpleVipActivity.class);
                                    startActivity(intent);
                                    return false;
                                }
                            });
                        }
                    }
                });
                // On API 24 exactly, the popup is placed by absolute screen position just below
                // the anchor. For example, an anchor whose top is at y 300 with a height of 120
                // gives y 420. Every other version uses showAsDropDown.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N){
                    window.showAsDropDown(view);
                }else{
                    //适配 android 7.0
                    int[] a = new int[2];
                    view.getLocationOnScreen(a);
                    window.showAtLocation(view, Gravity.NO_GRAVITY, 0, a[1] + view.getHeight());
                }

            }
        });

        // Every row uses the same layout and a UnivHolder. showUnivs and eventbus later cast
        // getAdapter() back to MultiTypeAdapter, so this adapter must stay the one set on the
        // list.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.item_univ_general);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new UnivHolder();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(
                0,
                SizeUtils.sizeOfPixel(R.dimen.spacing_10),
                0,
                0,
                new DecorationConfig(0)
        ));

        binding.recyclerView.setAdapter(adapter);
        // Refresh passes true and load-more passes false. showUnivs uses that flag to replace or
        // append rows.
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        binding.refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        // HIDE_CONDITION defaults to false, which keeps the filter bar visible.
        binding.conditionLayout.setVisibility(getArguments().getBoolean("HIDE_CONDITION",false) ? View.GONE : View.VISIBLE);

        Constants.OriginType origType = (Constants.OriginType) getArguments().getSerializable("ORIGIN_TYPE");
        ReportBean form = (ReportBean) getArguments().getSerializable("form");

        // The header starts hidden and is shown only for form origin in college mode. In
        // major-group mode the title text is set but the header stays hidden. "kq" defaults to
        // "15" when unset.
        binding.headerLayout.setVisibility(View.GONE);
        if (origType == Constants.OriginType.ORIGIN_FORM){
            String kq = PreferenceUtils.getInstance(getContext()).getString("kq", "15");
            if (DisplayUtils.isCollegeMode(kq)) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.headerTitleTv.setText("院校");
            } else if (DisplayUtils.isMajorGroupMode(kq)) {
                binding.headerLayout.setVisibility(View.GONE);
                binding.headerTitleTv.setText("院校专业组");
            }
        }
        keyword = getArguments().getString("keyword");
        // With no form, each flag is "1" when the saved subject string contains that subject's
        // character. For example, "物化生" gives wuli, hx and sw "1" and the other four "0". The
        // default "未选科" contains none of these characters, so every flag is "0".
        subject = PreferenceUtils.getInstance(mActivity).getString("subject", "未选科");
        if (EmptyUtils.isEmpty(form)) {
            grade = UserInstance.getInstance().getKF();
            wuli = subject.contains("物") ? "1" : "0";
            sw = subject.contains("生") ? "1" : "0";
            hx = subject.contains("化") ? "1" : "0";
            js = subject.contains("技") ? "1" : "0";
            ls = subject.contains("历") ? "1" : "0";
            dl = subject.contains("地") ? "1" : "0";
            zz = subject.contains("政") ? "1" : "0";
        } else {
            // When a report form is passed in, the grade and all seven flags come from it rather
            // than from the user and preferences.
            grade = form.getGrade();
            wuli = form.getWuli();
            hx = form.getHx();
            sw = form.getSw();
            ls = form.getLs();
            dl = form.getDl();
            zz = form.getZz();
            js = form.getJs();
        }
    }

    /**
     * A newly picked keyword replaces the old one and reloads from the first page.
     */
    @Override
    public void onValueSelected(String value) {
        keyword = value;
        initFragmentData();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Reads its arguments again on every call, so it always uses the bundle as it stands. An
     * ORIGIN_TYPE outside the three handled values sends no request. The order of the type and
     * location JSON differs between calls, and each must match its presenter method's parameter
     * order.
     */
    private void loadData(boolean refresh){
        Constants.OriginType origType = (Constants.OriginType) getArguments().getSerializable("ORIGIN_TYPE");
        ReportBean form = (ReportBean) getArguments().getSerializable("form");
        String pici = getArguments().getString("pici");

        if(origType == Constants.OriginType.ORIGIN_SCORE){
            ((UnivListPresent) presenter).loadUnivs(getContext(), HttpApi.toJsonObjectString(typeList), HttpApi.toJsonObjectString(locationList),pici,sortType, refresh);
        }else if(origType == Constants.OriginType.ORIGIN_RANK){
            ((UnivListPresent) presenter).loadRankedUnivs(getContext(),HttpApi.toJsonObjectString(typeList), HttpApi.toJsonObjectString(locationList),pici,sortType, refresh);
        }else if(origType == Constants.OriginType.ORIGIN_FORM){
            // Form origin picks its query from the "kq" preference: college mode, major-group
            // mode, or the general college query as the fallback.
            String kq = PreferenceUtils.getInstance(getContext()).getString("kq", "15");
            if (DisplayUtils.isCollegeMode(kq)) {
                // cc is the form id turned to an int by DataUtils.str2Int. It stays 0 when there
                // is no form.
                int cc = 0;
                if (form != null) {
                    cc = DataUtils.str2Int(form.getId());
                }
                ((UnivListPresent) presenter).loadFormUnivs(getContext(), HttpApi.toJsonObjectString(locationList),
                        HttpApi.toJsonObjectString(typeList), pici, keyword,
                        grade, wuli, sw, hx, js, ls, dl, zz, cc, refresh);
            } else if (DisplayUtils.isMajorGroupMode(kq)) {
                ((UnivListPresent) presenter).loadFormMajorGroups(getContext(), HttpApi.toJsonObjectString(locationList),
                        HttpApi.toJsonObjectString(typeList), pici, keyword,
                        grade, wuli, sw, hx, ls, dl, zz, refresh);
            } else {
                // The fallback query takes its subject type and two selected grades from the user
                // instance, and the form's values override them when a form exists. The subject
                // type counts as true only when it equals "1".
                String do_subject = UserInstance.getInstance().getWL();
                String select_grade1 = UserInstance.getInstance().getSelectGrade().getSelect_grade1();
                String select_grade2 = UserInstance.getInstance().getSelectGrade().getSelect_grade2();
                if (form != null) {
                    do_subject = form.getWl();
                    select_grade1 = form.getSelect_grade1();
                    select_grade2 = form.getSelect_grade2();
                }

                ((UnivListPresent) presenter).loadCollegeUnivs(getContext(),keyword,grade,HttpApi.toJsonObjectString(locationList), HttpApi.toJsonObjectString(typeList), pici, TextUtils.equals(do_subject, "1"), sortType, select_grade1, select_grade2, refresh);
            }
        }

    }

    /**
     * Always a first-page load, which the filter and sort handlers rely on.
     */
    @Override
    protected void initFragmentData() {
        loadData(true);
    }

    @Override
    public void showUnivs(List<Univ> list,int totalNums,String batch,boolean refresh) {
        // Reads the arguments once and copies them into each row's extras below, so tapping a row
        // carries the batch, origin, form and major list.
        Bundle arguments = getArguments();
        String pici = arguments.getString("pici");
        String targetBatch = arguments.getString("PC_PRO");
        ArrayList<String> targetBatches = (ArrayList<String>) arguments.getSerializable("PC_LIST_PRO");
        Constants.OriginType origType = (Constants.OriginType) arguments.getSerializable("ORIGIN_TYPE");
        ReportBean form = (ReportBean) arguments.getSerializable("form");
        MajorListBean majorList = (MajorListBean) arguments.getSerializable("MAJOR_LIST");

        String kq = PreferenceUtils.getInstance(getContext()).getString("kq", "15");
        List<UnivItemViewModel> list1 = new ArrayList<>();

        for (Univ univ : list){
            // In form major-group mode, each Univ gets one Major appended to its major group. That
            // Major is built from the Univ's own code, year, score and mark.
            if (origType == Constants.OriginType.ORIGIN_FORM && DisplayUtils.isMajorGroupMode(kq)) {
                Major major = new Major();
                major.setCollege_code(univ.getCollege_code());
                major.setYear(univ.getYear());
                major.setScore(univ.getScore());
                major.setMajor_mark(univ.getMajor_mark());
                univ.getMajor_group().add(major);
            }

            // Each row gets its own Bundle holding all the arguments. The putString and
            // putSerializable calls then write the same keys again with the values read above.
            Bundle bundle = new Bundle();
            bundle.putAll(arguments);
            bundle.putString("pici",pici);
            bundle.putString("PC_PRO",targetBatch);
            bundle.putSerializable("PC_LIST_PRO",targetBatches);
            bundle.putSerializable("ORIGIN_TYPE",origType);
            bundle.putSerializable("form",form);
            bundle.putSerializable("MAJOR_LIST",majorList);
            // Rows are clickable only for form origin when not in college mode.
            boolean isClickEnabled = origType == Constants.OriginType.ORIGIN_FORM && !DisplayUtils.isCollegeMode(kq);
            list1.add(new UnivItemViewModel(getContext(), univ)
                            .putExtras(bundle)
                            .setBatch(batch)
                            .setShowTypeAction(!DisplayUtils.isTypeActionHidden(getContext()))
                            .setShowMajorPicker(DisplayUtils.isMajorPickerShown(getContext()))
                            .setShowMarks(DisplayUtils.isMarksShown(getContext()))
                            .setFromPlan(!DisplayUtils.isMajorPickerShown(getContext()))
                            .setClickEnabled(isClickEnabled)
                            .setSubjectFromReport(form,origType)
            );
        }

        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.recyclerView.getAdapter();
        // A refresh replaces every row, and a load-more appends to the adapter's current item
        // list. In both cases notifyDataSetChanged then redraws the whole list.
        if (refresh) {
            adapter.setItems(AdapterItem.listOf(list1));
        } else {
            adapter.getItems().addAll(AdapterItem.listOf(list1));
        }

        adapter.notifyDataSetChanged();

        // The first argument is true when this page brought no rows. The second is true when the
        // adapter holds no rows at all.
        binding.refreshLayout.finishLoad(list1.size() == 0,adapter.getItemCount() == 0);

        // For form origin in college mode with a positive total, the header shows the count, e.g.
        // a total of 37 gives "院校(37)".
        if (origType == Constants.OriginType.ORIGIN_FORM && DisplayUtils.isCollegeMode(kq) && totalNums > 0) {
            binding.headerTitleTv.setText(String.format(Locale.CHINESE, "院校(%d)", totalNums));
        }

        // If the host activity implements TitleView, it also receives the total count.
        if (getActivity() instanceof TitleView) {
            ((TitleView) getActivity()).updateTitle(totalNums);
        }
    }

    /**
     * Called on a failed load. Rows already shown stay in place, and the refresh layout is told
     * whether the list is empty.
     */
    @Override
    public void clearUnivs() {
        boolean isEmpty = binding.recyclerView.getAdapter().getItemCount() == 0;
        binding.refreshLayout.finishWithError(isEmpty);
    }

}
