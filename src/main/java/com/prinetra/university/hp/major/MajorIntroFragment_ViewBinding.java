// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.hp.major;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the major intro fragment's views to its fields and wires the key icon's click; unbind
 * reverses each step and may run only once.
 */
public class MajorIntroFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it, which is how a second unbind is detected.
   */
  private MajorIntroFragment target;

  /**
   * Keeps the key icon after its field is cleared, so unbind can still remove the click listener.
   */
  private View view2131296838;

  @UiThread
  public MajorIntroFragment_ViewBinding(final MajorIntroFragment target, View source) {
    this.target = target;

    View view;
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.contentSv, "field 'contentSv'", ScrollView.class);
    target.majorInfoCodeTv = Utils.findRequiredViewAsType(source, R.id.majorInfoCodeTv, "field 'majorInfoCodeTv'", TextView.class);
    target.majorInfoDegreeTv = Utils.findRequiredViewAsType(source, R.id.majorInfoDegreeTv, "field 'majorInfoDegreeTv'", TextView.class);
    target.majorInfoBzTv = Utils.findRequiredViewAsType(source, R.id.majorInfoBzTv, "field 'majorInfoBzTv'", TextView.class);
    target.majorInfoYearTv = Utils.findRequiredViewAsType(source, R.id.majorInfoYearTv, "field 'majorInfoYearTv'", TextView.class);
    target.majorGridView = Utils.findRequiredViewAsType(source, R.id.majorGridView, "field 'majorGridView'", GridView.class);
    target.majorInfoCourseTv = Utils.findRequiredViewAsType(source, R.id.majorInfoCourseTv, "field 'majorInfoCourseTv'", TextView.class);
    target.majorInfoGoalTv = Utils.findRequiredViewAsType(source, R.id.majorInfoGoalTv, "field 'majorInfoGoalTv'", TextView.class);
    target.majorInfoRequireTv = Utils.findRequiredViewAsType(source, R.id.majorInfoRequireTv, "field 'majorInfoRequireTv'", TextView.class);
    // The key icon is found as a plain view and then cast, so the same object gets both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.introKeyIv, "field 'introKeyIv' and method 'onClick'");
    target.introKeyIv = Utils.castView(view, R.id.introKeyIv, "field 'introKeyIv'", ImageView.class);
    view2131296838 = view;
    // The debouncing listener drops taps that follow the first until the main thread runs again,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // tipBar is bound as a plain View, so no cast is needed.
    target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorIntroFragment target = this.target;
    // A second unbind fails here instead of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds its views.
    target.contentSv = null;
    target.majorInfoCodeTv = null;
    target.majorInfoDegreeTv = null;
    target.majorInfoBzTv = null;
    target.majorInfoYearTv = null;
    target.majorGridView = null;
    target.majorInfoCourseTv = null;
    target.majorInfoGoalTv = null;
    target.majorInfoRequireTv = null;
    target.introKeyIv = null;
    target.tipBar = null;
    target.tipTv = null;

    // Detaches the listener, which otherwise keeps the fragment reachable through the view.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
  }
}
