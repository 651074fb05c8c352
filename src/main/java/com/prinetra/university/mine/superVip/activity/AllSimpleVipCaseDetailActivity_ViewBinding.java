/*
 * Wires the views of AllSimpleVipCaseDetailActivity to its fields and its click handler. The
 * constructor looks up each view in the source by id, casting it to the field's type. It puts a
 * debouncing click listener on the two case images and on the back button, and each listener
 * forwards to target.onViewClicked. unbind reverses this: it nulls the activity's fields, removes
 * the three listeners and drops its own references, and it may be called only once.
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
import com.lyb.besttimer.pluginwidget.view.framelayout.FrameLayoutScale;

public class AllSimpleVipCaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind, which is how a second
   * call is detected.
   */
  private AllSimpleVipCaseDetailActivity target;

  /**
   * Views that carry listeners are kept here, apart from target's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View viewBack;

  private View viewCasePic1;

  private View viewCasePic2;

  @UiThread
  public AllSimpleVipCaseDetailActivity_ViewBinding(AllSimpleVipCaseDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id has to exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSimpleVipCaseDetailActivity_ViewBinding(final AllSimpleVipCaseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_case_title = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tv_case_title'", TextView.class);
    target.layoutScale_pic = Utils.findRequiredViewAsType(source, R.id.layoutScale_pic, "field 'layoutScale_pic'", FrameLayoutScale.class);
    // Views with a click handler are found first and cast afterwards, so the same View can be
    // stored both as the field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_case_pic_1, "field 'iv_case_pic_1' and method 'onViewClicked'");
    target.iv_case_pic_1 = Utils.castView(view, R.id.iv_case_pic_1, "field 'iv_case_pic_1'", ImageView.class);
    viewCasePic1 = view;
    // DebouncingOnClickListener suppresses repeated clicks fired in quick succession before
    // forwarding, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_case_pic_2, "field 'iv_case_pic_2' and method 'onViewClicked'");
    target.iv_case_pic_2 = Utils.castView(view, R.id.iv_case_pic_2, "field 'iv_case_pic_2'", ImageView.class);
    viewCasePic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_case_name = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'tv_case_name'", TextView.class);
    target.tv_case_high_school = Utils.findRequiredViewAsType(source, R.id.tv_case_high_school, "field 'tv_case_high_school'", TextView.class);
    target.tv_case_university = Utils.findRequiredViewAsType(source, R.id.tv_case_university, "field 'tv_case_university'", TextView.class);
    target.tv_case_feeling = Utils.findRequiredViewAsType(source, R.id.tv_case_feeling, "field 'tv_case_feeling'", TextView.class);
    target.tv_case_step_1 = Utils.findRequiredViewAsType(source, R.id.tv_case_step_1, "field 'tv_case_step_1'", TextView.class);
    target.tv_case_step_2 = Utils.findRequiredViewAsType(source, R.id.tv_case_step_2, "field 'tv_case_step_2'", TextView.class);
    target.tv_case_step_3 = Utils.findRequiredViewAsType(source, R.id.tv_case_step_3, "field 'tv_case_step_3'", TextView.class);
    target.tv_case_step_4 = Utils.findRequiredViewAsType(source, R.id.tv_case_step_4, "field 'tv_case_step_4'", TextView.class);
    // tvBack has no field in the activity, only the handler, so only the listener holder is kept
    // for it.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    viewBack = view;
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
    AllSimpleVipCaseDetailActivity target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_case_title = null;
    target.layoutScale_pic = null;
    target.iv_case_pic_1 = null;
    target.iv_case_pic_2 = null;
    target.tv_case_name = null;
    target.tv_case_high_school = null;
    target.tv_case_university = null;
    target.tv_case_feeling = null;
    target.tv_case_step_1 = null;
    target.tv_case_step_2 = null;
    target.tv_case_step_3 = null;
    target.tv_case_step_4 = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // view fields are now null.
    viewCasePic1.setOnClickListener(null);
    viewCasePic1 = null;
    viewCasePic2.setOnClickListener(null);
    viewCasePic2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
