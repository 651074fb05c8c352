/*
 * Ties the edit screen's layout to public fields: the tab strip, pager, selected-count text and
 * save text. It hands the toolbar view model to the included title bar binding and installs the
 * click handler on the save text. Setters mark a bit in dirtyFlags (toolbar 0x1, click 0x2,
 * everything 0x4) and request a rebind. executeBindings applies only the marked parts and then
 * flushes the title bar, and the constructor's invalidateAll makes the first pass apply
 * everything.
 */
package com.prinetra.university.component_form.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;

/**
 * Binding for form_activity_form_edit_sh: a title bar include, the batch tabs and pages, the
 * selected count and the save button, which calls click.
 */
public class FormEditShBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for mapBindings; these four entries must agree with the casts at
     * slots 2 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final TextView tvSave;
    // variables
    @Nullable
    private ToolbarViewModel toolbar;
    /**
     * Shared by the save text through one reused OnClickListenerImpl.
     */
    @Nullable
    private ClickListener click;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final CommonTitleBarBinding titleBar;
    // listeners
    private OnClickListenerImpl clickImpl;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 the title bar include, 2 to 5 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include inside the root (slot 0) takes slot 1 and inflates title_bar_bind.
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.tv_selected, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }

    public FormEditShBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 6-slot array: the root, the title bar binding, then the four views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tabLayout = (SlidingTabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.tvSelected = (TextView) bindings[4];
        this.tvSave = (TextView) bindings[5];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        // Makes the title bar a child binding, so its rebind requests go through this one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag is no longer needed after the check and the mapping. setRootTag stores
        // this binding on the root instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the save listener and the title bar model are applied on the
        // first pass.
        invalidateAll();
    }

    @NonNull
    public static FormEditShBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditShBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root is detached and has no container layout params.
        return bind(inflater.inflate(R.layout.form_activity_form_edit_sh, null, false), bindingComponent);
    }

    @NonNull
    public static FormEditShBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditShBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormEditShBinding) DataBindingUtil.inflate(inflater, R.layout.form_activity_form_edit_sh, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormEditShBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditShBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, null included, is rejected with a RuntimeException that names
        // the tag.
        if (!"layout/form_activity_form_edit_sh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormEditShBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies both masks in executeBindings, so it replaces any pending bits.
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
        // Pending work in the title bar alone also counts as pending here.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 43 goes to setToolbar and id 3 to setClick. Other ids return false, and a value of
        // the wrong type fails its cast.
        switch (variableId) {
            case 43:
                setToolbar((ToolbarViewModel) variable);
                return true;
            case 3:
                setClick((ClickListener) variable);
                return true;
        }
        return false;
    }

    public void setToolbar(@Nullable ToolbarViewModel toolbar) {
        this.toolbar = toolbar;
        synchronized (this) {
            // Bit 0x1 is tested by the toolbar branch (mask 0x5) in executeBindings.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getToolbar() {
        return this.toolbar;
    }

    public void setClick(@Nullable ClickListener click) {
        this.click = click;
        synchronized (this) {
            // Bit 0x2 is tested by the click branch (mask 0x6) in executeBindings.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClick() {
        return this.click;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so both bindings follow one lifecycle.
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
            // Taking and zeroing the bits under the lock means a setter that races this pass marks
            // them again for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x5 is toolbar (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleBar.setViewModel(this.toolbar);
        }
        // 0x6 is click (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // A null handler clears the listeners that an earlier one installed.
            OnClickListenerImpl listener = this.click == null ? null
                    : (this.clickImpl == null ? (this.clickImpl = new OnClickListenerImpl()) : this.clickImpl).setValue(this.click);
            // For example, setClick(null) marks 0x2 and 0x2 & 0x6 is nonzero, so this runs with a
            // null listener and removes tvSave's listener. A later non-null handler reuses the
            // same clickImpl and only swaps its target.
            this.tvSave.setOnClickListener(listener);
        }
        // Flushes the title bar after its model is set, so both update in one pass.
        executeBindingsOn(this.titleBar);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener value;

        /**
         * Returns itself only for a non-null target. A null value therefore yields no listener,
         * and onClick is never installed with a null target.
         */
        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the tapped view to the current handler.
            this.value.onClick(view);
        }
    }
}
