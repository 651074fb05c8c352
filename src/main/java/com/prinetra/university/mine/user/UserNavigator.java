/*
 * Starts screens through swappable static Launcher objects: launchMain and launchUserInfo delegate
 * to whatever mainLauncher and userInfoLauncher currently hold, so reassigning either field
 * redirects every later call.
 */
package com.prinetra.university.mine.user;

import android.content.Context;
import android.content.Intent;

import com.prinetra.university.MainActivity;
import com.prinetra.university.mine.info.UserInfoActivity;

public class UserNavigator {

	public interface Launcher {
		void launch(Context context);
	}

	public static Launcher mainLauncher = new Launcher() {
		@Override
		public void launch(Context context) {
			context.startActivity(new Intent(context, MainActivity.class));
		}
	};

	public static Launcher userInfoLauncher = new Launcher() {
		@Override
		public void launch(Context context) {
			context.startActivity(new Intent(context, UserInfoActivity.class));
		}
	};

	/**
	 * Optional deferred destination; launchPending does nothing while this is null and does not
	 * clear it after launching, so it fires again on each call.
	 */
	public static Launcher pendingLauncher = null;

	public static void launchMain(Context context) {
		mainLauncher.launch(context);
	}

	public static void launchUserInfo(Context context) {
		userInfoLauncher.launch(context);
	}

	public static void launchPending(Context context) {
		if (pendingLauncher != null) {
			pendingLauncher.launch(context);
		}
	}
}
