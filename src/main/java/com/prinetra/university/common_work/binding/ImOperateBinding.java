/*
 * Binds the layout_im_operate layout to a single String variable and shows it in the name text
 * view. setText records bit 0x1 in dirtyFlags and asks for a rebind. executeBindings takes the
 * flags under the lock and, when that bit or the full-rebind bit 0x2 is set, pushes the string
 * into nameText. The icon image is only looked up and exposed, so callers set its picture through
 * iconImage.
 */
package com.prinetra.university.common_work.binding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;

/**
 * Binding for layout_im_operate: one action of the chat's more panel: its icon and name.
 */
public class ImOperateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 holds the icon and index 2 the name text, and the constructor casts them in that
        // order.
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
    }

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    // variables
    @Nullable
    private String text;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public ImOperateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ImOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ImOperateBinding) DataBindingUtil.inflate(inflater, R.layout.layout_im_operate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_im_operate, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImOperateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImOperateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_im_operate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImOperateBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, one above the text bit 0x1.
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
        // 40 must match the ID that setText passes to notifyPropertyChanged.
        if (40 == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            // Marks the text as changed without clearing a pending full rebind.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        // The rebind happens later, not inside this call, so nameText still shows the old value
        // when setText returns.
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags in one locked step means a setText during the update is
            // picked up by the next rebind.
            this.dirtyFlags = 0;
        }
        final String text = this.text;
        // For example, after setText alone the flags are 0x1, 0x1 & 0x3 is nonzero, and the name
        // is updated. A null text clears it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, text);
        }
    }
}
