/*
 * Binds UserInfoActivity's fields to views in its layout by id and sends clicks on six of them
 * (tvBack, iconIv, provinceTv, confirmProvTv, gradeTv, nextTv) to one onClick method, which tells
 * them apart itself. Every lookup is required, so the layout must contain all the ids, or
 * construction throws on the first missing one and later fields stay unset. unbind nulls every
 * field and listener so the activity no longer holds its views or is held by them.
 */
package com.prinetra.university.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.prinetra.university.common_work.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are cleared.
   */
  private View tvBackView;

  private View iconIvView;

  private View provinceTvView;

  private View confirmProvTvView;

  private View gradeTvView;

  private View nextTvView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without a root view, the window's decor view is searched, and it holds the activity's
    // content only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    // For views that are both fields and click targets, one findRequiredView call finds the view
    // and castView checks that it has the field's type. A tvBack id placed on the wrong widget
    // fails here with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores a second click that comes before the previous one is
    // handled, so a quick double tap on, say, nextTv reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iconIv, "field 'iconIv' and method 'onClick'");
    target.iconIv = Utils.castView(view, R.id.iconIv, "field 'iconIv'", ImageView.class);
    iconIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each of these lookups is independent. Order matters only because a failure stops the
    // constructor before later fields are set.
    target.maleBtn = Utils.findRequiredViewAsType(source, R.id.maleBtn, "field 'maleBtn'", RadioButton.class);
    target.femaleBtn = Utils.findRequiredViewAsType(source, R.id.femaleBtn, "field 'femaleBtn'", RadioButton.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.genderGroup, "field 'genderGroup'", RadioGroup.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.nameTipTv = Utils.findRequiredViewAsType(source, R.id.nameTipTv, "field 'nameTipTv'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'infoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.provinceTv, "field 'provinceTv' and method 'onClick'");
    target.provinceTv = Utils.castView(view, R.id.provinceTv, "field 'provinceTv'", TextView.class);
    provinceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmProvTv, "field 'confirmProvTv' and method 'onClick'");
    target.confirmProvTv = Utils.castView(view, R.id.confirmProvTv, "field 'confirmProvTv'", TextView.class);
    confirmProvTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.provLayout = Utils.findRequiredViewAsType(source, R.id.provLayout, "field 'provLayout'", LinearLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", CommonTabLayout.class);
    target.wenBtn = Utils.findRequiredViewAsType(source, R.id.wenBtn, "field 'wenBtn'", RadioButton.class);
    target.liBtn = Utils.findRequiredViewAsType(source, R.id.liBtn, "field 'liBtn'", RadioButton.class);
    target.wenliGroup = Utils.findRequiredViewAsType(source, R.id.wenliGroup, "field 'wenliGroup'", RadioGroup.class);
    target.wenliLayout = Utils.findRequiredViewAsType(source, R.id.wenliLayout, "field 'wenliLayout'", LinearLayout.class);
    target.xkLayout = Utils.findRequiredViewAsType(source, R.id.xkLayout, "field 'xkLayout'", LinearLayout.class);
    target.layoutSubject = Utils.findRequiredViewAsType(source, R.id.layout_subject, "field 'layoutSubject'", LinearLayout.class);
    target.gridSubject = Utils.findRequiredViewAsType(source, R.id.grid_subject, "field 'gridSubject'", GridView.class);
    view = Utils.findRequiredView(source, R.id.gradeTv, "field 'gradeTv' and method 'onClick'");
    target.gradeTv = Utils.castView(view, R.id.gradeTv, "field 'gradeTv'", TextView.class);
    gradeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.scoreEt = Utils.findRequiredViewAsType(source, R.id.scoreEt, "field 'scoreEt'", EditText.class);
    target.gradeNumTipTv = Utils.findRequiredViewAsType(source, R.id.gradeNumTipTv, "field 'gradeNumTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextTv, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.nextTv, "field 'nextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.gradeTipTv = Utils.findRequiredViewAsType(source, R.id.gradeTipTv, "field 'gradeTipTv'", TextView.class);
    // gradeLayout and gradeLayout_common are taken as plain View, so any widget type at these ids
    // is accepted.
    target.gradeLayout = Utils.findRequiredView(source, R.id.gradeLayout, "field 'gradeLayout'");
    target.gradeLayout_common = Utils.findRequiredView(source, R.id.gradeLayout_common, "field 'gradeLayout_common'");
    // The typed lookup expects the support library's NestedScrollView at sv_content and throws if
    // the layout uses another class there.
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a repeated call
    // fails fast with "Bindings already cleared." instead of hitting the already nulled view
    // fields.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so activity code that touches these views after unbind gets a
    // NullPointerException.
    target.mTitleTv = null;
    target.tvBack = null;
    target.ivMenu = null;
    target.tvMore = null;
    target.iconIv = null;
    target.maleBtn = null;
    target.femaleBtn = null;
    target.genderGroup = null;
    target.nameEt = null;
    target.nameTipTv = null;
    target.infoLayout = null;
    target.provinceTv = null;
    target.confirmProvTv = null;
    target.provLayout = null;
    target.layoutTab = null;
    target.wenBtn = null;
    target.liBtn = null;
    target.wenliGroup = null;
    target.wenliLayout = null;
    target.xkLayout = null;
    target.layoutSubject = null;
    target.gridSubject = null;
    target.gradeTv = null;
    target.scoreEt = null;
    target.gradeNumTipTv = null;
    target.nextTv = null;
    target.gradeTipTv = null;
    target.gradeLayout = null;
    target.gradeLayout_common = null;
    target.mSvContent = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target, and leaving them attached would keep the activity reachable from its views.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    iconIvView.setOnClickListener(null);
    iconIvView = null;
    provinceTvView.setOnClickListener(null);
    provinceTvView = null;
    confirmProvTvView.setOnClickListener(null);
    confirmProvTvView = null;
    gradeTvView.setOnClickListener(null);
    gradeTvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
