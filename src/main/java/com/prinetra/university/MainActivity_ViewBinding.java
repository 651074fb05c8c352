/*
 * Binds MainActivity's view fields and tab clicks. The constructor looks up each view by id under
 * a root view and assigns it into the activity's fields, and it wires the four tab labels to
 * MainActivity.onClick through debouncing listeners. unbind reverses all of this by clearing the
 * activity fields and detaching the listeners from the views kept here.
 */
package com.prinetra.university;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 首页
 *
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected and rejected.
     */
    private MainActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the activity's own fields have been
     * cleared.
     */
    private View hpTabView;
    private View interactTabView;
    private View infoTabView;
    private View userTabView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is the root, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // The "required" lookups fail immediately with the quoted field description if the layout
        // lacks the id.
        target.mainFragmentLayout = Utils.findRequiredViewAsType(source, R.id.mainFragmentLayout, "field 'mainFragmentLayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.hpTabTv, "field 'hpTabTv' and method 'onClick'");
        target.hpTabTv = Utils.castView(view, R.id.hpTabTv, "field 'hpTabTv'", TextView.class);
        hpTabView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.interactTabTv, "field 'interactTabTv' and method 'onClick'");
        target.interactTabTv = Utils.castView(view, R.id.interactTabTv, "field 'interactTabTv'", TextView.class);
        interactTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoTabTv, "field 'infoTabTv' and method 'onClick'");
        target.infoTabTv = Utils.castView(view, R.id.infoTabTv, "field 'infoTabTv'", TextView.class);
        infoTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.userTabTv, "field 'userTabTv' and method 'onClick'");
        target.userTabTv = Utils.castView(view, R.id.userTabTv, "field 'userTabTv'", TextView.class);
        userTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view gets no listener; it serves only as the message badge's anchor.
        target.layout_user = Utils.findRequiredView(source, R.id.layout_user, "field 'layout_user'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw rather than clear the fields
        // twice.
        this.target = null;

        target.mainFragmentLayout = null;
        target.hpTabTv = null;
        target.interactTabTv = null;
        target.infoTabTv = null;
        target.userTabTv = null;
        target.layout_user = null;

        hpTabView.setOnClickListener(null);
        hpTabView = null;
        interactTabView.setOnClickListener(null);
        interactTabView = null;
        infoTabView.setOnClickListener(null);
        infoTabView = null;
        userTabView.setOnClickListener(null);
        userTabView = null;
    }
}
