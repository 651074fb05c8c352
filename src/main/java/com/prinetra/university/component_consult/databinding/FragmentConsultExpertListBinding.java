/*
 * Binds the consult_fragment_consult_expert_list layout, but only to give typed access to its
 * views. The refresh layout and the chat RecyclerView are public, while the root and content
 * layouts stay private. There are no variables, so setVariable stores nothing and executeBindings
 * only clears the single dirty bit set by invalidateAll. Every static inflate and bind method ends
 * in the tag-checking bind, which calls the constructor.
 */
package com.prinetra.university.component_consult.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinetra.university.component_consult.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;

public class FragmentConsultExpertListBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final HTSmartRefreshLayout refreshView;

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    // The layout has no include tags.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_view, 2);
    // Maps the two views that have ids to slots 2 and 3.
    sViewsWithIds.put(R.id.rv_chatList, 3);
  }

  public FragmentConsultExpertListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: 0 is rootLayout, 1 is contentLayout, 2 is refreshView and 3 is chatList.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.contentLayout = (FrameLayout) bindings[1];
    // Removes the binding tag that mapBindings used to locate this view, since it has no id.
    this.contentLayout.setTag(null);
    this.chatList = (RecyclerView) bindings[3];
    this.refreshView = (HTSmartRefreshLayout) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit and marks a full refresh.
        mDirtyFlags = 0x1L;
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
    // Returns true for every id, even though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are taken and cleared, but there is nothing to write to the views.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @NonNull
  public static FragmentConsultExpertListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultExpertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then passes the view through bind for the tag check.
    return bind(inflater.inflate(com.prinetra.university.R.layout.consult_fragment_consult_expert_list, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentConsultExpertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultExpertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentConsultExpertListBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_fragment_consult_expert_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentConsultExpertListBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultExpertListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view that is not the root of this layout.
    if (!"layout/consult_fragment_consult_expert_list_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentConsultExpertListBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this always reports no change.
    return false;
  }
  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
