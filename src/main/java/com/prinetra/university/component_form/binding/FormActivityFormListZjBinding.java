/*
 * Binds a list layout that holds only an included title bar and a RecyclerView, and routes one
 * ToolbarViewModel into the title bar. Construction maps three views and flags a full rebind.
 * setData marks the model bit, and executeBindings consumes the flags to update the nested binding
 * before running its bindings.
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
import android.widget.LinearLayout;

import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;

public class FormActivityFormListZjBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final CommonTitleBarBinding titleBarBind;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final RecyclerView rvDatas;

    static {
        // There are three slots: the root at 0, the included title bar binding at 1, and rvDatas
        // at 2, found through the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{1}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_datas, 2);
    }

    /**
     * The bits are 1 for the model and 2 for everything. The initial -1 makes the binding report
     * pending work from the start.
     */
    private long mDirtyFlags = -1;

    public FormActivityFormListZjBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot indexes used in the casts below must match the tables built in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleBarBind = (CommonTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBarBind);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.rvDatas = (RecyclerView) bindings[2];
        setRootTag(root);
        // Every slot is set before the first invalidation, so the titleBarBind call inside
        // invalidateAll finds its field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind only needs bit 2, because the 0x3 mask in executeBindings picks up
            // either bit.
            mDirtyFlags = 2;
        }
        // The nested binding gets its own full invalidation, so its views redraw along with this
        // one.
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
        // Returns true when only the title bar has work left, even if this binding's flags are
        // zero.
        if (titleBarBind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 43 maps to setData. Any other id is refused with false, and a value of the wrong type
        // for 43 fails in the cast.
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
            // The bit is ORed under the lock so a pending full-rebind bit is kept.
            // notifyPropertyChanged then reports id 43 before the rebind is scheduled.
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
            // The flags are copied and zeroed in one locked block. Changes that arrive while views
            // are being updated set fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.viewmodel.ToolbarViewModel mData = this.mData;
        // After setData the flags are 1 and 1 & 0x3 = 1; after construction they are 2. Either way
        // the current model, or null, reaches the title bar.
        if ((dirtyFlags & 0x3L) != 0) {
            titleBarBind.setViewModel(mData);
        }
        // This forces the nested binding's pending work to run now, inside this pass.
        executeBindingsOn(titleBarBind);
    }

    @NonNull
    public static FormActivityFormListZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormListZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id here comes from this module's R class.
        return DataBindingUtil.<FormActivityFormListZjBinding>inflate(inflater, R.layout.form_activity_form_list_zj, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormActivityFormListZjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormListZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.form_activity_form_list_zj, null, false), bindingComponent);
    }

    @NonNull
    public static FormActivityFormListZjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormListZjBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string, otherwise a RuntimeException
        // with the actual tag is thrown.
        if (!"layout/form_activity_form_list_zj_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormActivityFormListZjBinding(bindingComponent, view);
    }

    /**
     * Holds the model last given to setData. It may be null and is read by getData and
     * executeBindings.
     */
    @Nullable
    private ToolbarViewModel mData;
}
