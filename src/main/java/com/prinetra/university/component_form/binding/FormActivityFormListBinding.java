/*
 * Wraps the inflated form-list layout in a binding object that exposes a refresh container and a
 * RecyclerView, and passes one ToolbarViewModel on to an included title bar binding. The static
 * inflate and bind methods check the root view's tag and then call the constructor. The
 * constructor maps the views into an array and marks everything dirty. setData stores the model
 * and sets a dirty bit. executeBindings later reads and clears the bits under the object's lock,
 * pushes the model into the title bar, and runs the title bar's own pending bindings.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;

public class FormActivityFormListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final CommonTitleBarBinding titleBarBind;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final FrameLayout layoutFrame;
    @NonNull
    public final HTSmartRefreshLayout refreshView;
    @NonNull
    public final RecyclerView rvDatas;

    static {
        // The array has five slots. Slot 2 of the root view (slot 0) is filled with the binding of
        // the included title_bar_bind layout, not with a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{2}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 3 and 4 of the array that mapBindings returns, which is
        // where the constructor reads refreshView and rvDatas.
        sViewsWithIds.put(R.id.refresh_view, 3);
        sViewsWithIds.put(R.id.rv_datas, 4);
    }

    /**
     * Bit 1 marks a changed ToolbarViewModel and bit 2 a full rebind. Starting at -1 (all bits
     * set) keeps hasPendingBindings true until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1;

    public FormActivityFormListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree once and returns a five-slot array laid out by
        // the static tables. Each cast below depends on the layout matching those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBarBind = (CommonTitleBarBinding) bindings[2];
        // Registering the title bar as a contained binding ties it to this binding's rebind and
        // lifecycle handling.
        setContainedBinding(this.titleBarBind);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutFrame = (FrameLayout) bindings[1];
        this.layoutFrame.setTag(null);
        this.refreshView = (HTSmartRefreshLayout) bindings[3];
        this.rvDatas = (RecyclerView) bindings[4];
        setRootTag(root);
        // Marking everything dirty here means the first executeBindings always pushes the model,
        // even if setData is never called. In that case the title bar receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. The value 2 alone is enough, because the
            // 0x3 mask in executeBindings covers both bits.
            mDirtyFlags = 2;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the title
        // bar's own views.
        titleBarBind.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either binding counts. A clean parent with a dirty title bar still
        // returns true.
        if (titleBarBind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 43 is accepted, and its value is cast to ToolbarViewModel, so an object
        // of another type throws ClassCastException. Any other id returns false to show the
        // variable was not handled.
        if (43 == variableId) {
            setData((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ToolbarViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // The model bit is set under the lock, so a concurrent executeBindings either sees it
            // or clears it afterwards. The view update itself waits for requestRebind.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarBind.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting the flags in one locked step means any change made during this
            // pass stays marked for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.viewmodel.ToolbarViewModel mData = this.mData;
        // After only setData the flags are 1, and 1 & 0x3 = 1, so the model is pushed. After
        // invalidateAll they are 2, and 2 & 0x3 = 2 also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            titleBarBind.setViewModel(mData);
        }
        // The title bar's pending bindings run in the same pass, so its views show the model set
        // just above.
        executeBindingsOn(titleBarBind);
    }

    @NonNull
    public static FormActivityFormListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormActivityFormListBinding>inflate(inflater, com.prinetra.university.R.layout.form_activity_form_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormActivityFormListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same root-tag check applies.
        return bind(inflater.inflate(com.prinetra.university.R.layout.form_activity_form_list, null, false), bindingComponent);
    }

    @NonNull
    public static FormActivityFormListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. Any other view, or one with no tag, fails
        // at once with a RuntimeException that names the tag found.
        if (!"layout/form_activity_form_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormActivityFormListBinding(bindingComponent, view);
    }

    /**
     * Holds the last value passed to setData, possibly null. It is read only by getData and
     * executeBindings.
     */
    @Nullable
    private com.prinetra.university.common_work.viewmodel.ToolbarViewModel mData;
}
