/*
 * Connects a GuideMainActivity to its layout. It looks up the title view into the activity's field
 * and attaches debounced click listeners to four views, and each listener forwards to the
 * activity's onClick. The clicked views are kept in fields so that unbind can detach their
 * listeners and drop every reference back to the activity.
 */
package com.prinetra.university.mine.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class GuideMainActivity_ViewBinding implements Unbinder {
  private GuideMainActivity target;

  private View tvBackView;

  private View stepReView;

  private View matchingReView;

  private View simulationReView;

  @UiThread
  public GuideMainActivity_ViewBinding(GuideMainActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideMainActivity_ViewBinding(final GuideMainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main thread
    // has run again, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepRe, "method 'onClick'");
    stepReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matchingRe, "method 'onClick'");
    matchingReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simulationRe, "method 'onClick'");
    simulationReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideMainActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    // Detaching the listeners removes the anonymous objects that still capture the activity, so
    // the views no longer keep it alive.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    stepReView.setOnClickListener(null);
    stepReView = null;
    matchingReView.setOnClickListener(null);
    matchingReView = null;
    simulationReView.setOnClickListener(null);
    simulationReView = null;
  }
}
