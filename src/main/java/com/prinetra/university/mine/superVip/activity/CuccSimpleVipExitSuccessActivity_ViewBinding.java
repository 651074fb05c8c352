/*
 * Binds the VIP exit-success screen's views to the activity's fields and routes clicks on two of
 * them to the activity's onViewClicked handler, then undoes all of it on unbind. The constructor
 * looks up each required view by id under the source view and casts it to the field's type. The
 * two clickable views are also kept in this object, so unbind can detach their listeners after it
 * has cleared the activity's fields. unbind works only once: it nulls target first, so a second
 * call throws.
 */
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class CuccSimpleVipExitSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private CuccSimpleVipExitSuccessActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's own field is
   * cleared.
   */
  private View tvBackView;

  private View tvBackBottonView;

  @UiThread
  public CuccSimpleVipExitSuccessActivity_ViewBinding(CuccSimpleVipExitSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuccSimpleVipExitSuccessActivity_ViewBinding(final CuccSimpleVipExitSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the activity.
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
    target.mTvExitHint = Utils.findRequiredViewAsType(source, R.id.tv_exit_hint, "field 'mTvExitHint'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTimeWhenExit = Utils.findRequiredViewAsType(source, R.id.tv_time_when_exit, "field 'mTvTimeWhenExit'", TextView.class);
    // This second clickable view shares the same handler, which has to tell the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_back_botton, "field 'mTvBackBotton' and method 'onViewClicked'");
    target.mTvBackBotton = Utils.castView(view, R.id.tv_back_botton, "field 'mTvBackBotton'", TextView.class);
    tvBackBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CuccSimpleVipExitSuccessActivity target = this.target;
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
    target.mTvTimeWhenExit = null;
    target.mTvBackBotton = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvBackBottonView.setOnClickListener(null);
    tvBackBottonView = null;
  }
}
