package com.prinetra.university.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import org.simple.eventbus.EventBus;

/**
 * The app's plain fragments. Each builds its own view in onCreateView, or names a layout in
 * getCreateViewLayoutId, which is then inflated, bound and set up through initViews, initListener
 * and initFragmentData once the view exists. A fragment that enables the
 * immersion bar sets up the status bar in initImmersionBar once its view exists; one that asks for
 * the event bus is registered while it lives.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, from attach on. */
    protected Context mContext;
    protected Activity activity;
    protected ImmersionBar mImmersionBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getCreateViewLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getCreateViewLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
        initListener();
        initFragmentData();
    }

    /** The layout to inflate; 0 for a fragment that builds its view itself. */
    public int getCreateViewLayoutId() {
        return 0;
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initFragmentData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public Context getHostContext() {
        return mContext;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }
}
