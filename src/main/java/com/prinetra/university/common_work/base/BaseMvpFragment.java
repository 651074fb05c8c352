package com.prinetra.university.common_work.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.base.BaseView;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with a presenter. It inflates its layout, binds its views, attaches itself to the
 * presenter (when it is the presenter's view), builds views, listeners and data, and loads its
 * content the first time it is shown to the user.
 */
public abstract class BaseMvpFragment<P extends BasePresent> extends Fragment {

    protected Activity mActivity;
    protected P presenter;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean loaded;
    private View rootView;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getCreateViewLayoutId(), container, false);
        rootView = view;
        setDataBinding(view);
        unbinder = ButterKnife.bind(this, view);
        presenter = (P) initPresenter();
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
        if (haveBus()) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
        initListener();
        initFragmentData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    /** Fragments with a data binding override it to take the binding of the inflated view. */
    protected void setDataBinding(View view) {
    }

    protected ViewDataBinding getContentViewByBinding(View view) {
        return DataBindingUtil.bind(view);
    }

    /** Runs the action once, just before the fragment's view is first drawn. */
    protected void runOnPreDraw(final Runnable action) {
        rootView.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }

    /** True for fragments with @Subscriber methods, which then receive events while their view lives. */
    protected boolean haveBus() {
        return false;
    }

    public abstract int getCreateViewLayoutId();

    public abstract BasePresent initPresenter();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initFragmentData() {
    }

    /** The host screen's soft keyboard opened or closed (hosts that listen for it tell their fragments). */
    protected void keyboardStatus(boolean open, int keyboardHeight) {
    }

    /** Called once, the first time the fragment is shown to the user. */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        if (haveBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }
}
