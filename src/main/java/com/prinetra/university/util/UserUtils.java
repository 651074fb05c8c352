/*
 * Static helpers that answer login, VIP and profile questions from the UserInstance singleton and
 * stored preferences, and a logout routine that clears them. Checks based on the profile replace a
 * missing profile with an empty UserProfile instead of dereferencing null. A VIP or SVIP counts as
 * active only when its flag is set and the end time is neither empty nor "0". logout2 signs out of
 * IM, keeps a few first-run values in the "keep" store, and then clears the default stores,
 * cookies and user instance.
 */
package com.prinetra.university.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.lzy.okgo.OkGo;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.mine.bean.Profile;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.mine.user.UserLoginActivity;

public class UserUtils {
	private static final String TAG = "UserUtils";
	
	public static boolean isAllInfoEmpty(Context context) {
		// A stored "0" and an absent value (default "") both count as empty.
		return "0".equals(PreferenceUtils.getInstance(context).getString("allinfo", "")) || EmptyUtils.isEmpty(PreferenceUtils.getInstance(context).getString("allinfo", ""));
	}
	
	public static boolean isRedirectEmpty(Context context) {
		return "0".equals(PreferenceUtils.getInstance(context).getString("is_redirect", "")) || EmptyUtils.isEmpty(PreferenceUtils.getInstance(context).getString("is_redirect", ""));
	}
	
	public static boolean isVip(Context context) {
		boolean isVip;
		UserProfile profile = UserInstance.getInstance().getProfile();
		if (profile == null) {
			profile = new UserProfile();
		}
		
		// The Cucc channel recognises VIPs only by wjvip "1". Other channels accept vip "1" or
		// "2", so an SVIP also passes.
		if (ChannelCheck.isCucc()) {
			// 联通vip识别
			String wjvip = profile.getWjvip();
			isVip = wjvip != null && wjvip .equals("1");
		} else {
			// 其他识别
			String v = profile.getVip();
			isVip = v != null && (v.equals("1") || v.equals("2"));
		}
		return isVip;
	}
	
	public static boolean isAnyVip(Profile profile) {
		// Reads the flags of the separate Profile type; TextUtils.equals treats a null flag as not
		// "1".
		return TextUtils.equals(profile.getIsSvip(), "1") || TextUtils.equals(profile.getIsvip(), "1");
	}
	
	public static boolean isVipActive(Context context) {
		// For example, vip "1" with end time "0" is not active.
		return isVip(context) && !isEndTimeEmpty(context);
	}
	
	/** A user without an active VIP uses the app on trial terms. */
	public static boolean isTrialUser(Context context) {
		return !isVipActive(context);
	}
	
	public static String getEndTime(Context context) {
		UserProfile profile = UserInstance.getInstance().getProfile();
		if (profile == null) {
			profile = new UserProfile();
		}
		return profile.getTrueEndtime();
	}
	
	public static boolean isSvip(Context context) {
		UserProfile profile = UserInstance.getInstance().getProfile();
		if (profile == null) {
			profile = new UserProfile();
		}
		// The vip value "2" marks an SVIP whatever the channel.
		String v = profile.getVip();
		return v != null && v.equals("2");
	}
	
	public static boolean isSvipProfile(Profile profile) {
		return TextUtils.equals(profile.getIsSvip(), "1");
	}
	
	public static boolean isSvipActive(Context context) {
		return isSvip(context) && !isEndTimeEmpty(context);
	}
	
	public static boolean isSvipExpired(Context context) {
		// True when the SVIP flag is still set but the end time is empty or "0".
		return isSvip(context) && isEndTimeEmpty(context);
	}
	
	public static boolean isEndTimeEmpty(Context context) {
		UserProfile profile = UserInstance.getInstance().getProfile();
		if (profile == null) {
			profile = new UserProfile();
		}
		String endTime = profile.getTrueEndtime();
		return EmptyUtils.isEmpty(endTime) || "0".equals(endTime);
	}
	
	public static boolean isEtimeEmpty(Profile profile) {
		// Applies the same empty-or-"0" rule to Profile's etime.
		String endTime = profile.getEtime();
		return EmptyUtils.isEmpty(endTime) || "0".equals(endTime);
	}
	
	public static String getAvatar(Context context) {
		return PreferenceUtils.getInstance(context).getString("tx", "");
	}
	
	public static String getNickname2(Context context) {
		UserProfile profile = UserInstance.getInstance().getProfile();
		if (profile == null) {
			profile = new UserProfile();
		}
		return profile.getNickname();
	}
	
	public static String getUid2(Context context) {
		// Assumes getUser never returns null; a null uid becomes "" so isLoggedIn reports false.
		String uid = UserInstance.getInstance().getUser().getUid();
		if (uid == null) {
			uid = "";
		}
		return uid;
	}
	
	public static boolean isLoggedIn(Context context) {
		return EmptyUtils.isNotEmpty(getUid2(context));
	}
	
	public static boolean checkLogin(Activity activity) {
		boolean isLogin = isLoggedIn(activity);
		if (!isLogin) {
			// Returns true when it had to open the login screen (request code 1001), which tells
			// the caller to stop; false means the user is already logged in.
			activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), 1001);
			return true;
		}
		return false;
	}
	
	public static void logout2(Context context) {
		if (Constants.imKit != null) {
			// The IM sign-out runs only if a kit exists and is asynchronous. The rest of logout
			// proceeds without waiting, and only a successful callback clears imCore and imKit.
			Constants.imKit.getLoginService().logout(new IWxCallback() {
				@Override
				public void onSuccess(Object... arg0) {
					DialogUtils.log(TAG, "chat logout onSuccess uid:" + UserInstance.getInstance().getUser().getAlibc().getUserid());
					Constants.imCore = null;
					Constants.imKit = null;
				}
				
				@Override
				public void onError(int arg0, String arg1) {
					DialogUtils.log(TAG, "chat logout onSuccess");
				}
				
				@Override
				public void onProgress(int arg0) {
					DialogUtils.log(TAG, "chat logout onSuccess");
				}
			});
		}
		
		Constants.newVersionCode = null;
		Constants.vipLevel = null;
		Constants.vipType = null;
		
		// Only when the app has been opened before (the default is true), four first-run and
		// marketing values are copied into the "keep" store, which the following clear does not
		// touch.
		if (!SPUtils.getInstance().getBoolean("is_first_open_app", true)) {
			SPUtils.getInstance("keep").put("is_first_open_app", SPUtils.getInstance().getBoolean("is_first_open_app"));
			SPUtils.getInstance("keep").put("first_open_vip_time", SPUtils.getInstance().getLong("first_open_vip_time"));
			SPUtils.getInstance("keep").put("open_vip_count", SPUtils.getInstance().getLong("open_vip_count"));
			SPUtils.getInstance("keep").put("is_show_market_dialog", SPUtils.getInstance().getBoolean("is_show_market_dialog"));
		}
		// Clears the default store, PreferenceUtils, OkGo cookies and the user instance, in that
		// order.
		SPUtils.getInstance().clear();
		PreferenceUtils.getInstance(context).clear();
		OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
		UserInstance.getInstance().logout();
	}
	
	public static boolean isTelEmpty(Context context) {
		return EmptyUtils.isEmpty(PreferenceUtils.getInstance(context).getString("tel", ""));
	}
}
