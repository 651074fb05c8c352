/*
 * Connects the grade-add layout to its views and to two variables: the toolbar model, which goes
 * to the included title bar binding, and the click handler, which goes to the confirm text. The
 * constructor uses the static tables to map the inflated tree into slots 0 to 9, then marks
 * everything dirty. Each setter ORs a bit into dirtyFlags and requests a rebind. executeBindings
 * takes and clears the flags under the lock, applies only the parts whose bits are set, and then
 * runs the title bar's pending bindings.
 */
package com.prinetra.university.component_match.databinding;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_match.R;

/**
 * Binding for match_activity_xgk_grade_add: a title bar include, the subject tabs and grid, the
 * rank input with its tips, the manage text and the confirm button, which calls click.
 */
public class XgkGradeAddBinding extends ViewDataBinding {
    /**
     * Describes the single include under the root, the title bar layout, which mapBindings places
     * in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot where mapBindings stores that view, which the constructor then
     * reads back by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views are public so the activities can set texts, hints, visibility, tabs and adapters
     * on them directly.
     */
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final LinearLayout subjectLayout;
    @NonNull
    public final GridView subjectGv;
    @NonNull
    public final TextView countTipTv;
    @NonNull
    public final EditText rankEt;
    @NonNull
    public final TextView errorTipTv;
    @NonNull
    public final TextView manageTv;
    // variables
    @Nullable
    private ToolbarViewModel toolbar;
    /**
     * Handler for the confirm text; a null value leaves the confirm text without a listener after
     * the next rebind.
     */
    @Nullable
    private ClickListener click;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Private because only executeBindings touches it, to attach the listener built from click.
     */
    @NonNull
    private final TextView tvConfirm;
    /**
     * Child binding of the included title bar; invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all use it without a null check.
     */
    @Nullable
    private final CommonTitleBarBinding titleBar;
    // listeners
    private OnClickListenerImpl clickImpl;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 the title bar include, 2 to 10 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Root slot 0 holds one include, tagged title_bar_bind, whose binding goes to slot 1.
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        // Ids map to slots 2 to 9, and the constructor reads them back by these same indexes, so
        // the two lists must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.subject_layout, 3);
        sViewsWithIds.put(R.id.subject_gv, 4);
        sViewsWithIds.put(R.id.count_tip_tv, 5);
        sViewsWithIds.put(R.id.rank_et, 6);
        sViewsWithIds.put(R.id.error_tip_tv, 7);
        sViewsWithIds.put(R.id.manage_tv, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }

    /**
     * Fills the fields from the slot array and registers the title bar as contained so it follows
     * this binding. It then clears the layout's tag, stores this binding as the root's tag and
     * schedules a full first pass.
     */
    public XgkGradeAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 10 is the slot count: the root, the title bar and eight views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tabLayout = (CommonTabLayout) bindings[2];
        this.subjectLayout = (LinearLayout) bindings[3];
        this.subjectGv = (GridView) bindings[4];
        this.countTipTv = (TextView) bindings[5];
        this.rankEt = (EditText) bindings[6];
        this.errorTipTv = (TextView) bindings[7];
        this.manageTv = (TextView) bindings[8];
        this.tvConfirm = (TextView) bindings[9];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static XgkGradeAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XgkGradeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.match_activity_xgk_grade_add, null, false), bindingComponent);
    }

    @NonNull
    public static XgkGradeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Unlike the two-argument form, this overload can attach the view to a parent; DataBindingUtil
     * creates the binding for the inflated layout.
     */
    @NonNull
    public static XgkGradeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (XgkGradeAddBinding) DataBindingUtil.inflate(inflater, R.layout.match_activity_xgk_grade_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XgkGradeAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XgkGradeAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, is rejected here before any slot is
        // read.
        if (!"layout/match_activity_xgk_grade_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XgkGradeAddBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x4 already covers both variables.
            this.dirtyFlags = 0x4L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the setters, so a bit set on another thread is seen
            // here.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 43 and 3 are the variable ids of toolbar and click, the same ids the setters notify
            // with; any other id returns false to show that the variable is not held here.
            case 43:
                setToolbar((ToolbarViewModel) variable);
                return true;
            case 3:
                setClick((ClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the model first, then sets bit 0x1 and notifies id 43; the title bar changes only in
     * the next executeBindings.
     */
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

    /**
     * Same pattern as setToolbar, with bit 0x2 and id 3.
     */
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title bar, so both bindings use one lifecycle.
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
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x5 is toolbar (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // A null toolbar is passed on unchanged.
            this.titleBar.setViewModel(this.toolbar);
        }
        // 0x6 is click (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // A null handler clears the listeners that an earlier one installed.
            OnClickListenerImpl listener = this.click == null ? null
                    : (this.clickImpl == null ? (this.clickImpl = new OnClickListenerImpl()) : this.clickImpl).setValue(this.click);
            this.tvConfirm.setOnClickListener(listener);
        }
        // Runs the title bar's own pending bindings after this binding's, within the same pass.
        executeBindingsOn(this.titleBar);
    }

    /**
     * Wraps one ClickListener and is reused across rebinds. setValue returns null for a null
     * handler, so its result can go straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener value;

        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // It is only attached with a non-null value, because a null value makes
            // executeBindings install no listener.
            this.value.onClick(view);
        }
    }
}
