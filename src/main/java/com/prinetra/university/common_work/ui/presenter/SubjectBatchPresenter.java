/*
 * Loads the 批次 options into piciList and, for some regions, a batch list into batchList, then
 * calls the DataRefreshView's refreshData. A univ-search region makes no request and uses the 批次
 * stored under "subject_pici". Other regions fetch piciV1. Regions that are neither major-search
 * nor "11" then fetch tjbatch using the user's kf and wl values and refresh only when that request
 * succeeds. The network callbacks override only onSuccess, so refreshData is called only on the
 * success paths.
 */
package com.prinetra.university.common_work.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.ui.view.DataRefreshView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class SubjectBatchPresenter extends BasePresent<DataRefreshView> {
    /**
     * Used when no 批次 has been stored under "subject_pici".
     */
    private static final String DEFAULT_PICI = "专科批";

    /**
     * Public lists that the view reads after refreshData. Each load clears them before filling
     * them again.
     */
    public List<IdAndName> piciList = new ArrayList<>();
    public List<String> batchList = new ArrayList<>();

    public void loadPici(final Context context) {
        // The region code, "15" when unset, chooses between the stored path and the network path.
        final String lqpc = PreferenceUtils.getInstance(context).getString("kq","15");
        if (DisplayUtils.isUnivSearchRegion(lqpc)){
            piciList.clear();
            String pici = PreferenceUtils.getInstance(context).getString("subject_pici", DEFAULT_PICI);
            piciList.add(new IdAndName(pici,pici));
            view.refreshData();
        } else{
            GetRequest<BaseBean<List<String>>> subjectRequest = OkGo.<BaseBean<List<String>>>get("http://www.college-app.example/yd/v3kaofen/piciV1")
                    .params("kq", lqpc, new boolean[0]);

            ((GetRequest) subjectRequest)
                    .execute(new HttpCallback<BaseBean<List<String>>>(context) {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<BaseBean<List<String>>> response) {
                            super.onSuccess(response);
                            piciList.clear();
                            // A null extra data leaves piciList empty, but the region check below
                            // still runs.
                            List<String> list = response.body().getExtraData();
                            if (list != null) {
                                for (String id : list) {
                                    piciList.add(new IdAndName(id, id));
                                }
                            }
                            // Unlike the rank version, there is no check for a user rank here.
                            // Only the region decides whether the batch request is made.
                            if (!DisplayUtils.isMajorSearchRegion(lqpc) && !TextUtils.equals(lqpc, "11")) {
                                loadBatch(context);
                            } else {
                                view.refreshData();
                            }

                        }
                    });
        }
    }

    private void loadBatch(final Context context) {
        // The region code is read from preferences again, with the same "15" default as loadPici.
        String lqpc = PreferenceUtils.getInstance(context).getString("kq", "15");
        String formType = UserInstance.getInstance().getKF();
        String wl = UserInstance.getInstance().getWL();

        GetRequest<BaseBean<List<String>>> batchRequset = OkGo.<BaseBean<List<String>>>get("http://www.college-app.example/yd/v3kaofen/tjbatch")
                .params("kq", lqpc, new boolean[0])
                .params("kf", formType, new boolean[0])
                .params("wl", wl, new boolean[0]);
        ((GetRequest) batchRequset)
                .execute(new HttpCallback<BaseBean<List<String>>>(context) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseBean<List<String>>> response) {
                        super.onSuccess(response);
                        batchList.clear();
                        List<String> extraData = response.body().getExtraData();
                        if (extraData != null) {
                            // Assigns the response's list object to the field. Any earlier
                            // reference to batchList keeps pointing at the old, cleared list.
                            batchList = extraData;
                        }
                        // The view is refreshed whether the extra data was null or not.
                        view.refreshData();
                    }
                });
    }
}
