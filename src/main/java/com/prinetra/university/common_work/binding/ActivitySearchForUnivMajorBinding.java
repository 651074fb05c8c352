/*
 * Binds the common_activity_search_for_univ_major layout, which has no variables. The binding only
 * finds its views once and exposes them as fields: a title bar stub, a search bar and a fragment
 * container. The stub is wrapped in a ViewStubProxy linked to this binding, so the layout it
 * inflates later gets its own binding. The dirty flag still follows the library's cycle, but
 * executeBindings has nothing to write and only clears it.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.prinetra.university.common_work.R;

/**
 * Binding for common_activity_search_for_univ_major: a stub for the title bar and the container of the record and result fragments.
 */
public class ActivitySearchForUnivMajorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the constructor reads; slot 0 is the root.
        sViewsWithIds.put(R.id.title_bar_stub, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.layout_fragment, 3);
    }

    @NonNull
    public final ViewStubProxy titleBarStub;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final FrameLayout layoutFragment;
    // variables
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public ActivitySearchForUnivMajorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Wrapping the ViewStub and linking it to this binding lets the layout it inflates later
        // be bound as part of this one.
        this.titleBarStub = new ViewStubProxy((ViewStub) bindings[1]);
        this.titleBarStub.setContainingBinding(this);
        this.searchBar = (LinearLayout) bindings[2];
        this.layoutFragment = (FrameLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Only bit 0x1 exists, the full-rebind bit, since the layout declares no variables.
        invalidateAll();
    }

    @NonNull
    public static ActivitySearchForUnivMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchForUnivMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchForUnivMajorBinding) DataBindingUtil.inflate(inflater, R.layout.common_activity_search_for_univ_major, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchForUnivMajorBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.common_activity_search_for_univ_major, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchForUnivMajorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchForUnivMajorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other tag, or none, throws.
        if (!"layout/common_activity_search_for_univ_major_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchForUnivMajorBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // With no variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
