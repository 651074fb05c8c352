/*
 * Fills the four views of a grade list row into a GradeManageAdapter.ViewHolder by looking up ids
 * in the row view, and unbind reverses this by nulling those fields. Each lookup is required, so a
 * row layout without one of these ids fails at construction. typeTv, scoreTv and deleteTv must be
 * TextViews, and selectedIv must be an ImageView.
 */
package com.prinetra.university.component_match.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class GradeManageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GradeManageAdapter.ViewHolder target;

    @UiThread
    public GradeManageAdapter$ViewHolder_ViewBinding(GradeManageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
        target.selectedIv = Utils.findRequiredViewAsType(source, R.id.selectedIv, "field 'selectedIv'", ImageView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeManageAdapter.ViewHolder target = this.target;
        // Once target is null, a repeated unbind throws IllegalStateException instead of touching
        // the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeTv = null;
        target.scoreTv = null;
        target.selectedIv = null;
        target.deleteTv = null;
    }
}
