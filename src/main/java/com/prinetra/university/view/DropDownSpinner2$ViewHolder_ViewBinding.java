/*
 * Binds the text view and container of a DropDownSpinner2 row to its ViewHolder by id, and clears
 * them on unbind. The container is looked up as a plain ViewGroup; ButterKnife's required-view
 * helper throws when an id is missing or has another type.
 */
package com.prinetra.university.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class DropDownSpinner2$ViewHolder_ViewBinding implements Unbinder {
  private DropDownSpinner2.ViewHolder target;

  @UiThread
  public DropDownSpinner2$ViewHolder_ViewBinding(DropDownSpinner2.ViewHolder target, View source) {
    this.target = target;

    target.valueLayout = Utils.findRequiredViewAsType(source, R.id.valueLayout, "field 'valueLayout'", ViewGroup.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownSpinner2.ViewHolder target = this.target;
    // Calling unbind again throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueLayout = null;
    target.valueTv = null;
  }
}
