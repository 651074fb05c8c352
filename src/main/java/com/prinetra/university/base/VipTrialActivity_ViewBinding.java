// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds VipTrialActivity's title view and two clickable views from the given root view, and undoes
 * every binding in unbind.
 */
public class VipTrialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private VipTrialActivity target;

  /**
   * Kept so that unbind can remove the click listener from the tvBack view.
   */
  private View view2131296481;

  /**
   * Kept so that unbind can remove the click listener from the tv_open_vip view.
   */
  private View view2131296580;

  @UiThread
  public VipTrialActivity_ViewBinding(final VipTrialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no tvTitle or it is not a TextView; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    view2131296481 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onViewClicked and pass the clicked view, so the activity can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTrialActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
