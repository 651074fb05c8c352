// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of the fragment's layout into its fields and routes the clicks of eleven of them
 * to its single onClick, then undoes all of it in unbind.
 */
public class MineTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a null here is how a second unbind is
   * detected.
   */
  private MineTabFragment target;

  /**
   * This field and the ten view fields after it each keep one clickable view, so that unbind can
   * take its listener off again; three of them back no field on the fragment.
   */
  private View view2131296998;

  private View view2131296941;

  private View view2131296662;

  private View view2131296647;

  private View view2131297000;

  private View view2131296999;

  private View view2131297002;

  private View view2131296866;

  private View view2131297003;

  private View view2131297006;

  private View view2131297005;

  @UiThread
  public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settingIv, "field 'settingIv' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field description if it
    // is some other type.
    target.settingIv = Utils.castView(view, R.id.settingIv, "field 'settingIv'", ImageView.class);
    view2131296998 = view;
    // Each listener is a Butter Knife debouncing listener, which drops a click that comes in while
    // an earlier debounced click is still being handled, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick with itself as argument, so
        // that method has to tell the views apart by the view it gets.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgIv, "field 'msgIv' and method 'onClick'");
    target.msgIv = Utils.castView(view, R.id.msgIv, "field 'msgIv'", ImageView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userIv, "field 'userIv' and method 'onClick'");
    target.userIv = Utils.castView(view, R.id.userIv, "field 'userIv'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the avatar above and the user name are clickable and lead to the same onClick.
    view = Utils.findRequiredView(source, R.id.userNameTv, "field 'userNameTv' and method 'onClick'");
    target.userNameTv = Utils.castView(view, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here to the toolbar only fill fields and get no listener.
    target.userFindNumTv = Utils.findRequiredViewAsType(source, R.id.userFindNumTv, "field 'userFindNumTv'", TextView.class);
    target.userFindFollowNumTv = Utils.findRequiredViewAsType(source, R.id.userFindFollowNumTv, "field 'userFindFollowNumTv'", TextView.class);
    target.userFindFansNumTv = Utils.findRequiredViewAsType(source, R.id.userFindFansNumTv, "field 'userFindFansNumTv'", TextView.class);
    // layout_top is kept as a plain View, so it is not cast.
    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field mVipTv is bound to the id vipTv; field and id names differ here and in the later
    // m-prefixed fields.
    view = Utils.findRequiredView(source, R.id.vipTv, "field 'mVipTv' and method 'onClick'");
    target.mVipTv = Utils.castView(view, R.id.vipTv, "field 'mVipTv'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvFreeService = Utils.findRequiredViewAsType(source, R.id.rv_free_service, "field 'mRvFreeService'", RecyclerView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mUserPointLayout = Utils.findRequiredViewAsType(source, R.id.user_point_layout, "field 'mUserPointLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userTypeIv = Utils.findRequiredViewAsType(source, R.id.userTypeIv, "field 'userTypeIv'", ImageView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.userGradeProTv = Utils.findRequiredViewAsType(source, R.id.userGradeProTv, "field 'userGradeProTv'", TextView.class);
    target.userGradeScoreTv = Utils.findRequiredViewAsType(source, R.id.userGradeScoreTv, "field 'userGradeScoreTv'", TextView.class);
    target.userGradeWlTv = Utils.findRequiredViewAsType(source, R.id.userGradeWlTv, "field 'userGradeWlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userBindTv, "field 'mUserBindTv' and method 'onClick'");
    target.mUserBindTv = Utils.castView(view, R.id.userBindTv, "field 'mUserBindTv'", TextView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userGradeLayout is clickable, while userGradeInfoLayout just after it is only bound.
    view = Utils.findRequiredView(source, R.id.userGradeLayout, "field 'userGradeLayout' and method 'onClick'");
    target.userGradeLayout = Utils.castView(view, R.id.userGradeLayout, "field 'userGradeLayout'", RelativeLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userGradeInfoLayout = Utils.findRequiredViewAsType(source, R.id.userGradeInfoLayout, "field 'userGradeInfoLayout'", RelativeLayout.class);
    // These three layouts are bound for clicks only; the fragment has no field for them, so these
    // kept views are their only references here.
    view = Utils.findRequiredView(source, R.id.userFindUpdateLayout, "method 'onClick'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userFindFansLayout, "method 'onClick'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userFindFollowLayout, "method 'onClick'");
    view2131297005 = view;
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
    // Reads target into a local before clearing it, so the fields can still be nulled after
    // this.target is null.
    MineTabFragment target = this.target;
    // Calling unbind twice throws instead of failing on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after unbind.
    target.settingIv = null;
    target.msgIv = null;
    target.userIv = null;
    target.userNameTv = null;
    target.userFindNumTv = null;
    target.userFindFollowNumTv = null;
    target.userFindFansNumTv = null;
    target.layout_top = null;
    target.toolbar = null;
    target.mVipTv = null;
    target.mRvFreeService = null;
    target.mTvPoint = null;
    target.mUserPointLayout = null;
    target.mTvSign = null;
    target.userTypeIv = null;
    target.mTvGrade = null;
    target.userGradeProTv = null;
    target.userGradeScoreTv = null;
    target.userGradeWlTv = null;
    target.mUserBindTv = null;
    target.userGradeLayout = null;
    target.userGradeInfoLayout = null;

    // Removes each listener before dropping the kept view, since every listener holds the fragment
    // through target.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
