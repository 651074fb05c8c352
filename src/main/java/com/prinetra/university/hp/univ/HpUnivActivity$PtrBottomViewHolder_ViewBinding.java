/*
 * Connects PtrBottomViewHolder's ptrBottomBar field to the LinearLayout with id ptrBottomBar found
 * inside the given view, and clears it again in unbind. The target is kept in a field so that
 * unbind can null the bound field later.
 */
package com.prinetra.university.hp.univ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class HpUnivActivity$PtrBottomViewHolder_ViewBinding implements Unbinder {
  private HpUnivActivity.PtrBottomViewHolder target;

  @UiThread
  public HpUnivActivity$PtrBottomViewHolder_ViewBinding(HpUnivActivity.PtrBottomViewHolder target,
      View source) {
    this.target = target;

    target.ptrBottomBar = Utils.findRequiredViewAsType(source, R.id.ptrBottomBar, "field 'ptrBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpUnivActivity.PtrBottomViewHolder target = this.target;
    // unbind works only once: the target reference is dropped first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrBottomBar = null;
  }
}
