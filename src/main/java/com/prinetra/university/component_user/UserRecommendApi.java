/*
 * Builds and sends POST recommendation requests through OkGo, one keyed by grade and one by
 * ranking, each tagged with the caller's Context. Both add the same fields (a wl flag, a 1/0 flag
 * per known subject, an optional pici and the two select_grade values), then pass the BaseBean
 * response to the supplied HttpCallback.
 */
package com.prinetra.university.component_user;

import android.content.Context;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DisplayUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class UserRecommendApi {
    public static void requestGradeRecommend(Context context,
                                             String selectCategory,
                                             boolean isArt,
                                             String grade, String batch, List<IdAndName> subjects,
                                             String is20, String is21,
                                             HttpCallback<BaseBean<Void>> callback) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>post("http://www.univ-app.example/yd/bkdx_v4wode/newgradeV2").tag(context).params("grade", grade);
        // wl is 1 when the category is a new-mode one or isArt is true, otherwise 2; e.g. an
        // old-mode category with isArt false sends 2.
        request.params("wl", DisplayUtils.isNewModeCategory(selectCategory) ? 1 : isArt ? 1 : 2);
        for (IdAndName name : DisplayUtils.getSubjects()) {
            // Every subject from DisplayUtils.getSubjects is sent under its id, 1 if the caller's
            // list contains it (by equals) and 0 otherwise, so unselected subjects are sent
            // explicitly.
            request.params(name.getId(), subjects.contains(name) ? 1 : 0);
        }
        // pici is left out of the request when batch is empty rather than sent blank.
        if (EmptyUtils.isNotEmpty(batch)) {
            request.params("pici", batch);
        }
        request.params("select_grade1", is20);
        request.params("select_grade2", is21);
        request.execute(callback);
    }

    /**
     * Same parameter building as requestGradeRecommend, but posts to the ranking endpoint and
     * sends the value under ranking instead of grade.
     */
    public static void requestRankRecommend(Context context, String selectCategory, boolean isArt, String grade, String batch, List<IdAndName> subjects,
                                            String is20, String is21,
                                            HttpCallback<BaseBean<Void>> callback) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>post("http://www.univ-app.example/yd/Bkdx_V4paiming/newrankingV2").tag(context).params("ranking", grade);
        request.params("wl", DisplayUtils.isNewModeCategory(selectCategory) ? 1 : isArt ? 1 : 2);
        for (IdAndName name : DisplayUtils.getSubjects()) {
            request.params(name.getId(), subjects.contains(name) ? 1 : 0);
        }
        if (EmptyUtils.isNotEmpty(batch)) {
            request.params("pici", batch);
        }
        request.params("select_grade1", is20);
        request.params("select_grade2", is21);
        request.execute(callback);
    }
}
