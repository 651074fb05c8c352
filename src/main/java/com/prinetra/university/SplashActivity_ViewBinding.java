/*
 * Butter Knife binder for SplashActivity. The one-argument constructor binds against the window's
 * decor view. It looks up ll_parent as a required LinearLayout and stores it in mLlParent. unbind
 * clears that field and drops the activity reference.
 */
package com.prinetra.university;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity activity;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        this.activity = activity;
        activity.mLlParent = Utils.findRequiredViewAsType(view, R.id.ll_parent, "field 'mLlParent'", LinearLayout
                .class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity activity = this.activity;
        // The first unbind nulls the activity reference, so any second call reaches this throw.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        activity.mLlParent = null;
    }
}
