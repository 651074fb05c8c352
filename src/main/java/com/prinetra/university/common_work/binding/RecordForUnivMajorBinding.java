/*
 * Exposes the single RecyclerView of the record layout as a typed field and binds no variables, so
 * the list's adapter and layout manager are left to the code holding the binding. invalidateAll
 * sets the lone full-rebind bit 0x1, and executeBindings only clears it. It is built either by
 * inflate, through DataBindingUtil, or by bind, which first checks the root's layout tag.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.prinetra.university.common_work.R;

/**
 * Binding for common_fragment_record_for_univ_major: the list of recent searches.
 */
public class RecordForUnivMajorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // recyclerView takes slot 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;
    // variables
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public RecordForUnivMajorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a pass whose only effect is clearing the pending bit.
        invalidateAll();
    }

    @NonNull
    public static RecordForUnivMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordForUnivMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordForUnivMajorBinding) DataBindingUtil.inflate(inflater, R.layout.common_fragment_record_for_univ_major, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordForUnivMajorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout detached from any parent, then validates it through bind.
        return bind(inflater.inflate(R.layout.common_fragment_record_for_univ_major, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordForUnivMajorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordForUnivMajorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not the one for common_fragment_record_for_univ_major raises a
        // RuntimeException showing the tag.
        if (!"layout/common_fragment_record_for_univ_major_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordForUnivMajorBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit, the full-rebind bit.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id is rejected and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The pass only zeroes the flags under the lock. No view is written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
