/*
 * Binds the form_activity_form_auto layout: it maps the root LinearLayout, an included title bar,
 * a tab layout and a fragment container, and pushes a ToolbarViewModel into the title bar.
 * setViewModel stores the model, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock and applies only what changed.
 * Invalidation, pending checks, lifecycle owner and rebinds are all passed on to the included
 * title bar binding so it stays in step with this one.
 */
package com.prinetra.university.component_form.binding;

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

import com.prinetra.university.component_form.R;

public class ActivityFormAutoBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes title_bar_bind, whose binding lands at index 1 of the mapped
        // array; the two views with ids take indices 2 and 3, for four slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{1}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tab, 2);
        sViewsWithIds.put(com.prinetra.university.R.id.layout_fragment, 3);
    }
    // views
    @Nullable
    private final com.prinetra.university.common_work.binding.CommonTitleBarBinding titleBar;
    @NonNull
    public final FrameLayout layoutFragment;
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout layoutTab;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel;
    @Nullable
    private com.prinetra.university.common_work.binding.ClickListener clickHandler;

    public ActivityFormAutoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an array of 4 from the include and id tables above, so each cast below
        // depends on those indices matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutFragment = (FrameLayout) bindings[3];
        this.layoutTab = (com.flyco.tablayout.CommonTabLayout) bindings[2];
        this.titleBar = (com.prinetra.university.common_work.binding.CommonTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the invalidate bit 0x4 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x4 is enough for a full pass because every mask in executeBindings
            // includes it.
            mDirtyFlags = 4;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags of its own set, the answer depends only on whether the title bar still has
        // work queued.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 43 goes to setViewModel and id 3 to setClickHandler; any other id returns false so
        // the caller knows this binding does not take it.
        switch(variableId) {
            case 43 :
                setViewModel((com.prinetra.university.common_work.viewmodel.ToolbarViewModel) variable);
                return true;
            case 3 :
                setClickHandler((com.prinetra.university.common_work.binding.ClickListener) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR-ing keeps bits set by earlier setters until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Nullable
    public com.prinetra.university.common_work.viewmodel.ToolbarViewModel getViewModel() {
        return viewModel;
    }

    public void setClickHandler(@Nullable com.prinetra.university.common_work.binding.ClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }
    @Nullable
    public com.prinetra.university.common_work.binding.ClickListener getClickHandler() {
        return clickHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included title bar follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter called during this pass
        // marks bits for the next pass rather than losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel = this.viewModel;
        // 0x5 is viewModel (0x1) plus invalidateAll (0x4): after setViewModel the flags are 0x1,
        // 0x1 & 0x5 is nonzero, and the title bar gets the model, null included.
        if ((dirtyFlags & 0x5L) != 0) {
            titleBar.setViewModel(viewModel);
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
    @NonNull
    public static ActivityFormAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil built this class for the layout.
        return (ActivityFormAutoBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.form_activity_form_auto, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFormAutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(com.prinetra.university.R.layout.form_activity_form_auto, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFormAutoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormAutoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/form_activity_form_auto_0; any other tag, or none,
        // throws RuntimeException.
        if (!"layout/form_activity_form_auto_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFormAutoBinding(bindingComponent, view);
    }
}
