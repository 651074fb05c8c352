/*
 * Fragment that shows the user's exam province, subject choice and score, and opens the grade
 * manager when tapped. initViews sets the click handler and starts loadGrades, which asks
 * UserInstance for the grade list. The gradeCaller callback then calls showGrades, which fills
 * three text views from UserInstance and preferences. A GradeEvent on the event bus repeats the
 * load, and the CHECK_VIP argument decides whether a tap needs VIP status first.
 */
package com.prinetra.university.common_work.ui.chooser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.GradeChooserBinding;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.ui.presenter.FormPresenter;
import com.prinetra.university.common_work.ui.view.MajorListView;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.VipCheck;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GradeChooserFragment extends BaseMvpFragment<FormPresenter> implements MajorListView {
    private static final String TAG = "GradeChooserFragment";
    private GradeChooserBinding binding;

    @Override
    public FormPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 收到【刷新成绩信息】消息
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(GradeEvent event) {
        loadGrades();
    }

    public FormPresenter createPresenter() {
        return new FormPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkVip;
                // VIP is checked only when arguments exist and CHECK_VIP is true; with no
                // arguments or with the flag false, the tap goes straight to the grade manager.
                if (getArguments() == null || !getArguments().getBoolean("CHECK_VIP")) {
                    checkVip = true;
                } else {
                    checkVip = checkVip();
                }
                if (checkVip) {
                    // Opens the grade manager through the CC component bus by component and action
                    // name, with the callback delivered on the main thread.
                    com.billy.cc.core.component.CC.obtainBuilder("component_match").setActionName("action_match_grade_mgr").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                        @Override
                        public void onResult(com.billy.cc.core.component.CC cc, com.billy.cc.core.component.CCResult callback) {
                            callback.isSuccess();
                        }
                    });
                }
            }
        });
        loadGrades();
    }

    private void loadGrades() {
        // gradeCaller is set by a field initializer when the fragment is constructed, so it is
        // non-null here; its error branch does nothing, so the text views keep their earlier
        // values.
        UserInstance.getInstance().getGradeListByWork(getContext(), gradeCaller);
    }

    private UserInstance.MsgCaller<List<GradeRankManage>> gradeCaller = new UserInstance.MsgCaller<List<GradeRankManage>>() {
        @Override
        public void data(List<GradeRankManage> list) {
            showGrades(list);
        }

        @Override
        public void error(String msg) {

        }
    };

    private void showGrades(List<GradeRankManage> list) {
        String grades = UserInstance.getInstance().getKF();
        // kq falls back to "15" when the preference has no stored value.
        String kq = PreferenceUtils.getInstance(getActivity()).getString("kq", "15");
        String subject;
        // Outside isXgk mode the subject name comes from the WL value through getWlName; in that
        // mode it is the stored "subject" preference, or its default string when none is saved.
        if (!DisplayUtils.isXgk(getContext())) {
            subject = DisplayUtils.getWlName(UserInstance.getInstance().getWL());
        } else {
            subject = PreferenceUtils.getInstance(getActivity()).getString("subject", "未选科");
        }
        // For kq "11" the score line becomes the selected grade followed by its two select grades,
        // separated by spaces, for example "600 A B"; getSelectGrade must return non-null here or
        // this throws.
        if (TextUtils.equals(kq,"11")) {
            GradeRankManage manage = UserInstance.getInstance().getSelectGrade();
            grades = String.format("%s %s %s",manage.getGrade(),manage.getSelect_grade1(),manage.getSelect_grade2());
        }
        binding.tvKq.setText(DisplayUtils.getProvinceName(kq));
        binding.tvSubject.setText(subject);
        binding.tvGrade.setText(grades);

    }

    /**
     * Returns true only when doCall reports SUCCESS. The VipCheck's doValid shows a dialog whose
     * confirm button opens SimpleVipActivity.
     */
    public boolean checkVip() {
        Context context = getContext();
        // The added action is empty, so the result of doCall is all that matters; the tap handler
        // acts on it.
        SingleCall cali = SingleCall.getInstance()
                .addAction(new ValidCallback() {
                    @Override
                    public void call() {
                    }
                })
                .addValid(new VipCheck() {
                    @Override
                    public boolean check() {
                        // Both conditions must hold, so a logged-in user without VIP also fails
                        // and gets the dialog.
                        return UserUtils.isLoggedIn(context) && UserUtils.isVip(context);
                    }

                    @Override
                    public void doValid() {
                        // The VIP page opens only when the user confirms; no callback is passed
                        // for the other button.
                        DialogUtils.showConfirmDialog(context, "", "开通VIP后可模拟填报志愿表", new ConfirmCallback() {
                            @Override
                            public boolean onConfirm() {
                                GradeChooserFragment.this.startActivity(new Intent(context, SimpleVipActivity.class));
                                return true;
                            }
                        }, null);
                    }
                });
        return cali.doCall() == SingleCall.CallbackType.SUCCESS;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    protected boolean haveBus() {
        // Returning true opts into event bus registration, which the GradeEvent subscriber relies
        // on.
        return true;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.common_fragment_grade_chooser;
    }

    @Override
    protected void setDataBinding(View contentView) {
        binding = (GradeChooserBinding) getContentViewByBinding(contentView);
    }

}
