/*
 * Holds the views of one selected-major row and pushes three variables into them: a click listener
 * for the more button, a MajorRequest whose major name fills nameText, and an index string for
 * indexText. The constructor maps the inflated views into the public fields by slot, then calls
 * invalidateAll so the first pass writes every view. Each setter stores its value, sets its own
 * dirty bit and requests a rebind. executeBindings later takes and clears the flags under the lock
 * and updates only the views whose inputs changed. iconList and deleteList are exposed to callers
 * but never written here.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.view.MenuListView;
import com.prinetra.university.common_work.viewmodel.MajorRequest;

/**
 * Binding for common_item_major_detail_zj: a selected major's number and name, its subject icons,
 * the more button and the delete menu that it opens.
 */
public class MajorDetailZjBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: icon_list goes to slot 4 and
     * delete_list to slot 5. Slots 1 to 3, whose tags the constructor clears, are found without an
     * id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_list, 4);
        sViewsWithIds.put(R.id.delete_list, 5);
    }

    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView moreOperate;
    @NonNull
    public final RecyclerView iconList;
    @NonNull
    public final MenuListView deleteList;
    // variables
    @Nullable
    private ClickListener clickListener;
    @Nullable
    private MajorRequest majorRequest;
    @Nullable
    private String index;
    /**
     * Created lazily on the first rebind with a non-null listener and then reused, so later
     * rebinds only swap its handler instead of allocating a new View.OnClickListener.
     */
    private OnClickListenerImpl clickListenerListener;
    // 1 << i marks variable i changed, the highest bit a full rebind
    private long dirtyFlags = -1;

    public MajorDetailZjBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots are requested: slot 0 is the root, slots 1 to 3 are the two texts and the
        // image, and slots 4 and 5 are the lists from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.indexText = (TextView) bindings[1];
        this.indexText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.moreOperate = (ImageView) bindings[3];
        this.moreOperate.setTag(null);
        this.iconList = (RecyclerView) bindings[4];
        this.deleteList = (MenuListView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x8, so the first executeBindings
        // writes all three bound views.
        invalidateAll();
    }

    @NonNull
    public static MajorDetailZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorDetailZjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MajorDetailZjBinding) DataBindingUtil.inflate(inflater, R.layout.common_item_major_detail_zj, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MajorDetailZjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MajorDetailZjBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout: its root must carry this exact tag,
        // otherwise a RuntimeException names the tag that was found.
        if (!"layout/common_item_major_detail_zj_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MajorDetailZjBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is bit 3, just above the three variable bits. It overwrites any pending bits
            // instead of ORing with them, because a full rebind already covers them all.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings zeroes the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id: 3 is clickListener, 22 is majorRequest and 32 is index. Any
        // other id returns false, telling the caller the variable is not part of this layout. A
        // value of the wrong type fails its cast with ClassCastException.
        if (3 == variableId) {
            setClickListener((ClickListener) variable);
        } else if (22 == variableId) {
            setMajorRequest((MajorRequest) variable);
        } else if (32 == variableId) {
            setIndex((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClickListener(@Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x1 marks the click listener.
            this.dirtyFlags |= 0x1L;
        }
        // Observers are told of the change before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getClickListener() {
        return this.clickListener;
    }

    public void setMajorRequest(@Nullable MajorRequest majorRequest) {
        this.majorRequest = majorRequest;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public MajorRequest getMajorRequest() {
        return this.majorRequest;
    }

    public void setIndex(@Nullable String index) {
        this.index = index;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public String getIndex() {
        return this.index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ClickListener clickListener = this.clickListener;
        final MajorRequest majorRequest = this.majorRequest;
        final String index = this.index;
        // 0x9 is the listener bit 0x1 plus the full-rebind bit 0x8. For example, after
        // setMajorRequest alone the flags are 0x2, and this block is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            OnClickListenerImpl clickListenerClick = null;
            if (clickListener != null) {
                if (clickListenerListener == null) {
                    clickListenerListener = new OnClickListenerImpl();
                }
                // A null listener leaves clickListenerClick null, so setOnClickListener(null)
                // removes the earlier handler from the more button.
                clickListenerClick = clickListenerListener.setHandler(clickListener);
            }
            this.moreOperate.setOnClickListener(clickListenerClick);
        }
        // 0xA is the majorRequest bit 0x2 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xAL) != 0) {
            String majorName = null;
            // A null request or a null major yields a null name, which clears nameText instead of
            // throwing.
            if (majorRequest != null && majorRequest.getMajor() != null) {
                majorName = majorRequest.getMajor().getMajor();
            }
            TextViewBindingAdapter.setText(this.nameText, majorName);
        }
        // 0xC is the index bit 0x4 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(this.indexText, index);
        }
    }

    //listeners
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickListener handler;

        public OnClickListenerImpl setHandler(ClickListener handler) {
            this.handler = handler;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click to the bound ClickListener with the clicked view.
            this.handler.onClick(view);
        }
    }
}
