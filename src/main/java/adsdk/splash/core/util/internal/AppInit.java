/*
 * Creates the shared SplashPrefs first; later getInstance calls with any context reuse this
 * instance.
 */
package adsdk.splash.core.util.internal;

import android.content.Context;

import adsdk.splash.core.data.SplashPrefs;

/**
 * 开屏组件的一次性初始化.
 */
public final class AppInit {

	/**
	 * 以应用上下文打开SplashPrefs,使共享实例不持有Activity.
	 * 
	 * @param context 应用上下文
	 */
	public static void init(Context context) {
		SplashPrefs.getInstance(context);
	}
}
