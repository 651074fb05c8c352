/*
 * Wires MajorDetailActivity's annotated fields and its onClick handler to views in a layout. The
 * constructor looks up each id under the source view, requiring each view to exist and have the
 * declared type, and stores it in the activity's field. On the five clickable ids it sets a
 * DebouncingOnClickListener that forwards to target.onClick. Those five views are also kept here
 * so unbind can detach their listeners; unbind clears the target and every field and may run only
 * once.
 */
package com.prinetra.university.hp.major;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class MajorDetailActivity_ViewBinding implements Unbinder {
  private MajorDetailActivity target;

  private View viewTvBack;

  private View viewIvMenu;

  private View viewMajorIntroLayout;

  private View viewMajorJobLayout;

  private View viewMajorSchLayout;

  @UiThread
  public MajorDetailActivity_ViewBinding(MajorDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MajorDetailActivity_ViewBinding(final MajorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.majorIntroTv = Utils.findRequiredViewAsType(source, R.id.majorIntroTv, "field 'majorIntroTv'", TextView.class);
    target.majorIntroLine = Utils.findRequiredViewAsType(source, R.id.majorIntroLine, "field 'majorIntroLine'", ImageView.class);
    target.majorJobTv = Utils.findRequiredViewAsType(source, R.id.majorJobTv, "field 'majorJobTv'", TextView.class);
    target.majorJobLine = Utils.findRequiredViewAsType(source, R.id.majorJobLine, "field 'majorJobLine'", ImageView.class);
    target.majorSchTv = Utils.findRequiredViewAsType(source, R.id.majorSchTv, "field 'majorSchTv'", TextView.class);
    target.majorSchLine = Utils.findRequiredViewAsType(source, R.id.majorSchLine, "field 'majorSchLine'", ImageView.class);
    // Butter Knife throws an IllegalStateException naming this description if the id is missing,
    // so a layout without the view fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
    // castView checks that the view found is a TextView before it is stored.
    target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
    viewTvBack = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'mMenuIv' and method 'onClick'");
    target.mMenuIv = Utils.castView(view, R.id.ivMenu, "field 'mMenuIv'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    // The three tab layouts bind only the click handler; they have no field in the activity and
    // are kept here just so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.majorIntroLayout, "method 'onClick'");
    viewMajorIntroLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.majorJobLayout, "method 'onClick'");
    viewMajorJobLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.majorSchLayout, "method 'onClick'");
    viewMajorSchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.majorIntroTv = null;
    target.majorIntroLine = null;
    target.majorJobTv = null;
    target.majorJobLine = null;
    target.majorSchTv = null;
    target.majorSchLine = null;
    target.mBackTv = null;
    target.mMenuIv = null;
    target.mTitleTv = null;
    target.tvMore = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target, so the
    // views no longer reach it.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewMajorIntroLayout.setOnClickListener(null);
    viewMajorIntroLayout = null;
    viewMajorJobLayout.setOnClickListener(null);
    viewMajorJobLayout = null;
    viewMajorSchLayout.setOnClickListener(null);
    viewMajorSchLayout = null;
  }
}
