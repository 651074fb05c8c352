/*
 * Holds the views of univ_fragment_univ_list_show: the condition row with two drop-downs, the sort
 * row, the header and a refresh layout wrapping the list. The constructor maps them once into ten
 * slots by id and exposes all but nameTv as final fields. No variables are declared, so the
 * fragment drives every view itself, and a binding pass only clears the dirty flag. bind, and with
 * it every inflate path, accepts only a root whose tag names this layout.
 */
package com.prinetra.university.componet_univ.binding;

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
import android.widget.TextView;

import com.prinetra.university.componet_univ.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.DropDownMultiBtn;

/**
 * Binding for univ_fragment_univ_list_show: the location, type and sort conditions, the header
 * and the refreshable university list. Nothing is bound; the fragment sets them up.
 */
public class UnivListShowBinding extends ViewDataBinding {
    /**
     * Null because this layout has no binding includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 1; the container row of the location and type drop-downs.
     */
    @NonNull
    public final LinearLayout conditionLayout;
    @NonNull
    public final DropDownMultiBtn locationDrop;
    @NonNull
    public final DropDownMultiBtn typeDrop;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView headerTitleTv;
    @NonNull
    public final HTSmartRefreshLayout refreshLayout;
    /**
     * Slot 9; it sits inside refreshLayout in slot 8.
     */
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Private, so callers cannot reach it; it is mapped from slot 5 only so the slot table stays
     * whole.
     */
    @NonNull
    private final TextView nameTv;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 to 9 the views with ids.
        sIncludes = null;
        // Slots follow the table here, and the constructor must cast from the same numbers,
        // including 5 for nameTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.condition_layout, 1);
        sViewsWithIds.put(R.id.location_drop, 2);
        sViewsWithIds.put(R.id.type_drop, 3);
        sViewsWithIds.put(R.id.sort_layout, 4);
        sViewsWithIds.put(R.id.nameTv, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.header_title_tv, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    public UnivListShowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 10 is the root plus the nine identified views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.conditionLayout = (LinearLayout) bindings[1];
        this.locationDrop = (DropDownMultiBtn) bindings[2];
        this.typeDrop = (DropDownMultiBtn) bindings[3];
        this.sortLayout = (LinearLayout) bindings[4];
        this.nameTv = (TextView) bindings[5];
        this.headerLayout = (LinearLayout) bindings[6];
        this.headerTitleTv = (TextView) bindings[7];
        this.refreshLayout = (HTSmartRefreshLayout) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is slot 0, so this clears the tag that bind checked; setRootTag then links the
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules one pass, which changes no view.
        invalidateAll();
    }

    @NonNull
    public static UnivListShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivListShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not resolved against a
        // container.
        return bind(inflater.inflate(R.layout.univ_fragment_univ_list_show, null, false), bindingComponent);
    }

    @NonNull
    public static UnivListShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivListShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library's mapper decides the class for this layout, and the cast depends on it.
        return (UnivListShowBinding) DataBindingUtil.inflate(inflater, R.layout.univ_fragment_univ_list_show, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UnivListShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivListShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses other layouts and any root already bound, whose tag is now null.
        if (!"layout/univ_fragment_univ_list_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnivListShowBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Taken under the lock that executeBindings also holds while it clears the flag.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the next pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; there is nothing else to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
