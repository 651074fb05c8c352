/*
 * Shows the outcome of a questionnaire as up to six type panels, whose text comes from raw
 * resource files. On start it binds the views, loads the user's round avatar and fills all six
 * panels. It then either posts the answers from the intent to a server to compute a new result
 * (when FROM_TEST is true, the default) or fetches a previously saved result. Both network paths
 * run as ProgressTaskExecutor tasks that store resultId (and, for saved results, resultText and
 * resultTime) in fields, then reveal the matching panels through showResultTypes. The fields
 * resultId and saved then decide what saving, sharing and the back action do, so an unsaved new
 * result prompts the user before leaving.
 */
package com.prinetra.university.hp.test;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.MyActivityManager;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.share.ShareManager;
import com.prinetra.university.share.SharePopUi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.ProgressTaskExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HpTestResultActivity extends MyActivity implements View.OnClickListener {
    private static final String TAG = "HpTestResultActivity";

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.refresh_view)
    HTSmartRefreshLayout refresh_view;
    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;
    @BindView(R.id.iconIv)
    ImageView iconIv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.aTypeLayout)
    LinearLayout aTypeLayout;
    @BindView(R.id.iTypeLayout)
    LinearLayout iTypeLayout;
    @BindView(R.id.rTypeLayout)
    LinearLayout rTypeLayout;
    @BindView(R.id.cTypeLayout)
    LinearLayout cTypeLayout;
    @BindView(R.id.eTypeLayout)
    LinearLayout eTypeLayout;
    @BindView(R.id.sTypeLayout)
    LinearLayout sTypeLayout;
    @BindView(R.id.backBtn)
    Button backBtn;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.dateLayout)
    LinearLayout dateLayout;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvBack)
    TextView mBackTv;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;

    /**
     * Panel text for each type, filled by readResultFiles from the first four lines of the
     * matching raw file, in the order title, description, majors, jobs.
     */
    private String iTypeTitle, iTypeDesc, iTypeMajors, iTypeJobs;
    private String eTypeTitle, eTypeDesc, eTypeMajors, eTypeJobs;
    private String sTypeTitle, sTypeDesc, sTypeMajors, sTypeJobs;
    private String cTypeTitle, cTypeDesc, cTypeMajors, cTypeJobs;
    private String rTypeTitle, rTypeDesc, rTypeMajors, rTypeJobs;
    private String aTypeTitle, aTypeDesc, aTypeMajors, aTypeJobs;

    /**
     * Child views of the six included panel layouts; each panel uses the same child ids, so
     * initViews looks them up inside each parent layout separately.
     */
    private TextView aTypeNameView, aTypeDescView, aTypeMajorView, aTypeJobView;
    private TextView cTypeNameView, cTypeDescView, cTypeMajorView, cTypeJobView;
    private TextView eTypeNameView, eTypeDescView, eTypeMajorView, eTypeJobView;
    private TextView iTypeNameView, iTypeDescView, iTypeMajorView, iTypeJobView;
    private TextView rTypeNameView, rTypeDescView, rTypeMajorView, rTypeJobView;
    private TextView sTypeNameView, sTypeDescView, sTypeMajorView, sTypeJobView;

    private String resultId; //测评结果id
    private String resultText; //测评结果文本
    private String resultTime; //测评结果保存时间
    private boolean fromTest; //是否是从测评答题页面进来
    private boolean saved; //是否已保存到我的测评结果

    @Override
    public int getLayoutResID() {
        return R.layout.hp_test_result;
    }

    @Override
    public void myInit() {
        // initViews must run first: it binds the views and finds the panel TextViews that
        // readResultFiles writes to. It also starts the network task, whose result arrives later
        // on success.
        initViews();
        loadAvatar();
        readResultFiles();
    }

    private void initViews() {
        ButterKnife.bind(this);
        // Empty-state tip for the saved-result path, shown when fetchLocalResult reports nothing;
        // its button opens NatureTestActivity and closes this screen.
        refresh_view.setLoad_nodata_icon(R.drawable.tip_character);
        refresh_view.setLoad_nodata(getString(R.string.tip_empty_7));
        refresh_view.setLoad_nodata_btn("点击测试");
        refresh_view.setTipEmptyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HpTestResultActivity.this, NatureTestActivity.class);
                startActivity(intent);
                finish();
            }
        });
        aTypeNameView = (TextView) aTypeLayout.findViewById(R.id.typeNameTv);
        aTypeDescView = (TextView) aTypeLayout.findViewById(R.id.contentTv);
        aTypeMajorView = (TextView) aTypeLayout.findViewById(R.id.majorTv);
        aTypeJobView = (TextView) aTypeLayout.findViewById(R.id.jobTv);
        cTypeNameView = (TextView) cTypeLayout.findViewById(R.id.typeNameTv);
        cTypeDescView = (TextView) cTypeLayout.findViewById(R.id.contentTv);
        cTypeMajorView = (TextView) cTypeLayout.findViewById(R.id.majorTv);
        cTypeJobView = (TextView) cTypeLayout.findViewById(R.id.jobTv);
        eTypeNameView = (TextView) eTypeLayout.findViewById(R.id.typeNameTv);
        eTypeDescView = (TextView) eTypeLayout.findViewById(R.id.contentTv);
        eTypeMajorView = (TextView) eTypeLayout.findViewById(R.id.majorTv);
        eTypeJobView = (TextView) eTypeLayout.findViewById(R.id.jobTv);
        iTypeNameView = (TextView) iTypeLayout.findViewById(R.id.typeNameTv);
        iTypeDescView = (TextView) iTypeLayout.findViewById(R.id.contentTv);
        iTypeMajorView = (TextView) iTypeLayout.findViewById(R.id.majorTv);
        iTypeJobView = (TextView) iTypeLayout.findViewById(R.id.jobTv);
        rTypeNameView = (TextView) rTypeLayout.findViewById(R.id.typeNameTv);
        rTypeDescView = (TextView) rTypeLayout.findViewById(R.id.contentTv);
        rTypeMajorView = (TextView) rTypeLayout.findViewById(R.id.majorTv);
        rTypeJobView = (TextView) rTypeLayout.findViewById(R.id.jobTv);
        sTypeNameView = (TextView) sTypeLayout.findViewById(R.id.typeNameTv);
        sTypeDescView = (TextView) sTypeLayout.findViewById(R.id.contentTv);
        sTypeMajorView = (TextView) sTypeLayout.findViewById(R.id.majorTv);
        sTypeJobView = (TextView) sTypeLayout.findViewById(R.id.jobTv);
        ivMenu.setImageResource(R.drawable.find_share);
        tvMore.setVisibility(View.GONE);
        // A missing extra counts as true, so by default the screen computes a new result from the
        // intent's answer string.
        fromTest = getIntent().getBooleanExtra("FROM_TEST", true);
        // The new-result path gets the home-page back label, while the saved-result path only
        // changes the title.
        if (fromTest) {
            //来自答题页, 计算本次测试结果
            mBackTv.setText(R.string.title_homepage);
            mTitleTv.setText(R.string.hp_test_title);
            fetchResult();
        } else {
            //来自我的测试入口, 拉取已保存的测试结果
            mTitleTv.setText(R.string.mine_test);
            fetchLocalResult();
        }
    }

    private void loadAvatar() {
        ImageLoaderUtil.getInstance().loadCircleImage(UserInstance.getInstance().getProfile().getAllHead(),
                R.drawable.user_default_icon, iconIv);
    }

    /**
     * Reads four lines from each of the six raw files in turn and then copies them into the
     * panels. If a file has fewer than four lines, readLine returns null for the missing fields.
     * An IOException stops the reading at that point, so later fields stay null, but the panels
     * are still filled afterwards.
     */
    private void readResultFiles() {
        // The readers are declared outside the try so the finally block can close each one that
        // was opened; readers never reached stay null and closeQuietly skips them.
        BufferedReader reader = null, reader2 = null, reader3 = null, reader4 = null, reader5 = null, reader6 = null;
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.a_type);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            aTypeTitle = reader.readLine();
            aTypeDesc = reader.readLine();
            aTypeMajors = reader.readLine();
            aTypeJobs = reader.readLine();
            InputStream inputStream2 = getResources().openRawResource(R.raw.i_type);
            reader2 = new BufferedReader(new InputStreamReader(inputStream2));
            iTypeTitle = reader2.readLine();
            iTypeDesc = reader2.readLine();
            iTypeMajors = reader2.readLine();
            iTypeJobs = reader2.readLine();
            InputStream inputStream3 = getResources().openRawResource(R.raw.r_type);
            reader3 = new BufferedReader(new InputStreamReader(inputStream3));
            rTypeTitle = reader3.readLine();
            rTypeDesc = reader3.readLine();
            rTypeMajors = reader3.readLine();
            rTypeJobs = reader3.readLine();
            InputStream inputStream4 = getResources().openRawResource(R.raw.c_type);
            reader4 = new BufferedReader(new InputStreamReader(inputStream4));
            cTypeTitle = reader4.readLine();
            cTypeDesc = reader4.readLine();
            cTypeMajors = reader4.readLine();
            cTypeJobs = reader4.readLine();
            InputStream inputStream5 = getResources().openRawResource(R.raw.e_type);
            reader5 = new BufferedReader(new InputStreamReader(inputStream5));
            eTypeTitle = reader5.readLine();
            eTypeDesc = reader5.readLine();
            eTypeMajors = reader5.readLine();
            eTypeJobs = reader5.readLine();
            InputStream inputStream6 = getResources().openRawResource(R.raw.s_type);
            reader6 = new BufferedReader(new InputStreamReader(inputStream6));
            sTypeTitle = reader6.readLine();
            sTypeDesc = reader6.readLine();
            sTypeMajors = reader6.readLine();
            sTypeJobs = reader6.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(reader2);
            closeQuietly(reader3);
            closeQuietly(reader4);
            closeQuietly(reader5);
            closeQuietly(reader6);
        }
        aTypeNameView.setText(aTypeTitle);
        aTypeDescView.setText(aTypeDesc);
        // Only the majors line is parsed as HTML, so markup in it renders as styled text; the
        // other lines are shown verbatim.
        aTypeMajorView.setText(Html.fromHtml(aTypeMajors));
        aTypeJobView.setText(aTypeJobs);
        cTypeNameView.setText(cTypeTitle);
        cTypeDescView.setText(cTypeDesc);
        cTypeMajorView.setText(Html.fromHtml(cTypeMajors));
        cTypeJobView.setText(cTypeJobs);
        eTypeNameView.setText(eTypeTitle);
        eTypeDescView.setText(eTypeDesc);
        eTypeMajorView.setText(Html.fromHtml(eTypeMajors));
        eTypeJobView.setText(eTypeJobs);
        iTypeNameView.setText(iTypeTitle);
        iTypeDescView.setText(iTypeDesc);
        iTypeMajorView.setText(Html.fromHtml(iTypeMajors));
        iTypeJobView.setText(iTypeJobs);
        rTypeNameView.setText(rTypeTitle);
        rTypeDescView.setText(rTypeDesc);
        rTypeMajorView.setText(Html.fromHtml(rTypeMajors));
        rTypeJobView.setText(rTypeJobs);
        sTypeNameView.setText(sTypeTitle);
        sTypeDescView.setText(sTypeDesc);
        sTypeMajorView.setText(Html.fromHtml(sTypeMajors));
        sTypeJobView.setText(sTypeJobs);
    }

    /**
     * Closes a reader if it is non-null and logs any IOException instead of throwing, so one
     * failed close does not stop the remaining readers from being closed.
     */
    private static void closeQuietly(BufferedReader r) {
        if (r != null) {
            try {
                r.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void fetchResult() {
        // The answer string comes from the launching questionnaire and is sent unchanged to the
        // server together with dev=2.
        final String answer = getIntent().getStringExtra("answer");
        DialogUtils.log(TAG, "answer:" + answer);
        new ProgressTaskExecutor(HpTestResultActivity.this) {
            @Override
            public Object doInBackground() throws Exception {
                return fetchResultData();
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((String)result);
            }

            // Runs on the background thread. It posts the answers, parses the JSON reply and
            // stores the returned id in resultId as a side effect; handleResult reads that field
            // after success.
            public String fetchResultData() throws Exception {
                String url = "https://www.app-service.example/yd/xingge/jisuan";
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("dev", "2");
                paramsMap.put("answer", answer);
                DialogUtils.log(TAG, "result url:" + url + ",params:" + paramsMap.toString());
                String resultStr = HttpClientProvider.getHttpClient(getContext()).post(url, paramsMap);
                DialogUtils.log(TAG, "result str:" + resultStr);
                //处理bom头
                if (resultStr != null && resultStr.startsWith("\uFEFF")) {
                    resultStr = resultStr.substring(1);
                }
                JSONObject rootObj = new JSONObject(resultStr);
                String code = rootObj.getString("code");
                if ("200".equals(code)) {
                    // extraData is itself a JSON string, so it is parsed a second time to reach id
                    // and result.
                    String extraData = rootObj.getString("extraData");
                    DialogUtils.log(TAG, "extra:" + extraData);
                    JSONObject extraObj = new JSONObject(extraData);
                    resultId = extraObj.getString("id");
                    String result = extraObj.getString("result");
                    return  result;
                } else if ("9001".equals(code)) {
                    return null;
                } else {
                    String msg = rootObj.getString("message");
                    DialogUtils.showMessage(HpTestResultActivity.this, msg);
                    return null;
                }
            }

            // A null result leaves the screen unchanged. A result with an empty resultId is the
            // no-result case: the redo button is shown, but the save button and share icon are
            // not. Otherwise the save, redo and share controls are shown and the type panels are
            // revealed.
            public void handleResult(String result) {
                if (result == null) {
                    return;
                }
                if (EmptyUtils.isEmpty(resultId)) {
                    //结果id为空, 表示作答没有结果
                    typeLayout.setVisibility(View.VISIBLE); //展示type区域
                    backBtn.setVisibility(View.VISIBLE); //展示重新作答按钮
                    ivMenu.setVisibility(View.GONE); //不展示分享图标
                    String resultTypeStr;
                    // In the no-result case the heading uses the all-yes text if the result string
                    // contains the digit 1, and the all-no text otherwise.
                    if (result.contains("1")) {
                        resultTypeStr = getResources().getString(
                                R.string.hp_test_result_type, getResources().getString(R.string.hp_test_all_yes));
                    } else {
                        resultTypeStr = getResources().getString(
                                R.string.hp_test_result_type, getResources().getString(R.string.hp_test_all_no));
                    }
                    SpannableString spannableString = new SpannableString(resultTypeStr);
                    // Colours from character index 13 to the end of the formatted heading. setSpan
                    // throws if the formatted resource is shorter than 13 characters.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tc_5ba8ff)),
                            13, resultTypeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    typeTv.setText(spannableString);
                } else {
                    //结果id不为空, 表示作答成功, 展示测试结果
                    ivMenu.setVisibility(View.VISIBLE); //展示分享图标
                    saveBtn.setVisibility(View.VISIBLE); //展示保存按钮
                    backBtn.setVisibility(View.VISIBLE); //展示重新作答按钮
                    showResultTypes(result);
                }
            }
        }.start();
    }

    /**
     * Fetches the user's saved result with a GET request. The background step returns a Boolean,
     * and the UI step either shows the result or falls back to the empty state.
     */
    private void fetchLocalResult() {
        new ProgressTaskExecutor(HpTestResultActivity.this) {
            @Override
            public Object doInBackground() throws Exception {
                return fetchLocalResultData();
            }

            @Override
            public void onSuccess(Object result) {
                handleLocalResult((Boolean) result);
            }

            // Like fetchResultData, this runs off the main thread, strips a BOM and stores values
            // in fields (resultId, resultText, resultTime) for handleLocalResult to read after
            // success.
            public Boolean fetchLocalResultData() throws Exception {
                String url = "https://www.app-service.example/yd/v3wode/xgjg";
                DialogUtils.log(TAG, "local result url:" + url);
                String resultStr = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "local result str:" + resultStr);
                //处理bom头
                if (resultStr != null && resultStr.startsWith("\uFEFF")) {
                    resultStr = resultStr.substring(1);
                }
                JSONObject rootObj = new JSONObject(resultStr);
                String code = rootObj.getString("code");
                if ("200".equals(code)) {
                    String extraData = rootObj.getString("extraData");
                    DialogUtils.log(TAG, "extra:" + extraData);
                    // The literal string "[]" in extraData means nothing has been saved yet; it is
                    // checked before parsing because a JSON array cannot be parsed as a
                    // JSONObject.
                    if ("[]".equals(extraData)) {
                        return false;
                    }
                    JSONObject extraObj = new JSONObject(extraData);
                    resultId = extraObj.getString("id");
                    resultText = extraObj.getString("result");
                    resultTime = extraObj.getString("time");
                    return true;
                } else {
                    String msg = rootObj.getString("message");
                    DialogUtils.showMessage(HpTestResultActivity.this, msg);
                    return false;
                }
            }

            public void handleLocalResult(Boolean isSuccess) {
                // The save and redo buttons stay hidden here because the result is already saved;
                // the share icon appears only when an id came back.
                if (isSuccess) {
                    if (EmptyUtils.isNotEmpty(resultId)) {
                        ivMenu.setVisibility(View.VISIBLE);
                    }
                    dateLayout.setVisibility(View.VISIBLE);
                    // resultTime is parsed as a long and formatted with the pattern shown, behind
                    // a fixed "saved at" label.
                    dateTv.setText("保存于：" + DisplayUtils.formatTime("yyyy年MM月dd日 HH:mm:ss", Long.valueOf(resultTime)));
                    showResultTypes(resultText);
                } else {
                    // On failure or no saved data, finishLoad(true, true) is called on the refresh
                    // layout, whose no-data tip and button were configured in initViews.
                    refresh_view.finishLoad(true, true);
                }
            }
        }.start();
    }

    /**
     * Posts resultId to the save endpoint and maps the reply onto ExeResult with Gson.
     * backAfterSave is true only when called from the back-confirmation dialog, and false for the
     * save button.
     */
    private void saveResult(final boolean backAfterSave) {
        new ProgressTaskExecutor(HpTestResultActivity.this) {
            @Override
            public Object doInBackground() throws Exception {
                return requestSave();
            }

            @Override
            public void onSuccess(Object result) {
                handleSaveResult((ExeResult) result);
            }

            public ExeResult requestSave() throws Exception {
                String url = "https://www.app-service.example/yd/xingge/baocun";
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("id", resultId);
                DialogUtils.log(TAG, "save url:" + url + ", params:" + paramsMap.toString());
                String resultStr = HttpClientProvider.getHttpClient(getContext()).post(url, paramsMap);
                //处理bom头
                if (resultStr != null && resultStr.startsWith("\uFEFF")) {
                    // The BOM is stripped before Gson parses the reply, in the same way as in the
                    // two fetch tasks.
                    resultStr = resultStr.substring(1);
                }
                DialogUtils.log(TAG, "save str:" + resultStr);
                return new Gson().fromJson(resultStr, ExeResult.class);
            }

            public void handleSaveResult(ExeResult result) {
                // A null ExeResult, which Gson returns for empty input, is ignored without any
                // message.
                if (result != null) {
                    if (result.isSuccess()) {
                        // saved must be set before onBackPressed is called again; otherwise the
                        // unsaved-result dialog would reopen instead of returning to the main
                        // screen.
                        saved = true;
                        if (backAfterSave) {
                            onBackPressed(); //保存结果后, 回退到首页
                        } else {
                            // When the save came from the save button, the screen stays open and a
                            // tip popup is shown, anchored to the title view, with 3 passed as its
                            // last argument.
                            DialogUtils.showTipPopup(getContext(), getString(R.string.hp_test_save_result),
                                    mTitleTv, 3);
                        }
                    } else {
                        DialogUtils.showMessage(getContext(), result.getMessage());
                    }
                }
            }
        }.start();
    }

    /**
     * Each digit 1 to 6 found anywhere in the result string shows one panel, in this mapping: 1 a,
     * 2 i, 3 r, 4 c, 5 e, 6 s. It also adds that panel's name to the heading, in digit order
     * rather than string order. Checks use contains, so repeated digits and other characters have
     * no extra effect.
     */
    private void showResultTypes(String result) {
        typeLayout.setVisibility(View.VISIBLE); //展示出type
        // Each name is prefixed with the separator, and substring(1) later drops the first one.
        // For example, "52" builds "、" + itype + "、" + etype, and the heading then receives itype
        // + "、" + etype.
        String typStr = "";
        if (result.contains("1")) {
            typStr += "、" + getResources().getString(R.string.hp_test_atype);
            aTypeLayout.setVisibility(View.VISIBLE);
        }
        if (result.contains("2")) {
            typStr += "、" + getResources().getString(R.string.hp_test_itype);
            iTypeLayout.setVisibility(View.VISIBLE);
        }
        if (result.contains("3")) {
            typStr += "、" + getResources().getString(R.string.hp_test_rtype);
            rTypeLayout.setVisibility(View.VISIBLE);
        }
        if (result.contains("4")) {
            typStr += "、" + getResources().getString(R.string.hp_test_ctype);
            cTypeLayout.setVisibility(View.VISIBLE);
        }
        if (result.contains("5")) {
            typStr += "、" + getResources().getString(R.string.hp_test_etype);
            eTypeLayout.setVisibility(View.VISIBLE);
        }
        if (result.contains("6")) {
            typStr += "、" + getResources().getString(R.string.hp_test_stype);
            sTypeLayout.setVisibility(View.VISIBLE);
        }
        DialogUtils.log(TAG, "indexStr:" + result + ",typStr:" + typStr);
        String resultTypeStr = getResources().getString(R.string.hp_test_result_type, typStr.substring(1));
        SpannableString spannableString = new SpannableString(resultTypeStr);
        // The part of the heading from index 13 to the end is both coloured and made bold, using
        // the same range as the no-result heading.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tc_5ba8ff)),
                13, resultTypeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //文字高亮
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 13, resultTypeStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeTv.setText(spannableString);
    }

    /**
     * On the new-result path, leaving with an unsaved result that has an id opens a dialog.
     * Save-and-return calls saveResult(true), which calls back here with saved set.
     * Return-without-saving closes every activity except the main one. Without an id, or after
     * saving, it closes them directly. The saved-result path only closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (fromTest) {
            //来自答题页, 返回首页
            if (!saved && EmptyUtils.isNotEmpty(resultId)) {
                DialogUtils.showConfirmDialog(this, "提示", "即将回首页, 你尚未保存本次测试结果",
                        "保存并返回", "不保存返回", new ConfirmCallback() {
                    @Override
                    public boolean onConfirm() {
                        saveResult(true);
                        return true;
                    }
                }, new ConfirmCallback() {
                    @Override
                    public boolean onConfirm() {
                        MyActivityManager.getInstance().finishAllExceptMain();
                        return true;
                    }
                });
            } else {
                MyActivityManager.getInstance().finishAllExceptMain();
            }
        } else {
            //来自我的测评入口, 直接关闭页面
            finish();
        }
    }

    /**
     * ButterKnife routes clicks on these four ids to this method, so dispatch is by view id.
     */
    @OnClick({R.id.tvBack, R.id.saveBtn, R.id.ivMenu, R.id.backBtn})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            // The title-bar back label goes through onBackPressed, so the unsaved-result prompt
            // applies to it as well as to the system back key.
            onBackPressed();
        } else if (id == R.id.ivMenu) {
            //分享
            HttpRequests.shareContent(this, SharePopUi.NONE, null, false, "", "", resultId, 1, view,
                    new ShareManager.ShareCallback() {
                        @Override
                        public void onShareDetail(String typeId, String content, String shareId, int isShare) {
                        }

                        @Override
                        public void onShare(String shareId, int type) {
                        }
                    });
        } else if (id == R.id.backBtn) {
            //重新作答
            Intent intent = new Intent(this, NatureTestActivity.class);
            // Redoing the test opens a fresh questionnaire and closes this screen, so an unsaved
            // result is dropped without a prompt.
            startActivity(intent);
            finish();
        } else if (id == R.id.saveBtn) {
            // Saves and stays on this screen; a successful save shows the tip popup instead of
            // navigating back.
            saveResult(false);
        }
    }
}
