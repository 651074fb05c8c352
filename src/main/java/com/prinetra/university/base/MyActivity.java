package com.prinetra.university.base;

import android.os.Bundle;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.university.MyActivityManager;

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
        myInit();
    }

    public abstract int getLayoutResID();

    public abstract void myInit();

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
