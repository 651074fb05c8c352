/*
 * Binds a row of a LinearLayout, a TextView and an ImageView to two values: a keyword string for
 * the text view, and a ClickListener for both the LinearLayout and the ImageView. The setters
 * setKeyword and setClick, or setVariable with ids 17 and 3, store a value, set a dirty bit and
 * request a rebind. executeBindings later reads and clears those bits under the instance lock, and
 * it updates only the views whose bits are set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinetra.university.common_work.R;

/**
 * Binding for common_item_record_search: one recent search: its keyword, and a delete icon.
 */
public class RecordSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 1);
        sViewsWithIds.put(R.id.keyword_text, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
    }

    @NonNull
    public final LinearLayout layoutSearch;
    @NonNull
    public final TextView keywordText;
    @NonNull
    public final ImageView ivDelete;
    // variables
    @Nullable
    private String keyword;
    @Nullable
    private ClickListener click;
    /**
     * One adapter is created when first needed and reused on later rebinds; it forwards clicks to
     * whichever ClickListener was set last.
     */
    private OnClickListenerImpl clickListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public RecordSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is slot 0 plus the three mapped views, so the casts below rely on slots 1 to
        // 3 matching the ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutSearch = (LinearLayout) bindings[1];
        this.keywordText = (TextView) bindings[2];
        this.ivDelete = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Every new binding starts with the full-rebind bit set, so the first pass writes the
        // keyword and the listeners even if no setter is ever called.
        invalidateAll();
    }

    @NonNull
    public static RecordSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordSearchBinding) DataBindingUtil.inflate(inflater, R.layout.common_item_record_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.common_item_record_search, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; a view inflated from another layout fails here
        // with a RuntimeException rather than with a bad cast in the constructor.
        if (!"layout/common_item_record_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordSearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, one above the two variable bits 0x1 and 0x2, and both
            // masks in executeBindings include it.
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
        // Unknown ids return false so the caller can tell the variable was not taken; a value of
        // the wrong type for id 17 or 3 throws ClassCastException from the cast.
        if (17 == variableId) {
            setKeyword((String) variable);
        } else if (3 == variableId) {
            setClick((ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public String getKeyword() {
        return this.keyword;
    }

    public void setClick(@Nullable ClickListener click) {
        this.click = click;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            // Clearing right after copying means a setter that runs while the views are being
            // updated sets its bit again and gets another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        final String keyword = this.keyword;
        final ClickListener click = this.click;
        // 0x5 is the keyword bit plus the full-rebind bit: after only setClick the flags are 0x2,
        // 0x2 & 0x5 is 0, and the text view is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.keywordText, keyword);
        }
        // 0x6 is the click bit plus the full-rebind bit, so a keyword-only change (0x1) leaves
        // both listeners as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            OnClickListenerImpl clickClick = null;
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new OnClickListenerImpl();
                }
                clickClick = clickListener.setHandler(click);
            }
            // When click is null, clickClick stays null and both views have their click listeners
            // removed.
            this.layoutSearch.setOnClickListener(clickClick);
            this.ivDelete.setOnClickListener(clickClick);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        /**
         * Returns null for a null handler, so the result can be passed straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.handler.onClick(view);
        }
    }
}
