/*
 * Feeds a shared Vector<Univ> into an AdapterView, one row per university numbered from 1. getView
 * inflates or reuses a row, then fills it from the Univ at that position and from state set
 * beforehand: lowScoreLabel from its setter and the optional ReportBean from the constructor.
 * DisplayUtils.isXgk picks between two forms of the row. One form shows the college code and a
 * strip of subject chips in a nested RecyclerView; the other shows a probability line. In both
 * forms the university's majors appear through a MajorGridAdapter in a nested grid.
 */
package com.prinetra.university.component_form.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.view.holder.MajorIconHolder;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.R2;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.view.AlwaysMarqueeTextView;
import com.prinetra.university.view.MyGridView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class FormCommonDetailAdapter extends BaseAdapter {
    private static final String TAG = "VolunteerFormAdapter";

    private Context context;
    /**
     * Backing list, kept by reference; getUnivs returns the same Vector, so changes made through
     * it appear after notifyDataSetChanged.
     */
    private Vector<Univ> univs;
    private String score;
    private String code;
    private String probability;
    private String lowScoreLabel;
    /**
     * May be null, in which case the subject text comes from preferences.
     */
    private ReportBean report;

    public FormCommonDetailAdapter(Context context, Vector<Univ> univs, ReportBean reportBean) {
        super();
        this.context = context;
        this.univs = univs;
        this.report = reportBean;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    /**
     * Inserted into the low-score text, so set it before rows are bound; getView reads it on every
     * bind.
     */
    public void setLowScoreLabel(String lowScoreLabel) {
        this.lowScoreLabel = lowScoreLabel;
    }

    public Vector<Univ> getUnivs() {
        return univs;
    }

    @Override
    public int getCount() {
        return univs.size();
    }

    @Override
    public Object getItem(int position) {
        return univs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // View recycling: a new row stores its ViewHolder as the tag and a recycled row gets it
        // back, so every branch below must reset any visibility or content it changes.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.form_item_common_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every bind, for recycled rows as well as fresh ones.
        DisplayUtils.scaleLayout((ViewGroup) view, DisplayUtils.getScreenWidth(context));

        Univ univ = univs.get(position);
        holder.indexTv.setText("" + (position + 1));
        holder.univItemNameTv.setText(univ.getName());
        holder.univTjTv.setText(univ.isTj() ? R.string.form_info_tj : R.string.form_info_no_tj);
        holder.univTjTv.setTextColor(ContextCompat.getColor(context, univ.isTj() ? R.color.tc_5ba8ff : R.color.tc_fb4242));
        String difen;
        // When the "kq" preference (default "15") equals "11", the grade is appended after a
        // space, e.g. difen "560" and grade "A" give "560 A"; otherwise only difen is shown.
        if (TextUtils.equals(PreferenceUtils.getInstance(context).getString("kq", "15"), "11")) {
            difen = String.format("%s %s", univ.getDifen(), univ.getSelect_grade());
        } else {
            difen = univ.getDifen();
        }
        if(DisplayUtils.isXgk(context)){
            holder.univItemProTv.setVisibility(View.GONE);
            holder.univItemCodeTv.setVisibility(View.VISIBLE);
            holder.mRvSubject.setVisibility(View.VISIBLE);
            // An empty or "0" score shows as "--". The red span runs from character 9 to the end,
            // so the formatted string must be at least 9 characters long or setSpan throws.
            String mTipScore = context.getString(R.string.univ_low_score,
                    lowScoreLabel,
                    !EmptyUtils.isEmpty(difen) && !"0".equals(difen) ? difen : "--");
            SpannableString mSpanScore = new SpannableString(mTipScore);
            mSpanScore.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_fb4242)), 9, mTipScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.univItemScoreTv.setText(mSpanScore);
            String college_code = univ.getCollege_code();
            // Same rule as the score: empty or "0" shows "--", and coloring starts after the first
            // 4 characters.
            String mTipCode = context.getString(R.string.form_code, !EmptyUtils.isEmpty(college_code) && !"0".equals(college_code) ? college_code : "--");
            SpannableString mSpanPro = new SpannableString(mTipCode);
            mSpanPro.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 4, mTipCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.univItemCodeTv.setText(mSpanPro);

            //科目
            MultiTypeAdapter rvAdapter = new MultiTypeAdapter();
            // A new subject adapter is built on each bind, each chip drawn by a MajorIconHolder in
            // the common_item_major_icon layout.
            rvAdapter.setLayout(R.layout.common_item_major_icon);
            rvAdapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
                @Override
                public MultiTypeAdapter.ItemHolder createHolder() {
                    return new MajorIconHolder();
                }
            });
            String major_mark = univ.getMajor_mark();
            List<Pair<String, Boolean>> pairs = new ArrayList<>();
            // Builds (subject, matched) pairs from major_mark. The value "不限" yields one unmatched
            // pair. Any other value is split on single spaces, and each part is marked true when
            // the subject text contains it, e.g. mark "A B" with subject "A C" gives
            // (A,true),(B,false). An empty mark yields no pairs.
            if (!TextUtils.isEmpty(major_mark)) {
                if (TextUtils.equals(major_mark, "不限")) {
                    pairs.add(new Pair<String, Boolean>("不限", false));
                } else {
                    // Subject text comes from the report when one was given, otherwise from the
                    // "subject" preference with a default.
                    String subject = report != null ? DisplayUtils.getSubjectText(report, false) : PreferenceUtils.getInstance(context).getString("subject", "未选科");
                    List<String> list = Arrays.asList(univ.getMajor_mark().split(" "));
                    for (int k = 0; k < list.size(); k++) {
                        String item = String.valueOf(list.get(k));
                        pairs.add(new Pair<String, Boolean>(item, subject.contains(item)));
                    }
                }
            }
            rvAdapter.setItems(AdapterItem.listOf(pairs));
            // The span count equals the number of chips, so all of them sit in one row. It is
            // skipped for zero pairs because GridLayoutManager rejects a span count below 1, which
            // leaves any earlier manager in place.
            if (pairs.size() > 0) {
                holder.mRvSubject.setLayoutManager(new GridLayoutManager(context, pairs.size()));
            }
            // Recycled rows keep their decorations, so the spacing is added only once per
            // RecyclerView instead of stacking on each bind.
            if (holder.mRvSubject.getItemDecorationCount() == 0)
                holder.mRvSubject.addItemDecoration(new SpaceItemDecoration(SizeUtils.sizeOfPixel(R.dimen.spacing_2),
                    0, SizeUtils.sizeOfPixel(R.dimen.spacing_2), 0, new DecorationConfig(0)));
            holder.mRvSubject.setAdapter(rvAdapter);
        }else{
            holder.univItemProTv.setVisibility(View.VISIBLE);
            holder.univItemCodeTv.setVisibility(View.GONE);
            holder.mRvSubject.setVisibility(View.GONE);
            // Same "--" rule as above, but for this string resource the red span starts at
            // character 11.
            String mTipScore = context.getString(R.string.univ_low_score_new,
                    lowScoreLabel,
                    !EmptyUtils.isEmpty(difen) && !"0".equals(difen) ? difen : "--");
            SpannableString mSpanScore = new SpannableString(mTipScore);
            mSpanScore.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_fb4242)), 11, mTipScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.univItemScoreTv.setText(mSpanScore);
            String gl = univ.getGl();
            // Here only an empty value becomes "--"; a "0" probability is shown as is. Coloring
            // starts after 4 characters.
            String glTips = context.getString(R.string.univ_probability, !EmptyUtils.isEmpty(gl) ? gl : "--");
            SpannableString mSpanPro = new SpannableString(glTips);
            mSpanPro.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 4, glTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.univItemProTv.setText(mSpanPro);
        }

        // The major grid gets a new MajorGridAdapter on each bind and is hidden when the
        // university has no majors.
        if (univ.getMajor() != null && !univ.getMajor().isEmpty()) {

            Vector<Major> majors = univ.getMajor();
            MajorGridAdapter majorGridAdapter = new MajorGridAdapter(context, majors);
            holder.majorGridView.setAdapter(majorGridAdapter);
            holder.majorGridView.setVisibility(View.VISIBLE);

        } else {
            holder.majorGridView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holder for one row's views; ButterKnife.bind fills its fields through the generated binding,
     * using the R2 ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R2.id.indexTv)
        TextView indexTv;
        @BindView(R2.id.univ_item_name_tv)
        AlwaysMarqueeTextView univItemNameTv;
        @BindView(R2.id.univ_tj_tv)
        TextView univTjTv;
        @BindView(R2.id.univ_item_code_tv)
        TextView univItemCodeTv;
        @BindView(R2.id.univ_item_score_tv)
        TextView univItemScoreTv;
        @BindView(R2.id.univ_item_pro_tv)
        TextView univItemProTv;
        @BindView(R2.id.rv_subject)
        RecyclerView mRvSubject;
        @BindView(R2.id.majorGridView)
        MyGridView majorGridView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
