/*
 * Connects HpGradeSearchActivity to its layout: it finds each required view by id under a root
 * view, stores it in the matching activity field, and routes clicks on the search text, the
 * clear-history text and the back button to target.onClick through DebouncingOnClickListener.
 * unbind undoes this once, nulling the fields and detaching the three click listeners.
 */
package com.prinetra.university.component_match.ui.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.EditTextWithDel;

public class HpGradeSearchActivity_ViewBinding implements Unbinder {
  private HpGradeSearchActivity target;

  /**
   * The three views holding click listeners are kept so unbind can detach them.
   */
  private View searchTextView;
  private View clearHistoryView;
  private View backView;

  @UiThread
  public HpGradeSearchActivity_ViewBinding(HpGradeSearchActivity target) {
    // With no root given, the activity's window decor view is used, so binding needs the content
    // view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpGradeSearchActivity_ViewBinding(final HpGradeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent, naming the field or method in the
    // message.
    target.univSearchEt = Utils.findRequiredViewAsType(source, R.id.majorSearchEt, "field 'univSearchEt'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.majorSearchTv, "field 'univSearchTv' and method 'onClick'");
    target.univSearchTv = Utils.castView(view, R.id.majorSearchTv, "field 'univSearchTv'", TextView.class);
    searchTextView = view;
    // The debouncing listener drops clicks that arrive too soon after another, then calls onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univHistoryLayout = Utils.findRequiredViewAsType(source, R.id.majorHistoryLayout, "field 'univHistoryLayout'", LinearLayout.class);
    target.univHistoryList = Utils.findRequiredViewAsType(source, R.id.majorHistoryList, "field 'univHistoryList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.majorHistoryClearTv, "field 'univHistoryClearTv' and method 'onClick'");
    target.univHistoryClearTv = Utils.castView(view, R.id.majorHistoryClearTv, "field 'univHistoryClearTv'", TextView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univResultList = Utils.findRequiredViewAsType(source, R.id.majorResultList, "field 'univResultList'", ListView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
    // The back button has no field; it is only looked up to attach its click handler.
    view = Utils.findRequiredView(source, R.id.backTv, "method 'onClick'");
    backView = view;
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
    HpGradeSearchActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.univSearchEt = null;
    target.univSearchTv = null;
    target.univHistoryLayout = null;
    target.univHistoryList = null;
    target.univHistoryClearTv = null;
    target.univResultList = null;
    target.mLayout = null;

    // Detaching the listeners releases their hold on the activity.
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
