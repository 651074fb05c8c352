/*
 * Binds a small layout of a root and one button, and routes a ClickListener to the button's
 * clicks. It has no included layouts and no id-mapped views; both views come from their binding
 * tags. setListener marks a dirty bit, and executeBindings consumes the flags and sets or clears
 * the button's click listener through a reused forwarding handler.
 */
package com.prinetra.university.component_form.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prinetra.university.R;
import com.prinetra.university.common_work.binding.ClickListener;

public class FormActivityFormOperateTipBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final Button btnOperate;

    static {
        // Both tables are null because mapBindings needs neither includes nor id lookups here.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 1 is the listener and bit 2 a full rebind. Starting at -1 keeps the binding pending
     * until the first pass.
     */
    private long mDirtyFlags = -1;

    public FormActivityFormOperateTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and btnOperate at 1, both found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnOperate = (Button) bindings[1];
        // The button's tag is cleared after mapping. This is the view whose click listener
        // executeBindings sets.
        this.btnOperate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for a full rebind, because the 0x3 mask in executeBindings
            // includes it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled, cast to ClickListener. Any other id returns false.
        if (3 == variableId) {
            setListener((ClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // The bit is ORed under the lock so a pending full-rebind bit stays set until
            // executeBindings clears both.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step keeps any change made during the pass for the
            // following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.binding.ClickListener mListener = this.mListener;
        FormActivityFormOperateTipClickHandler mListenerOnClickAndroidViewViewOnClickListener = null;
        // After only setListener the flags are 1 and 1 & 0x3 = 1; after construction they are 2.
        // Both rewire the button.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener skips the handler, so the button is given null below and any earlier
            // click handling is removed.
            if (mListener != null) {
                // read mListener::onClick
                if (mClickHandler == null) {
                    // The single handler is reused across passes. withListener only replaces the
                    // listener it forwards to.
                    mClickHandler = new FormActivityFormOperateTipClickHandler();
                }
                mListenerOnClickAndroidViewViewOnClickListener = mClickHandler
                        .withListener(mListener);
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOperate.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FormActivityFormOperateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormOperateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormActivityFormOperateTipBinding>inflate(inflater, R.layout.form_activity_form_operate_tip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormActivityFormOperateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormOperateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, so the root-tag check in bind still applies.
        return bind(inflater.inflate(R.layout.form_activity_form_operate_tip, null, false), bindingComponent);
    }

    @NonNull
    public static FormActivityFormOperateTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormOperateTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's tag string, or a RuntimeException naming the
        // actual tag is thrown.
        if (!"layout/form_activity_form_operate_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormActivityFormOperateTipBinding(bindingComponent, view);
    }

    @Nullable
    private ClickListener mListener;
    /**
     * Created lazily on the first pass with a non-null listener and kept afterwards.
     */
    private FormActivityFormOperateTipClickHandler mClickHandler;
    /**
     * Forwards each View click, with the clicked view, to the wrapped ClickListener.
     */
    public static class FormActivityFormOperateTipClickHandler implements android.view.View.OnClickListener{
        @Override
        public void onClick(android.view.View arg0) {
            listener.onClick(arg0); 
        }
        private ClickListener listener;
        public FormActivityFormOperateTipClickHandler withListener(ClickListener listener) {
            this.listener = listener;
            // Returns itself for a non-null listener and null otherwise, so the result can be
            // passed straight to setOnClickListener.
            return (listener == null) ? null : this;  
        }
    }
    
}
