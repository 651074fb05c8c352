// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.ui.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the four view fields of a ScoreRaiseActivity. Item taps on lvVideo and lvError go to
 * onVideoClicked and onErrorTitleClicked with the row position, and tvBack clicks go to
 * onViewClicked().
 */
public class ScoreRaiseActivity_ViewBinding implements Unbinder {
  private ScoreRaiseActivity target;

  /**
   * view2131494650, view2131494651 and view2131494577 keep the three views with listeners so
   * unbind can clear them after the target's fields are nulled.
   */
  private View view2131494650;

  private View view2131494651;

  private View view2131494577;

  @UiThread
  public ScoreRaiseActivity_ViewBinding(final ScoreRaiseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PolyvVideoView.class);
    view = Utils.findRequiredView(source, R.id.lvVideo, "field 'mLvVideo' and method 'onVideoClicked'");
    target.mLvVideo = Utils.castView(view, R.id.lvVideo, "field 'mLvVideo'", ListView.class);
    view2131494650 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row's position, the index the activity uses into its backing list. The
        // row id p3 is dropped.
        target.onVideoClicked(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvError, "field 'mLvError' and method 'onErrorTitleClicked'");
    target.mLvError = Utils.castView(view, R.id.lvError, "field 'mLvError'", ListView.class);
    view2131494651 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onErrorTitleClicked(p2);
      }
    });
    // tvBack has no field in the activity, only a click method, so it is looked up without a type
    // check.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    view2131494577 = view;
    // Only tvBack gets the debouncing listener. The two lists use a plain OnItemClickListener, so
    // every tap reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRaiseActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first. The three kept views then lose their listeners, the lists
    // through the same AdapterView cast used to set them.
    target.mTvTitle = null;
    target.mVideoView = null;
    target.mLvVideo = null;
    target.mLvError = null;

    ((AdapterView<?>) view2131494650).setOnItemClickListener(null);
    view2131494650 = null;
    ((AdapterView<?>) view2131494651).setOnItemClickListener(null);
    view2131494651 = null;
    view2131494577.setOnClickListener(null);
    view2131494577 = null;
  }
}
