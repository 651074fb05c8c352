/*
 * Wires the views of one feed row into the fields of an UpdateRecyclerAdapter.ViewHolder and later
 * releases them. The constructor runs once per holder and looks up each field by resource id
 * inside the given root view. unbind nulls the same fields. The two methods must stay in step: a
 * field added to the holder needs a lookup here and a matching null in unbind.
 */
package com.prinetra.university.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class UpdateRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as already
   * released.
   */
  private UpdateRecyclerAdapter.ViewHolder target;

  /**
   * Must run on the main thread. Each lookup throws if source has no view with that id or the view
   * has another type, so the inflated row layout must contain every id listed. The quoted field
   * name only labels that error.
   */
  @UiThread
  public UpdateRecyclerAdapter$ViewHolder_ViewBinding(UpdateRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userIv = Utils.findRequiredViewAsType(source, R.id.userIv, "field 'userIv'", ImageView.class);
    target.userTypeIv = Utils.findRequiredViewAsType(source, R.id.userTypeIv, "field 'userTypeIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.originTv, "field 'originTv'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.followTv, "field 'followTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", LinearLayout.class);
    target.rv_update_pics = Utils.findRequiredViewAsType(source, R.id.rv_update_pics, "field 'rv_update_pics'", RecyclerView.class);
    target.iv_singleShow = Utils.findRequiredViewAsType(source, R.id.iv_singleShow, "field 'iv_singleShow'", ImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.shareTv, "field 'shareTv'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.likeTv, "field 'likeTv'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.iv_moreOperate = Utils.findRequiredViewAsType(source, R.id.iv_moreOperate, "field 'iv_moreOperate'", ImageView.class);
    target.ivSingleImg = Utils.findRequiredViewAsType(source, R.id.ivSingleImg, "field 'ivSingleImg'", ImageView.class);
    // This field name differs from its id, so the layout must carry ll_bottom_layout.
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it. It can only succeed once, because a second call
   * finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeated call fail at the guard above.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable after
    // unbinding.
    target.userIv = null;
    target.userTypeIv = null;
    target.userNameTv = null;
    target.timeTv = null;
    target.originTv = null;
    target.infoLayout = null;
    target.followTv = null;
    target.titleTv = null;
    target.imgLayout = null;
    target.rv_update_pics = null;
    target.iv_singleShow = null;
    target.moreIv = null;
    target.shareTv = null;
    target.shareLayout = null;
    target.actionLayout = null;
    target.commentTv = null;
    target.commentLayout = null;
    target.likeTv = null;
    target.likeLayout = null;
    target.collectTv = null;
    target.iv_moreOperate = null;
    target.ivSingleImg = null;
    target.mLlBottomLayout = null;
  }
}
