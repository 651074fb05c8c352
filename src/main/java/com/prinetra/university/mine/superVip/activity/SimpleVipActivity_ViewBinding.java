// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills four view fields and wires two click sources of SimpleVipActivity. Both clicks go to
 * onViewClicked, which branches on the view id.
 */
public class SimpleVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  private SimpleVipActivity target;

  private View view2131296481;

  private View view2131296560;

  @UiThread
  public SimpleVipActivity_ViewBinding(final SimpleVipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and throws IllegalStateException if the id is missing from source.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRgPackage = Utils.findRequiredViewAsType(source, R.id.rg_vip_package, "field 'mRgPackage'", RadioGroup.class);
    target.mRgCoupon = Utils.findRequiredViewAsType(source, R.id.rg_vip_coupon, "field 'mRgCoupon'", RadioGroup.class);
    target.mRbWechatPay = Utils.findRequiredViewAsType(source, R.id.rb_wechat_pay, "field 'mRbWechatPay'", RadioButton.class);
    // The back and pay buttons have no field, only a listener. Their views are kept here so unbind
    // can detach them.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    view2131296481 = view;
    // The debouncing listener suppresses rapid repeat taps, so the pay button does not submit
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_pay, "method 'onViewClicked'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws. The first call nulls target, resets the four fields and then removes
   * both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimpleVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRgPackage = null;
    target.mRgCoupon = null;
    target.mRbWechatPay = null;

    // Detaching the listeners drops the views' references back to the activity, after which the
    // saved views are released.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
  }
}
