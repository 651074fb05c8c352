/*
 * Binds the common_searcher_bind layout to two inputs, a click handler and a hint string, and
 * applies them to a search edit box, an icon and their enclosing layout. Each setter stores its
 * value, sets its own bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Bit 0x4 marks
 * everything as changed, and the constructor sets it through invalidateAll, so the first pass
 * applies both the hint and the listeners.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinetra.university.R;

public class CommonSearcherBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;
    @NonNull
    public final AppCompatEditText searchEdit;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout searchLayout;
    @Nullable
    private com.prinetra.university.common_work.binding.ClickListener handler;
    @Nullable
    private String hint;
    /**
     * Pending-change bits: 0x1 means the handler changed, 0x2 the hint, 0x4 a full refresh. The
     * constructor replaces the -1 start value with 0x4 before any binding runs.
     */
    private long dirtyFlags = -1;
    /**
     * Reusable View.OnClickListener wrapper, created lazily on the first pass that has a non-null
     * handler, so later handler changes reuse the same object.
     */
    private OnClickListenerImpl listener;

    public CommonSearcherBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the three bound views by index. The casts below rely on index 0
        // being the LinearLayout, 1 the edit text and 2 the icon, so a layout change must keep
        // that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.searchEdit = (AppCompatEditText) bindings[1];
        // Clears the lookup tag that mapBindings read to find this view; each bound view gets the
        // same treatment.
        this.searchEdit.setTag(null);
        this.searchIcon = (ImageView) bindings[2];
        this.searchIcon.setTag(null);
        this.searchLayout = (LinearLayout) bindings[0];
        this.searchLayout.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first rebind sets the hint and the listeners even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-refresh bit already covers any partial
            // bits set earlier.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 3 routes to setHandler and 42 to setHint. Any other id returns false, so the caller
        // knows this layout has no such variable.
        if (3 == variableId) {
            setHandler((com.prinetra.university.common_work.binding.ClickListener) variable);
        } else if (42 == variableId) {
            setHint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable final com.prinetra.university.common_work.binding.ClickListener handler) {
        this.handler = handler;
        // The bit is set under the same lock that executeBindings uses to read and clear, so a
        // change made during a pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public com.prinetra.university.common_work.binding.ClickListener getHandler() {
        return handler;
    }

    public void setHint(@Nullable final String hint) {
        this.hint = hint;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: the pass works on the bits as they were, and any
        // setter that runs afterwards leaves fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.prinetra.university.common_work.binding.ClickListener handler = this.handler;
        final String hint = this.hint;
        OnClickListenerImpl handlerEventClickAndroidViewViewOnClickListener = null;
        // 0x5 means handler-or-all. With a null handler no wrapper is built and the variable stays
        // null, so the three views below get their click listeners cleared.
        if ((dirtyFlags & 0x5L) != 0 && handler != null) {
            if (listener == null) {
                listener = new OnClickListenerImpl();
            }
            handlerEventClickAndroidViewViewOnClickListener = listener.setHandler(handler);
        }
        // 0x6 means hint-or-all. Example: after only setHint the bits are 0x2. Since 0x2 & 0x6 is
        // non-zero the hint is applied, while 0x2 & 0x5 is zero, so the listeners are left as they
        // were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.searchEdit.setHint(hint);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.searchEdit.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
            this.searchIcon.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
            this.searchLayout.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super constructor was given 0 observable fields, so nothing is ever registered and
        // there is no field change to react to.
        return false;
    }

    //bindings
    @NonNull
    public static CommonSearcherBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonSearcherBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (CommonSearcherBinding) DataBindingUtil.inflate(inflater, R.layout.common_searcher_bind, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonSearcherBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonSearcherBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result; the caller must add the returned root to
        // a hierarchy.
        return bind(inflater.inflate(R.layout.common_searcher_bind, null, false), bindingComponent);
    }

    @NonNull
    public static CommonSearcherBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonSearcherBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root binding tag, throwing a
        // RuntimeException that names the tag found.
        if (!"layout/common_searcher_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonSearcherBinding(bindingComponent, view);
    }

    //listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.prinetra.university.common_work.binding.ClickListener handler;

        public OnClickListenerImpl setHandler(final com.prinetra.university.common_work.binding.ClickListener handler) {
            this.handler = handler;
            // Returning null for a null handler lets executeBindings pass the result straight to
            // setOnClickListener, which clears the listener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(final android.view.View arg0) {
            // Forwards a click on any of the three bound views to the current handler, passing the
            // view that was clicked.
            this.handler.onClick(arg0);
        }
    }
}
