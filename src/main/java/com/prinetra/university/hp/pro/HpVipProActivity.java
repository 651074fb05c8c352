/*
 * Screen where the user checks their stored grade profile, picks an admission batch and types a
 * university name, then submits that pair and can open a university detail screen. On start it
 * shows the profile and fetches a remark. It also loads batch names, then a second batch list
 * whose first entry can preselect the spinner. Text typed in the search field goes through a
 * TextWatcher into an RxJava stream debounced by 500 ms, which queries matching universities.
 * Choosing a list item, or pressing start after an exact name match, calls submitUniv. The fields
 * selectedUniv, pcId, pcList and batchList are shared by these paths, and an edit seen by the
 * watcher clears selectedUniv and disables start until the search answers.
 */
package com.prinetra.university.hp.pro;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.RemarkBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.hp.univ.adapter.UnivSearchAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivProActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.HttpCallbackWithContext;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.view.DropDownSpinner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class HpVipProActivity extends MyActivity {

    private static final String TAG = "HpVipProActivity";

    @BindView(R.id.tvTitle)
    TextView mTitleTv;

    @BindView(R.id.userGradeProTv)
    TextView userGradeProTv;
    @BindView(R.id.userGradeWlTv)
    TextView userGradeWlTv;
    @BindView(R.id.userGradeScoreTv)
    TextView userGradeScoreTv;

    @BindView(R.id.pcTv)
    TextView pcTv;
    @BindView(R.id.pcDropSp)
    DropDownSpinner pcDropSp;
    @BindView(R.id.proTestEt)
    EditText proTestEt;
    @BindView(R.id.hpProUnivList)
    ListView hpProUnivList;
    @BindView(R.id.hpProUnivLayout)
    LinearLayout hpProUnivLayout;
    @BindView(R.id.proTipTv)
    TextView proTipTv;

    @BindView(R.id.startTv)
    TextView startTv;

    /**
     * Score text from UserInstance; shown in the score view and appended to the second batch
     * request URL.
     */
    private String kfType;
    /**
     * Province code read from preferences with "15" as default; it picks the profile layout in
     * initGradeInfo and goes into every request this screen makes.
     */
    private String gradeCode;
    private String wlType;
    private String subjectCode;
    /**
     * Chosen batch id. It is set to the first loaded batch, then to a matching entry of the second
     * list, then by the spinner, and is sent with submitPici and in the Intent.
     */
    private String pcId;

    /**
     * Batch options whose id and name are both the batch text; loadPcList fills it, and it feeds
     * the spinner and the next screen.
     */
    private ArrayList<IdAndName> pcList = new ArrayList<>();
    /**
     * The adapter holds this same Vector, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private Vector<Univ> univList;
    private UnivSearchAdapter univAdapter;
    /**
     * University whose name exactly matches the typed text, or null; start submits only when it is
     * non-null.
     */
    private Univ selectedUniv;

    /**
     * Kept as a field so onItemClick can detach it while it writes text into the field.
     */
    private SearchTextWatcher searchWatcher;
    @BindView(R.id.tv_specailKQ)
    TextView tv_specailKQ;

    /**
     * 自动批次
     */
    private List<String> batchList = new ArrayList<>();
    /**
     * Subscription of the search stream; disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public int getLayoutResID() {
        return R.layout.hp_vip_pro;
    }

    /**
     * Order matters: initView binds the views and, through initGradeInfo, sets gradeCode before
     * loadRemark and loadPcList read it.
     */
    @Override
    public void myInit() {
        initView();
        loadRemark();
        loadPcList();
        initListeners();
    }

    private void initView() {
        // Must run before any bound view field is used.
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.hp_pro);

        SpannableString str = new SpannableString(getString(R.string.hp_grade_pc));
        // Colors the characters at indices 5 and 6 (end exclusive), so the label string needs at
        // least seven characters.
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tc_fb4242)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pcTv.setText(str);

        initGradeInfo();

        univList = new Vector<>();
        univAdapter = new UnivSearchAdapter(this, univList);
        hpProUnivList.setAdapter(univAdapter);
        pcList = new ArrayList<>();

        // The flag defaults to true and is written false right away, so the guide anchored on
        // mTitleTv appears on the first open only.
        if (SPUtils.getInstance("keep").getBoolean("is_first_open_pro", true)) {
            execAfterDraw(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showGuide(HpVipProActivity.this, mTitleTv, R.drawable.guide_pro, SizeUtils.dp2px(25));
                }
            });
            SPUtils.getInstance("keep").put("is_first_open_pro", false);
        }
    }

    /**
     * Rereads the profile into kfType, gradeCode, wlType and subjectCode and refreshes the header;
     * it runs again after the grade manager reports success.
     */
    private void initGradeInfo() {
        kfType = UserInstance.getInstance().getKF();
        gradeCode = PreferenceUtils.getInstance(this).getString("", "15");
        wlType = UserInstance.getInstance().getWL();
        subjectCode = PreferenceUtils.getInstance(this).getString("subject", "");
        userGradeProTv.setText(DisplayUtils.getProvinceName(gradeCode));
        // Province "11" formats kfType together with the two selected grades. Other provinces show
        // kfType alone, and an isXgk province shows the subject text in place of the wl name.
        if (TextUtils.equals(gradeCode, "11")) {
            GradeRankManage gradeRec = UserInstance.getInstance().getSelectGrade();
            userGradeWlTv.setText(DisplayUtils.getWlName(wlType));
            userGradeScoreTv.setText(String.format("", kfType, gradeRec.getSelect_grade1(), gradeRec.getSelect_grade2()));
        } else {
            if (DisplayUtils.isXgk(gradeCode)) {
                userGradeWlTv.setText(subjectCode);
            } else {
                userGradeWlTv.setText(DisplayUtils.getWlName(wlType));
            }
            userGradeScoreTv.setText(kfType);
        }
    }

    /**
     * doInBackground returns true only for response code "200". onSuccess then selects the first
     * batch and chains loadBatchList, so the second list is requested only after pcList is filled.
     */
    private void loadPcList() {
        new ProgressTaskExecutor(this) {
            @Override
            public void onSuccess(Object result) {
                // The cast expects a Boolean from doInBackground; an empty pcList leaves pcId and
                // the spinner as they were and skips loadBatchList.
                if ((Boolean) result && !pcList.isEmpty()) {
                    pcId = pcList.get(0).getId();
                    pcDropSp.setValueText(pcList.get(0).getName());
                    pcDropSp.setData(pcList);
                    loadBatchList();
                }
            }

            @Override
            public Object doInBackground() throws Exception {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("").append(gradeCode);
                String url = urlBuilder.toString();
                DialogUtils.log(TAG, "grade pc url:" + url);
                String pcStr = HttpClientProvider.getHttpClient(getContext()).get(url);

                // The leading character is cut off when the body starts with the prefix, so
                // JSONObject parses only the remainder.
                if (pcStr != null && pcStr.startsWith("")) {
                    pcStr = pcStr.substring(1);
                }

                DialogUtils.log(TAG, "grade pc result:" + pcStr);

                JSONObject obj = new JSONObject(pcStr);
                // Any other code logs the server message and returns false; unparseable JSON
                // throws and reaches handleError.
                if ("200".equals(obj.getString("code"))) {
                    // 批次字符串
                    String result = obj.getString("extraData");
                    // 批次名称
                    String[] pcNames = result.replaceAll("", "").split("\\,");
                    // Cleared first so a reload after a grade change does not append duplicates.
                    pcList.clear();
                    for (int i = 0; i < pcNames.length; i++) {
                        pcList.add(new IdAndName(pcNames[i], pcNames[i]));
                    }
                    return true;
                } else {
                    DialogUtils.log(TAG, obj.getString("message"));
                }
                return false;
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * The remark view becomes visible only when the fetch succeeds.
     */
    private void loadRemark(){
        HttpApi.fetchRemark(HpVipProActivity.this, gradeCode, "", new HttpCallback<BaseBean<RemarkBean>>(HpVipProActivity.this) {
            @Override
            public void handleSuccess(Response<BaseBean<RemarkBean>> response) {
                super.handleSuccess(response);
                String remark = response.body().getExtraData().getRemark();
                tv_specailKQ.setVisibility(View.VISIBLE);
                tv_specailKQ.setText(remark);
            }
        });
    }

    /**
     * Results gather in batchResult and are copied into batchList only on success, so a failed
     * request keeps the old list. On success the batch selection is updated and, if a university
     * is already chosen, it is resubmitted without navigating.
     */
    private void loadBatchList() {
        new ProgressTaskExecutor(this) {

            List<String> batchResult = new ArrayList<>();

            @Override
            public void onSuccess(Object result) {
                boolean hasData = (boolean) result;
                if (hasData) {
                    batchList.clear();
                    batchList.addAll(batchResult);
                    updatePcSelection();
                    if (selectedUniv != null) {
                        submitUniv(false);
                    }
                }
            }

            @Override
            public Object doInBackground() throws Exception {
                StringBuilder urlBuilder = new StringBuilder();
                // Built from gradeCode, kfType and wlType, so it reflects the profile read by the
                // latest initGradeInfo.
                urlBuilder.append("")
                        .append(gradeCode).append("")
                        .append(kfType).append("")
                        .append(wlType);
                String url = urlBuilder.toString();
                DialogUtils.log(TAG, "grade tjbatch url:" + url);
                String batchStr = HttpClientProvider.getHttpClient(getContext()).get(url);

                if (batchStr != null && batchStr.startsWith("")) {
                    batchStr = batchStr.substring(1);
                }

                DialogUtils.log(TAG, "grade tjbatch result:" + batchStr);

                JSONObject obj = new JSONObject(batchStr);
                String code = obj.getString("code");
                // 成功
                if ("200".equals(code)) {
                    // 批次
                    JSONArray arr = obj.getJSONArray("extraData");
                    for (int i = 0; i < arr.length(); i++) {
                        batchResult.add(arr.get(i).toString());
                    }

                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, obj.getString("message"));
                }

                return false;
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Looks up the first batchList entry by name in pcList; with options A, B, C and batchList
     * starting with B, pcId becomes "B" and the spinner shows B. With no match, the earlier
     * first-batch choice stays.
     */
    private void updatePcSelection() {
        if(batchList.size()>0){
            IdAndName selectPc = null;
            for (IdAndName idAndName : pcList) {
                if (TextUtils.equals(idAndName.getName(), batchList.get(0))) {
                    selectPc = idAndName;
                    break;
                }
            }
            if (selectPc != null) {
                pcId = selectPc.getId();
                pcDropSp.setValueText(selectPc.getName());
                pcDropSp.setData(pcList);
            }
        }
    }

    /**
     * The request is tagged with the activity so afterTextChanged can cancel an older query
     * through cancelTag before a new one starts.
     */
    private void searchUniv(final String keyword) {
        OkGo.<BaseBean<List<Univ>>>get("")
                .params("", keyword)
                .params("", gradeCode)
                .params("", wlType)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<Univ>>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<List<Univ>>> response) {
                super.handleSuccess(response);
                proTestEt.requestFocus();
                List<Univ> universities = response.body().getExtraData();
                // Cleared in place because the adapter shares this Vector.
                univList.removeAllElements();
                if (universities != null && universities.size() > 0) {
                    univList.addAll(universities);
                    boolean isMatch = false;
                    // There is no break, so if several names equal the keyword, the last one
                    // becomes selectedUniv. An empty or null result leaves selectedUniv as the
                    // text watcher set it, which is null.
                    for (Univ univ : universities) {
                        if (univ.getName().equals(keyword)) {
                            selectedUniv = univ;
                            isMatch = true;
                        }
                    }
                    if (!isMatch) {
                        selectedUniv = null;
                    }
                }
                univAdapter.notifyDataSetChanged();
                hpProUnivLayout.setVisibility(View.VISIBLE);
                // Start is enabled again after either outcome, because the text watcher disabled
                // it.
                startTv.setEnabled(true);

            }

            // On failure the suggestion list is emptied and hidden, so no stale choices stay
            // clickable.
            @Override
            public void showErrorDialog(Response<BaseBean<List<Univ>>> response) {
                super.showErrorDialog(response);
                proTestEt.requestFocus();
                univList.clear();
                univAdapter.notifyDataSetChanged();
                hpProUnivLayout.setVisibility(View.GONE);
                startTv.setEnabled(true);
            }
        });
    }

    /**
     * Disposing stops the debounced stream from calling searchUniv after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initListeners() {
        // The subscribe body runs when this chain is subscribed, creating the watcher tied to the
        // emitter. Debounce passes only the last text after a 500 ms pause, so typing "ab" quickly
        // triggers one search for "ab" on the main thread.
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                searchWatcher = new SearchTextWatcher(emitter);
                proTestEt.addTextChangedListener(searchWatcher);

            }
        }).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String keyword) throws Exception {
                // 为空时，不查询
                if (!EmptyUtils.isEmpty(keyword)) {
                    searchUniv(keyword);
                } else {
                    startTv.setEnabled(true);
                }
            }
        });

        proTestEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //自己对应的根据输入框键盘弹出响应的事件
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    DisplayUtils.hideSoftInput(HpVipProActivity.this, v);
                    return true;
                }
                return false;
            }
        });

        hpProUnivList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                DisplayUtils.hideSoftInput(HpVipProActivity.this, view);
                selectedUniv = (Univ) adapter.getAdapter().getItem(position);
                // The watcher is detached while the chosen name is written. Otherwise
                // afterTextChanged would clear selectedUniv, cancel requests and start a new
                // search.
                proTestEt.removeTextChangedListener(searchWatcher);
                proTestEt.setText(selectedUniv.getName());
                // Moves the cursor to the end of the inserted name.
                proTestEt.setSelection(selectedUniv.getName().length());
                hpProUnivLayout.setVisibility(View.GONE);
                proTestEt.addTextChangedListener(searchWatcher);
                // Reattached before submitting with navigation, so later edits search again.
                submitUniv(true);
            }
        });

        pcDropSp.setOnSelectedListener(new OnSelectedListener() {

            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName pc = (IdAndName) parent.getItemAtPosition(position);
                // Only pcId changes; the batch is sent on the next submit, and an old submit error
                // tip is hidden.
                pcId = pc.getId();
                proTipTv.setVisibility(View.GONE);
                DialogUtils.log(TAG, "" + pc.getId() + ",name:" + pc.getName());
            }
        });
    }

    /**
     * Back closes the screen. The grade area opens the match component's grade manager and, on
     * success, reloads the profile and batches; loadPcList chains loadBatchList, which resubmits a
     * chosen university. Start needs non-empty text and an exact-match university before it
     * submits with navigation.
     */
    @OnClick({R.id.tvBack, R.id.userGradeLayout, R.id.startTv})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tvBack) {
            finish();
        } else if (vId == R.id.userGradeLayout) {
            CC.obtainBuilder("component_match").setActionName("action_match_grade_mgr").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                @Override
                public void onResult(CC cc, CCResult result) {
                    if (result.isSuccess()) {
                        initGradeInfo();
                        loadPcList();
                    }
                }
            });
        } else if (vId == R.id.startTv) {
            if (EmptyUtils.isEmpty(proTestEt.getText().toString())) {
                DialogUtils.showMessage(this, R.string.hp_pro_et_tip);
            } else {
                if (selectedUniv == null) {
                    DialogUtils.showConfirmDialog(HpVipProActivity.this, null,
                            "\u60a8\u8f93\u5165\u7684\u5b66\u6821\u540d\u79f0\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
                            null, "", null, null);
                } else {
                    submitUniv(true);
                }
            }
        }
    }

    /**
     * With flag true, a successful submit opens UnivProActivity with the batch, pcList and the
     * university ids and name; with false, it only syncs the batch for the current university.
     */
    private void submitUniv(final boolean flag) {
        HttpApi.submitPici(this, selectedUniv.getCid(), gradeCode, wlType, pcId, new HttpCallbackWithContext<BaseBean<Void>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                // selectedUniv may have been cleared by an edit while the request ran; then
                // nothing is shown or opened.
                if (selectedUniv == null) {
                    return;
                }
                proTipTv.setVisibility(View.GONE);
                if (flag) {
                    Intent intent = new Intent(HpVipProActivity.this, UnivProActivity.class);
                    intent.putExtra("", pcId);
                    intent.putExtra("", pcList);
                    intent.putExtra("", pcId);
                    intent.putExtra("", selectedUniv.getId());
                    intent.putExtra("", selectedUniv.getCid());
                    intent.putExtra("dx_name", selectedUniv.getName());
                    intent.putExtra("from_hp", true);
                    startActivity(intent);
                }

            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
                // The exception message of the failed submit is shown in the tip view under the
                // form.
                proTipTv.setText(response.getException().getMessage());
                proTipTv.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Entry point of the search pipeline, built once in initListeners around the stream's emitter.
     */
    private class SearchTextWatcher implements TextWatcher {

        private final ObservableEmitter<String> emitter;

        private SearchTextWatcher(ObservableEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cancels requests tagged with the activity and resets the selection and suggestion UI
            // before pushing the new text into the debounced stream.
            OkGo.getInstance().cancelTag(HpVipProActivity.this);
            proTipTv.setVisibility(View.GONE);
            hpProUnivLayout.setVisibility(View.GONE);
            selectedUniv = null;
            // Start stays disabled until the debounced handler or a search answer enables it, so
            // it cannot submit a stale selection.
            startTv.setEnabled(false);
            emitter.onNext(s.toString());
        }
    }
}
