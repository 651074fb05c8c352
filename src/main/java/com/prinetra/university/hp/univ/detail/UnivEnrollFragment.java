/*
 * Loads and shows a university's admission scores: a school-level score list and, outside the gzgz
 * mode, a major-level score list plus an entry into a paid probability ("pro") screen.
 * onCreateView reads the school id, batch, pc code, mode flag and a year-to-batch map from the
 * arguments, then inflates the layout once. On that first inflate, initViews binds views and wires
 * the wl dropdowns, and loadPciData picks the first batch for each chosen year, sets up the year
 * dropdowns and calls refreshData. Dropdown listeners change one filter field and reload the
 * affected list; year changes rerun loadPciData. requestScores and requestMajorScores build
 * parameter maps that background tasks turn into GET query strings, parse with Gson and copy into
 * the shared Vectors the adapters display. Refresh events that arrive while the fragment is hidden
 * are held in pendingRefresh and replayed in onHiddenChanged.
 */
package com.prinetra.university.hp.univ.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.bean.EventBusEvent.UnivRefreshEvent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.EnrollMajorAdapter;
import com.prinetra.university.hp.univ.adapter.EnrollScoreAdapter;
import com.prinetra.university.hp.univ.bean.MajorScore;
import com.prinetra.university.hp.univ.bean.Score;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpClientUtils;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallbackWithContext;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.view.DropDownSpinner;
import com.prinetra.university.view.NoScrollview;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;
import com.lzy.okgo.model.Response;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The inflated view is cached in rootView, so binding and the first data load happen only on the
 * first onCreateView call.
 */
public class UnivEnrollFragment extends BaseFragment {
    private final static String TAG = "UnivEnrollFragment";

    @BindView(R.id.univEnrollMajorLayout)
    RelativeLayout univEnrollMajorLayout;
    @BindView(R.id.univEnrollMajorList)
    ListView univEnrollMajorList;
    @BindView(R.id.univEnrollScoreLayout)
    RelativeLayout univEnrollScoreLayout;
    @BindView(R.id.univEnrollScoreList)
    ListView univEnrollScoreList;
    @BindView(R.id.univEnrollProLayout)
    LinearLayout univEnrollProLayout;
    @BindView(R.id.univEnrollVipProLayout)
    RelativeLayout univEnrollVipProLayout;
    @BindView(R.id.univEnrollSv)
    NoScrollview univEnrollSv;
    @BindView(R.id.univEnrollNumTv)
    TextView univEnrollNumTv;
    @BindView(R.id.univEnrollStartTv)
    TextView univEnrollStartTv;
    @BindView(R.id.univEnrollProvTv)
    TextView univEnrollProvTv;
    @BindView(R.id.univEnrollOpenVipTv)
    TextView univEnrollOpenVipTv;
    @BindView(R.id.pc_score_drop)
    DropDownSpinner pcScoreDrop;
    @BindView(R.id.pc_major_drop)
    DropDownSpinner pcMajorDrop;
    @BindView(R.id.wl_score_drop)
    DropDownSpinner wlScoreDrop;
    @BindView(R.id.wl_major_drop)
    DropDownSpinner wlMajorDrop;
    @BindView(R.id.year_score_drop)
    DropDownSpinner yearScoreDrop;
    @BindView(R.id.year_major_drop)
    DropDownSpinner yearMajorDrop;
    @BindView(R.id.year_gzgz_score_drop)
    DropDownSpinner yearGzgzScoreDrop;
    @BindView(R.id.tv_pro_label)
    TextView mTvProLabel;
    @BindView(R.id.layout_diff)
    View layout_diff;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_pc)
    TextView tv_pc;
    @BindView(R.id.layout_select)
    View layout_select;
    @BindView(R.id.ll_enroll_title)
    View ll_enroll_title;
    @BindView(R.id.ll_enroll_major)
    View ll_enroll_major;
    @BindView(R.id.ll_enroll_probability)
    View ll_enroll_probability;
    @BindView(R.id.ll_enroll_gzgz)
    View ll_enroll_gzgz;
    @BindView(R.id.ll_enroll_gzgz_type)
    View ll_enroll_gzgz_type;
    @BindView(R.id.univScoreDropLayout)
    LinearLayout univScoreDropLayout;

    /**
     * Both adapters are built in initViews around the Vectors below; any change to those Vectors
     * must be followed by notifyDataSetChanged on the matching adapter.
     */
    private EnrollMajorAdapter majorAdapter;
    private EnrollScoreAdapter scoreAdapter;

    /**
     * These lists are owned by the fragment and handed to the adapters by reference; task
     * callbacks clear or refill them on the main thread after each request.
     */
    private Vector<MajorScore> majorScores = new Vector<>();
    private Vector<Score> scores = new Vector<>();


    /**
     * wlType is the user's stored wl value and seeds both wl filters; kfType is sent as "kf" with
     * major-score requests only.
     */
    private String wlType;
    private String kfType;

    /**
     * universityId, batch and pciCode come from the "cid", "bz" and "pc" arguments; kqType is the
     * "kq" preference, defaulting to "15", and drives both the province label and the column
     * layout of the score list.
     */
    private String universityId;
    private String batch;
    private String pciCode;
    private String kqType;

    /**
     * enrollNotStarted becomes true when loadProNum reports a used count above 3, after which the
     * start button shows a message instead of submitting; isGzgz comes from the "is_gzgz" argument
     * and switches sections, score URL and year preference keys.
     */
    private boolean enrollNotStarted, isGzgz;


    /**
     * Set from the server "message" field when a response's extraData is "[]" or "{}"; otherwise
     * filled with a generic string resource when a load finishes, and shown in the empty view.
     */
    private String majorEmptyMessage;
    private String scoreEmptyMessage;

    /**
     * Rebuilt on each loadPciData call; every item uses the batch code as both id and name, so
     * getId and getName return the same value; scorePciList is passed to UnivProActivity as
     * "PICI_LIST".
     */
    private ArrayList<IdAndName> scorePciList = new ArrayList<>();
    private ArrayList<IdAndName> majorPciList = new ArrayList<>();

    /**
     * scoreYear and majorYear hold the currently selected years; zyYear is the initial major year
     * from the "zy_year" preference, and yearKey is the initial score year from "gz_year" or
     * "yx_year" depending on isGzgz.
     */
    private String scoreYear;
    private String zyYear;
    private String majorYear;
    /**
     * The wl values are sent as "wl" in their list's request, and pcMajorValue is sent as "pici";
     * pcScoreValue is not sent with school scores and is used only as the "pc" fallback in
     * openProActivity.
     */
    private String wlScoreValue;
    private String wlMajorValue;
    private String pcMajorValue;
    private String pcScoreValue;
    private String yearKey;


    /**
     * Looked up once in initViews and attached as each ListView's empty view after every load.
     */
    private View scoreEmptyView;
    private View majorEmptyView;
    private TextView scoreEmptyTipTv;
    private TextView majorEmptyTipTv;


    /**
     * Set to true just before initViews runs; initViews returns early without it, and the
     * major-score callback skips all view work until it is set.
     */
    private boolean viewInitialized;
    /**
     * Maps a year id to its list of batch codes, from the "pici" argument; it supplies the default
     * pciCode and the batch lists built in loadPciData.
     */
    private HashMap<String, List<String>> piciMap;

    private View rootView;

    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater onf, ViewGroup root, Bundle savedInstanceState) {
        // Without arguments the ids, pc code and piciMap stay null and isGzgz stays false.
        if (getArguments() != null) {
            universityId = getArguments().getString("cid");
            batch = getArguments().getString("bz");
            pciCode = getArguments().getString("pc");
            isGzgz = getArguments().getBoolean("is_gzgz");
            piciMap = (HashMap<String, List<String>>) getArguments().getSerializable("pici");
        }

        DialogUtils.log(TAG, "pc:" + pciCode);


        wlType = UserInstance.getInstance().getWL();
        kfType = UserInstance.getInstance().getKF();
        // kq defaults to "15", and both years default to the second column of the first row of
        // Constants.YEAR_OPTIONS.
        kqType = PreferenceUtils.getInstance(getActivity()).getString("kq", "15");
        zyYear = PreferenceUtils.getInstance(getActivity()).getString("zy_year", Constants.YEAR_OPTIONS[0][1]);
        yearKey = PreferenceUtils.getInstance(getActivity()).getString(isGzgz ? "gz_year" : "yx_year", Constants.YEAR_OPTIONS[0][1]);
        //设置批次
        if (EmptyUtils.isEmpty(pciCode)) {
            // With no "pc" argument, the first batch listed for yearKey is used; for example
            // piciMap {"Y1": ["b1", "b2"]} with yearKey "Y1" gives pciCode "b1".
            if (piciMap.containsKey(yearKey)) {
                List<String> pcs = piciMap.get(yearKey);
                if (!pcs.isEmpty()) {
                    pciCode = pcs.get(0);
                }
            }
            // Fallback that scans every year in HashMap iteration order, which is unspecified, and
            // takes the first entry of the first non-empty list; the check at the top of the loop
            // stops once a code is found.
            if (EmptyUtils.isEmpty(pciCode)) {
                for (String key : piciMap.keySet()) {
                    if (EmptyUtils.isNotEmpty(pciCode)) {
                        break;
                    }
                    List<String> pcs = piciMap.get(key);
                    if (!pcs.isEmpty()) {
                        pciCode = pcs.get(0);
                    }
                }
            }
        }
        // Inflate, bind and load only once; later calls reuse the cached view without reloading
        // data, and the fields set above are simply refreshed from the arguments.
        if (rootView == null) {
            rootView = onf.inflate(R.layout.univ_enroll, root, false);
            viewInitialized = true;
            initViews();
            loadPciData(piciMap, yearKey, zyYear);

        }

        // An Android View can have only one parent, so the cached view is detached from its
        // previous container before being returned; otherwise adding it again would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    /**
     * Must run after rootView is inflated and before loadPciData, which uses the bound dropdowns
     * and both adapters; it shows or hides sections by mode, configures score columns by province
     * and wires the two wl dropdowns.
     */
    private void initViews() {
        if (!viewInitialized) {
            return;
        }
        ButterKnife.bind(this, rootView);
        // The gzgz mode hides the probability, major and title sections and shows only the gzgz
        // section.
        if (isGzgz) {
            ll_enroll_probability.setVisibility(View.GONE);
            ll_enroll_major.setVisibility(View.GONE);
            ll_enroll_gzgz.setVisibility(View.VISIBLE);
            ll_enroll_title.setVisibility(View.GONE);
        } else {
            ll_enroll_probability.setVisibility(View.VISIBLE);
            ll_enroll_major.setVisibility(View.VISIBLE);
            ll_enroll_gzgz.setVisibility(View.GONE);
            ll_enroll_title.setVisibility(View.VISIBLE);
        }

        String provName = DisplayUtils.getProvinceName(kqType);
        univEnrollProvTv.setText("（" + provName + "）");

        scoreAdapter = new EnrollScoreAdapter(mContext, scores);
        scoreAdapter.reset();
        scoreAdapter.setGzgz(isGzgz);
        // The gzgz type column is shown unless the "hide_gzgz_type" flag in SPUtils is true.
        if (isGzgz && !SPUtils.getInstance().getBoolean("hide_gzgz_type")) {
            scoreAdapter.setShowGzgzType(true);
            ll_enroll_gzgz_type.setVisibility(View.VISIBLE);
        }
        univEnrollScoreList.setAdapter(scoreAdapter);
        //院校录取分空值view
        scoreEmptyView = rootView.findViewById(R.id.univEnrollScoreEmptyView);
        scoreEmptyTipTv = (TextView) scoreEmptyView.findViewById(R.id.tv_empty_tip);

        // For kq "11", the score list shows the select column with a batch header and hides the
        // difference column; every other province shows the difference column with the recruit-pc
        // header and hides batch and select.
        if (TextUtils.equals(kqType, "11")) {
            layout_select.setVisibility(View.VISIBLE);
            layout_diff.setVisibility(View.GONE);
            scoreAdapter.reset();
            scoreAdapter.setShowSelect(true);
            scoreAdapter.setShowDiff(false);
            tv_pc.setText(R.string.univ_batch);
        } else {
            layout_select.setVisibility(View.GONE);
            layout_diff.setVisibility(View.VISIBLE);
            scoreAdapter.setShowBatch(false);
            scoreAdapter.setShowSelect(false);
            scoreAdapter.setShowDiff(true);
            tv_pc.setText(R.string.univ_recruit_pc);
        }


        // The major adapter receives the whole argument bundle along with its list.
        majorAdapter = new EnrollMajorAdapter(mContext, getArguments(), majorScores);
        univEnrollMajorList.setAdapter(majorAdapter);
        //专业录取分空值view
        majorEmptyView = rootView.findViewById(R.id.univEnrollMajorEmptyView);
        majorEmptyTipTv = (TextView) majorEmptyView.findViewById(R.id.tv_empty_tip);

        // Both wl filters start at the user's wl type; the dropdown options are id/name pairs
        // taken from Constants.WL_OPTIONS.
        wlScoreValue = wlType;
        wlMajorValue = wlType;
        List<IdAndName> bs = new ArrayList<>();
        for (String[] ints : Constants.WL_OPTIONS) {
            bs.add(new IdAndName(ints[0], ints[1]));
        }
        // In gzgz mode the score filter row is hidden and no listener is attached to wlScoreDrop,
        // so wlScoreValue keeps the user's wl type.
        if (isGzgz) {
            univScoreDropLayout.setVisibility(View.GONE);
            yearGzgzScoreDrop.setVisibility(View.VISIBLE);
        } else {
            wlScoreDrop.setVisibility(View.VISIBLE);
            wlScoreDrop.setOnSelectedListener(new OnSelectedListener() {
                @Override
                public void onSelected(AdapterView<?> parent, int position) {
                    IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                    // Reselecting the current option does nothing; only a changed id updates the
                    // filter and reloads school scores.
                    if (!TextUtils.equals(wlScoreValue, item.getId())) {
                        wlScoreValue = item.getId();
                        DialogUtils.log(TAG, "wlScoreValue id:" + item.getId() + ",name:" + item.getName());
                        requestScores();
                    }
                }
            });
            wlScoreDrop.setValueText(DisplayUtils.getWlName(wlScoreValue));
            wlScoreDrop.setData(bs);
        }
        wlMajorDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                if (!TextUtils.equals(wlMajorValue, item.getId())) {
                    wlMajorValue = item.getId();
                    DialogUtils.log(TAG, "wlMajorValue id:" + item.getId() + ",name:" + item.getName());
                    // The adapter's wl is updated before the request, so rows built afterwards use
                    // the new value.
                    majorAdapter.setWl(wlMajorValue);
                    requestMajorScores();
                }
            }
        });
        // Labelled from wlScoreValue, which equals wlMajorValue here because both were just set
        // from wlType.
        wlMajorDrop.setValueText(DisplayUtils.getWlName(wlScoreValue));
        wlMajorDrop.setData(bs);

        majorAdapter.setWl(wlScoreValue);
    }

    //设置批次，年份数据
    public void loadPciData(HashMap<String, List<String>> pici, String scoreyear, String zyYear) {

        // Rebuilds both batch lists for the given years and resets each selection to its first
        // batch, or null when that year has none. Example: pici {"Y1": ["b1"]}, scoreyear "Y1",
        // zyYear "Y2" gives scorePciList [b1] and pcScoreValue "b1", but an empty majorPciList and
        // a null pcMajorValue; the else branch then runs, initPcMajorDrop blanks the major batch
        // label, and requestMajorScores leaves out "pici" because null values are skipped.
        scorePciList = new ArrayList<>();
        pcScoreValue = null;
        if (pici.containsKey(scoreyear)) {
            List<String> pcs = pici.get(scoreyear);
            for (String pc : pcs) {
                scorePciList.add(new IdAndName(pc, pc));
            }
            if (!scorePciList.isEmpty()) {
                pcScoreValue = scorePciList.get(0).getId();
            }
        }
        majorPciList = new ArrayList<>();
        pcMajorValue = null;
        if (pici.containsKey(zyYear)) {
            List<String> pcs = pici.get(zyYear);
            for (String pc : pcs) {
                majorPciList.add(new IdAndName(pc, pc));
            }
            if (!majorPciList.isEmpty()) {
                pcMajorValue = majorPciList.get(0).getId();
            }
        }
        // When neither year has batches, both lists and labels are cleared before reloading, so
        // rows from the previous year disappear at once instead of after the requests return.
        if ((majorPciList == null || majorPciList.isEmpty()) && (scorePciList == null || scorePciList.isEmpty())) {  //没有批次
            pcScoreDrop.setValueText("");
            pcMajorDrop.setValueText("");
            scores.clear();
            scoreAdapter.notifyDataSetChanged();
            majorScores.clear();
            majorAdapter.notifyDataSetChanged();
            setupYearDrops(scoreyear, zyYear);
            refreshData();
        } else {
            // Both branches set up the year drops and reload; only this branch wires the major
            // batch dropdown.
            setupYearDrops(scoreyear, zyYear);
            initPcMajorDrop();
            refreshData();
        }


    }

    //设置专业录取分批次
    private void initPcMajorDrop() {
        // Each call replaces the previous listener; pcMajorValue is set from getName, which equals
        // the id because both hold the batch code.
        if (majorPciList != null && majorPciList.size() > 0) {
            pcMajorDrop.setOnSelectedListener(new OnSelectedListener() {
                @Override
                public void onSelected(AdapterView<?> parent, int position) {
                    IdAndName model = (IdAndName) parent.getItemAtPosition(position);
                    if (model == null) {
                        return;
                    }
                    DialogUtils.log(TAG, "pcMajorValue id:" + model.getId() + ",name:" + model.getName());
                    pcMajorValue = model.getName();
                    requestMajorScores();
                }
            });
            // Resets the selection to the first batch; this listener has no equality check, so
            // picking the current batch again still reloads major scores.
            pcMajorValue = majorPciList.get(0).getId();
            pcMajorDrop.setValueText(majorPciList.get(0).getId());
            pcMajorDrop.setData(majorPciList);
        } else {
            pcMajorDrop.setValueText("");
        }
    }


    //录取分年份
    private void setupYearDrops(String scoreyear, String zyYear) {
        // Stores the years so the listeners below can compare against the current value; each year
        // listener reruns loadPciData, which recomputes batches, calls this method again to
        // reattach listeners, and reloads all lists through refreshData.
        scoreYear = scoreyear;
        majorYear = zyYear;
        yearScoreDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                if (!TextUtils.equals(scoreYear, item.getId())) {
                    scoreYear = item.getId();
                    DialogUtils.log(TAG, "yearScoreValue id:" + item.getId() + ",name:" + item.getName());
                    loadPciData(piciMap, scoreYear, majorYear);
                }
            }
        });
        // Labels show the year id followed by the "年" suffix, matching the option names built
        // below.
        yearScoreDrop.setValueText(scoreYear + "年");

        yearGzgzScoreDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                if (!TextUtils.equals(scoreYear, item.getId())) {
                    scoreYear = item.getId();
                    DialogUtils.log(TAG, "yearScoreValue id:" + item.getId() + ",name:" + item.getName());
                    loadPciData(piciMap, scoreYear, majorYear);
                }
            }
        });
        yearGzgzScoreDrop.setValueText(scoreYear + "年");
        yearMajorDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                if (!TextUtils.equals(majorYear, item.getId())) {
                    majorYear = item.getId();
                    DialogUtils.log(TAG, "yearMajorValue id:" + item.getId() + ",name:" + item.getName());
                    loadPciData(piciMap, scoreYear, majorYear);
                }
            }
        });
        yearMajorDrop.setValueText(majorYear + "年");


        List<IdAndName> bs = new ArrayList<>();
        // Year options come from a JSON array of strings saved under "year_gz_list" or
        // "year_score_list"; for example ["Y1","Y2"] yields ids "Y1" and "Y2" with names "Y1年" and
        // "Y2年", shared by all three year dropdowns. An empty or malformed value leaves the
        // dropdown data unchanged.
        String yearJson = PreferenceUtils.getInstance(getActivity()).getString(isGzgz ? "year_gz_list" : "year_score_list", "");
        if (EmptyUtils.isNotEmpty(yearJson)) {
            try {
                JSONArray array = new JSONArray(yearJson);
                for (int i = 0; i < array.length(); i++) {
                    String year = array.optString(i);
                    bs.add(new IdAndName(year, year + "年"));
                }

                yearGzgzScoreDrop.setData(bs);
                yearScoreDrop.setData(bs);
                yearMajorDrop.setData(bs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 更新数据
     */
    public void refreshData() {
        // School scores always reload; outside gzgz mode, VIP users get the VIP pro entry, non-VIP
        // users get the plain pro entry and a reload of their remaining count, and major scores
        // reload as well.
        requestScores();
        if (!isGzgz) {
            if (UserUtils.isVipActive(getActivity())) {
                mTvProLabel.setVisibility(View.GONE);
                univEnrollProLayout.setVisibility(View.GONE);
                univEnrollVipProLayout.setVisibility(View.VISIBLE);
            } else {
                mTvProLabel.setVisibility(View.VISIBLE);
                univEnrollProLayout.setVisibility(View.VISIBLE);
                univEnrollVipProLayout.setVisibility(View.GONE);
                loadProNum();
            }
            requestMajorScores();
        }
    }

    /**
     * Set when a refresh event arrives while the fragment is not visible or not added; cleared
     * only in onHiddenChanged once the fragment is shown again.
     */
    private boolean pendingRefresh;

    private void requestScores() {
        // Null values, such as a missing year, are dropped when loadYxScores builds the query
        // string.
        Map<String, String> map = new HashMap<>();
        map.put("cid", universityId);
        map.put("kq", kqType);
        map.put("type", Constants.CUR_TYPE);
        map.put("special", Constants.CUR_SPECIAL);
        map.put("wl", wlScoreValue);
        map.put("year", scoreYear);
        loadYxScores(map);
    }

    /**
     * Major requests add "bz", "kf" and "pici" to the fields used for school scores, and use the
     * major-specific wl and year.
     */
    private void requestMajorScores() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", universityId);
        map.put("bz", batch);
        map.put("kf", kfType);
        //用户的高考地区
        map.put("kq", kqType);
        map.put("type", Constants.CUR_TYPE);
        map.put("special", Constants.CUR_SPECIAL);
        map.put("wl", wlMajorValue);
        map.put("pici", pcMajorValue);
        map.put("year", majorYear);
        loadMajorScores(map);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventCall(UnivRefreshEvent event) {
        // Events flagged as recruit are ignored; all others reload both lists immediately, or are
        // deferred when the fragment is not visible and added.
        if (!event.isRecruit()) {
            DialogUtils.log(TAG, "onEventCall isHidden:" + isHidden() + ",isVisible:" + isVisible() + ",isDetached:" + isDetached() + ",isAdded:" + isAdded());
            //刷新数据
            if (isVisible() && isAdded()) {
                requestScores();
                requestMajorScores();
            } else {
                pendingRefresh = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DialogUtils.log(TAG, "onHiddenChanged hidden:" + hidden);
        // The deferred refresh runs only on a transition to shown while the fragment is still
        // added.
        if (!hidden && pendingRefresh && isAdded()) {
            requestScores();
            requestMajorScores();
            pendingRefresh = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity refreshes the remaining count for non-VIP users; request code
        // 1008 is the one used for SimpleVipActivity in onClick, and a user who became VIP there
        // sees the VIP pro entry instead.
        if (!UserUtils.isVip(getActivity())) {
            loadProNum();
        }
        switch (requestCode) {
            case 1008: {
                if (UserUtils.isVip(getActivity())) {
                    univEnrollProLayout.setVisibility(View.GONE);
                    univEnrollVipProLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    /**
     * Submits the "PC_PRO" argument with school, province and wl; the callback gets true on
     * success, or false after a popup showing the exception message. With no arguments nothing is
     * sent and the callback never runs.
     */
    private void requestProStatus(final ClickCallback<Boolean> callback) {
        if (getArguments() != null)
            HttpApi.submitPici(this, universityId, kqType, wlType, getArguments().getString("PC_PRO"),
                    new HttpCallbackWithContext<BaseBean<Void>>(mContext) {
                        @Override
                        public void handleSuccess(Response<BaseBean<Void>> response) {
                            super.handleSuccess(response);
                            callback.onClick(true);
                        }

                        @Override
                        public void showErrorDialog(Response<BaseBean<Void>> response) {
                            super.showErrorDialog(response);
                            DialogUtils.showTipPopup(UnivEnrollFragment.this.mContext, response.getException().getLocalizedMessage(), UnivEnrollFragment.this.getView(), 2);
                            callback.onClick(false);
                        }
                    });
    }

    private void openProActivity() {
        // Forwards all arguments plus "from_hp" false; "pc" prefers the pciCode chosen in
        // onCreateView and falls back to the first score batch of the current year.
        Intent intent = new Intent(mContext, UnivProActivity.class);
        intent.putExtra("from_hp", false);
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        DialogUtils.log(TAG, "pc size:" + scorePciList.size() + ", first:" + (scorePciList.size() > 0 ? scorePciList.get(0).toString() : "没有") + ", pcScoreValue:" + pcScoreValue + ", pc:" + pciCode);
        if (EmptyUtils.isNotEmpty(pciCode)) {
            intent.putExtra("pc", pciCode);
        } else {
            intent.putExtra("pc", pcScoreValue);
        }
        intent.putExtra("PICI_LIST", scorePciList);
        // Started with request code 3001, which onActivityResult has no case for, so only the
        // count refresh at its top applies on return.
        startActivityForResult(intent, 3001);
    }

    @OnClick({R.id.univEnrollVipProLayout, R.id.univEnrollStartTv, R.id.univEnrollOpenVipTv})
    public void onClick(View view) {
        // The VIP pro entry submits status and then opens the pro screen; the start button does
        // the same through checkStartEnroll with an extra count update in between, unless
        // enrollNotStarted blocks it; the open-VIP button starts SimpleVipActivity with code 1008.
        int i = view.getId();
        if (i == R.id.univEnrollVipProLayout) {
            requestProStatus(new ClickCallback<Boolean>() {
                @Override
                public void onClick(Boolean aBoolean) {
                    checkResult(aBoolean);
                }

                public void checkResult(Boolean result) {
                    if (result)
                        openProActivity();
                }
            });

        } else if (i == R.id.univEnrollStartTv) {
            if (enrollNotStarted) {
                DialogUtils.showMessage(mContext, R.string.univ_enroll_no_time);
                return;
            }
            checkStartEnroll();

        } else if (i == R.id.univEnrollOpenVipTv) {
            startActivityForResult(new Intent(mContext, SimpleVipActivity.class), 1008);

        }
    }

    /**
     * Fetches the used count in the background; code "200" parses extraData as an int, and
     * onSuccess shows max(0, 3 - count). Example: count 1 shows 2, count 5 shows 0 and sets
     * enrollNotStarted, while count 3 shows 0 but leaves the flag false.
     */
    private void loadProNum() {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(getActivity()) {
            // Written on the background thread and read in onSuccess, within the same task
            // instance.
            private int proNum;

            @Override
            public Boolean doInBackground() throws Exception {
                return queryProNum();
            }

            public Boolean queryProNum() throws Exception {
                String url = "http://www.api-server.example/yd/v3user/gettimes";
                DialogUtils.log(TAG, "enroll pro num url:" + url);
                HttpClientUtils httpClient = HttpClientProvider.getHttpClient(getContext());
                String json = httpClient.get(url);
                if (EmptyUtils.isEmpty(json)) {
                    return false;
                }
                DialogUtils.log(TAG, "enroll pro num json:" + json);
                JSONObject jo = new JSONObject(json);
                String code = jo.getString("code");
                // Code "9001" fails without logging; any other non-200 code logs the server
                // message and fails.
                if ("200".equals(code)) {
                    String extraData = jo.getString("extraData");
                    proNum = DataUtils.str2Int(extraData);
                    return true;
                } else if ("9001".equals(code)) {

                    return false;
                } else {
                    String msg = jo.getString("message");
                    DialogUtils.log(TAG, msg);
                    return false;
                }
            }


            @Override
            public void onSuccess(Boolean obj) {
                if (obj) {
                    if (proNum > 3) {
                        enrollNotStarted = true;
                    }
                    // The fragment's getString needs an attached context, so the label is only
                    // updated while the fragment is added.
                    if (isAdded()) {
                        univEnrollNumTv.setText(getString(R.string.univ_enroll_pro_test_num, proNum > 3 ? 0 : 3 - proNum));
                    }

                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        };
        task.start();
    }

    /**
     * Chains three steps: submit pro status, then update the count on the server, then open the
     * pro screen; each step runs only if the one before it succeeded.
     */
    private void checkStartEnroll() {
        requestProStatus(new ClickCallback<Boolean>() {
            @Override
            public void onClick(Boolean aBoolean) {
                checkResult(aBoolean);
            }

            public void checkResult(Boolean submitSuccess) {
                if (submitSuccess) {
                    updateProNum();
                }
            }
        });

    }

    private void updateProNum() {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(getActivity()) {

            @Override
            public Boolean doInBackground() throws Exception {
                return queryUpdateNum();
            }

            public Boolean queryUpdateNum() throws Exception {
                // The school id is appended directly to the URL, without the encoding used for the
                // score queries.
                String url = "http://www.api-server.example/yd/Bkdx_V4college/jscs?cid=" + universityId;
                DialogUtils.log(TAG, "enroll pro update num url:" + url);
                HttpClientUtils httpClient = HttpClientProvider.getHttpClient(getContext());
                String json = httpClient.get(url);
                if (EmptyUtils.isEmpty(json)) {
                    return false;
                }
                DialogUtils.log(TAG, "enroll pro update num json:" + json);
                JSONObject jo = new JSONObject(json);
                String code = jo.getString("code");
                // Both "200" and "201" count as success and lead to openProActivity.
                if ("200".equals(code) || "201".equals(code)) {
                    return true;
                } else if ("9001".equals(code)) {

                    return false;
                } else {
                    String msg = jo.getString("message");
                    DialogUtils.log(TAG, msg);
                    return false;
                }
            }


            @Override
            public void onSuccess(Boolean obj) {
                if (obj) {
                    openProActivity();
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        };
        task.start();
    }

    /**
     * Picks the gzgz or regular school-score URL, then builds the query by prefixing each non-null
     * pair with "&" and turning the first "&" into "?"; for example {cid: "7", kq: "15"} gives
     * "?cid=7&kq=15" or "?kq=15&cid=7", since HashMap order is unspecified. If every value is
     * null, nothing is appended.
     */
    private void loadYxScores(final Map<String, String> params) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(getActivity()) {
            private List<Score> scoreList;

            @Override
            public Boolean doInBackground() throws Exception {
                return queryYxScores();
            }

            public Boolean queryYxScores() throws Exception {
                String url = isGzgz ? "http://www.api-server.example/Yd/Bkdx_v4gzgz/yxScore" : "http://www.api-server.example/Yd/Bkdx_V4college/yxfNew";
                String paramStr = "";
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (p.getValue() == null) {
                        continue;
                    }
                    paramStr += "&" + p.getKey() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                }
                paramStr = paramStr.replaceFirst("&", "?");
                url += paramStr;
                DialogUtils.log(TAG, "enroll newyxf url:" + url);
                HttpClientUtils httpClient = HttpClientProvider.getHttpClient(getContext());
                String json = httpClient.get(url);
                if (EmptyUtils.isEmpty(json)) {
                    return false;
                }
                DialogUtils.log(TAG, "enroll newyxf json:" + json);
                JSONObject jo = new JSONObject(json);
                String code = jo.getString("code");
                if ("200".equals(code)) {
                    String extraData = jo.getString("extraData");
                    // An empty array or object counts as no data: the server message is kept for
                    // the empty view and false is returned so onSuccess clears the list.
                    if ("[]".equals(extraData) || "{}".equals(extraData)) {
                        scoreEmptyMessage = jo.getString("message");
                        return false;
                    }
                    scoreList = new Gson().fromJson(extraData, new TypeToken<List<Score>>() {
                    }.getType());
                    return true;
                } else if ("9001".equals(code)) {

                    return false;
                } else {
                    String msg = jo.getString("message");
                    DialogUtils.log(TAG, msg);
                    return false;
                }
            }


            @Override
            public void onSuccess(Boolean obj) {
                // A false result clears the rows, while a true result with a null or empty parse
                // keeps the previous rows; after that, the empty-view text and empty view are set
                // and the adapter is refreshed.
                if (!obj) {
                    scores.clear();
                } else if (!(scoreList == null) && !(scoreList.isEmpty())) {
                    scores.clear();
                    scores.addAll(scoreList);
                }
                if (EmptyUtils.isEmpty(scoreEmptyMessage) && isAdded()) {
                    scoreEmptyMessage = getString(R.string.empty, "院校录取分");
                }
                scoreEmptyTipTv.setText(scoreEmptyMessage);
                univEnrollScoreList.setEmptyView(scoreEmptyView);
                scoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(Exception e) {
                // Clears rows on failure before the base error handling runs, so a failed request
                // does not leave stale scores on screen.
                scores.clear();
                scoreAdapter.notifyDataSetChanged();
                super.handleError(e);
            }
        };
        // The progress indicator is shown only while the fragment is attached to an activity.
        task.setShowProgress(isAdded());
        task.start();
    }

    /**
     * Same request flow as loadYxScores against the major-score URL, with the response parsed into
     * a Vector of MajorScore.
     */
    private void loadMajorScores(final Map<String, String> params) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(getActivity()) {
            private Vector<MajorScore> majorScoreList;

            @Override
            public Boolean doInBackground() throws Exception {
                return queryMajorScores();
            }

            public Boolean queryMajorScores() throws Exception {
                String url = "http://www.api-server.example/yd/Bkdx_V4college/zyf";
                String paramStr = "";
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (p.getValue() == null) {
                        continue;
                    }
                    paramStr += "&" + p.getKey() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                }
                paramStr = paramStr.replaceFirst("&", "?");
                url += paramStr;
                DialogUtils.log(TAG, "enroll major score url:" + url);
                HttpClientUtils httpClient = HttpClientProvider.getHttpClient(getContext());
                String json = httpClient.get(url);
                if (EmptyUtils.isEmpty(json)) {
                    return false;
                }
                DialogUtils.log(TAG, "enroll major score json:" + json);
                JSONObject jo = new JSONObject(json);
                String code = jo.getString("code");
                if ("200".equals(code)) {
                    String extraData = jo.getString("extraData");
                    if ("[]".equals(extraData) || "{}".equals(extraData)) {
                        majorEmptyMessage = jo.getString("message");
                        return false;
                    }
                    majorScoreList = new Gson().fromJson(extraData, new TypeToken<Vector<MajorScore>>() {
                    }.getType());
                    return true;
                } else if ("9001".equals(code)) {

                    return false;
                } else {
                    String msg = jo.getString("message");
                    DialogUtils.log(TAG, msg);
                    return false;
                }
            }


            @Override
            public void onSuccess(Boolean obj) {
                // View work runs only once views are bound; the empty text and empty view are set
                // before the rows change, unlike the school-score callback.
                if (UnivEnrollFragment.this.viewInitialized) {

                    if (EmptyUtils.isEmpty(majorEmptyMessage) && isAdded()) {
                        majorEmptyMessage = getString(R.string.empty, "专业录取分");
                    }

                    majorEmptyTipTv.setText(majorEmptyMessage);
                    univEnrollMajorList.setEmptyView(majorEmptyView);

                    if (!obj) {
                        majorScores.clear();
                    } else if (!(majorScoreList == null) && !(majorScoreList.isEmpty())) {
                        majorScores.clear();
                        majorScores.addAll(majorScoreList);
                    }
                    majorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleError(Exception e) {
                // Clears major rows on failure before delegating to the base error handling.
                majorScores.clear();
                majorAdapter.notifyDataSetChanged();
                super.handleError(e);
            }
        };
        task.setShowProgress(isAdded());
        task.start();
    }
}
