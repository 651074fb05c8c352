/*
 * Wraps the common_fragment_grade_batch_chooser layout and exposes its two tip text views and its
 * DropDownSpinner as public fields, with no variables to bind. setVariable accepts no ID, and
 * executeBindings only clears the dirty flags. Everything these views show is therefore set by
 * callers through the fields. The static inflate and bind methods check the layout tag and build
 * the instance, and the constructor picks the views out by ID.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownSpinner;

/**
 * Binding for common_fragment_grade_batch_chooser: the batch chooser for a grade, with its tips.
 */
public class GradeBatchChooserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each ID maps to its slot in the bindings array: 1 for the tip text, 2 for the spinner
        // and 3 for the batch tip. The constructor casts those slots in the same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.chooser, 2);
        sViewsWithIds.put(R.id.tv_batch_tip, 3);
    }

    @NonNull
    public final TextView tvTip;
    @NonNull
    public final DropDownSpinner chooser;
    @NonNull
    public final TextView tvBatchTip;
    // variables
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public GradeBatchChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0 and the three ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvTip = (TextView) bindings[1];
        // This cast throws ClassCastException if the chooser view in the layout is not a
        // DropDownSpinner.
        this.chooser = (DropDownSpinner) bindings[2];
        this.tvBatchTip = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static GradeBatchChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeBatchChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GradeBatchChooserBinding) DataBindingUtil.inflate(inflater, R.layout.common_fragment_grade_batch_chooser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GradeBatchChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.common_fragment_grade_batch_chooser, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeBatchChooserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeBatchChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_fragment_grade_batch_chooser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GradeBatchChooserBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0x1 is the full-rebind bit.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only until the first executeBindings; afterwards only invalidateAll sets a bit
            // again.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because no variable ID belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags is all a rebind does here. It ends the pending state
            // that hasPendingBindings reports.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
