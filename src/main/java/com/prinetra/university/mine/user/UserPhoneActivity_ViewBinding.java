// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills twelve UserPhoneActivity fields from the given root and routes clicks on five of those
 * views (back, send, action, image code, show) to the one onClick(View). unbind clears the same
 * fields and listeners.
 */
public class UserPhoneActivity_ViewBinding implements Unbinder {
  private UserPhoneActivity target;

  /**
   * These five View fields keep the clickable views so unbind can detach their listeners; each one
   * pairs with a findRequiredView call below.
   */
  private View view2131296481;

  private View view2131297160;

  private View view2131297164;

  private View view2131297158;

  private View view2131297162;

  @UiThread
  public UserPhoneActivity_ViewBinding(final UserPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used twice, for the field and for the listener; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
    view2131296481 = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on, so the single onClick can branch on which of
        // the five views was tapped.
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast; a missing id or a wrong type
    // stops binding with an exception.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verifyEt, "field 'verifyEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTv, "field 'actionTv' and method 'onClick'");
    target.actionTv = Utils.castView(view, R.id.actionTv, "field 'actionTv'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCodeEt = Utils.findRequiredViewAsType(source, R.id.imgCodeEt, "field 'imgCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgCodeIv, "field 'imgCodeIv' and method 'onClick'");
    target.imgCodeIv = Utils.castView(view, R.id.imgCodeIv, "field 'imgCodeIv'", ImageView.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showIv, "field 'showIv' and method 'onClick'");
    target.showIv = Utils.castView(view, R.id.showIv, "field 'showIv'", ImageView.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both ids must be present in the layout, whatever their visibility, or binding fails.
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwdLayout, "field 'pwdLayout'", RelativeLayout.class);
    target.mTvCuccHint = Utils.findRequiredViewAsType(source, R.id.tv_cucc_hint, "field 'mTvCuccHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the old views.
    target.mBackTv = null;
    target.mTitleTv = null;
    target.phoneEt = null;
    target.verifyEt = null;
    target.pwdEt = null;
    target.sendTv = null;
    target.actionTv = null;
    target.imgCodeEt = null;
    target.imgCodeIv = null;
    target.showIv = null;
    target.pwdLayout = null;
    target.mTvCuccHint = null;

    // Each listener holds target, so removing them keeps the activity from staying reachable
    // through its views.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
  }
}
