package com.prinetra.university.base;

import android.os.Bundle;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.university.MyActivityManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen without a presenter: it sets its layout, binds its views, then builds its views,
 * listeners and data in that order.
 */
public abstract class MySimpleActivity extends BaseAcitvity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
