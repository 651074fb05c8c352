/*
 * Binds the common_item_form layout to two variables, a click listener and a ReportBean, and fills
 * four text views from the bean. setListener records bit 0x1 and setData records bit 0x2 in
 * dirtyFlags, with 0x4 meaning a full rebind. executeBindings takes the flags under the lock and
 * redoes only the parts whose bits are set. The listener goes on the root view through one reused
 * OnClickListenerImpl. onFieldChange reacts to nothing, so new bean values show only after setData
 * or invalidateAll.
 */
package com.prinetra.university.common_work.binding;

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
import android.widget.TextView;
import com.prinetra.university.common_work.R;
import com.prinetra.university.mine.bean.ReportBean;

/**
 * Binding for common_item_form: one saved application form (its name, grade, what it holds and
 * when it was saved); a click on the row goes to the listener.
 */
public class FormItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    // variables
    @Nullable
    private ClickListener listener;
    @Nullable
    private ReportBean data;
    private OnClickListenerImpl listenerListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public FormItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 and the four text views at 1 to 4, taken by position since no ID
        // map is given.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.nameText = (TextView) bindings[1];
        // Each text view's tag is cleared once the view is captured, as is the root's tag below.
        this.nameText.setTag(null);
        this.gradeText = (TextView) bindings[2];
        this.gradeText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormItemBinding) DataBindingUtil.inflate(inflater, R.layout.common_item_form, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_item_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits above the two variable bits 0x1 and 0x2, so it is the full-rebind bit that
            // makes both parts of executeBindings run.
            this.dirtyFlags = 0x4L;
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
        // IDs 3 and 12 match those reported by notifyPropertyChanged in setListener and setData.
        // False tells the caller that neither variable took the value.
        if (3 == variableId) {
            setListener((ClickListener) variable);
        } else if (12 == variableId) {
            setData((ReportBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable ClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getListener() {
        return this.listener;
    }

    public void setData(@Nullable ReportBean data) {
        this.data = data;
        synchronized (this) {
            // Marks only the data part dirty, so the next rebind leaves the click listener as it
            // is.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public ReportBean getData() {
        return this.data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClickListener listener = this.listener;
        final ReportBean data = this.data;
        // 0x5 is the listener bit plus the full bit. For example, after setData alone the flags
        // are 0x2, 0x2 & 0x5 is zero, and the click listener is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            OnClickListenerImpl listenerClick = null;
            if (listener != null) {
                if (listenerListener == null) {
                    listenerListener = new OnClickListenerImpl();
                }
                listenerClick = listenerListener.setHandler(listener);
            }
            // Set on the root rather than on a child, so a tap anywhere on the row reaches the
            // listener. A null value clears it.
            getRoot().setOnClickListener(listenerClick);
        }
        // 0x6 is the data bit plus the full bit. After setListener alone the flags are 0x1, 0x1 &
        // 0x6 is zero, and the four texts are left unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            String name = null;
            String grade = null;
            String content = null;
            String time = null;
            // With no bean, all four values stay null and every text view is cleared rather than
            // keeping the earlier values.
            if (data != null) {
                name = data.getName();
                grade = data.getGradeShow();
                content = data.getContentShow();
                time = data.getTimeShow();
            }
            // Goes through the data-binding text adapter, which leaves a view alone when the new
            // text matches what it already shows.
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.gradeText, grade);
            TextViewBindingAdapter.setText(this.contentText, content);
            TextViewBindingAdapter.setText(this.timeText, time);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            // Returns null for a null handler, so the result can go straight to
            // setOnClickListener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The view passed on here is the row root, since that is where this adapter is
            // attached.
            this.handler.onClick(view);
        }
    }
}
