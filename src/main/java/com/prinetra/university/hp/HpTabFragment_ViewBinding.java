// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.hp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HpTabFragment's fields to views found by id in the fragment's layout, and routes taps on
 * nine views to its onClick; unbind undoes both.
 */
public class HpTabFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private HpTabFragment target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove the listener it was
   * given.
   */
  private View view2131296986;

  private View view2131296979;

  private View view2131296990;

  private View view2131296984;

  private View view2131296985;

  private View view2131296987;

  private View view2131296988;

  private View view2131296989;

  private View view2131296992;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, with the quoted
   * field or method description in the message, so the layout and the fragment must agree.
   */
  @UiThread
  public HpTabFragment_ViewBinding(final HpTabFragment target, View source) {
    this.target = target;

    View view;
    target.hpSv = Utils.findRequiredViewAsType(source, R.id.hp_sv, "field 'hpSv'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'toolbar'", Toolbar.class);
    target.mHpNoticeFlipper = Utils.findRequiredViewAsType(source, R.id.mHpNoticeFlipper, "field 'mHpNoticeFlipper'", ViewFlipper.class);
    // A view that both fills a field and takes clicks is looked up once, and the same object is
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.layout_super_vip, "field 'mLayoutSuperVip' and method 'onClick'");
    target.mLayoutSuperVip = view;
    view2131296986 = view;
    // The debouncing listener drops a click that follows right after one it has just accepted, so
    // a quick double tap acts once; every listener forwards to the same target.onClick, which must
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.hp_smart_refresh_layout, "field 'mLayout'", HTSmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'onClick'");
    // castView checks that the found view really is a TextView before the assignment.
    target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", TextView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_interact, "field 'layout_interact' and method 'onClick'");
    target.layout_interact = view;
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.interactTv = Utils.findRequiredViewAsType(source, R.id.hp_interact, "field 'interactTv'", TextView.class);
    target.adViewPager = Utils.findRequiredViewAsType(source, R.id.adViewPager, "field 'adViewPager'", BGABanner.class);
    target.subjectList = Utils.findRequiredViewAsType(source, R.id.subjectList, "field 'subjectList'", RecyclerView.class);
    target.tab_freeService = Utils.findRequiredViewAsType(source, R.id.tab_freeService, "field 'tab_freeService'", TabLayout.class);
    target.rl_topbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rl_topbar'", RelativeLayout.class);
    target.vp_freeService = Utils.findRequiredViewAsType(source, R.id.vp_freeService, "field 'vp_freeService'", ViewPager.class);
    // From here on the views are needed only for clicks, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.guideTv, "method 'onClick'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onClick'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_score_raise, "method 'onClick'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pro, "method 'onClick'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_form, "method 'onClick'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_subject, "method 'onClick'");
    view2131296992 = view;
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
    HpTabFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    // Nulling the fields lets the old view tree be released while the fragment object itself lives
    // on.
    target.hpSv = null;
    target.toolbar = null;
    target.mHpNoticeFlipper = null;
    target.mLayoutSuperVip = null;
    target.mLayout = null;
    target.areaTv = null;
    target.layout_interact = null;
    target.interactTv = null;
    target.adViewPager = null;
    target.subjectList = null;
    target.tab_freeService = null;
    target.rl_topbar = null;
    target.vp_freeService = null;

    // Removing each listener breaks the link from the view to the fragment that the anonymous
    // listeners hold.
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
