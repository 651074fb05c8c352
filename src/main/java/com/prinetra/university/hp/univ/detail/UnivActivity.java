/*
 * Shows a university detail screen: a header with the school's image, name, tags and type, a
 * collect button, a type selector, and four tabs that swap fragments in one container. Startup
 * runs initView, then loadTypeData. For the vocational case loadTypeData first fetches an area
 * list, and in every case it builds the type popup before starting the background type request. A
 * successful type request fills scoreList, planList and batchMap, shows the current list in the
 * header and opens the enrollment tab, which also checks the collect state. The chosen type is
 * published through static fields in Constants plus a UnivRefreshEvent, and the collect state
 * through UnivCollectEvent.
 */
package com.prinetra.university.hp.univ.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.UnivCollectEvent;
import com.prinetra.university.bean.EventBusEvent.UnivRefreshEvent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.UnivTypeAdapter;
import com.prinetra.university.hp.univ.bean.KqArrBean;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.bean.UnivSpecialBean;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class UnivActivity extends MyActivity {

    private static final String TAG = "UnivActivity";

    /**
     * University passed in by goHere; it stays null when the extra is absent, in which case
     * initView stops early and every tab and collect click returns without action.
     */
    private Univ univ;

    /**
     * Created by initTypePopup, which loadTypeData calls before any type request starts; onClick
     * on typeTv shows it centered.
     */
    private PopupWindow typePopup;
    private ListView typeListView;
    private UnivTypeAdapter typeAdapter;

    // 是否收藏
    private boolean collected = false;
    // 考区，高职高专年份
    private String kq, gzYear;
    // 是否排名进入、是否高职高专、是否显示计划数据
    private boolean isRank, isGzgz, showPlan;

    /**
     * Batch value from the launch extras, logged in initView and forwarded to the enrollment
     * fragment as pc.
     */
    private String pici;

    /**
     * Selected positions kept separately for the score and plan lists, so switching between the
     * enrollment tab (scores) and the recruit tab (plans) restores each list's own selection.
     */
    private int scoreIndex = 0, planIndex = 0;

    @BindView(R.id.tvBack)
    TextView mBackTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.univIv)
    ImageView univIv;
    @BindView(R.id.univNameTv)
    TextView univNameTv;
    @BindView(R.id.univ985Tv)
    TextView univ985Tv;
    @BindView(R.id.univ211Tv)
    TextView univ211Tv;
    @BindView(R.id.univsylTv)
    TextView univsylTv;
    @BindView(R.id.univTypeTv)
    TextView univTypeTv;
    @BindView(R.id.univBzTv)
    TextView univBzTv;
    @BindView(R.id.univIntroLayout)
    LinearLayout univIntroLayout;
    @BindView(R.id.univIntroTv)
    TextView univIntroTv;
    @BindView(R.id.univIntroLine)
    ImageView univIntroLine;
    @BindView(R.id.univRecruitLayout)
    LinearLayout univRecruitLayout;
    @BindView(R.id.univRecruitTv)
    TextView univRecruitTv;
    @BindView(R.id.univRecruitLine)
    ImageView univRecruitLine;
    @BindView(R.id.univEnrollLayout)
    LinearLayout univEnrollLayout;
    @BindView(R.id.univEnrollTv)
    TextView univEnrollTv;
    @BindView(R.id.univEnrollLine)
    ImageView univEnrollLine;
    @BindView(R.id.univImgLayout)
    LinearLayout univImgLayout;
    @BindView(R.id.univImgTv)
    TextView univImgTv;
    @BindView(R.id.univImgLine)
    ImageView univImgLine;
    @BindView(R.id.univFragmentLayout)
    FrameLayout univFragmentLayout;


    /**
     * Types fetched for this university: scoreList feeds the enrollment tab and planList the
     * recruit tab. In the vocational branch both names end up pointing to one list object.
     */
    private ArrayList<UnivSpecialBean> scoreList = new ArrayList<>(), planList = new ArrayList<>();
    /**
     * Maps a year-like key, derived from each batch field of the regular type response, to its
     * list of strings; for example key batch19 becomes 2019. The map is handed to the enrollment
     * fragment under the pici extra.
     */
    private HashMap<String, List<String>> batchMap = new HashMap<>();

    /**
     * Packs the arguments as extras and starts the activity. It never sets is_gzgz, so screens
     * started this way read isGzgz as false. PC_PRO and PC_LIST_PRO are not read in initView but
     * forwarded unchanged to the enrollment fragment.
     */
    public static void goHere(Context context, String pici, String pc_pro, ArrayList<IdAndName> pc_list_pro, Univ univ, boolean isRank) {
        Intent intent = new Intent(context, UnivActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("univ", univ);
        extras.putBoolean("is_rank", isRank);
        extras.putString("pici", pici);
        extras.putString("PC_PRO", pc_pro);
        extras.putSerializable("PC_LIST_PRO", pc_list_pro);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.univ;
    }

    @Override
    public void myInit() {
        initView();
    }

    /**
     * Reports the last known collect state, which checkScStatus and the collect button callbacks
     * update.
     */
    public boolean isCollected(){
        return collected;
    }

    public void initView() {
        ButterKnife.bind(this);
        // Reads the launch extras; is_rank and is_gzgz default to false when absent.
        if (getIntent() != null) {
            univ = (Univ) getIntent().getSerializableExtra("univ");
            pici = getIntent().getStringExtra("pici");
            isRank = getIntent().getBooleanExtra("is_rank", false);
            isGzgz = getIntent().getBooleanExtra("is_gzgz", false);
        }
        DialogUtils.log(TAG, "pc:" + pici);
        // Area and vocational year come from saved preferences, falling back to fixed defaults
        // when nothing has been stored yet.
        kq = PreferenceUtils.getInstance(this).getString("kq", "15");
        gzYear = PreferenceUtils.getInstance(this).getString("gz_year", Constants.YEAR_OPTIONS[0][1]);
        // Without a university there is nothing to show or request, so the header stays empty and
        // no type data is loaded.
        if (univ == null)
            return;
        mTitleTv.setText(univ.getName());
        tvMore.setTextSize(12);
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMore.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(6), SizeUtils.dp2px(10), SizeUtils.dp2px(6));
        // The cast requires tvMore to sit inside a RelativeLayout; the right margin is changed on
        // the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMore.getLayoutParams();
        layoutParams.setMargins(0, 0, SizeUtils.dp2px(10), 0);

        String url = Constants.imgUrl + univ.getImg();
        // The image is requested only when the university has an image path, so an empty path
        // never sends a request for the bare base address.
        if (EmptyUtils.isNotEmpty(univ.getImg()))
            ImageLoader.getInstance().displayImage(url, univIv, Constants.IMG_OPTIONS);
        univNameTv.setText(univ.getName());
        // Each tag view is shown or removed from the layout according to the matching flag on
        // univ.
        if (univ.is985()) {
            univ985Tv.setVisibility(View.VISIBLE);
        } else {
            univ985Tv.setVisibility(View.GONE);
        }
        if (univ.is211()) {
            univ211Tv.setVisibility(View.VISIBLE);
        } else {
            univ211Tv.setVisibility(View.GONE);
        }
        if (univ.issyl()) {
            univsylTv.setVisibility(View.VISIBLE);
        } else {
            univsylTv.setVisibility(View.GONE);
        }
        univTypeTv.setText(DisplayUtils.formatType(univ.getTypeId()));
        univBzTv.setText(DisplayUtils.formatLevel(univ.getLevel()));
        loadTypeData();
    }

    /**
     * Vocational schools first fetch the area list; if the current kq appears in it,
     * hide_gzgz_type is stored as true (it is never cleared in this class). Both branches build
     * the popup before initPcData so typeAdapter exists when updateHeaderView runs after the
     * request.
     */
    private void loadTypeData() {
        if (isGzgz) {
            HttpApi.fetchKqArr(this, new HttpCallback<BaseBean<KqArrBean>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<KqArrBean>> response) {
                    super.handleSuccess(response);
                    KqArrBean kqArrBean = response.body().getExtraData();
                    if (EmptyUtils.isNotEmpty(kqArrBean) && kqArrBean.getKq_arr().contains(kq)) {
                        SPUtils.getInstance().put("hide_gzgz_type", true);
                    }
                    initTypePopup();
                    initPcData();
                }
            });
        } else {
            initTypePopup();
            initPcData();
        }
    }

    private void initTypePopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.univ_type_popup, null);
        typeListView = (ListView) popupView.findViewById(R.id.list_type);
        // The adapter receives whichever list is current now; because fetchCollegeTypes later
        // replaces the list objects, updateHeaderView calls setData to point the adapter at the
        // new ones.
        typeAdapter = new UnivTypeAdapter(this, showPlan ? planList : scoreList);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first fires the dismiss listener, which restores the window alpha
                // lowered in onClick.
                typePopup.dismiss();
                // The position is stored in the index for the list now shown, and the item at that
                // position becomes the current type.
                if (showPlan)
                    planIndex = position;
                else
                    scoreIndex = position;
                UnivSpecialBean univSpecialBean = showPlan ? planList.get(planIndex) : scoreList.get(scoreIndex);
                DialogUtils.log(TAG, "type :" + univSpecialBean.toString());
                showSpecial(univSpecialBean);
            }
        });
        // Width is fixed at 225 dp and height wraps the list; the last argument makes the popup
        // focusable so it takes touch and key input.
        typePopup = new PopupWindow(popupView, DisplayUtils.dp2px(this, 225), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopup.setTouchable(true);
        typePopup.setOutsideTouchable(true);
        // An empty background together with outside touchable lets a tap outside the popup dismiss
        // it.
        typePopup.setBackgroundDrawable(new ColorDrawable());
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UnivActivity.this, 1f);
            }
        });
    }

    /**
     * Switches the header between the plan and score lists. When the chosen list is empty the
     * selector is hidden and the shared type and special are cleared to empty strings before the
     * refresh event, so the event goes out with no selection set. Otherwise the adapter is pointed
     * at the list and the stored index for that list is shown again; for example planIndex 2
     * re-selects the third plan entry.
     */
    public void updateHeaderView(boolean showPlan) {
        this.showPlan = showPlan;
        if ((this.showPlan && planList.isEmpty()) || (!this.showPlan && scoreList.isEmpty())) {
            typeTv.setVisibility(View.GONE);
            Constants.CUR_TYPE = "";
            Constants.CUR_SPECIAL = "";
            EventBus.getDefault().post(new UnivRefreshEvent(this.showPlan));
        } else {
            typeTv.setVisibility(View.VISIBLE);
            typeAdapter.setData(this.showPlan ? planList : scoreList);
            typeAdapter.notifyDataSetChanged();
            UnivSpecialBean univSpecialBean = showPlan ? planList.get(planIndex) : scoreList.get(scoreIndex);
            showSpecial(univSpecialBean);
        }
    }

    /**
     * Updates the header text and highlighted row, then writes type and special into static fields
     * of Constants; the posted UnivRefreshEvent carries only showPlan, so the selection itself
     * travels through those static fields.
     */
    private void showSpecial(UnivSpecialBean univSpecialBean) {
        typeTv.setText(univSpecialBean.getName());
        typeAdapter.setSelectedName(univSpecialBean.getName());
        typeAdapter.notifyDataSetChanged();
        Constants.CUR_TYPE = univSpecialBean.getType();
        Constants.CUR_SPECIAL = univSpecialBean.getSpecial();
        EventBus.getDefault().post(new UnivRefreshEvent(showPlan));
    }


    /**
     * Runs one background type request, vocational or regular, on a ProgressTaskExecutor. Only a
     * true result goes on to fill the header list and open the enrollment tab, so a failed request
     * leaves the header and fragment area as they were.
     */
    public void initPcData() {
        if (univ == null)
            return;

        if (isGzgz) {
            // 请求高职高专的类型列表
            new ProgressTaskExecutor(this) {

                @Override
                public Object doInBackground() throws Exception {
                    return fetchGzgzTypes();
                }

                @Override
                public void onSuccess(Object object) {
                    // doInBackground returns the Boolean from the fetch method, so the cast holds.
                    handleResult((Boolean) object);
                }

                @Override
                public void handleError(Exception e) {
                    super.handleError(e);
                }

                public void handleResult(Boolean result) {
                    if (result) {
                        updateHeaderView(showPlan);
                        showEnrollFragment();
                    }
                }

                // Requests the vocational type list for this university and year. An empty body
                // returns false before parsing; code 200 carries a JSON array of strings, each
                // wrapped in a UnivSpecialBean and appended to scoreList; code 9001 returns false
                // without logging; any other code logs the message and returns false.
                public Boolean fetchGzgzTypes() throws Exception {
                    String scUrl = "http://www.collegeguide.example/yd/Bkdx_v4gzgz/gettype" + "?cid=" + univ.getCid()
                            + "&year=" + gzYear;
                    DialogUtils.log(TAG, "getType url:" + scUrl);
                    String result = HttpClientProvider.getHttpClient(getContext()).get(scUrl);
                    if (EmptyUtils.isEmpty(result))
                        return false;
                    DialogUtils.log(TAG, "getType json:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");


                    if ("200".equals(code)) {
                        String extraData = jsonObject.getString("extraData");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> typeList = gson.fromJson(extraData, type);
                        for (String tp : typeList) {
                            UnivSpecialBean univSpecialBean = new UnivSpecialBean(tp);
                            scoreList.add(univSpecialBean);
                        }
                        // Plan and score now share one list object, so the recruit and enrollment
                        // tabs offer the same types and the same additions.
                        planList = scoreList;
                    } else if ("9001".equals(code)) {
                        return false;
                    } else {
                        String message = jsonObject.getString("message");
                        DialogUtils.log(TAG, message);
                        return false;
                    }
                    return true;
                }
            }.start();
        } else {
            new ProgressTaskExecutor(this) {

                @Override
                public Object doInBackground() throws Exception {
                    return fetchCollegeTypes();
                }

                @Override
                public void onSuccess(Object object) {
                    handleResult((Boolean) object);
                }

                @Override
                public void handleError(Exception e) {
                    super.handleError(e);
                }

                public void handleResult(Boolean result) {
                    if (result) {
                        updateHeaderView(showPlan);
                        showEnrollFragment();
                    }
                }

                // Requests the regular type data for this university and area. On code 200
                // extraData is an object whose batch-prefixed fields each hold a JSON string
                // array, plus scoreInfo and planInfo holding UnivSpecialBean arrays; empty bodies
                // and other codes return false as in the vocational branch.
                public Boolean fetchCollegeTypes() throws Exception {
                    String scUrl = "http://www.collegeguide.example/Yd/Bkdx_V4college/getType"
                            + "?cid=" + univ.getCid()
                            + "&kq=" + kq;
                    DialogUtils.log(TAG, "getType url:" + scUrl);
                    String result = HttpClientProvider.getHttpClient(getContext()).get(scUrl);
                    if (EmptyUtils.isEmpty(result))
                        return false;
                    DialogUtils.log(TAG, "getType json:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        JSONObject extraData = jsonObject.getJSONObject("extraData");
                        List<String> keyList = new ArrayList<>();
                        // Only keys starting with batch are kept here; scoreInfo and planInfo are
                        // read by name further down.
                        JSONArray keyArr = extraData.names();
                        for (int i = 0; i < keyArr.length(); ++i) {
                            String key = keyArr.getString(i);
                            if (key.startsWith("batch"))
                                keyList.add(key);
                        }
                        Gson gson = new Gson();
                        Type strListType = new TypeToken<List<String>>() {
                        }.getType();
                        for (String s : keyList) {
                            String batchStr = extraData.getString(s);
                            List<String> batchList = gson.fromJson(batchStr, strListType);
                            // replace swaps every occurrence of batch for 20, so batch18 is stored
                            // under 2018; a repeated request overwrites entries that have the same
                            // key.
                            batchMap.put(s.replace("batch", "20"), batchList);
                        }

                        String scores = extraData.getString("scoreInfo");
                        Type univSpecialType = new TypeToken<List<UnivSpecialBean>>() {
                        }.getType();
                        // These assignments replace the list objects rather than filling the old
                        // ones, which is why the adapter has to be handed the new list in
                        // updateHeaderView.
                        scoreList = gson.fromJson(scores, univSpecialType);

                        String plans = extraData.getString("planInfo");
                        univSpecialType = new TypeToken<List<UnivSpecialBean>>() {
                        }.getType();
                        planList = gson.fromJson(plans, univSpecialType);
                    } else if ("9001".equals(code)) {
                        return false;
                    } else {
                        String message = jsonObject.getString("message");
                        DialogUtils.log(TAG, message);
                        return false;
                    }
                    return true;
                }
            }.start();
        }


    }

    /**
     * Re-queries the collect state, marks the enrollment tab active, then either reloads an
     * already visible enrollment fragment with the new batchMap and saved years, or creates and
     * shows one with the full set of extras.
     */
    private void showEnrollFragment() {
        checkCollectStatus();
        resetTabColors();
        univEnrollTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
        univEnrollLine.setVisibility(View.VISIBLE);
        Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.univFragmentLayout, UnivEnrollFragment.class.toString());
        if (fragment != null && fragment instanceof UnivEnrollFragment && fragment.isVisible()) {
            // College and major years fall back to the first year option when nothing has been
            // saved.
            String yxYear =PreferenceUtils.getInstance(this).getString("yx_year", Constants.YEAR_OPTIONS[0][1]);
            String zyYear =PreferenceUtils.getInstance(this).getString("zy_year", Constants.YEAR_OPTIONS[0][1]);
            ((UnivEnrollFragment) fragment).loadPciData(batchMap,yxYear,zyYear);
        } else {
            Bundle extras = new Bundle();
            extras.putBoolean("is_rank", isRank);
            extras.putString("cid", univ.getCid());
            extras.putString("pc", pici);
            extras.putString("bz", univ.getLevel());
            extras.putString("dx_name", univ.getName());
            extras.putBoolean("is_gzgz", isGzgz);
            extras.putSerializable("pici", batchMap);
            extras.putString("PC_PRO", getIntent().getStringExtra("PC_PRO"));
            extras.putSerializable("PC_LIST_PRO", getIntent().getSerializableExtra("PC_LIST_PRO"));
            switchFragment(UnivEnrollFragment.class, extras);
        }
    }

    /**
     * Asks the server in the background whether this university is collected; the button is
     * refreshed only when the request returned code 200.
     */
    private void checkCollectStatus() {
        new ProgressTaskExecutor(this) {

            @Override
            public Object doInBackground() throws Exception {
                return checkScStatus();
            }

            @Override
            public void onSuccess(Object object) {
                handleResult((Boolean) object);
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }

            public void handleResult(Boolean result) {
                if (result)
                    refreshCollectButton();
            }

            public Boolean checkScStatus() throws Exception {
                String url;
                // Vocational schools use a POST with cid as a form field; regular schools use a
                // GET with cid in the query string.
                if (isGzgz)
                    url = "http://www.collegeguide.example/yd/bkdx_v4gzgz/issc";
                else
                    url = "http://www.collegeguide.example/yd/v3wode/isgz";
                DialogUtils.log(TAG, "univ sc url:" + url);
                Map<String, String> params = new HashMap<>();
                params.put("cid", univ.getCid());
                String result;
                if (isGzgz)
                    result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                else
                    result = HttpClientProvider.getHttpClient(getContext()).get(url + "?cid=" + univ.getCid());
                // 去掉 UTF-8 BOM
                if (result != null && result.startsWith("\ufeff")) {
                    // The JSON parser expects the text to begin with a brace, so leaving the mark
                    // in place would make the JSONObject constructor throw.
                    result = result.substring(1);
                }
                DialogUtils.log(TAG, "univ sc result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("200".equals(code)) {
                    String extraData = jsonObject.getString("extraData");
                    // Only the exact string 1 counts as collected; any other extraData value sets
                    // the flag to false.
                    collected = "1".equals(extraData);
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    String message = jsonObject.getString("message");
                    DialogUtils.log(TAG, message);
                    return false;
                }
                return true;
            }
        }.start();
    }

    /**
     * Puts all four tabs into the inactive state, with the underline hidden but still taking space
     * and the text in the gray color; callers then highlight one tab.
     */
    private void resetTabColors() {
        univIntroLine.setVisibility(View.INVISIBLE);
        univRecruitLine.setVisibility(View.INVISIBLE);
        univEnrollLine.setVisibility(View.INVISIBLE);
        univImgLine.setVisibility(View.INVISIBLE);
        univIntroTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        univRecruitTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        univEnrollTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        univImgTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
    }

    /**
     * The class name serves as the fragment tag, the same tag showEnrollFragment looks up to find
     * an existing enrollment fragment.
     */
    private void switchFragment(Class<? extends Fragment> clzz, Bundle extra) {
        FragmentHelper.showFragment(getSupportFragmentManager(), R.id.univFragmentLayout, clzz, extra, clzz.toString());
    }


    /**
     * One handler for the back button, collect button, type selector and tabs, dispatched by view
     * id; each tab branch and the collect branch return early when univ is null.
     */
    @OnClick({R.id.tvBack, R.id.tvMore, R.id.typeTv, R.id.univEnrollLayout, R.id.univIntroLayout, R.id.univRecruitLayout, R.id.univImgLayout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.tvMore) {
            if (univ == null)
                return;
            // The request chosen depends on the current flag; the flag changes only in the success
            // callback, after which refreshCollectButton updates the label and posts the new
            // state.
            if (collected) {
                HttpRequests.unCollectUnivSimple(this, univ.getCid(), isGzgz, new FollowCallback() {
                    @Override
                    public void onSuccess() {
                        collected = false;
                        refreshCollectButton();
                    }
                }, tvMore);
            } else {
                HttpRequests.collectUnivSimple(this, univ.getCid(), isGzgz, new FollowCallback() {
                    @Override
                    public void onSuccess() {
                        collected = true;
                        refreshCollectButton();
                    }
                }, tvMore);
            }
        } else if (id == R.id.typeTv) {
            // Dims the window to half alpha while the popup is shown; the popup's dismiss listener
            // restores full alpha.
            DisplayUtils.setBackgroundAlpha(this, 0.5f);
            typePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (id == R.id.univEnrollLayout) {
            if (univ == null) {
                return;
            }
            resetTabColors();
            univEnrollTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            univEnrollLine.setVisibility(View.VISIBLE);
            Bundle extras1 = new Bundle();
            extras1.putBoolean("is_rank", isRank);
            extras1.putString("cid", univ.getCid());
            extras1.putString("pc", pici);
            extras1.putString("bz", univ.getLevel());
            extras1.putString("dx_name", univ.getName());
            extras1.putBoolean("is_gzgz", isGzgz);
            extras1.putSerializable("pici", batchMap);
            extras1.putBoolean("collected", collected);
            extras1.putString("PC_PRO", getIntent().getStringExtra("PC_PRO"));
            extras1.putSerializable("PC_LIST_PRO", getIntent().getSerializableExtra("PC_LIST_PRO"));
            switchFragment(UnivEnrollFragment.class, extras1);
            // The enrollment tab works with the score list, so the header switches to scores after
            // the fragment is shown.
            updateHeaderView(false);
        } else if (id == R.id.univIntroLayout) {
            // The intro tab passes cid, name, vocational flag and collect state; like the image
            // tab, it leaves showPlan and the header selector unchanged.
            if (univ == null) {
                return;
            }
            resetTabColors();
            univIntroTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            univIntroLine.setVisibility(View.VISIBLE);
            Bundle extras2 = new Bundle();
            extras2.putString("cid", univ.getCid());
            extras2.putString("dx_name", univ.getName());
            extras2.putBoolean("is_gzgz", isGzgz);
            extras2.putBoolean("collected", collected);
            switchFragment(UnivIntroFragment.class, extras2);
        } else if (id == R.id.univRecruitLayout) {
            if (univ == null)
                return;
            resetTabColors();
            univRecruitTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            univRecruitLine.setVisibility(View.VISIBLE);
            Bundle extras3 = new Bundle();
            extras3.putString("cid", univ.getCid());
            // Vocational and regular schools get different recruit fragments, both given only the
            // cid.
            if (isGzgz)
                switchFragment(UnivGzgzRecruitFragment.class, extras3);
            else
                switchFragment(UnivRecruitFragment.class, extras3);
            // The recruit tab works with the plan list, so the header switches to plans.
            updateHeaderView(true);
        } else if (id == R.id.univImgLayout) {
            if (univ == null)
                return;
            resetTabColors();
            univImgTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            univImgLine.setVisibility(View.VISIBLE);
            Bundle extras = new Bundle();
            extras.putString("cid", univ.getCid());
            switchFragment(UnivImgFragment.class, extras);
        }
    }

    /**
     * Posts the collect state on the event bus, then switches the label text and background
     * drawable between the collected and not-collected styles.
     */
    private void refreshCollectButton() {
        EventBus.getDefault().post(new UnivCollectEvent(collected));
        tvMore.setText(collected ? "已收藏" : "收藏");
        tvMore.setBackgroundResource(collected ? R.drawable.shape_rectangle_solid_cccccc_corner_2dp : R.drawable.shape_rectangle_solid_5ba8ff_corner_2dp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 如果不是成功返回，则直接返回，不刷新界面
        if (resultCode != RESULT_OK)
            return;

        // Only an OK result reaches this point; for request codes 3001 to 3005 the collect state
        // is queried again so the button matches the server.
        switch (requestCode) {

            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 3005:
                // 如果从上述页面返回，重新检查收藏的状态
                checkCollectStatus();
                break;
        }

    }
}
