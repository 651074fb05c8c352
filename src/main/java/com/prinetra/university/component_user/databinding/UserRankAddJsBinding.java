/*
 * Data-binding class for the user_activity_user_rank_add_js layout, built the same way as the
 * grade-add activity binding: a root LinearLayout, an included title bar with its own
 * CommonTitleBarBinding, a fragment container and a finish text view. The ToolbarViewModel
 * variable is stored, flagged dirty and handed to the title bar during executeBindings, after
 * which the title bar's own bindings run. Invalidation, pending checks and the lifecycle owner are
 * forwarded to the nested binding, and bind refuses any root not tagged for this layout.
 */
package com.prinetra.university.component_user.databinding;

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

import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_user.R;

public class UserRankAddJsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView finishTv;
    @NonNull
    public final FrameLayout layoutFragment;
    // variables
    @Nullable
    private ToolbarViewModel viewModel;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final CommonTitleBarBinding titleBar;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot layout: 0 root, 1 included title bar (tag title_bar_bind inside slot 0), 2
        // layout_fragment, 3 finishTv, four slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prinetra.university.R.id.layout_fragment, 2);
        sViewsWithIds.put(R.id.finishTv, 3);
    }

    public UserRankAddJsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count 4 must agree with the table above; a smaller value would make the casts
        // below read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.finishTv = (TextView) bindings[3];
        this.layoutFragment = (FrameLayout) bindings[2];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        // Making the title bar a contained binding sends its rebind requests through this parent.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has served bind and mapBindings; it is cleared and setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static UserRankAddJsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserRankAddJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.prinetra.university.R.layout.user_activity_user_rank_add_js, null, false), bindingComponent);
    }

    @NonNull
    public static UserRankAddJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserRankAddJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserRankAddJsBinding) DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.user_activity_user_rank_add_js, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserRankAddJsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserRankAddJsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's generated tag is accepted; any other view fails fast
        // with a RuntimeException instead of a wrong cast.
        if (!"layout/user_activity_user_rank_add_js_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserRankAddJsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the invalidate-all bit (value 2); since executeBindings checks mask 3, 2 & 3 =
            // 2 forces the model to be pushed to the title bar even if it is null.
            this.dirtyFlags = 2;
        }
        // The title bar is invalidated too, or its own expressions would not be re-evaluated.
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
        // The nested binding's pending work counts here because executeBindings runs it.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 43 return false without changing anything; a non-ToolbarViewModel value
        // under 43 fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 43 is the BR id of the view model variable
        if (43 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing in the view-model bit keeps any pending invalidate bit, e.g. 2 | 1 = 3.
            this.dirtyFlags |= 1;
        }
        // Announces the property change to observers of this binding before scheduling the rebind.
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
        // The nested binding shares the owner so both follow the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a model set mid-pass leaves a new bit
            // for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 3) != 0) {

            // Only reached when bit 1 or bit 2 was set; the local copy, possibly null, is what the
            // title bar receives.
            this.titleBar.setViewModel(viewModel);
        }
        // Executed on every pass regardless of this binding's flags, so changes inside the title
        // bar are still applied.
        executeBindingsOn(this.titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to observe, so this always reports no
        // change.
        return false;
    }
}
