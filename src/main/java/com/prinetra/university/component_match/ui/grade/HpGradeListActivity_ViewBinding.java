// Generated code from Butter Knife. Do not modify!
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
import com.prinetra.university.view.DropDownMultiBtn;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires HpGradeListActivity's fields and click handler to views found under a source view, and
 * undoes this in unbind; each lookup is required, so a missing view throws.
 */
public class HpGradeListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private HpGradeListActivity target;

  /**
   * Each of these three fields keeps a clickable view so unbind can remove the listener set on it.
   */
  private View view2131296894;

  private View view2131296864;

  private View view2131296481;

  @UiThread
  public HpGradeListActivity_ViewBinding(final HpGradeListActivity target, View source) {
    this.target = target;

    View view;
    // These fields only need a typed view; the quoted string names the field in the message of a
    // failed lookup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'mList'", ListView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
    target.provinceDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.provinceDropMultiBtn, "field 'provinceDropMultiBtn'", DropDownMultiBtn.class);
    target.bzDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.bzDropMultiBtn, "field 'bzDropMultiBtn'", DropDownMultiBtn.class);
    target.schTypeDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schTypeDropMultiBtn, "field 'schTypeDropMultiBtn'", DropDownMultiBtn.class);
    target.schLxDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schLxDropMultiBtn, "field 'schLxDropMultiBtn'", DropDownMultiBtn.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // vipBtn is both a field and a click source, so it is first found as a plain View, then cast,
    // and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.vipBtn, "field 'vipBtn' and method 'onClick'");
    target.vipBtn = Utils.castView(view, R.id.vipBtn, "field 'vipBtn'", LinearLayout.class);
    view2131296894 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. It calls the
    // activity's single onClick, which is shared by all three views and must tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.univSearchLayout, "field 'univSearchLayout' and method 'onClick'");
    target.univSearchLayout = Utils.castView(view, R.id.univSearchLayout, "field 'univSearchLayout'", LinearLayout.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBack has a handler but no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls every bound field, so the activity no longer holds
   * these views, and then detaches the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HpGradeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mList = null;
    target.mLayout = null;
    target.provinceDropMultiBtn = null;
    target.bzDropMultiBtn = null;
    target.schTypeDropMultiBtn = null;
    target.schLxDropMultiBtn = null;
    target.nameTv = null;
    target.vipBtn = null;
    target.univSearchLayout = null;

    // Detaching matters because each anonymous listener holds the activity.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
