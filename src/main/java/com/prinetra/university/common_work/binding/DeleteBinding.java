/*
 * Connects the common_delete layout to one click-listener variable. The static inflate and bind
 * methods check the layout and build an instance, and the constructor captures the delete text
 * view and marks everything dirty. The setter records a change as a bit in dirtyFlags and asks for
 * a rebind, which later runs executeBindings. executeBindings takes and clears the flags under the
 * object's lock and then sets or removes the text view's click listener. One OnClickListenerImpl
 * is created on first need and reused, with only its handler swapped.
 */
package com.prinetra.university.common_work.binding;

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
import android.widget.TextView;
import com.prinetra.university.common_work.R;

/**
 * Binding for common_delete: the delete action of a selected major.
 */
public class DeleteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view with this ID is placed at index 1 of the bindings array, where the constructor
        // reads it back as deleteText; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_delete, 1);
    }

    @NonNull
    public final TextView deleteText;
    // variables
    @Nullable
    private ClickListener clickListener;
    /**
     * Kept across rebinds, so a new listener variable only swaps this object's handler instead of
     * allocating another adapter.
     */
    private OnClickListenerImpl clickListenerListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public DeleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 2 covers the root plus the one ID-mapped view, so the array has slots 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.deleteText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings applies
        // the listener state even if setClickListener is never called.
        invalidateAll();
    }

    @NonNull
    public static DeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DeleteBinding) DataBindingUtil.inflate(inflater, R.layout.common_delete, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied, then goes through bind
        // and its tag check.
        return bind(inflater.inflate(R.layout.common_delete, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag does not name this layout, so a view from another layout
        // is never wrapped with the wrong casts.
        if (!"layout/common_delete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeleteBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, one above the single variable bit 0x1. It is assigned
            // rather than OR-ed because a full rebind covers every part.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after each
            // setter or invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ID 3 must match the one setClickListener passes to notifyPropertyChanged. For any other
        // ID, false tells the caller the value was not taken.
        if (3 == variableId) {
            setClickListener((ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClickListener(@Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // OR keeps any other pending bit, and the lock keeps this from racing with
            // executeBindings taking the flags.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setter running during the rest of
            // this method marks a new pending rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClickListener clickListener = this.clickListener;
        // Runs when the listener bit 0x1 or the full bit 0x2 is set. For example, after
        // setClickListener alone the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            OnClickListenerImpl clickListenerClick = null;
            if (clickListener != null) {
                if (clickListenerListener == null) {
                    clickListenerListener = new OnClickListenerImpl();
                }
                clickListenerClick = clickListenerListener.setHandler(clickListener);
            }
            // When no listener is set the argument is null, which removes any earlier click
            // listener from the text view.
            this.deleteText.setOnClickListener(clickListenerClick);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            // Returns null for a null handler, so a caller can hand the result straight to
            // setOnClickListener to clear the click.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings only attaches this object after giving it a non-null handler.
            this.handler.onClick(view);
        }
    }
}
