/*
 * Binds one chat list row: a message object fills an avatar view and two text views, which are
 * located once in the constructor from an array that view tags and an id-to-slot table fill. The
 * constructor ends with invalidateAll, which marks the whole row dirty and requests a rebind,
 * while setMessage later marks only the message bit. executeBindings runs when the pending rebind
 * fires. It takes and clears the dirty bits under the object's lock, reads name, header, default
 * header and expert-facing content from the message, and pushes them into the views. The static
 * inflate and bind methods are how callers obtain an instance.
 */
package com.prinetra.university.component_consult.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.bean.IMMsgBean;

public class ChatItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.consultTitleLayout, 4);
        viewsWithIds.put(R.id.consultLayout, 5);
        viewsWithIds.put(R.id.consultDateTv, 6);
    }
    // views
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RelativeLayout consultLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    private final FrameLayout rootLayout;
    // variables
    @Nullable
    private IMMsgBean message;

    public ChatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count. Each bindings[i] cast below must match the index that view has here
        // or in viewsWithIds, or the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.dateText = (TextView) bindings[6];
        this.avatarView = (ImageView) bindings[1];
        // Only views that executeBindings writes have their tags cleared. dateText, consultLayout
        // and titleLayout are left as found.
        this.avatarView.setTag(null);
        this.consultLayout = (RelativeLayout) bindings[5];
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.titleLayout = (LinearLayout) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setMessage is never
        // called.
        invalidateAll();
    }
    // 0x1 marks a changed message, 0x2 a full rebind
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because the full-rebind bit alone satisfies the 0x3 mask
            // in executeBindings, so pending bits add nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 12 is the id that setMessage reports through notifyPropertyChanged. Any other id
            // returns false, so callers can tell that this layout has no such variable. A value
            // for 12 that is not an IMMsgBean throws ClassCastException.
            if (12 == variableId) {
                setMessage((IMMsgBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setMessage(@Nullable IMMsgBean message) {
        // Null is accepted: on the next bind both texts become null and loadHeader receives a null
        // header with default 0.
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public IMMsgBean getMessage() {
        return message;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a setter running during
            // this pass sets fresh bits and triggers another bind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int messageHeaderDefault = 0;
        String messageToName = null;
        IMMsgBean message = this.message;
        String messageHeader = null;
        String messageContentForExpert = null;

        // 0x3 covers both a changed message (0x1) and a full rebind (0x2). Example: after
        // setMessage alone the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the four locals keep their defaults of null and 0.
                if (message != null) {
                    // read message.toName
                    messageToName = message.getToName();
                    // read message.header
                    messageHeader = message.getHeader();
                    // read message.headerDefault
                    messageHeaderDefault = message.getHeaderDefault();
                    // read message.contentForExpert
                    messageContentForExpert = message.getContentForExpert();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views depend only on the message, so they are always rewritten together.
            BindingAdapters.loadHeader(this.avatarView, messageHeader, messageHeaderDefault);
            TextViewBindingAdapter.setText(this.contentText, messageContentForExpert);
            TextViewBindingAdapter.setText(this.nameText, messageToName);
        }
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_item_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the returned
        // binding's root view to a container itself.
        return bind(inflater.inflate(com.prinetra.university.R.layout.consult_item_chat, null, false), bindingComponent);
    }
    @NonNull
    public static ChatItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including one with no tag, makes bind throw instead of
        // building a binding over the wrong layout.
        if (!"layout/consult_item_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
