package com.prinetra.university.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.university.R;
import com.prinetra.university.MyActivityManager;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.validator.PhoneStateValidator;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's plain screens: each sets its layout, binds its views and then sets itself up in myInit().
 */
public abstract class MyActivity extends BaseAcitvity {

    protected ImmersionBar immersionBar;
    private Unbinder unbinder;
    private boolean onResultToFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutResID());
        if (isImmersiveEnabled()) {
            initImmersionBar();
        }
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

    /** True for screens whose status bar takes getStatusBarColor(). */
    protected boolean isImmersiveEnabled() {
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    /** Sets up the status bar of a screen for which isImmersiveEnabled() holds. */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this).statusBarColor(getStatusBarColor());
        immersionBar.init();
    }

    /** The colour of the screen's title bar; by default that of its status bar. */
    protected int getTitleBarColor() {
        return getStatusBarColor();
    }

    /** True for screens that close with a swipe; no swipe-back library is in the build, so it stays a hint. */
    protected boolean isSlidingEnabled() {
        return false;
    }

    /** Runs the action once the screen has been laid out and drawn, e.g. a guide placed over its views. */
    protected void execAfterDraw(Runnable action) {
        getWindow().getDecorView().post(action);
    }

    public abstract int getLayoutResID();

    public abstract void myInit();

    /** With true, results of the activity's own requests reach its fragments too. */
    public void setOnResultToFragment(boolean onResultToFragment) {
        this.onResultToFragment = onResultToFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login that a validator asked for went through: the action waiting behind it goes on.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            SingleCall.getInstance().doCall();
        }
        // A fragment's own request carries its index above the low 16 bits and already reached it.
        if (onResultToFragment && (requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** The user granted the permission that a validator asked for: the action waiting behind it goes on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PhoneStateValidator.REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SingleCall.getInstance().doCall();
        }
    }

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
