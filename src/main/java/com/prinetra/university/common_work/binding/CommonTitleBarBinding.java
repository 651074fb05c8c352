/*
 * Binds the title_bar_bind layout to a ToolbarViewModel: the title text, the back icon's click,
 * the right action's text and click, and a ViewStubProxy for a search stub. setViewModel sets bit
 * 0x1 and requests a rebind. executeBindings then reads the title and back handler directly, and
 * registers the view model's right text and right-click handler as observables, so later changes
 * to them come back through onFieldChange. There is one bit for the whole view model, so any such
 * change rewrites all four views together.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;

/**
 * Binding for title_bar_bind: the title bar of ToolbarViewModel, with a back icon, a title, a right action and a stub for a search bar.
 */
public class CommonTitleBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        // The view with id tvMore is held in the rightText field.
        sViewsWithIds.put(R.id.tvMore, 3);
        sViewsWithIds.put(R.id.searcher_stub, 4);
    }

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final ViewStubProxy searcherStub;
    // variables
    @Nullable
    private ToolbarViewModel viewModel;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public CommonTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are reserved for the observables that updateRegistration uses below: 0 for the
        // right text, 1 for the right-click handler.
        super(bindingComponent, root, 2);
        // Five slots: the root at 0 and the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backIcon = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.rightText = (TextView) bindings[3];
        // Wrapping the stub and linking it to this binding lets the search bar it inflates later
        // be bound as part of this one.
        this.searcherStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.searcherStub.setContainingBinding(this);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CommonTitleBarBinding) DataBindingUtil.inflate(inflater, R.layout.title_bar_bind, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.title_bar_bind, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/title_bar_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonTitleBarBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it and the view model's 0x1 both fall inside the 0x3
            // mask in executeBindings.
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
        // 43 is viewModel's id, as in ActivityGzgzInfoBinding; any other id returns false and
        // changes nothing.
        if (43 == variableId) {
            setViewModel((ToolbarViewModel) variable);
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
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0 is viewModel.rightText, 1 viewModel.handler: a new value binds the right text again
        if (fieldId == 0) {
            // The test is on fieldId, not localFieldId, so a change reported with field id 0 from
            // either registered slot sets 0x1.
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            // Returning true makes the library request a rebind for this change.
            return true;
        }
        // Any other field id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock keeps a change that arrives during the
            // writes below for the next pass.
            this.dirtyFlags = 0;
        }
        final ToolbarViewModel viewModel = this.viewModel;
        // Entered for a new view model (0x1), an observed change (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            String title = viewModel == null ? null : viewModel.getTitle();
            ClickListener back = viewModel == null ? null : viewModel.getClickHandler();
            // Moves each slot's listener to the current observable, or drops it when that is null,
            // so only the current view model can mark this binding dirty.
            updateRegistration(0, viewModel == null ? null : viewModel.getRightText());
            updateRegistration(1, viewModel == null ? null : viewModel.getHandler());
            // A null view model or observable gives null, which clears the text.
            String right = viewModel == null || viewModel.getRightText() == null ? null : viewModel.getRightText().get();
            ClickListener rightClick = viewModel == null || viewModel.getHandler() == null ? null : viewModel.getHandler().get();
            TextViewBindingAdapter.setText(this.titleText, title);
            // A new listener is made each pass. A null back handler makes setHandler return null,
            // so the icon loses its click listener.
            this.backIcon.setOnClickListener(new OnClickListenerImpl().setHandler(back));
            TextViewBindingAdapter.setText(this.rightText, right);
            this.rightText.setOnClickListener(new OnClickListenerImpl().setHandler(rightClick));
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            // Null in, null out, so a missing handler clears the view's listener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // handler is not null here, since a listener is only set on a view when setHandler got
            // a non-null one.
            this.handler.onClick(view);
        }
    }
}
