/*
 * Loads the 批次 options into piciList and, in some cases, the 赛程 list into batchList, then calls
 * the CollectView's onPiciLoaded. For a univ-search region it makes no request and uses a single
 * stored 批次. In other regions it fetches piciV1 with the region code. If the user has a rank and
 * the region is neither a major-search region nor "11", it goes on to advicebatch and reports only
 * after that request finishes. The view reads the public lists once it has been notified.
 */
package com.prinetra.university.common_work.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.ui.view.CollectView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.HttpCallbackWithContext;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 获取批次
 */

public class RankBatchPresenter extends BasePresent<CollectView> {

    /**
     * Used when no 批次 has been stored under "subject_rank_pici".
     */
    private final static String DEFAULT_PICI = "专科批";

    /**
     * The view reads both lists after onPiciLoaded. Every load clears them before filling them
     * again.
     */
    public List<IdAndName> piciList = new ArrayList<>();//批次
    public List<String> batchList = new ArrayList<>();//赛程

    //批次
    public void loadPici(final Context context){
        // The region code, "15" when unset, chooses between the local path and the network path.
        final String lqpc = PreferenceUtils.getInstance(context).getString("kq","15");
        if (DisplayUtils.isUnivSearchRegion(lqpc)){
            piciList.clear();
            String pici = PreferenceUtils.getInstance(context).getString("subject_rank_pici", DEFAULT_PICI);
            // Id and name are both the stored 批次 text.
            piciList.add(new IdAndName(pici,pici));
            view.onPiciLoaded();
        } else{
            GetRequest<BaseBean<List<String>>> subjectRequest = OkGo.<BaseBean<List<String>>>get("http://www.college-app.example/yd/v3kaofen/piciV1")
                    .params("kq", lqpc, new boolean[0]);

            ((GetRequest) subjectRequest)
                    .execute(new HttpCallback<BaseBean<List<String>>>(context) {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<BaseBean<List<String>>> response) {
                            super.onSuccess(response);
                            piciList.clear();

                            // If the extra data is null, piciList stays empty, but the method
                            // still goes on to the rank check and the region check.
                            List<String> list = response.body().getExtraData();
                            if (list != null) {
                                for (String id : list) {
                                    piciList.add(new IdAndName(id, id));
                                }
                            }

                            // With no rank, the advicebatch request could not send its pm
                            // parameter, so loading stops after the 批次 list.
                            if (TextUtils.isEmpty(UserInstance.getInstance().getRANK(false))) {//查询排名
                                view.onPiciLoaded();
                                return;
                            }
                            // For example, region "11" skips the 赛程 request and notifies the view
                            // straight away.
                            if (!DisplayUtils.isMajorSearchRegion(lqpc) && !TextUtils.equals(lqpc, "11")) {
                                loadRankBatch(context);
                            } else {
                                view.onPiciLoaded();
                            }
                        }
                    });
        }
    }

    //赛程
    private void loadRankBatch(final Context context) {
        String wl = UserInstance.getInstance().getRANKWL();
        // The caller has already checked that this rank is non-empty.
        String pm = UserInstance.getInstance().getRANK(false);

        // The region code is read from preferences again here rather than passed in from loadPici.
        GetRequest<BaseBean<List<String>>> batchRequset = OkGo.<BaseBean<List<String>>>get("http://www.college-app.example/yd/Bkdx_V4paiming/advicebatch")
                .params("kq", PreferenceUtils.getInstance(context).getString("kq", "15"), new boolean[0])
                .params("pm", pm, new boolean[0])
                .params("wl", wl, new boolean[0]);

        ((GetRequest) batchRequset)
                .execute(new HttpCallbackWithContext<BaseBean<List<String>>>(context) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseBean<List<String>>> response) {
                        super.onSuccess(response);
                        batchList.clear();
                        List<String> extraData = response.body().getExtraData();
                        if (extraData != null) {
                            // Replaces the field with the response's own list instead of copying
                            // into the old one. A caller holding the earlier list reference will
                            // not see the new items.
                            batchList = extraData;
                        }
                        view.onPiciLoaded();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseBean<List<String>>> response) {
                        super.onError(response);
                        // On error the 赛程 list ends up empty, but the view is still notified, so
                        // the screen goes on with the 批次 options only.
                        batchList.clear();
                        view.onPiciLoaded();
                    }

                    @Override
                    protected boolean showErrorToast() {
                        return false;
                    }
                });
    }
}
