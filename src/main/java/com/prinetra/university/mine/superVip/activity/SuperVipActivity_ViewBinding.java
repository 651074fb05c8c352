// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.mine.superVip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity's title, tab and pager fields from the given root, and routes clicks on
 * tvBack to onViewClicked; unbind undoes both.
 */
public class SuperVipActivity_ViewBinding implements Unbinder {
  private SuperVipActivity target;

  private View view2131296481;

  @UiThread
  public SuperVipActivity_ViewBinding(final SuperVipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so the layout
    // must hold all three ids with these types.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.vip_tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vip_pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    // The back view is kept so unbind can remove its listener later.
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperVipActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabs = null;
    target.mPager = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity after unbind.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
