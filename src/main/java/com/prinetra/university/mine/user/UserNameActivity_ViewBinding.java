/*
 * Links UserNameActivity's view fields to the views in its layout and routes clicks on tvBack and
 * tvMore to the activity's onClick. The constructor finds each view by id, casts it, stores it in
 * the target field and, for the two clickable views, attaches a DebouncingOnClickListener. unbind
 * reverses this by clearing the fields and listeners. It throws if called a second time.
 */
package com.prinetra.university.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class UserNameActivity_ViewBinding implements Unbinder {
    private UserNameActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners after the target's
     * fields have been cleared.
     */
    private View viewTvBack;
    private View viewTvMore;

    @UiThread
    public UserNameActivity_ViewBinding(UserNameActivity target) {
        // With no source view given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNameActivity_ViewBinding(final UserNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'mMoreTv' and method 'onClick'");
        target.mMoreTv = Utils.castView(view, R.id.tvMore, "field 'mMoreTv'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
        target.nameTipTv = Utils.findRequiredViewAsType(source, R.id.nameTipTv, "field 'nameTipTv'", TextView.class);
        target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mLengthTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserNameActivity target = this.target;
        // A cleared target marks the binding as already unbound, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackTv = null;
        target.mMoreTv = null;
        target.mTitleTv = null;
        target.nameEt = null;
        target.nameTipTv = null;
        target.mLengthTv = null;

        // Removing the listeners stops them from calling onClick on an activity that has been
        // unbound.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
    }
}
