/*
 * Binds match_fragment_match_grade_zj to its views and wires one variable, a ClickListener, to the
 * match button. The inflate and bind methods build the binding, and the constructor maps the root
 * and four id views by slot, then queues a first pass. setClick sets bit 0x1 of dirtyFlags and
 * asks for a rebind, and executeBindings later reads and clears the flags before setting or
 * clearing the button's listener. The setters and the binding pass share only dirtyFlags, which is
 * always touched under the binding's lock.
 */
package com.prinetra.university.component_match.databinding;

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
import com.prinetra.university.component_match.R;

/**
 * Binding for match_fragment_match_grade_zj: the score and batch chooser containers, the tip and
 * the match button, which calls click.
 */
public class MatchGradeZJBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout layoutFragment;
    @NonNull
    public final FrameLayout layoutFragmentBatch;
    @NonNull
    public final TextView tvTip;
    // variables
    @Nullable
    private ClickListener click;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvMatch;
    // listeners
    private OnClickListenerImpl clickImpl;
    // runtime
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, 1 to 4 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_fragment, 1);
        sViewsWithIds.put(R.id.layout_fragment_batch, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.tv_match, 4);
    }

    public MatchGradeZJBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an array of five: the root plus the four entries of sViewsWithIds. The
        // size must grow with that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutFragment = (FrameLayout) bindings[1];
        this.layoutFragmentBatch = (FrameLayout) bindings[2];
        this.tvTip = (TextView) bindings[3];
        this.tvMatch = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and requests a pass, so the button's listener is written even if
        // setClick is never called; while click is unset, that listener is null.
        invalidateAll();
    }

    @NonNull
    public static MatchGradeZJBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchGradeZJBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from one, then hands the view
        // to bind for the tag check.
        return bind(inflater.inflate(R.layout.match_fragment_match_grade_zj, null, false), bindingComponent);
    }

    @NonNull
    public static MatchGradeZJBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchGradeZJBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MatchGradeZJBinding) DataBindingUtil.inflate(inflater, R.layout.match_fragment_match_grade_zj, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MatchGradeZJBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchGradeZJBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // with a null tag, ends in the RuntimeException.
        if (!"layout/match_fragment_match_grade_zj_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchGradeZJBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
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
        switch (variableId) {
            // Variable id 3 is the only one accepted, and setClick reports that same id through
            // notifyPropertyChanged; any other id returns false. A non-null value that is not a
            // ClickListener fails the cast.
            case 3:
                setClick((ClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(@Nullable ClickListener click) {
        this.click = click;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of running it now, so changes made
        // before the pass share one flag word: a setClick right after construction leaves 0x2 |
        // 0x1 = 0x3 for a single pass.
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClick() {
        return this.click;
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
            // The flags are copied and cleared under the lock, so a setClick that lands while the
            // pass runs sets a fresh bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 is click (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler clears the listeners that an earlier one installed.
            OnClickListenerImpl listener = this.click == null ? null
                    : (this.clickImpl == null ? (this.clickImpl = new OnClickListenerImpl()) : this.clickImpl).setValue(this.click);
            this.tvMatch.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener value;

        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all, rather
            // than a wrapper with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // There is no null check here; in executeBindings, value is only set from a non-null
            // click before the wrapper is installed.
            this.value.onClick(view);
        }
    }
}
