/*
 * Binds the common_item_major_code layout to one Major and shows its code and name in two text
 * views. setMajor sets bit 0x1 of dirtyFlags and asks for a rebind. When that bit or the
 * full-rebind bit 0x2 is set, executeBindings takes the flags under the lock and reads both values
 * from the current Major. The RecyclerView is only found and exposed as iconList, so its adapter
 * and items come from callers.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.univ.bean.Major;

/**
 * Binding for common_item_major_code: one major group: its code and name, and its subject icons.
 */
public class MajorCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 match the casts in the constructor: code text, then name text, then the
        // list.
        sViewsWithIds.put(R.id.code_text, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.icon_list, 3);
    }

    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RecyclerView iconList;
    // variables
    @Nullable
    private Major major;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public MajorCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0 and the three ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.codeText = (TextView) bindings[1];
        this.nameText = (TextView) bindings[2];
        // The cast expects the support-library RecyclerView imported here and throws for any other
        // list class.
        this.iconList = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MajorCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MajorCodeBinding) DataBindingUtil.inflate(inflater, R.layout.common_item_major_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MajorCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.common_item_major_code, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_item_major_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MajorCodeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full rebind, above the single major bit 0x1.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 22 matches the ID that setMajor passes to notifyPropertyChanged. Other IDs return false.
        if (22 == variableId) {
            setMajor((Major) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMajor(@Nullable Major major) {
        this.major = major;
        synchronized (this) {
            // OR keeps a pending full rebind, and the lock stops executeBindings from taking the
            // flags at the same moment.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Major getMajor() {
        return this.major;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reacts to no field change, so values that change inside a Major show only after setMajor
        // or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so both texts come from the same Major even if setMajor runs
        // again meanwhile.
        final Major major = this.major;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null major clears both text views. Otherwise the code comes from getMajor_code and
            // the name from getMajor.
            TextViewBindingAdapter.setText(this.codeText, major == null ? null : major.getMajor_code());
            TextViewBindingAdapter.setText(this.nameText, major == null ? null : major.getMajor());
        }
    }
}
