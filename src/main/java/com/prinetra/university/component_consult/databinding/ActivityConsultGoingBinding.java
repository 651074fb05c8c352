/*
 * Binds the consult_activity_consult_going layout. The constructor maps its views into nine slots,
 * keeps the included title bar as a child binding, and exposes the chat, operate and audio status
 * views. Its one variable, consultBean, is a ToolbarViewModel that executeBindings forwards to the
 * title bar. Bit 0x1 marks consultBean as changed and bit 0x2 marks a full refresh. Setters and
 * invalidateAll set bits under the object lock and request a rebind; executeBindings takes and
 * clears the bits, pushes the value, then runs the title bar's own bindings.
 */
package com.prinetra.university.component_consult.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.view.InterceptViewGroup;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_consult.R;

public class ActivityConsultGoingBinding extends ViewDataBinding {

  /**
   * Holds one include: inside slot 1 (rootLayout), the title_bar_bind layout is bound into slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 3 through 8, so these views are found by id rather than by binding tag.
   */
  private static final SparseIntArray sViewsWithIds;

  @Nullable
  private ToolbarViewModel consultBean;

  @NonNull
  public final ImageView audioLevelView;

  @NonNull
  public final FrameLayout audioStatusLayout;

  @NonNull
  public final TextView audioStatusText;

  @NonNull
  public final TextView audioValueText;

  @NonNull
  public final FrameLayout chatLayout;

  @NonNull
  public final InterceptViewGroup interceptLayout;

  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private final CommonTitleBarBinding titleBar;

  @NonNull
  public final FrameLayout operateLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
      new String[] {"title_bar_bind"},
      new int[] {2},
      new int[] {R.layout.title_bar_bind});
    sViewsWithIds = new SparseIntArray();
    // layout_chat and layout_operate use com.prinetra.university.R ids, while the other ids come from
    // this module's R.
    sViewsWithIds.put(com.prinetra.university.R.id.layout_chat, 3);
    sViewsWithIds.put(com.prinetra.university.R.id.layout_operate, 4);
        sViewsWithIds.put(R.id.layout_audio_status, 5);
        sViewsWithIds.put(R.id.iv_audio_level, 6);
        sViewsWithIds.put(R.id.tv_audio_status, 7);
        sViewsWithIds.put(R.id.tv_audio_value, 8);

        }

  public ActivityConsultGoingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root intercept layout, slot 1 is rootLayout, slot 2 is the included title bar
    // binding, and slots 3 to 8 come from sViewsWithIds; the casts below rely on that order.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.audioLevelView = (ImageView) bindings[6];
    this.audioStatusLayout = (FrameLayout) bindings[5];
    this.audioStatusText = (TextView) bindings[7];
    this.audioValueText = (TextView) bindings[8];
    this.chatLayout = (FrameLayout) bindings[3];
    this.interceptLayout = (InterceptViewGroup) bindings[0];
    // Removes the binding tag that mapBindings used to find this view.
    this.interceptLayout.setTag(null);
    this.operateLayout = (FrameLayout) bindings[4];
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleBar = (CommonTitleBarBinding) bindings[2];
    setContainedBinding(this.titleBar);
    // Stores this binding on the root view so DataBindingUtil can return it for that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit and lies inside executeBindings' 0x3 mask, so the next pass
        // hands consultBean to the title bar even if it was never set, in which case null is
        // passed.
        mDirtyFlags = 0x2L;
    }
    // The included binding is refreshed along with this one.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A change pending only in the title bar also counts as pending here.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // 43: variable id of consultBean
        if (43 == variableId) {
            setConsultBean((ToolbarViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout and returns false.
            variableSet = false;
        }
            return variableSet;
  }

  public void setConsultBean(@Nullable ToolbarViewModel ConsultBean) {
    this.consultBean = ConsultBean;
    synchronized(this) {
        // OR keeps any other pending bit, such as 0x2 from invalidateAll.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Nullable
  public ToolbarViewModel getConsultBean() {
    return consultBean;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on to the included binding as well.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits together under the lock, so a setter that runs during this pass
    // leaves its bit for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ToolbarViewModel consultBean = this.consultBean;
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        titleBar.setViewModel(consultBean);
    }
    // Runs after setViewModel so the title bar applies the new value in this same pass.
    executeBindingsOn(titleBar);
  }

  @NonNull
  public static ActivityConsultGoingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityConsultGoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then sends the view through bind for the tag check.
    return bind(inflater.inflate(com.prinetra.university.R.layout.consult_activity_consult_going, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityConsultGoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityConsultGoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityConsultGoingBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_activity_consult_going, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityConsultGoingBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityConsultGoingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Accepts only a view carrying this layout's root tag; any other view throws.
    if (!"layout/consult_activity_consult_going_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityConsultGoingBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a change inside a field's value never triggers a rebind
    // here.
    return false;
  }
  /* flag mapping
    flag 0 (0x1L): consultBean
    flag 1 (0x2L): null
  flag mapping end*/
}
