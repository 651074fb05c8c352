/*
 * Shows the universities returned for one major, filtered by province and school type, and opens a
 * university's detail when a row is tapped. onCreateView builds the view only once. initViews
 * wires the list, footer, empty tip and the two filter buttons. loadUnivs then fetches results on
 * a background task and fills the shared univs vector that UnivAdapter displays. Every filter
 * confirm or cancel calls loadUnivs again, which first clears the list, and row taps pass a login
 * check before a component call or a detail screen is launched.
 */
package com.prinetra.university.hp.major;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.view.DropDownMultiBtn;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class MajorSchFragment extends BaseFragment {

    private static final String TAG = "MajorSchFragment";
    /**
     * Read from the "major_code" argument on every onCreateView and sent as the code query value;
     * it is null when no arguments were given.
     */
    private String majorCode;

    /**
     * Backing list handed to UnivAdapter; loadUnivs clears and refills it in place, so the adapter
     * must be notified after every change.
     */
    private Vector<Univ> univs;
    private UnivAdapter univAdapter;

    private PtrBottomViewHolder ptrBottomViewHolder;

    /**
     * Chosen filter values, joined by commas into the dq and fw request parameters; an empty list
     * sends no parameter.
     */
    private List<String> selectedProvinces;
    private List<String> selectedSchTypes;

    /**
     * Holds the footer bar, which is shown only after a non-empty result is applied.
     */
    static class PtrBottomViewHolder {
        @BindView(R.id.ptrBottomBar)
        LinearLayout ptrBottomBar;

        PtrBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @BindView(R.id.provinceDropMultiBtn)
    DropDownMultiBtn provinceDropMultiBtn;
    @BindView(R.id.schLxDropMultiBtn)
    DropDownMultiBtn schLxDropMultiBtn;
    @BindView(R.id.majorSchList)
    ListView majorSchList;
    @BindView(R.id.tipIv)
    ImageView tipIv;
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.tipBar)
    View tipBar;

    /**
     * Set just before initViews so its guard passes; initViews does nothing while this is false.
     */
    private boolean viewInitialized;
    /**
     * Kept across view recreation so the filters and loaded results survive; only the first
     * onCreateView inflates and loads.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            majorCode = bundle.getString("major_code");
        }
        // initViews must run before loadUnivs, which relies on the vector, adapter, footer holder
        // and selection lists that initViews creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hp_major_sch, container, false);
            viewInitialized = true;
            initViews();
            loadUnivs();
            setupItemClickListener();
        }

        // A cached view can still be attached to the previous container and must be detached
        // before it is returned, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void setupItemClickListener() {
        majorSchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // The callback can run after the fragment stops being active, and it then
                        // does nothing.
                        if (!isAdded()) {
                            return;
                        }
                        // The footer takes the position just after the last university, so it is
                        // rejected here: with 10 universities the footer is position 10, count-1
                        // is 9, and univ stays null.
                        Univ univ = (univAdapter.getCount() - 1 >= position) ? (Univ) univAdapter.getItem(position) : null;
                        if (univ != null) {
                            DialogUtils.log(TAG, "Go to University" + " cid:" + univ.getCid() + ",name:" + univ.getName());
                            final Bundle bundle = new Bundle();
                            bundle.putSerializable("univ", univ);
                            // Both branches pass the same bundle, which carries the Univ under
                            // "univ".
                            if (DisplayUtils.isComponentMode(activity)) {
                                CC.obtainBuilder("component_univ").addParam("data", bundle).build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                                    @Override
                                    public void onResult(CC cc, CCResult result) {
                                        // When result.isSuccess() is false, the result text is shown as a
                                        // short toast.
                                        if (!result.isSuccess()) {
                                            ToastUtils.showShortToast(result.toString());
                                        }
                                    }
                                });
                            } else {
                                // Sends the stored "kq" preference (default "15") with the user's
                                // KF and WL values; the callback casts its argument to a Pair, so
                                // any other type throws ClassCastException there.
                                HttpApi.loadPcData(getContext(), PreferenceUtils.getInstance(getContext()).getString("kq", "15"), UserInstance.getInstance().getKF(), UserInstance.getInstance().getWL(), new ClickCallback() {
                                    @Override
                                    public void onClick(Object o) {
                                        openUniv((Pair<ArrayList<IdAndName>, String>) o);
                                    }

                                    public void openUniv(Pair<ArrayList<IdAndName>, String> pair) {
                                        Intent intent = new Intent(activity, UnivActivity.class);
                                        intent.putExtras(bundle);
                                        intent.putExtra("PC_PRO", pair.second);
                                        intent.putExtra("PC_LIST_PRO", pair.first);
                                        startActivity(intent);
                                    }
                                });
                            }

                        }
                    }
                }).addValid(new LoginValidator(activity)).doCall();
            }
        });
    }

    /**
     * Creates the adapter, footer and empty view, and wires both filter buttons, whose confirm and
     * cancel handlers each start a fresh loadUnivs.
     */
    private void initViews() {
        if (!viewInitialized) {
            return;
        }

        ButterKnife.bind(this, rootView);
        univs = new Vector<>();
        univAdapter = new UnivAdapter(getActivity(), univs);

        View ptrBottomView = LayoutInflater.from(getActivity()).inflate(R.layout.ptr_bottom_tip, null);
        ptrBottomViewHolder = new PtrBottomViewHolder(ptrBottomView);
        // The footer is added before setAdapter, because older Android versions do not allow a
        // ListView footer to be added after the adapter is set.
        majorSchList.addFooterView(ptrBottomView);

        majorSchList.setAdapter(univAdapter);

        tipTv.setText(getString(R.string.empty, getString(R.string.major_sch)));
        majorSchList.setEmptyView(tipBar);

        // loadUnivs sends an invalidation at the start of every load, which hides the tip icon and
        // text so the empty view shows no message while loading; the change sent when results
        // arrive shows them again, so they appear only for an empty result.
        univAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tipIv.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                tipIv.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
            }
        });

        selectedProvinces = new ArrayList<>();
        selectedSchTypes = new ArrayList<>();

        provinceDropMultiBtn.setName(getString(R.string.major_sch_loc_2));
        provinceDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> selectedItems) {
                DialogUtils.log(TAG, "pro:" + selectedItems);
                selectedProvinces = selectedItems;
                loadUnivs();
            }

            @Override
            public void onCancel() {
                // Cancel empties the province filter, so the reload sends no dq.
                selectedProvinces.clear();
                loadUnivs();
            }
        });
        provinceDropMultiBtn.setData(Constants.PROVINCES);

        schLxDropMultiBtn.setName(getString(R.string.sch_type));
        schLxDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> selectedItems) {
                DialogUtils.log(TAG, "sch lx:" + selectedItems);
                selectedSchTypes = selectedItems;
                loadUnivs();
            }

            @Override
            public void onCancel() {
                // Cancel empties the school type filter, so the reload sends no fw.
                selectedSchTypes.clear();
                loadUnivs();
            }
        });
        schLxDropMultiBtn.setData(Constants.SCHOOL_NATURES);
    }


    /**
     * Clears the current results, builds the query from the filters and preferences, and runs the
     * request on a ProgressTaskExecutor; doInBackground does the network call and parsing, and
     * onSuccess applies the Boolean result.
     */
    private void loadUnivs() {
        univs.clear();
        univAdapter.notifyDataSetInvalidated();
        ptrBottomViewHolder.ptrBottomBar.setVisibility(View.GONE);
        final Map<String, String> params = new HashMap<>();
        String dq = "";
        // Each value gets a leading comma, and the first character is dropped below: for provinces
        // A and B the loop gives ",A,B" and dq becomes "A,B".
        for (String province : selectedProvinces) {
            dq += "," + province;
        }
        if (EmptyUtils.isNotEmpty(dq)) {
            dq = dq.substring(1);
            params.put("dq", dq);
        }
        String fw = "";
        for (String schType : selectedSchTypes) {
            fw += "," + schType;
        }
        if (EmptyUtils.isNotEmpty(fw)) {
            fw = fw.substring(1);
            params.put("fw", fw);
        }
        // kq and wl are always sent, unlike dq and fw.
        params.put("kq", PreferenceUtils.getInstance(getActivity()).getString("kq", "15"));
        params.put("wl", UserInstance.getInstance().getWL());

        new ProgressTaskExecutor(getActivity()) {
            // Written by requestUnivs on the background thread and read by applyResult; it stays
            // null unless a "200" response with a non-empty extraData was parsed.
            private Vector<Univ> parsedUnivs;

            @Override
            public void onSuccess(Object result) {
                applyResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return requestUnivs();
            }

            // Returns true only when code is "200" and extraData is not exactly "[]". Every other
            // code returns false, and only codes other than "9001" log the message field;
            // malformed JSON or a missing key throws.
            public Boolean requestUnivs() throws Exception {
                String paramStr = "?code=" + majorCode;
                // Values are appended without URL encoding, after the code parameter, in the
                // HashMap's iteration order.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    paramStr += "&" + entry.getKey() + "=" + entry.getValue();
                }
                String url = "http://www.exam-portal.example/yd/v3major/ksyx" + paramStr;
                DialogUtils.log(TAG, "major sch url:" + url);
                String jsonStr = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "major sch result:" + jsonStr);
                // strip a leading byte order mark
                if (jsonStr != null && jsonStr.startsWith("\uFEFF")) {
                    jsonStr = jsonStr.substring(1);
                }
                JSONObject object = new JSONObject(jsonStr);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    String extraData = object.getString("extraData");
                    if ("[]".equals(extraData)) {
                        return false;
                    }
                    Type type = new TypeToken<Vector<Univ>>() {
                    }.getType();
                    parsedUnivs = new Gson().fromJson(extraData, type);
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, object.getString("message"));
                    return false;
                }
            }

            // false empties the vector again, while true appends parsedUnivs to the vector that
            // loadUnivs cleared and shows the footer. Both paths end with notifyDataSetChanged,
            // which redraws the list and restores the tip text through the observer.
            public void applyResult(Boolean result) {
                if (!result) {
                    univs.clear();
                } else {
                    if (parsedUnivs != null) {
                        univs.addAll(parsedUnivs);
                        ptrBottomViewHolder.ptrBottomBar.setVisibility(View.VISIBLE);
                    }
                }
                univAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }
}
