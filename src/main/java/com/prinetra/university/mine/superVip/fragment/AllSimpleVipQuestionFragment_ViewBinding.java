/*
 * Binds rv_question from the inflated view into AllSimpleVipQuestionFragment.mRvQuestion and
 * clears it on unbind.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class AllSimpleVipQuestionFragment_ViewBinding implements Unbinder {
  private AllSimpleVipQuestionFragment target;

  @UiThread
  public AllSimpleVipQuestionFragment_ViewBinding(AllSimpleVipQuestionFragment target,
      View source) {
    this.target = target;

    // Throws if rv_question is absent from the layout or is not a RecyclerView.
    target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSimpleVipQuestionFragment target = this.target;
    // The first unbind sets target to null, so unbinding a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvQuestion = null;
  }
}
