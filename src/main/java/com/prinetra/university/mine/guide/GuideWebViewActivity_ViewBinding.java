/*
 * Wires GuideWebViewActivity's WebView, title and close views by id and sends clicks on ivClose
 * and tvBack to the activity's onClick, and unbind reverses this. ivClose is both a field and a
 * click target, so one lookup serves both.
 */
package com.prinetra.university.mine.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class GuideWebViewActivity_ViewBinding implements Unbinder {
  private GuideWebViewActivity target;

  private View ivCloseView;

  private View tvBackView;

  @UiThread
  public GuideWebViewActivity_ViewBinding(GuideWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideWebViewActivity_ViewBinding(final GuideWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    // The view is found once as a plain View and then cast, so a wrong widget type fails with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideWebViewActivity target = this.target;
    // A second unbind throws because target was nulled on the first. The listeners are removed so
    // the views no longer reference the activity after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTitleTv = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
