/*
 * Looks up the sort popup's six views by id and stores them into the ViewHolder's fields when
 * constructed, then nulls each field in unbind. Every lookup is required, so the popup layout must
 * contain all six ids. The stored target is cleared before the fields, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.prinetra.university.component_match.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class HpRankListActivity$ViewHolder_ViewBinding implements Unbinder {
  private HpRankListActivity.ViewHolder target;

  @UiThread
  public HpRankListActivity$ViewHolder_ViewBinding(HpRankListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // line is bound as a plain View with no type check; the other five are cast-checked against
    // their declared widget classes.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.smartTv = Utils.findRequiredViewAsType(source, R.id.smartTv, "field 'smartTv'", TextView.class);
    target.proLayout = Utils.findRequiredViewAsType(source, R.id.proLayout, "field 'proLayout'", LinearLayout.class);
    target.proDescLayout = Utils.findRequiredViewAsType(source, R.id.proDescLayout, "field 'proDescLayout'", LinearLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpRankListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.smartTv = null;
    target.proLayout = null;
    target.proDescLayout = null;
    target.actionLayout = null;
    target.shadowLayout = null;
  }
}
