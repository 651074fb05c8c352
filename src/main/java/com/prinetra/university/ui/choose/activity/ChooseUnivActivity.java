/*
 * Shows a paged list of universities filtered by exam region, year and a mode taken from the type
 * extra: "1" searches by school, "2" lists by subject tabs and "3" searches by major. Drop-down
 * confirm or cancel, tab selection, pull-to-refresh, the error tip, search results and the arrival
 * of subjects all go through refreshData, which resets the page to 1, bumps queryGen and calls
 * initData. Load-more calls initData directly to fetch the next page. initData turns the shared
 * filter fields into query parameters and runs a background task that fetches JSON, parses it with
 * Gson and appends the rows to univList, which backs the adapter. Tapping a row opens the detail
 * screen.
 */
package com.prinetra.university.ui.choose.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.adapter.MyPagerAdapter;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.ui.choose.fragment.ChooseUnivFragment;
import com.prinetra.university.ui.choose.presenter.ChooseUnivPresenter;
import com.prinetra.university.ui.choose.view.ChooseUnivView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.DropDownMultiBtn;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class ChooseUnivActivity extends BaseMvpActivity<ChooseUnivView, ChooseUnivPresenter> implements ChooseUnivView {

    private static final String TAG = "ChooseUnivActivity";
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.txt_emp_detail)
    TextView mTipTvDetail;
    @BindView(R.id.tipemp)
    LinearLayout mTipEmpty;
    @BindView(R.id.tv_emp_mprompt)
    TextView mTipTvEmpty;
    @BindView(R.id.tv_emp_withBtnPrompt)
    TextView mTipBtnEmpty;
    @BindView(R.id.img_emp)
    ImageView mTipIvEmpty;
    @BindView(R.id.tiperror)
    LinearLayout mTipError;
    @BindView(R.id.tv_emp_mprompt_error)
    TextView mTipTvError;
    @BindView(R.id.tv_emp_withBtn_error)
    TextView mTipBtnError;
    @BindView(R.id.img_emp_error)
    ImageView mTipIvError;
    @BindView(R.id.ptr_listview)
    ListView mResultList;
    @BindView(R.id.tipbar)
    View mTipBar;
    @BindView(R.id.refresh_view)
    HTSmartRefreshLayout mRefreshView;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    private UnivAdapter adapter;
    /**
     * Page number sent with the next request; refreshData sets it to 1, and showResult raises it
     * only after a full page arrives.
     */
    private int page;
    /**
     * Incremented by refreshData so replies to an earlier query can be recognised and ignored.
     */
    private int queryGen;
    /**
     * Currently selected subject tab; for type "2" initData loads nothing while this is empty.
     */
    private String subject;
    private String year;
    private String kq;
    private String type;
    /**
     * School or major search term from the search screen; onActivityResult sets one and blanks the
     * other, so at most one is sent as a parameter.
     */
    private String school;
    private String major;
    /**
     * Ids chosen in the four drop-downs; initData joins each list with commas into one parameter,
     * and an empty list sends no parameter.
     */
    private List<String> batches;
    private List<String> schoolTypes;
    private List<String> provinces;
    private List<String> schoolNatures;
    @BindView(R.id.progDropMultiBtn)
    DropDownMultiBtn provinceDropMultiBtn;
    @BindView(R.id.schLxDropMultiBtn)
    DropDownMultiBtn schLxDropMultiBtn;
    @BindView(R.id.bzDropMultiBtn)
    DropDownMultiBtn bzDropMultiBtn;
    @BindView(R.id.schTypeDropMultiBtn)
    DropDownMultiBtn schTypeDropMultiBtn;
    /**
     * Rows shown by adapter, which holds this same Vector; rows are appended in showResult and
     * removed whenever page 1 is requested.
     */
    private Vector<Univ> univList;
    private List<String> subjectList;
    /**
     * Holder for the footer view under the list; its bar is shown once the last page has loaded
     * and hidden again by refreshData.
     */
    private PtrBottomViewHolder bottomHolder;

    /**
     * Binds the footer's bar so the activity can show or hide it without searching the footer each
     * time.
     */
    public static class PtrBottomViewHolder {
        @BindView(R.id.ptrBottomBar)
        LinearLayout ptrBottomBar;

        PtrBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ChooseUnivPresenter initPresenter() {
        return new ChooseUnivPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_univ;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        kq = getIntent().getStringExtra("kq");
        year = getIntent().getStringExtra("year");
        type = getIntent().getStringExtra("type");
        // Mode decides the header: school and major modes show the search box, while subject mode
        // hides it and first asks the presenter for the subject list.
        switch (type) {
            case "1":
                mSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setText("搜索大学");
                mLayoutChoose.setVisibility(View.GONE);
                break;
            case "2":
                mSearchLayout.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                // Subject tabs are built in onGetSubjectSuccess, which also starts the first load,
                // since initData loads nothing for this mode until a subject is set.
                presenter.getSubjects(this, kq, year);
                break;
            case "3":
                mSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setText("搜索专业");
                mLayoutChoose.setVisibility(View.VISIBLE);
                break;
        }
        univList = new Vector<>();
        adapter = new UnivAdapter(this, univList);
        // The footer is inflated and added before setAdapter, which older Android releases require
        // for ListView footers.
        View ptrBottomLoadTip = LayoutInflater.from(this).inflate(R.layout.ptr_bottom_tip, null);
        bottomHolder = new PtrBottomViewHolder(ptrBottomLoadTip);
        mResultList.addFooterView(ptrBottomLoadTip);
        mResultList.setAdapter(adapter);
        batches = new ArrayList<>();
        schoolTypes = new ArrayList<>();
        provinces = new ArrayList<>();
        schoolNatures = new ArrayList<>();
        provinceDropMultiBtn.setName(getString(R.string.major_sch_loc_2));
        // Each of the four drop-downs follows the same pattern: confirm replaces its filter list
        // with the chosen ids, cancel empties it, and both restart the query from page 1.
        provinceDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> ids) {
                DialogUtils.log(TAG, "pro:" + ids);
                provinces = ids;
                refreshData();
            }

            @Override
            public void onCancel() {
                provinces.clear();
                refreshData();
            }
        });
        provinceDropMultiBtn.setData(Constants.PROVINCES);
        schLxDropMultiBtn.setName(getString(R.string.sch_type));
        schLxDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> ids) {
                DialogUtils.log(TAG, "sch lx:" + ids);
                schoolNatures = ids;
                refreshData();
            }

            @Override
            public void onCancel() {
                schoolNatures.clear();
                refreshData();
            }
        });
        schLxDropMultiBtn.setData(Constants.SCHOOL_NATURES);
        schTypeDropMultiBtn.setVisibility(View.VISIBLE);
        schTypeDropMultiBtn.setName(getString(R.string.univ_sch_type_2));
        schTypeDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> ids) {
                DialogUtils.log(TAG, "sch type:" + ids);
                schoolTypes = ids;
                refreshData();
            }

            @Override
            public void onCancel() {
                schoolTypes.clear();
                refreshData();
            }
        });
        schTypeDropMultiBtn.setData(Constants.SCHOOL_TYPES);
        bzDropMultiBtn.setName(getString(R.string.batch));
        bzDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> ids) {
                DialogUtils.log(TAG, "bz:" + ids);
                batches = ids;
                refreshData();
            }

            @Override
            public void onCancel() {
                batches.clear();
                refreshData();
            }
        });
        bzDropMultiBtn.setData(Constants.BATCHES);
    }

    @Override
    public void onGetSubjectSuccess(List<String> data) {
        // One ChooseUnivFragment per subject gives the ViewPager a page for each tab title, while
        // the results appear in this activity's own list; the first subject is then selected and
        // loaded.
        mTabLayout.setVisibility(View.VISIBLE);
        subjectList = data;
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String subject : subjectList) {
            fragments.add(new ChooseUnivFragment());
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, subjectList);
        vp.setAdapter(adapter);
        mTabLayout.setViewPager(vp);
        subject = subjectList.get(0);
        refreshData();
    }

    /**
     * Starts a new query: re-enables load-more, hides the last-page footer that showResult may
     * have shown, resets page and bumps queryGen so a reply still in flight for the old query is
     * dropped.
     */
    public void refreshData () {
        mRefreshView.setEnableLoadmore(true);
        bottomHolder.ptrBottomBar.setVisibility(View.GONE);
        page = 1;
        queryGen++;
        initData();
    }
    @Override
    public void initData() {
        // type "2" lists by subject, so nothing can be loaded before a subject is known
        if (!EmptyUtils.isEmpty(subject) || !"2".equals(type)) {
            final Map<String, String> params = new HashMap<>();
            params.put("kq", kq);
            params.put("year", year);
            params.put("type", type);
            if (EmptyUtils.isNotEmpty(subject)) {
                params.put("subject", subject);
            }
            if (EmptyUtils.isNotEmpty(school)) {
                params.put("school", school);
            }
            if (EmptyUtils.isNotEmpty(major)) {
                params.put("major", major);
            }
            // Every id gets a leading comma and the first one is cut off: ["11","12"] gives
            // ",11,12" and then "11,12"; an empty list leaves "" and adds no "dq" parameter.
            String provinceStr = "";
            for (String province : provinces) {
                provinceStr = provinceStr + "," + province;
            }
            if (EmptyUtils.isNotEmpty(provinceStr)) {
                params.put("dq", provinceStr.substring(1));
            }
            String schoolNatureStr = "";
            for (String province : schoolNatures) {
                schoolNatureStr = schoolNatureStr + "," + province;
            }
            if (EmptyUtils.isNotEmpty(schoolNatureStr)) {
                params.put("fw", schoolNatureStr.substring(1));
            }
            String batchStr = "";
            for (String batch : batches) {
                batchStr = batchStr + "," + batch;
            }
            if (EmptyUtils.isNotEmpty(batchStr)) {
                params.put("bz", batchStr.substring(1));
            }
            String schTypeStr = "";
            for (String schType : schoolTypes) {
                schTypeStr = schTypeStr + "," + schType;
            }
            if (EmptyUtils.isNotEmpty(schTypeStr)) {
                params.put("zd", schTypeStr.substring(1));
            }
            // Generation captured for this request; the callbacks compare it with queryGen to tell
            // whether a newer query has started since.
            final int gen = queryGen;
            ProgressTaskExecutor<Boolean> getUnivListTask = new ProgressTaskExecutor<Boolean>(this) {
                private String len;
                private Vector<Univ> univs;
                private String count;

                @Override
                public void onSuccess(Boolean result) {
                    if (gen != queryGen) {
                        return;
                    }
                    showResult(result);
                }

                @Override
                public Boolean doInBackground() throws Exception {
                    return fetchUnivs();
                }

                public Boolean fetchUnivs() throws Exception {
                    String urlStr = "http://www.college-search.example/Yd/v4xgk/search";
                    // page comes first and the remaining values are URL-encoded as UTF-8, giving
                    // for example "?page=2&kq=...&year=..."; the keys are added as they are, in
                    // HashMap order.
                    String p = "?page=" + page;
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        p = p + "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
                    }
                    urlStr = urlStr + p;
                    DialogUtils.log(TAG, "univ list url:" + urlStr);
                    String s = HttpClientProvider.getHttpClient(getContext()).get(urlStr);
                    // strip a leading byte order mark
                    if (s != null && s.startsWith("\ufeff")) {
                        s = s.substring(1);
                    }
                    DialogUtils.log(TAG, "univ list result:" + s);
                    JSONObject obj = new JSONObject(s);
                    // Only code "200" carries data; every other code makes the task report false,
                    // which showResult treats the same as no results.
                    String code = obj.getString("code");
                    if ("200".equals(code)) {
                        JSONObject extraData = obj.getJSONObject("extraData");
                        // getString throws when a key is absent, so len and count are only read
                        // when extraData has them. Otherwise they stay null.
                        if (extraData.has("len")) {
                            len = extraData.getString("len");
                        }
                        if (extraData.has("count")) {
                            count = extraData.getString("count");
                        }
                        String result = extraData.getString("info");
                        // An empty array on page 1 means the query has no results at all; on a
                        // later page it parses to an empty Vector and returns true, so the
                        // existing rows stay and the load finishes as empty.
                        if ("[]".equals(result) && page == 1) {
                            return false;
                        } else {
                            Type listType = new TypeToken<Vector<Univ>>() {
                            }.getType();
                            univs = new Gson().fromJson(result, listType);
                            return true;
                        }
                    } else {
                        // Code 9001 returns false without logging, while any other code logs the
                        // server message first.
                        if ("9001".equals(code)) {
                            return false;
                        } else {
                            DialogUtils.log(TAG, obj.getString("message"));
                            return false;
                        }
                    }
                }

                public void showResult(Boolean univSucceed) {
                    // On failure or no results the list is emptied when page 1 was asked for; on
                    // later pages the loaded rows stay. The header still updates, using "0" if
                    // count was missing.
                    if (!univSucceed) {
                        // The list is cleared only for a page-1 reply; a failed load-more keeps
                        // the rows already shown.
                        if (page == 1) {
                            univList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshView.finishLoad(true, adapter.isEmpty());
                        updateChooseText(count);
                    } else {
                        DialogUtils.log(TAG, "len:" + len + ",page：" + page);
                        if (page == 1) {
                            updateChooseText(count);
                        }
                        // With len "20", a reply of 20 rows moves page on for the next load-more,
                        // while 7 rows mark the last page, turn load-more off and show the footer
                        // bar.
                        if (univs != null) {
                            univList.addAll(univs);
                            // fewer items than the page size means there is no further page
                            if (univs.size() < DataUtils.str2Int(len)) {
                                DialogUtils.log(TAG, "last page");
                                mRefreshView.setEnableLoadmore(false);
                                mResultList.setFooterDividersEnabled(false);
                                bottomHolder.ptrBottomBar.setVisibility(View.VISIBLE);
                            } else {
                                page++;
                            }
                        }
                        DialogUtils.log(TAG, "univ succeed");
                        adapter.notifyDataSetChanged();
                        // finishLoad gets whether this page came back empty or unparsed, and
                        // whether the whole list is now empty.
                        mRefreshView.finishLoad(univs == null || univs.isEmpty(), adapter.isEmpty());
                    }
                }

                @Override
                public void handleError(Exception e) {
                    // The base handling runs even for a stale request, while the refresh layout is
                    // told of the error only if this request is still the current query.
                    super.handleError(e);
                    if (gen != queryGen) {
                        return;
                    }
                    mRefreshView.finishWithError(adapter.isEmpty());
                }
            };
            // The style is chosen before the page-1 clear below, so a styled dialog is used only
            // when no rows were showing at all, as on a first load.
            if (univList.isEmpty()) {
                getUnivListTask.setStyledDialog(true);
            } else {
                getUnivListTask.setStyledDialog(false);
            }
            // Rows are cleared before the task starts because showResult only appends; a page-1
            // query therefore never mixes old and new rows.
            if (page == 1) {
                univList.removeAllElements();
                adapter.notifyDataSetChanged();
            }
            getUnivListTask.start();
        }
    }

    /**
     * Writes the header line for the current mode, colouring the search term and the result count;
     * a missing count is shown as "0".
     */
    private void updateChooseText(String count) {
        if (count == null) {
            count = "0";
        }
        switch (type) {
            case "1":
                mLayoutChoose.setVisibility(View.GONE);
                break;
            case "2":
                mLayoutChoose.setVisibility(View.VISIBLE);
                SpannableString subjectText = new SpannableString(getString(R.string.choose_subject_text, subject, count));
                // The span offsets assume the formatted text puts the subject at index 2 and the
                // count six characters after the subject ends; for a two-character subject and
                // count "35" the spans cover 2–4 and 10–12.
                subjectText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 2, subject.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subjectText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), subject.length() + 8, subject.length() + 8 + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvChoose.setText(subjectText);
                break;
            case "3":
                mLayoutChoose.setVisibility(View.VISIBLE);
                // With no major chosen yet, a hint is shown instead of a count line.
                if (EmptyUtils.isEmpty(major)) {
                    mTvChoose.setText(R.string.choose_major_hint);
                } else {
                    SpannableString majorText = new SpannableString(getString(R.string.choose_major_text, major, count));
                    // Here the major starts at index 3 and the count begins nine characters after
                    // it ends; a four-character major with count "8" gives spans 3–7 and 16–17.
                    majorText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 3, major.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    majorText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), major.length() + 12, major.length() + 12 + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvChoose.setText(majorText);
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        mRefreshView.setLoad_nodata_icon(R.drawable.tip_search);
        mRefreshView.setLoad_nodata(this.getString(R.string.tip_empty_16));
        mRefreshView.setLoad_nodata_detail(this.getString(R.string.tip_empty_17));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes the subject filter, so the list restarts from page 1 for
                // that subject.
                vp.setCurrentItem(position);
                subject = subjectList.get(position);
                refreshData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more leaves page and queryGen as they are, so the request asks for the page
                // that showResult last moved to and its reply is still accepted.
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mRefreshView.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position getCount() because no header is added, so this check
                // stops a footer tap from being read as a row.
                if (position < adapter.getCount()) {
                    Univ univ = (Univ) adapter.getItem(position);
                    if (univ  != null) {
                        DialogUtils.log(TAG, "Go to University cid:" + univ.getCid() + ",name:" + univ.getName());
                        Intent intent = new Intent(ChooseUnivActivity.this, ChooseUnivDetailActivity.class);
                        intent.putExtra("univ", univ);
                        intent.putExtra("kq", kq);
                        intent.putExtra("year", year);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Request codes for the search screen; onActivityResult uses them to decide whether the
     * returned text is a major or a school.
     */
    private final int REQUEST_MAJOR = 111;
    private final int REQUEST_SCHOOL = 222;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.layout_choose)
    LinearLayout mLayoutChoose;

    @OnClick({R.id.tv_back, R.id.search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(this, ChooseSearchActivity.class);
                // Only the major mode searches majors; the flag picks the search kind, the current
                // term to prefill and the request code.
                boolean major = "3".equals(type);
                intent.putExtra("major", major);
                intent.putExtra("kq", kq);
                intent.putExtra("year", year);
                intent.putExtra("type", type);
                intent.putExtra("input", major ? ChooseUnivActivity.this.major : school);
                startActivityForResult(intent, major ? REQUEST_MAJOR : REQUEST_SCHOOL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one that returns no data keeps the current term and list
        // unchanged.
        if (Activity.RESULT_OK == resultCode && null != data) {
            // The chosen term replaces the search prompt, and the icon and centring of the prompt
            // are removed.
            mTvSearch.setText(data.getStringExtra("input"));
            mTvSearch.setCompoundDrawables(null, null, null, null);
            mSearchLayout.setGravity(Gravity.NO_GRAVITY);
            switch(requestCode) {
                case REQUEST_MAJOR:
                    major = data.getStringExtra("input");
                    // Blanking the other term means isNotEmpty drops it from the parameters, so
                    // only the latest search kind filters the list.
                    school = "";
                    break;
                case REQUEST_SCHOOL:
                    school = data.getStringExtra("input");
                    major = "";
                    break;
            }
            refreshData();
        }
    }
}
