/*
 * Returns a device authorization string held in a static cache shared by all callers. The cache is
 * first filled from a default builder, with a product-specific build as the fallback when that
 * comes back empty; once the cache is filled, a needed reload runs the build on a background
 * thread.
 */
package com.mob.commons.authorize;

import android.text.TextUtils;

import com.mob.commons.CommonsSettings;
import com.mob.commons.MobProduct;
import com.mob.commons.MobProductCollector;
import com.mob.tools.proguard.PublicMemberKeeper;

/**
 * 设备授权信息管理类。负责创建设备授权信息，并缓存到内存中
 */
public final class DeviceAuthorizer implements PublicMemberKeeper {
	private static String cachedAuthorization;

	/**
	 * 授权。负责创建设备授权信息，并缓存到内存中
	 * 
	 * @param product
	 *            申请授权的产品
	 * @return 返回授权码
	 */
	public synchronized static String authorize(final MobProduct product) {
		boolean neeReload = MobProductCollector.registerProduct(product);
		if (TextUtils.isEmpty(cachedAuthorization)) {
			// 本SDK内存中不存在授权信息
			cachedAuthorization = new AuthorizationBuilder().create();
			// Forcing a reload after a fresh load means even the first call starts a background
			// build.
			neeReload = true;
		}

		if (TextUtils.isEmpty(cachedAuthorization)) {
			// 仍未取得授权信息，直接构建
			cachedAuthorization = buildAuthorization(product);
		} else if (neeReload) {
			// 已有授权信息，则起一个线程构建新的授权信息
			new Thread() {
				@Override
				public void run() {
					// Both methods lock the class, so this waits until the calling authorize
					// returns.
					buildAuthorization(product);
				}
			}.start();
		}
		return cachedAuthorization;
	}

	/** 构建授权信息 */
	private synchronized static String buildAuthorization(MobProduct product) {
		AuthorizationBuilder ab = new AuthorizationBuilder();
		String newDevice;
		// A null product or disabled product authorization falls back to the product-less
		// create(false).
		if (null == product || !CommonsSettings.isProductAuthorizationEnabled()) {
			newDevice = ab.create(false);
		} else {
			newDevice = ab.create(product);
		}
		return newDevice;
	}

}
