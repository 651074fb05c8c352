/*
 * Binds the views of AllSimpleVipOpenSuccessActivity to its fields and connects the back and
 * finish buttons to its onViewClicked. The constructor looks up each id in the source view, casts
 * each view to its field's type, and attaches a debouncing listener to the two buttons. unbind
 * nulls every field, detaches both listeners and can run only once.
 */
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class AllSimpleVipOpenSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private AllSimpleVipOpenSuccessActivity target;

  /**
   * Kept apart from mTvBack so its listener can still be removed after that field is nulled.
   */
  private View viewBack;

  private View viewFinish;

  @UiThread
  public AllSimpleVipOpenSuccessActivity_ViewBinding(AllSimpleVipOpenSuccessActivity target) {
    // Searching from the decor view lets ids anywhere in the window be bound, including those in
    // the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSimpleVipOpenSuccessActivity_ViewBinding(
      final AllSimpleVipOpenSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    viewBack = view;
    // Both buttons forward to the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'mIvMenu'", ImageView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'mTvMore'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The tv_success_hint id is bound to the field named mTvExitHint.
    target.mTvExitHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'mTvExitHint'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWechatHint = Utils.findRequiredViewAsType(source, R.id.tv_wechat_hint, "field 'mTvWechatHint'", TextView.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSimpleVipOpenSuccessActivity target = this.target;
    // A repeated call fails immediately instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mIvClose = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mTvMore = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvExitHint = null;
    target.mTvTime = null;
    target.mTvFinish = null;
    target.mTvWechatHint = null;
    target.rlWechat = null;

    // Detaching the listeners after nulling the fields keeps late taps from reaching an activity
    // whose views are gone.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
