/*
 * Ties the form edit layout to public fields: the fragment container, the bottom tip and the check
 * and submit texts. It drives the visibility of the button row, hands the toolbar view model to
 * the included title bar binding, and installs one shared click handler on both buttons. Setters
 * mark a bit in dirtyFlags (toolbar 0x1, click 0x2, showButtons 0x4, everything 0x8) and request a
 * rebind. executeBindings applies only the marked parts, then flushes the title bar.
 */
package com.prinetra.university.component_form.binding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;

/**
 * Binding for form_activity_form_edit_zj: a title bar include, the fragment container, the bottom
 * tip and the check and submit buttons, which call click and show once showButtons is set.
 */
public class FormEditZjBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for mapBindings; each entry must match a cast in the constructor,
     * slots 2 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout layoutFragment;
    @NonNull
    public final TextView tvBottomTip;
    @NonNull
    public final TextView tvFormCheck;
    @NonNull
    public final TextView tvFormSubmit;
    // variables
    @Nullable
    private ToolbarViewModel toolbar;
    /**
     * Installed on both the check and the submit text through one reused OnClickListenerImpl.
     */
    @Nullable
    private ClickListener click;
    // visibility
    private boolean showButtons;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Kept private in slot 4; only its visibility is set, from showButtons.
     */
    @NonNull
    private final LinearLayout layoutButtons;
    @Nullable
    private final CommonTitleBarBinding titleBar;
    // listeners
    private OnClickListenerImpl clickImpl;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 the title bar include, 2 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include inside the root (slot 0) takes slot 1 and inflates title_bar_bind.
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_fragment, 2);
        sViewsWithIds.put(R.id.tv_bottom_tip, 3);
        sViewsWithIds.put(R.id.layout_buttons, 4);
        sViewsWithIds.put(R.id.tv_form_check, 5);
        sViewsWithIds.put(R.id.tv_form_submit, 6);
    }

    public FormEditZjBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-slot array: the root, the title bar binding, then the five views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutFragment = (FrameLayout) bindings[2];
        this.tvBottomTip = (TextView) bindings[3];
        this.layoutButtons = (LinearLayout) bindings[4];
        this.tvFormCheck = (TextView) bindings[5];
        this.tvFormSubmit = (TextView) bindings[6];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        // Makes the title bar a child binding, so its rebind requests go through this one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // With the layout tag checked and mapped, it is cleared, and setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty. showButtons starts false, so the first pass hides the button row
        // until setShowButtons(true).
        invalidateAll();
    }

    @NonNull
    public static FormEditZjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root is detached and gets no container layout params.
        return bind(inflater.inflate(R.layout.form_activity_form_edit_zj, null, false), bindingComponent);
    }

    @NonNull
    public static FormEditZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormEditZjBinding) DataBindingUtil.inflate(inflater, R.layout.form_activity_form_edit_zj, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormEditZjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormEditZjBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, null included, is rejected with a RuntimeException naming the
        // tag.
        if (!"layout/form_activity_form_edit_zj_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormEditZjBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies all three masks in executeBindings, so it replaces any pending
            // bits.
            this.dirtyFlags = 0x8L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar alone also counts as pending here.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 43 goes to setToolbar, id 3 to setClick and id 34 to setShowButtons; other ids return
        // false. For id 34 the Boolean is unboxed, so a null value throws NullPointerException.
        switch (variableId) {
            case 43:
                setToolbar((ToolbarViewModel) variable);
                return true;
            case 3:
                setClick((ClickListener) variable);
                return true;
            case 34:
                setShowButtons((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setToolbar(@Nullable ToolbarViewModel toolbar) {
        this.toolbar = toolbar;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getToolbar() {
        return this.toolbar;
    }

    public void setClick(@Nullable ClickListener click) {
        this.click = click;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClick() {
        return this.click;
    }

    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
        synchronized (this) {
            // Bit 0x4 is tested only by the visibility branch (mask 0xc) in executeBindings.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public boolean isShowButtons() {
        return this.showButtons;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so both bindings follow one lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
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
            // Copying and zeroing the bits under the lock means a setter racing this pass marks
            // them again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x9 is toolbar (0x1) or invalidateAll (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleBar.setViewModel(this.toolbar);
        }
        // 0xa is click (0x2) or invalidateAll (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // A null handler clears the listeners that an earlier one installed.
            OnClickListenerImpl listener = this.click == null ? null
                    : (this.clickImpl == null ? (this.clickImpl = new OnClickListenerImpl()) : this.clickImpl).setValue(this.click);
            // The same listener serves both buttons, and the tapped view is passed on to the
            // handler. A null click clears both listeners.
            this.tvFormCheck.setOnClickListener(listener);
            this.tvFormSubmit.setOnClickListener(listener);
        }
        // 0xc is showButtons (0x4) or invalidateAll (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // For example, setShowButtons(true) leaves 0x4: 0x4 & 0xc is nonzero, so the row
            // becomes visible, while 0x4 & 0x9 and 0x4 & 0xa are zero, so the title bar and
            // listeners are left alone.
            this.layoutButtons.setVisibility(this.showButtons ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(this.titleBar);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener value;

        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            // Returns itself only for a non-null target, so a null value yields no listener rather
            // than one that would call a null handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the tapped view to the current handler.
            this.value.onClick(view);
        }
    }
}
