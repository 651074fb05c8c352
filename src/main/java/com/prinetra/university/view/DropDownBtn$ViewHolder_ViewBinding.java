/*
 * Fills a DropDownBtn.ViewHolder with the row's name text, value text and button layout. Each one
 * is looked up by id under the given root view and must exist with that type. unbind sets them
 * back to null.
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

public class DropDownBtn$ViewHolder_ViewBinding implements Unbinder {
  private DropDownBtn.ViewHolder target;

  @UiThread
  public DropDownBtn$ViewHolder_ViewBinding(DropDownBtn.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownBtn.ViewHolder target = this.target;
    // Reading target into a local and nulling it first makes a repeated unbind fail at this check
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.valueTv = null;
    target.btnLayout = null;
  }
}
