/*
 * Finds each view field of MajorSchFragment by id in the source view and assigns it, and fails
 * when a required view is missing or has the wrong type. unbind sets every field to null and
 * releases the target, and it may be called only once.
 */
package com.prinetra.university.hp.major;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownMultiBtn;

public class MajorSchFragment_ViewBinding implements Unbinder {
  private MajorSchFragment target;

  @UiThread
  public MajorSchFragment_ViewBinding(MajorSchFragment target, View source) {
    this.target = target;

    target.provinceDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.provinceDropMultiBtn, "field 'provinceDropMultiBtn'", DropDownMultiBtn.class);
    target.schLxDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schLxDropMultiBtn, "field 'schLxDropMultiBtn'", DropDownMultiBtn.class);
    target.majorSchList = Utils.findRequiredViewAsType(source, R.id.majorSchList, "field 'majorSchList'", ListView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tipIv, "field 'tipIv'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    // tipBar is looked up as a plain View with no cast, because the fragment only uses it as the
    // list's empty view.
    target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorSchFragment target = this.target;
    // Calling unbind again after the target was cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceDropMultiBtn = null;
    target.schLxDropMultiBtn = null;
    target.majorSchList = null;
    target.tipIv = null;
    target.tipTv = null;
    target.tipBar = null;
  }
}
