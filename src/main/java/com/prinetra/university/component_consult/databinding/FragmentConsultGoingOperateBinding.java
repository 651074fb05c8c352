/*
 * Binds the consult_fragment_consult_going_operate layout, giving typed access to the input bar.
 * Its views are the input mode icon, the text field, the audio area, the send text, the more
 * button and the camera and gallery entries. The audio area holds a ViewStub wrapped in a
 * ViewStubProxy, so that content is inflated only on demand. There are no variables, so
 * executeBindings just clears the full-refresh bit; once the stub has been inflated into a
 * data-bound layout, it also runs that child binding.
 */
package com.prinetra.university.component_consult.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.component_consult.R;

public class FragmentConsultGoingOperateBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout audioLayout;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * getBinding returns null before inflation; after the stub inflates a data-binding layout, it
   * returns that layout's binding.
   */
  @NonNull
  public final ViewStubProxy audioStub;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final FrameLayout galleryLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView inputTypeIcon;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView sendText;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps nine ids to slots 1 through 9; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_inputtype, 1);
    sViewsWithIds.put(R.id.et_input, 2);
    sViewsWithIds.put(R.id.layout_operate_audio, 3);
    sViewsWithIds.put(R.id.vs_operate_audio, 4);
    sViewsWithIds.put(R.id.tv_send_text, 5);
    sViewsWithIds.put(R.id.iv_moreOperate, 6);
    sViewsWithIds.put(R.id.layout_moreOperate, 7);
    sViewsWithIds.put(R.id.layout_camera, 8);
    sViewsWithIds.put(R.id.layout_gallery, 9);
  }

  public FragmentConsultGoingOperateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots: 0 is rootLayout and 1 to 9 come from sViewsWithIds, with slot 4 holding the raw
    // ViewStub.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.audioLayout = (FrameLayout) bindings[3];
    this.cameraLayout = (FrameLayout) bindings[8];
    this.galleryLayout = (FrameLayout) bindings[9];
    this.inputEdit = (EditText) bindings[2];
    this.inputTypeIcon = (ImageView) bindings[1];
    this.moreIcon = (ImageView) bindings[6];
    this.moreLayout = (LinearLayout) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sendText = (TextView) bindings[5];
    this.audioStub = new ViewStubProxy((ViewStub) bindings[4]);
    // Links the proxy to this binding, so the stub's binding, once inflated, is created with this
    // binding's component and reached from executeBindings.
    this.audioStub.setContainingBinding(this);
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
    boolean variableSet = true;
    // Returns true for every id, although nothing is stored.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
    if (this.audioStub.getBinding() != null) {
        executeBindingsOn(this.audioStub.getBinding());
    }
  }

  @NonNull
  public static FragmentConsultGoingOperateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultGoingOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then passes the view through bind for the tag check.
    return bind(inflater.inflate(com.prinetra.university.R.layout.consult_fragment_consult_going_operate, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentConsultGoingOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultGoingOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentConsultGoingOperateBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_fragment_consult_going_operate, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentConsultGoingOperateBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentConsultGoingOperateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view without this layout's root tag.
    if (!"layout/consult_fragment_consult_going_operate_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentConsultGoingOperateBinding(bindingComponent, view);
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
