/*
 * Shows a college's enrollment plan grouped by batch, filtered by a year and a wl choice taken
 * from two drop-down spinners. onCreateView inflates the layout once and caches it, then
 * setupViews binds the views and wires the spinners, and loadYearPlans reads the stored year list,
 * picks the first entry and starts the first load. loadRecruits sends the current cid, year and wl
 * as a GET query in a ProgressTaskExecutor, parses the reply into one RecruitWithBatchBean per
 * batch and, on success, replaces the adapter's backing list. A spinner change or a recruit
 * UnivRefreshEvent starts another load. The fields year, wlId, collegeCode, errorMessage and
 * recruitBatches are shared between the UI callbacks and the load task.
 */
package com.prinetra.university.hp.univ.detail;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.bean.EventBusEvent.UnivRefreshEvent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.RecruitBatchAdapter;
import com.prinetra.university.hp.univ.bean.Recruit;
import com.prinetra.university.hp.univ.bean.RecruitWithBatchBean;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.DropDownSpinner;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UnivRecruitFragment extends BaseFragment  {
    /**
     * Tag passed to every DialogUtils.log call in this class.
     */
    private static final String TAG = "UnivRecruitFragment";
    @BindView(R2.id.univRecruitYearTv)
    TextView univRecruitYearTv;
    @BindView(R2.id.univRecruitCodeTv)
    TextView univRecruitCodeTv;
    @BindView(R2.id.yearDropSp)
    DropDownSpinner yearDropSp;
    @BindView(R2.id.wlDropSp)
    DropDownSpinner wlDropSp;
    @BindView(R2.id.univRecruitList)
    ListView univRecruitList;
    @BindView(R2.id.tv_empty_tip)
    TextView tipTv;
    @BindView(R2.id.tipBar)
    View tipBar;
    /**
     * Taken from the "cid" argument and sent as the cid parameter; if it is null, the parameter is
     * left out of the query.
     */
    private String collegeId;
    /**
     * Year id sent with each load, first set from the stored year list and later changed by the
     * year spinner.
     */
    private String year;
    /**
     * Starts as the user's wl from UserInstance and changes when the wl spinner selects a
     * different id.
     */
    private String wlId;
    // The server's message for the current load, cleared when a load starts
    private String errorMessage;
    /**
     * Overwritten only when a reply contains collegeCode, so a later reply without it leaves the
     * earlier code on screen.
     */
    private String collegeCode;
    /**
     * Cached so that later calls to onCreateView return the same hierarchy instead of inflating it
     * and reloading again.
     */
    private View rootView;
    private boolean needsViewSetup;
    /**
     * Backing list given to the adapter; it is changed in place and the adapter is then notified,
     * so this instance must not be replaced.
     */
    private ArrayList<RecruitWithBatchBean> recruitBatches=new ArrayList<>();
    private RecruitBatchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every onCreateView call, including when the cached view is reused.
        if (getArguments() != null) {
            collegeId = getArguments().getString("cid");
        }
        // Inflation, binding and the first load happen only when no view is cached yet.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.univ_recruit, container, false);
            needsViewSetup = true;
            setupViews();

            loadYearPlans();
        }
        // A reused view can still be attached to its previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    private void setupViews(){
        if (!needsViewSetup) {
            return;
        }
        // Fills the @BindView fields; everything below uses them, so this must come first.
        ButterKnife.bind(this, rootView);
        tipTv.setText(getString(R.string.empty,"\u9662\u6821\u62db\u751f\u8ba1\u5212"));
        adapter = new RecruitBatchAdapter(getActivity(),recruitBatches);
        univRecruitList.setAdapter(adapter);
        // notifyDataSetInvalidated at the start of a load hides tipTv, and notifyDataSetChanged at
        // the end shows it again, so the tip text is hidden while a request is pending.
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
        // The ListView swaps itself for tipBar whenever the adapter is empty, which covers both
        // failed and empty loads.
        univRecruitList.setEmptyView(tipBar);

        wlDropSp.setVisibility(View.VISIBLE);
        List<IdAndName> list=new ArrayList<>();
        // Each WL_OPTIONS entry is read as a pair, with element 0 as the id and element 1 as the
        // display name.
        for (String[] datum : Constants.WL_OPTIONS) {
            list.add(new IdAndName(datum[0],datum[1]));
        }
        wlDropSp.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> adapterView, int position) {
                IdAndName idAndName = (IdAndName) adapterView.getItemAtPosition(position);
                // A reload runs only when the selected id differs, so picking the current choice
                // again sends no request.
                if(!TextUtils.equals(wlId, idAndName.getId())){
                    wlId=idAndName.getId();
                    loadRecruits();
                    DialogUtils.log(TAG,"wl id:"+idAndName.getId()+",name:"+idAndName.getName());
                }
            }
        });
        // Set before any load so that the first request uses the user's own wl.
        wlId = UserInstance.getInstance().getWL();
        wlDropSp.setValueText(DisplayUtils.getWlName(wlId));
        wlDropSp.setData(list);
        yearDropSp.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> adapterView, int position) {
                IdAndName idAndName = (IdAndName) adapterView.getItemAtPosition(position);
                if(!TextUtils.equals(year, idAndName.getId())){
                    year = idAndName.getId();
                    // The header year is updated before the request, so it shows the new year even
                    // if the load then fails.
                    univRecruitYearTv.setText(getString(R.string.univ_recruit_year,year));
                    DialogUtils.log(TAG,"year id:"+idAndName.getId()+",name:"+idAndName.getName());
                    loadRecruits();
                }
            }
        });

    }
    private void loadYearPlans(){
        // The year list is a JSON array of strings stored in preferences; when it is missing or
        // empty, year stays null and no load runs from here.
        String years = PreferenceUtils.getInstance(getActivity()).getString("year_plan_list","");
        if(EmptyUtils.isNotEmpty(years)){
            List<IdAndName> list=new ArrayList<>();
            try {
                // Only this constructor can throw here, so on bad JSON nothing is set and no load
                // starts.
                JSONArray array = new JSONArray(years);
                // The first entry is the default year; for an array ["a","b"], year becomes "a"
                // and the spinner gets two items whose names are the ids with a fixed suffix
                // appended.
                year = array.optString(0);

                for (int i = 0; i < array.length(); i++) {
                    String y = array.optString(i);
                    list.add(new IdAndName(y,y+"\u5e74"));
                }

                tipTv.setText(getString(R.string.empty_3,getString(R.string.univ_recruit_year,year)));
                univRecruitYearTv.setText(getString(R.string.univ_recruit_year,year));
                yearDropSp.setValueText(year+"\u5e74");
                yearDropSp.setData(list);
                // Runs after the spinner data and header texts are set, using the default year and
                // the current wlId.
                loadRecruits();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Delivered on the main thread; a recruit event reloads only when the fragment is visible and
     * added, so a hidden fragment keeps its current list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventCall(UnivRefreshEvent event){
        if(event.isRecruit()){
            DialogUtils.log(TAG,"onEventCall isHidden:"+isHidden()+",isVisible:"+isVisible()+",isDetached:"+isDetached()+",isAdded:"+isAdded());
            if(isVisible()&&isAdded()){
                loadRecruits();
            }
        }
    }


    private void loadRecruits() {
        // Clearing first empties the list on screen for the whole request, and the invalidate call
        // also hides tipTv through the observer.
        recruitBatches.clear();
        adapter.notifyDataSetInvalidated();
        final Map<String, String> params = new HashMap<>();
        params.put("cid",collegeId);
        // kq comes from preferences and falls back to "15" when nothing is stored.
        params.put("kq", PreferenceUtils.getInstance(getActivity()).getString("kq","15"));
        params.put("code", Constants.EMPTY_PLACEHOLDER);
        params.put("special", Constants.CUR_SPECIAL);
        params.put("wl", wlId);
        params.put("year", year);
        // Reset here so that a message from an earlier load cannot appear as this load's error.
        errorMessage = null;
        new ProgressTaskExecutor(getActivity()){
            // Results gather here during the request and reach recruitBatches only in onSuccess,
            // when the result is true.
            private final ArrayList<RecruitWithBatchBean> loaded = new ArrayList<>();

            @Override
            public Boolean doInBackground() throws Exception {
                // Query string: the first '&' is turned into '?'
                String paramStr = "";
                // Entries with null values are skipped; HashMap order is not fixed, so the
                // parameter order can vary, e.g. "&cid=7&year=x" becomes "?cid=7&year=x".
                for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                    if (stringStringEntry.getValue() == null) {
                        continue;
                    }
                    paramStr = paramStr + "&" + stringStringEntry.getKey() + "=" + URLEncoder.encode(stringStringEntry.getValue(), "UTF-8");
                }
                String recruitUrl = "http://www.gaokao-app.example/Yd/V4college/plan" + paramStr.replaceFirst("&", "?");
                DialogUtils.log(TAG,"recruit url:"+recruitUrl);

                String result = HttpClientProvider.getHttpClient(getContext()).get(recruitUrl);
                DialogUtils.log(TAG,"recruit result:"+result);
                // An empty reply counts as a failure with no server message, so the default tip
                // text is shown.
                if(EmptyUtils.isEmpty(result)){
                    return false;
                }else {
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException when a key is missing, and that exception
                    // leaves doInBackground instead of producing a result.
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        String extraData = json.getString("extraData");
                        // An empty object or array in extraData means there is no plan, and the
                        // server's message is kept to be shown as the tip.
                        if("{}".equals(extraData)||"[]".equals(extraData)){
                            errorMessage = json.getString("message");
                            return false;
                        }else{
                            JSONObject batchRecuits = new JSONObject(extraData);
                            if(batchRecuits.has("collegeCode")){
                                collegeCode=batchRecuits.getString("collegeCode");
                            }
                            String infoStr = batchRecuits.getString("info");
                            if("{}".equals(infoStr)||"[]".equals(infoStr)){
                                errorMessage = json.getString("message");
                                return false;
                            }else{
                                JSONObject info = new JSONObject(infoStr);
                                Gson gson = new Gson();
                                Type planType = new TypeToken<ArrayList<Recruit>>() {
                                }.getType();
                                // Each key of info is a batch name whose value is a JSON array of
                                // Recruit items, giving one RecruitWithBatchBean per key in the
                                // object's iteration order.
                                Iterator<String> keys = info.keys();
                                while (keys.hasNext()){
                                    RecruitWithBatchBean recruitBatch=new RecruitWithBatchBean();
                                    String batch = keys.next();
                                    recruitBatch.setPici(batch);
                                    ArrayList<Recruit> recruits = gson.fromJson(info.getString(batch), planType);
                                    recruitBatch.setRecruits(recruits);
                                    loaded.add(recruitBatch);

                                }
                                DialogUtils.log(TAG,"size:"+loaded.size());
                                return true;
                            }
                        }
                    }else if ("9001".equals(code)){
                        return false;
                    } else {
                        DialogUtils.log(TAG,json.getString("message"));
                        return false;
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                // Bridges the untyped callback to the Boolean overload below; the cast relies on
                // doInBackground always returning a Boolean.
                onSuccess((Boolean) result);
            }

            public void onSuccess(Boolean result) {
                if(!result){

                    // The default text is used when this load stored no server message.
                    if(EmptyUtils.isEmpty(errorMessage) && isAdded()){
                        // getString needs an attached fragment, hence the isAdded check.
                        errorMessage=UnivRecruitFragment.this.getString(R.string.empty_3,UnivRecruitFragment.this.getString(R.string.univ_recruit));
                    }
                    tipTv.setText(errorMessage);
                    recruitBatches.clear();
                }else{
                    recruitBatches.clear();
                    recruitBatches.addAll(loaded);
                }
                // When no code has been received in any load so far, the placeholder is shown.
                univRecruitCodeTv.setText(EmptyUtils.isEmpty(collegeCode)?Constants.EMPTY_PLACEHOLDER:collegeCode);
                // This triggers the observer's onChanged, which shows tipTv again after the load.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void handleError(Exception e) {
                super.handleError(e);

            }
        }.start();
    }

    /**
     * Reports true to BaseFragment, which decides what lazy handling means.
     */
    protected boolean isLazyEnabled() {
        return true;
    }


}
