/*
 * Binds the consult_fragment_consult_going_chat layout: it puts a text string and a ClickListener
 * onto chatText and exposes the bubble RecyclerView. Setting text or clickHandler sets a dirty bit
 * and requests a rebind. executeBindings then writes the text, shows chatText only when the text
 * is non-empty, and installs a reused ChatClickListener that forwards taps to the handler. Bit 0x1
 * is text, 0x2 is clickHandler and 0x4 is a full refresh, so each part is redone when its own bit
 * or 0x4 is set.
 */
package com.prinetra.university.component_consult.databinding;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_consult.R;

public class FragmentConsultGoingChatBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @Nullable
  private String text;

  @NonNull
  public final RecyclerView bubbleList;

  @NonNull
  private final FrameLayout chatLayout;

  @NonNull
  private final TextView chatText;

  @Nullable
  private ClickListener clickHandler;
  /**
   * Created on the first pass that has a handler and reused afterwards; later passes only swap its
   * target.
   */
  private ChatClickListener clickHandlerAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the bubble list has an id; chatText and the root are found through their binding tags.
    sViewsWithIds.put(R.id.rv_bubble, 2);
  }

  public FragmentConsultGoingChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the root chatLayout, 1 is chatText and 2 is bubbleList.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.bubbleList = (RecyclerView) bindings[2];
    this.chatLayout = (FrameLayout) bindings[0];
    this.chatLayout.setTag(null);
    this.chatText = (TextView) bindings[1];
    this.chatText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit and falls inside both the 0x5 text mask and the 0x6 handler
        // mask.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // 41: variable id of text, 8: variable id of clickHandler
        if (41 == variableId) {
            setText((String) variable);
        }
        else if (8 == variableId) {
            setClickHandler((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
        // OR keeps other pending bits, such as the clickHandler bit or the full-refresh bit.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Nullable
  public String getText() {
    return text;
  }

  public void setClickHandler(@Nullable ClickListener ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Nullable
  public ClickListener getClickHandler() {
    return clickHandler;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are snapshotted and cleared under the lock, so a setter called during this pass
    // schedules another one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each field is read once into a local, so the whole pass works with one value of each.
    java.lang.String text = this.text;
    android.view.View.OnClickListener androidViewViewOnClickListener = null;
    int chatTextVISIBLEChatTextGONE = 0;
    com.prinetra.university.common_work.binding.ClickListener clickHandler = this.clickHandler;
    boolean chatTextIsEmpty = false;

    if ((dirtyFlags & 0x7L) != 0) {


        if ((dirtyFlags & 0x5L) != 0) {

            // Null and "" both count as empty: text "" or null gives GONE, while text "hi" gives
            // VISIBLE with "hi" shown.
            chatTextIsEmpty = android.text.TextUtils.isEmpty(text);
            if((dirtyFlags & 0x5L) != 0) {
                if(chatTextIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            chatTextVISIBLEChatTextGONE = ((chatTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null handler the listener stays null, so null is what gets set on
                // chatText below.
                if (clickHandler != null) {
                    // read clickHandler::onClick
                    androidViewViewOnClickListener = (((clickHandlerAndroidViewViewOnClickListener == null) ? (clickHandlerAndroidViewViewOnClickListener = new ChatClickListener()) : clickHandlerAndroidViewViewOnClickListener).setHandler(clickHandler));
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        // Runs when clickHandler or the full-refresh bit changed.
        this.chatText.setOnClickListener(androidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Runs when text or the full-refresh bit changed, and sets text and visibility together.
        TextViewBindingAdapter.setText(this.chatText, text);
        this.chatText.setVisibility(chatTextVISIBLEChatTextGONE);
    }
  }

  @NonNull
  public static FragmentConsultGoingChatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultGoingChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.prinetra.university.R.layout.consult_fragment_consult_going_chat, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentConsultGoingChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultGoingChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentConsultGoingChatBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_fragment_consult_going_chat, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentConsultGoingChatBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultGoingChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root view of this layout passes; any other view throws.
    if (!"layout/consult_fragment_consult_going_chat_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentConsultGoingChatBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /* flag mapping
    flag 0 (0x1L): text
    flag 1 (0x2L): clickHandler
    flag 2 (0x4L): null
    flag 3 (0x8L): TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE
    flag 4 (0x10L): TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE
  flag mapping end*/
  public static class ChatClickListener implements android.view.View.OnClickListener{
        /**
         * The current handler, replaced on each pass that sees a non-null clickHandler.
         */
        private ClickListener value;
        /**
         * Returns this so the caller can install it, or null when value is null so no forwarding
         * listener is installed.
         */
        public ChatClickListener setHandler(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the current handler.
            this.value.onClick(arg0); 

        }
    }
}
