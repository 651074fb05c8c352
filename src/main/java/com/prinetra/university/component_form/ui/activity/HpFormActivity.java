/*
 * Shows a university application form for one exam year, split into batches shown as tabs, where
 * each batch has a fixed number of group-one and group-two slots. myInit builds the views and the
 * two list adapters, then loadStruct fetches the batch structure and builds one tab per batch. It
 * then calls loadUnivs, which fills the per-batch slot vectors either from one detail request or
 * from one request per batch, and finishes with updateSummary and selectBatch. The maps univsByKey
 * and counts are keyed by batch name plus "1" or "2" and are shared by loading, summary, tab
 * selection, editing and saving. Saving runs a name dialog, a server check in verifyThenSave, then
 * saveForm, which stores the returned id and reloads.
 */
package com.prinetra.university.component_form.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ScreenUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.R2;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.bean.Batch;
import com.prinetra.university.component_form.bean.FormInfo;
import com.prinetra.university.component_form.bean.SimpleUniv;
import com.prinetra.university.component_form.ui.adapter.FormAdapter;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Keys in univsByKey and counts are the batch name followed by the group type, so a batch named
 * "A" owns the keys "A1" and "A2". An empty formId means a new, unsaved form, and a non-empty one
 * means an existing form. Most loading, clicking and saving paths branch on that.
 */
public class HpFormActivity extends MyActivity {
    private static final String TAG = "HpFormActivity";
    /**
     * Group type codes that are compared with Univ.getType() and appended to batch names to build
     * map keys.
     */
    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    private boolean isViewMode;
    private boolean hasSaved = false;
    /**
     * Read once in initViews from preferences, falling back to "15" when nothing is stored, and
     * sent with every structure and form request.
     */
    private String year;
    /**
     * Taken from the user instance for a new form or from the report for an existing form, and
     * passed to both adapters and every request.
     */
    private String wenLi;
    private String grade;
    /**
     * The value "2" marks the auto form: it changes the title, blocks editing, limits visible
     * content to one batch and makes updateSummary record autoBatch.
     */
    private String state = "";
    /**
     * Toggled by the tvMore button and pushed to both adapters through changeMode; reset to false
     * after a successful save.
     */
    private boolean isEditing;
    /**
     * Group one's list starts expanded and group two's collapsed; each flag is flipped by its
     * group header click.
     */
    private boolean oneListExpanded = true;
    private boolean twoListExpanded;
    /**
     * Prefilled into the name dialog on save and replaced with the saved name once the save
     * succeeds.
     */
    private String formName = "";
    /**
     * Data year per batch name as returned by the server, handed to the group-one adapter when
     * that batch's tab is selected.
     */
    private Map<String, String> years;
    /**
     * These three lists are parallel and indexed by batch position, filled in the same order as
     * batches in onStructLoaded.
     */
    private ArrayList<View> tabViews;
    private ArrayList<TextView> tabTextViews;
    private ArrayList<ImageView> tabLineViews;
    /**
     * Number of filled slots per key; reset to zero for every key at the start of each loadUnivs
     * call.
     */
    private Map<String, Integer> counts;
    /**
     * Fixed-size slot vectors per key, created once with empty Univ placeholders and then
     * overwritten at index sort minus one.
     */
    private Map<String, Vector<Univ>> univsByKey;
    private FormAdapter oneFormAdapter;
    private FormAdapter twoFormAdapter;
    /**
     * Replaced by the parsed server structure in fetchStruct; its order defines tab order and tab
     * indexes.
     */
    private List<Batch> batches;
    /**
     * Name of the batch on the current tab, used after each reload to return to the same tab.
     */
    private String selectedBatch;
    /**
     * Set only in updateSummary when state is "2": the last single-group batch with a positive
     * count and that count. selectBatch reads both.
     */
    private int selectedCount;
    private Batch autoBatch;
    /**
     * Read from the intent and replaced by the id returned from a successful save, which switches
     * later loads to the detail path.
     */
    private String formId = "";
    /**
     * Grades of an existing form; when present it is used instead of the user's current grade
     * selection in requests.
     */
    private ReportBean report;
    @BindView(R2.id.mEmptyView)
    LinearLayout mEmptyView;
    @BindView(R2.id.mEmptyIv)
    ImageView mEmptyIv;
    @BindView(R2.id.mEmptyTv)
    TextView mEmptyTv;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;
    @BindView(R2.id.mContentLayout)
    LinearLayout mContentLayout;
    @BindView(R2.id.mRlTip)
    RelativeLayout mRlTip;
    @BindView(R2.id.pcLayout)
    LinearLayout pcLayout;
    @BindView(R2.id.mTvNum)
    TextView mTvNum;
    @BindView(R2.id.selectedTv)
    TextView selectedTv;
    @BindView(R2.id.groupOneLayout)
    View groupOneLayout;
    @BindView(R2.id.groupOneLine)
    View groupOneLine;
    @BindView(R2.id.groupTwoAllLayout)
    View groupTwoAllLayout;
    @BindView(R2.id.groupOneIv)
    ImageView groupOneIv;
    @BindView(R2.id.groupTwoIv)
    ImageView groupTwoIv;
    @BindView(R2.id.oneFormList)
    ListView oneFormList;
    @BindView(R2.id.twoFormList)
    ListView twoFormList;
    @BindView(R2.id.benLayout)
    LinearLayout benLayout;
    @BindView(R2.id.bottomLayout)
    View bottomLayout;
    @BindView(R2.id.saveTv)
    TextView saveTv;
    @BindView(R2.id.warningTv)
    TextView warningTv;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R2.id.tvMore)
    TextView tvMore;
    @BindView(R2.id.ivMenu)
    ImageView ivMenu;

    @Override
    public int getLayoutResID() {
        return R.layout.form_hp;
    }

    @Override
    public void myInit() {
        initViews();
        loadStruct();
    }

    /**
     * Binds views, reads the intent extras and creates both adapters with their click handling.
     */
    private void initViews() {
        ButterKnife.bind(this);
        isViewMode = getIntent().getBooleanExtra("is_view", false);
        state = getIntent().getStringExtra("state");
        formId = getIntent().getStringExtra("");
        formName = getIntent().getStringExtra("name");
        report = (ReportBean) getIntent().getSerializableExtra("BEAN");
        year = PreferenceUtils.getInstance(this).getString("", "15");

        // An intent carrying a form id must also carry the BEAN report, since wenLi and grade are
        // then read from it.
        if (EmptyUtils.isEmpty(formId)) {
            wenLi = UserInstance.getInstance().getWL();
            grade = UserInstance.getInstance().getKF();
        } else {
            wenLi = report.getWl();
            grade = report.getGrade();
        }

        if (EmptyUtils.isEmpty(formId)) {
            // New forms get the auto or self title depending on state "2"; existing forms get the
            // generic form title.
            mTitleTv.setText("2".equals(state) ? R.string.hp_form_auto : R.string.hp_form_self);
        } else {
            mTitleTv.setText(R.string.hp_form);
        }

        tvMore.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));

        // All shared collections are created here, before any load can write into them.
        years = new HashMap<>();
        counts = new HashMap<>();
        tabViews = new ArrayList<>();
        tabTextViews = new ArrayList<>();
        tabLineViews = new ArrayList<>();
        univsByKey = new HashMap<>();
        batches = new ArrayList<>();

        // For a new form a click reloads every batch from the server. For an existing form it
        // decrements the count for the clicked university's batch and group and refreshes the
        // summary.
        oneFormAdapter = new FormAdapter(this, new ItemClickListener() {
            @Override
            public void onClick(Object o) {
                onUnivClick((Univ) o);
            }

            public void onUnivClick(Univ data) {
                if (EmptyUtils.isEmpty(formId)) {
                    loadUnivs();
                } else {
                    updateCount(data.getPici(), data.getType(), false);
                }
            }
        });
        oneFormAdapter.setGrade(grade);
        oneFormAdapter.setWenLi(wenLi);
        oneFormList.setAdapter(oneFormAdapter);

        // The group-two adapter gets the same grade and wenLi setup, but its click handler only
        // reloads when the form is new.
        twoFormAdapter = new FormAdapter(this, new ItemClickListener() {
            @Override
            public void onClick(Object o) {
                onUnivClick((Univ) o);
            }

            public void onUnivClick(Univ data) {
                if (EmptyUtils.isEmpty(formId)) {
                    loadUnivs();
                }
            }
        });
        twoFormAdapter.setGrade(grade);
        twoFormAdapter.setWenLi(wenLi);
        twoFormList.setAdapter(twoFormAdapter);
        tvMore.setText(R.string.modify);
    }

    /**
     * Fetches the batch structure through ProgressTaskExecutor: doInBackground returns
     * fetchStruct's Boolean, and onSuccess passes it to onStructLoaded.
     */
    private void loadStruct() {
        new ProgressTaskExecutor(this) {

            @Override
            public void onSuccess(Object result) {
                onStructLoaded((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchStruct();
            }

            public Boolean fetchStruct() throws Exception {
                GradeRankManage selectGrade;
                // Grades come from the report for an existing form when one was passed, otherwise
                // from the user's current selection.
                if (EmptyUtils.isEmpty(formId)) {
                    selectGrade = UserInstance.getInstance().getSelectGrade();
                } else {
                    if (report != null) {
                        selectGrade = report;
                    } else {
                        selectGrade = UserInstance.getInstance().getSelectGrade();
                    }
                }


                // The query carries year, grade, wenLi, state, formId, every subject grade and
                // both select grades, all concatenated as plain strings.
                String url = "" + year + "" + grade + "" + wenLi + "&state=" + state + ""
                        + formId + "&wuli=" + selectGrade.getWuli() + "" + selectGrade.getHx() + "" + selectGrade.getSw() + "" + selectGrade.getLs() + ""
                        + selectGrade.getDl() + "" + selectGrade.getZz() + "" + selectGrade.getJs() + "&select_grade1=" + selectGrade.getSelect_grade1() + "&select_grade2=" + selectGrade.getSelect_grade2();
                DialogUtils.log(TAG, "getstruct url:" + url);
                String str = HttpClientProvider.getHttpClient(getContext()).get(url, true);
                if (str != null && str.startsWith("")) {
                    str = str.substring(1);
                }
                DialogUtils.log(TAG, "getstruct result:" + str);
                JSONObject obj = new JSONObject(str);
                // Only code "200" counts as success. The extraData.struct string is then parsed by
                // Gson into a List of Batch through a TypeToken, and any other code logs the
                // message and returns false.
                if ("200".equals(obj.getString("code"))) {
                    JSONObject extraData = obj.getJSONObject("extraData");
                    String batchesStr = extraData.getString("struct");
                    Type type = new TypeToken<List<Batch>>() {
                    }.getType();
                    Gson gson = new Gson();
                    batches = gson.fromJson(batchesStr, type);
                    return true;
                } else {
                    DialogUtils.log(TAG, obj.getString("message"));
                    return false;
                }
            }

            // Does nothing unless the request succeeded and at least one batch came back, so a
            // failed or empty structure leaves the page without tabs or lists.
            public void onStructLoaded(Boolean success) {
                if (success && !batches.isEmpty()) {
                    pcLayout.removeAllViews();
                    for (Batch batch : batches) {
                        View lay = LayoutInflater.from(getContext()).inflate(R.layout.form_tab, null);
                        TextView tabTv = lay.findViewById(R.id.tv);
                        ImageView imageView = lay.findViewById(R.id.line);
                        LinearLayout ll_tab = lay.findViewById(R.id.ll_tab);

                        // Tabs share the screen width evenly
                        int screenWidth = ScreenUtils.getScreenWidth();
                        // Integer division splits the screen width evenly, for example 1080 px
                        // across 3 batches gives 360 px per tab, and any remainder is dropped.
                        int tabWidth = screenWidth / batches.size();
                        ll_tab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                        tabTv.setText(batch.getBatch());
                        pcLayout.addView(lay);
                        tabViews.add(lay);
                        tabTextViews.add(tabTv);
                        tabLineViews.add(imageView);
                    }
                    // The loop index is copied into a final local so that each listener selects
                    // its own tab.
                    for (int i = 0; i < tabViews.size(); i++) {
                        final int index = i;

                        tabViews.get(i).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                selectBatch(index);
                            }
                        });
                    }

                    // Loading slots only after the tabs exist matters because selectBatch indexes
                    // the tab lists.
                    loadUnivs();
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Prepares empty slots and zeroed counts for every batch, then fills them from the server.
     * Existing forms use one detail request and new forms use one request per batch. Both paths
     * end in updateSummary followed by selectBatch.
     */
    private void loadUnivs() {
        // Every group gets empty slots first, filled by sort position later
        for (Batch batch : batches) {
            String pici = batch.getBatch();
            // Slot vectors are created only when a key is missing, so reloads reuse the same
            // vectors. The size comes from the group's count string through DataUtils.str2Int, for
            // example "6" gives six placeholders.
            if (!univsByKey.containsKey(pici + "1")) {
                Vector<Univ> univs = new Vector<>();
                for (int i = 0; i < DataUtils.str2Int(batch.getOneGroup()); i++) {
                    univs.add(new Univ());
                }
                univsByKey.put(pici + "1", univs);
            }
            if (!univsByKey.containsKey(pici + "2")) {
                Vector<Univ> univs = new Vector<>();
                for (int i = 0; i < DataUtils.str2Int(batch.getSecondGroup()); i++) {
                    univs.add(new Univ());
                }
                univsByKey.put(pici + "2", univs);
            }

            // Counts are reset on every load so that the fill below recounts from zero.
            counts.put(pici + "1", 0);
            counts.put(pici + "2", 0);
        }

        // An existing form is loaded with a single detail request that covers all batches.
        if (EmptyUtils.isNotEmpty(formId)) {
            FormApi.getZyDetail(this, year, grade, wenLi, formId, new HttpCallback<BaseBean<FormInfo>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<FormInfo>> result) {
                    super.handleSuccess(result);
                    final FormInfo extraData = result.body().getExtraData();
                    for (Batch batch : batches) {
                        String pici = batch.getBatch();
                        // The detail response has one year, so every batch is given that same
                        // year.
                        years.put(pici, extraData.getYear());
                    }

                    String myPici = extraData.getMypici();
                    List<Univ> infos1 = extraData.getInfo();
                    Map<String, Vector<Major>> majorMap = extraData.getMajor();
                    if (infos1 != null) {
                        for (Univ univ : infos1) {
                            DialogUtils.log(TAG, "toString:" + univ.toString());
                            // Entries with sort "0" have no slot position and are skipped.
                            if ("0".equals(univ.getSort()))
                                continue;
                            // Majors are looked up by university id and attached before the
                            // university is placed.
                            if (majorMap.containsKey(univ.getId())) {
                                univ.setMajor(majorMap.get(univ.getId()));
                            }

                            Vector<Univ> nums;
                            // The slot key is the university's own batch and type; a key with no
                            // vector, or an empty one, leaves that university out and uncounted.
                            nums = univsByKey.get(univ.getPici() + univ.getType());
                            if (EmptyUtils.isNotEmpty(nums)) {
                                // Sort is 1-based, so sort "3" goes to index 2, and it must lie
                                // within the group's slot count.
                                nums.set(DataUtils.str2Int(univ.getSort()) - 1, univ);
                                counts.put(univ.getPici() + univ.getType(), counts.get(univ.getPici() + univ.getType()) + 1);
                            }
                        }
                    }
                    // Tab choice keeps the previously selected batch if there is one, otherwise
                    // uses the server's mypici. When neither matches, index stays 0, the first
                    // tab.
                    int index = 0;
                    for (int i = 0; i < batches.size(); i++) {
                        if (EmptyUtils.isNotEmpty(selectedBatch)) {
                            if (TextUtils.equals(selectedBatch, batches.get(i).getBatch())) {
                                index = i;
                                break;
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(myPici) && TextUtils.equals(myPici, batches.get(i).getBatch())) {
                                index = i;
                                break;
                            }
                        }
                    }
                    // updateSummary runs before selectBatch because it sets selectedCount and
                    // autoBatch, which selectBatch reads in auto mode.
                    updateSummary();
                    selectBatch(index);
                }
            });
        } else {
            // One observable per batch, joined with concat so responses are handled one after
            // another in batch order. The requests run on the io scheduler and results are
            // delivered on the main thread.
            List<Observable<BaseBean<FormInfo>>> observables = new ArrayList<>();
            for (int i = 0; i < batches.size(); i++) {
                observables.add(FormApi.getFormInfo(this, batches.get(i).getBatch(), year, grade, wenLi, formId, state, report != null ? report : UserInstance.getInstance().getSelectGrade()));
            }
            Observable.concat(observables)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver() {

                        // Loading dialog created in onStart, when the subscription begins, and
                        // dismissed in onError or onComplete, each time only while the activity is
                        // not finishing.
                        private Dialog mDg;

                        @Override
                        public void onNext(Object result) {
                            handleBatch((BaseBean<FormInfo>) result);
                        }

                        @Override
                        protected void onStart() {
                            super.onStart();

                            mDg = new DialogUtils.LoadingDialog(HpFormActivity.this);
                            if (mDg != null && !mDg.isShowing() && !isFinishing()) {
                                mDg.show();
                            }
                        }

                        // Places one batch's universities into its group vectors and recounts that
                        // batch. Scores from the score map are matched by cid, majors by id, and
                        // types other than "1" and "2" are ignored.
                        public void handleBatch(BaseBean<FormInfo> result) {
                            FormInfo extraData = result.getExtraData();
                            List<Univ> infos1 = extraData.getInfo();
                            Map<String, Vector<Major>> majorMap = extraData.getMajor();
                            Map<String, Univ> infos2 = extraData.getScore();
                            int count1 = 0;
                            int count2 = 0;
                            String pici = extraData.getPici();
                            Vector<Univ> univs1 = univsByKey.get(pici + "1");
                            Vector<Univ> univs2 = univsByKey.get(pici + "2");
                            for (Univ univ : infos1) {
                                DialogUtils.log(TAG, "toString:" + univ.toString());
                                if ("0".equals(univ.getSort()))
                                    continue;
                                if (infos2.containsKey(univ.getCid())) {
                                    univ.setDifen(infos2.get(univ.getCid()).getDifen());
                                }
                                if (majorMap.containsKey(univ.getId())) {
                                    univ.setMajor(majorMap.get(univ.getId()));
                                }

                                // Counts are local to this batch, so the values written below
                                // replace the zeros set at the start of loadUnivs.
                                if (TYPE_ONE.equals(univ.getType())) {
                                    count1++;
                                    univs1.set(DataUtils.str2Int(univ.getSort()) - 1, univ);
                                } else if (TYPE_TWO.equals(univ.getType())) {
                                    count2++;
                                    univs2.set(DataUtils.str2Int(univ.getSort()) - 1, univ);
                                }
                            }
                            // Each response carries its own batch name and year, so years are kept
                            // per batch on this path.
                            years.put(pici, extraData.getYear());
                            univsByKey.put(pici + "1", univs1);
                            univsByKey.put(pici + "2", univs2);
                            counts.put(pici + "1", count1);
                            counts.put(pici + "2", count2);
                        }

                        @Override
                        public void onError(Throwable arg0) {
                            arg0.printStackTrace();
                            if (mDg != null && mDg.isShowing() && !isFinishing()) {
                                mDg.dismiss();
                            }
                            updateSummary();
                            selectBatch(0);
                        }

                        @Override
                        public void onComplete() {
                            if (mDg != null && mDg.isShowing() && !isFinishing()) {
                                mDg.dismiss();
                            }
                            int index = 0;
                            for (int i = 0; i < batches.size(); i++) {
                                if (EmptyUtils.isNotEmpty(selectedBatch)) {
                                    if (TextUtils.equals(selectedBatch, batches.get(i).getBatch())) {
                                        index = i;
                                        break;
                                    }
                                } else {
                                    int gCount = 0;
                                    if (counts.containsKey(batches.get(i).getBatch() + "1"))
                                        gCount = gCount + counts.get(batches.get(i).getBatch() + "1");
                                    if (counts.containsKey(batches.get(i).getBatch() + "2"))
                                        gCount = gCount + counts.get(batches.get(i).getBatch() + "2");
                                    if (gCount > 0) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            updateSummary();
                            selectBatch(index);
                        }
                    });
        }
    }

    /**
     * Puts every tab back to the plain text color with a hidden underline before one tab is
     * highlighted.
     */
    private void resetTabColors() {
        for (TextView tv : tabTextViews) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        }
        for (ImageView iv : tabLineViews) {
            iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * index must be valid for both batches and the tab lists. The group header views are hidden
     * and only the group-one list is shown, set up with this batch's context, slots and year.
     */
    private void selectBatch(int index) {
        resetTabColors();
        tabTextViews.get(index).setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
        tabLineViews.get(index).setVisibility(View.VISIBLE);
        Batch batch = batches.get(index);
        selectedBatch = batch.getBatch();

        groupOneLayout.setVisibility(View.GONE);
        groupOneLine.setVisibility(View.GONE);
        groupTwoAllLayout.setVisibility(View.GONE);

        oneFormList.setVisibility(View.VISIBLE);
        oneFormAdapter.setPici(selectedBatch);
        oneFormAdapter.setType(TYPE_ONE);
        oneFormAdapter.setMajNum(batch.getMajNum());
        oneFormAdapter.setFormId(formId);
        oneFormAdapter.setReport(report);
        oneFormAdapter.setState(state);
        oneFormAdapter.setYear(years.get(selectedBatch));
        oneFormAdapter.setUnivs(univsByKey.get(selectedBatch + "1"));
        oneFormAdapter.notifyDataSetChanged();
        // In auto mode only the tab of autoBatch shows content, and all other tabs show the empty
        // view. The tip appears while that batch has fewer filled slots than its group-one size,
        // for example 4 of 6.
        if ("2".equals(state)) {
            if (autoBatch != null && TextUtils.equals(selectedBatch, autoBatch.getBatch())) {
                mContentLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                if (selectedCount < DataUtils.str2Int(autoBatch.getOneGroup())) {
                    mRlTip.setVisibility(View.VISIBLE);
                } else {
                    mRlTip.setVisibility(View.GONE);
                }
            } else {
                mContentLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mContentLayout.setVisibility(View.VISIBLE);
            mRlTip.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an HTML summary with one colored entry per group and a " | " separator after each.
     * Single-group batches, where secondGroup is "0", get one entry and others get two. In auto
     * mode it also records autoBatch, selectedCount and the batch names for the empty-view text.
     */
    private void updateSummary() {
        StringBuilder summaryBuilder = new StringBuilder("");
        StringBuilder builder = new StringBuilder("");
        StringBuilder builder2 = new StringBuilder("");
        for (Batch batch : batches) {
            if ("0".equals(batch.getSecondGroup())) {
                // loadUnivs has put a count under every batch's "1" key, so this lookup has a
                // value to unbox.
                int count = counts.get(batch.getBatch() + "1");
                if (count > 0) {
                    summaryBuilder.append("<font color=#333333>" + batch.getBatch() + "</font>")
                            .append("<font color=" + getString(R.string.color_theme) + ">")
                            .append(count).append("所</font>")
                            .append("<font color=#999999> | </font>");
                    // Auto mode records this batch as autoBatch with its count and sets the count
                    // tip text.
                    if ("2".equals(state)) {
                        selectedCount = count;
                        autoBatch = batch;
                        builder.append("" + batch.getBatch());
                        mTvNum.setText(getString(R.string.form_auto_num_tip, count));
                    }
                } else {
                    summaryBuilder.append("<font color=#333333>" + batch.getBatch() + "</font>")
                            .append("<font color=" + getString(R.string.color_theme) + ">")
                            .append("0").append("所</font>")
                            .append("<font color=#999999> | </font>");
                    // Auto-mode batches with no filled slots are gathered separately for the
                    // second placeholder of the empty-view text.
                    if ("2".equals(state)) {
                        builder2.append("" + batch.getBatch());
                    }
                }
            } else {
                if (counts.containsKey(batch.getBatch() + "1")) {
                    summaryBuilder.append("<font color=#333333>" + batch.getBatch() + "第一组" + "</font>")
                            .append("<font color=" + getString(R.string.color_theme) + ">")
                            .append(String.valueOf(counts.get(batch.getBatch() + "1"))).append("所</font>")
                            .append("<font color=#999999> | </font>");
                } else {
                    summaryBuilder.append("<font color=#333333>" + batch.getBatch() + "第一组" + "</font>")
                            .append("<font color=" + getString(R.string.color_theme) + ">")
                            .append("0").append("所</font>")
                            .append("<font color=#999999> | </font>");
                }
                if (counts.containsKey(batch.getBatch() + "2")) {
                    summaryBuilder.append("<font color=#333333>" + batch.getBatch() + "第二组" + "</font>")
                            .append("<font color=" + getString(R.string.color_theme) + ">")
                            .append(String.valueOf(counts.get(batch.getBatch() + "2"))).append("所</font>")
                            .append("<font color=#999999> | </font>");
                } else {
                    summaryBuilder.append("<font color=#333333>" + batch.getBatch() + "第二组" + "</font>")
                            .append("<font color=" + getString(R.string.color_theme) + ">")
                            .append("所</font>")
                            .append("<font color=#999999> | </font>");
                }
            }
        }
        mEmptyTv.setText(getString(R.string.form_auto_pici_tip, builder.toString().replaceFirst("", ""), builder2.toString().replaceFirst("", "")));
        // Html.fromHtml turns the font tags into colored spans before the separator is cut.
        Spanned summarySpan = Html.fromHtml(summaryBuilder.toString());
        // Drop the trailing separator
        selectedTv.setText(summarySpan.subSequence(0, (summarySpan.length() - 2)));
    }

    /**
     * Handles the back, tip close, edit toggle, group header and save buttons, told apart by view
     * id.
     */
    @OnClick({R2.id.tvBack, R2.id.iv_close, R2.id.tvMore, R2.id.ivMenu, R2.id.groupOneLayout, R2.id.groupTwoLayout, R2.id.saveTv})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvBack) {
            finish();
        } else if (i == R.id.iv_close) {
            mRlTip.setVisibility(View.GONE);
        } else if (i == R.id.tvMore) {
            // Auto forms cannot be edited, so only a message is shown and the mode stays
            // unchanged.
            if (EmptyUtils.isNotEmpty(state) && "2".equals(state)) {
                DialogUtils.showMessage(this, R.string.hp_form_auto_uneditable);
            } else {
                isEditing = !isEditing;
                changeMode();
            }
        } else if (i == R.id.groupOneLayout) {
            // Each header flips only its own list's visibility and arrow icon, up when expanded
            // and down when collapsed.
            oneListExpanded = !oneListExpanded;
            oneFormList.setVisibility(oneListExpanded ? ListView.VISIBLE : ListView.GONE);
            groupOneIv.setImageResource(oneListExpanded ? R.drawable.ic_up : R.drawable.ic_down);
        } else if (i == R.id.groupTwoLayout) {
            twoListExpanded = !twoListExpanded;
            twoFormList.setVisibility(twoListExpanded ? ListView.VISIBLE : ListView.GONE);
            groupTwoIv.setImageResource(twoListExpanded ? R.drawable.ic_up : R.drawable.ic_down);
        } else if (i == R.id.saveTv) {
            // Saving needs at least one filled slot in any batch; otherwise a confirm dialog is
            // shown. When there is one, the name dialog opens prefilled with formName and its
            // result goes to verifyThenSave.
            if (!hasSelectedUniv()) {
                DialogUtils.showConfirmDialog(HpFormActivity.this, "", "", null, "", null,
                        null);
            } else {
                DialogUtils.showNameInputDialog(this, v, formName, new ResultCallback() {
                    @Override
                    public void action(Object data) {
                        verifyThenSave(data.toString());
                    }
                });
            }
        }
    }

    /**
     * Sums every group count across all batches, for example A1=0, A2=0, B1=2 gives 2 and
     * therefore true.
     */
    private boolean hasSelectedUniv() {
        int count = 0;
        for (Integer c : counts.values()) {
            count = count + c;
        }
        return count > 0;
    }

    /**
     * Posts grade, wenLi and the selected batch to a server check and calls saveForm only when the
     * response code is "200". Any other code just logs the message and the save stops there.
     */
    private void verifyThenSave(final String name) {
        final Map<String, Object> params = new HashMap<>();
        params.put("", grade);
        params.put("", wenLi);
        params.put("pici", selectedBatch);

        new ProgressTaskExecutor(this) {

            @Override
            public void onSuccess(Object result) {
                onTableChecked((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return checkTable();
            }

            public Boolean checkTable() throws Exception {
                DialogUtils.log(TAG, "" + params.toString());
                String str = HttpClientProvider.getHttpClient(getContext())
                        .post("", params);
                DialogUtils.log(TAG, "judgeTable str:" + str);
                JSONObject obj = new JSONObject(str);
                if ("200".equals(obj.getString("code"))) {
                    return true;
                } else {
                    DialogUtils.log(TAG, obj.getString("message"));
                    return false;
                }
            }

            public void onTableChecked(Boolean success) {
                if (success) {
                    saveForm(name);
                }

            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Syncs the toggle button's label and color and both adapters' editing flag with isEditing,
     * then redraws both lists.
     */
    public void changeMode() {
        tvMore.setText(isEditing ? R.string.finish : R.string.modify);
        tvMore.setTextColor(ContextCompat.getColor(this, isEditing ? R.color.tc_5ba8ff : R.color.tc_333333));
        oneFormAdapter.setEditing(isEditing);
        oneFormAdapter.notifyDataSetChanged();
        twoFormAdapter.setEditing(isEditing);
        twoFormAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Only successful results for request 4004 are handled. A new form reloads from the
        // server, while an existing form places the returned university at the given position with
        // sort set to position plus one, so position 0 becomes sort "1".
        if (resultCode == RESULT_OK) {
            if (requestCode == 4004) {
                if (EmptyUtils.isEmpty(formId)) {
                    loadUnivs();
                } else {
                    Univ newUniv = (Univ) data.getSerializableExtra("form");
                    String pici2 = data.getStringExtra("");
                    String type = data.getStringExtra("type");
                    int position = data.getIntExtra("position", -1);
                    newUniv.setSort(String.valueOf(position + 1));
                    replaceUniv(pici2, type, position, newUniv);
                }
            }
        }
    }

    /**
     * Gathers grade, wenLi, name and the subject grades. A new form also sends state with the
     * user's grades. An existing form sends its id, the report's grades when present, and a
     * detail_list of every slot that has a cid.
     */
    private void saveForm(final String name) {
        final Map<String, Object> params = new HashMap<>();
        params.put("", grade);
        params.put("", wenLi);
        params.put("name", name);
        GradeRankManage gradeRankManage;
        if (EmptyUtils.isEmpty(formId)) {
            params.put("state", state);
            gradeRankManage = UserInstance.getInstance().getSelectGrade();
        } else {
            params.put("", formId);
            JSONArray array = new JSONArray();
            try {
                Gson gson = new Gson();
                // Every key's vector is walked, so slots of all batches and both groups are sent,
                // not only the selected tab's. Slots whose cid is empty are left out.
                for (Map.Entry<String, Vector<Univ>> entry : univsByKey.entrySet()) {
                    for (Univ univ : entry.getValue()) {
                        if (EmptyUtils.isNotEmpty(univ.getCid())) {
                            SimpleUniv simpleUniv = new SimpleUniv(univ);
                            array.put(new JSONObject(gson.toJson(simpleUniv)));
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            params.put("detail_list", array.toString());
            if (report != null) {
                gradeRankManage = report;
            } else {
                gradeRankManage = UserInstance.getInstance().getSelectGrade();
            }
        }

        // Subject grades are sent from whichever grade source was chosen above.
        params.put("wuli", gradeRankManage.getWuli());

        params.put("", gradeRankManage.getHx());

        params.put("", gradeRankManage.getSw());

        params.put("", gradeRankManage.getLs());

        params.put("", gradeRankManage.getDl());

        params.put("zz", gradeRankManage.getZz());

        params.put("", gradeRankManage.getJs());

        params.put("select_grade1", gradeRankManage.getSelect_grade1());
        params.put("select_grade2", gradeRankManage.getSelect_grade2());

        new ProgressTaskExecutor(this) {

            @Override
            public void onSuccess(Object result) {
                onFormSaved((ExeResult) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return submitForm();
            }

            // Posts the parameters and parses the reply with Gson as an ExeResult holding an
            // IdAndName.
            public ExeResult submitForm() throws Exception {
                String url3;
                if (EmptyUtils.isEmpty(formId)) {
                    url3 = "";
                } else {
                    url3 = "";
                }

                DialogUtils.log(TAG, "action url:" + url3 + ", params:" + params.toString());
                String str = HttpClientProvider.getHttpClient(getContext())
                        .post(url3, params);
                DialogUtils.log(TAG, "action str:" + str);
                Gson gson = new Gson();
                ExeResult<IdAndName> result = gson.fromJson(str, new TypeToken<ExeResult<IdAndName>>() {
                }.getType());
                return result;
            }

            // A null result is ignored. On success it hides the keyboard, shows a success dialog
            // whose button goes back, adopts the returned id, leaves edit mode, marks both
            // adapters saved and posts a FormEvent. A failure shows the server message.
            public void onFormSaved(ExeResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        DisplayUtils.hideSoftInput(getContext(), tvMore);
                        DialogUtils.showSuccessDialog(HpFormActivity.this, HpFormActivity.this.getString(R.string.hp_form_save_success), "", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        }, mTitleTv, 3);
                        IdAndName extraData = (IdAndName) result.getExtraData();
                        // From here on formId is set, so the loadUnivs call below and any later
                        // ones take the detail-request path.
                        formId = extraData.getId();
                        if (EmptyUtils.isEmpty(warningTv.getText())) {
                            warningTv.setVisibility(TextView.GONE);
                        } else {
                            warningTv.setVisibility(TextView.VISIBLE);
                        }
                        isEditing = false;
                        oneFormAdapter.setFormId(formId);
                        oneFormAdapter.setReport(report);
                        oneFormAdapter.setSaved(true);
                        twoFormAdapter.setFormId(formId);
                        twoFormAdapter.setReport(report);
                        twoFormAdapter.setSaved(true);
                        changeMode();
                        formName = name;
                        hasSaved = true;
                        EventBus.getDefault().post(new FormEvent());
                        // The reload runs after formId and the adapters are updated so that the
                        // refreshed lists reflect the saved form.
                        loadUnivs();
                    } else {
                        DialogUtils.showMessage(getContext(), result.getMessage());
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
     * Receives a chosen university for a slot. A university whose cid is already in either group
     * is rejected with a message. New forms send the change to the server and reload, while
     * existing forms change the slot locally and count it only when it fills a new slot.
     */
    public void onSelected(Map<String, Object> params) {
        if (params != null) {
            Univ newUniv = (Univ) params.get("univ");
            Univ oldUniv = (Univ) params.get("UNIV_OLD");
            newUniv.setIstj("1");
            String pci2 = (String) params.get("");
            String tbid = (String) params.get("tbid");
            String type = (String) params.get("type");
            // position is the 0-based slot index, and the stored sort is position plus one.
            int position = (int) params.get("position");
            boolean isNew = (boolean) params.get("is_new");

            for (Univ univ : oneFormAdapter.getUnivs()) {
                // equals is called on the new university's cid, so a slot whose cid is null simply
                // does not match.
                if (newUniv.getCid().equals(univ.getCid())) {
                    DialogUtils.showMessage(HpFormActivity.this, R.string.hp_form_exist_univ);
                    return;
                }
            }
            for (Univ univ : twoFormAdapter.getUnivs()) {
                if (newUniv.getCid().equals(univ.getCid())) {
                    DialogUtils.showMessage(HpFormActivity.this, R.string.hp_form_exist_univ);
                    return;
                }
            }
            // For a new form the server applies the change, with the 1-based position and the old
            // university's id, and the whole form is reloaded on success.
            if (EmptyUtils.isEmpty(formId)) {
                HttpRequests.modifyUniv(HpFormActivity.this, newUniv, position + 1, isNew, pci2, oldUniv.getId(), type, report != null ? report : UserInstance.getInstance().getSelectGrade(), newUniv.getSelect_grade(), new FollowCallback() {
                    @Override
                    public void onSuccess() {
                        DialogUtils.log(TAG, "univ :" + newUniv.toString());
                        loadUnivs();
                    }
                });
            } else {
                // A missing batch name falls back to the batch on the current tab.
                if (EmptyUtils.isEmpty(pci2)) {
                    pci2 = selectedBatch;
                }
                newUniv.setPici(pci2);
                newUniv.setType(type);
                newUniv.setSort(String.valueOf(position + 1));
                replaceUniv(pci2, type, position, newUniv);
                if (isNew) {
                    updateCount(pci2, type, true);
                }
            }
        }
    }

    /**
     * Type "1" updates the group-one adapter and any other type the group-two adapter. The stored
     * vector for the batch and type key is updated too, and that key must already exist.
     */
    private void replaceUniv(String pici, String type, int position, Univ univ) {
        if (TYPE_ONE.equals(type)) {
            oneFormAdapter.getUnivs().set(position, univ);
            oneFormAdapter.notifyDataSetChanged();
        } else {
            twoFormAdapter.getUnivs().set(position, univ);
            twoFormAdapter.notifyDataSetChanged();
        }
        univsByKey.get(pici + type).set(position, univ);
    }

    /**
     * The key must already be in counts; for example "A1" going from 2 to 3 on add. The summary is
     * rebuilt right after the change.
     */
    private void updateCount(String pici, String type, boolean add) {
        if (add)
            counts.put(pici + type, counts.get(pici + type) + 1);
        else
            counts.put(pici + type, counts.get(pici + type) - 1);
        updateSummary();
    }
}
