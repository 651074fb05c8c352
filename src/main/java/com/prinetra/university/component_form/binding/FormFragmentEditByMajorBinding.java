/*
 * Wraps the inflated edit-by-major layout and gives the caller its refresh layout and list as
 * public fields. A binding comes either from the inflate overloads or from bind on an existing
 * view. bind checks the root's layout tag, then the constructor maps the views by slot and
 * schedules a first pass. One dirty-flag long, guarded by this binding's monitor, links the
 * remaining methods: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view, since the layout binds no expressions.
 */
package com.prinetra.university.component_form.binding;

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

import com.prinetra.university.component_form.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;

/**
 * Binding for form_fragment_form_edit_by_major: a refresh layout around the major list. Nothing is
 * bound; the fragment sets both up.
 */
public class FormFragmentEditByMajorBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; a view without an id here
     * gets no slot of its own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final HTSmartRefreshLayout refreshView;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    // views
    @NonNull
    private final FrameLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 the refresh layout and 2 the list inside it.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FormFragmentEditByMajorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 must exceed the highest slot, 2, so that the root at 0 and both mapped views
        // fit; adding a view with an id means raising it together with the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.refreshView = (HTSmartRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so it is cleared here.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static FormFragmentEditByMajorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component was set through DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentEditByMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies layout params, then goes through bind
        // and its tag check.
        return bind(inflater.inflate(R.layout.form_fragment_form_edit_by_major, null, false), bindingComponent);
    }

    @NonNull
    public static FormFragmentEditByMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentEditByMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout id through the binding mapper,
        // and the cast relies on that mapper returning this class for it.
        return (FormFragmentEditByMajorBinding) DataBindingUtil.inflate(inflater, R.layout.form_fragment_form_edit_by_major, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormFragmentEditByMajorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentEditByMajorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal the layout's own tag exactly; a view inflated from any other
        // layout throws here with its actual tag in the message.
        if (!"layout/form_fragment_form_edit_by_major_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormFragmentEditByMajorBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; the write shares the lock with
            // executeBindings and hasPendingBindings.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Stays true from construction until the first executeBindings: the field starts
                // at -1, and invalidateAll then sets it to 0x1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock is all a pass does here; nothing reads the
        // copy, so after a pass hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
