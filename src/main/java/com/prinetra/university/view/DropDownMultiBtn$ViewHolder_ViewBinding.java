/*
 * Fills a DropDownMultiBtn.ViewHolder with the row's name text and button layout. Each one is
 * looked up by id under the given root view and must exist with that type. unbind clears both.
 */
package com.prinetra.university.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class DropDownMultiBtn$ViewHolder_ViewBinding implements Unbinder {
  private DropDownMultiBtn.ViewHolder target;

  @UiThread
  public DropDownMultiBtn$ViewHolder_ViewBinding(DropDownMultiBtn.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownMultiBtn.ViewHolder target = this.target;
    // Nulling target before clearing makes each binding unbindable only once; a repeat throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.btnLayout = null;
  }
}
