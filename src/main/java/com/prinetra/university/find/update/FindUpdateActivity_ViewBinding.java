/*
 * Binds FindUpdateActivity's layout: the constructor finds the list, refresh layout, title and tip
 * bar by id and stores them in the activity's fields, then attaches a debounced click listener on
 * tvBack that forwards to the activity's onClick. unbind, callable once, nulls those fields and
 * removes the back listener.
 */
package com.prinetra.university.find.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;

public class FindUpdateActivity_ViewBinding implements Unbinder {
    private FindUpdateActivity target;

    private View viewBack;

    @UiThread
    public FindUpdateActivity_ViewBinding(FindUpdateActivity target) {
        // Searches from the window's decor view, so every id must be inside the activity's
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindUpdateActivity_ViewBinding(final FindUpdateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has the wrong type, so a layout
        // without these views fails at bind time.
        target.mList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'mList'", ListView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        // tipBar is bound as a plain View because the activity only toggles its visibility.
        target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindUpdateActivity target = this.target;
        // A second call throws here instead of failing on the nulled viewBack below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mLayout = null;
        target.mTitleTv = null;
        target.tipBar = null;

        // Detaching the listener keeps a late click from calling onClick on the released activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
