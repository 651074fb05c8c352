/*
 * Binds the views of AllVipIsOpenServiceHintActivity and wires its back button. The two-argument
 * constructor looks up each required view by id under a root view, casts it to the expected widget
 * type and stores it in the activity's fields. It also attaches a debounced click listener on
 * tvBack that calls onViewClicked(). unbind() reverses this exactly once: it nulls every field,
 * detaches the listener and forgets the target, so that a second call throws.
 */
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class AllVipIsOpenServiceHintActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null, and that null is how a
     * repeated unbind() is detected.
     */
    private AllVipIsOpenServiceHintActivity target;

    /**
     * Kept only so that unbind() can remove the click listener it attached; the other views need
     * no such handle.
     */
    private View backView;

    @UiThread
    public AllVipIsOpenServiceHintActivity_ViewBinding(AllVipIsOpenServiceHintActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllVipIsOpenServiceHintActivity_ViewBinding(final AllVipIsOpenServiceHintActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // tvBack serves as both a field and a click source, so it is looked up once as a plain
        // View, cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
        backView = view;
        // The debouncing listener drops rapid repeated taps, so a double tap cannot call
        // onViewClicked() twice in a burst.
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
        target.mTvServiceIntro = Utils.findRequiredViewAsType(source, R.id.tv_service_intro, "field 'mTvServiceIntro'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllVipIsOpenServiceHintActivity target = this.target;
        // Guards against a double unbind(); target is cleared on the next line, so only the first
        // call gets past here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mIvClose = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mIvMenu = null;
        target.mTvMore = null;
        target.mTitleBar = null;
        target.mTvServiceIntro = null;
        target.mTvHint = null;

        // Removing the listener drops the anonymous listener's hold on the activity, so the view
        // no longer keeps it reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}
