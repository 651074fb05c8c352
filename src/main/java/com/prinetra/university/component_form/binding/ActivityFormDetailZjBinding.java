/*
 * Binds the form_activity_form_detail_zj layout: an included title bar fed a ToolbarViewModel, a
 * fragment container, and two TextViews filled from a MajorListBean. setViewModel and setMajor
 * each store their value, OR a bit into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits and refreshes only the views whose inputs changed. The title bar
 * binding is registered as a child, and invalidation, pending checks, lifecycle owner and
 * execution all pass on to it.
 */
package com.prinetra.university.component_form.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.component_form.R;

public class ActivityFormDetailZjBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes title_bar_bind at index 3; the two TextViews without ids sit
        // at 1 and 2, and the fragment container with an id at 4, for five slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{3}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prinetra.university.R.id.layout_fragment, 4);
    }
    // views
    @Nullable
    private final com.prinetra.university.common_work.binding.CommonTitleBarBinding titleBar;
    @NonNull
    public final FrameLayout layoutFragment;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView majorMarkText;
    @NonNull
    private final TextView tbNumText;
    // variables
    @Nullable
    private com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel;
    @Nullable
    private MajorListBean major;

    public ActivityFormDetailZjBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below relies on mapBindings placing views at the indices fixed by the tables
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutFragment = (FrameLayout) bindings[4];
        this.titleBar = (com.prinetra.university.common_work.binding.CommonTitleBarBinding) bindings[3];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.majorMarkText = (TextView) bindings[1];
        this.majorMarkText.setTag(null);
        this.tbNumText = (TextView) bindings[2];
        this.tbNumText.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into the single invalidate bit 0x4, so the first pass
        // updates the title bar and both texts.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 43 goes to setViewModel and id 24 to setMajor; other ids return false.
        switch(variableId) {
            case 43 :
                setViewModel((com.prinetra.university.common_work.viewmodel.ToolbarViewModel) variable);
                return true;
            case 24 :
                setMajor((MajorListBean) variable);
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

    public void setMajor(@Nullable MajorListBean major) {
        this.major = major;
        synchronized(this) {
            // Bit 0x2 marks major as changed; it shares no bit with viewModel, so either can be
            // refreshed alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public MajorListBean getMajor() {
        return major;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means setters running meanwhile queue bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.viewmodel.ToolbarViewModel viewModel = this.viewModel;
        String tbNumMajorMajorTbNumShow = null;
        String majorMajorMarkShow = null;
        MajorListBean major = this.major;

        // 0x6 is major (0x2) plus invalidateAll (0x4). When major is null both strings stay null,
        // so the two TextViews are cleared rather than left showing old text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (major != null) {
                // read major.tb_num_show
                tbNumMajorMajorTbNumShow = major.getTb_num_show();
                // read major.major_mark_show
                majorMajorMarkShow = major.getMajor_mark_show();
            }
        }
        // For example, after only setMajor the flags are 0x2; 0x2 & 0x5 is 0, so the title bar is
        // skipped while the texts below update.
        if ((dirtyFlags & 0x5L) != 0) {
            titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.majorMarkText, majorMajorMarkShow);
            TextViewBindingAdapter.setText(this.tbNumText, tbNumMajorMajorTbNumShow);
        }
        // Executes the title bar's own pending bindings inside this pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): major
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
    @NonNull
    public static ActivityFormDetailZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormDetailZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for
        // form_activity_form_detail_zj.
        return (ActivityFormDetailZjBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.form_activity_form_detail_zj, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFormDetailZjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormDetailZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then checks the tag through bind.
        return bind(inflater.inflate(com.prinetra.university.R.layout.form_activity_form_detail_zj, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFormDetailZjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFormDetailZjBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/form_activity_form_detail_zj_0 throws RuntimeException
        // instead of being bound.
        if (!"layout/form_activity_form_detail_zj_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFormDetailZjBinding(bindingComponent, view);
    }
}
