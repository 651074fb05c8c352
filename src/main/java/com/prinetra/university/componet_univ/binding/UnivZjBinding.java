/*
 * Ties a reusable title bar binding into the screen that shows a university's tabs and pages. The
 * constructor maps the root, the included title bar and the tab and pager views, then registers
 * the title bar as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass through to that child, so the two bindings stay in step. A change to
 * viewModel reaches the title bar on the next pass. univ is stored for getUniv, and changing it
 * marks a dirty bit and asks for a pass.
 */
package com.prinetra.university.componet_univ.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.hp.univ.bean.Univ;

/**
 * Binding for univ_activity_zj: a title bar include over the tabs and pages of a university.
 * viewModel goes to the title bar; univ is held for the screen.
 */
public class UnivZjBinding extends ViewDataBinding {
    /**
     * Holds the include table: one include of title_bar_bind under the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private Univ univ;
    @Nullable
    private ToolbarViewModel viewModel;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1 of the mapped array, filled by mapBindings from the include table.
     */
    @Nullable
    private final CommonTitleBarBinding titleBar;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 the title bar include, 2 and 3 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the parent slot (the root), and the include goes into slot 1, inflated from
        // title_bar_bind and found by the include tag given in the string array.
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        // Slots 2 and 3 follow the include slot; the constructor casts from these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public UnivZjBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root, the include and the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tabLayout = (SlidingTabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        // Registers the child so that it is treated as part of this binding rather than as a
        // separate one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4 and invalidates the title bar too, so the first pass hands the current
        // viewModel, null at that point, to the title bar.
        invalidateAll();
    }

    @NonNull
    public static UnivZjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and checked by bind through the root's tag.
        return bind(inflater.inflate(R.layout.univ_activity_zj, null, false), bindingComponent);
    }

    @NonNull
    public static UnivZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the library mapping this layout id to this class.
        return (UnivZjBinding) DataBindingUtil.inflate(inflater, R.layout.univ_activity_zj, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UnivZjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivZjBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects other layouts and any root already bound, since the constructor clears its tag.
        if (!"layout/univ_activity_zj_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnivZjBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        // Marks the child dirty as well, so a full refresh also redraws the title bar.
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
        // A change still waiting in the title bar counts as pending here, even when this binding's
        // own flags are clear.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 46 and 43 are matched as given; a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 46:
                setUniv((Univ) variable);
                return true;
            case 43:
                setViewModel((ToolbarViewModel) variable);
                return true;
        }
        return false;
    }

    public void setUniv(@Nullable Univ univ) {
        this.univ = univ;
        synchronized (this) {
            // Bit 0x1 lies outside the mask that executeBindings tests, so this only starts a
            // pass, which still runs the title bar's pending bindings.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Nullable
    public Univ getUniv() {
        return this.univ;
    }

    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass hands this model to the title bar.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title bar's observers follow the same lifecycle as this binding.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: setViewModel alone leaves 0x2, and 0x2 & 0x6 is nonzero, so the model is passed
        // on. setUniv alone leaves 0x1, which gives 0, so the title bar keeps its model.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x6 is viewModel (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(this.viewModel);
        }
        // Runs the child's pending bindings inside this pass, after it has received any new model,
        // so the title bar reflects it in the same frame.
        executeBindingsOn(this.titleBar);
    }
}
