/*
 * Data-binding class for the univ_activity_univ_list layout: a root LinearLayout holding an
 * included title bar and a FrameLayout fragment container. Its one variable, a ToolbarViewModel,
 * is forwarded to the included title-bar binding. mDirtyFlags uses bit 1 for the title bar, bit 2
 * for the view model and bit 4 for full invalidation. executeBindings clears the flags and pushes
 * the view model only when bit 2 or bit 4 is set. Instances come from the static inflate and bind
 * factories, which check the root view's tag.
 */
package com.prinetra.university.componet_univ.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.componet_univ.R;

public class UnivListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final CommonTitleBarBinding titleBar;
    @NonNull
    public final FrameLayout layoutFragment;
    @Nullable
    private ToolbarViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Marks bit 2 and requests a rebind, so the title bar receives the new model on the next
     * executeBindings pass; 43 is the same id setVariable matches.
     */
    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar is a separate binding, so it gets the same lifecycle owner here.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for any id other than 43, telling the caller the variable does not belong to
     * this layout.
     */
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean variableSet = true;
        if (43 == localFieldId) {
            this.setViewModel((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public UnivListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the title bar is local field 0, as
        // onFieldChange expects.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        this.setContainedBinding(this.titleBar);
        this.layoutFragment = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, removing the layout tag that bind checked.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone, which falls inside the 6 mask in executeBindings, so the view
            // model is sent again; the title bar is invalidated as well.
            this.mDirtyFlags = 4L;
        }

        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title bar also counts as pending here.
        return this.titleBar.hasPendingBindings();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onTitleBarChanged((CommonTitleBarBinding) variable, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleBarChanged(CommonTitleBarBinding titleBar, int fieldId) {
        // Only fieldId 0 marks bit 1. Bit 1 is outside the 6 mask, so on its own it does not
        // re-send the view model, though executeBindingsOn still runs the title bar.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ToolbarViewModel viewModel = this.viewModel;
        // Example: after setViewModel the flags are 2, and 2 & 6 is nonzero, so the title bar gets
        // the model; after only a title-bar change the flags are 1, and 1 & 6 is 0.
        if ((dirtyFlags & 6L) != 0L) {
            this.titleBar.setViewModel(viewModel);
        }

        // The title bar's own pending bindings run on every pass, whatever the mask gave.
        executeBindingsOn(this.titleBar);
    }

    static {
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{1}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prinetra.university.R.id.layout_fragment, 2);
    }

    @NonNull
    public static UnivListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.univ_activity_univ_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UnivListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.prinetra.university.R.layout.univ_activity_univ_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static UnivListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not match this layout's generated tag, throwing
        // RuntimeException with the tag found.
        if (!"layout/univ_activity_univ_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new UnivListBinding(bindingComponent, view);
        }
    }
}
