/*
 * Fills one row of the enrolment list from a ZjEnrollBean, putting its major, subject and min
 * values into three text views and a per-row background resource on the root. bean and bgRes come
 * in through their setters or through setVariable. Each setter marks its own dirty bit and
 * requests a pass, and invalidateAll marks a third bit that stands for both. executeBindings reads
 * and clears those bits under the lock, then repaints only what they select. The XML background is
 * kept aside so that a bgRes of 0 brings it back.
 */
package com.prinetra.university.componet_univ.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.component_univ.bean.ZjEnrollBean;
import com.prinetra.university.componet_univ.R;

/**
 * Binding for univ_item_zj_enroll, one row of the enrolment list: bgRes is the row background
 * and bean the row it shows.
 */
public class UnivItemZjEnrollBinding extends ViewDataBinding {
    /**
     * Null because univ_item_zj_enroll includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // variables
    @Nullable
    private ZjEnrollBean bean;
    // background resource
    private int bgRes;
    // background the layout gives the root
    @Nullable
    private final Drawable layoutBackground;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Filled from slot 1 and set from bean.getMajor() whenever the bean bits fire.
     */
    @NonNull
    public final TextView majorTv;
    @NonNull
    public final TextView subjectTv;
    @NonNull
    public final TextView minTv;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root; the texts follow.
        sIncludes = null;
        // Slots 1 to 3 for the three texts; the constructor casts from the same slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.major_tv, 1);
        sViewsWithIds.put(R.id.subject_tv, 2);
        sViewsWithIds.put(R.id.min_tv, 3);
    }

    public UnivItemZjEnrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus the three texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.majorTv = (TextView) bindings[1];
        this.subjectTv = (TextView) bindings[2];
        this.minTv = (TextView) bindings[3];
        // Taken after mapping but before the first pass, so it is still the background from the
        // layout.
        this.layoutBackground = this.rootLayout.getBackground();
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the flags at 0x4 and schedules the first pass, which sets the background at once
        // and sets the texts only if a bean is set by then.
        invalidateAll();
    }

    @NonNull
    public static UnivItemZjEnrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivItemZjEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then handed to bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.univ_item_zj_enroll, null, false), bindingComponent);
    }

    @NonNull
    public static UnivItemZjEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivItemZjEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library's mapper chooses the binding class for this layout, and the cast depends on
        // it.
        return (UnivItemZjEnrollBinding) DataBindingUtil.inflate(inflater, R.layout.univ_item_zj_enroll, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UnivItemZjEnrollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnivItemZjEnrollBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here, and so does a root bound once before, since the
        // constructor sets its tag to null.
        if (!"layout/univ_item_zj_enroll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnivItemZjEnrollBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4, which both masks in executeBindings contain.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction until a pass runs, and after any setter or invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 12 and 2 are matched as given. A wrong type throws ClassCastException, and null for 2
        // fails when it is unboxed to int.
        switch (variableId) {
            case 12:
                setBean((ZjEnrollBean) variable);
                return true;
            case 2:
                setBgRes((Integer) variable);
                return true;
        }
        return false;
    }

    public void setBean(@Nullable ZjEnrollBean bean) {
        this.bean = bean;
        synchronized (this) {
            // OR rather than assignment, so a bgRes change still waiting survives this call.
            this.dirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public ZjEnrollBean getBean() {
        return this.bean;
    }

    public void setBgRes(int bgRes) {
        // 0 is treated by executeBindings as "restore the layout's background".
        this.bgRes = bgRes;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public int getBgRes() {
        return this.bgRes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: setBean then setBgRes before a pass leaves 0x3. 0x3 & 0x6 is 0x2 and 0x3 & 0x5
        // is 0x1, so one pass updates both the background and the texts.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x6 is bgRes (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // 0 restores the background the layout gives.
            if (this.bgRes != 0) {
                // A nonzero id replaces the background with that resource.
                this.rootLayout.setBackgroundResource(this.bgRes);
            } else {
                // Puts back the drawable saved in the constructor, which is null when the layout
                // sets no background.
                this.rootLayout.setBackgroundDrawable(this.layoutBackground);
            }
        }
        // 0x5 is bean (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0 && this.bean != null) {
            // Skipped when bean is null, so the three texts keep their last values until a
            // non-null bean is set.
            TextViewBindingAdapter.setText(this.majorTv, this.bean.getMajor());
            TextViewBindingAdapter.setText(this.subjectTv, this.bean.getSubject());
            TextViewBindingAdapter.setText(this.minTv, this.bean.getMin());
        }
    }
}
