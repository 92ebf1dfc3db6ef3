/*
 * Reads the ad type, cache folder name and main activity class once from the app's manifest
 * meta-data and keeps them in a singleton. The show mode is not read here; it is set later through
 * setShowMode and is 0 until then.
 */
package adsdk.splash.core.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import adsdk.splash.core.AdHost;

/**
 * 开屏配置,读取应用清单中的meta-data.
 */
public final class AdConfig {

	private static AdConfig instance = null;
	private int adType;
	private String cacheDirName;
	private String mainActivity;
	/** 显示模式,即布局类型 **/
	private int showMode;

	private AdConfig(Context context) throws PackageManager.NameNotFoundException {
		Bundle meta = context.getPackageManager().getApplicationInfo(
				context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		// String.valueOf accepts a number or a string value; a missing key becomes "null", which
		// parseInt rejects with NumberFormatException.
		adType = Integer.parseInt(String.valueOf(meta.get("splash_ad_type")));
		cacheDirName = meta.getString("splash_cache_dir");
		mainActivity = meta.getString("splash_main_activity");
	}

	public static AdConfig getInstance(Context context, AdHost host)
			throws PackageManager.NameNotFoundException {
		if (instance == null)
			instance = new AdConfig(context);
		return instance;
	}

	public final int getAdType() {
		return adType;
	}

	public final String getCacheDirName() {
		return cacheDirName;
	}

	public final String getMainActivity() {
		return mainActivity;
	}

	public final void setShowMode(int showMode) {
		this.showMode = showMode;
	}

	public final int getLayoutType() {
		return showMode;
	}
}
