/*
 * Wires the rank-list screen's views to its fields and routes two clicks to its handler. One
 * constructor roots the lookup at the activity's window decor view and defers to the other. The
 * other resolves each required id, casts where a type is needed, stores it in the activity and
 * attaches click listeners to vipBtn and tvBack that forward to the activity's onClick. unbind()
 * undoes this once: it nulls the fields and detaches both listeners.
 */
package com.prinetra.university.component_match.ui.rank;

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
import com.prinetra.university.view.DropDownMultiBtn;

public class HpRankListActivity_ViewBinding implements Unbinder {
  private HpRankListActivity target;

  private View viewVipBtn;

  private View viewTvBack;

  @UiThread
  public HpRankListActivity_ViewBinding(HpRankListActivity target) {
    // The decor view is the window's root, so every id set in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpRankListActivity_ViewBinding(final HpRankListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, and the quoted text
    // names the field in that error, so a layout missing any of these ids fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.provinceDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.provinceDropMultiBtn, "field 'provinceDropMultiBtn'", DropDownMultiBtn.class);
    target.schLxDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schLxDropMultiBtn, "field 'schLxDropMultiBtn'", DropDownMultiBtn.class);
    target.schTypeDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schTypeDropMultiBtn, "field 'schTypeDropMultiBtn'", DropDownMultiBtn.class);
    target.bzDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.bzDropMultiBtn, "field 'bzDropMultiBtn'", DropDownMultiBtn.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'mList'", ListView.class);
    target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // vipBtn serves both as a typed field and as a click source, so it is fetched once as a plain
    // View and then cast; the raw view is kept to detach its listener in unbind().
    view = Utils.findRequiredView(source, R.id.vipBtn, "field 'vipBtn' and method 'onClick'");
    target.vipBtn = Utils.castView(view, R.id.vipBtn, "field 'vipBtn'", LinearLayout.class);
    viewVipBtn = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding to the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvBack is bound only to the click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HpRankListActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.provinceDropMultiBtn = null;
    target.schLxDropMultiBtn = null;
    target.schTypeDropMultiBtn = null;
    target.bzDropMultiBtn = null;
    target.mLayout = null;
    target.mList = null;
    target.tipBar = null;
    target.nameTv = null;
    target.vipBtn = null;

    // Both listeners hold the final target, so detaching them stops the views from keeping the
    // activity reachable.
    viewVipBtn.setOnClickListener(null);
    viewVipBtn = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
