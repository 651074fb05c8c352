/*
 * Connects a GuideWebViewActivity to its layout. It fills the web view, title and close icon
 * fields and routes debounced clicks on the close icon and the back control to the activity's
 * onClick. unbind clears those fields and detaches both listeners, and can run only once.
 */
package com.prinetra.university.mine.msg;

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
    // The decor view is used as the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideWebViewActivity_ViewBinding(final GuideWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a WebView. The quoted text names
    // the field in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the ivClose field and the click listener. castView then checks that
    // the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideWebViewActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and detaching the listeners leaves no path from the views back
    // to the activity.
    target.webView = null;
    target.mTitleTv = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
