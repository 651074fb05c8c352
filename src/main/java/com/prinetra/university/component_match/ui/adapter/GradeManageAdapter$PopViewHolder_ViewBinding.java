/*
 * Binds the three text views of the delete-confirmation popup onto a
 * GradeManageAdapter.PopViewHolder and clears them again. The constructor looks up each view by id
 * in the given root and fails if one is missing or has the wrong type; unbind nulls the holder's
 * fields.
 */
package com.prinetra.university.component_match.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class GradeManageAdapter$PopViewHolder_ViewBinding implements Unbinder {
    private GradeManageAdapter.PopViewHolder target;

    @UiThread
    public GradeManageAdapter$PopViewHolder_ViewBinding(GradeManageAdapter.PopViewHolder target, View source) {
        this.target = target;

        target.deleteTipTv = Utils.findRequiredViewAsType(source, R.id.deleteTipTv, "field 'deleteTipTv'", TextView.class);
        target.deleteCancelTv = Utils.findRequiredViewAsType(source, R.id.deleteCancelTv, "field 'deleteCancelTv'", TextView.class);
        target.deleteConfirmTv = Utils.findRequiredViewAsType(source, R.id.deleteConfirmTv, "field 'deleteConfirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeManageAdapter.PopViewHolder target = this.target;
        // Clearing target first makes a second unbind throw, so a binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleteTipTv = null;
        target.deleteCancelTv = null;
        target.deleteConfirmTv = null;
    }
}
