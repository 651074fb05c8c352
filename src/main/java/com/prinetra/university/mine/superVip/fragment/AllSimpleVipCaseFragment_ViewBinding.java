/*
 * Binds the RecyclerView with id rv_case from the inflated view into
 * AllSimpleVipCaseFragment.mRvCase, and unbind clears it again.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class AllSimpleVipCaseFragment_ViewBinding implements Unbinder {
  private AllSimpleVipCaseFragment target;

  @UiThread
  public AllSimpleVipCaseFragment_ViewBinding(AllSimpleVipCaseFragment target, View source) {
    this.target = target;

    // Throws if rv_case is missing from the layout or is not a RecyclerView.
    target.mRvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'mRvCase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSimpleVipCaseFragment target = this.target;
    // The first unbind sets target to null, so a second call throws; unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCase = null;
  }
}
