/*
 * Wires each BindView field of the activity to its view found under a root view, cast to the
 * declared type. It routes clicks on start, back and the grade area to the activity's onClick. The
 * three clicked views are kept in fields so unbind can detach their listeners. unbind then clears
 * every bound field and may run only once, because target becomes null.
 */
package com.prinetra.university.hp.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownSpinner;

public class HpVipProActivity_ViewBinding implements Unbinder {
  private HpVipProActivity target;

  private View startTvView;

  private View backView;

  private View gradeLayoutView;

  /**
   * Uses the window's decor view as search root, so the activity's content view must already be
   * set.
   */
  @UiThread
  public HpVipProActivity_ViewBinding(HpVipProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpVipProActivity_ViewBinding(final HpVipProActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing or the view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    target.userGradeProTv = Utils.findRequiredViewAsType(source, R.id.userGradeProTv, "field 'userGradeProTv'", TextView.class);
    target.userGradeWlTv = Utils.findRequiredViewAsType(source, R.id.userGradeWlTv, "field 'userGradeWlTv'", TextView.class);
    target.userGradeScoreTv = Utils.findRequiredViewAsType(source, R.id.userGradeScoreTv, "field 'userGradeScoreTv'", TextView.class);
    target.pcTv = Utils.findRequiredViewAsType(source, R.id.pcTv, "", TextView.class);
    target.pcDropSp = Utils.findRequiredViewAsType(source, R.id.pcDropSp, "field 'pcDropSp'", DropDownSpinner.class);
    target.proTestEt = Utils.findRequiredViewAsType(source, R.id.proTestEt, "field 'proTestEt'", EditText.class);
    target.hpProUnivList = Utils.findRequiredViewAsType(source, R.id.hpProUnivList, "field 'hpProUnivList'", ListView.class);
    target.hpProUnivLayout = Utils.findRequiredViewAsType(source, R.id.hpProUnivLayout, "field 'hpProUnivLayout'", LinearLayout.class);
    target.proTipTv = Utils.findRequiredViewAsType(source, R.id.proTipTv, "", TextView.class);
    // startTv is both a field and a click target, so the view is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.startTv, "field 'startTv' and method 'onClick'");
    target.startTv = Utils.castView(view, R.id.startTv, "field 'startTv'", TextView.class);
    startTvView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until it re-enables itself, so a
    // quick double tap on start calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_specailKQ = Utils.findRequiredViewAsType(source, R.id.tv_specailKQ, "field 'tv_specailKQ'", TextView.class);
    // Back and the grade area have no fields; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userGradeLayout, "method 'onClick'");
    gradeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is nulled first so a second call throws. The listeners are then removed, because each
   * anonymous listener holds the activity through target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HpVipProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.userGradeProTv = null;
    target.userGradeWlTv = null;
    target.userGradeScoreTv = null;
    target.pcTv = null;
    target.pcDropSp = null;
    target.proTestEt = null;
    target.hpProUnivList = null;
    target.hpProUnivLayout = null;
    target.proTipTv = null;
    target.startTv = null;
    target.tv_specailKQ = null;

    startTvView.setOnClickListener(null);
    startTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    gradeLayoutView.setOnClickListener(null);
    gradeLayoutView = null;
  }
}
