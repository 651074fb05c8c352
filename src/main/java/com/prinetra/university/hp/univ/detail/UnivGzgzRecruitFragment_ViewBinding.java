/*
 * Binds the view fields of UnivGzgzRecruitFragment from an inflated layout and clears them again.
 * The constructor looks up each id in source with Utils.findRequiredView or
 * findRequiredViewAsType. These fail when a view is missing or has the wrong class. unbind nulls
 * every field and works only once; a second call throws.
 */
package com.prinetra.university.hp.univ.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownSpinner;

public class UnivGzgzRecruitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null here tells unbind that the bindings were already released.
   */
  private UnivGzgzRecruitFragment target;

  @UiThread
  public UnivGzgzRecruitFragment_ViewBinding(UnivGzgzRecruitFragment target, View source) {
    this.target = target;

    target.univRecruitYearTv = Utils.findRequiredViewAsType(source, R.id.univRecruitYearTv, "field 'univRecruitYearTv'", TextView.class);
    target.univRecruitCodeTv = Utils.findRequiredViewAsType(source, R.id.univRecruitCodeTv, "field 'univRecruitCodeTv'", TextView.class);
    target.yearDropSp = Utils.findRequiredViewAsType(source, R.id.yearDropSp, "field 'yearDropSp'", DropDownSpinner.class);
    target.wlDropSp = Utils.findRequiredViewAsType(source, R.id.wlDropSp, "field 'wlDropSp'", DropDownSpinner.class);
    target.univRecruitList = Utils.findRequiredViewAsType(source, R.id.univRecruitList, "field 'univRecruitList'", ListView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tipTv'", TextView.class);
    // tipBar and tvTypeLabel are plain View fields, so no class check is made for them.
    target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
    target.tvTypeLabel = Utils.findRequiredView(source, R.id.tv_type, "field 'tvTypeLabel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnivGzgzRecruitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    target.univRecruitYearTv = null;
    target.univRecruitCodeTv = null;
    target.yearDropSp = null;
    target.wlDropSp = null;
    target.univRecruitList = null;
    target.tipTv = null;
    target.tipBar = null;
    target.tvTypeLabel = null;
  }
}
