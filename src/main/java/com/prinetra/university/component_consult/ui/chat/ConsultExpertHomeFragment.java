/*
 * Hosts the expert consultation screen. On the first view creation it inflates a cached layout and
 * asks for audio recording and external storage permissions. When both are granted, it requests
 * chat connection details for the current user from ConsultApi and passes the returned ip,
 * socket_dk and data values to a ConsultExpertListFragment shown in the layout_fragment container.
 * A refusal shows a toast and backs out of the screen. The toolbar found during setup is later
 * used to pad the immersion status bar.
 */
package com.prinetra.university.component_consult.ui.chat;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.component_consult.ConsultApi;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

public class ConsultExpertHomeFragment extends BaseFragment {

    private static final String TAG = "ConsultExpertHomeFragment";

    /**
     * Inflated once and reused when the view is recreated, so setup and the permission request run
     * only on the first onCreateView.
     */
    private View rootView;
    private RxPermissions permissions;
    private boolean viewReady;

    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.consult_fragment_consult_expert_home, container, false);
            viewReady = true;
            setupViews();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void setupViews() {
        // Created before the viewReady check, so the permission helper exists even when the view
        // lookups are skipped.
        permissions = new RxPermissions(this);
        if (!viewReady) {
            return;
        }
        toolbar = (Toolbar) rootView.findViewById(R.id.top_view);
        // Runs after the toolbar lookup; everything that follows depends on the permission result.
        requestRecordPermissions();
    }

    private void requestRecordPermissions() {
        permissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        handlePermissionResult(granted);
                    }

                    public void handlePermissionResult(Boolean granted) throws Exception {
                        // RxPermissions emits true only when both permissions are granted. The
                        // user id is passed as both of the two id arguments.
                        if (granted) {
                            ConsultApi.requestImCode(
                                    getActivity(),
                                    UserUtils.getUid2(getContext()),
                                    UserUtils.getUid2(getContext()),
                                    new HttpCallback<LinkedHashMap<String, Object>>(getActivity()) {

                                        @Override
                                        public void handleSuccess(Response<LinkedHashMap<String, Object>> response) {
                                            super.handleSuccess(response);
                                            // Runs after the base callback's success handling; the
                                            // body is the key/value map that showChatFragment
                                            // reads.
                                            ConsultExpertHomeFragment.this.showChatFragment(response.body());
                                        }
                                    }
                            );
                        } else {
                            Toast.makeText(getContext(), "请开启专家一对一相关权限", Toast.LENGTH_SHORT).show();
                            // The consultation cannot start without these permissions, so the
                            // screen is closed.
                            getActivity().onBackPressed();
                        }
                    }
                });
    }

    public void showChatFragment(LinkedHashMap<String, Object> data) {
        // The body must contain ip, socket_dk and data, or toString on a missing value throws. The
        // data value is passed on as the token.
        String ip = data.get("ip").toString();
        String socketDk = data.get("socket_dk").toString();
        String token = data.get("data").toString();
        FragmentHelper.showFragment(getChildFragmentManager(),
                R.id.layout_fragment,
                ConsultExpertListFragment.class,
                ConsultExpertListFragment.createArguments(ip, socketDk, token),
                null
        );
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Exceptions while attaching the toolbar to the immersion bar are printed and ignored, so
        // they do not crash the fragment.
        try {
            mImmersionBar.titleBar(toolbar).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
