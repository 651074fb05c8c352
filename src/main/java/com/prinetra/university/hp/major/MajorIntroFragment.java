/*
 * Shows the introduction for one major, whose code comes from the "major_code" argument. On first
 * creation the fragment inflates its layout, binds views and starts one background fetch; later
 * calls to onCreateView return the cached root instead. A successful fetch fills in the code,
 * degree, remark, study length, course (as HTML), the similar-majors grid, goal and requirements;
 * a failure or error shows the tip bar with emptyTip. The requirements text stays hidden until
 * introKeyIv is tapped, and the icon then hides itself.
 */
package com.prinetra.university.hp.major;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.adapter.OptionAdapter;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MajorIntroFragment extends BaseFragment {
    private static final String TAG = "MajorIntroFragment";
    @BindView(R.id.contentSv)
    ScrollView contentSv;
    @BindView(R.id.majorInfoCodeTv)
    TextView majorInfoCodeTv;
    @BindView(R.id.majorInfoDegreeTv)
    TextView majorInfoDegreeTv;
    @BindView(R.id.majorInfoBzTv)
    TextView majorInfoBzTv;
    @BindView(R.id.majorInfoYearTv)
    TextView majorInfoYearTv;
    @BindView(R.id.majorGridView)
    GridView majorGridView;
    @BindView(R.id.majorInfoCourseTv)
    TextView majorInfoCourseTv;
    @BindView(R.id.majorInfoGoalTv)
    TextView majorInfoGoalTv;
    @BindView(R.id.majorInfoRequireTv)
    TextView majorInfoRequireTv;
    @BindView(R.id.introKeyIv)
    ImageView introKeyIv;
    @BindView(R.id.tipBar)
    View tipBar;
    @BindView(R.id.tipTv)
    TextView tipTv;

    /**
     * The text fields below are filled by fetchIntro off the UI thread and read by onResult after
     * it finishes.
     */
    private String majorCode;
    private String degree;
    private String year;
    private String remark;
    private String course;
    private String goal;
    private String require;
    private String similarMajors;
    private OptionAdapter adapter;
    private List<IdAndName> majorList;
    private View rootView;
    /**
     * Set to true just before initViews, whose early return depends on it.
     */
    private boolean dataLoaded;
    private String emptyTip;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The code is read again on every call, but data loads only when the view is first
        // created, so a later code does not trigger a new fetch.
        if (getArguments() != null) {
            majorCode = getArguments().getString("major_code");
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hp_major_intro, container, false);
            dataLoaded = true;
            initViews();
            loadData();
        }
        // A view can have only one parent, so the cached view is removed from the container it was
        // in before being returned for reuse.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initViews() {
        if (!dataLoaded) {
            return;
        }
        ButterKnife.bind(this, rootView);
        // The empty-state text is built once from R.string.empty with the intro label as its
        // argument.
        emptyTip = getString(R.string.empty, getString(R.string.major_intro));
        majorList = new ArrayList<>();
        adapter = new OptionAdapter(getActivity(), majorList, R.layout.scroll_text_grid_item);
        majorGridView.setAdapter(adapter);


    }

    private void loadData() {
        // The grid is emptied before each load so old similar majors do not stay on screen.
        majorList.clear();
        adapter.notifyDataSetChanged();
        new ProgressTaskExecutor(getActivity()) {

            // Filled by the background fetch and copied into majorList only in onResult, so the
            // adapter's backing list is changed only from onResult.
            private List<IdAndName> similarList = new ArrayList<>();

            @Override
            public void onSuccess(Object result) {
                onResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchIntro();
            }

            public Boolean fetchIntro() throws Exception {
                String url = "http://www.app.example/yd/v3major/zyjs?code=" + majorCode;
                DialogUtils.log(TAG, "major intro url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "major intro result:" + result);
                // A leading U+FEFF byte-order mark is dropped before parsing, after the raw result
                // has been logged.
                if (result != null && result.startsWith("\uFEFF")) {
                    result = result.substring(1);
                }
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("200".equals(code)) {
                    JSONObject object = jsonObject.getJSONObject("extraData");

                    degree = object.getString("degree");
                    year = object.getString("xz");
                    remark = object.getString("bz");
                    course = object.getString("course");
                    goal = object.getString("major_goal");
                    require = object.getString("major_require");
                    similarMajors = object.getString("major_similar");
                    // Strip brackets and quotes, then split on commas, e.g. ["A","B"] becomes A,B
                    // and then {"A","B"}. Empty entries, such as the one "".split gives for "[]",
                    // are skipped. Each name serves as both id and name.
                    similarMajors = similarMajors.replaceAll("\\[|\\]|\"", "");
                    String[] majors = similarMajors.split("\\,");
                    for (int i = 0; i < majors.length; i++) {
                        if (!majors[i].isEmpty()) {
                            similarList.add(new IdAndName(majors[i], majors[i]));
                        }
                    }
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, jsonObject.getString("message"));
                    return false;
                }
            }

            public void onResult(Boolean result) {
                if (result) {
                    // The result can arrive after the fragment has been detached; getString and
                    // getActivity need it to be attached.
                    if (isAdded()) {
                        contentSv.setVisibility(View.VISIBLE);
                        // Characters 0–4 of each formatted line, its label prefix, get colour
                        // tc_333333; the rest keeps the TextView's own colour. The goal and
                        // requirements lines below colour characters 0–6 instead.
                        SpannableString span = new SpannableString(getString(R.string.major_info_code, majorCode));
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.tc_333333)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        majorInfoCodeTv.setText(span);
                        span = new SpannableString(getString(R.string.major_info_degree, degree));
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.tc_333333)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        majorInfoDegreeTv.setText(span);
                        // Only the remark passes through DisplayUtils.formatValue before
                        // formatting.
                        span = new SpannableString(getString(R.string.major_info_bz, DisplayUtils.formatValue(remark)));
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.tc_333333)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        majorInfoBzTv.setText(span);
                        span = new SpannableString(getString(R.string.major_info_year, year));
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.tc_333333)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        majorInfoYearTv.setText(span);


                        // The course text is HTML and is rendered through Html.fromHtml rather
                        // than shown raw.
                        majorInfoCourseTv.setText(Html.fromHtml(course));
                        if (similarList != null) {
                            majorList.addAll(similarList);
                            adapter.notifyDataSetChanged();
                        }
                        // goal and require are overwritten with their formatted forms, the label
                        // with the value filled in.
                        goal = getString(R.string.major_analyze_goal, goal);
                        require = getString(R.string.major_analyze_require, require);
                        DialogUtils.log(TAG, "goal length:" + goal.length() + ", require length:" + require.length());
                        span = new SpannableString(goal);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.tc_333333)), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        majorInfoGoalTv.setText(span);
                        span = new SpannableString(require);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.tc_333333)), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        majorInfoRequireTv.setText(span);
                    }
                } else {
                    tipBar.setVisibility(View.VISIBLE);
                    tipTv.setText(emptyTip);
                }
            }

            // Errors thrown by the fetch show the same empty tip as a non-200 response, and do not
            // call the base handleError.
            @Override
            public void handleError(Exception e) {
                tipBar.setVisibility(View.VISIBLE);
                tipTv.setText(emptyTip);
            }
        }.start();
    }

    /**
     * Tapping the key icon shows the requirements text and hides the icon; nothing shown here
     * hides the text again.
     */
    @OnClick(R.id.introKeyIv)
    public void onClick() {
        majorInfoRequireTv.setVisibility(View.VISIBLE);
        introKeyIv.setVisibility(View.GONE);
    }
}
