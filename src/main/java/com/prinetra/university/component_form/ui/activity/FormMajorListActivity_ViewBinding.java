/*
 * Binds FormMajorListActivity's two empty-state text views by id within a root view, throwing if
 * either is missing or of the wrong type, and unbind clears them again.
 */
package com.prinetra.university.component_form.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_form.R;

public class FormMajorListActivity_ViewBinding implements Unbinder {
  private FormMajorListActivity target;

  @UiThread
  public FormMajorListActivity_ViewBinding(FormMajorListActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormMajorListActivity_ViewBinding(FormMajorListActivity target, View source) {
    this.target = target;

    target.mTipTvEmpty = Utils.findRequiredViewAsType(source, R.id.tipTv_empty, "field 'mTipTvEmpty'", TextView.class);
    target.mTipBtnEmpty = Utils.findRequiredViewAsType(source, R.id.tipBtn_empty, "field 'mTipBtnEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormMajorListActivity target = this.target;
    // Unbinding a second time throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTvEmpty = null;
    target.mTipBtnEmpty = null;
  }
}
