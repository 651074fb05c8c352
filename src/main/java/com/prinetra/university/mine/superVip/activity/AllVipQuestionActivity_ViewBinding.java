/*
 * Binds the views of AllVipQuestionActivity, including the rv_question RecyclerView, and wires the
 * back button. The constructor finds each required id under the root view, casts it, stores it in
 * the activity's field and attaches a debounced listener on tvBack that calls onViewClicked().
 * unbind() nulls all those fields, detaches the listener and clears the target, and it may run
 * only once.
 */
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class AllVipQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind(); a null here means the bindings have
     * already been cleared.
     */
    private AllVipQuestionActivity target;

    /**
     * Held so that unbind() can detach the back-button listener.
     */
    private View backView;

    @UiThread
    public AllVipQuestionActivity_ViewBinding(AllVipQuestionActivity target) {
        // Searches from the window's decor view, so the ids may sit anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllVipQuestionActivity_ViewBinding(final AllVipQuestionActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a View because it feeds both the mTvBack field and the click binding.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
        backView = view;
        // The debouncing listener ignores taps that follow too quickly, so finishing is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'mIvMenu'", ImageView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'mTvMore'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", AppBarLayout.class);
        target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllVipQuestionActivity target = this.target;
        // A second unbind() fails here, because the first call nulls target immediately
        // afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mIvClose = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mIvMenu = null;
        target.mTvMore = null;
        target.mTitleBar = null;
        target.mRvQuestion = null;

        // Detaching the listener breaks the reference from the view back to the activity held by
        // the anonymous class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
