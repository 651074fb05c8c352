/*
 * Attaches a nullable ClickListener to the single TextView of common_item_text; this binding sets
 * no text. setClick, or setVariable with id 3, stores the handler, sets bit 0x1 and requests a
 * rebind. When bit 0x1 or the full-rebind bit 0x2 is set, executeBindings installs a shared
 * OnClickListenerImpl that forwards to the handler, or it removes the listener when the handler is
 * null.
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
 * Binding for common_item_text: a one-line action text (clears the searches).
 */
public class TextItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
    }

    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    private ClickListener click;
    /**
     * Created lazily on the first pass with a non-null handler and kept afterwards, so later
     * handler changes reuse the same object.
     */
    private OnClickListenerImpl clickListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 1 of the two-slot array is the text_view id from the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TextItemBinding) DataBindingUtil.inflate(inflater, R.layout.common_item_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.common_item_text, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException unless the view's tag is this layout's marker string.
        if (!"layout/common_item_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one variable at bit 0, 0x2 is the full-rebind bit, and the mask in
            // executeBindings includes it.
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
        // Only id 3 is accepted; its value is cast to ClickListener, so another type throws
        // ClassCastException.
        if (3 == variableId) {
            setClick((ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClick(@Nullable ClickListener click) {
        this.click = click;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClick() {
        return this.click;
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
        final ClickListener click = this.click;
        // Example: after setClick(null) the flags are 0x1, and 0x1 & 0x3 is 1, so clickClick stays
        // null and the text view loses its click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            OnClickListenerImpl clickClick = null;
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new OnClickListenerImpl();
                }
                // setHandler returns the adapter itself here because click is non-null; it only
                // returns null for a null handler.
                clickClick = clickListener.setHandler(click);
            }
            this.textView.setOnClickListener(clickClick);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * clear it.
         */
        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Depends on a non-null handler; executeBindings only installs this object after
            // setHandler has been given one.
            this.handler.onClick(view);
        }
    }
}
