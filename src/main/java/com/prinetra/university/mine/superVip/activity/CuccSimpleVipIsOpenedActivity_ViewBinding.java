// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.baselibrary.widget.MyRadioGroup;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity's view fields and click handlers from a root view, and undoes both in unbind.
 * Fifteen views get a click listener, and every one forwards to target.onViewClicked, so that
 * method must tell them apart by view id.
 */
public class CuccSimpleVipIsOpenedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private CuccSimpleVipIsOpenedActivity target;

  /**
   * Each of these view fields holds a view that received a listener, so unbind can remove it
   * later. Views bound only to a field need no such slot.
   */
  private View view2131296540;

  private View view2131296541;

  private View view2131296542;

  private View view2131296481;

  private View view2131296543;

  private View view2131296520;

  private View view2131296521;

  private View view2131296522;

  private View view2131296523;

  private View view2131296527;

  private View view2131296530;

  private View view2131296533;

  private View view2131296536;

  private View view2131296539;

  private View view2131296537;

  /**
   * Every lookup is required. Utils.findRequiredView throws IllegalStateException when an id is
   * absent from source, with the quoted description in the message, so the layout must contain
   * each id below. Runs on the UI thread.
   */
  @UiThread
  public CuccSimpleVipIsOpenedActivity_ViewBinding(final CuccSimpleVipIsOpenedActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used for views that only need a
    // field.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Clickable views are looked up first and cast separately, so the same View reference can be
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_service_hint, "field 'mRlServiceHint' and method 'onViewClicked'");
    target.mRlServiceHint = Utils.castView(view, R.id.rl_service_hint, "field 'mRlServiceHint'", RelativeLayout.class);
    view2131296540 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_question, "field 'mRlCommonQuestion' and method 'onViewClicked'");
    target.mRlCommonQuestion = Utils.castView(view, R.id.rl_common_question, "field 'mRlCommonQuestion'", RelativeLayout.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_center, "field 'mRlCustomCenter' and method 'onViewClicked'");
    target.mRlCustomCenter = Utils.castView(view, R.id.rl_custom_center, "field 'mRlCustomCenter'", RelativeLayout.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is both a field and a click source, so onViewClicked must handle its id too.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Menu, more and title are only looked up; they get no listener here.
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'mIvMenu'", ImageView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'mTvMore'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_exit, "field 'mRlVipExit' and method 'onViewClicked'");
    target.mRlVipExit = Utils.castView(view, R.id.rl_vip_exit, "field 'mRlVipExit'", RelativeLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ncee_grade_up, "field 'mLlNceeGradeUp' and method 'onViewClicked'");
    target.mLlNceeGradeUp = Utils.castView(view, R.id.ll_ncee_grade_up, "field 'mLlNceeGradeUp'", LinearLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enroll_probability, "field 'mLlEnrollProbability' and method 'onViewClicked'");
    target.mLlEnrollProbability = Utils.castView(view, R.id.ll_enroll_probability, "field 'mLlEnrollProbability'", LinearLayout.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_form, "field 'mLlForm' and method 'onViewClicked'");
    target.mLlForm = Utils.castView(view, R.id.ll_form, "field 'mLlForm'", LinearLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interact, "field 'mLlInteract' and method 'onViewClicked'");
    target.mLlInteract = Utils.castView(view, R.id.ll_interact, "field 'mLlInteract'", LinearLayout.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlInteractHint = Utils.findRequiredViewAsType(source, R.id.ll_interact_hint, "field 'mLlInteractHint'", LinearLayout.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
    // The pay group itself gets no listener; its radio buttons below each get their own click
    // binding as well as their field.
    target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'mPayGroup'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'onViewClicked'");
    target.mRb1 = Utils.castView(view, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'onViewClicked'");
    target.mRb2 = Utils.castView(view, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'mRb3' and method 'onViewClicked'");
    target.mRb3 = Utils.castView(view, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "field 'mRb4' and method 'onViewClicked'");
    target.mRb4 = Utils.castView(view, R.id.rb_4, "field 'mRb4'", RadioButton.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These row layouts and the price texts are only fields; their content is set by the activity.
    target.mRl0 = Utils.findRequiredViewAsType(source, R.id.rl_0, "field 'mRl0'", RelativeLayout.class);
    target.mRl12 = Utils.findRequiredViewAsType(source, R.id.rl_1_2, "field 'mRl12'", RelativeLayout.class);
    target.mRl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'mRl3'", RelativeLayout.class);
    target.mRl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'mRl6'", RelativeLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'mTvPrice2'", TextView.class);
    target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'mTvPrice3'", TextView.class);
    // The confirm button binds like the others, with its view saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_card_pay_sure, "field 'mTvCardPaySure' and method 'onViewClicked'");
    target.mTvCardPaySure = Utils.castView(view, R.id.tv_card_pay_sure, "field 'mTvCardPaySure'", TextView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice5 = Utils.findRequiredViewAsType(source, R.id.tv_price5, "field 'mTvPrice5'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    // rb_5 has a click handler but no field, so the activity can reach it only through
    // onViewClicked. Its description names only the method.
    view = Utils.findRequiredView(source, R.id.rb_5, "method 'onViewClicked'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call has already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CuccSimpleVipIsOpenedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call fails the check above instead of
    // running again.
    this.target = null;

    // Nulls each bound field, so the activity no longer holds these views; code that reads them
    // after unbind gets null.
    target.mIvHead = null;
    target.mTvName = null;
    target.mRlServiceHint = null;
    target.mRlCommonQuestion = null;
    target.mRlCustomCenter = null;
    target.mTvBack = null;
    target.mIvMenu = null;
    target.mTvMore = null;
    target.mTvTitle = null;
    target.mRlVipExit = null;
    target.mLlNceeGradeUp = null;
    target.mLlEnrollProbability = null;
    target.mLlForm = null;
    target.mLlInteract = null;
    target.mLlInteractHint = null;
    target.mTvVipTime = null;
    target.mPayGroup = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRl0 = null;
    target.mRl12 = null;
    target.mRl3 = null;
    target.mRl6 = null;
    target.mTvPrice = null;
    target.mTvPrice2 = null;
    target.mTvPrice3 = null;
    target.mTvCardPaySure = null;
    target.mTvPrice5 = null;
    target.mScrollview = null;

    // Removing each listener drops the link from the view back to target through the listener,
    // then the saved reference is released.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    // The view with no field is detached the same way, since only this slot refers to it.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
