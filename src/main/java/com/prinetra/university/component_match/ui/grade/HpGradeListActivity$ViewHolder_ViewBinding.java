/*
 * Fills the sort popup holder's six view fields from the inflated popup layout and later clears
 * them. Each lookup is required, so a missing id, or a view of another type, stops binding with an
 * exception that names the field. unbind drops the target reference before nulling the fields, so
 * a second call finds it null and throws instead of running again.
 */
package com.prinetra.university.component_match.ui.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class HpGradeListActivity$ViewHolder_ViewBinding implements Unbinder {
  private HpGradeListActivity.ViewHolder target;

  @UiThread
  public HpGradeListActivity$ViewHolder_ViewBinding(HpGradeListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // line is fetched as a plain View, so no type check applies to it, unlike the five typed
    // lookups below.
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
    HpGradeListActivity.ViewHolder target = this.target;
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
