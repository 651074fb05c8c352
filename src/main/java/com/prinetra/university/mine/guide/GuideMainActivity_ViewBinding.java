/*
 * Connects GuideMainActivity to its views. The constructor looks up mTitleTv and the four
 * clickable views by id and sends all their clicks to the activity's single onClick, which tells
 * them apart by id. unbind later detaches everything, and the view fields exist only so unbind can
 * remove the listeners installed here.
 */
package com.prinetra.university.mine.guide;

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

  /**
   * Searches the window's decor view, so it must be called after the content view is set or the
   * required lookups fail.
   */
  @UiThread
  public GuideMainActivity_ViewBinding(GuideMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideMainActivity_ViewBinding(final GuideMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw if the id is missing or is the wrong widget
    // type, quoting the description string in the error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not open two guide screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepRe, "method 'onClick'");
    stepReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.matchingRe, "method 'onClick'");
    matchingReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.simulationRe, "method 'onClick'");
    simulationReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of running on cleared fields.
    // Removing the listeners drops the anonymous classes' hold on the activity.
    GuideMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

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
