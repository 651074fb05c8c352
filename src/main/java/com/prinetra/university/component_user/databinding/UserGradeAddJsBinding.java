/*
 * Data-binding class for the user_activity_user_grade_add_js layout, which includes a title bar
 * bound through its own CommonTitleBarBinding. Its one variable is a ToolbarViewModel: setting it
 * marks a dirty bit and requests a rebind, and executeBindings forwards the model to the title bar
 * and then runs the title bar's pending bindings. Invalidation, pending checks and the lifecycle
 * owner are all passed on to the nested binding so the two stay in step. bind accepts only a root
 * tagged for this layout.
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

public class UserGradeAddJsBinding extends ViewDataBinding {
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
        // Four slots: root 0, included title bar 1, layout_fragment 2 and finishTv 3; setIncludes
        // registers the include inside slot 0 under tag title_bar_bind and places its binding in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"title_bar_bind"},
                new int[]{1},
                new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prinetra.university.R.id.layout_fragment, 2);
        sViewsWithIds.put(R.id.finishTv, 3);
    }

    public UserGradeAddJsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 must match the slot count declared in the static table, or the casts below index past
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.finishTv = (TextView) bindings[3];
        this.layoutFragment = (FrameLayout) bindings[2];
        this.titleBar = (CommonTitleBarBinding) bindings[1];
        // Registering the title bar as a contained binding routes its rebind requests through this
        // parent binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag was only needed for bind and mapBindings; after clearing it, setRootTag
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static UserGradeAddJsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGradeAddJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.prinetra.university.R.layout.user_activity_user_grade_add_js, null, false), bindingComponent);
    }

    @NonNull
    public static UserGradeAddJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGradeAddJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserGradeAddJsBinding) DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.user_activity_user_grade_add_js, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserGradeAddJsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGradeAddJsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/user_activity_user_grade_add_js_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserGradeAddJsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit and value 1 the view-model bit; executeBindings
            // tests mask 3, so after this call 2 & 3 = 2 is non-zero and the model, even a null
            // one, is pushed to the title bar.
            this.dirtyFlags = 2;
        }
        // The nested binding is invalidated as well, otherwise its own bindings would not rerun on
        // the next pass.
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
        // Pending work in the title bar counts as pending here, because executeBindings is what
        // runs it.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 43 leaves state untouched and returns false; a value of the wrong type
        // under 43 throws ClassCastException at the cast.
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
            // OR keeps an earlier invalidate bit set, e.g. 2 | 1 = 3, so both reasons survive
            // until the next pass.
            this.dirtyFlags |= 1;
        }
        // Observers of this binding are told property 43 changed; the rebind is only scheduled,
        // not run immediately.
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
        // The title bar gets the same owner so its observation follows the same lifecycle as this
        // binding.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setViewModel arriving during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local and passed through unchanged, null included.
        ToolbarViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 3) != 0) {

            this.titleBar.setViewModel(viewModel);
        }
        // The title bar's bindings run on every pass, even when nothing here was dirty, so its own
        // pending changes are applied too.
        executeBindingsOn(this.titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist (0 was passed to super), so no change is handled.
        return false;
    }
}
