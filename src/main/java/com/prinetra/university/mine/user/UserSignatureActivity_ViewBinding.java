/*
 * Connects UserSignatureActivity to its layout: required views are looked up by id from the given
 * root and stored in the activity's fields, and the Save (tvMore) and back (tvBack) views get
 * debounced click listeners forwarding to the activity's onClick. unbind reverses this once,
 * nulling the fields and detaching both listeners.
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

public class UserSignatureActivity_ViewBinding implements Unbinder {
    private UserSignatureActivity target;

    private View viewTvMore;
    private View viewTvBack;

    @UiThread
    public UserSignatureActivity_ViewBinding(UserSignatureActivity target) {
        // Binds against the window's decor view, so every view in the activity's content is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSignatureActivity_ViewBinding(final UserSignatureActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if an id is missing or its view has another type.
        target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'mMoreTv' and method 'onClick'");
        target.mMoreTv = Utils.castView(view, R.id.tvMore, "field 'mMoreTv'", TextView.class);
        // Held only so unbind can remove the listener; tvBack has no activity field and is kept
        // the same way below.
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
        target.nameTipTv = Utils.findRequiredViewAsType(source, R.id.nameTipTv, "field 'nameTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing makes a second unbind throw.
        UserSignatureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.countTv = null;
        target.mMoreTv = null;
        target.mTitleTv = null;
        target.nameEt = null;
        target.nameTipTv = null;

        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
