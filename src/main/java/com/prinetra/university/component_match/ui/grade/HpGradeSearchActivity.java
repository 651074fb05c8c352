/*
 * Runs a paged university search against a remote endpoint and shows a saved history of search
 * terms while the search box is empty. Every search goes through searchUnivs, which empties the
 * shared univList, fetches and parses one JSON page on a ProgressTaskExecutor, then fills the list
 * and advances pageNum on success. Two adapters wrap that one list: isNewSearch picks the compact
 * search adapter for live typing and the result adapter for explicit searches, history picks and
 * paging. searchSeq drops replies to superseded requests, and isFromHistory stops the text watcher
 * from searching again when a history entry is written into the box. Tapping a result either hands
 * it back to the caller (select mode) or opens its detail screen.
 */
package com.prinetra.university.component_match.ui.grade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.R2;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.adapter.UnivSearchAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.view.EditTextWithDel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class HpGradeSearchActivity extends MyActivity {

    private static final String LOG_TAG = "HpFormSearchActivity";

    /**
     * Chooses the adapter a search shows: true selects searchAdapter (live typing), false selects
     * resultAdapter; initData reads it once, while it is still true.
     */
    private boolean isNewSearch = true;
    // set while a history entry is written into the search box, so the text watcher does not search again
    private boolean isFromHistory = false;
    /**
     * One-based page number sent as "page"; every fresh search sets it back to 1, and each
     * successful reply increments it so a load-more asks for the next page.
     */
    private int pageNum = 1;
    // identifies the latest search, so responses of earlier searches are not applied
    private int searchSeq;
    /**
     * From the "is_select" extra; when true, tapping a result returns it to the caller instead of
     * opening the detail screen.
     */
    private boolean isSelectMode;
    private boolean isMarkTb;
    /**
     * From the "pc" extra; sent as the "pici" query parameter and passed on to the detail screen
     * and the returned result.
     */
    private String pici;
    /**
     * When non-empty, a selected result is also delivered through CC.sendCCResult under this id.
     */
    private String callId;

    /**
     * The one list behind both adapters, so each change to it is followed by notifyDataSetChanged
     * on both.
     */
    private Vector<Univ> univList;
    private List<String> historyList;
    private UnivSearchAdapter searchAdapter;
    private UnivAdapter resultAdapter;
    private ArrayAdapter<String> historyAdapter;
    @BindView(R2.id.majorSearchEt)
    EditTextWithDel univSearchEt;
    @BindView(R2.id.majorSearchTv)
    TextView univSearchTv;
    @BindView(R2.id.majorHistoryLayout)
    LinearLayout univHistoryLayout;
    @BindView(R2.id.majorHistoryList)
    ListView univHistoryList;
    @BindView(R2.id.majorHistoryClearTv)
    TextView univHistoryClearTv;
    @BindView(R2.id.majorResultList)
    ListView univResultList;
    @BindView(R2.id.refresh_view)
    HTSmartRefreshLayout mLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.hp_major_search;
    }

    @Override
    public void myInit() {
        initData();
        initListeners();
    }

    /**
     * Binds the views first, because every later line here touches a bound field.
     */
    private void initData() {
        ButterKnife.bind(this);
        isSelectMode = getIntent().getBooleanExtra("is_select", false);
        pici = getIntent().getStringExtra("pc");
        callId = getIntent().getStringExtra("callId");
        isMarkTb = getIntent().getBooleanExtra("MARK_TB", false);
        historyList = new ArrayList<>();
        // History is kept as one comma-joined string; String.split drops trailing empty pieces, so
        // a stored "a,b,," loads as ["a", "b"].
        String str = PreferenceUtils.getInstance(this).getString("search_history_form", "");
        if (EmptyUtils.isNotEmpty(str)) {
            for (String s : str.split(",")) historyList.add(s);
        }
        univHistoryClearTv.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        // The adapter wraps historyList itself, so later changes to that list show after
        // notifyDataSetChanged.
        historyAdapter = new ArrayAdapter<>(this, R.layout.hp_major_list_item,
                R.id.majorSearchHistoryTv, historyList);
        univHistoryList.setAdapter(historyAdapter);

        univList = new Vector<>();
        searchAdapter = new UnivSearchAdapter(this, univList);
        resultAdapter = new UnivAdapter(this, univList);
        // Result details (the chance) show only when the user is VIP and also has a non-empty end time.
        resultAdapter.setShowDetail(UserUtils.isVip(this) && !UserUtils.isEndTimeEmpty(this));
        resultAdapter.setCollectMode(false);
        // isNewSearch is still true here, so the screen starts with searchAdapter.
        univResultList.setAdapter(isNewSearch ? searchAdapter : resultAdapter);
    }

    /**
     * Every call empties univList before fetching, so the list only holds the page this call
     * brings back; newSearch picks which adapter shows it.
     */
    private void searchUnivs(String keyword, final boolean newSearch) {
        univList.clear();
        searchAdapter.notifyDataSetChanged();
        resultAdapter.notifyDataSetChanged();
        univResultList.setAdapter(newSearch?searchAdapter:resultAdapter);
        // The sequence number of this request; handleResult compares it with searchSeq to tell
        // whether a newer search has started since.
        final int seq = ++searchSeq;
        new ProgressTaskExecutor(this) {
            // Stays null when the reply's "info" is "[]", which handleResult treats as a
            // successful page with no rows.
            private Vector<Univ> results;
            private String year;
            private int totalCount;

            @Override
            public void onSuccess(Object obj) {
                handleResult((Boolean) obj);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchUnivs();
            }

            public Boolean fetchUnivs() throws Exception {

                // Defaults come from the current user; a "form" extra, when present, replaces all
                // four values.
                String wl = UserInstance.getInstance().getWL();
                String kf = UserInstance.getInstance().getKF();
                String select_grade1 = UserInstance.getInstance().getSelectGrade().getSelect_grade1();
                String select_grade2 = UserInstance.getInstance().getSelectGrade().getSelect_grade2();
                ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
                if(form!=null){

                    wl = form.getWl();
                    kf = form.getGrade();
                    select_grade1 = form.getSelect_grade1();
                    select_grade2 = form.getSelect_grade2();
                }

                // The keyword is URL-encoded; other values are concatenated into the query
                // unencoded. "kq" falls back to "15" when the preference has never been set.
                String url = "http://www.univsearch.example/yd/V4tianbao/search?kw=" + URLEncoder.encode(keyword, "UTF-8") + "&pici=" + pici + "&kq=" + PreferenceUtils
                        .getInstance
                                (
                                        getContext()).getString(
                        "kq",
                        "15"
                ) + "&wl=" + wl + "&kf=" + kf
                        + "&select_grade1=" + select_grade1 + "&select_grade2=" + select_grade2
                        + "&page=" + pageNum;
                DialogUtils.log(LOG_TAG, "url:" + url);
                String str = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(LOG_TAG, "str:" + str);

                // strip a leading UTF-8 byte order mark
                if (str != null && str.startsWith("\ufeff")) {
                    str = str.substring(1);
                }

                // A body that is not a JSON object makes this constructor throw JSONException.
                JSONObject object = new JSONObject(str);
                String code = object.getString("code");
                // The status is compared as a string; only "200" is read as success, and its "len"
                // and "year" fields are optional.
                if ("200".equals(code)) {
                    JSONObject extraData = object.getJSONObject("extraData");
                    if (extraData.has("len")) {
                        totalCount = DataUtils.str2Int(extraData.getString("len"));
                    }
                    if (extraData.has("year")) {
                        year = extraData.getString("year");
                    }
                    String strinfo = extraData.getString("info");
                    // An empty array ends the fetch as a success without touching results.
                    if ("[]".equals(strinfo)) return true;

                    // Gson needs the array type captured through TypeToken; the parsed array is
                    // copied into a new Vector.
                    Type type = new TypeToken<Univ[]>() {
                    }.getType();
                    Gson gson = new Gson();
                    results = new Vector<>(Arrays.asList((Univ[]) gson.fromJson(strinfo, type)));
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(LOG_TAG, object.getString("message"));
                    return false;
                }
            }

            // Runs with the Boolean that fetchUnivs returned.
            public void handleResult(Boolean success) {
                // Example: typing "a" then "ab" starts requests 1 and 2; if reply 1 arrives after
                // request 2 began, 1 != 2 and it is dropped.
                if (seq != searchSeq) return;
                // Ends the history guard set by a history tap, now that its search has answered.
                isFromHistory = false;
                // A failed reply clears the list and reports the same pair the success branch
                // computes for "no new rows" and "adapter empty", both true.
                if (!success) {
                    univList.clear();
                    searchAdapter.notifyDataSetChanged();
                    resultAdapter.notifyDataSetChanged();
                    mLayout.finishLoad(true,true);
                } else {
                    // Advances even when the page had no rows.
                    pageNum++;
                    if (!newSearch) {
                        univSearchEt.clearFocus();
                    }
                    if (results != null) {
                        univList.addAll(results);
                    }
                    if (year != null && year.length() != 0) {
                        resultAdapter.setYear(year);
                    }
                    searchAdapter.notifyDataSetChanged();
                    resultAdapter.notifyDataSetChanged();
                    // First argument: whether this page brought no rows; second: whether the
                    // adapter on screen is now empty.
                    mLayout.finishLoad(results == null || results.isEmpty(),univResultList.getAdapter().isEmpty());
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
                isFromHistory = false;
                // Passes whether the visible adapter is empty, so the layout can choose its error
                // display.
                mLayout.finishWithError(univResultList.getAdapter().isEmpty());
            }
        }.start();
    }

    private void initListeners() {
        // Both pull actions are switched off here, along with the empty-state icon and texts
        // below.
        mLayout.setEnableLoadmore(false);
        mLayout.setEnableRefresh(false);
        mLayout.setLoad_nodata_icon(R.drawable.tip_search);
        mLayout.setLoad_nodata( getString(R.string.tip_empty_16));
        mLayout.setLoad_nodata_detail( getString(R.string.tip_empty_17));
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Keeps pageNum, which the last success already advanced to the next page.
                isNewSearch = false;
                searchUnivs(univSearchEt.getText().toString(), isNewSearch);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isNewSearch = false;
                pageNum = 1;
                searchUnivs(univSearchEt.getText().toString(), isNewSearch);
            }
        });

        univSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            // Empty text hides results and shows the history panel; non-empty text shows the clear
            // icon and results, and starts a live search from page 1 unless the text came from a
            // history tap.
            @Override
            public void afterTextChanged(Editable arg0) {
                univSearchTv.setVisibility(View.VISIBLE);
                Drawable down = ContextCompat.getDrawable(getBaseContext(), R.drawable.delete_text);
                if (EmptyUtils.isEmpty(arg0)) {
                    univSearchEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    univHistoryLayout.setVisibility(View.VISIBLE);
                    mLayout.setVisibility(View.GONE);
                    return;
                }
                univSearchEt.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                univHistoryLayout.setVisibility(View.GONE);
                mLayout.setVisibility(View.VISIBLE);
                // A history tap sets isFromHistory before setText, so this watcher skips and the
                // tap handler runs its own explicit search instead.
                if (!isFromHistory) {
                    isNewSearch = true;
                    pageNum = 1;
                    searchUnivs(arg0.toString(), isNewSearch);
                    isFromHistory = false;
                }
            }
        });

        // Regaining focus with text in the box reruns the live search from page 1, switching back
        // to searchAdapter.
        univSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                univSearchEt.handleFocusChange(hasFocus);
                if (hasFocus) {
                    univSearchTv.setVisibility(View.VISIBLE);
                    DialogUtils.log(LOG_TAG, "onFocused");
                    if (EmptyUtils.isNotEmpty(univSearchEt.getText())) {
                        isNewSearch = true;
                        pageNum = 1;
                        searchUnivs(univSearchEt.getText().toString(), isNewSearch);
                        isFromHistory = false;
                    }
                }
            }
        });

        univHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order matters: the guard flag must be set before setText fires the text
                // watcher.
                DisplayUtils.hideSoftInput(HpGradeSearchActivity.this, view);

                isFromHistory = true;
                univSearchEt.setText(historyList.get(position));
                univSearchEt.setSelection(historyList.get(position).length());
                univSearchTv.setVisibility(View.GONE);
                isNewSearch = false;
                pageNum = 1;
                searchUnivs(univSearchEt.getText().toString(), isNewSearch);
            }
        });

        univResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the item from whichever adapter is on screen; both wrap univList, so
                // position maps to the same entry.
                Univ univ = (Univ) parent.getAdapter().getItem(position);
                if (isSelectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("univ", univ);
                    // Copies every incoming extra into the result, so values such as "position",
                    // "type" and "tbid" are read back from it below.
                    intent.putExtras(getIntent());
                    setResult(RESULT_OK, intent);
                    if (EmptyUtils.isNotEmpty(callId)) {
                        Map<String, Object> map = new HashMap<>();
                        // Missing extras fall back to -1 for "position" and true for "is_new".
                        map.put("position", intent.getIntExtra("position", -1));
                        map.put("is_select", isSelectMode);
                        map.put("is_new", intent.getBooleanExtra("is_new", true));
                        map.put("MARK_TB", isMarkTb);
                        map.put("type", intent.getStringExtra("type"));
                        map.put("pc", pici);
                        map.put("tbid", intent.getStringExtra("tbid"));
                        map.put("UNIV_OLD", intent.getSerializableExtra("UNIV_OLD"));
                        map.put("univ", univ);
                        CC.sendCCResult(
                                callId, com.billy.cc.core.component.CCResult.success(
                                        map));
                    }
                    finish();
                } else {
                    // Outside select mode, opens the detail screen with the tapped entry and the
                    // batch value.
                    Intent intent = new Intent(HpGradeSearchActivity.this, UnivActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("univ", univ);
                    bundle.putString("pici", pici);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        univSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same path as tapping the search text: an explicit search from page 1, then the
                // term is saved; returning false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    univSearchTv.setVisibility(View.GONE);
                    DisplayUtils.hideSoftInput(HpGradeSearchActivity.this, v);

                    isNewSearch = false;
                    pageNum = 1;
                    searchUnivs(univSearchEt.getText().toString(), isNewSearch);
                    saveSearchHistory();
                }
                return false;
            }
        });
    }

    /**
     * Prepends the term to both the in-memory list and the stored string, but checks duplicates
     * only against the in-memory list. Example: stored "a," plus "b" gives "b,a,"; with nothing
     * stored the default "," makes a first save of "x" store "x,,", which initData reads back as
     * ["x"].
     */
    private void saveSearchHistory() {
        String text = univSearchEt.getText().toString();
        String oldText = PreferenceUtils.getInstance(this).getString("search_history_form", ",");
        DialogUtils.log(LOG_TAG, "text:" + text + "\noldText:" + oldText);
        if (EmptyUtils.isNotEmpty(text) && !historyList.contains(text)) {
            historyList.add(0, text);
            historyAdapter.notifyDataSetChanged();
            univHistoryClearTv.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("search_history_form", text + "," + oldText);
            PreferenceUtils.getInstance(this).putAll(map);
        }
    }

    /**
     * Stores an empty string, which initData reads as no history.
     */
    private void clearSearchHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        univHistoryClearTv.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("search_history_form", "");
        PreferenceUtils.getInstance(this).putAll(map);
    }

    /**
     * The annotation lists R2 ids, while the comparisons below use R ids for the same views.
     */
    @OnClick({R2.id.backTv, R2.id.majorSearchTv, R2.id.majorHistoryClearTv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backTv) {
            DisplayUtils.hideSoftInput(this, view);
            finish();
        } else if (id == R.id.majorSearchTv) {
            univSearchTv.setVisibility(View.GONE);
            DisplayUtils.hideSoftInput(this, univSearchEt);

            isNewSearch = false;
            pageNum = 1;
            searchUnivs(univSearchEt.getText().toString(), isNewSearch);
            saveSearchHistory();
        } else if (id == R.id.majorHistoryClearTv) {
            clearSearchHistory();
        }
    }
}
