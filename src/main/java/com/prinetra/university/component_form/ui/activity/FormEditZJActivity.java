/*
 * Edits a form as a stack of fragments in one container. initData asks FormEditPresenter for the
 * control list of the "form" extra, using id 0 when that extra is absent. onMajorListSuccess then
 * shows FormEditByUnivFragment as the root at the first batch and enables the toolbar search. The
 * check button pushes FormEditByMajorFragment onto the back stack, hiding what was shown, and the
 * toolbar back button pops it. The shared selection lives in presenter.majorList: bus FormEvents
 * change it and refresh the fragments found by their class-string tags, and the submit dialog
 * saves it under a name through saveMajors.
 */
package com.prinetra.university.component_form.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.bean.EventBusEvent.FormEvent;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.route.RouteRequest.EditReportRequest;
import com.prinetra.university.common_work.route.RouteRequest.PiciListRequest;
import com.prinetra.university.common_work.route.RouteRequest.UnivListRequest;
import com.prinetra.university.common_work.ui.activity.SearchForUnivMajorActivity;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormEditZjBinding;
import com.prinetra.university.component_form.bean.ControlListBean;
import com.prinetra.university.component_form.ui.fragment.FormEditByMajorFragment;
import com.prinetra.university.component_form.ui.fragment.FormEditByUnivFragment;
import com.prinetra.university.component_form.ui.presenter.FormEditPresenter;
import com.prinetra.university.component_form.ui.view.FormEditView;
import com.prinetra.university.hp.control.bean.Control;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DialogUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 志愿表编辑界面,用 fragment 栈切换 志愿表项 fragment
 */
public class FormEditZJActivity extends BaseMvpActivity<FormEditView, FormEditPresenter> implements FormEditView {
    private static final String TAG = FormEditZJActivity.class.getSimpleName();

    private FormEditZjBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_edit_zj;
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (FormEditZjBinding) getContentViewByBinding(layoutId);
    }

    @Override
    public FormEditPresenter initPresenter() {
        return new FormEditPresenter();
    }

    /**
     * Runs on the main thread. After the change, fragments are looked up by the tag each was added
     * with, class.toString(), so changing the tag in showFragment or onMajorListSuccess would stop
     * these refreshes.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(FormEvent operate) {
        if (operate.getOperate() == null) {
            return;
        }
        // ADD and DELETE take the event's single major, while RESORT replaces the list with the
        // event's ordered majors.
        if (operate.getOperate() == FormEvent.Operate.ADD) {
            presenter.majorList.addMajor(operate.getMajor());
        } else if (operate.getOperate() == FormEvent.Operate.DELETE) {
            presenter.majorList.deleteMajor(operate.getMajor());
        } else if (operate.getOperate() == FormEvent.Operate.RESORT) {
            presenter.majorList.setInfo(operate.getMajors());
        }

        //更新fragment 数据的方法在fragment中独立 initFragmentData
        android.support.v4.app.Fragment fragmentS = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_fragment,
                FormEditByUnivFragment.class.toString());
        if (fragmentS != null && fragmentS instanceof FormEditByUnivFragment) {
            ((FormEditByUnivFragment) fragmentS).initFragmentData();
        }
        android.support.v4.app.Fragment fragmentM = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_fragment,
                FormEditByMajorFragment.class.toString());
        if (fragmentM != null && fragmentM instanceof FormEditByMajorFragment) {
            // When isForbidEditPage is set, the major fragment only refreshes its title and
            // message instead of reloading its data.
            if (!operate.isForbidEditPage()) {
                ((FormEditByMajorFragment) fragmentM).initFragmentData();
            } else {
                ((FormEditByMajorFragment) fragmentM).updateTitleAndMsg();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setToolbar(new ToolbarViewModel.Builder().clickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Back unwinds pushed fragments one at a time and leaves the activity only when
                // the stack is empty.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    popFragment();
                } else {
                    onBackPressed();
                }
            }
        }).build());
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_form_check) {
                    openFormFragment();
                } else if (v.getId() == R.id.tv_form_submit) {
                    // The dialog starts with the existing form's name, or with empty text for a
                    // new form.
                    ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
                    DialogUtils.showConfirmDialog(FormEditZJActivity.this, true,
                            "保存志愿表", null,
                            form != null ? form.getName() : "",
                            "请输入志愿表名称",
                            "取消",
                            "确定", new ConfirmCallback() {
                                @Override
                                public boolean onConfirm(String text) {
                                    // An empty name gets a toast and returns false. Otherwise the
                                    // form (null when new) and its id (0 when absent) go to
                                    // saveMajors with the entered name.
                                    if (TextUtils.isEmpty(text)) {
                                        ToastUtils.showShortToast("请输入名称");
                                        return false;
                                    }
                                    ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
                                    presenter.saveMajors(FormEditZJActivity.this, form,
                                            form != null ? DataUtils.str2Int(form.getId()) : 0, text);
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return false;
                                }
                            }, null, false, 0, 0);
                }
            }
        });

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The bottom tip shows only when nothing is pushed, that is, while only the root
                // fragment is in the container.
                binding.tvBottomTip.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 从已添加的fragment中找出容器id相符的
     */
    private List<android.support.v4.app.Fragment> getFragmentsById(android.support.v4.app.FragmentManager fragmentManager, int id) {
        // Returns a fresh list, which is empty when the manager holds no fragments or none sits in
        // this container. Null entries are skipped.
        List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        List<android.support.v4.app.Fragment> addedFragments = fragmentManager.getFragments();
        if (addedFragments != null && addedFragments.size() > 0) {
            for (android.support.v4.app.Fragment addFragment : addedFragments) {
                if (addFragment != null && addFragment.getId() == id) {
                    fragments.add(addFragment);
                }
            }
        }
        return fragments;
    }

    private void openFragmentByClass(Class<? extends Fragment> fragmentClass, Bundle request) {
        // newInstance needs an accessible no-argument constructor. If that fails, the trace is
        // printed and no fragment is shown.
        try {
            showFragment(fragmentClass.newInstance(), request);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    private void showFragment(Fragment fragment, Bundle request) {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();

        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments in the container are hidden rather than removed, so popping the back stack
        // reverses this transaction and shows them again.
        List<Fragment> addedFragmentsR = getFragmentsById(fragmentManager, R.id.layout_fragment);
        for (Fragment tempFragment : addedFragmentsR) {
            transaction.hide(tempFragment);
        }

        fragment.setArguments(request);
        // The tag is the class string, the same key eventbus uses to find the fragment.
        transaction.add(R.id.layout_fragment, fragment, fragment.getClass().toString());
        // The back-stack entry is what popFragment and the toolbar back button undo, and what the
        // back-stack listener counts.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    private void openFormFragment() {
        // Hidden at once; the back-stack listener keeps it hidden after the commit lands.
        binding.tvBottomTip.setVisibility(View.GONE);
        openFragmentByClass(FormEditByMajorFragment.class, new EditReportRequest((ReportBean)
                getIntent().getSerializableExtra("form"), true).getExtras());

        // The operation tip screen opens only on the first visit. The flag in the "keep"
        // preferences defaults to true and is stored as false right after.
        boolean first = SPUtils.getInstance("keep").getBoolean("FIRST_OPEN_FORM_ZJ", true);
        if (first) {
            gotoActivity(FormOperateTipActivity.class);
            SPUtils.getInstance("keep").put("FIRST_OPEN_FORM_ZJ", false);
        }
    }

    /**
     * Fragments reach the shared presenter.majorList through this and updateUnivs.
     */
    @Override
    public MajorListBean getMajorListBean() {
        return presenter.majorList;
    }

    @Override
    public void updateUnivs(List<Univ> univs) {
        presenter.majorList.updateUnivs(univs);
    }

    @Override
    public void initData() {
        // A missing form extra means a new form, which is requested with id 0.
        ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
        presenter.loadControlList(this, form, form != null ? DataUtils.str2Int(form.getId()) : 0);
    }

    @Override
    public void onMajorListSuccess() {
        binding.setShowButtons(true);
        // 默认进入 FormEditByUnivFragment,并传入第一个批次
        ControlListBean controlListBean = presenter.controlList;
        // The starting batch is the first entry of the batch list, else the batch of the first
        // control, else null when both lists are empty. An empty batch list with controls [c1, c2]
        // gives c1's batch.
        String pici = null;
        if (!controlListBean.getBatch().isEmpty()) {
            pici = (String) controlListBean.getBatch().get(0);
        } else if (!controlListBean.getInfo().isEmpty()) {
            pici = ((Control) controlListBean.getInfo().get(0)).getBatch();
        }
        // Added with the same class-string tag that eventbus looks up.
        FragmentHelper.showFragment(getSupportFragmentManager(), R.id.layout_fragment,
                FormEditByUnivFragment.class, new PiciListRequest(
                        controlListBean.getInfo(),
                        pici,
                        (ReportBean) getIntent().getSerializableExtra("form")
                ).getExtras(),
                FormEditByUnivFragment.class.toString());
        binding.getToolbar().rightColor.set(R.drawable.common_nav_search_icon);
        // Search opens SearchForUnivMajorActivity with the form and the current majorList, marked
        // ORIGIN_FORM.
        binding.getToolbar().handler.set(new ClickListener() {
            @Override
            public void onClick(View v) {
                ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
                gotoActivity(SearchForUnivMajorActivity.class, false, new UnivListRequest(true, null, null,
                        new ArrayList<>(), Constants.OriginType.ORIGIN_FORM, form, presenter.majorList).getExtras());
            }
        });
    }

    @Override
    public void onEditSuccess() {
        DialogUtils.showSuccessDialog(activity, getString(R.string.hp_form_save_success), "返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                },
                new ItemClickCallback<Boolean>() {
                    // finishPost runs only for a new form, one opened without a form extra.
                    @Override
                    public void onClick(Boolean aBoolean) {
                        ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
                        if (form == null) {
                            finishPost();
                        }
                    }
                }, binding.getRoot(), 3);
    }

    @Override
    public void updateTitle(String type) {
        binding.getToolbar().leftText.set(type);
    }

    @Override
    public void updateBottomTip(String str) {
        binding.tvBottomTip.setText(str);
    }

    @Override
    protected boolean haveBus() {
        return true;
    }
}
