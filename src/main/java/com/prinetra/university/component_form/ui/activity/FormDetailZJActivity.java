/*
 * Shows one saved report through FormEditByMajorFragment, opened by goHere with the report
 * serialized under "form". initViews reads the report back, titles the toolbar with its name and
 * places the fragment using an EditReportRequest built with false. One toolbar handler serves two
 * actions: it opens FormEditZJActivity for the same report, or it shares a link taken from the
 * fragment's current MajorListBean. updateMsg pushes a major into the layout binding.
 */
package com.prinetra.university.component_form.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.bean.ShareBean;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.ActivityFormDetailZjBinding;
import com.prinetra.university.component_form.ui.fragment.FormEditByMajorFragment;
import com.prinetra.university.component_form.ui.presenter.EmptyFormPresent;
import com.prinetra.university.component_form.ui.view.MajorListView;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.share.ShareManager;
import com.prinetra.university.share.SharePopUi;
import com.prinetra.university.util.PreferenceUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements MajorListView, so results reach this screen through updateMsg.
 */
public class FormDetailZJActivity extends BaseMvpActivity<MajorListView, EmptyFormPresent> implements MajorListView {
    private static final String TAG = "FormDetailZJActivity";
    /**
     * Use this entry point so the report goes under the "form" key that initViews reads back with
     * getSerializableExtra and uses at once for the title.
     */
    public static void goHere(Context context, ReportBean form) {
        Intent intent = new Intent(context, FormDetailZJActivity.class);
        intent.putExtra("form", form);
        context.startActivity(intent);
    }
    private ActivityFormDetailZjBinding binding;

    @Override
    public EmptyFormPresent initPresenter() {
        return new EmptyFormPresent();
    }

    @Override
    protected void setContentViewByBinding(int contentView) {
        binding = (ActivityFormDetailZjBinding) getContentViewByBinding(contentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_detail_zj;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Declared final so the anonymous handlers below can reach it; the whole screen depends on
        // this report being in the intent.
        final ReportBean report = (ReportBean) getIntent().getSerializableExtra("form");
        binding.setViewModel(new ToolbarViewModel.Builder()
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Toolbar navigation goes through onBackPressed, so any override of it also
                       // applies here.
                       onBackPressed();
                    }
                })
                .title(report.getName())
                .rightText("修改").rightIcon(R.drawable.common_share_small)
                .handler(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler tells the actions apart by view id: R.id.tvMore opens the
                        // edit screen and any other id starts a share.
                        if (v.getId() == R.id.tvMore){
                            Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(),
                                    R.id.layout_fragment, FormEditByMajorFragment.class.toString());
                            // Both branches need the fragment attached under the same tag used in
                            // showFragment below; if it is missing, the click does nothing.
                            if (fragment != null && fragment instanceof FormEditByMajorFragment) {
                                RouteRequest.ReportOnlyRequest request = new RouteRequest.ReportOnlyRequest(report);
                                // The edit screen gets only the report in its extras, wrapped by
                                // ReportOnlyRequest.
                                gotoActivity(FormEditZJActivity.class, false, request.getExtras());
                            }
                        }else {
                            Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(),
                                    R.id.layout_fragment, FormEditByMajorFragment.class.toString());
                            if (fragment != null && fragment instanceof FormEditByMajorFragment) {
                                // The share link comes from the fragment's current bean, not from
                                // this activity; when that bean is null nothing is shared.
                                MajorListBean major = ((FormEditByMajorFragment) fragment).getMajorListBean2();
                                if (major != null) {
                                    String url = major.getUrl();
                                    Map<String, Object> map = new HashMap<>();
                                    // Both preference entries are set to empty strings through
                                    // putAll before the share starts.
                                    map.put("share_id", "");
                                    map.put("share_type", "");
                                    PreferenceUtils.getInstance(FormDetailZJActivity.this).putAll(map);
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setContent(report.getName());
                                    shareBean.setTitle("分享我的志愿表");
                                    shareBean.setUid(UserInstance.getInstance().getUser().getUid());
                                    shareBean.setUrl(url);
                                    // The share carries fixed title text, the report name as
                                    // content, the current user's uid and the bean's url, with
                                    // SharePopUi.NONE and the collected flag false.
                                    shareBean.setUi(SharePopUi.NONE);
                                    shareBean.setIsCollected(false);
                                    // Both callback bodies are empty, so share results and events
                                    // change nothing on this screen.
                                    ShareManager.share(FormDetailZJActivity.this, v, shareBean, new ShareManager.ShareCallback() {
                                        @Override
                                        public void onShareResult(String platform, int code) {

                                        }

                                        @Override
                                        public void onShareEvent(String group, String tag, String action, int value) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                })
                .build());

        // The fragment gets its arguments from an EditReportRequest with false as the second
        // argument, and the tag passed here is the one the toolbar handler looks up.
        RouteRequest.EditReportRequest request = new RouteRequest.EditReportRequest(report, false);

        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.layout_fragment,
                FormEditByMajorFragment.class,
                request.getExtras(),
                FormEditByMajorFragment.class.toString());
    }

    @Override
    public void updateMsg(MajorListBean major) {
        // Setting the major on the binding refreshes any layout expressions bound to it.
        binding.setMajor(major);
    }

    /**
     * No load is started here; the presenter is created, but this screen issues no request of its
     * own.
     */
    @Override
    public void initData() {

    }
}
