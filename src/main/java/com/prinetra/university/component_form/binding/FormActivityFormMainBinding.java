/*
 * Binds the form main layout: an included title bar, two fragment container frames, and a VIP
 * frame with a tip text. Two variables, a ToolbarViewModel (id 43) and a ClickListener (id 3),
 * each set their own dirty bit. executeBindings uses bit masks so that a change to one touches
 * only the views that depend on it. Clicks on the VIP frame pass through a reused handler object
 * that forwards the clicked view to the current listener.
 */
package com.prinetra.university.component_form.binding;

import android.arch.lifecycle.LifecycleOwner;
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
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;

public class FormActivityFormMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final CommonTitleBarBinding titleBarBind;
    @NonNull
    public final FrameLayout findFragmentLayout;
    @NonNull
    public final FrameLayout layoutFragment;
    @NonNull
    public final FrameLayout layoutVip;
    @NonNull
    public final TextView tvVipTip;
    @NonNull
    private final LinearLayout layoutRoot;

    static {
        // There are six slots: root 0, layoutVip 1, the included title bar binding 2, and slots 3
        // to 5 from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title_bar_bind"}, new int[]{2}, new int[]{R.layout.title_bar_bind});
        sViewsWithIds = new SparseIntArray();
        // The two fragment frame ids are looked up in the application-level R, while tv_vip_tip
        // comes from this module's R.
        sViewsWithIds.put(com.prinetra.university.R.id.layout_fragment, 3);
        sViewsWithIds.put(com.prinetra.university.R.id.findFragmentLayout, 4);
        sViewsWithIds.put(R.id.tv_vip_tip, 5);
    }

    /**
     * Bit 1 is the model, bit 2 the listener and bit 4 a full rebind. The initial -1 sets all of
     * them.
     */
    private long mDirtyFlags = -1;

    public FormActivityFormMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot numbers used in the casts below follow the tables from the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.findFragmentLayout = (FrameLayout) bindings[4];
        this.layoutFragment = (FrameLayout) bindings[3];
        this.layoutVip = (FrameLayout) bindings[1];
        // layoutVip is mapped by its tag, which is cleared here. This is the view whose click
        // listener executeBindings sets.
        this.layoutVip.setTag(null);
        this.titleBarBind = (CommonTitleBarBinding) bindings[2];
        setContainedBinding(this.titleBarBind);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvVipTip = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 alone covers a full rebind, because both masks used in executeBindings,
            // 0x5 and 0x6, include bit 4.
            mDirtyFlags = 4;
        }
        titleBarBind.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two ids are accepted: 43 goes to setData and 3 to setListener. Each casts its value, and
        // any other id returns false.
        if (43 == variableId) {
            setData((ToolbarViewModel) variable);
        } else if (3 == variableId) {
            setListener((ClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ToolbarViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // Setting only the model bit means a later pass updates the title bar but leaves the
            // VIP click wiring alone.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ToolbarViewModel getData() {
        return mData;
    }

    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // The listener uses bit 2, separate from the model's bit 1, so changing the listener
            // never resets the title bar's model.
            mDirtyFlags |= 2;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarBind.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Bits set by a setter during the
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinetra.university.common_work.viewmodel.ToolbarViewModel mData = this.mData;
        com.prinetra.university.common_work.binding.ClickListener mListener = this.mListener;
        FormActivityFormMainClickHandler mListenerOnClickAndroidViewViewOnClickListener = null;
        // After only setListener the flags are 2. Then 2 & 0x6 = 2, so the click is rewired, while
        // 2 & 0x5 = 0, so the title bar is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null listener the local stays null, and layoutVip is given a null click
            // listener, which clears any earlier one.
            if (mListener != null) {
                // read mListener::onClick
                if (mClickHandler == null) {
                    mClickHandler = new FormActivityFormMainClickHandler();
                }
                mListenerOnClickAndroidViewViewOnClickListener = mClickHandler
                        .withListener(mListener);
            }


        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutVip.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // After only setData the flags are 1, and 1 & 0x5 = 1, so the title bar gets the model
            // without touching the click wiring.
            titleBarBind.setViewModel(mData);
        }
        // The included binding's own pending updates run in this same pass.
        executeBindingsOn(titleBarBind);
    }

    @NonNull
    public static FormActivityFormMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormActivityFormMainBinding>inflate(inflater, com.prinetra.university.R.layout.form_activity_form_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormActivityFormMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.prinetra.university.R.layout.form_activity_form_main, null, false), bindingComponent);
    }

    @NonNull
    public static FormActivityFormMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormActivityFormMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted. Anything else throws a
        // RuntimeException that shows the tag found.
        if (!"layout/form_activity_form_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormActivityFormMainBinding(bindingComponent, view);
    }

    @Nullable
    private ToolbarViewModel mData;
    @Nullable
    private ClickListener mListener;
    /**
     * Created on the first pass that has a non-null listener, then kept for the life of the
     * binding.
     */
    private FormActivityFormMainClickHandler mClickHandler;
    /**
     * Adapts ClickListener to View.OnClickListener by passing the clicked view straight through to
     * the listener.
     */
    public static class FormActivityFormMainClickHandler implements android.view.View.OnClickListener{
        @Override
        public void onClick(android.view.View arg0) {
            listener.onClick(arg0); 
        }
        private ClickListener listener;
        public FormActivityFormMainClickHandler withListener(ClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so the result can go straight to
            // setOnClickListener to remove the click handling.
            return (listener == null) ? null : this;  
        }
    }
    
}
