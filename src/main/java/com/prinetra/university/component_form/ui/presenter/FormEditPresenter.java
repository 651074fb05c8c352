/*
 * Drives form editing in two phases. loadControlList fetches the control list, and its success
 * callback then loads the major list into majorList, either as a template when zyid is 0 or by id
 * otherwise, and calls onMajorListSuccess. saveMajors then stamps every major in that same list
 * with the form id, KF, subject flags and year and posts it. On success it broadcasts a FormEvent
 * and then calls onEditSuccess. Both fields stay null until their responses arrive, so saveMajors
 * must only run after a major list has loaded.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.bean.ControlListBean;
import com.prinetra.university.component_form.ui.view.FormEditView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.simple.eventbus.EventBus;

public class FormEditPresenter extends BasePresent<FormEditView> {
    /**
     * Null until loadControlList's request succeeds.
     */
    public ControlListBean controlList;
    /**
     * Null until one of the two major-list loads succeeds. saveMajors changes and sends this same
     * list, so calling it earlier throws.
     */
    public MajorListBean majorList;

    /**
     * When stuReport is non-null its grade replaces the user's KF value. zyid picks the major load
     * that follows: 0 requests the template list, while 12, for example, calls getAllMajor with
     * 12.
     */
    public void loadControlList(Context context, ReportBean stuReport, final int zyid) {
        OkGo.<BaseBean<ControlListBean>>get("")
                .tag(context)
                .params("", stuReport != null ? stuReport.getGrade() : UserInstance.getInstance().getKF())
                .params("", PreferenceUtils.getInstance(context).getString("", "15"))
                .params("", UserInstance.getInstance().getWL())
                .execute(new HttpCallback<BaseBean<ControlListBean>>(context) {
                    @Override
                    public boolean isShowOnStart() {
                        return true;
                    }

                    @Override
                    public void handleSuccess(Response<BaseBean<ControlListBean>> response) {
                        super.handleSuccess(response);
                        controlList = response.body().getExtraData();
                        // The major load is chained inside this callback, so it starts only after
                        // controlList has been set.
                        if (zyid == 0) {
                            loadMajorList(context);
                        } else {
                            loadMajorListByZyid(context, zyid);
                        }
                    }
                });
    }

    /**
     * Builds the template request from stored settings. The year and the second integer are parsed
     * with str2Int, KF comes from the user singleton, and each of seven 0/1 flags records whether
     * the saved subject text contains a given token.
     */
    private void loadMajorList(Context context) {
        String subject = PreferenceUtils.getInstance(context).getString("subject", "");
        FormApi.getTianBaoMajorTemp(
                context,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("", "15")),
                DataUtils.str2Int(UserInstance.getInstance().getKF()),
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                new HttpCallback<BaseBean<MajorListBean>>(context) {
                    // Returns true, as every callback in this presenter does.
                    @Override
                    public boolean isShowOnStart() {
                        return true;
                    }

                    @Override
                    public void handleSuccess(Response<BaseBean<MajorListBean>> response) {
                        super.handleSuccess(response);
                        majorList = response.body().getExtraData();
                        // majorList is stored before the view is notified, so code that reads it
                        // inside onMajorListSuccess sees the new list.
                        view.onMajorListSuccess();
                    }
                }
        );
    }

    /**
     * Loads the majors for an existing id and uses the same success path as the template load.
     */
    private void loadMajorListByZyid(Context context, int majorId) {
        FormApi.getAllMajor(context, majorId, new HttpCallback<BaseBean<MajorListBean>>(context) {
            @Override
            public boolean isShowOnStart() {
                return true;
            }

            @Override
            public void handleSuccess(Response<BaseBean<MajorListBean>> response) {
                super.handleSuccess(response);
                majorList = response.body().getExtraData();
                view.onMajorListSuccess();
            }
        });
    }

    /**
     * Subject text and KF come from stuReport when it is non-null, otherwise from preferences and
     * the user singleton, the same choice loadControlList makes. Each major in majorList is
     * overwritten in place, then the whole list goes out in one save request along with those
     * values.
     */
    public void saveMajors(Context context, ReportBean stuReport, int id, String batch) {
        String subject;
        if (stuReport != null) {
            subject = DisplayUtils.getSubjectText(stuReport, false);
        } else {
            subject = PreferenceUtils.getInstance(context).getString("subject", "");
        }
        int kf;
        if (stuReport != null) {
            kf = DataUtils.str2Int(stuReport.getGrade());
        } else {
            kf = DataUtils.str2Int(UserInstance.getInstance().getKF());
        }
        // Every major gets identical shared fields. The year is stored as the raw preference
        // string, while the request below sends it parsed to an int.
        for (Major major : majorList.getInfo()) {
            major.setZyid(id);
            major.setKf(kf);
            major.setKq(DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("", "15")));
            // The subject setters take "1" or "0" as strings, while the request parameters below
            // pass the same flags as ints.
            major.setWl(String.valueOf(subject.contains("") ? 1 : 0));
            major.setSw(String.valueOf(subject.contains("") ? 1 : 0));
            major.setHx(String.valueOf(subject.contains("") ? 1 : 0));
            major.setJs(String.valueOf(subject.contains("") ? 1 : 0));
            major.setLs(String.valueOf(subject.contains("") ? 1 : 0));
            major.setDl(String.valueOf(subject.contains("") ? 1 : 0));
            major.setZz(String.valueOf(subject.contains("") ? 1 : 0));
            major.setYear(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0"));
        }
        FormApi.postTianBaoSave(
                context,
                id,
                majorList.getInfo(),
                kf,
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("YEAR_XGK_DEFAULT", "0")),
                DataUtils.str2Int(PreferenceUtils.getInstance(context).getString("", "15")),
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                subject.contains("") ? 1 : 0,
                batch,
                new HttpCallback<BaseBean<Void>>(context) {
                    @Override
                    public boolean isShowOnStart() {
                        return true;
                    }

                    @Override
                    protected boolean useDefaultDialog() {
                        return true;
                    }

                    @Override
                    public void handleSuccess(Response<BaseBean<Void>> response) {
                        super.handleSuccess(response);
                        // The event is posted on the default bus before the view callback runs.
                        EventBus.getDefault().post(new FormEvent());
                        view.onEditSuccess();
                    }
                }
        );
    }
}
