/*
 * Shows one university's predicted admission chance for the user's score or rank, with past
 * enrollment scores and a list of recommended universities, plus a favorite toggle. myInit runs
 * initViews, which reads intent extras and saved user settings and builds the adapters and
 * dropdowns, then checkFavorite; only when the favorite check succeeds does loadAll build the
 * query map and start the probability and recommendation requests, plus the enrollment-score
 * request when from_hp was set. Choosing a batch reruns loadAll, while choosing a year reloads
 * only enrollment scores. isRank switches both the endpoints and the parameters between rank-based
 * and score-based queries.
 */
package com.prinetra.university.hp.univ.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.EnrollScoreAdapter;
import com.prinetra.university.hp.univ.adapter.RecommendAdapter;
import com.prinetra.university.hp.univ.bean.Score;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.view.DropDownSpinner;
import com.prinetra.university.view.DropDownSpinner2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

/**
 * @describe 查看并预测录取概率的界面
 */

public class UnivProActivity extends MyActivity {

    private static final String TAG = "UnivProActivity";
    private String univId;
    /**
     * Taken from the "cid" extra; sent as the cid parameter in every request and used by the
     * collect and uncollect calls.
     */
    private String univCid;
    @BindView(R.id.tvBack)
    TextView mBackTv;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.layout_select)
    View layout_select;
    @BindView(R.id.layout_diff)
    View layout_diff;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.univ_enroll_layout)
    LinearLayout univEnrollLayout;

    @BindView(R.id.user_grade_wl_tv)
    TextView userGradeWlTv;
    @BindView(R.id.user_grade_pro_tv)
    TextView userGradeProTv;
    @BindView(R.id.user_grade_score_tv)
    TextView userGradeScoreTv;
    @BindView(R.id.univ_enroll_prov_tv)
    TextView univEnrollProvTv;

    private String univName;
    @BindView(R.id.wl_tv)
    TextView wlTv;
    /**
     * Read from the "kq" preference with "15" as default; the value "11" switches to the other
     * enrollment-score endpoint, the year dropdown, the batch and select columns, and the longer
     * score label.
     */
    private String kqType;
    @BindView(R.id.univ_enroll_pro_tv)
    TextView univEnrollProTv;
    @BindView(R.id.univ_enroll_pro_info_tv)
    TextView univEnrollProInfoTv;
    @BindView(R.id.univ_enroll_score_list)
    ListView univEnrollScoreList;
    @BindView(R.id.univ_enroll_recommend_list)
    ListView univEnrollRecommendList;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tip_bar)
    View tipBar;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.pc_drop)
    DropDownSpinner2 pcDrop;
    @BindView(R.id.yearDrop)
    DropDownSpinner yearDrop;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_gailv)
    TextView tv_gailv;

    private String noProText;
    private String enrollEmptyText;
    private String recommendEmptyText;
    private String subject;
    /**
     * The probability text with every "%" removed; it is only written here.
     */
    private String probability;
    /**
     * Current batch name: the PC_PRO extra, else the first pcList name, then whatever pcDrop
     * selects; sent as the pici parameter and forwarded when a recommended university is opened.
     */
    private String pici;
    /**
     * Rebuilt on each loadAll and passed by argument, so the probability and recommendation
     * requests of one round share the same map.
     */
    private Map<String, String> params;
    /**
     * Shared with recommendAdapter, so clearing or filling it and then notifying the adapter is
     * what refreshes the list.
     */
    private Vector<Univ> recommendUnivs;
    private RecommendAdapter recommendAdapter;
    /**
     * Shared with enrollScoreAdapter in the same way as recommendUnivs.
     */
    private Vector<Score> enrollScores;
    private EnrollScoreAdapter enrollScoreAdapter;
    private String kfType;
    private String wlType;
    private String rank;
    /**
     * From the "is_rank" extra; true selects the rank endpoints and the pm and getSelectRank
     * parameters, false the kf and getSelectGrade ones.
     */
    private boolean isRank;
    /**
     * From the "from_hp" extra; loadAll requests enrollment scores only when it is true.
     */
    private boolean fromHp;
    private ArrayList<IdAndName> pcList;
    /**
     * Starts false, is set from the server inside checkFavorite, and is flipped only in the
     * success callbacks of collect and uncollect.
     */
    private boolean favorite;

    @Override
    public int getLayoutResID() {
        return R.layout.univ_probability;
    }

    @Override
    public void myInit() {
        // initViews must come first: it binds the views, creates the adapters and reads kqType,
        // kfType, wlType and rank, all of which loadAll reads once checkFavorite succeeds.
        initViews();
        checkFavorite();
        setRecommendClickListener();
    }

    /**
     * A tap opens UnivActivity for that university, passing the current pici, the is_rank and
     * PC_LIST_PRO extras from this screen's intent as they came, and the tapped university's own
     * batch as PC_PRO.
     */
    private void setRecommendClickListener() {
        univEnrollRecommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Univ univ = (Univ) parent.getAdapter().getItem(position);
                DialogUtils.log(TAG, "Go to University cid:" + univ.getCid() + ",name:" + univ.getName());
                Intent intent = new Intent(UnivProActivity.this, UnivActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("univ", univ);
                bundle.putString("pici", pici);
                bundle.putBoolean("is_rank", getIntent().getBooleanExtra("is_rank", false));
                bundle.putString("PC_PRO", univ.getPici());
                bundle.putSerializable("PC_LIST_PRO", getIntent().getSerializableExtra("PC_LIST_PRO"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    // Net number of favorite changes; a non-zero value tells the caller to refresh
    private int favoriteDelta = 0;

    @Override
    public void onBackPressed() {
        // Collecting and then uncollecting gives +1 then -1, so the delta returns to 0 and no
        // result is set.
        if (favoriteDelta != 0) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tvBack, R.id.tvMore})
    public void onClick(View view) {
        int viewId = view.getId();
        // The back label follows the same rule as the system back key.
        if (viewId == R.id.tvBack) {
            if (favoriteDelta != 0) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (viewId == R.id.tvMore) {
            // The request is chosen by the current flag, but the flag, label and background change
            // only in onSuccess, so a failed request leaves the button as it was.
            if (favorite) {
                HttpRequests
                        .unCollectUnivDefault(this, univCid, new FollowCallback() {
                            @Override
                            public void onSuccess() {
                                favoriteDelta--;
                                favorite = false;
                                tvMore.setText(favorite ? "已收藏" : "收藏");
                                tvMore.setBackgroundResource(favorite ? R.drawable.shape_rectangle_solid_cccccc_corner_2dp : R.drawable.shape_rectangle_solid_5ba8ff_corner_2dp);
                            }
                        }, tvMore);
            } else {
                HttpRequests
                        .collectUnivDefault(this, univCid, new FollowCallback() {
                            @Override
                            public void onSuccess() {
                                favoriteDelta++;
                                favorite = true;
                                tvMore.setText(favorite ? "已收藏" : "收藏");
                                tvMore.setBackgroundResource(favorite ? R.drawable.shape_rectangle_solid_cccccc_corner_2dp : R.drawable.shape_rectangle_solid_5ba8ff_corner_2dp);
                            }
                        }, tvMore);
            }
        }
    }

    /**
     * onSuccess receives the Boolean returned by doInBackground and hands it to applyResult;
     * result and explain carry the parsed strings from the fetch step to the apply step.
     */
    private void loadProbability(final Map<String, String> params) {
        new ProgressTaskExecutor(this) {
            private String result = "";
            private String explain = "";

            @Override
            public void onSuccess(Object result) {
                applyResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchProbability();
            }

            public Boolean fetchProbability() throws Exception {
                // Rank mode and score mode use different probability endpoints, but the same query
                // is built for both.
                String host = isRank ? "http://www.univ-portal.example/yd/Bkdx_V4paiming/pm_lqgl"
                        : "http://www.univ-portal.example/yd/Bkdx_V4college/lqgl";
                String paramStr = "";
                // Each entry is prefixed with "&" and the first one is turned into "?", so {cid=5,
                // kq=15} becomes "&cid=5&kq=15" and then "?cid=5&kq=15". Order follows HashMap
                // iteration, and a null value is appended as the text null.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    paramStr += "&" + entry.getKey() + "=" + entry.getValue();
                }
                String url = host + paramStr.replaceFirst("&", "?");
                DialogUtils.log(TAG, "pro url:" + url);
                String probJson = HttpClientProvider.getHttpClient(getContext()).get(url, true);
                // An empty reply returns false, so applyResult leaves every probability view
                // untouched.
                if (EmptyUtils.isEmpty(probJson)) {
                    return false;
                }
                DialogUtils.log(TAG, "pro json:" + probJson);
                JSONObject object = new JSONObject(probJson);
                String code = object.getString("code");
                // Only code "200" fills result and explain; if either key is missing from
                // extraData, getString throws out of doInBackground.
                if ("200".equals(code)) {
                    JSONObject objEx = object.getJSONObject("extraData");
                    result = objEx.getString("result");
                    explain = objEx.getString("explain");
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, object.getString("message"));
                    return false;
                }
            }

            // The blocks below depend on which of result and explain are empty; each later block
            // overwrites the text and colors set before it.
            public void applyResult(Boolean success) {
                if (success) {
                    // The raw result is shown as it came, while the stored copy has "%" removed.
                    probability = result.replace("%", "");
                    univEnrollProInfoTv.setText(explain);
                    univEnrollProTv.setText(result);

                    if (!TextUtils.isEmpty(explain)) {
                        // Explain present but no result: the number becomes "- -" and all three
                        // views turn to the tc_ff4b4b color.
                        if (TextUtils.isEmpty(result)) {
                            univEnrollProTv.setText("- -");
                            tv_gailv.setText("很遗憾");
                            univEnrollProTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_ff4b4b));
                            tv_gailv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_ff4b4b));
                            univEnrollProInfoTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_ff4b4b));
                        } else {
                            tv_gailv.setText("录取概率");
                            univEnrollProTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                            tv_gailv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                            univEnrollProInfoTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                        }
                    }
                    // Result present without explain: e.g. result "65%" shows "65%", clears the
                    // info line and stores "65".
                    if (!EmptyUtils.isEmpty(result) && EmptyUtils.isEmpty(explain)) {
                        univEnrollProInfoTv.setText("");
                        tv_gailv.setText("录取概率");
                        univEnrollProTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                        tv_gailv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                        univEnrollProInfoTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                    }
                    // Both empty: the info line shows noProText ("empty" formatted with the
                    // probability title) and the label is cleared.
                    if (EmptyUtils.isEmpty(result) && EmptyUtils.isEmpty(explain)) {
                        univEnrollProInfoTv.setText(noProText);
                        tv_gailv.setText("");
                        univEnrollProTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                        tv_gailv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                        univEnrollProInfoTv.setTextColor(ContextCompat.getColor(UnivProActivity.this, R.color.tc_5ba8ff));
                    }
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * The old list is cleared and the adapter invalidated before the request, so stale
     * universities are not shown while it runs.
     */
    private void loadRecommendUnivs(final Map<String, String> params) {
        recommendUnivs.clear();
        recommendAdapter.notifyDataSetInvalidated();
        new ProgressTaskExecutor(this) {
            private Vector<Univ> univs;

            @Override
            public void onSuccess(Object result) {
                applyResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchUnivs();
            }

            public Boolean fetchUnivs() throws Exception {
                // Rank mode and score mode use different recommendation endpoints.
                String host = isRank ? "http://www.univ-portal.example/yd/Bkdx_V4paiming/pm_tjcoll"
                        : "http://www.univ-portal.example/yd/Bkdx_V4college/tjcoll";
                String paramStr = "";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    paramStr += "&" + entry.getKey() + "=" + entry.getValue();
                }
                String url = host + paramStr.replaceFirst("&", "?");
                DialogUtils.log(TAG, "univ url:" + url);
                String recommendJson = HttpClientProvider.getHttpClient(getContext()).get(url, true);
                if (EmptyUtils.isEmpty(recommendJson)) {
                    return false;
                }
                DialogUtils.log(TAG, "univ json:" + recommendJson);
                JSONObject object = new JSONObject(recommendJson);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    String result = object.getString("extraData");
                    // An empty JSON array counts as success with univs left null, so applyResult
                    // adds nothing and the tipBar empty view shows.
                    if ("[]".equals(result)) {
                        return true;
                    }
                    Gson gson = new Gson();
                    // The TypeToken keeps the Vector<Univ> element type, which Gson would
                    // otherwise lose through erasure.
                    univs = gson.fromJson(result,
                            new TypeToken<Vector<Univ>>() {
                            }
                                    .getType());
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, object.getString("message"));
                    return false;
                }
            }

            public void applyResult(Boolean success) {
                // On failure the list, already cleared before the request, stays empty; on success
                // the parsed universities are appended.
                if (!success) {
                    recommendUnivs.clear();
                } else {
                    if (null != univs) {
                        recommendUnivs.addAll(univs);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Unlike the recommendation loader, this clears the list with notifyDataSetChanged before
     * fetching.
     */
    private void loadEnrollScoreList(final Map<String, String> params) {
        enrollScores.clear();
        enrollScoreAdapter.notifyDataSetChanged();
        new ProgressTaskExecutor(this) {
            private Vector<Score> scores;

            @Override
            public void onSuccess(Object result) {
                applyResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchEnrollScores();
            }

            public Boolean fetchEnrollScores() throws Exception {
                String host = "http://www.univ-portal.example/yd/Bkdx_V4college/yxfList";
                // kqType "11" uses the V1 enrollment-score endpoint; every other value uses the
                // default one.
                if (TextUtils.equals(kqType, "11")) {
                    host = "http://www.univ-portal.example/yd/Bkdx_V4college/yxfListV1";
                }
                String paramStr = "";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    paramStr += "&" + entry.getKey() + "=" + entry.getValue();
                }
                String url = host + paramStr.replaceFirst("&", "?");
                DialogUtils.log(TAG, "enroll score url:" + url);
                // Called without the second argument the probability and recommendation requests
                // pass.
                String enrollScoreJson = HttpClientProvider.getHttpClient(getContext()).get(url);
                if (EmptyUtils.isEmpty(enrollScoreJson)) {
                    return false;
                }
                DialogUtils.log(TAG, "enroll score json:" + enrollScoreJson);
                JSONObject object = new JSONObject(enrollScoreJson);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    String result = object.getString("extraData");
                    DialogUtils.log(TAG, "extra:" + result);
                    // As with the recommendations, "[]" is a success that adds nothing, leaving
                    // the empty view with enrollEmptyText.
                    if ("[]".equals(result)) {
                        return true;
                    }
                    Gson gson = new Gson();
                    scores = gson.fromJson(result,
                            new TypeToken<Vector<Score>>() {
                            }.getType());
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, object.getString("message"));
                    return false;
                }
            }

            public void applyResult(Boolean success) {
                if (!success) {
                    enrollScores.clear();
                } else {
                    // A null or empty parse adds nothing, so the list stays as cleared.
                    if (null != scores && !scores.isEmpty()) {
                        enrollScores.addAll(scores);
                    }
                }
                enrollScoreAdapter.notifyDataSetChanged();
                // The section is made visible after any completed request, success or not, so an
                // empty result still shows the empty view.
                univEnrollLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Acts as the gate for all data loading: loadAll runs only when the favorite check returns
     * true, so a 9001 or other code leaves the probability and both lists unloaded.
     */
    private void checkFavorite() {
        new ProgressTaskExecutor(this) {
            @Override
            public void onSuccess(Object result) {
                applyResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchFavorite();
            }

            public Boolean fetchFavorite() throws Exception {
                // Needs univCid, which initViews has already set.
                String url = "http://www.univ-portal.example/yd/v3wode/isgz?cid=" + univCid;
                DialogUtils.log(TAG, "univ sc url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                // strip a leading byte order mark before parsing
                if (result != null && result.startsWith("\ufeff")) {
                    result = result.substring(1);
                }
                DialogUtils.log(TAG, "univ sc result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    result = object.getString("extraData");
                    // Only the extraData value "1" means favorited; any other value leaves the
                    // flag false.
                    favorite = "1".equals(result);
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, object.getString("message"));
                    return false;
                }
            }

            public void applyResult(Boolean success) {
                if (success) {
                    // The label and background switch to the favorited style only after the server
                    // answer; until then initViews shows the default style.
                    tvMore.setText(favorite ? "已收藏" : "收藏");
                    tvMore.setBackgroundResource(favorite ? R.drawable.shape_rectangle_solid_cccccc_corner_2dp : R.drawable.shape_rectangle_solid_5ba8ff_corner_2dp);
                    loadAll();
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Builds the shared query from the current pici, kqType, wlType and the user's score or rank
     * selection, then starts the probability and recommendation requests, and the enrollment-score
     * request only when fromHp is set.
     */
    private void loadAll() {
        params = new HashMap<>();
        params.put("cid", univCid);
        params.put("kq", kqType);
        // Rank mode sends pm plus the getSelectRank grades; score mode sends kf plus the
        // getSelectGrade grades.
        if (isRank) {
            params.put("pm", rank);
            params.put("select_grade1", UserInstance.getInstance().getSelectRank().getSelect_grade1());
            params.put("select_grade2", UserInstance.getInstance().getSelectRank().getSelect_grade2());
        } else {
            params.put("kf", kfType);
            params.put("select_grade1", UserInstance.getInstance().getSelectGrade().getSelect_grade1());
            params.put("select_grade2", UserInstance.getInstance().getSelectGrade().getSelect_grade2());
        }
        params.put("wl", wlType);
        params.put("pici", pici);
        // The year comes from the "yx_year" preference, defaulting to the second element of the
        // first YEAR_OPTIONS row.
        String year = PreferenceUtils.getInstance(this).getString("yx_year", Constants.YEAR_OPTIONS[0][1]);
        params.put("year", year);
        loadProbability(params);
        if (fromHp) {
            loadEnrollScores();
        }
        loadRecommendUnivs(params);
    }

    /**
     * Called by loadAll and by the year dropdown; it builds its own map, identical to loadAll's
     * except for how the year is chosen.
     */
    private void loadEnrollScores() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", univCid);
        params.put("kq", kqType);
        if (isRank) {
            params.put("pm", rank);
            params.put("select_grade1", UserInstance.getInstance().getSelectRank().getSelect_grade1());
            params.put("select_grade2", UserInstance.getInstance().getSelectRank().getSelect_grade2());
        } else {
            params.put("kf", kfType);
            params.put("select_grade1", UserInstance.getInstance().getSelectGrade().getSelect_grade1());
            params.put("select_grade2", UserInstance.getInstance().getSelectGrade().getSelect_grade2());
        }
        params.put("wl", wlType);
        params.put("pici", pici);
        // For kqType "11" the year is the dropdown's current text, so changing the dropdown
        // changes the enrollment query; otherwise it is the saved preference, as in loadAll.
        if (TextUtils.equals(kqType, "11")) {
            params.put("year", yearDrop.getmValueText());
        } else {
            String year = PreferenceUtils.getInstance(UnivProActivity.this).getString("yx_year", Constants.YEAR_OPTIONS[0][1]);
            params.put("year", year);
        }
        loadEnrollScoreList(params);
    }

    private void initViews() {
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            univId = getIntent().getStringExtra("id");
            univCid = getIntent().getStringExtra("cid");
            univName = getIntent().getStringExtra("dx_name");
            isRank = getIntent().getBooleanExtra("is_rank", false);
            fromHp = getIntent().getBooleanExtra("from_hp", false);
            // Unchecked cast; a missing extra yields null, which the isEmpty check below replaces.
            pcList = (ArrayList<IdAndName>) getIntent().getSerializableExtra("PC_LIST_PRO");
            mTitleTv.setText(univName);
        }
        // Restyles the title bar's right label as a small button; since favorite is still false
        // here, it shows the unfavorited style until checkFavorite succeeds.
        tvMore.setTextSize(12);
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMore.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(6), SizeUtils.dp2px(10), SizeUtils.dp2px(6));
        ((RelativeLayout.LayoutParams) tvMore.getLayoutParams()).setMargins(0, 0, SizeUtils.dp2px(10), 0);
        tvMore.setText(favorite ? "已收藏" : "收藏");
        tvMore.setBackgroundResource(favorite ? R.drawable.shape_rectangle_solid_cccccc_corner_2dp : R.drawable.shape_rectangle_solid_5ba8ff_corner_2dp);
        // Each empty-state text is the "empty" format filled with a section title; the
        // recommendation list uses the empty_3 format.
        noProText = getString(R.string.empty, getString(R.string.univ_pro));
        enrollEmptyText = getString(R.string.empty, getString(R.string.univ_enroll_score));
        recommendEmptyText = getString(R.string.empty_3, getString(R.string.univ_enroll_recommend_title));
        pici = getIntent().getStringExtra("PC_PRO");
        DialogUtils.log(TAG, "pc :" + pici);
        // With no batch list, a single entry using pici as both id and name gives the dropdown
        // something to show.
        if (EmptyUtils.isEmpty(pcList)) {
            pcList = new ArrayList<>();
            pcList.add(new IdAndName(pici, pici));
        }
        // With no PC_PRO extra, the first batch's name is used.
        if (TextUtils.isEmpty(pici) && pcList.size() > 0) {
            pici = pcList.get(0).getName();
        }
        // Picking a batch stores its name in pici and reruns loadAll, which refetches the
        // probability, the recommendations and, when fromHp is set, the enrollment scores.
        pcDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName value = (IdAndName) parent.getItemAtPosition(position);
                if (value == null) {
                    return;
                }
                DialogUtils.log(TAG, "pcValue id:" + value.getId() + ",name:" + value.getName());
                pici = value.getName();
                loadAll();
            }
        });
        // The displayed text is set before the list itself is supplied.
        pcDrop.setValueText(pici);
        pcDrop.setData(pcList);

        // A year choice reloads only the enrollment scores; the chosen text is read back through
        // getmValueText in loadEnrollScores.
        yearDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName value = (IdAndName) parent.getItemAtPosition(position);
                if (value == null) {
                    return;
                }
                DialogUtils.log(TAG, "pcValue id:" + value.getId() + ",name:" + value.getName());
                loadEnrollScores();
            }
        });
        yearDrop.setValueText(UserInstance.getInstance().yearBean.getYxmoren());
        yearDrop.setStringData(UserInstance.getInstance().yearBean.getScoreyear());

        // These user settings are read here, before checkFavorite can succeed, so loadAll and
        // loadEnrollScores always see them set.
        kfType = UserInstance.getInstance().getKF();
        kqType = PreferenceUtils.getInstance(this).getString("kq", "15");
        wlType = UserInstance.getInstance().getWL();
        rank = UserInstance.getInstance().getRANK(true);
        userGradeProTv.setText(DisplayUtils.getProvinceName(kqType));
        univEnrollProvTv.setText("（" + DisplayUtils.getProvinceName(kqType) + "）");
        subject = PreferenceUtils.getInstance(this).getString("subject", "未选科");
        // When isXgk is true the wl column is hidden and the saved subject, default "未选科", is
        // shown in its place.
        if (DisplayUtils.isXgk(kqType)) {
            wlTv.setVisibility(View.GONE);
            userGradeWlTv.setText(subject);
        } else {
            wlTv.setVisibility(View.VISIBLE);
            wlTv.setText(DisplayUtils.getWlName(wlType));
            userGradeWlTv.setText(DisplayUtils.getWlName(wlType));
        }
        // For kqType "11" the score line joins the rank or score with both selected grades, e.g.
        // rank "1200" with grades "A" and "B" shows "1200 A B"; otherwise only the rank or score
        // is shown.
        if (isRank) {
            if (TextUtils.equals(kqType, "11")) {
                userGradeScoreTv.setText(String.format("%s %s %s", rank,
                        UserInstance.getInstance().getSelectRank().getSelect_grade1(),
                        UserInstance.getInstance().getSelectRank().getSelect_grade2()));
            } else {
                userGradeScoreTv.setText(rank);
            }
        } else {
            if (TextUtils.equals(kqType, "11")) {
                userGradeScoreTv.setText(String.format("%s %s %s", kfType,
                        UserInstance.getInstance().getSelectGrade().getSelect_grade1(),
                        UserInstance.getInstance().getSelectGrade().getSelect_grade2()));
            } else {
                userGradeScoreTv.setText(kfType);
            }
        }

        // The adapter wraps the same Vector the loaders fill, and reset runs before the column
        // switches below are applied.
        enrollScores = new Vector<Score>();
        enrollScoreAdapter = new EnrollScoreAdapter(this, enrollScores);
        enrollScoreAdapter.reset();
        // For "11" the table shows the batch and select columns without the diff column, and the
        // year dropdown is visible; otherwise the diff column shows and the dropdown is hidden.
        if (TextUtils.equals(kqType, "11")) {
            enrollScoreAdapter.setShowBatch(true);
            enrollScoreAdapter.setShowDiff(false);
            enrollScoreAdapter.setShowSelect(true);
            layout_select.setVisibility(View.VISIBLE);
            layout_diff.setVisibility(View.GONE);
            tv_year.setText(R.string.univ_batch);
            yearDrop.setVisibility(View.VISIBLE);
        } else {
            enrollScoreAdapter.setShowBatch(false);
            enrollScoreAdapter.setShowDiff(true);
            enrollScoreAdapter.setShowSelect(false);
            layout_select.setVisibility(View.GONE);
            layout_diff.setVisibility(View.VISIBLE);
            tv_year.setText(R.string.year);
            yearDrop.setVisibility(View.GONE);
        }
        univEnrollScoreList.setAdapter(enrollScoreAdapter);

        // Each list gets its own empty view: emptyView with enrollEmptyText for scores, tipBar
        // with recommendEmptyText for recommendations.
        emptyTv.setText(enrollEmptyText);
        univEnrollScoreList.setEmptyView(emptyView);
        recommendUnivs = new Vector<Univ>();
        recommendAdapter = new RecommendAdapter(this, recommendUnivs);
        univEnrollRecommendList.setAdapter(recommendAdapter);
        tipTv.setText(recommendEmptyText);
        univEnrollRecommendList.setEmptyView(tipBar);

    }

}
