/*
 * Binds the views of CuccSimpleVipExitActivity and routes two clicks to it. The constructor finds
 * each required id under the root, casts it into the activity's field and attaches debounced
 * listeners on tvBack and tv_vip_exit. Both listeners call the same onViewClicked(View) with the
 * tapped view, which lets the activity branch on its id. unbind() clears all the fields and both
 * listeners, and a second call throws.
 */
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class CuccSimpleVipExitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(), and its null value is what unbind() checks to
     * reject a second call.
     */
    private CuccSimpleVipExitActivity target;

    /**
     * One handle for each clicked view, so that unbind() can detach both listeners.
     */
    private View backView;
    private View vipExitView;

    @UiThread
    public CuccSimpleVipExitActivity_ViewBinding(CuccSimpleVipExitActivity target) {
        // Resolves views from the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CuccSimpleVipExitActivity_ViewBinding(final CuccSimpleVipExitActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a View so the same reference serves both the field cast and the click wiring.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
        backView = view;
        // Passes the tapped view on, because the activity tells the back button from the exit
        // button by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'mIvMenu'", ImageView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'mTvMore'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTimeWhenExit = Utils.findRequiredViewAsType(source, R.id.tv_time_when_exit, "field 'mTvTimeWhenExit'", TextView.class);
        // The second click source; it goes to the same onViewClicked as tvBack.
        view = Utils.findRequiredView(source, R.id.tv_vip_exit, "field 'mTvVipExit' and method 'onViewClicked'");
        target.mTvVipExit = Utils.castView(view, R.id.tv_vip_exit, "field 'mTvVipExit'", TextView.class);
        vipExitView = view;
        // Debouncing here keeps rapid taps from opening the confirmation dialog several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CuccSimpleVipExitActivity target = this.target;
        // Only the first unbind() passes, since target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mIvClose = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mIvMenu = null;
        target.mTvMore = null;
        target.mIvHead = null;
        target.tv_user_name = null;
        target.mTvPhone = null;
        target.mTvTime = null;
        target.mTvTimeWhenExit = null;
        target.mTvVipExit = null;

        // Both listeners are removed, so neither view keeps the activity reachable through its
        // anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
        vipExitView.setOnClickListener(null);
        vipExitView = null;
    }
}
