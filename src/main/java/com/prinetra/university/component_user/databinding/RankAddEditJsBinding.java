/*
 * Holds typed references to the eleven views of the rank entry layout
 * (user_fragment_user_rank_add_edit_js) and plugs them into Android data binding. The static table
 * gives each view id a slot number. The constructor has mapBindings fill an 11-slot array by that
 * table and casts each slot into its field, with slot 0 being the root LinearLayout. No variables
 * or observable fields are bound, so the rebinding cycle only sets and clears the dirty flags.
 * Instances come from the inflate overloads or from bind, which first checks the root view's tag.
 */
package com.prinetra.university.component_user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prinetra.university.component_user.R;
import com.prinetra.university.view.DropDownSpinner;

public class RankAddEditJsBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the constructor. Slot 0 is absent from the
        // table and is taken by the root view, which is why ten entries fill an array of eleven.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    public final DropDownSpinner dropMajor2;
    @NonNull
    public final DropDownSpinner dropScore1;
    @NonNull
    public final DropDownSpinner dropScore2;
    @NonNull
    public final EditText gradeEditText;
    @NonNull
    public final TextView gradeNumTipText;
    @NonNull
    public final TextView gradeTipText;
    @NonNull
    public final RadioButton liRadioButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final TextView majorText1;
    @NonNull
    public final RadioButton wenRadioButton;
    @NonNull
    public final RadioGroup wenliGroup;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the first
     * invalidateAll; invalidateAll then narrows it to bit 0, and executeBindings clears it to 0,
     * all under the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super is the number of observed local fields; there are none, which is why
     * onFieldChange never reports a change.
     */
    public RankAddEditJsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, sViewsWithIds);
        this.dropMajor2 = (DropDownSpinner) bindings[7];
        this.dropScore1 = (DropDownSpinner) bindings[6];
        this.dropScore2 = (DropDownSpinner) bindings[8];
        this.gradeEditText = (EditText) bindings[4];
        this.gradeNumTipText = (TextView) bindings[10];
        this.gradeTipText = (TextView) bindings[9];
        this.liRadioButton = (RadioButton) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag that bind checked on the root; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.majorText1 = (TextView) bindings[5];
        this.wenRadioButton = (RadioButton) bindings[2];
        this.wenliGroup = (RadioGroup) bindings[1];
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so every id is reported as handled and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int mLocalFieldId) {
        return false;
        }

    /**
     * Takes and resets the flags under the same lock that invalidateAll uses; there are no binding
     * expressions, so nothing else runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static RankAddEditJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overloads that take a parent go through DataBindingUtil.inflate; the overloads without
     * one inflate with a null parent, detached, and then call bind.
     */
    @NonNull
    public static RankAddEditJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RankAddEditJsBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.user_fragment_user_rank_add_edit_js, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RankAddEditJsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankAddEditJsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.prinetra.university.R.layout.user_fragment_user_rank_add_edit_js, null, false), bindingComponent);
    }
    @NonNull
    public static RankAddEditJsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException when the root lacks the expected layout tag, for example a view
     * inflated from a different layout, rather than casting the wrong views.
     */
    @NonNull
    public static RankAddEditJsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/user_fragment_user_rank_add_edit_js_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RankAddEditJsBinding(bindingComponent, view);
    }
}
