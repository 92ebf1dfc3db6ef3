/*
 * Singleton over a private SharedPreferences file named splash_prefs, bound to the context of its
 * first getInstance call. Getters fall back to an empty string or 0, and an empty splashData fails
 * JSON parsing in the loader, which then returns null.
 */
package adsdk.splash.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 开屏数据存储.status、mode、subMode、splashData由广告配置服务写入.
 */
public final class SplashPrefs {

	private static SplashPrefs instance = null;
	private SharedPreferences preferences;

	private SplashPrefs(Context context) {
		preferences = context.getSharedPreferences("splash_prefs", Context.MODE_PRIVATE);
	}

	public static SplashPrefs getInstance(Context context) {
		if (instance == null)
			instance = new SplashPrefs(context);
		return instance;
	}

	public final SharedPreferences getPreferences() {
		return preferences;
	}

	/** "0"时后续启动显示开屏 **/
	public final String getStatus() {
		return preferences.getString("status", "");
	}

	public final int getMode() {
		return preferences.getInt("mode", 0);
	}

	public final int getSubMode() {
		return preferences.getInt("subMode", 0);
	}

	public final String getSplashData() {
		return preferences.getString("splashData", "");
	}

	/** 保存四个显示计数 **/
	public final void setShowCounts(int[] counts) {
		SharedPreferences.Editor editor = preferences.edit();
		// Writes showCount0 up to showCount(n-1) for an array of n; e.g. {5, 0} sets showCount0=5
		// and showCount1=0. commit() writes before it returns.
		for (int i = 0; i < counts.length; i++)
			editor.putInt("showCount" + i, counts[i]);
		editor.commit();
	}
}
