/*
 * Binds and unbinds the single bottom-bar view of the list footer holder. The constructor looks up
 * ptrBottomBar in the inflated footer by id and throws if it is absent or not a LinearLayout.
 * unbind clears the field once and throws if it is called a second time.
 */
package com.prinetra.university.component_match.ui.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class HpGradeListActivity$PtrBottomViewHolder_ViewBinding implements Unbinder {
  private HpGradeListActivity.PtrBottomViewHolder target;

  @UiThread
  public HpGradeListActivity$PtrBottomViewHolder_ViewBinding(HpGradeListActivity.PtrBottomViewHolder target,
      View source) {
    this.target = target;

    target.ptrBottomBar = Utils.findRequiredViewAsType(source, R.id.ptrBottomBar, "field 'ptrBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpGradeListActivity.PtrBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrBottomBar = null;
  }
}
