package com.prinetra.university.common_work.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.MyActivityManager;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with a presenter: it sets its layout, binds its views, attaches itself to the presenter,
 * then builds its views, listeners and data in that order.
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresent> extends BaseAcitvity {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentViewByBinding(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        if (haveBus()) {
            EventBus.getDefault().register(this);
        }
        if (haveListenerForKey()) {
            listenForKeyboard();
        }
        initViews(savedInstanceState);
        initListener();
        initData();
    }

    /** Sets the layout; screens with a data binding override it to inflate through the binding. */
    protected void setContentViewByBinding(int layoutId) {
        setContentView(layoutId);
    }

    protected ViewDataBinding getContentViewByBinding(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    /** True for screens with @Subscriber methods, which then receive events while they live. */
    protected boolean haveBus() {
        return false;
    }

    /** True for screens that are told (with their fragments) when the soft keyboard opens or closes. */
    protected boolean haveListenerForKey() {
        return false;
    }

    /** The soft keyboard opened or closed; the screen's fragments are told too. */
    protected void keyboardStatus(boolean isShow, int keyboardHeight) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) fragment).keyboardStatus(isShow, keyboardHeight);
            }
        }
    }

    /** The keyboard counts as open while it covers more than a quarter of the window. */
    private void listenForKeyboard() {
        final View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight() - visible.bottom;
                boolean show = height > root.getRootView().getHeight() / 4;
                if (show != shown) {
                    shown = show;
                    keyboardStatus(show, show ? height : 0);
                }
            }
        });
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        if (haveBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
