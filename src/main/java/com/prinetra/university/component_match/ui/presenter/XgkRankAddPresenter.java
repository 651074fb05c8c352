/*
 * Posts a rank or grade entry and reports the outcome to XgkRankAddView. addRank is add fixed to
 * the ranking URL and the "ranking" key, with no wl. add builds a single POST: the value under its
 * key, optional wl and pici, and a 1 or 0 flag for every subject that DisplayUtils.getSubjects()
 * returns. On success the server's message goes to onAddSucceed; on failure an error text goes to
 * onAddFailed.
 */
package com.prinetra.university.component_match.ui.presenter;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.component_match.ui.view.XgkRankAddView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.util.DisplayUtils;

import java.util.List;

/**
 * Stores a new rank or grade with its batch and chosen subjects, as UserRecommendApi sends them.
 */
public class XgkRankAddPresenter extends BasePresent<XgkRankAddView> {

    /**
     * wl is null here, so the post never carries a "wl" param for this path.
     */
    public void addRank(Context context, String rank, String batch, List<IdAndName> subjects) {
        add(context, ApiUrlConstants.PAIMING_NEW_RANKING_V1_URL, "ranking", rank, null, batch, subjects);
    }

    /**
     * Posts value under key to url; wl (arts "1" or science "2") and batch go only when given, and
     * every known subject goes as 1 or 0.
     */
    public void add(Context context, String url, String key, String value, String wl, String batch, List<IdAndName> subjects) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>post(url).tag(context).params(key, value);
        if (EmptyUtils.isNotEmpty(wl)) {
            request.params("wl", wl);
        }
        // Flags are keyed by subject id and use IdAndName equality. With known subjects A, B and C
        // and only B chosen, the post carries A=0, B=1, C=0. A chosen entry that equals none of
        // the known subjects is not sent.
        for (IdAndName name : DisplayUtils.getSubjects()) {
            request.params(name.getId(), subjects.contains(name) ? 1 : 0);
        }
        if (EmptyUtils.isNotEmpty(batch)) {
            request.params("pici", batch);
        }
        request.execute(new HttpCallback<BaseBean<Void>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                if (view != null) {
                    view.onAddSucceed(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseBean<Void>> response) {
                // super.onError runs first, so the shared callback's own error handling happens
                // before the view is told.
                super.onError(response);
                Throwable e = response.getException();
                if (view != null) {
                    // A BaseException supplies its error message. Any other throwable becomes text
                    // through String.valueOf, which gives "null" when no exception is set.
                    view.onAddFailed(e instanceof BaseException ? ((BaseException) e).getErrorMessage() : String.valueOf(e));
                }
            }
        });
    }
}
