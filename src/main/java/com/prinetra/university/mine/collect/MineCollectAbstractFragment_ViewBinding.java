/*
 * Butter Knife binding that fills the fragment's refresh_view and resultList from the inflated
 * view and sets them back to null on unbind.
 */
package com.prinetra.university.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;

public class MineCollectAbstractFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MineCollectAbstractFragment fragment;

  @UiThread
  public MineCollectAbstractFragment_ViewBinding(MineCollectAbstractFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", HTSmartRefreshLayout.class);
    fragment.resultList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'resultList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectAbstractFragment fragment = this.fragment;
    // A second unbind fails here instead of clearing fields again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.refresh_view = null;
    fragment.resultList = null;
  }
}
