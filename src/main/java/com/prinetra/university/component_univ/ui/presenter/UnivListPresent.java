/*
 * Fetches university lists for UnivListView and pages through them with one shared counter. The
 * public methods either pick one of the private loaders by display mode or build a search request
 * directly. Every request asks for START_PAGE when isFirstPage is set and for currentPage + 1
 * otherwise. Every success callback resets and advances that counter before passing the list to
 * view.showUnivs, while failures call view.clearUnivs and leave the counter alone. Because all
 * loaders share currentPage, a next-page call continues from whichever list last succeeded, so a
 * new list needs a first-page call.
 */
package com.prinetra.university.component_univ.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UnivListBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.component_univ.api.I_univ;
import com.prinetra.university.component_univ.ui.view.UnivListView;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class UnivListPresent extends BasePresent<UnivListView> {
    /**
     * Page number sent on every first-page request. loadCollegeUnivs writes the same value as the
     * literal 1.
     */
    private static final int START_PAGE = 1;
    /**
     * Last page that returned at least one university, with 0 meaning none yet. After pages 1 and
     * 2 both return items it is 2, so the next non-first request asks for page 3.
     */
    private int currentPage = 0;

    /**
     * Picks the loader by display mode. isXgk is tested first, so it wins when isXgkListMode is
     * also true. Only the final grade-based branch uses year. The two Xgk branches read the stored
     * "subject" string instead.
     */
    public void loadUnivs(Context context, String levelTxt, String province, String batch, String year, boolean isFirstPage) {
        if (DisplayUtils.isXgk(context)) {
            // The default subject string contains none of the seven characters the Xgk loaders
            // test, so with it every subject flag is sent as 0.
            loadXgkUnivs(context, PreferenceUtils.getInstance(context).getString("subject", "未选科"), levelTxt, province, batch, isFirstPage);
        } else if (DisplayUtils.isXgkListMode(context)) {
            loadXgkUnivList(context, PreferenceUtils.getInstance(context).getString("subject", "未选科"), levelTxt, province, batch, isFirstPage);
        } else {
            loadGradeUnivs(context, levelTxt, province, batch, year, isFirstPage);
        }
    }

    /**
     * Same three-way dispatch as loadUnivs, but for rank-based lists. The subject string is read
     * from the separate "subject_rank" preference, so score and rank searches each use their own
     * stored subject.
     */
    public void loadRankedUnivs(Context context, String levelTxt, String province, String batch, String year, boolean isFirstPage) {
        if (DisplayUtils.isXgk(context)) {
            loadXgkRankUnivs(context, PreferenceUtils.getInstance(context).getString("subject_rank", "未选科"), levelTxt, province, batch, isFirstPage);
        } else if (DisplayUtils.isXgkListMode(context)) {
            loadXgkRankUnivList(context, PreferenceUtils.getInstance(context).getString("subject_rank", "未选科"), levelTxt, province, batch, isFirstPage);
        } else {
            loadRankUnivs(context, levelTxt, province, batch, year, isFirstPage);
        }
    }

    /**
     * Requests one page of Xgk score-matched universities. Each of the seven subject flags is 1
     * when the subject string contains that character, else 0. For example, a subject string
     * containing only 物 and 化 sends 1, 0, 1, 0, 0, 0, 0 in the order shown. The year comes from
     * "YEAR_XGK_DEFAULT" and the score from UserInstance's getKF, both converted with str2Int.
     */
    private void loadXgkUnivs(Context context, String subject, String levelTxt, String province, String batch, boolean isFirstPage) {

        I_univ.getXgkScoreUnivs(context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("kq", "15")),
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                DataUtils.str2Int(UserInstance.getInstance().getKF()),
                levelTxt,
                province,
                batch,
                subject.contains("物") ? 1 : 0,
                subject.contains("生") ? 1 : 0,
                subject.contains("化") ? 1 : 0,
                subject.contains("技") ? 1 : 0,
                subject.contains("历") ? 1 : 0,
                subject.contains("地") ? 1 : 0,
                subject.contains("政") ? 1 : 0,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        // The page's universities are inside a UnivListBean, which also carries
                        // the total match count shown by the view.
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        // The reset happens before counting. A first page therefore always ends
                        // with currentPage at 1 if it returned items, or at 0 if it was empty,
                        // whatever list ran before.
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        // An empty page leaves the counter unchanged, so the next non-first
                        // request asks for the same page number again instead of moving past it.
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        // The response's total match count is passed to the view. The year label
                        // is empty in this mode.
                        view.showUnivs(univs, extraData.getAll_match_num(), "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        // On failure the view's list is cleared but currentPage is untouched. A
                        // later next-page call therefore still asks for the page after the last
                        // successful one.
                        view.clearUnivs();
                    }
                }
        );
    }

    /**
     * Same request values as loadXgkUnivs, but for the list display mode. Here the response body
     * carries a bare list of universities instead of a UnivListBean.
     */
    private void loadXgkUnivList(Context context, String subject, String levelTxt, String province, String batch, boolean isFirstPage) {

        I_univ.getXgkScoreUnivList(context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("kq", "15")),
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                DataUtils.str2Int(UserInstance.getInstance().getKF()),
                levelTxt,
                province,
                batch,
                subject.contains("物") ? 1 : 0,
                subject.contains("生") ? 1 : 0,
                subject.contains("化") ? 1 : 0,
                subject.contains("技") ? 1 : 0,
                subject.contains("历") ? 1 : 0,
                subject.contains("地") ? 1 : 0,
                subject.contains("政") ? 1 : 0,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<List<Univ>>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<List<Univ>>> response) {
                        super.handleSuccess(response);
                        final List<Univ> univs = response.body().getExtraData();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        // A bare list carries no total, so 0 is passed as the match count.
                        view.showUnivs(univs, 0, "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<List<Univ>>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }

    /**
     * Non-Xgk score search built from the user's selected grade record. Its grade is converted
     * with str2Int. Its wl field becomes true only when it equals "1", and TextUtils.equals also
     * accepts null there. Its two select_grade values are passed as they are. kq is sent as a
     * string, an empty string follows province, and the caller's year goes out unchanged.
     */
    private void loadGradeUnivs(Context context, String levelTxt, String province, String batch, String year, boolean isFirstPage) {

        final GradeRankManage manage = UserInstance.getInstance().getSelectGrade();

        HttpApi.getGradeUnivs(context,
                PreferenceUtils.getInstance(context).getString("kq","15"),
                DataUtils.str2Int(manage.getGrade()),
                levelTxt,
                province,
                "",
                batch,
                TextUtils.equals(manage.getWl(), "1"),
                isFirstPage ? START_PAGE : (currentPage + 1),
                year,
                manage.getSelect_grade1(),
                manage.getSelect_grade2(),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        // Unlike the Xgk loaders, this one forwards the response's year to the
                        // view alongside the total match count.
                        view.showUnivs(univs, extraData.getAll_match_num(), extraData.getYear(), isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                });
    }

    /**
     * Rank-based counterpart of loadXgkUnivs, with the same flags and paging. The only difference
     * is the third numeric value, which is the user's rank from getRANK(true) converted with
     * str2Int instead of getKF.
     */
    private void loadXgkRankUnivs(Context context, String subject, String levelTxt, String province, String batch, boolean isFirstPage) {

        I_univ.getXgkRankUnivs(context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("kq", "15")),
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                DataUtils.str2Int(UserInstance.getInstance().getRANK(true)),
                levelTxt,
                province,
                batch,
                subject.contains("物") ? 1 : 0,
                subject.contains("生") ? 1 : 0,
                subject.contains("化") ? 1 : 0,
                subject.contains("技") ? 1 : 0,
                subject.contains("历") ? 1 : 0,
                subject.contains("地") ? 1 : 0,
                subject.contains("政") ? 1 : 0,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        view.showUnivs(univs, extraData.getAll_match_num(), "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }

    /**
     * Rank-based counterpart of loadXgkUnivList. As there, the result is a bare list and the view
     * gets 0 as the total.
     */
    private void loadXgkRankUnivList(Context context, String subject, String levelTxt, String province, String batch, boolean isFirstPage) {

        I_univ.getXgkRankUnivList(context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("kq", "15")),
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                DataUtils.str2Int(UserInstance.getInstance().getRANK(true)),
                levelTxt,
                province,
                batch,
                subject.contains("物") ? 1 : 0,
                subject.contains("生") ? 1 : 0,
                subject.contains("化") ? 1 : 0,
                subject.contains("技") ? 1 : 0,
                subject.contains("历") ? 1 : 0,
                subject.contains("地") ? 1 : 0,
                subject.contains("政") ? 1 : 0,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<List<Univ>>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<List<Univ>>> response) {
                        super.handleSuccess(response);
                        final List<Univ> univs = response.body().getExtraData();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        view.showUnivs(univs, 0, "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<List<Univ>>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }

    /**
     * Rank-based counterpart of loadGradeUnivs. The same arguments are taken from the selected
     * rank record returned by getSelectRank instead of the selected grade.
     */
    private void loadRankUnivs(Context context, String levelTxt, String province, String batch, String year, boolean isFirstPage) {

        final GradeRankManage manage = UserInstance.getInstance().getSelectRank();

        HttpApi.getRankUnivs(context,
                PreferenceUtils.getInstance(context).getString("kq","15"),
                DataUtils.str2Int(manage.getGrade()),
                levelTxt,
                province,
                "",
                batch,
                TextUtils.equals(manage.getWl(), "1"),
                isFirstPage ? START_PAGE : (currentPage + 1),
                year,
                manage.getSelect_grade1(),
                manage.getSelect_grade2(),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        view.showUnivs(univs, extraData.getAll_match_num(), extraData.getYear(), isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                });
    }

    /**
     * Searches within a batch using the caller's range and filter strings, passed through
     * unchanged. Only kq and the default Xgk year are read from preferences. The argument order
     * differs from the parameter order: betweenup goes second, and content goes last before the
     * page number.
     */
    public void loadUnivsWithBatch(Context context, String levelTxt, String year, String batch, String content, String betweenup, String betweendown, String diff, String char1, String char2, String char3, String char4, boolean isFirstPage) {
        I_univ.getUnivsWithBatch(context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("kq", "15")),
                betweenup,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                levelTxt,
                year,
                batch,
                betweendown,
                diff,
                char1,
                char2,
                char3,
                char4,
                content,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        // The view receives 0 as the total even though the response is a
                        // UnivListBean.
                        view.showUnivs(univs, 0, "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }

    /**
     * Works like loadUnivsWithBatch but adds char5 and the caller's selectGrade. Here content is
     * sent right after batch, and the total shown comes from getCollege_num instead of being 0.
     */
    public void loadUnivsWithType(Context context, String levelTxt, String year, String batch, String content, String betweenup, String betweendown, String diff, String char1, String char2, String char3, String char4, String char5, int selectGrade, boolean isFirstPage) {
        I_univ.getUnivsWithType(context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("kq", "15")),
                betweenup,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                levelTxt,
                year,
                batch,
                content,
                betweendown,
                diff,
                char1,
                char2,
                char3,
                char4,
                char5,
                selectGrade,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(final Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        view.showUnivs(univs, extraData.getCollege_num(), "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }

    /**
     * Lists universities for the given uid in college mode. kq is sent as a string, an empty
     * string follows batch, and isBk and the two subject_rank values pass through unchanged. The
     * total shown comes from getCollege_num.
     */
    public void loadCollegeUnivs(Context context, String uid, String levelTxt, String province, String batch, String test_area, boolean isBk, String subject_rank_wxk, String subject_rank_rank, String f6, boolean isFirstPage) {
        I_univ.getCollegeUnivs(context,
                uid,
                PreferenceUtils.getInstance(context).getString("kq", "15"),
                levelTxt,
                province,
                batch,
                "",
                test_area,
                isBk,
                isFirstPage ? 1 : currentPage + 1,
                subject_rank_wxk,
                subject_rank_rank,
                f6,
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> collegeUnivs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (collegeUnivs.size() > 0) {
                            currentPage++;
                        }
                        // These results share currentPage with every other loader here, so
                        // switching lists requires a first-page call.
                        view.showUnivs(collegeUnivs, extraData.getCollege_num(), "", isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }

    /** The universities a form (cc, its id) can add in college mode. */
    public void loadFormUnivs(Context context, String province, String type, String batch, String keyword, String grade, String wuli, String sw,
                              String hx, String js, String ls, String dl, String zz, int cc, boolean isFirstPage) {
        // Delegates to loadFormList with the college-mode search URL, passing every filter and cc
        // unchanged.
        loadFormList(context, ApiUrlConstants.TIANBAO_SEARCH_URL, province, type, batch, keyword, grade, wuli, sw, hx, js, ls, dl, zz, cc, isFirstPage);
    }

    /** The major groups a new-gaokao form can add. */
    public void loadFormMajorGroups(Context context, String province, String type, String batch, String keyword, String grade, String wuli, String sw,
                                    String hx, String ls, String dl, String zz, boolean isFirstPage) {
        // Uses the Xgk search URL. With no js parameter, an empty string fills that slot, and cc
        // is fixed at 0.
        loadFormList(context, ApiUrlConstants.XGK_TIANBAO_SEARCH_URL, province, type, batch, keyword, grade, wuli, sw, hx, "", ls, dl, zz, 0, isFirstPage);
    }

    /**
     * Shared by both form searches: url selects the endpoint and kq comes from preferences. The
     * other filters are sent in parameter order, followed by the page number. The view gets both
     * the total match count and the year from the response.
     */
    private void loadFormList(Context context, String url, String province, String type, String batch, String keyword, String grade, String wuli,
                              String sw, String hx, String js, String ls, String dl, String zz, int cc, boolean isFirstPage) {
        I_univ.searchFormUnivs(context, url,
                PreferenceUtils.getInstance(context).getString("kq", "15"),
                province, type, batch, keyword, grade, wuli, sw, hx, js, ls, dl, zz, cc,
                isFirstPage ? START_PAGE : (currentPage + 1),
                new HttpCallback<BaseBean<UnivListBean>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<UnivListBean>> response) {
                        super.handleSuccess(response);
                        final UnivListBean extraData = response.body().getExtraData();
                        final List<Univ> univs = extraData.getInfo();
                        if (isFirstPage) {
                            currentPage = 0;
                        }
                        if (univs.size() > 0) {
                            currentPage++;
                        }
                        // Both the total match count and the year from the response reach the
                        // view, for either form search.
                        view.showUnivs(univs, extraData.getAll_match_num(), extraData.getYear(), isFirstPage);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UnivListBean>> response) {
                        super.showErrorDialog(response);
                        view.clearUnivs();
                    }
                }
        );
    }
}
