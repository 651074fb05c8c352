/*
 * Binds the holder's ptrBottomBar to the ptrBottomBar view in the given source, and throws if that
 * view is missing or is not a LinearLayout; unbind clears the field again.
 */
package com.prinetra.university.hp.major;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class MajorSchFragment$PtrBottomViewHolder_ViewBinding implements Unbinder {
  private MajorSchFragment.PtrBottomViewHolder target;

  @UiThread
  public MajorSchFragment$PtrBottomViewHolder_ViewBinding(MajorSchFragment.PtrBottomViewHolder target, View source) {
    this.target = target;

    target.ptrBottomBar = Utils.findRequiredViewAsType(source, R.id.ptrBottomBar, "field 'ptrBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorSchFragment.PtrBottomViewHolder target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrBottomBar = null;
  }
}
