/*
 * Sends one statistics task per event; show and close reuse the ad type of the latest report,
 * which is empty until report() is first called.
 */
package adsdk.splash.core.data;

import android.app.Activity;
import android.content.Context;

import adsdk.splash.core.AdHost;
import adsdk.splash.core.StatisticsTask;

/**
 * 开屏统计:启动、显示、关闭.
 */
public final class AdSession {

	private String lastAdType = "";

	public AdSession(Context context, AdHost host) {
	}

	/** 启动统计的键 **/
	public final String getReportKey() {
		return "start";
	}

	/**
	 * 异步上报一次统计.
	 */
	public final void report(String key, String adType, Context context) {
		lastAdType = adType;
		// Each call starts a new task, and nothing here waits for its result.
		new StatisticsTask(context.getPackageName(), key, adType).execute();
	}

	public final void onResume(Activity activity) {
		report("show", lastAdType, activity);
	}

	public final void onStop(Context context) {
		report("close", lastAdType, context);
	}
}
