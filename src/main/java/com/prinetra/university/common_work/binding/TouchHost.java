/*
 * Data binding for a layout with one TextView, driven by a single string variable through dirty
 * flags: bit 1 marks the text as changed and bit 2 marks a full rebind. setText and invalidateAll
 * set bits under the object's lock and request a rebind. executeBindings later takes and clears
 * the flags in one locked step, and pushes the text to the view when either bit is set.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.prinetra.university.common_work.R;

/**
 * Binding for layout_touch_state: the press-to-talk area, one text view whose text is the
 * variable text (BR id 40).
 */
public class TouchHost extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView view;
    @Nullable
    private String text;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1;

    public TouchHost(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.view = (TextView) bindings[0];
        // The tag only let mapBindings find the view; clearing it leaves the view's tag free for
        // other uses.
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes executeBindings push the text even if setText was never called, so the
            // first bind shows null text.
            this.dirtyFlags = 2;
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
        // Only variable id 40 is known; any other id returns false so the caller can tell that
        // nothing was set.
        if (40 == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    public void setText(@Nullable String text) {
        // The field is written outside the lock and the flag inside it, so executeBindings sees
        // the new text once it reads bit 1.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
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
            this.dirtyFlags = 0;
        }
        // The mask 3 covers both bits; e.g. flags 2 after construction gives 2 & 3 = 2, so the
        // text is bound, while flags 0 skips the view.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.view, this.text);
        }
    }
}
