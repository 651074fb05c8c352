/*
 * Finds the header views by id inside a source view and stores each one in the matching field of a
 * UserHpActivity.ViewHolder. unbind later clears the stored target and all fifteen fields, so the
 * holder no longer keeps those views reachable.
 */
package com.prinetra.university.find.hp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class UserHpActivity$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder that receives the views; it is set to null by unbind, and that null is how a second
	 * unbind is detected.
	 */
	private UserHpActivity.ViewHolder target;

	@UiThread
	public UserHpActivity$ViewHolder_ViewBinding(UserHpActivity.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from source or the view has another type, so a
		// layout change must keep every id and type listed here.
		target.userIconIv = Utils.findRequiredViewAsType(source, R.id.userIconIv, "field 'userIconIv'", ImageView.class);
		target.userTypeIv = Utils.findRequiredViewAsType(source, R.id.userTypeIv, "field 'userTypeIv'", ImageView.class);
		target.userEditTv = Utils.findRequiredViewAsType(source, R.id.userEditTv, "field 'userEditTv'", TextView.class);
		target.userFollowTv = Utils.findRequiredViewAsType(source, R.id.userFollowTv, "field 'userFollowTv'", TextView.class);
		target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
		// Despite its name, the gender field is cast to ImageView, which matches the field's
		// declared type in the holder.
		target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.userGenderTv, "field 'userGenderTv'", ImageView.class);
		target.userVipIv = Utils.findRequiredViewAsType(source, R.id.userVipIv, "field 'userVipIv'", ImageView.class);
		target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'userInfoLayout'", LinearLayout.class);
		target.userGradeTv = Utils.findRequiredViewAsType(source, R.id.userGradeTv, "field 'userGradeTv'", TextView.class);
		target.userSignatureTv = Utils.findRequiredViewAsType(source, R.id.userSignatureTv, "field 'userSignatureTv'", TextView.class);
		target.userFindFollowNumTv = Utils.findRequiredViewAsType(source, R.id.userFindFollowNumTv, "field 'userFindFollowNumTv'", TextView.class);
		target.userFindFansNumTv = Utils.findRequiredViewAsType(source, R.id.userFindFansNumTv, "field 'userFindFansNumTv'", TextView.class);
		target.userFindUpdateNumTv = Utils.findRequiredViewAsType(source, R.id.userFindUpdateNumTv, "field 'userFindUpdateNumTv'", TextView.class);
		// Looked up as a plain View with no cast, because the holder field is declared as View.
		target.userFindUpdateNumLine = Utils.findRequiredView(source, R.id.userFindUpdateNumLine, "field 'userFindUpdateNumLine'");
		target.updateCountTv = Utils.findRequiredViewAsType(source, R.id.updateCountTv, "field 'updateCountTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserHpActivity.ViewHolder target = this.target;
		// Calling unbind twice fails here, since target was already set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.userIconIv = null;
		target.userTypeIv = null;
		target.userEditTv = null;
		target.userFollowTv = null;
		target.userNameTv = null;
		target.userGenderTv = null;
		target.userVipIv = null;
		target.userInfoLayout = null;
		target.userGradeTv = null;
		target.userSignatureTv = null;
		target.userFindFollowNumTv = null;
		target.userFindFansNumTv = null;
		target.userFindUpdateNumTv = null;
		target.userFindUpdateNumLine = null;
		target.updateCountTv = null;
	}
}
