/*
 * Binds the common_fragment_grade_chooser layout to one click listener, which goes on the inner
 * rootLayout view rather than the binding's root. The four views are found by ID and exposed as
 * fields. The three text views get no bound values, so callers fill them. setClick sets bit 0x1 in
 * dirtyFlags and asks for a rebind. executeBindings then takes the flags under the lock and
 * attaches, swaps or clears the listener through one reused OnClickListenerImpl.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;

/**
 * Binding for common_fragment_grade_chooser: the region, subjects and grade of the student; a click on it manages the grade.
 */
public class GradeChooserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rootLayout sits at index 1, a different slot from the root view at index 0 that the
        // constructor passes to setRootTag.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.tv_kq, 2);
        sViewsWithIds.put(R.id.tv_subject, 3);
        sViewsWithIds.put(R.id.tv_grade, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvKq;
    @NonNull
    public final TextView tvSubject;
    @NonNull
    public final TextView tvGrade;
    // variables
    @Nullable
    private ClickListener click;
    /**
     * Holds the reusable adapter, not the ClickListener itself, which lives in click.
     */
    private OnClickListenerImpl clickListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public GradeChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 and the four ID-mapped views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[1];
        this.tvKq = (TextView) bindings[2];
        this.tvSubject = (TextView) bindings[3];
        this.tvGrade = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Ensures the first rebind runs even if setClick is never called.
        invalidateAll();
    }

    @NonNull
    public static GradeChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GradeChooserBinding) DataBindingUtil.inflate(inflater, R.layout.common_fragment_grade_chooser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GradeChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.common_fragment_grade_chooser, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeChooserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag does not name this layout.
        if (!"layout/common_fragment_grade_chooser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GradeChooserBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, above the click bit 0x1.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ID 3 matches the one setClick reports through notifyPropertyChanged. Any other ID
        // returns false.
        if (3 == variableId) {
            setClick((ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClick(@Nullable ClickListener click) {
        this.click = click;
        synchronized (this) {
            // OR keeps a pending full rebind from being lost.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClick() {
        return this.click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset together under the lock, so a setClick racing with this method leaves
            // its bit for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClickListener click = this.click;
        // Either the click bit or the full bit triggers this. With flags 0x2 after invalidateAll,
        // 0x2 & 0x3 is 0x2, so the listener state is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            OnClickListenerImpl clickClick = null;
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new OnClickListenerImpl();
                }
                // The same adapter object is reused, and only its handler changes to the new
                // click.
                clickClick = clickListener.setHandler(click);
            }
            // Null when click is null, which removes any earlier listener from rootLayout.
            this.rootLayout.setOnClickListener(clickClick);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            // Returns null for a null handler, so the caller can pass the result straight on.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The view passed on is rootLayout, the view this adapter is attached to.
            this.handler.onClick(view);
        }
    }
}
