/*
 * Butter Knife binding that fills the activity's title, tab layout and pager fields and sends
 * clicks on tvBack to activity.onClick, then undoes all of this on unbind.
 */
package com.prinetra.university.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinetra.university.common_work.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity activity;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backButton;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity activity) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity activity, View source) {
    this.activity = activity;

    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    activity.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    backButton = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before calling activity.onClick.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity activity = this.activity;
    // A second unbind fails here, because the first one set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvTitle = null;
    activity.mTabLayout = null;
    activity.vp = null;

    // The listener is removed because it refers to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
