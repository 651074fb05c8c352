/*
 * Binds the text view and container of a DropDownSpinner row to its ViewHolder by id, and clears
 * them on unbind. Each lookup in the constructor goes through ButterKnife's required-view helper,
 * which throws when the id is absent from the source view or has another type.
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

public class DropDownSpinner$ViewHolder_ViewBinding implements Unbinder {
  private DropDownSpinner.ViewHolder target;

  @UiThread
  public DropDownSpinner$ViewHolder_ViewBinding(DropDownSpinner.ViewHolder target, View source) {
    this.target = target;

    target.valueLayout = Utils.findRequiredViewAsType(source, R.id.valueLayout, "field 'valueLayout'", LinearLayout.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownSpinner.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueLayout = null;
    target.valueTv = null;
  }
}
