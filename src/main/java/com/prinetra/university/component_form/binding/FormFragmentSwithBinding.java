/*
 * Binds the mode-switch layout. Its self and auto icons and labels, both mode panes and the mode
 * tip are public fields. One variable, a click handler, is wired to the self row, the auto row and
 * the start text. setClickListener stores the handler, sets bit 0x1 under this binding's lock and
 * asks for a rebind, while invalidateAll replaces the flags with 0x2. When either bit is set,
 * executeBindings puts one shared listener on all three views, so the handler must tell them apart
 * by the view it receives.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_form.R;

/**
 * Binding for form_fragment_form_swith: the self and auto mode buttons, the content of each mode,
 * the mode tip and the start button. The buttons call clickListener.
 */
public class FormFragmentSwithBinding extends ViewDataBinding {
    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map; ll_self, ll_auto and tv_start get slots but stay private, so the caller sees
     * their clicks only through the handler.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivSelf;
    @NonNull
    public final TextView tvSelf;
    @NonNull
    public final ImageView ivAuto;
    @NonNull
    public final TextView tvAuto;
    @NonNull
    public final LinearLayout selfLayout;
    @NonNull
    public final LinearLayout autoLayout;
    @NonNull
    public final TextView tvModeTip;
    // variables
    @Nullable
    private ClickListener clickListener;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout layoutModes;
    @NonNull
    private final LinearLayout llSelf;
    @NonNull
    private final LinearLayout llAuto;
    @NonNull
    private final TextView tvStart;
    // listeners
    private OnClickListenerImpl clickListenerImpl;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 to 12 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_modes, 1);
        sViewsWithIds.put(R.id.ll_self, 2);
        sViewsWithIds.put(R.id.iv_self, 3);
        sViewsWithIds.put(R.id.tv_self, 4);
        sViewsWithIds.put(R.id.ll_auto, 5);
        sViewsWithIds.put(R.id.iv_auto, 6);
        sViewsWithIds.put(R.id.tv_auto, 7);
        sViewsWithIds.put(R.id.self_layout, 8);
        sViewsWithIds.put(R.id.auto_layout, 9);
        sViewsWithIds.put(R.id.tv_mode_tip, 10);
        sViewsWithIds.put(R.id.tv_start, 11);
    }

    public FormFragmentSwithBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 12 is one past the highest slot, 11, so the root and every mapped view fit in the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.layoutModes = (LinearLayout) bindings[1];
        this.llSelf = (LinearLayout) bindings[2];
        this.ivSelf = (ImageView) bindings[3];
        this.tvSelf = (TextView) bindings[4];
        this.llAuto = (LinearLayout) bindings[5];
        this.ivAuto = (ImageView) bindings[6];
        this.tvAuto = (TextView) bindings[7];
        this.selfLayout = (LinearLayout) bindings[8];
        this.autoLayout = (LinearLayout) bindings[9];
        this.tvModeTip = (TextView) bindings[10];
        this.tvStart = (TextView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag on the root was needed only for mapping and is cleared here.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets bit 0x2, so the first pass wires all three views even if no handler has been set.
        invalidateAll();
    }

    @NonNull
    public static FormFragmentSwithBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentSwithBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.form_fragment_form_swith, null, false), bindingComponent);
    }

    @NonNull
    public static FormFragmentSwithBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentSwithBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormFragmentSwithBinding) DataBindingUtil.inflate(inflater, R.layout.form_fragment_form_swith, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormFragmentSwithBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentSwithBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/form_fragment_form_swith_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormFragmentSwithBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses bit 0x2, so it marks a full refresh; replacing the flags drops a
            // pending 0x1, but 0x2 alone triggers the same block.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 3 is accepted, and its value must be a ClickListener or the cast throws; any
        // other id returns false.
        switch (variableId) {
            case 3:
                setClickListener((ClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClickListener(@Nullable ClickListener clickListener) {
        // The value is stored before the bit is set, so the pass scheduled below reads the new
        // handler.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for id 3, then schedules a pass instead of wiring the
        // views here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClickListener() {
        // Returns the last handler set, whether or not a pass has applied it yet.
        return this.clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setter running during this pass
            // leaves a new bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 is clickListener (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler clears the listeners that an earlier one installed.
            OnClickListenerImpl listener = this.clickListener == null ? null
                    : (this.clickListenerImpl == null ? (this.clickListenerImpl = new OnClickListenerImpl()) : this.clickListenerImpl).setValue(this.clickListener);
            // Example: after setClickListener(h) the flags are 0x1, and 0x1 & 0x3 is 1, so all
            // three views get the same listener in the same pass.
            this.llSelf.setOnClickListener(listener);
            this.llAuto.setOnClickListener(listener);
            // The three views are always set together, so a listener put on any of them from
            // outside this binding is replaced whenever this block runs.
            this.tvStart.setOnClickListener(listener);
        }
    }

    /**
     * One instance per binding is re-pointed at each new handler and shared by all three views.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener value;

        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            // Returns null for a null handler, so the result goes straight to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The one listener serves the self row, the auto row and the start text, and the view
            // passed on is the one that was clicked.
            this.value.onClick(view);
        }
    }
}
