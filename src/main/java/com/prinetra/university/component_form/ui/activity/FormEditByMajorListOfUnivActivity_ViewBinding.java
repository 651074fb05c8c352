/*
 * Binds the activity's two empty-state TextViews by id through ButterKnife's Unbinder contract and
 * clears them again in unbind. The one-argument constructor searches under the window's decor
 * view, and the two-argument one searches under any given root. findRequiredViewAsType fails when
 * a view is missing or has another type.
 */
package com.prinetra.university.component_form.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_form.R;

public class FormEditByMajorListOfUnivActivity_ViewBinding implements Unbinder {
  private FormEditByMajorListOfUnivActivity target;

  @UiThread
  public FormEditByMajorListOfUnivActivity_ViewBinding(FormEditByMajorListOfUnivActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormEditByMajorListOfUnivActivity_ViewBinding(FormEditByMajorListOfUnivActivity target, View source) {
    this.target = target;

    target.mTipTvEmpty = Utils.findRequiredViewAsType(source, R.id.tipTv_empty, "field 'mTipTvEmpty'", TextView.class);
    target.mTipBtnEmpty = Utils.findRequiredViewAsType(source, R.id.tipBtn_empty, "field 'mTipBtnEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditByMajorListOfUnivActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTvEmpty = null;
    target.mTipBtnEmpty = null;
  }
}
