/*
 * Connects HpUnivActivity's view fields and its two click handlers to the views in a layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id as a required view of the expected type and sets it on the target. backTv and
 * univSearchLayout get debouncing listeners that forward to target.onClick, and both views are
 * kept in fields so unbind can detach them.
 */
package com.prinetra.university.hp.univ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.DropDownMultiBtn;

public class HpUnivActivity_ViewBinding implements Unbinder {
  private HpUnivActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131492980;

  private View view2131494461;

  @UiThread
  public HpUnivActivity_ViewBinding(HpUnivActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpUnivActivity_ViewBinding(final HpUnivActivity target, View source) {
    this.target = target;

    View view;
    target.provinceDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.provinceDropMultiBtn, "field 'provinceDropMultiBtn'", DropDownMultiBtn.class);
    target.schLxDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schLxDropMultiBtn, "field 'schLxDropMultiBtn'", DropDownMultiBtn.class);
    target.schTypeDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schTypeDropMultiBtn, "field 'schTypeDropMultiBtn'", DropDownMultiBtn.class);
    target.bzDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.bzDropMultiBtn, "field 'bzDropMultiBtn'", DropDownMultiBtn.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
    target.lvDx = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'lvDx'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backTv, "method 'onClick'");
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.univSearchLayout, "method 'onClick'");
    view2131494461 = view;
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
    HpUnivActivity target = this.target;
    // A second unbind finds target null and throws, because the first call clears it before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, which is why the activity checks mLayout for null before late
    // updates.
    target.provinceDropMultiBtn = null;
    target.schLxDropMultiBtn = null;
    target.schTypeDropMultiBtn = null;
    target.bzDropMultiBtn = null;
    target.mLayout = null;
    target.lvDx = null;

    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131494461.setOnClickListener(null);
    view2131494461 = null;
  }
}
