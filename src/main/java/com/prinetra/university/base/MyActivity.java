package com.prinetra.university.base;

import android.os.Bundle;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.university.MyActivityManager;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's plain screens: each sets its layout, binds its views and then sets itself up in myInit().
 */
public abstract class MyActivity extends BaseAcitvity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutResID());
        unbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        myInit();
    }

    /** True for screens with @Subscriber methods, which then receive events while they live. */
    protected boolean useEventBus() {
        return false;
    }

    public abstract int getLayoutResID();

    public abstract void myInit();

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
