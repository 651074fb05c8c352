/*
 * Binds one subject icon's TextView to two variables: text supplies its label, and checked drives
 * its selected state. Each setter records a dirty bit and requests a rebind. executeBindings
 * clears the flags under the lock and writes only the parts whose bit, or the full-rebind bit 0x4,
 * is set. Besides the usual inflate and bind methods, a one-argument inflate builds the view with
 * no parent.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;

/**
 * Binding for common_item_major_icon: one subject icon: its text, highlighted while checked.
 */
public class MajorIconBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // icon_text takes slot 1, and the root takes slot 0.
        sViewsWithIds.put(R.id.icon_text, 1);
    }

    @NonNull
    public final TextView iconText;
    // variables
    @Nullable
    private String text;
    @Nullable
    private Boolean checked;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public MajorIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and iconText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.iconText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes both the label and the selected
        // state.
        invalidateAll();
    }

    @NonNull
    public static MajorIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MajorIconBinding) DataBindingUtil.inflate(inflater, R.layout.common_item_major_icon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MajorIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, then passes the result through bind so
        // the same layout-tag check applies.
        return bind(inflater.inflate(R.layout.common_item_major_icon, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root view was not inflated from common_item_major_icon, naming the tag
        // it found.
        if (!"layout/common_item_major_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MajorIconBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, above text at 0x1 and checked at 0x2.
            this.dirtyFlags = 0x4L;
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
        // Id 40 sets text and id 14 sets checked. Any other id returns false, and a value of the
        // wrong type fails its cast.
        if (40 == variableId) {
            setText((String) variable);
        } else if (14 == variableId) {
            setChecked((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            // Bit 0x1 marks the text.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // Bit 0x2 marks the checked state.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public Boolean getChecked() {
        return this.checked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs meanwhile
            // still schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String text = this.text;
        final Boolean checked = this.checked;
        // 0x5 is the text bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.iconText, text);
        }
        // 0x6 is the checked bit 0x2 plus the full-rebind bit 0x4. For example, setChecked alone
        // gives flags 0x2, so only this block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset checked leaves the icon
            // unselected instead of throwing on unboxing.
            this.iconText.setSelected(safeUnbox(checked));
        }
    }
}
