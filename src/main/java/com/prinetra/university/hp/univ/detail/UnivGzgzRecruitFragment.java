/*
 * Shows the recruitment plan table for one college category, filtered by year and batch. On the
 * first view creation it inflates and binds the layout and reads the cached year list. It picks
 * the stored or first year and asks the server for that year's batches. The first batch then
 * starts a recruit load on a background executor, whose result replaces the shared recruits list
 * behind the adapter. Changing the year or batch spinner restarts this chain from that step, and a
 * refresh event reloads recruits while the fragment is visible.
 */
package com.prinetra.university.hp.univ.detail;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.bean.EventBusEvent.UnivRefreshEvent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.RecruitGzgzAdapter;
import com.prinetra.university.hp.univ.bean.Recruit;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.DropDownSpinner;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UnivGzgzRecruitFragment extends BaseFragment {

    private static final String logTag = "UnivRecruitFragment";
    @BindView(R.id.univRecruitYearTv)
    TextView univRecruitYearTv;
    @BindView(R.id.univRecruitCodeTv)
    TextView univRecruitCodeTv;
    @BindView(R.id.yearDropSp)
    DropDownSpinner yearDropSp;
    @BindView(R.id.wlDropSp)
    DropDownSpinner wlDropSp;
    @BindView(R.id.univRecruitList)
    ListView univRecruitList;
    @BindView(R.id.tv_empty_tip)
    TextView tipTv;
    @BindView(R.id.tipBar)
    View tipBar;
    @BindView(R.id.tv_type)
    View tvTypeLabel;
    /**
     * The list handed to the adapter. It is cleared and refilled in place, so the adapter keeps
     * reading the same object.
     */
    private ArrayList<Recruit> recruits = new ArrayList<>();
    private RecruitGzgzAdapter adapter;
    /**
     * Written by the background fetch when the server reports an empty plan, and read on the main
     * thread in applyResult. It is reset to null at the start of each load.
     */
    private String errorMessage;
    private String categoryId;
    private String yearId;
    private String batchId;
    /**
     * Filled from the response, or set to the placeholder when the response has no code. It is not
     * reset between loads, so a load that fails before parsing keeps showing the earlier code.
     */
    private String collegeCode;
    private View rootView;
    /**
     * Set only when the root view is first inflated. initViews does nothing unless it is true.
     */
    private boolean needsInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The category id is read on every view creation, so later loads use the current arguments
        // even when the cached view is reused.
        if (null != getArguments())
            categoryId = getArguments().getString("cid");
        // The root view is inflated once and reused when the fragment's view is recreated
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.univ_recruit, container, false);

            needsInit = true;
            initViews();
            loadYears();
        }
        // A reused root view may still be attached to its old container, and it must be detached
        // before it can be returned and added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        if (!needsInit) return;

        // The bound view fields are null until this call, so it must come before any of them is
        // used below.
        ButterKnife.bind(this, rootView);
        tipTv.setText(getString(R.string.empty, "院校招生计划"));
        adapter = new RecruitGzgzAdapter(getActivity(), recruits);
        // The adapter's type column and its header label are switched on together, unless the
        // hide_gzgz_type preference is true.
        if (!SPUtils.getInstance().getBoolean("hide_gzgz_type")){
            adapter.setShowType(true);
            tvTypeLabel.setVisibility(View.VISIBLE);
        }

        univRecruitList.setAdapter(adapter);
        // notifyDataSetChanged shows the tip text and notifyDataSetInvalidated hides it. The tip
        // only appears through the empty view set below, which ListView shows while the adapter
        // has no rows.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tipTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                tipTv.setVisibility(View.GONE);
            }
        });
        // tipBar takes the list's place whenever the adapter is empty. This is how the text set in
        // loadYears or applyResult reaches the screen.
        univRecruitList.setEmptyView(tipBar);

        yearDropSp.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName year = (IdAndName) parent.getItemAtPosition(position);

                // Reselecting the current year does nothing. A different year updates the label
                // and reloads the batches, and the batch response then reloads the recruits.
                if (!year.getId().equals(yearId)) {
                    yearId = year.getId();
                    univRecruitYearTv.setText(getString(R.string.univ_recruit_year, yearId));
                    DialogUtils.log(logTag, "year id:" + year.getId() + "," + "name:" + year.getName());
                    loadBatches();
                }
            }
        });
    }

    private void loadYears() {
        // The year list is a JSON array of year strings stored under year_gz_list. When it is
        // absent or empty, nothing is loaded and the table stays empty.
        String json = PreferenceUtils.getInstance(mContext).getString("year_gz_list","");

        if (EmptyUtils.isNotEmpty(json)) {
            List<IdAndName> years = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); i++) {
                    String tmpYearId = array.optString(i);
                    // Each entry serves as both the id and the label, with the year suffix added
                    // to the label; for an entry X, the id is X and the label is X年.
                    years.add(new IdAndName(tmpYearId, tmpYearId + "年"));
                }

                // A plan year stored in preferences takes priority; otherwise the first entry of
                // the cached array is used.
                yearId = PreferenceUtils.getInstance(mContext).getString("gzgz_plan_year", array.optString(0));
                tipTv.setText(getString(R.string.empty_3, getString(R.string.univ_recruit_year, yearId)));
                univRecruitYearTv.setText(getString(R.string.univ_recruit_year, yearId));
                yearDropSp.setValueText(yearId + "年");
                yearDropSp.setData(years);

                // The batch request uses yearId, so it is started only after yearId is assigned
                // above.
                loadBatches();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBatches() {
        // Requests the batch names for the current year, the stored kq value and the category. The
        // response's extraData is a list of plain strings.
        HttpApi.fetchListByYear(this, yearId, PreferenceUtils.getInstance(getActivity()).getString("kq", "15"), categoryId, new HttpCallback<BaseBean<List<String>>>(mContext) {
            @Override
            public void onSuccess(Response<BaseBean<List<String>>> response) {
                super.onSuccess(response);
                List<IdAndName> dropList = new ArrayList<>();
                for (String s : response.body().getExtraData()) {
                    dropList.add(new IdAndName(s, s));
                }
                // The listener is replaced on every batch response. It reloads recruits when a new
                // batch is picked.
                wlDropSp.setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(AdapterView<?> parent, int position) {
                        IdAndName batch = (IdAndName) parent.getItemAtPosition(position);

                        if (batchId != batch.getId()) {
                            batchId = batch.getId();
                            loadRecruits();
                            DialogUtils.log(logTag, "pici id:" + batch.getId() + "," + "name:" + batch.getName());
                        }
                    }
                });

                // With no batches the table is emptied. Otherwise the first batch becomes the
                // default and triggers the first recruit load.
                if (dropList.isEmpty()) {
                    recruits.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                batchId = dropList.get(0).getId();
                wlDropSp.setValueText(batchId);
                wlDropSp.setData(dropList);
                loadRecruits();
            }

            @Override
            public void onError(Response<BaseBean<List<String>>> response) {
                super.onError(response);
            }
        });
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventCall(UnivRefreshEvent event) {
        if (event.isRecruit()) {
            DialogUtils.log(logTag, "onEventCall isHidden:"+isHidden()+",isVisible:"+isVisible()+",isDetached:"+isDetached()+",isAdded:"+isAdded());
            if (isVisible()&& isAdded()) {
                loadRecruits();
            }
        }
    }

    private void loadRecruits() {
        // The query parameters are collected here on the main thread before the background step
        // runs. A null value, such as a missing categoryId, is skipped when the URL is built.
        final Map<String, String> params = new HashMap<>();
        params.put("cid", categoryId);
        params.put("kq", PreferenceUtils.getInstance(getActivity()).getString("kq", "15"));
        params.put("type", Constants.GZGZ_PLAN_TYPE);
        params.put("year", yearId);
        params.put("pici", batchId);
        // Cleared so that a message left by an earlier load is not shown for this one.
        errorMessage = null;

        new ProgressTaskExecutor<Boolean>(getActivity()) {

            // Starts empty, so any false result leaves the recruits list empty after applyResult.
            private List<Recruit> recruitList = new ArrayList<>();

            @Override
            public void onSuccess(Boolean result) {
                applyResult(result);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return fetchRecruits();
            }

            public Boolean fetchRecruits() throws Exception {
                // Builds "&key=value" pairs in HashMap order, then turns the first & into ?. For
                // example, year=Y and pici=P become ?year=Y&pici=P in whatever order the map
                // yields.
                String paramsStr = "";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    paramsStr = (paramsStr + "&" + entry.getKey() + "=" + entry.getValue());
                }
                String urlStr = "http://www.college-portal.example/Yd/Bkdx_v4gzgz/plan_new" + paramsStr.replaceFirst("&", "?");
                DialogUtils.log(logTag, "recruit url:" + urlStr);
                // Runs on the executor's background thread, so this network call may block.
                String json = HttpClientProvider.getHttpClient(getContext()).get(urlStr, true);
                DialogUtils.log(logTag, "recruit result:" + json);

                // An empty body counts as failure with no server message, so the default empty
                // text is shown.
                if (EmptyUtils.isEmpty(json)) {
                    return false;
                }

                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                if ("200".equals(code)) {
                    String extraDataStr = jsonObject.getString("extraData");

                    // An empty object or array in extraData means there is no plan, and the
                    // server's message becomes the tip text.
                    if ("{}".equals(extraDataStr) || "[]".equals(extraDataStr)) {
                        errorMessage = jsonObject.getString("message");
                        return false;
                    }

                    JSONObject extraObj = new JSONObject(extraDataStr);
                    if (extraObj.has("collegeCode")) {
                        collegeCode = extraObj.getString("collegeCode");
                    } else {
                        collegeCode = Constants.EMPTY_PLACEHOLDER;
                    }

                    String infoStr = extraObj.getString("info");

                    // An empty info value is handled the same way as an empty extraData.
                    if ("{}".equals(infoStr) || "[]".equals(infoStr)) {
                        errorMessage = jsonObject.getString("message");
                        return false;
                    }

                    // info is parsed as a JSON array of Recruit objects.
                    recruitList = new Gson().fromJson(infoStr, new TypeToken<ArrayList<Recruit>>() {
                    }.getType());

                    DialogUtils.log(logTag, "size:" + recruitList.size());
                    return true;

                } else if ("9001".equals(code)) {

                } else {
                    DialogUtils.log(logTag, jsonObject.getString("message"));
                }
                // Any code other than "200" yields false. The list is then cleared, and the
                // default empty text is shown.
                return false;
            }

            // Runs on the main thread after the fetch. It sets the tip text on failure, replaces
            // the list contents, and refreshes the code label and the adapter.
            public void applyResult(Boolean result) {
                if (!result) {
                    // isAdded guards getString, which throws when the fragment has no attached
                    // context.
                    if (EmptyUtils.isEmpty(errorMessage) && isAdded()) {
                        errorMessage = getString(R.string.empty_3, getString(R.string.univ_recruit));
                    }
                    tipTv.setText(errorMessage);
                }

                recruits.clear();
                // Gson returns null for a JSON null, and the list is then left empty.
                if (null != recruitList) {
                    recruits.addAll(recruitList);
                }
                univRecruitCodeTv.setText(EmptyUtils.isEmpty(collegeCode) ? Constants.EMPTY_PLACEHOLDER : collegeCode);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
