/*
 * Ties one inflated layout's views to public fields and hands the toolbar view model to the
 * included title bar binding. Static tables give each view a slot in the array that mapBindings
 * fills, and the constructor casts those slots to fields. Setters mark a bit in dirtyFlags, notify
 * and request a rebind. executeBindings later reads and clears the bits under the lock, applies
 * the marked parts and then flushes the title bar.
 */
package com.prinetra.university.component_form.binding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.hp.univ.bean.Univ;

/**
 * Binding for form_activity_form_edit_by_major_of_univ: a title bar include, the major icons, the
 * summary, the two adjustment checkboxes and the major list. The toolbar goes to the title bar;
 * univ is held for the screen.
 */
public class FormEditByMajorOfUnivBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; these slot numbers must
     * match the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView iconList;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final CheckBox checkTjYes;
    @NonNull
    public final CheckBox checkTjNo;
    @NonNull
    public final RecyclerView majorList;
    // variables
    @Nullable
    private Univ univ;
    /**
     * Pushed into the title bar binding by executeBindings; a null value is passed on as is.
     */
    @Nullable
    private ToolbarViewModel toolbar;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The included title bar's own binding, taken from slot 1. The lifecycle owner, invalidation
     * and pending checks are forwarded to it by hand.
     */
    @Nullable
    private final CommonTitleBarBinding titleBar;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 the title bar include, 2 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include under the root (slot 0) is given slot 1 and the title_bar_bind layout.
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_list, 2);
        sViewsWithIds.put(R.id.summary_text, 3);
        sViewsWithIds.put(R.id.check_tj_yes, 4);
        sViewsWithIds.put(R.id.check_tj_no, 5);
        sViewsWithIds.put(R.id.major_list, 6);
    }

    public FormEditByMajorOfUnivBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the root once and fills a 7-slot array with the views and the include's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.iconList = (RecyclerView) bindings[2];
        this.summaryText = (TextView) bindings[3];
        this.checkTjYes = (CheckBox) bindings[4];
        this.checkTjNo = (CheckBox) bindings[5];
        this.majorList = (RecyclerView) bindings[6];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        // Registers the title bar as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag has served the check in bind and the mapBindings walk, so it is cleared.
        // setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full dirty bit so the first pass binds the title bar even before any setter is
        // called.
        invalidateAll();
    }

    @NonNull
    public static FormEditByMajorOfUnivBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditByMajorOfUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root is not attached and gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.form_activity_form_edit_by_major_of_univ, null, false), bindingComponent);
    }

    @NonNull
    public static FormEditByMajorOfUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditByMajorOfUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormEditByMajorOfUnivBinding) DataBindingUtil.inflate(inflater, R.layout.form_activity_form_edit_by_major_of_univ, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormEditByMajorOfUnivBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditByMajorOfUnivBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including a null tag, means the view is not this layout's root, and a
        // RuntimeException naming the tag is thrown.
        if (!"layout/form_activity_form_edit_by_major_of_univ_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormEditByMajorOfUnivBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x4 on its own already makes every branch of executeBindings
            // run.
            this.dirtyFlags = 0x4L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the title bar has work pending, so a caller flushing bindings does
        // not skip it.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 46 and 43 go to setUniv and setToolbar. Any other id returns false, telling the
        // caller this layout has no such variable. A value of the wrong type fails its cast with
        // ClassCastException.
        switch (variableId) {
            case 46:
                setUniv((Univ) variable);
                return true;
            case 43:
                setToolbar((ToolbarViewModel) variable);
                return true;
        }
        return false;
    }

    public void setUniv(@Nullable Univ univ) {
        this.univ = univ;
        synchronized (this) {
            // Bit 0x1 marks univ as changed. The lock keeps the read-and-clear in executeBindings
            // from losing it.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Nullable
    public Univ getUniv() {
        return this.univ;
    }

    public void setToolbar(@Nullable ToolbarViewModel toolbar) {
        this.toolbar = toolbar;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getToolbar() {
        return this.toolbar;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets new bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x6 is toolbar (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(this.toolbar);
        }
        // Runs the title bar's pending bindings after its view model has been set, so the new
        // toolbar shows in the same pass.
        executeBindingsOn(this.titleBar);
    }
}
