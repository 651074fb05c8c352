/*
 * Static wrappers over OkGo GET requests to the new-gaokao endpoints. Each wrapper builds a
 * request, tags it with the given Context or Activity, adds query params and executes it with the
 * caller's callback, so parsing, errors and results all come back through that callback. The four
 * xgk match calls share xgkMatch and differ only in URL and response type; the other calls set
 * their params inline. No state is kept between calls.
 */
package com.prinetra.university.component_univ.api;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.common_work.bean.UnivListBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.component_univ.bean.CommonEnrollBean;
import com.prinetra.university.component_univ.bean.CommonMajorScoreBean;
import com.prinetra.university.component_univ.bean.CommonRecruitBean;
import com.prinetra.university.component_univ.bean.ZjEnrollBean;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.StringDialogCallback;

import java.util.List;

/**
 * The university component's requests to the new-gaokao (xgk) part of the server.
 */
public class I_univ {

    /** Matching by score or rank for the new gaokao: kq, year, score or rank, filters and the chosen subjects. */
    private static <T> GetRequest<T> xgkMatch(String url, Context context, int kq, int year, int value, String levelTxt, String province, String batch,
                                              int wu, int sheng, int hua, int ji, int li, int di, int zheng, int page) {
        // Every param is sent, even a zero or an empty string. The seven subject flags go under
        // their short keys in signature order, so callers must pass them as wu, sheng, hua, ji,
        // li, di, zheng. The caller's T decides how the response body is parsed.
        return OkGo.<T>get(url)
                .tag(context)
                .params("kq", kq)
                .params("year", year)
                .params("value", value)
                .params("zd", levelTxt)
                .params("dq", province)
                .params("pici", batch)
                .params("wu", wu)
                .params("sheng", sheng)
                .params("hua", hua)
                .params("ji", ji)
                .params("li", li)
                .params("di", di)
                .params("zheng", zheng)
                .params("page", page);
    }

    /**
     * kf is sent under "value". The response is parsed as a BaseBean wrapping a UnivListBean page.
     */
    public static void getXgkScoreUnivs(Context context, int kq, int year, int kf, String levelTxt, String province, String batch,
                                        int wu, int sheng, int hua, int ji, int li, int di, int zheng, int page, HttpCallback<BaseBean<UnivListBean>> callback) {
        I_univ.<BaseBean<UnivListBean>>xgkMatch(ApiUrlConstants.XGK_MATCH_SCORE_ZJ_URL, context, kq, year, kf, levelTxt, province, batch,
                wu, sheng, hua, ji, li, di, zheng, page).execute(callback);
    }

    /**
     * Takes the same params as getXgkScoreUnivs but uses another URL, whose body is read as a
     * plain List of Univ.
     */
    public static void getXgkScoreUnivList(Context context, int kq, int year, int kf, String levelTxt, String province, String batch,
                                           int wu, int sheng, int hua, int ji, int li, int di, int zheng, int page, HttpCallback<BaseBean<List<Univ>>> callback) {
        I_univ.<BaseBean<List<Univ>>>xgkMatch(ApiUrlConstants.XGK_MATCH_RESULT_SCORE_ZJ_URL, context, kq, year, kf, levelTxt, province, batch,
                wu, sheng, hua, ji, li, di, zheng, page).execute(callback);
    }

    /**
     * rank goes under the same "value" key that a score uses, so only the URL tells the server
     * which of the two it got.
     */
    public static void getXgkRankUnivs(Context context, int kq, int year, int rank, String levelTxt, String province, String batch,
                                       int wu, int sheng, int hua, int ji, int li, int di, int zheng, int page, HttpCallback<BaseBean<UnivListBean>> callback) {
        I_univ.<BaseBean<UnivListBean>>xgkMatch(ApiUrlConstants.XGK_MATCH_PM_ZJ_URL, context, kq, year, rank, levelTxt, province, batch,
                wu, sheng, hua, ji, li, di, zheng, page).execute(callback);
    }

    /**
     * The rank counterpart of getXgkScoreUnivList: same URL-only distinction, with a List of Univ
     * as the result.
     */
    public static void getXgkRankUnivList(Context context, int kq, int year, int rank, String levelTxt, String province, String batch,
                                          int wu, int sheng, int hua, int ji, int li, int di, int zheng, int page, HttpCallback<BaseBean<List<Univ>>> callback) {
        I_univ.<BaseBean<List<Univ>>>xgkMatch(ApiUrlConstants.XGK_MATCH_RESULT_PM_ZJ_URL, context, kq, year, rank, levelTxt, province, batch,
                wu, sheng, hua, ji, li, di, zheng, page).execute(callback);
    }

    /** Shanghai matching by score within a score band. */
    public static void getUnivsWithBatch(Context context, int kq, String betweenup, int defaultYear, String levelTxt, String year, String batch,
                                         String betweendown, String diff, String char1, String char2, String char3, String char4, String content,
                                         int page, HttpCallback<BaseBean<UnivListBean>> callback) {
        // All band and filter values pass through as given strings. default_year is an int while
        // year is a string, and both are sent.
        OkGo.<BaseBean<UnivListBean>>get(ApiUrlConstants.XGK_SH_MATCH_SCORE_URL)
                .tag(context)
                .params("kq", kq)
                .params("betweenup", betweenup)
                .params("default_year", defaultYear)
                .params("zd", levelTxt)
                .params("year", year)
                .params("pici", batch)
                .params("betweendown", betweendown)
                .params("diff", diff)
                .params("char1", char1)
                .params("char2", char2)
                .params("char3", char3)
                .params("char4", char4)
                .params("kw", content)
                .params("page", page)
                .execute(callback);
    }

    /** Shanghai matching by rank within a band. */
    public static void getUnivsWithType(Context context, int kq, String betweenup, int defaultYear, String levelTxt, String year, String batch,
                                        String content, String betweendown, String diff, String char1, String char2, String char3, String char4,
                                        String char5, int selectGrade, int page, HttpCallback<BaseBean<UnivListBean>> callback) {
        // The argument order differs from getUnivsWithBatch: content comes before betweendown
        // here, and char5 and select_grade are extra. A caller moving between the two must reorder
        // its arguments.
        OkGo.<BaseBean<UnivListBean>>get(ApiUrlConstants.XGK_SH_MATCH_PM_URL)
                .tag(context)
                .params("kq", kq)
                .params("betweenup", betweenup)
                .params("default_year", defaultYear)
                .params("zd", levelTxt)
                .params("year", year)
                .params("pici", batch)
                .params("kw", content)
                .params("betweendown", betweendown)
                .params("diff", diff)
                .params("char1", char1)
                .params("char2", char2)
                .params("char3", char3)
                .params("char4", char4)
                .params("char5", char5)
                .params("select_grade", selectGrade)
                .params("page", page)
                .execute(callback);
    }

    /** The new-gaokao university library. */
    public static void getCollegeUnivs(Context context, String uid, String kq, String levelTxt, String province, String batch, String kw,
                                       String testArea, boolean isBk, int page, String subjectRankWxk, String subjectRankRank, String f6,
                                       HttpCallback<BaseBean<UnivListBean>> callback) {
        // isBk is sent as "1" or "0". kq is a String here, where the match calls take an int.
        OkGo.<BaseBean<UnivListBean>>get(ApiUrlConstants.XGK_SEARCH_URL)
                .tag(context)
                .params("uid", uid)
                .params("kq", kq)
                .params("zd", levelTxt)
                .params("dq", province)
                .params("pici", batch)
                .params("kw", kw)
                .params("test_area", testArea)
                .params("is_bk", isBk ? "1" : "0")
                .params("page", page)
                .params("subject_rank_wxk", subjectRankWxk)
                .params("subject_rank_rank", subjectRankRank)
                .params("f6", f6)
                .execute(callback);
    }

    /** Universities (or, for the new gaokao, major groups) that a form can take, searched by name within its batch. */
    public static void searchFormUnivs(Context context, String url, String kq, String dq, String fw, String pici, String kw, String kf,
                                       String wuli, String sw, String hx, String js, String ls, String dl, String zz, int zyid,
                                       int page, HttpCallback<BaseBean<UnivListBean>> callback) {
        // The caller supplies the URL, so one param set serves more than one endpoint. The subject
        // values travel as strings, while zyid and page are ints.
        OkGo.<BaseBean<UnivListBean>>get(url)
                .tag(context)
                .params("kq", kq)
                .params("dq", dq)
                .params("fw", fw)
                .params("pici", pici)
                .params("kw", kw)
                .params("kf", kf)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("js", js)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .params("zyid", zyid)
                .params("page", page)
                .execute(callback);
    }

    /**
     * The university code goes under "cid", and the Activity is the request tag.
     */
    public static void checkCollected(Activity act, String code, HttpCallback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get(ApiUrlConstants.XGK_IS_COLLECT_URL)
                .tag(act)
                .params("cid", code)
                .execute(callback);
    }

    /** The university's batches per year ("batch…" keys) for the exam region. */
    public static void getBatchPlans(Activity act, String code, String testArea, StringDialogCallback callback) {
        // StringDialogCallback receives the body as raw text rather than a BaseBean, so the caller
        // has to pick the batch keys out itself.
        OkGo.<String>get(ApiUrlConstants.XGK_GET_YEAR_URL)
                .tag(act)
                .params("cid", code)
                .params("kq", testArea)
                .execute(callback);
    }

    /** A university's plans of a year in an exam region. */
    public static void getRecruitList(Activity act, String secCode, String year, String kq, HttpCallback<BaseBean<List<CommonRecruitBean>>> callback) {
        // secCode goes under the same "cid" key that the other calls use for a university code.
        OkGo.<BaseBean<List<CommonRecruitBean>>>get(ApiUrlConstants.XGK_MAJOR_PLAN_URL)
                .tag(act)
                .params("cid", secCode)
                .params("year", year)
                .params("kq", kq)
                .execute(callback);
    }

    /** A Zhejiang university's admission scores of a year for the subject, in an exam region. */
    public static void getZjEnrollList(Activity act, String secCode, String year, String subject, String kq, HttpCallback<BaseBean<List<ZjEnrollBean>>> callback) {
        // Same as getRecruitList but with an extra "subject" param, and the rows are parsed as
        // ZjEnrollBean.
        OkGo.<BaseBean<List<ZjEnrollBean>>>get(ApiUrlConstants.XGK_MAJOR_SCORE_ZJ_URL)
                .tag(act)
                .params("cid", secCode)
                .params("year", year)
                .params("subject", subject)
                .params("kq", kq)
                .execute(callback);
    }

    /** Admission scores of one university by year and batch. */
    public static void getEnrollList(Activity act, String secCode, String pcid, HttpCallback<BaseBean<List<CommonEnrollBean>>> callback) {
        // pcid is sent under "pici", the batch key used elsewhere in this class.
        OkGo.<BaseBean<List<CommonEnrollBean>>>get(ApiUrlConstants.XGK_MAJOR_SCORE_GROUP_URL)
                .tag(act)
                .params("cid", secCode)
                .params("pici", pcid)
                .execute(callback);
    }

    /** Admission scores of one university's majors. */
    public static void getMajorScores(Activity act, String secCode, String pcid, HttpCallback<BaseBean<List<CommonMajorScoreBean>>> callback) {
        // Same params as getEnrollList; only the URL and the row type differ.
        OkGo.<BaseBean<List<CommonMajorScoreBean>>>get(ApiUrlConstants.XGK_MAJOR_SCORE_URL)
                .tag(act)
                .params("cid", secCode)
                .params("pici", pcid)
                .execute(callback);
    }
}
