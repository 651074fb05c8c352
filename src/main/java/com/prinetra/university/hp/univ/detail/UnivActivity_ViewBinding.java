// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.hp.univ.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UnivActivity's views from a root view and forwards clicks on seven of them to the
 * activity's onClick. The constructor fills the activity's fields from source. Each clickable view
 * is also kept in a field of its own so unbind can remove its listener later. unbind then clears
 * both the fields and the listeners. It may run only once: a second call throws.
 */
public class UnivActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private UnivActivity target;

  /**
   * These seven fields hold the clickable views. unbind reads them to clear the listeners; nothing
   * else in this class uses them.
   */
  private View view2131296481;

  private View view2131296849;

  private View view2131296486;

  private View view2131297019;

  private View view2131297022;

  private View view2131297025;

  private View view2131297028;

  /**
   * Runs on the main thread, since it reads views and sets listeners. Every lookup is required.
   * Butter Knife's Utils throws an IllegalStateException naming the field when an id is missing
   * from source. The cast steps throw when the view has another type. So the layout must contain
   * all these ids with these view types.
   */
  @UiThread
  public UnivActivity_ViewBinding(final UnivActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, the description string goes into the exception message, naming the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
    view2131296481 = view;
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest to doClick. Every
    // clickable view here forwards to the same target.onClick, which has to tell the views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // typeTv, tvMore and the four layouts below follow the same steps as tvBack: find the view,
    // cast it to the field's type, keep it for unbind, and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.typeTv, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.typeTv, "field 'typeTv'", TextView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept, since unbind
    // has no listener to remove from them.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image, name, 985, 211, syl, type and further text views are plain lookups with no click
    // handling.
    target.univIv = Utils.findRequiredViewAsType(source, R.id.univIv, "field 'univIv'", ImageView.class);
    target.univNameTv = Utils.findRequiredViewAsType(source, R.id.univNameTv, "field 'univNameTv'", TextView.class);
    target.univ985Tv = Utils.findRequiredViewAsType(source, R.id.univ985Tv, "field 'univ985Tv'", TextView.class);
    target.univ211Tv = Utils.findRequiredViewAsType(source, R.id.univ211Tv, "field 'univ211Tv'", TextView.class);
    target.univsylTv = Utils.findRequiredViewAsType(source, R.id.univsylTv, "field 'univsylTv'", TextView.class);
    target.univTypeTv = Utils.findRequiredViewAsType(source, R.id.univTypeTv, "field 'univTypeTv'", TextView.class);
    target.univBzTv = Utils.findRequiredViewAsType(source, R.id.univBzTv, "field 'univBzTv'", TextView.class);
    // Each of the four LinearLayouts (intro, recruit, enroll, img) gets a click listener. Each is
    // followed by a TextView and an ImageView that are bound without listeners.
    view = Utils.findRequiredView(source, R.id.univIntroLayout, "field 'univIntroLayout' and method 'onClick'");
    target.univIntroLayout = Utils.castView(view, R.id.univIntroLayout, "field 'univIntroLayout'", LinearLayout.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univIntroTv = Utils.findRequiredViewAsType(source, R.id.univIntroTv, "field 'univIntroTv'", TextView.class);
    target.univIntroLine = Utils.findRequiredViewAsType(source, R.id.univIntroLine, "field 'univIntroLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.univRecruitLayout, "field 'univRecruitLayout' and method 'onClick'");
    target.univRecruitLayout = Utils.castView(view, R.id.univRecruitLayout, "field 'univRecruitLayout'", LinearLayout.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univRecruitTv = Utils.findRequiredViewAsType(source, R.id.univRecruitTv, "field 'univRecruitTv'", TextView.class);
    target.univRecruitLine = Utils.findRequiredViewAsType(source, R.id.univRecruitLine, "field 'univRecruitLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.univEnrollLayout, "field 'univEnrollLayout' and method 'onClick'");
    target.univEnrollLayout = Utils.castView(view, R.id.univEnrollLayout, "field 'univEnrollLayout'", LinearLayout.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univEnrollTv = Utils.findRequiredViewAsType(source, R.id.univEnrollTv, "field 'univEnrollTv'", TextView.class);
    target.univEnrollLine = Utils.findRequiredViewAsType(source, R.id.univEnrollLine, "field 'univEnrollLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.univImgLayout, "field 'univImgLayout' and method 'onClick'");
    target.univImgLayout = Utils.castView(view, R.id.univImgLayout, "field 'univImgLayout'", LinearLayout.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.univImgTv = Utils.findRequiredViewAsType(source, R.id.univImgTv, "field 'univImgTv'", TextView.class);
    target.univImgLine = Utils.findRequiredViewAsType(source, R.id.univImgLine, "field 'univImgLine'", ImageView.class);
    // Bound as a FrameLayout, so the view with this id must be a FrameLayout or a subclass of it.
    target.univFragmentLayout = Utils.findRequiredViewAsType(source, R.id.univFragmentLayout, "field 'univFragmentLayout'", FrameLayout.class);
  }

  /**
   * With CallSuper, a subclass that overrides unbind must call this version, so these bindings are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing. A second unbind then finds
    // null and throws instead of clearing twice.
    UnivActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views. Activity code that
    // reads them after unbind gets null.
    target.mBackTv = null;
    target.typeTv = null;
    target.mTitleTv = null;
    target.tvMore = null;
    target.univIv = null;
    target.univNameTv = null;
    target.univ985Tv = null;
    target.univ211Tv = null;
    target.univsylTv = null;
    target.univTypeTv = null;
    target.univBzTv = null;
    target.univIntroLayout = null;
    target.univIntroTv = null;
    target.univIntroLine = null;
    target.univRecruitLayout = null;
    target.univRecruitTv = null;
    target.univRecruitLine = null;
    target.univEnrollLayout = null;
    target.univEnrollTv = null;
    target.univEnrollLine = null;
    target.univImgLayout = null;
    target.univImgTv = null;
    target.univImgLine = null;
    target.univFragmentLayout = null;

    // Each listener holds the target activity. Removing it means the view no longer reaches the
    // activity through it, and the kept view is then dropped as well.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
  }
}
