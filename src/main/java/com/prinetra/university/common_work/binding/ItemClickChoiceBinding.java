/*
 * Binds the item_click_choice layout to a click handler and an IMOperateMoreBean item. It shows
 * the item type's description and a choice icon, and routes clicks from the icon and the
 * container. Setters record bits in dirtyFlags (0x1 handler, 0x2 item, 0x4 everything) and request
 * a rebind. executeBindings snapshots and clears the bits, reads the item and its type, and
 * updates only the affected views. The icon is shown only when the item's type reports a choice,
 * and its chosen state is drawn through BindingAdapters.setChosen.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.common_work.bean.IMOperateMoreBean;

public class ItemClickChoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;
    /**
     * Kept private; within this class only executeBindings sets its text.
     */
    @NonNull
    private final TextView descText;
    @NonNull
    public final ImageView choiceIcon;
    @NonNull
    public final FrameLayout container;
    @Nullable
    private com.prinetra.university.common_work.binding.ClickListener handler;
    @Nullable
    private IMOperateMoreBean item;
    /**
     * Pending-change bits. The constructor replaces -1 with 0x4 before the first pass.
     */
    private long dirtyFlags = -1;
    /**
     * Single reusable click wrapper, created on the first pass that has a non-null handler.
     */
    private OnClickListenerImpl listener;

    public ItemClickChoiceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Index order from mapBindings: 0 is the container, 1 the description text and 2 the
        // choice icon. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.choiceIcon = (ImageView) bindings[2];
        this.choiceIcon.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.descText = (TextView) bindings[1];
        this.descText.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the icon visibility and text are set even before an item is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 3 routes to setHandler and 12 to setItem. Other ids return false so the caller can
        // look elsewhere.
        if (3 == variableId) {
            setHandler((com.prinetra.university.common_work.binding.ClickListener) variable);
        } else if (12 == variableId) {
            setItem((IMOperateMoreBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable final com.prinetra.university.common_work.binding.ClickListener handler) {
        this.handler = handler;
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

    public void setItem(@Nullable final IMOperateMoreBean item) {
        this.item = item;
        // Set under the lock shared with executeBindings, so a change arriving mid-pass survives
        // into the next pass.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public IMOperateMoreBean getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and zeroes the field atomically; the rest of the pass uses
            // only the local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.prinetra.university.common_work.binding.ClickListener handler = this.handler;
        final IMOperateMoreBean item = this.item;
        String itemTypeDesc = null;
        OnClickListenerImpl handlerEventClickAndroidViewViewOnClickListener = null;
        boolean itemChosen = false;
        boolean itemTypeHasChoice = false;
        // 0x5 means handler-or-all. A null handler leaves the wrapper variable null, which clears
        // both click listeners further down.
        if ((dirtyFlags & 0x5L) != 0 && handler != null) {
            if (listener == null) {
                listener = new OnClickListenerImpl();
            }
            handlerEventClickAndroidViewViewOnClickListener = listener.setHandler(handler);
        }
        // 0x6 means item-or-all. When the item is replaced, or on the first pass, the chosen
        // state, the icon visibility and the description are all recomputed together.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item, or an item whose type is null, the defaults stay in place: not
            // chosen, no description, no choice. The icon is then GONE, setChosen receives false
            // and the text is set to null.
            if (item != null) {
                itemChosen = item.isChosen();
                // read item.type
                final IMOperateMoreBean.TYPEMORE itemType = item.getType();
                // read item.type.desc and item.type.hasChoice
                if (itemType != null) {
                    itemTypeDesc = itemType.getDesc();
                    itemTypeHasChoice = itemType.isHasChoice();
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemTypeHasChoice) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: a type whose isHasChoice() returns true gives View.VISIBLE. A false value
            // or a missing type gives View.GONE, which also takes the icon out of the layout.
            final int choiceIconVISIBLEItemTypeHasChoice0xFFFFFFL = itemTypeHasChoice ? View.VISIBLE : View.GONE;

            // setChosen runs even when the icon ends up GONE, so the icon state is already current
            // if a later item makes it visible.
            BindingAdapters.setChosen(this.choiceIcon, itemChosen);
            this.choiceIcon.setVisibility(choiceIconVISIBLEItemTypeHasChoice0xFFFFFFL);
            TextViewBindingAdapter.setText(this.descText, itemTypeDesc);
        }
        // The icon and the container share one wrapper, so a click on either reaches the handler
        // along with the clicked view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.choiceIcon.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
            this.container.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super constructor was given 0 observable fields, so no field change can ever arrive
        // here.
        return false;
    }

    //bindings
    @NonNull
    public static ItemClickChoiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClickChoiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ItemClickChoiceBinding) DataBindingUtil.inflate(inflater, R.layout.item_click_choice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemClickChoiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClickChoiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result; the caller attaches the returned root.
        return bind(inflater.inflate(R.layout.item_click_choice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemClickChoiceBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClickChoiceBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's binding tag is accepted; anything else throws a
        // RuntimeException naming the tag found.
        if (!"layout/item_click_choice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClickChoiceBinding(bindingComponent, view);
    }

    //listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.prinetra.university.common_work.binding.ClickListener handler;

        public OnClickListenerImpl setHandler(final com.prinetra.university.common_work.binding.ClickListener handler) {
            this.handler = handler;
            // A null handler yields null, so the views' listeners are removed rather than set to a
            // wrapper with nothing to call.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(final android.view.View arg0) {
            // Passes the clicked view through to the current handler.
            this.handler.onClick(arg0);
        }
    }
}
