/*
 * Wires HpGradeManageActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on tvBack, addTv and tvMore to its onClick. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content view must already be set. unbind()
 * nulls every bound field, removes the three click listeners, and may be called only once.
 */
package com.prinetra.university.component_match.ui.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class HpGradeManageActivity_ViewBinding implements Unbinder {
    private HpGradeManageActivity target;

    /**
     * Kept so unbind can detach the listeners attached here.
     */
    private View backView;
    private View addView;
    private View moreView;

    @UiThread
    public HpGradeManageActivity_ViewBinding(HpGradeManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpGradeManageActivity_ViewBinding(final HpGradeManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after
        // handling one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        target.kqLayout = Utils.findRequiredView(source, R.id.kqLayout, "field 'kqLayout'");
        target.kqTv = Utils.findRequiredViewAsType(source, R.id.kqTv, "field 'kqTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
        target.gradeList = Utils.findRequiredViewAsType(source, R.id.gradeList, "field 'gradeList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onClick'");
        target.addTv = Utils.castView(view, R.id.addTv, "field 'addTv'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.addTipTv = Utils.findRequiredViewAsType(source, R.id.addTipTv, "field 'addTipTv'", TextView.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
        target.gradeSv = Utils.findRequiredViewAsType(source, R.id.gradeSv, "field 'gradeSv'", ScrollView.class);
        // tvMore has no field in the activity, so only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.tvMore, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HpGradeManageActivity target = this.target;
        // A second unbind fails instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackTv = null;
        target.mTitleTv = null;
        target.kqLayout = null;
        target.kqTv = null;
        target.countTv = null;
        target.gradeList = null;
        target.addTv = null;
        target.addTipTv = null;
        target.tipLayout = null;
        target.addLayout = null;
        target.gradeSv = null;

        // Removing the listeners means the views no longer hold the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
