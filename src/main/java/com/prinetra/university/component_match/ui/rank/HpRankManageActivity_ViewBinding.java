/*
 * Connects the rank-management screen's views to its fields and sends its back, add and more
 * clicks to the same handler. The one-argument constructor roots the lookup at the window decor
 * view. The two-argument form resolves each required id, assigns it to the activity, keeps the
 * three clickable views and attaches debouncing listeners that call onClick. unbind() works once:
 * it nulls all eleven view fields and detaches the three listeners.
 */
package com.prinetra.university.component_match.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.component_match.R;

public class HpRankManageActivity_ViewBinding implements Unbinder {
  private HpRankManageActivity target;

  private View viewTvBack;

  private View viewAddTv;

  private View viewTvMore;

  @UiThread
  public HpRankManageActivity_ViewBinding(HpRankManageActivity target) {
    // Searching from the decor view covers every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpRankManageActivity_ViewBinding(final HpRankManageActivity target, View source) {
    this.target = target;

    View view;
    // tvBack is needed both as the mBackTv field and as a click source, so it is found once and
    // cast; the raw view is kept so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
    viewTvBack = view;
    // Each click listener forwards to the activity's single onClick, which branches on the view
    // id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    target.kqLayout = Utils.findRequiredView(source, R.id.kqLayout, "field 'kqLayout'");
    target.kqTv = Utils.findRequiredViewAsType(source, R.id.kqTv, "field 'kqTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.gradeList = Utils.findRequiredViewAsType(source, R.id.gradeList, "field 'gradeList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.addTv, "field 'addTv'", TextView.class);
    viewAddTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addTipTv = Utils.findRequiredViewAsType(source, R.id.addTipTv, "field 'addTipTv'", TextView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.gradeSv = Utils.findRequiredViewAsType(source, R.id.gradeSv, "field 'gradeSv'", ScrollView.class);
    // tvMore is bound only for its click, so no activity field holds it; its listener turns delete
    // mode on and off.
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onClick'");
    viewTvMore = view;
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
    HpRankManageActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mTitleTv = null;
    target.kqLayout = null;
    target.kqTv = null;
    target.countTv = null;
    target.gradeList = null;
    target.addTv = null;
    target.addTipTv = null;
    target.tipLayout = null;
    target.addLayout = null;
    target.gradeSv = null;

    // Removing the listeners drops their references to the final target, so the views no longer
    // keep the activity reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewAddTv.setOnClickListener(null);
    viewAddTv = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
