/*
 * Wires SimpleVipDetailFragment to its layout. Each bound view is looked up by id and stored in
 * the fragment's field. The online-support and open-now views also get click listeners that
 * forward to onViewClicked. Those two views are kept here so unbind can detach their listeners;
 * unbind also clears every field it set and may be called only once.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class SimpleVipDetailFragment_ViewBinding implements Unbinder {
  private SimpleVipDetailFragment target;

  /**
   * Kept only so unbind can remove its listener; openNowView serves the same purpose.
   */
  private View customerOnlineView;

  private View openNowView;

  @UiThread
  public SimpleVipDetailFragment_ViewBinding(final SimpleVipDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // a different type, so the layout must contain all of these ids.
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mTvTruePrice = Utils.findRequiredViewAsType(source, R.id.tv_true_price, "field 'mTvTruePrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mLlNceeGradeUp = Utils.findRequiredViewAsType(source, R.id.ll_ncee_grade_up, "field 'mLlNceeGradeUp'", LinearLayout.class);
    target.mLlEnrollProbability = Utils.findRequiredViewAsType(source, R.id.ll_enroll_probability, "field 'mLlEnrollProbability'", LinearLayout.class);
    target.mLlForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'mLlForm'", LinearLayout.class);
    target.mLlInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'mLlInteract'", LinearLayout.class);
    target.mTvServiceIntro = Utils.findRequiredViewAsType(source, R.id.tv_service_intro, "field 'mTvServiceIntro'", TextView.class);
    // For a clickable view, the view is fetched untyped first and then cast into the field, so the
    // same reference can also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_customer_online, "field 'mTvCustomerOnline' and method 'onViewClicked'");
    target.mTvCustomerOnline = Utils.castView(view, R.id.tv_customer_online, "field 'mTvCustomerOnline'", TextView.class);
    customerOnlineView = view;
    // The DebouncingOnClickListener drops clicks that follow each other in quick succession before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_now, "field 'mTvOpenNow' and method 'onViewClicked'");
    target.mTvOpenNow = Utils.castView(view, R.id.tv_open_now, "field 'mTvOpenNow'", TextView.class);
    openNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleVipDetailFragment target = this.target;
    // Throws on a second call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitle = null;
    target.mTvVipName = null;
    target.mTvTruePrice = null;
    target.mTvOldPrice = null;
    target.mLlNceeGradeUp = null;
    target.mLlEnrollProbability = null;
    target.mLlForm = null;
    target.mLlInteract = null;
    target.mTvServiceIntro = null;
    target.mTvCustomerOnline = null;
    target.mTvOpenNow = null;
    target.mScrollview = null;

    // The stored views are non-null only between construction and the first unbind, which is why
    // the guard above must run first.
    customerOnlineView.setOnClickListener(null);
    customerOnlineView = null;
    openNowView.setOnClickListener(null);
    openNowView = null;
  }
}
