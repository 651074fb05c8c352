// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.hp.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the test result screen's views to its fields and routes taps on four of them to the
 * activity's onClick; unbind undoes this and may run only once.
 */
public class HpTestResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is caught.
   */
  private HpTestResultActivity target;

  /**
   * Each of these four holds one clickable view, so unbind can remove its listener after the
   * matching field is nulled.
   */
  private View view2131296485;

  private View view2131296862;

  private View view2131296863;

  private View view2131296481;

  @UiThread
  public HpTestResultActivity_ViewBinding(final HpTestResultActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain views first, so the same object is both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view2131296485 = view;
    // The debouncing listener drops taps that follow the first until the main thread runs again,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so onClick tells them apart by its id.
        target.onClick(p0);
      }
    });
    // The layout must hold the project's own refresh layout class under this id.
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", HTSmartRefreshLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.aTypeLayout = Utils.findRequiredViewAsType(source, R.id.aTypeLayout, "field 'aTypeLayout'", LinearLayout.class);
    target.iTypeLayout = Utils.findRequiredViewAsType(source, R.id.iTypeLayout, "field 'iTypeLayout'", LinearLayout.class);
    target.rTypeLayout = Utils.findRequiredViewAsType(source, R.id.rTypeLayout, "field 'rTypeLayout'", LinearLayout.class);
    target.cTypeLayout = Utils.findRequiredViewAsType(source, R.id.cTypeLayout, "field 'cTypeLayout'", LinearLayout.class);
    target.eTypeLayout = Utils.findRequiredViewAsType(source, R.id.eTypeLayout, "field 'eTypeLayout'", LinearLayout.class);
    target.sTypeLayout = Utils.findRequiredViewAsType(source, R.id.sTypeLayout, "field 'sTypeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", Button.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dateTv, dateLayout and tvMore are bound without listeners.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    // The view's id is tvBack but its field is mBackTv, and error messages name the field.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitleTv comes from the shared tvTitle id and has no click handler.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpTestResultActivity target = this.target;
    // Fails on a second call instead of clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.ivMenu = null;
    target.refresh_view = null;
    target.typeLayout = null;
    target.iconIv = null;
    target.typeTv = null;
    target.aTypeLayout = null;
    target.iTypeLayout = null;
    target.rTypeLayout = null;
    target.cTypeLayout = null;
    target.eTypeLayout = null;
    target.sTypeLayout = null;
    target.backBtn = null;
    target.saveBtn = null;
    target.dateTv = null;
    target.dateLayout = null;
    target.tvMore = null;
    target.mBackTv = null;
    target.mTitleTv = null;

    // Listeners are removed through the kept views because the fields were just nulled; each
    // listener would otherwise keep the activity reachable from its view.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
