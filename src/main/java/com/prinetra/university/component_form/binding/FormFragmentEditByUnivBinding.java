/*
 * Wraps the edit-by-university layout and exposes its two drop-down buttons, its refresh layout
 * and its university list as public fields for the fragment to configure. The inflate overloads
 * and bind all end in the constructor. Before that, bind rejects any view whose root tag belongs
 * to another layout. The constructor fills six slots from the view tree and queues a first pass.
 * The flag methods only track whether a pass is due, because the layout has no bound expressions
 * and no variables.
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
import android.widget.LinearLayout;

import com.prinetra.university.component_form.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.DropDownMultiBtn;

/**
 * Binding for form_fragment_form_edit_by_univ: the province and school-type drop-downs over a
 * refreshable university list. Nothing is bound; the fragment sets them up.
 */
public class FormFragmentEditByUnivBinding extends ViewDataBinding {
    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map read by mapBindings; layout_condition gets slot 1 but is kept as a private
     * field, so callers reach only the drop-downs inside it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final DropDownMultiBtn ddbProvince;
    @NonNull
    public final DropDownMultiBtn ddbSchoolType;
    @NonNull
    public final HTSmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvUniv;
    // variables
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout layoutCondition;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 to 5 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_condition, 1);
        sViewsWithIds.put(R.id.ddb_province, 2);
        sViewsWithIds.put(R.id.ddb_school_type, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_univ, 5);
    }

    public FormFragmentEditByUnivBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 6 is one past the highest slot, 5, so the root and all five mapped views fit in
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutCondition = (LinearLayout) bindings[1];
        this.ddbProvince = (DropDownMultiBtn) bindings[2];
        this.ddbSchoolType = (DropDownMultiBtn) bindings[3];
        this.refreshLayout = (HTSmartRefreshLayout) bindings[4];
        this.rvUniv = (RecyclerView) bindings[5];
        // The root always sits at slot 0, outside the id map, because mapBindings finds it by its
        // layout tag.
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag has served its purpose once mapping is done, so it is cleared before setRootTag
        // records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a pass scheduled; until that pass runs, hasPendingBindings
        // reports true.
        invalidateAll();
    }

    @NonNull
    public static FormFragmentEditByUnivBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentEditByUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is inflated without a container's layout params and must
        // pass the tag check in bind.
        return bind(inflater.inflate(R.layout.form_fragment_form_edit_by_univ, null, false), bindingComponent);
    }

    @NonNull
    public static FormFragmentEditByUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentEditByUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding mapper chooses the class for this layout id, and the cast holds only while
        // it maps this layout to this class.
        return (FormFragmentEditByUnivBinding) DataBindingUtil.inflate(inflater, R.layout.form_fragment_form_edit_by_univ, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormFragmentEditByUnivBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentEditByUnivBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag mismatch throws a RuntimeException that shows the tag found, so binding a view
        // from another layout fails immediately.
        if (!"layout/form_fragment_form_edit_by_univ_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormFragmentEditByUnivBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single bit this binding uses, under the same lock the
            // pass reads them with.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still due; the field starts at -1, so this holds even
            // before the constructor calls invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass takes and zeroes the flags under the lock and applies nothing else, which leaves
        // every view as the fragment configured it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
