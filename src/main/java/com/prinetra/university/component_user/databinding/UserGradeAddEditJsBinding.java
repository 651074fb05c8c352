/*
 * Data-binding class for the user_fragment_user_grade_add_edit_js layout that only exposes views;
 * it declares no variables and no binding expressions. The static table maps each view id to a
 * slot in the array that mapBindings fills, and the constructor casts each slot to its field. The
 * inflate overloads funnel into bind or DataBindingUtil.inflate, and bind rejects any root whose
 * tag is not this layout's. The dirty-flag methods satisfy the ViewDataBinding contract, but
 * executeBindings has nothing to write to the views.
 */
package com.prinetra.university.component_user.databinding;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prinetra.university.component_user.R;
import com.prinetra.university.view.DropDownSpinner;

public class UserGradeAddEditJsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final DropDownSpinner dropMajor2;
    @NonNull
    public final DropDownSpinner dropScore1;
    @NonNull
    public final DropDownSpinner dropScore2;
    @NonNull
    public final EditText gradeEt;
    @NonNull
    public final TextView gradeNumTipTv;
    @NonNull
    public final TextView gradeTipTv;
    @NonNull
    public final RadioButton liBtn;
    @NonNull
    public final TextView tvMajor1;
    @NonNull
    public final RadioButton wenBtn;
    @NonNull
    public final RadioGroup wenliGroup;
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is always the root layout; the highest slot, 10,
        // fixes the array size of 11 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wenliGroup, 1);
        sViewsWithIds.put(com.prinetra.university.R.id.wenBtn, 2);
        sViewsWithIds.put(R.id.liBtn, 3);
        sViewsWithIds.put(R.id.gradeEt, 4);
        sViewsWithIds.put(R.id.tv_major_1, 5);
        sViewsWithIds.put(R.id.drop_score_1, 6);
        sViewsWithIds.put(R.id.drop_major_2, 7);
        sViewsWithIds.put(R.id.drop_score_2, 8);
        sViewsWithIds.put(R.id.gradeTipTv, 9);
        sViewsWithIds.put(R.id.gradeNumTipTv, 10);
    }

    public UserGradeAddEditJsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus the ten ids registered above; a smaller count would leave the higher
        // slots out of range for the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dropMajor2 = (DropDownSpinner) bindings[7];
        this.dropScore1 = (DropDownSpinner) bindings[6];
        this.dropScore2 = (DropDownSpinner) bindings[8];
        this.gradeEt = (EditText) bindings[4];
        this.gradeNumTipTv = (TextView) bindings[10];
        this.gradeTipTv = (TextView) bindings[9];
        this.liBtn = (RadioButton) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is only needed by bind and mapBindings; it is cleared here, and
        // setRootTag then stores this binding on the root view so it can be found from the view.
        this.rootLayout.setTag(null);
        this.tvMajor1 = (TextView) bindings[5];
        this.wenBtn = (RadioButton) bindings[2];
        this.wenliGroup = (RadioGroup) bindings[1];
        setRootTag(root);
        // Marks the single dirty bit and schedules a rebind, so a first executeBindings pass is
        // pending right after construction.
        invalidateAll();
    }

    @NonNull
    public static UserGradeAddEditJsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGradeAddEditJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so container layout params are not applied; bind then verifies
        // the root tag.
        return bind(inflater.inflate(com.prinetra.university.R.layout.user_fragment_user_grade_add_edit_js, null, false), bindingComponent);
    }

    @NonNull
    public static UserGradeAddEditJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGradeAddEditJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserGradeAddEditJsBinding) DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.user_fragment_user_grade_add_edit_js, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserGradeAddEditJsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGradeAddEditJsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data-binding compiler tags this layout's root with this string; any other view, such
        // as the root of a different layout, fails here with a RuntimeException instead of a bad
        // cast later.
        if (!"layout/user_fragment_user_grade_add_edit_js_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserGradeAddEditJsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class uses; with no variables it merely marks that a
            // pass is pending.
            this.dirtyFlags = 1;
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
        // Returns true for any id without storing the value, as there is no variable field to hold
        // it.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags to zero under the lock, which makes hasPendingBindings false; no
        // view is updated here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so no observable is ever registered and
        // a change is never handled.
        return false;
    }
}
