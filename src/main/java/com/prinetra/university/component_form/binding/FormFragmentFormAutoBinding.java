/*
 * Binds a search-and-filter fragment layout: a search field, two drop-down buttons, a history
 * list, a refresh container around a pull-to-refresh result list, and confirm and cancel texts.
 * The only variable is a ClickListener (id 3). When it changes, executeBindings points both the
 * confirm and the cancel views at one forwarding handler. Construction maps fifteen views, and the
 * static factories check the root tag before building the binding.
 */
package com.prinetra.university.component_form.binding;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_form.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.DropDownBtn;
import com.prinetra.university.view.EditTextWithDel;
import com.prinetra.university.view.pulltorefresh.PullToRefreshListView;

public class FormFragmentFormAutoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutSearch;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final ListView majorHistoryList;
    @NonNull
    public final PullToRefreshListView majorResultList;
    @NonNull
    public final EditTextWithDel majorSearchEt;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final DropDownBtn provinceDropBtn;
    @NonNull
    public final HTSmartRefreshLayout refreshView;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final DropDownBtn typeDropBtn;

    static {
        // There are no included layouts. Eleven views are found by id and placed in slots 4 to 14,
        // matching the reads in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.majorSearchEt, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.provinceDropBtn, 7);
        sViewsWithIds.put(R.id.typeDropBtn, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.rl_search, 10);
        sViewsWithIds.put(R.id.ll_search, 11);
        sViewsWithIds.put(R.id.major_history_list, 12);
        sViewsWithIds.put(R.id.refresh_view, 13);
        sViewsWithIds.put(R.id.major_result_list, 14);
    }

    /**
     * Bit 1 is the listener and bit 2 a full rebind. The initial -1 makes the first
     * hasPendingBindings call return true.
     */
    private long mDirtyFlags = -1;

    public FormFragmentFormAutoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are fifteen slots. Slots 0 to 3 hold the root, tvConfirm, tvCancel and
        // frameLayout, found by their binding tags; the rest come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.layoutSearch = (LinearLayout) bindings[4];
        this.llContent = (LinearLayout) bindings[6];
        this.llSearch = (LinearLayout) bindings[11];
        this.tvCancel = (TextView) bindings[2];
        // tvCancel's tag is cleared because it is one of the tag-mapped views. It is one of the
        // two views given the click handler.
        this.tvCancel.setTag(null);
        this.majorHistoryList = (ListView) bindings[12];
        this.majorResultList = (PullToRefreshListView) bindings[14];
        this.majorSearchEt = (EditTextWithDel) bindings[5];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        // frameLayout is also tag-mapped, but no binding in this class writes to it after
        // construction.
        this.frameLayout.setTag(null);
        this.provinceDropBtn = (DropDownBtn) bindings[7];
        this.refreshView = (HTSmartRefreshLayout) bindings[13];
        this.rlSearch = (RelativeLayout) bindings[10];
        this.tvConfirm = (TextView) bindings[1];
        this.tvConfirm.setTag(null);
        this.tvTip = (TextView) bindings[9];
        this.typeDropBtn = (DropDownBtn) bindings[8];
        setRootTag(root);
        // A full invalidation here makes the first pass always set both click listeners, or clear
        // them when no listener has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 alone suffices, because executeBindings tests the combined mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is handled through setListener with a cast to ClickListener. Every other id returns
        // false.
        if (3 == variableId) {
            setListener((ClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // The listener bit is ORed under the lock, so a full-rebind bit that is already set is
            // kept.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.binding.ClickListener mListener = this.mListener;
        FormFragmentFormAutoClickHandler mListenerOnClickAndroidViewViewOnClickListener = null;
        // After only setListener the flags are 1, and 1 & 0x3 = 1; after construction they are 2.
        // Both lead to rewiring.
        if ((dirtyFlags & 0x3L) != 0) {
            // When the listener is null the handler is skipped, and both views receive null below.
            if (mListener != null) {
                // read mListener::onClick
                if (mClickHandler == null) {
                    // One handler is created once and shared by both views across all later
                    // passes.
                    mClickHandler = new FormFragmentFormAutoClickHandler();
                }
                mListenerOnClickAndroidViewViewOnClickListener = mClickHandler
                        .withListener(mListener);
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {
            // tvCancel and tvConfirm get the same handler. The ClickListener receives whichever
            // view was clicked as its argument.
            this.tvCancel.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.tvConfirm.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FormFragmentFormAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentFormAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormFragmentFormAutoBinding>inflate(inflater, com.prinetra.university.R.layout.form_fragment_form_auto, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormFragmentFormAutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentFormAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds, so the tag check in bind is applied.
        return bind(inflater.inflate(com.prinetra.university.R.layout.form_fragment_form_auto, null, false), bindingComponent);
    }

    @NonNull
    public static FormFragmentFormAutoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormFragmentFormAutoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout can be bound. Any other view throws a
        // RuntimeException reporting its tag.
        if (!"layout/form_fragment_form_auto_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormFragmentFormAutoBinding(bindingComponent, view);
    }

    @Nullable
    private ClickListener mListener;
    /**
     * Created lazily on the first pass with a non-null listener and then reused.
     */
    private FormFragmentFormAutoClickHandler mClickHandler;
    /**
     * Adapts a ClickListener to View.OnClickListener by forwarding the clicked view.
     */
    public static class FormFragmentFormAutoClickHandler implements android.view.View.OnClickListener{
        @Override
        public void onClick(android.view.View arg0) {
            listener.onClick(arg0); 
        }
        private ClickListener listener;
        public FormFragmentFormAutoClickHandler withListener(ClickListener listener) {
            this.listener = listener;
            // Yields null for a null listener, so the result can be passed straight to
            // setOnClickListener to drop the click handling.
            return (listener == null) ? null : this;  
        }
    }
    
}
