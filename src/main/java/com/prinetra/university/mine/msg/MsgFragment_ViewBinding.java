// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.mine.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MsgFragment's list, refresh layout, four tab labels with their underline images and a tip
 * bar, and sends clicks on the four tab layouts to the fragment's onClick; unbind reverses it.
 */
public class MsgFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on it.
   */
  private MsgFragment target;

  /**
   * This and the next three fields keep the four tab layouts, which have no field on the fragment,
   * so unbind can remove their listeners.
   */
  private View view2131296927;

  private View view2131296930;

  private View view2131296933;

  private View view2131296936;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", ListView.class);
    // The field mLayout is bound to the id msHLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.msHLayout, "field 'mLayout'", HTSmartRefreshLayout.class);
    target.msgCommentTv = Utils.findRequiredViewAsType(source, R.id.msgCommentTv, "field 'msgCommentTv'", TextView.class);
    target.msgCommentLine = Utils.findRequiredViewAsType(source, R.id.msgCommentLine, "field 'msgCommentLine'", ImageView.class);
    target.msgAtTv = Utils.findRequiredViewAsType(source, R.id.msgAtTv, "field 'msgAtTv'", TextView.class);
    target.msgAtLine = Utils.findRequiredViewAsType(source, R.id.msgAtLine, "field 'msgAtLine'", ImageView.class);
    target.msgFansTv = Utils.findRequiredViewAsType(source, R.id.msgFansTv, "field 'msgFansTv'", TextView.class);
    target.msgFansLine = Utils.findRequiredViewAsType(source, R.id.msgFansLine, "field 'msgFansLine'", ImageView.class);
    target.msgLikeTv = Utils.findRequiredViewAsType(source, R.id.msgLikeTv, "field 'msgLikeTv'", TextView.class);
    target.msgLikeLine = Utils.findRequiredViewAsType(source, R.id.msgLikeLine, "field 'msgLikeLine'", ImageView.class);
    target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
    // Click-only bindings: the returned view is stored only in the fields above.
    view = Utils.findRequiredView(source, R.id.msgCommentLayout, "method 'onClick'");
    view2131296927 = view;
    // Debouncing: a click arriving while an earlier debounced click is still being handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same onClick, which receives the clicked layout.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgAtLayout, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgFansLayout, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgLikeLayout, "method 'onClick'");
    view2131296936 = view;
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
    MsgFragment target = this.target;
    // Throws on a second unbind, since the fields below were cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment holds none of these views after
    // unbind.
    target.mList = null;
    target.mLayout = null;
    target.msgCommentTv = null;
    target.msgCommentLine = null;
    target.msgAtTv = null;
    target.msgAtLine = null;
    target.msgFansTv = null;
    target.msgFansLine = null;
    target.msgLikeTv = null;
    target.msgLikeLine = null;
    target.tipBar = null;

    // Listeners come off before the kept views are dropped, as each holds the fragment through
    // target.
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
