/*
 * Binds the activity_gzgz_info layout to two variables: a ToolbarViewModel whose title fills
 * title_text, and a ClickListener that handles taps on goto_text. Each setter stores its variable,
 * sets its own dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under a lock and rewrites only the views those bits cover. The constructor looks up the three
 * views once, and invalidateAll forces the first pass to write everything.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;

/**
 * Binding for activity_gzgz_info: the title, the information text and the button that opens the university list.
 */
public class ActivityGzgzInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, so
        // ids start at 1 and must match the casts in the constructor.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.info_text, 2);
        sViewsWithIds.put(R.id.goto_text, 3);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView gotoText;
    // variables
    @Nullable
    private ToolbarViewModel viewModel;
    @Nullable
    private ClickListener handler;
    private OnClickListenerImpl handlerListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public ActivityGzgzInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.infoText = (TextView) bindings[2];
        this.gotoText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass writes every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @NonNull
    public static ActivityGzgzInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGzgzInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGzgzInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_gzgz_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGzgzInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_gzgz_info, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGzgzInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGzgzInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other tag, or none, throws.
        if (!"layout/activity_gzgz_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGzgzInfoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x4 alone falls inside both masks in executeBindings, so the
            // pass rewrites both the title and the click listener.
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
        // 43 and 3 are this layout's ids for viewModel and handler; any other id returns false and
        // changes nothing.
        if (43 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else if (3 == variableId) {
            setHandler((ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // This only schedules executeBindings, so several setters called together end in one pass.
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getViewModel() {
        return this.viewModel;
    }

    public void setHandler(@Nullable ClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x2 reruns only the click listener step.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getHandler() {
        return this.handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during the
            // writes below sets a new bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ToolbarViewModel viewModel = this.viewModel;
        final ClickListener handler = this.handler;
        if ((dirtyFlags & 0x5L) != 0) {
            // Reached with bit 0x1 or 0x4 (mask 0x5); a null view model clears the title.
            TextViewBindingAdapter.setText(this.titleText, viewModel == null ? null : viewModel.getTitle());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Reached with bit 0x2 or 0x4 (mask 0x6). A null handler leaves handlerClick null,
            // which removes the listener.
            OnClickListenerImpl handlerClick = null;
            if (handler != null) {
                // The listener object is made once and reused; each pass only swaps its handler.
                if (handlerListener == null) {
                    handlerListener = new OnClickListenerImpl();
                }
                handlerClick = handlerListener.setHandler(handler);
            }
            this.gotoText.setOnClickListener(handlerClick);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            // Null in, null out, so the caller can set the result on a view either way.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // handler is not null here, because executeBindings puts this listener on a view only
            // right after a setHandler call with a non-null handler.
            this.handler.onClick(view);
        }
    }
}
