/*
 * Edits the majors picked for one university in a form, and that university's tj (调剂) flag. The
 * caller passes a Univ and options in the intent extras. initView lays out a fixed number of slots
 * from each major's sort, shows the score and probability text, and sets two mutually exclusive tj
 * check boxes. tvMore toggles an edit mode in the adapter, and a result for request 4004 replaces
 * the slot list. Every exit (back key, tvBack, sureTv) runs saveTjChange, which may post the tj
 * change, and then packResultAndLeave returns the updated Univ under "form" with RESULT_OK.
 */
package com.prinetra.university.component_form.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.R2;
import com.prinetra.university.component_form.ui.adapter.MajorAdapter;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.AlwaysMarqueeTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class FormMajorActivity extends MyActivity {

    private static final String TAG = "HpFormMajorActivity";

    /**
     * The same bundle is handed to MajorAdapter through setBundle.
     */
    private Bundle extras;
    private Univ univ;
    private MajorAdapter majorAdapter;
    /**
     * One entry per slot: index i holds the major whose sort is i+1. Blank Major objects fill
     * unused slots, and packResultAndLeave drops them.
     */
    private Vector<Major> majors;
    private boolean isEditMode;//是否可以编辑
    private String pcCode;
    private String wlType;
    private String kfType;
    private String year;
    /**
     * When empty, a tj change is posted to the server; otherwise it is only toggled locally. It is
     * also given to the adapter as its form type.
     */
    private String zyId;
    /**
     * The slot count: 6 unless the "max" extra overrides it.
     */
    private int maxMajorCount = 6;

    @BindView(R2.id.univ_item_ic)
    ImageView univItemIc;
    @BindView(R2.id.univ_item_name_tv)
    AlwaysMarqueeTextView univItemNameTv;
    @BindView(R2.id.univ_item_score_tv)
    TextView univItemScoreTv;
    @BindView(R2.id.univ_item_pro_tv)
    TextView univItemProTv;
    @BindView(R2.id.univInfoLayout)
    LinearLayout univInfoLayout;
    @BindView(R2.id.formMajorList)
    ListView formMajorList;
    @BindView(R2.id.tvTitle)
    TextView mTitleTv;
    @BindView(R2.id.tvMore)
    TextView tvMore;
    @BindView(R2.id.formTjCheckBox)
    CheckBox formTjCheckBox;
    @BindView(R2.id.formNoTjCheckBox)
    CheckBox formNoTjCheckBox;
    @BindView(R2.id.proTv)
    TextView proTv;
    @BindView(R2.id.selectedTv)
    TextView selectedTv;

    @Override
    public int getLayoutResID() {
        return R.layout.form_activity_major;
    }

    @Override
    public void myInit() {
        initView();
        setCheckBoxListeners();
    }

    private void initView() {
        // Must precede every view access below, because it fills the @BindView fields through
        // FormMajorActivity_ViewBinding.
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.form_add_major);

        tvMore.setText(R.string.modify);

        extras = getIntent().getExtras();
        univ = (Univ) extras.getSerializable("form");
        pcCode = extras.getString("pc");
        // wl and kf fall back to UserInstance's values when the extras lack them.
        wlType = extras.getString("wl", UserInstance.getInstance().getWL());
        kfType = extras.getString("kf", UserInstance.getInstance().getKF());
        year = extras.getString("year");
        zyId = extras.getString("zyid");
        // max arrives as a string. For example, "8" gives eight slots, while a missing or empty
        // value keeps six.
        String max = extras.getString("max");
        if (EmptyUtils.isNotEmpty(max)) {
            maxMajorCount = DataUtils.str2Int(max);
        }
        // Without a university nothing below runs, so majors, the adapter and the text views stay
        // unset.
        if (univ == null) {
            return;
        }
        String url = Constants.imgUrl + univ.getImg();
        if (EmptyUtils.isNotEmpty(univ.getImg())) {
            ImageLoader.getInstance().displayImage(url, univItemIc, Constants.IMG_OPTIONS);
        }
        univItemNameTv.setText(univ.getName());
        // The boxes get their initial state before setCheckBoxListeners attaches listeners, so
        // this does not bounce through them.
        formTjCheckBox.setChecked(univ.isTj());
        formNoTjCheckBox.setChecked(!univ.isTj());

        majors = new Vector<>();
        initMajorList();
        majorAdapter = new MajorAdapter(this, majors);
        majorAdapter.setBundle(extras);
        majorAdapter.setFormType(zyId);
        formMajorList.setAdapter(majorAdapter);

        // A missing or "0" lowest score shows as "--". The colour span then runs from character 11
        // to the end of the formatted text, an offset fixed against the univ_low_score_new string.
        String fen = univ.getDifen();
        String s = getString(R.string.univ_low_score_new, year,
                EmptyUtils.isEmpty(fen) || "0".equals(fen) ? "--" : fen);
        SpannableString str = new SpannableString(s);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tc_fb4242)),
                11, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        univItemScoreTv.setText(str);
        univItemScoreTv.setVisibility(View.VISIBLE);

        // Same pattern as the score: an empty probability shows "--", and the colour starts at
        // character 4.
        String sl = univ.getGl();
        s = getString(R.string.univ_probability, EmptyUtils.isEmpty(sl) ? "--" : sl);
        str = new SpannableString(s);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tc_5ba8ff)),
                4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        univItemProTv.setText(str);

        proTv.setText(univ.getExplain());
        proTv.setVisibility(EmptyUtils.isEmpty(univ.getExplain()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Clearing first means repeated calls rebuild rather than grow the list. Then maxMajorCount
     * blank majors are added, and each saved major is placed at index sort-1; for example, sort
     * "2" lands at index 1. Reading stops at the first major whose sort is empty or "0", so majors
     * after it are not placed.
     */
    private void initMajorList() {
        majors.removeAllElements();
        for (int i = 0; i < maxMajorCount; i++) {
            Major major = new Major();
            majors.add(major);
        }
        if (univ.getMajor() != null && !univ.getMajor().isEmpty()) {
            for (Major major : univ.getMajor()) {
                if ("0".equals(major.getSort()) || EmptyUtils.isEmpty(major.getSort())) {
                    break;
                } else {
                    majors.set(DataUtils.str2Int(major.getSort()) - 1, major);
                }
            }
        }
        // Refreshed here because the slot count may have just changed.
        updateSelectedText();
    }

    /**
     * Keeps the two boxes mutually exclusive. Checking one unchecks the other, whose listener then
     * sets the first to the state it already has. CompoundButton notifies only on an actual
     * change, so the chain stops there.
     */
    private void setCheckBoxListeners() {
        formNoTjCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                formTjCheckBox.setChecked(!isChecked);
            }
        });
        formTjCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                formNoTjCheckBox.setChecked(!isChecked);
            }
        });
    }

    /**
     * Nothing is sent when the boxes still match the stored flag. A "0" with the no-tj box
     * checked, or a "1" with the tj box checked, leaves at once.
     */
    private void saveTjChange() {
        if (("0".equals(univ.getIsTj()) && formNoTjCheckBox.isChecked())
                || ("1".equals(univ.getIsTj()) && formTjCheckBox.isChecked())) {
            packResultAndLeave();
            return;
        }
        if (EmptyUtils.isEmpty(zyId)) {
            new ProgressTaskExecutor(this) {

                // Leaves whatever the outcome; only a true result flips the local flag.
                @Override
                public void onSuccess(Object result) {
                    updateIsTj((Boolean) result);
                    FormMajorActivity.this.packResultAndLeave();
                }

                // The base handler deals with the error, and the screen still closes with the old
                // flag.
                @Override
                public void handleError(Exception ex) {
                    super.handleError(ex);
                    FormMajorActivity.this.packResultAndLeave();
                }

                @Override
                public Object doInBackground() throws Exception {
                    return changeTj();
                }

                //更改是否调剂状态
                public Boolean changeTj() throws Exception {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", univ.getId());
                    // The request uses "1" for the tj box and "2" otherwise, unlike the "0"/"1"
                    // stored on Univ.
                    params.put("istj", formTjCheckBox.isChecked() ? "1" : "2");
                    String url = "http://www.school-app.example/yd/v3tianbaonew/tj";
                    DialogUtils.log(TAG, "change tj url:" + url + ", params:" + params);
                    String result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                    DialogUtils.log(TAG, "change tj result:" + result);
                    // getString throws when "code" or "message" is missing, which sends the task
                    // to handleError. Only code "200" counts as success; every other code, "9001"
                    // included, returns false.
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    json.getString("message");
                    if ("200".equals(code)) {
                        return true;
                    }else if("9001".equals(code)){
                        return false;
                    }
                    return false;
                }

                public void updateIsTj(Boolean aBoolean) {
                    if (aBoolean) {
                        // (n+1)%2 flips the stored flag: "1" gives (1+1)%2 = "0", and "0" gives
                        // "1".
                        univ.setIstj(String.valueOf((DataUtils.str2Int(univ.getIsTj()) + 1) % 2));
                    }
                }
            }.start();
        } else {
            // With a form id, the same flip formula is applied locally without a request.
            String is = String.valueOf((DataUtils.str2Int(univ.getIsTj()) + 1) % 2);
            univ.setIstj(is);
            packResultAndLeave();
        }
    }

    /**
     * Counts the university's saved majors, not filled slots. With six slots and two saved majors
     * it reads 2 filled and 4 left. The grey and dark colours are fixed, and the two counts use
     * the color_theme string.
     */
    private void updateSelectedText() {
        int selected = univ.getMajor() == null ? 0 : univ.getMajor().size();
        String ss = "<font color=#999999>" + "已填报：" + "</font><font color=#333333>" + "专业"
                + "</font><font color=" + getString(R.string.color_theme) + ">"
                + selected + "个" + "</font><font color=#333333>" + "，还剩"
                + "</font><font color=" + getString(R.string.color_theme) + ">"
                + (majors.size() - selected) + "个" + "</font>"
                + "<font color=#333333>" + "可填" + "</font>";
        selectedTv.setText(Html.fromHtml(ss));
    }

    @OnClick({R2.id.tvBack, R2.id.tvMore, R2.id.sureTv})
    public void onClick(View view) {
        int i = view.getId();
        // Back, confirm and the system back key all funnel into onBackPressed, and so into
        // saveTjChange.
        if (i == R.id.tvBack || i == R.id.sureTv) {
            onBackPressed();

        } else if (i == R.id.tvMore) {
            // Each tvMore tap toggles between editing and viewing.
            isEditMode = !isEditMode;
            changeMode();

        }
    }

    /**
     * 切换编辑/完成模式
     */
    public void changeMode() {
        // Label, colour and adapter state all follow isEditMode. notifyDataSetChanged redraws the
        // rows in the new mode.
        tvMore.setText(isEditMode ? R.string.finish : R.string.modify);
        tvMore.setTextColor(ContextCompat.getColor(this, isEditMode ? R.color.tc_5ba8ff : R.color.tc_333333));
        majorAdapter.setEditable(isEditMode);
        majorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Only an OK result for request 4004 that carries data is used. A null "major" extra
        // leaves the slots untouched.
        if (requestCode == 4004 && resultCode == RESULT_OK && data != null) {
            ArrayList<Major> majorList = (ArrayList<Major>) data.getSerializableExtra("major");
            if (majorList != null) {
                // The returned list replaces the slots wholesale, so its size becomes the new slot
                // count that updateSelectedText uses.
                majors.clear();
                majors.addAll(majorList);
                majorAdapter.notifyDataSetChanged();

                updateSelectedText();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closing is handed to saveTjChange, which may wait for a network call before leaving.
        saveTjChange();
    }

    /**
     * Keeps only slots with a major name and stamps each with its 1-based slot index. Slots [A,
     * blank, B] yield A with sort "1" and B with sort "3", which initMajorList reads back to the
     * same positions.
     */
    private void packResultAndLeave() {
        // Reusing the launching intent returns the caller's own extras along with the updated
        // "form".
        Intent intent = getIntent();
        Vector<Major> list = new Vector<>();
        for (int i = 0; i < majors.size(); i++) {
            Major major = majors.get(i);
            if (EmptyUtils.isNotEmpty(major.getMajor())) {
                major.setSort("" + (i + 1));
                list.add(major);
            }
        }
        univ.setMajor(list);
        intent.putExtra("form", univ);
        setResult(RESULT_OK, intent);
        finishPost();
        // Calls super directly because this class's onBackPressed would re-enter saveTjChange.
        super.onBackPressed();
    }
}
