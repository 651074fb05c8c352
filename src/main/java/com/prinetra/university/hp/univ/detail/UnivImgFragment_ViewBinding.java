/*
 * Binds the tip bar, refresh layout, scroll view and image grid of UnivImgFragment from its
 * inflated layout, and clears them on unbind. Each lookup fails if the id is missing or the view
 * has another class. unbind nulls all four fields and throws if it is called twice.
 */
package com.prinetra.university.hp.univ.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;

public class UnivImgFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a null here means the bindings are already
   * gone.
   */
  private UnivImgFragment target;

  @UiThread
  public UnivImgFragment_ViewBinding(UnivImgFragment target, View source) {
    this.target = target;

    target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
    target.imgSv = Utils.findRequiredViewAsType(source, R.id.imgSv, "field 'imgSv'", ScrollView.class);
    target.mImgGrid = Utils.findRequiredViewAsType(source, R.id.imgGv, "field 'mImgGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnivImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipBar = null;
    target.mLayout = null;
    target.imgSv = null;
    target.mImgGrid = null;
  }
}
