/*
 * Binds the form_item_batch_score layout to two variables, an Integer position and a Control. From
 * these it sets a background on the root FrameLayout and fills the batch and score texts. Each
 * setter stores its value, sets a bit in dirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Every static inflate and bind path ends in the constructor, which maps the four views
 * and marks everything dirty so the first pass fills every view.
 */
package com.prinetra.university.component_form.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.hp.control.bean.Control;

public class FormItemBatchScoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found by its id through sViewsWithIds at slot 3 rather than by a binding tag, so the
     * constructor does not clear its tag and no binding expression writes to it.
     */
    @NonNull
    public final LinearLayout contentLayout;
    // bits: 1 = position, 2 = control, 4 = invalidate all
    private long dirtyFlags;
    @NonNull
    private final FrameLayout bgFrame;
    @NonNull
    public final TextView batchText;
    @NonNull
    public final TextView scoreText;
    @Nullable
    private Integer position;
    @Nullable
    private Control control;

    public FormItemBatchScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; the invalidateAll call at the end of the constructor replaces it with
        // the single full-refresh bit 4.
        this.dirtyFlags = -1;

        // mapBindings walks the view tree and returns 4 views indexed by binding slot: the tagged
        // views at 0 to 2, and contentLayout at 3 from sViewsWithIds.
        Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) objs[3];
        this.bgFrame = (FrameLayout) objs[0];
        this.bgFrame.setTag(null);
        this.batchText = (TextView) objs[1];
        this.batchText.setTag(null);
        this.scoreText = (TextView) objs[2];
        this.scoreText.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty and schedules the first executeBindings, so the views show
        // current values even before any setter runs.
        invalidateAll();
    }

    @NonNull
    public static FormItemBatchScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemBatchScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormItemBatchScoreBinding) DataBindingUtil.inflate(inflater, R.layout.form_item_batch_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormItemBatchScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemBatchScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag before
        // mapping.
        return bind(inflater.inflate(R.layout.form_item_batch_score, null, false), bindingComponent);
    }

    @NonNull
    public static FormItemBatchScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemBatchScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws, so views
        // are never mapped with slot indexes from a different layout.
        if ("layout/form_item_batch_score_0".equals(view.getTag())) {
            return new FormItemBatchScoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 4 alone already makes executeBindings
            // refresh the background and both texts.
            this.dirtyFlags = 4;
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
        // 31 selects position and 9 selects control; any other id returns false so the caller can
        // tell the variable is not part of this layout. A value of the wrong type fails the cast.
        if (31 == variableId) {
            setPosition((Integer) variable);
        } else if (9 != variableId) {
            return false;
        } else {
            setControl((Control) variable);
        }
        return true;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 1 means only the background is recomputed on the next pass. For example,
            // setPosition(3) leads to control.getBG(3), while the two texts are left as they are.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    public void setControl(@Nullable Control control) {
        this.control = control;
        synchronized (this) {
            // Bit 2 refreshes both the background and the two texts, since getBG also depends on
            // the control.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Control getControl() {
        return this.control;
    }

    @Override
    protected void executeBindings() {
        int controlBG = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a setter that runs during the pass
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer pos = this.position;
        Control control = this.control;
        String controlScoreShow = null;
        String controlBatch = null;
        if ((dirtyFlags & 7) != 0) {
            // A null position unboxes to 0, so getBG(0) is used; with a null control, controlBG
            // stays 0 and both texts stay null.
            int safeUnboxPosition = ViewDataBinding.safeUnbox(pos);
            if (control != null) {
                controlBG = control.getBG(safeUnboxPosition);
            }
            if ((dirtyFlags & 6) != 0) {
                if (control != null) {
                    controlScoreShow = control.getScoreShow();
                }
                if (control != null) {
                    controlBatch = control.getBatch();
                }
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Views are written only after all values are read: the background under any dirty
            // bit, the texts only under bits 2 or 4.
            BindingAdapters.setBackground(this.bgFrame, controlBG);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.batchText, controlBatch);
            TextViewBindingAdapter.setText(this.scoreText, controlScoreShow);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // The constructor registers no observable fields (it passes 0 as the local field count),
        // so there is never a field change to react to.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 must match the objs[3] cast in the constructor and fit within the count of 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.contentLayout, 3);
    }
}
