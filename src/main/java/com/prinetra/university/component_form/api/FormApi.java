/*
 * Builds HTTP requests for a remote form service with OkGo. Each static method maps its arguments
 * onto the parameters of one endpoint, renaming some on the way. Most methods start the request at
 * once and report the parsed result to a callback from the caller. getFormInfo and deleteTbRx
 * instead return an RxJava Observable, built with a BaseJsonCallback converter and an
 * ObservableBody adapter, and their request runs when that Observable is subscribed. Every request
 * carries the caller's tag, so OkGo can cancel all requests made under it. The class keeps no
 * state of its own; only getJsTjPici reads shared state, the grade selection held by the
 * UserInstance singleton.
 */
package com.prinetra.university.component_form.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UnivListBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.bean.FormDetailBean;
import com.prinetra.university.component_form.bean.FormInfo;
import com.prinetra.university.component_form.bean.FormInfoBean;
import com.prinetra.university.component_form.bean.StructBean;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.mine.bean.BatchNum;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.BaseJsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Requests of the form (tianbao) component.
 */
public class FormApi {
    /**
     * Returns a deferred GET whose subject scores come from the given GradeRankManage, not from
     * separate arguments. grade must be non-null, because all of its getters are called while the
     * request is built, before anything is sent. Nine grade values are sent here: the seven
     * subject fields plus select_grade1 and select_grade2. The empty anonymous BaseJsonCallback
     * subclass keeps the BaseBean<FormInfo> type argument readable at runtime for the converter.
     */
    public static Observable<BaseBean<FormInfo>> getFormInfo(Object tag, String pici, String kq, String kf
            , String wl, String zyid, String state, GradeRankManage grade) {
        return OkGo.<BaseBean<FormInfo>>get("http://api.formhost.example/yd/v3tianbaonew/showinfo")
                .params("pici", pici)
                .params("kq", kq)
                .params("kf", kf)
                .params("wl", wl)
                .params("zyid", zyid)
                .params("state", state)
                .params("wuli",grade.getWuli())
                .params("hx",grade.getHx())
                .params("sw",grade.getSw())
                .params("ls",grade.getLs())
                .params("dl",grade.getDl())
                .params("zz",grade.getZz())
                .params("js",grade.getJs())
                .params("select_grade1",grade.getSelect_grade1())
                .params("select_grade2",grade.getSelect_grade2())
                .tag(tag)
                .converter(new BaseJsonCallback<BaseBean<FormInfo>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Uses the same kq, kf and wl trio as getFormInfo plus a single id, but runs at once and hands
     * the BaseBean<FormInfo> result to the HttpCallback instead of returning an Observable.
     */
    public static void getZyDetail(Object tag, String kq, String kf
            , String wl, String id,HttpCallback<BaseBean<FormInfo>> callBack) {
        OkGo.<BaseBean<FormInfo>>get("http://api.formhost.example/yd/bkdx_v4wode/zydetail")
                .params("kq", kq)
                .params("kf", kf)
                .params("wl", wl)
                .params("id", id)
                .tag(tag)
                .execute(callBack);

    }

    /**
     * Every int argument is sent as its decimal string, so page 2 goes out as "2". dq, fw and pici
     * are strings that pass through unchanged. This method takes the widest argument list in the
     * class. The order of parameters in the signature does not match the order they are added, so
     * callers must pass them by position as declared, not by the order seen in the chain.
     */
    public static void getTianBaoUnivList(Context tag, int kq, int year, String dq, String fw, String pici,
                                          int wuli,int sw, int hx, int js, int ls, int dl, int zz, int page, int kf, int zyid,
                                          Callback<BaseBean<UnivListBean>> callBack) {
        OkGo.<BaseBean<UnivListBean>>get("http://api.formhost.example/yd/bkdx_v4xgk/tianBaoZJ")
                .tag(tag)
                .params("kq", kq)
                .params("year", year)
                .params("dq", dq)
                .params("fw", fw)
                .params("pici", pici)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("js", js)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .params("page", page)
                .params("kf", kf)
                .params("zyid", zyid)
                .execute(callBack);

    }

    /**
     * Sends the year, kq and kf context together with the seven subject scores, all as ints. The
     * result is parsed as a MajorListBean, the same type that getAllMajor and searchTbMajor
     * return.
     */
    public static void getTianBaoMajorTemp(Object tag, int year, int kq, int kf, int wuli, int sw
            , int hx, int js, int ls, int dl, int zz, Callback<BaseBean<MajorListBean>> callBack) {
        OkGo.<BaseBean<MajorListBean>>get("http://api.formhost.example/yd/bkdx_v4xgk/TianBaoMajorTemp")
                .tag(tag)
                .params("year", year)
                .params("kq", kq)
                .params("kf", kf)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("js", js)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);
    }

    /**
     * Only zyid narrows this request. A zyid of 0 is still sent as "0" rather than being left out.
     */
    public static void getAllMajor(Object tag, int zyid, Callback<BaseBean<MajorListBean>> callBack) {
        OkGo.<BaseBean<MajorListBean>>get("http://api.formhost.example/yd/bkdx_v4xgk/getAllMajor")
                .tag(tag)
                .params("zyid", zyid)
                .execute(callBack);
    }

    /**
     * Although this removes a record, it is issued as a GET with the id in the query string. Void
     * as the body type means only the BaseBean wrapper of the reply carries anything the caller
     * can read.
     */
    public static void deleteMajor(Object tag, String id, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>get("http://api.formhost.example/yd/bkdx_v4xgk/delMajor")
                .tag(tag)
                .params("id", id)
                .execute(callBack);

    }

    /**
     * Issued as a GET, so name travels in the query string and OkGo URL-encodes it. Any non-ASCII
     * text in name therefore reaches the server percent-encoded.
     */
    public static void saveTianBao(Context tag, int kf, String name, int year, int kq
            , int wuli, int sw, int hx, int js, int ls, int dl, int zz, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>get("http://api.formhost.example/yd/bkdx_v4xgk/saveTianBao")
                .tag(tag)
                .params("kf", kf)
                .params("name", name)
                .params("year", year)
                .params("kq", kq)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("js", js)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);

    }

    public static void postTianBaoSave(Context context, int id, List<Major> list, int kf, int year
            , int kq, int wuli, int sw, int hx, int js, int ls, int dl, int zz, String name, HttpCallback<BaseBean<Void>> callBack) {
        // only fields annotated with @Expose are sent
        String temp = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(list);
        // POST rather than GET, so the possibly long detail_list JSON goes in the form body
        // instead of the URL.
        OkGo.<BaseBean<Void>>post("http://api.formhost.example/yd/bkdx_v4xgk/tianBaoSave")
                .tag(context)
                .params("zyid", id)
                .params("detail_list", temp)
                .params("kf", kf)
                .params("year", year)
                .params("kq", kq)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("js", js)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .params("name", name)
                .execute(callBack);

    }

    /**
     * kq is an int while every other value is a String, so callers pass scores here already
     * formatted as text. The same parameter set is sent by getShanghaiFormInfo, which returns a
     * FormInfoBean instead of a StructBean.
     */
    public static void getStruct(Context tag, int kq, String kf, String zyid, String year, String wuli
            , String sw, String hx, String ls, String dl, String zz, String pici, HttpCallback<BaseBean<StructBean>> callBack) {

        OkGo.<BaseBean<StructBean>>get("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/getstruct")
                .tag(tag)
                .params("kq", kq)
                .params("kf", kf)
                .params("zyid", zyid)
                .params("year", year)
                .params("pici", pici)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);

    }

    /**
     * Every argument is a String, including kq, which getStruct takes as an int. The server
     * receives the same text in both cases, for example kq 31 becomes "31".
     */
    public static void getShanghaiFormInfo(Context tag, String kq, String kf, String zyid, String year, String pici,
                                           String wuli, String sw, String hx, String ls, String dl, String zz, HttpCallback<BaseBean<FormInfoBean>> callBack) {

        OkGo.<BaseBean<FormInfoBean>>get("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/showinfo")
                .tag(tag)
                .params("kq", kq)
                .params("kf", kf)
                .params("zyid", zyid)
                .params("year", year)
                .params("pici", pici)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);

    }

    /**
     * The sort argument is sent under the plural key sorts. ids is a single string, so when
     * several items are removed at once the caller must build that string in the format the server
     * expects.
     */
    public static void removeShanghaiItems(Context tag, String ids, String sort, String type, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/remove")
                .tag(tag)
                .params("ids", ids)
                .params("type", type)
                .params("sorts", sort)
                .execute(callBack);
    }

    /**
     * istb is sent under the key type. The URL is fixed here; deleteTbRx sends the same two fields
     * to a URL the caller chooses.
     */
    public static void deleteTb(Context tag, String id, String istb, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/deltb")
                .tag(tag)
                .params("id", id)
                .params("type", istb)
                .execute(callBack);
    }

    /**
     * Same id and type fields as deleteTb, but the URL comes from the caller and the result is a
     * deferred Observable. Nothing is posted until a subscriber attaches, so an unsubscribed
     * Observable deletes nothing.
     */
    public static Observable<BaseBean<Void>> deleteTbRx(Context tag,String url, String id, String istb) {
        return OkGo.<BaseBean<Void>>post(url)
                .tag(tag)
                .params("id", id)
                .params("type", istb)
                .converter(new BaseJsonCallback<BaseBean<Void>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Renames on the way out: id becomes tb_id, star becomes cid, and letter becomes college_code.
     * These keys are shared with addMajor, so both target the same record and college.
     */
    public static void searchTbMajor(Context tag, int kq, String kf, String pici, String id, String star, String letter, String year, HttpCallback<BaseBean<MajorListBean>> callBack) {
        OkGo.<BaseBean<MajorListBean>>get("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/tbMajorSearch")
                .tag(tag)
                .params("kq", kq)
                .params("kf", kf)
                .params("year", year)
                .params("pici", pici)
                .params("tb_id", id)
                .params("cid", star)
                .params("college_code", letter)
                .execute(callBack);
    }

    /**
     * Posts the id and the istj value unchanged. Only the BaseBean wrapper comes back, since the
     * body type is Void.
     */
    public static void markTj(Context tag, String id, String istj, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/tj")
                .tag(tag)
                .params("id", id)
                .params("istj", istj)
                .execute(callBack);
    }

    /**
     * Further renames: one becomes major_name, maxSort becomes sort, and maxNum becomes num. The
     * IdAndName reply gives the caller the server's identifier for the added entry.
     */
    public static void addMajor(Context tag, int kq, String id, String year, String star, String letter, String majorCode, String one, String maxSort, String maxNum, HttpCallback<BaseBean<IdAndName>> callBack) {
        OkGo.<BaseBean<IdAndName>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/addMajor")
                .tag(tag)
                .params("kq", kq)
                .params("tb_id", id)
                .params("year", year)
                .params("cid", star)
                .params("college_code", letter)
                .params("major_code", majorCode)
                .params("major_name", one)
                .params("sort", maxSort)
                .params("num", maxNum)
                .execute(callBack);
    }

    /**
     * No parameters are added, so any query the endpoint needs must already be part of url. The
     * reply is a list of ReportBean inside the BaseBean wrapper.
     */
    public static void getReportList(Context context, String url
            , HttpCallback<BaseBean<List<ReportBean>>> callBack) {
        OkGo.<BaseBean<List<ReportBean>>>get(url)
                .tag(context)
                .execute(callBack);
    }

    /**
     * minScore is sent as score and isTj as istj. Six subject scores are sent as ints; unlike the
     * tianBaoZJ request, js is not among them.
     */
    public static void addCollege(Context tag, int kq, int kf, int sort, String pici, String star, String letter
            , String minScore, String year, String majorMark, String isTj
            , int wuli, int sw, int hx, int ls, int dl, int zz, HttpCallback<BaseBean<IdAndName>> callBack) {
        OkGo.<BaseBean<IdAndName>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/addCollege")
                .tag(tag)
                .params("kq", kq)
                .params("kf", kf)
                .params("sort", sort)
                .params("year", year)
                .params("pici", pici)
                .params("score", minScore)
                .params("cid", star)
                .params("college_code", letter)
                .params("major_mark", majorMark)
                .params("istj", isTj)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);

    }

    /**
     * Sends exactly the fields of addCollege plus id, which selects the record to change. The
     * reply is Void, so unlike addCollege no new identifier comes back.
     */
    public static void updateCollege(Context tag, String id, int kq, int kf, int sort, String pici, String star, String letter
            , String minScore, String year, String majorMark, String isTj
            , int wuli, int sw, int hx, int ls, int dl, int zz, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/xgCollege")
                .tag(tag)
                .params("id", id)
                .params("kq", kq)
                .params("kf", kf)
                .params("sort", sort)
                .params("year", year)
                .params("pici", pici)
                .params("score", minScore)
                .params("cid", star)
                .params("college_code", letter)
                .params("major_mark", majorMark)
                .params("istj", isTj)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);

    }

    /**
     * Creates an entry from name, year, pici and the six subject scores. The new entry's
     * identifier returns in the IdAndName reply.
     */
    public static void addZy(Context tag, int kq, int kf, String name, String year, int wuli, int sw, int hx, int ls, int dl, int zz, String pici, HttpCallback<BaseBean<IdAndName>> callBack) {
        OkGo.<BaseBean<IdAndName>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/addzy")
                .tag(tag)
                .params("kq", kq)
                .params("kf", kf)
                .params("name", name)
                .params("year", year)
                .params("pici", pici)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);
    }

    /**
     * detailList must already be a serialized string. Unlike postTianBaoSave, nothing is converted
     * here, so the caller decides its format and which fields it holds.
     */
    public static void changeZy(Context tag, int kq, String kf, String id, String name, String year, String wuli, String sw, String hx, String ls, String dl, String zz, String detailList, String pici, HttpCallback<BaseBean<IdAndName>> callBack) {
        OkGo.<BaseBean<IdAndName>>post("http://api.formhost.example/yd/Bkdx_V4xgkshanghai/zychange")
                .tag(tag)
                .params("id", id)
                .params("kq", kq)
                .params("kf", kf)
                .params("name", name)
                .params("year", year)
                .params("pici", pici)
                .params("detail_list", detailList)
                .params("wuli", wuli)
                .params("sw", sw)
                .params("hx", hx)
                .params("ls", ls)
                .params("dl", dl)
                .params("zz", zz)
                .execute(callBack);
    }

    /**
     * The URL comes from the caller, so one method can serve several detail endpoints that accept
     * the same kq, kf, id and wl parameters.
     */
    public static void getFormDetail(Context tag, String url, String id, String kq, String kf, String wl, HttpCallback<BaseBean<FormDetailBean>> callBack) {
        OkGo.<BaseBean<FormDetailBean>>get(url)
                .tag(tag)
                .params("kq", kq)
                .params("kf", kf)
                .params("id", id)
                .params("wl", wl)
                .execute(callBack);
    }

    /**
     * The keyword is sent under the key kwd. The reply is a plain list of strings inside the
     * BaseBean wrapper.
     */
    public static void searchKeywords(Context tag, String url, String keyword, HttpCallback<BaseBean<List<String>>> callBack) {
        OkGo.<BaseBean<List<String>>>get(url)
                .tag(tag)
                .params("kwd", keyword)
                .execute(callBack);
    }

    /**
     * Posts every entry of the map as a form field with the caller's keys unchanged. The method
     * therefore adds no key names of its own, and the map decides everything sent.
     */
    public static void postParams(Context context, String url
            , Map<String, String> params, HttpCallback<BaseBean<Void>> callBack) {
        OkGo.<BaseBean<Void>>post(url)
                .tag(context)
                .params(params)
                .execute(callBack);
    }

    /**
     * GET to the same endpoint family as getFormInfo. tbId is sent as tb_id and cid is sent
     * unchanged.
     */
    public static void getMajorList(Context tag, String pici, String kq, String wl, String cid, String tbId, HttpCallback<BaseBean<List<Major>>> callBack) {
        OkGo.<BaseBean<List<Major>>>get("http://api.formhost.example/yd/v3tianbaonew/getmajor")
                .tag(tag)
                .params("cid", cid)
                .params("wl", wl)
                .params("kq", kq)
                .params("pici", pici)
                .params("tb_id", tbId)
                .execute(callBack);
    }
    /**
     * The scores are not arguments here. They are read from the shared selection at call time, so
     * a selection changed later does not alter a request already built.
     */
    public static void getJsTjPici(Context context, String kf, String kq, String wl, String categoryId
            , String dq, String fw, String major, HttpCallback<BaseBean<BatchNum>> callBack) {
        // getSelectGrade must return non-null, because its getters are called below while the
        // request is built. Eight grade values go out: six subject fields plus the two
        // select_grade values.
        GradeRankManage grade= UserInstance.getInstance().getSelectGrade();
        OkGo.<BaseBean<BatchNum>>post("http://api.formhost.example/yd/v3tianbaonew/jstjpici")
                .tag(context)
                .params("kq", kq)
                .params("kf", kf)
                .params("wl", wl)
                .params("category_id", categoryId)
                .params("dq", dq)
                .params("fw", fw)
                .params("major", major)
                .params("wuli",grade.getWuli())
                .params("sw",grade.getSw())
                .params("hx",grade.getHx())
                .params("ls",grade.getLs())
                .params("dl",grade.getDl())
                .params("zz",grade.getZz())
                .params("select_grade1",grade.getSelect_grade1())
                .params("select_grade2",grade.getSelect_grade2())
                .execute(callBack);
    }

}
