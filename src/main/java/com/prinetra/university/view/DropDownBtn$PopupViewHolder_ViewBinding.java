/*
 * Fills a DropDownBtn.PopupViewHolder with the option grid and the shadow layout. Each view is
 * looked up by id under the given root view and must exist with that type. unbind sets the fields
 * back to null so the holder no longer refers to the popup's views.
 */
package com.prinetra.university.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class DropDownBtn$PopupViewHolder_ViewBinding implements Unbinder {
  private DropDownBtn.PopupViewHolder target;

  @UiThread
  public DropDownBtn$PopupViewHolder_ViewBinding(DropDownBtn.PopupViewHolder target, View source
  ) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownBtn.PopupViewHolder target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws here and each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.shadowLayout = null;
  }
}
