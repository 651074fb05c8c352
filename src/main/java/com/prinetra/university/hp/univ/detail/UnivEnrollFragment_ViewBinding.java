// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.hp.univ.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownSpinner;
import com.prinetra.university.view.NoScrollview;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UnivEnrollFragment's views from a root view: twenty-nine fields in all. Three clickable
 * views forward clicks to the fragment's onClick and are kept in fields of their own, so unbind
 * can remove their listeners. unbind clears every field and listener and may run only once.
 */
public class UnivEnrollFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws.
   */
  private UnivEnrollFragment target;

  /**
   * The three kept clickable views; only unbind reads them.
   */
  private View view2131297059;

  private View view2131297058;

  private View view2131297060;

  /**
   * Runs on the main thread. Each lookup is required, so the fragment's layout must hold every id
   * with a matching type, or construction throws an IllegalStateException naming the field.
   */
  @UiThread
  public UnivEnrollFragment_ViewBinding(final UnivEnrollFragment target, View source) {
    this.target = target;

    View view;
    // The RelativeLayout and ListView pairs named for majors and for scores are plain lookups with
    // no click handling.
    target.univEnrollMajorLayout = Utils.findRequiredViewAsType(source, R.id.univEnrollMajorLayout, "field 'univEnrollMajorLayout'", RelativeLayout.class);
    target.univEnrollMajorList = Utils.findRequiredViewAsType(source, R.id.univEnrollMajorList, "field 'univEnrollMajorList'", ListView.class);
    target.univEnrollScoreLayout = Utils.findRequiredViewAsType(source, R.id.univEnrollScoreLayout, "field 'univEnrollScoreLayout'", RelativeLayout.class);
    target.univEnrollScoreList = Utils.findRequiredViewAsType(source, R.id.univEnrollScoreList, "field 'univEnrollScoreList'", ListView.class);
    target.univEnrollProLayout = Utils.findRequiredViewAsType(source, R.id.univEnrollProLayout, "field 'univEnrollProLayout'", LinearLayout.class);
    // The first clickable view. It is cast to RelativeLayout, kept for unbind and given a listener
    // that forwards to target.onClick, as are univEnrollStartTv and univEnrollOpenVipTv below.
    view = Utils.findRequiredView(source, R.id.univEnrollVipProLayout, "field 'univEnrollVipProLayout' and method 'onClick'");
    target.univEnrollVipProLayout = Utils.castView(view, R.id.univEnrollVipProLayout, "field 'univEnrollVipProLayout'", RelativeLayout.class);
    view2131297059 = view;
    // DebouncingOnClickListener drops rapid repeated clicks. All three views share one onClick,
    // which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // NoScrollview comes from the app's own view package, so the layout must declare that class
    // for this id.
    target.univEnrollSv = Utils.findRequiredViewAsType(source, R.id.univEnrollSv, "field 'univEnrollSv'", NoScrollview.class);
    target.univEnrollNumTv = Utils.findRequiredViewAsType(source, R.id.univEnrollNumTv, "field 'univEnrollNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.univEnrollStartTv, "field 'univEnrollStartTv' and method 'onClick'");
    target.univEnrollStartTv = Utils.castView(view, R.id.univEnrollStartTv, "field 'univEnrollStartTv'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univEnrollProvTv = Utils.findRequiredViewAsType(source, R.id.univEnrollProvTv, "field 'univEnrollProvTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.univEnrollOpenVipTv, "field 'univEnrollOpenVipTv' and method 'onClick'");
    target.univEnrollOpenVipTv = Utils.castView(view, R.id.univEnrollOpenVipTv, "field 'univEnrollOpenVipTv'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Seven DropDownSpinner fields, each cast, so the layout's view for each id must be of that
    // class. year_gzgz_score_drop has no major counterpart among them.
    target.pcScoreDrop = Utils.findRequiredViewAsType(source, R.id.pc_score_drop, "field 'pcScoreDrop'", DropDownSpinner.class);
    target.pcMajorDrop = Utils.findRequiredViewAsType(source, R.id.pc_major_drop, "field 'pcMajorDrop'", DropDownSpinner.class);
    target.wlScoreDrop = Utils.findRequiredViewAsType(source, R.id.wl_score_drop, "field 'wlScoreDrop'", DropDownSpinner.class);
    target.wlMajorDrop = Utils.findRequiredViewAsType(source, R.id.wl_major_drop, "field 'wlMajorDrop'", DropDownSpinner.class);
    target.yearScoreDrop = Utils.findRequiredViewAsType(source, R.id.year_score_drop, "field 'yearScoreDrop'", DropDownSpinner.class);
    target.yearMajorDrop = Utils.findRequiredViewAsType(source, R.id.year_major_drop, "field 'yearMajorDrop'", DropDownSpinner.class);
    target.yearGzgzScoreDrop = Utils.findRequiredViewAsType(source, R.id.year_gzgz_score_drop, "field 'yearGzgzScoreDrop'", DropDownSpinner.class);
    target.mTvProLabel = Utils.findRequiredViewAsType(source, R.id.tv_pro_label, "field 'mTvProLabel'", TextView.class);
    // layout_diff, layout_select and the ll_enroll views are bound as plain View. Any view type
    // fits those ids, and without a cast the fragment can use only View methods on them, such as
    // setVisibility.
    target.layout_diff = Utils.findRequiredView(source, R.id.layout_diff, "field 'layout_diff'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
    target.layout_select = Utils.findRequiredView(source, R.id.layout_select, "field 'layout_select'");
    target.ll_enroll_title = Utils.findRequiredView(source, R.id.ll_enroll_title, "field 'll_enroll_title'");
    target.ll_enroll_major = Utils.findRequiredView(source, R.id.ll_enroll_major, "field 'll_enroll_major'");
    target.ll_enroll_probability = Utils.findRequiredView(source, R.id.ll_enroll_probability, "field 'll_enroll_probability'");
    target.ll_enroll_gzgz = Utils.findRequiredView(source, R.id.ll_enroll_gzgz, "field 'll_enroll_gzgz'");
    target.ll_enroll_gzgz_type = Utils.findRequiredView(source, R.id.ll_enroll_gzgz_type, "field 'll_enroll_gzgz_type'");
    target.univScoreDropLayout = Utils.findRequiredViewAsType(source, R.id.univScoreDropLayout, "field 'univScoreDropLayout'", LinearLayout.class);
  }

  /**
   * With CallSuper, a subclass overriding unbind must call this one, so these fields and listeners
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnivEnrollFragment target = this.target;
    // Reading and nulling the target first makes a repeated unbind throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twenty-nine fields drops the fragment's references to its bound views. Fragment
    // code that reads them afterwards sees null.
    target.univEnrollMajorLayout = null;
    target.univEnrollMajorList = null;
    target.univEnrollScoreLayout = null;
    target.univEnrollScoreList = null;
    target.univEnrollProLayout = null;
    target.univEnrollVipProLayout = null;
    target.univEnrollSv = null;
    target.univEnrollNumTv = null;
    target.univEnrollStartTv = null;
    target.univEnrollProvTv = null;
    target.univEnrollOpenVipTv = null;
    target.pcScoreDrop = null;
    target.pcMajorDrop = null;
    target.wlScoreDrop = null;
    target.wlMajorDrop = null;
    target.yearScoreDrop = null;
    target.yearMajorDrop = null;
    target.yearGzgzScoreDrop = null;
    target.mTvProLabel = null;
    target.layout_diff = null;
    target.tv = null;
    target.tv_pc = null;
    target.layout_select = null;
    target.ll_enroll_title = null;
    target.ll_enroll_major = null;
    target.ll_enroll_probability = null;
    target.ll_enroll_gzgz = null;
    target.ll_enroll_gzgz_type = null;
    target.univScoreDropLayout = null;

    // Each listener holds the fragment. Removing it stops a view that outlives the binding from
    // reaching the fragment, and the kept view is then dropped as well.
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
  }
}
