/*
 * Connects CuccSimpleVipDetailFragment to its layout. The constructor looks up each bound view by
 * id and assigns it to the fragment's field. It attaches click listeners to the service hint,
 * online-support and open-now views, and all three forward to onViewClicked. The clickable views
 * are also kept here so unbind can detach their listeners after clearing the fragment's fields.
 * unbind may run only once, and the fragment's view fields are null afterwards.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class CuccSimpleVipDetailFragment_ViewBinding implements Unbinder {
  private CuccSimpleVipDetailFragment target;

  /**
   * Held only so unbind can remove the click listener set on it; customerOnlineView and
   * openNowView serve the same purpose.
   */
  private View serviceHintView;

  private View customerOnlineView;

  private View openNowView;

  @UiThread
  public CuccSimpleVipDetailFragment_ViewBinding(final CuccSimpleVipDetailFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // stored here, and then given its listener.
    View view;
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvTruePrice = Utils.findRequiredViewAsType(source, R.id.tv_true_price, "field 'mTvTruePrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mLlNceeGradeUp = Utils.findRequiredViewAsType(source, R.id.ll_ncee_grade_up, "field 'mLlNceeGradeUp'", LinearLayout.class);
    target.mLlEnrollProbability = Utils.findRequiredViewAsType(source, R.id.ll_enroll_probability, "field 'mLlEnrollProbability'", LinearLayout.class);
    target.mLlInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'mLlInteract'", LinearLayout.class);
    target.mLlForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'mLlForm'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_service_hint, "field 'mRlServiceHint' and method 'onViewClicked'");
    target.mRlServiceHint = Utils.castView(view, R.id.rl_service_hint, "field 'mRlServiceHint'", RelativeLayout.class);
    serviceHintView = view;
    // The DebouncingOnClickListener drops clicks that follow each other in quick succession and
    // passes the rest to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvServiceIntro = Utils.findRequiredViewAsType(source, R.id.tv_service_intro, "field 'mTvServiceIntro'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_online, "field 'mTvCustomerOnline' and method 'onViewClicked'");
    target.mTvCustomerOnline = Utils.castView(view, R.id.tv_customer_online, "field 'mTvCustomerOnline'", TextView.class);
    customerOnlineView = view;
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
    // Throws if ll_bottom is missing or has the wrong type, as does every findRequiredViewAsType
    // call above.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuccSimpleVipDetailFragment target = this.target;
    // The check runs before target is nulled just below, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitle = null;
    target.mTvTruePrice = null;
    target.mTvOldPrice = null;
    target.mLlNceeGradeUp = null;
    target.mLlEnrollProbability = null;
    target.mLlInteract = null;
    target.mLlForm = null;
    target.mRlServiceHint = null;
    target.mTvServiceIntro = null;
    target.mScrollview = null;
    target.mTvCustomerOnline = null;
    target.mTvOpenNow = null;
    target.mLlBottom = null;

    // The listeners are removed after the fields are cleared; until this point the stored views
    // still hold listeners that reference the fragment.
    serviceHintView.setOnClickListener(null);
    serviceHintView = null;
    customerOnlineView.setOnClickListener(null);
    customerOnlineView = null;
    openNowView.setOnClickListener(null);
    openNowView = null;
  }
}
