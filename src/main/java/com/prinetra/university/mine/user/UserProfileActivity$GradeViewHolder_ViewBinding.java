/*
 * Binds the nine grade-popup views of a GradeViewHolder by resource id from a given root view, and
 * clears those same fields again on unbind. Each of the three grade options supplies a label
 * TextView, an underline View and a clickable LinearLayout row. The constructor fills the fields
 * before the holder uses them, and unbind may run only once.
 */
package com.prinetra.university.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class UserProfileActivity$GradeViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private UserProfileActivity.GradeViewHolder target;

  @UiThread
  public UserProfileActivity$GradeViewHolder_ViewBinding(UserProfileActivity.GradeViewHolder target,
      View source) {
    this.target = target;

    // The findRequiredView calls throw if an id is missing under source, so a popup layout without
    // one of these ids fails here instead of leaving a null field.
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.threeTv, "field 'threeTv'", TextView.class);
    target.threeLine = Utils.findRequiredView(source, R.id.threeLine, "field 'threeLine'");
    target.threeView = Utils.findRequiredViewAsType(source, R.id.threeView, "field 'threeView'", LinearLayout.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.twoTv, "field 'twoTv'", TextView.class);
    target.twoLine = Utils.findRequiredView(source, R.id.twoLine, "field 'twoLine'");
    target.twoView = Utils.findRequiredViewAsType(source, R.id.twoView, "field 'twoView'", LinearLayout.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.oneTv, "field 'oneTv'", TextView.class);
    target.oneLine = Utils.findRequiredView(source, R.id.oneLine, "field 'oneLine'");
    target.oneView = Utils.findRequiredViewAsType(source, R.id.oneView, "field 'oneView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity.GradeViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threeTv = null;
    target.threeLine = null;
    target.threeView = null;
    target.twoTv = null;
    target.twoLine = null;
    target.twoView = null;
    target.oneTv = null;
    target.oneLine = null;
    target.oneView = null;
  }
}
