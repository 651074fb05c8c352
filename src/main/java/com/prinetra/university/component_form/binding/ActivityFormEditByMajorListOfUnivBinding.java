/*
 * Binds the form_activity_form_edit_by_major_list_of_univ layout: an included title bar, a
 * clickable frame, a content frame, an empty-state view, a RecyclerView and a badge frame. Two
 * inputs drive it: a ToolbarViewModel passed to the title bar, and a ClickListener wrapped in
 * OnClickListenerImpl and set on layoutClickable. Each setter ORs its bit into mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock and reapplies only
 * the affected parts. The title bar is a child binding, and invalidation, pending checks,
 * lifecycle owner and execution all reach it.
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

public class ActivityFormEditByMajorListOfUnivBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root 0, content frame 1, clickable frame 2, included title bar 4, and the
        // views with ids at 3, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{4}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_empty, 3);
        sViewsWithIds.put(R.id.rv_datas, 5);
        sViewsWithIds.put(R.id.layout_badge, 6);
    }
    // views
    @Nullable
    private final com.prinetra.university.common_work.binding.CommonTitleBarBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout layoutBadge;
    @NonNull
    public final FrameLayout layoutClickable;
    @NonNull
    private final FrameLayout layoutContent;
    @Nullable
    public final android.view.View layoutEmpty;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvDatas;
    // variables
    @Nullable
    private com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel;
    @Nullable
    private com.prinetra.university.common_work.binding.ClickListener clickHandler;
    // listeners
    private OnClickListenerImpl listener;

    public ActivityFormEditByMajorListOfUnivBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts that follow trust mapBindings to have placed each view at the index set by the
        // tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutBadge = (FrameLayout) bindings[6];
        this.layoutEmpty = (android.view.View) bindings[3];
        this.layoutClickable = (FrameLayout) bindings[2];
        this.layoutClickable.setTag(null);
        this.titleBar = (com.prinetra.university.common_work.binding.CommonTitleBarBinding) bindings[4];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (FrameLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.rvDatas = (android.support.v7.widget.RecyclerView) bindings[5];
        setRootTag(root);
        // Overwrites the all-ones start flags with the invalidate bit 0x4, so the first pass sets
        // both the click listener and the title bar model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is unapplied, whatever setter set it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the title bar also makes this binding report pending.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 43 goes to setViewModel and id 3 to setClickHandler; an unknown id returns false and
        // leaves the binding unchanged.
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
        synchronized(this) {
            // Bit 0x2 marks the click handler changed so the next pass rebuilds the frame's
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.prinetra.university.common_work.binding.ClickListener getClickHandler() {
        return clickHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title bar on the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever forces a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so bits set by setters during this
        // pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickHandlerOnClickListener = null;
        com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel = this.viewModel;
        com.prinetra.university.common_work.binding.ClickListener clickHandler = this.clickHandler;
        // 0x6 is clickHandler (0x2) plus invalidateAll (0x4); a null handler leaves the listener
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (clickHandler != null) {
                // read clickHandler::onClick
                clickHandlerOnClickListener = (((listener == null) ? (listener = new OnClickListenerImpl()) : listener).setValue(clickHandler));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing null here removes any earlier listener from the frame.
            this.layoutClickable.setOnClickListener(clickHandlerOnClickListener);
        }
        // 0x5 is viewModel (0x1) plus invalidateAll (0x4): after only setClickHandler the flags
        // are 0x2, 0x2 & 0x5 is 0, and the title bar is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            titleBar.setViewModel(viewModel);
        }
        // Executes the title bar's pending bindings as part of this pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.prinetra.university.common_work.binding.ClickListener value;
        public OnClickListenerImpl setValue(com.prinetra.university.common_work.binding.ClickListener value) {
            this.value = value;
            // Returning null for a null handler lets the caller set no listener at all rather than
            // one holding a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the stored handler.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
    @NonNull
    public static ActivityFormEditByMajorListOfUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormEditByMajorListOfUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil builds this class for the layout.
        return (ActivityFormEditByMajorListOfUnivBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.form_activity_form_edit_by_major_list_of_univ, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFormEditByMajorListOfUnivBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormEditByMajorListOfUnivBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(com.prinetra.university.R.layout.form_activity_form_edit_by_major_list_of_univ, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFormEditByMajorListOfUnivBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormEditByMajorListOfUnivBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/form_activity_form_edit_by_major_list_of_univ_0 is accepted;
        // any other tag throws RuntimeException.
        if (!"layout/form_activity_form_edit_by_major_list_of_univ_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFormEditByMajorListOfUnivBinding(bindingComponent, view);
    }
}
