/*
 * Finds the six identified views of univ_fragment_zj_recruit once and exposes them as final fields
 * for the fragment to drive. Every inflate overload ends either in bind, which checks the root's
 * layout tag, or in DataBindingUtil.inflate, and both paths reach the constructor. The constructor
 * maps the view tree into seven slots through the static id table and then marks the binding
 * dirty. With no variables, a binding pass only clears that flag and changes no view.
 */
package com.prinetra.university.componet_univ.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.componet_univ.R;
import com.prinetra.university.view.DropDownSpinner;

/**
 * Binding for univ_fragment_zj_recruit: the year drop-down and title, the college code, the
 * header over the recruit list and the empty text. Nothing is bound; the fragment fills them.
 */
public class RecruitBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final DropDownSpinner dropYear;
    @NonNull
    public final TextView tvYearTitle;
    @NonNull
    public final TextView tvCollegeCode;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final RecyclerView rvRecruit;
    @NonNull
    public final TextView tvEmpty;
    // variables
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 to 6 the views with ids.
        sIncludes = null;
        // Keys are view ids and values are slots in the array mapBindings returns. The constructor
        // casts each field from the slot given here, so the two lists must agree or a cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drop_year, 1);
        sViewsWithIds.put(R.id.tv_year_title, 2);
        sViewsWithIds.put(R.id.tv_college_code, 3);
        sViewsWithIds.put(R.id.layout_header, 4);
        sViewsWithIds.put(R.id.rv_recruit, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }

    public RecruitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers slot 0 for the root plus slots 1 to 6 from the table; mapBindings
        // walks the tree once and fills each slot it finds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.dropYear = (DropDownSpinner) bindings[1];
        this.tvYearTitle = (TextView) bindings[2];
        this.tvCollegeCode = (TextView) bindings[3];
        this.layoutHeader = (LinearLayout) bindings[4];
        this.rvRecruit = (RecyclerView) bindings[5];
        this.tvEmpty = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root itself, so this clears the layout tag that bind checked. setRootTag
        // then attaches this binding to the root so the library can look it up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static RecruitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes have no container to resolve
        // against; bind then checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.univ_fragment_zj_recruit, null, false), bindingComponent);
    }

    @NonNull
    public static RecruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library picks the binding class for this layout id through its mapper, and the cast
        // relies on that mapping.
        return (RecruitBinding) DataBindingUtil.inflate(inflater, R.layout.univ_fragment_zj_recruit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecruitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecruitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails here. A second bind on the same root also
        // fails, because the constructor clears this tag.
        if (!"layout/univ_fragment_zj_recruit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecruitBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings take, so a flag
        // set here is not lost between their read and clear.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step; nothing below reads the copy, so a pass
        // only ends the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
