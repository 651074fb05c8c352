/*
 * Fills a DropDownMultiBtn.PopupViewHolder with the option grid, the confirm button and the shadow
 * layout. Each one is required under the given root view by id and type. unbind sets them back to
 * null so the holder stops referring to the popup's views.
 */
package com.prinetra.university.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class DropDownMultiBtn$PopupViewHolder_ViewBinding implements Unbinder {
  private DropDownMultiBtn.PopupViewHolder target;

  @UiThread
  public DropDownMultiBtn$PopupViewHolder_ViewBinding(DropDownMultiBtn.PopupViewHolder target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownMultiBtn.PopupViewHolder target = this.target;
    // Target is nulled before the fields are cleared, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.confirmBtn = null;
    target.shadowLayout = null;
  }
}
