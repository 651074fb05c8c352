/*
 * Binds the self-fill form layout. Its title, control list, tip, remark, VIP area and start button
 * are public fields, and two variables are pushed into it: a click handler for the start button
 * and the batch label text. Each setter stores its value, ORs its bit into dirtyFlags under this
 * binding's lock, notifies property listeners and requests a rebind. executeBindings then takes
 * and clears the flags and applies only the parts whose bits are set. invalidateAll sets a third
 * bit that both parts test, so the first pass after construction applies both even if neither
 * setter was called.
 */
package com.prinetra.university.component_form.binding;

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

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_form.R;

/**
 * Binding for form_fragment_form_self: the title, the batch label over the control list, the
 * suggestion tip, the remark, the VIP area and the start button, which calls clickListener.
 */
public class FormFragmentSelfBinding extends ViewDataBinding {
    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map; tv_batch_label and tv_vip get slots but stay private, so callers reach only
     * the public views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView rvControl;
    @NonNull
    public final TextView tvSuggestTip;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final LinearLayout vipLayout;
    @NonNull
    public final TextView startTv;
    // variables
    @Nullable
    private ClickListener clickListener;
    @Nullable
    private String batchLabel;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvBatchLabel;
    @NonNull
    private final TextView tvVip;
    // listeners
    private OnClickListenerImpl clickListenerImpl;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 to 10 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_batch_label, 2);
        sViewsWithIds.put(R.id.rv_control, 3);
        sViewsWithIds.put(R.id.tv_suggest_tip, 4);
        sViewsWithIds.put(R.id.remark_layout, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
        sViewsWithIds.put(R.id.vip_layout, 7);
        sViewsWithIds.put(R.id.tv_vip, 8);
        sViewsWithIds.put(R.id.startTv, 9);
    }

    public FormFragmentSelfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 10 covers slots 0 through 9; a new view with an id needs both a map entry and a
        // higher count.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[1];
        this.tvBatchLabel = (TextView) bindings[2];
        this.rvControl = (RecyclerView) bindings[3];
        this.tvSuggestTip = (TextView) bindings[4];
        this.remarkLayout = (LinearLayout) bindings[5];
        this.tvRemark = (TextView) bindings[6];
        this.vipLayout = (LinearLayout) bindings[7];
        this.tvVip = (TextView) bindings[8];
        this.startTv = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static FormFragmentSelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.form_fragment_form_self, null, false), bindingComponent);
    }

    @NonNull
    public static FormFragmentSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormFragmentSelfBinding) DataBindingUtil.inflate(inflater, R.layout.form_fragment_form_self, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormFragmentSelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentSelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/form_fragment_form_self_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormFragmentSelfBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any pending setter bits are dropped, but 0x4 alone
            // makes executeBindings apply both the listener and the label.
            this.dirtyFlags = 0x4L;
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
        // Ids 3 and 29 go to the typed setters, and a value of the wrong type throws a
        // ClassCastException at the cast. Any other id returns false, telling the caller this
        // layout does not declare it.
        switch (variableId) {
            case 3:
                setClickListener((ClickListener) variable);
                return true;
            case 29:
                setBatchLabel((String) variable);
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
        // Tells property-change callbacks on this binding that id 3 changed; requestRebind
        // schedules a pass rather than applying the handler here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClickListener() {
        return this.clickListener;
    }

    public void setBatchLabel(@Nullable String batchLabel) {
        // Follows the same order as setClickListener: value first, then bit 0x2, then notify id 29
        // and schedule a pass.
        this.batchLabel = batchLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Returns the last value set, even if no pass has applied it yet.
     */
    @Nullable
    public String getBatchLabel() {
        return this.batchLabel;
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
            // A setter that runs during this pass sets a fresh bit and schedules another pass, so
            // its change is not lost by this zeroing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x5 is clickListener (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // A null handler clears the listeners that an earlier one installed.
            OnClickListenerImpl listener = this.clickListener == null ? null
                    : (this.clickListenerImpl == null ? (this.clickListenerImpl = new OnClickListenerImpl()) : this.clickListenerImpl).setValue(this.clickListener);
            // Example: after setClickListener(h) alone the flags are 0x1; 0x1 & 0x5 is 1, so the
            // button is rewired, while 0x1 & 0x6 is 0, so the label is left alone.
            this.startTv.setOnClickListener(listener);
        }
        // 0x6 is batchLabel (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setBatchLabel("A") alone the flags are 0x2; 0x2 & 0x6 is 2, so the
            // label becomes "A", and 0x2 & 0x5 is 0, so the button's listener is untouched.
            TextViewBindingAdapter.setText(this.tvBatchLabel, this.batchLabel);
        }
    }

    /**
     * One instance is kept per binding and re-pointed at each new handler, so changing the handler
     * creates no new view listener after the first.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener value;

        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            // Returns null for a null handler, so the result can be passed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view, which in this class can only be startTv, on to the handler.
            this.value.onClick(view);
        }
    }
}
