/*
 * Connects the views of an HpFormActivity layout to the activity's fields and sends clicks on
 * seven of those views to the activity's single onClick method. The constructor looks up each view
 * by resource id under a root view, casts it where a typed field needs it, and writes it into the
 * target. The seven clickable views are also kept in private fields here, because unbind needs
 * them to detach their listeners. Call unbind only once, after the binding is no longer needed; it
 * nulls every field it set.
 */
package com.prinetra.university.component_form.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.component_form.R;

public class HpFormActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and a second unbind checks for
   * that.
   */
  private HpFormActivity target;

  /**
   * Only the clickable views are kept, as plain View, since they are used for nothing but removing
   * listeners.
   */
  private View tvMoreView;

  private View ivMenuView;

  private View groupOneLayoutView;

  private View saveTvView;

  private View ivCloseView;

  private View tvBackView;

  private View groupTwoLayoutView;

  @UiThread
  public HpFormActivity_ViewBinding(HpFormActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpFormActivity_ViewBinding(final HpFormActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, and ButterKnife puts it in the exception it throws
    // when the id is missing or the view has the wrong type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    // The view is fetched untyped first so the same reference can go into the typed field and be
    // kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the seven views
        // apart by the View it receives, such as by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pcLayout = Utils.findRequiredViewAsType(source, R.id.pcLayout, "field 'pcLayout'", LinearLayout.class);
    // The target field is a plain View, so no cast or type check is done.
    target.groupOneLine = Utils.findRequiredView(source, R.id.groupOneLine, "field 'groupOneLine'");
    view = Utils.findRequiredView(source, R.id.groupOneLayout, "field 'groupOneLayout' and method 'onClick'");
    target.groupOneLayout = view;
    groupOneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupTwoAllLayout = Utils.findRequiredView(source, R.id.groupTwoAllLayout, "field 'groupTwoAllLayout'");
    target.groupOneIv = Utils.findRequiredViewAsType(source, R.id.groupOneIv, "field 'groupOneIv'", ImageView.class);
    target.oneFormList = Utils.findRequiredViewAsType(source, R.id.oneFormList, "field 'oneFormList'", ListView.class);
    target.groupTwoIv = Utils.findRequiredViewAsType(source, R.id.groupTwoIv, "field 'groupTwoIv'", ImageView.class);
    target.twoFormList = Utils.findRequiredViewAsType(source, R.id.twoFormList, "field 'twoFormList'", ListView.class);
    target.benLayout = Utils.findRequiredViewAsType(source, R.id.benLayout, "field 'benLayout'", LinearLayout.class);
    target.selectedTv = Utils.findRequiredViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.warningTv = Utils.findRequiredViewAsType(source, R.id.warningTv, "field 'warningTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onClick'");
    target.saveTv = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The resource id iv_close is stored in the field mIvClose, so ids and field names do not
    // always match.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'mRlTip'", RelativeLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.emptyIv, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
    // The tvBack view has no field on the target, only a click handler, so this binding holds the
    // sole reference, used to clear the listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like tvBack, groupTwoLayout is bound only for clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.groupTwoLayout, "method 'onClick'");
    groupTwoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so these fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HpFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work so that any later call hits the guard
    // above.
    this.target = null;

    // After this point the activity's view fields read as null, so code that runs after unbind
    // must not use them.
    target.mTitleTv = null;
    target.tvMore = null;
    target.ivMenu = null;
    target.pcLayout = null;
    target.groupOneLine = null;
    target.groupOneLayout = null;
    target.groupTwoAllLayout = null;
    target.groupOneIv = null;
    target.oneFormList = null;
    target.groupTwoIv = null;
    target.twoFormList = null;
    target.benLayout = null;
    target.selectedTv = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.warningTv = null;
    target.saveTv = null;
    target.mTvNum = null;
    target.mIvClose = null;
    target.mRlTip = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
    target.mEmptyView = null;
    target.mContentLayout = null;

    // Each anonymous listener captures target, so removing it drops the view's link back to the
    // activity, not just this binding's.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    groupOneLayoutView.setOnClickListener(null);
    groupOneLayoutView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    groupTwoLayoutView.setOnClickListener(null);
    groupTwoLayoutView = null;
  }
}
