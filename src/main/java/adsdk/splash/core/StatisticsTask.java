package adsdk.splash.core;

import android.os.AsyncTask;

import adsdk.splash.core.util.HttpUtil;

/**
 * 异步请求统计地址，不处理返回结果。<br>
 */
public final class StatisticsTask extends AsyncTask {

	final String url;
	final String paramName;
	final String adType;

	public StatisticsTask(String url, String paramName, String adType) {
		this.url = url;
		this.paramName = paramName;
		this.adType = adType;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		
		String postUrl = "http://adconfig.example/ads/statistics?url="
				+ url + "&" + paramName + "=1&ad_type=" + adType;
		try {
			HttpUtil.sendRequest(postUrl);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

}
