/*
 * Connects the footer holder's one required LinearLayout to its field at construction and nulls
 * that field in unbind. Unbind works once: it clears the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.prinetra.university.component_match.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class HpRankListActivity$PtrBottomViewHolder_ViewBinding implements Unbinder {
  private HpRankListActivity.PtrBottomViewHolder target;

  @UiThread
  public HpRankListActivity$PtrBottomViewHolder_ViewBinding(
      HpRankListActivity.PtrBottomViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the inflated footer has no view with this id, so the layout must
    // contain ptrBottomBar.
    target.ptrBottomBar = Utils.findRequiredViewAsType(source, R.id.ptrBottomBar, "field 'ptrBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpRankListActivity.PtrBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrBottomBar = null;
  }
}
