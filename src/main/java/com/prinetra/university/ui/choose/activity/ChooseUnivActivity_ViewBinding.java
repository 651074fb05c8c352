// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.ui.choose.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.DropDownMultiBtn;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills 24 view fields of a ChooseUnivActivity and sends clicks on tv_back and search_layout to
 * the same onViewClicked(View), passing the clicked view along. unbind clears all of them.
 */
public class ChooseUnivActivity_ViewBinding implements Unbinder {
  private ChooseUnivActivity target;

  /**
   * view2131296494 and view2131296496 keep the two clickable views so unbind can remove their
   * listeners after the target's fields are nulled.
   */
  private View view2131296494;

  private View view2131296496;

  @UiThread
  public ChooseUnivActivity_ViewBinding(final ChooseUnivActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception raised for a missing
    // tv_back says which bindings need it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    // castView checks the type. A tv_back that is not a TextView stops the binding here, before
    // any listener is set.
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. It is the only thing that separates a tv_back click from a
        // search_layout click in the shared handler.
        target.onViewClicked(p0);
      }
    });
    // Every later lookup is required too. The first id missing from source throws, and the fields
    // after it stay unset.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mTipTvDetail = Utils.findRequiredViewAsType(source, R.id.txt_emp_detail, "field 'mTipTvDetail'", TextView.class);
    target.mTipEmpty = Utils.findRequiredViewAsType(source, R.id.tipemp, "field 'mTipEmpty'", LinearLayout.class);
    target.mTipTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emp_mprompt, "field 'mTipTvEmpty'", TextView.class);
    target.mTipBtnEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emp_withBtnPrompt, "field 'mTipBtnEmpty'", TextView.class);
    target.mTipIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_emp, "field 'mTipIvEmpty'", ImageView.class);
    target.mTipError = Utils.findRequiredViewAsType(source, R.id.tiperror, "field 'mTipError'", LinearLayout.class);
    target.mTipTvError = Utils.findRequiredViewAsType(source, R.id.tv_emp_mprompt_error, "field 'mTipTvError'", TextView.class);
    target.mTipBtnError = Utils.findRequiredViewAsType(source, R.id.tv_emp_withBtn_error, "field 'mTipBtnError'", TextView.class);
    target.mTipIvError = Utils.findRequiredViewAsType(source, R.id.img_emp_error, "field 'mTipIvError'", ImageView.class);
    target.mResultList = Utils.findRequiredViewAsType(source, R.id.ptr_listview, "field 'mResultList'", ListView.class);
    // mTipBar is bound as a plain View, so any view type with the tipbar id is accepted.
    target.mTipBar = Utils.findRequiredView(source, R.id.tipbar, "field 'mTipBar'");
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", HTSmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'onViewClicked'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field provinceDropMultiBtn is filled from the id progDropMultiBtn. That id is the one
    // the layout must contain.
    target.provinceDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.progDropMultiBtn, "field 'provinceDropMultiBtn'", DropDownMultiBtn.class);
    target.schLxDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schLxDropMultiBtn, "field 'schLxDropMultiBtn'", DropDownMultiBtn.class);
    target.bzDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.bzDropMultiBtn, "field 'bzDropMultiBtn'", DropDownMultiBtn.class);
    target.schTypeDropMultiBtn = Utils.findRequiredViewAsType(source, R.id.schTypeDropMultiBtn, "field 'schTypeDropMultiBtn'", DropDownMultiBtn.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'mLayoutChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseUnivActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, and the two listeners are cleared last.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.vp = null;
    target.mTipTvDetail = null;
    target.mTipEmpty = null;
    target.mTipTvEmpty = null;
    target.mTipBtnEmpty = null;
    target.mTipIvEmpty = null;
    target.mTipError = null;
    target.mTipTvError = null;
    target.mTipBtnError = null;
    target.mTipIvError = null;
    target.mResultList = null;
    target.mTipBar = null;
    target.mRefreshView = null;
    target.mSearchLayout = null;
    target.provinceDropMultiBtn = null;
    target.schLxDropMultiBtn = null;
    target.bzDropMultiBtn = null;
    target.schTypeDropMultiBtn = null;
    target.mTvChoose = null;
    target.mTvSearch = null;
    target.mLayoutChoose = null;

    // Only these two views were given click listeners, and the constructor set both, so neither is
    // null when a first unbind runs.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
