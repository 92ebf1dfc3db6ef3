/*
 * Turns the splash JSON into the list of pictures already on disk for one mode. As a side effect,
 * it queues a download on the manager's executor for each listed picture that is not cached, so a
 * later launch finds it. The Future of each queued download is kept until cancel() stops the ones
 * that have not started.
 */
package adsdk.splash.core;

import android.content.Context;

import adsdk.splash.core.data.AdItem;
import adsdk.splash.core.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 开屏图片加载:解析开屏数据,返回已缓存的图片,并下载尚未缓存的图片供下次启动使用.
 */
public final class SplashAdLoader {

	private static SplashAdLoader instance = null;
	private final SplashManager manager;
	private final List<Future<?>> downloads = new ArrayList<Future<?>>();

	private SplashAdLoader(SplashManager manager) {
		this.manager = manager;
	}

	public static SplashAdLoader getInstance(Context context, SplashManager manager) {
		if (instance == null)
			instance = new SplashAdLoader(manager);
		return instance;
	}

	/**
	 * 读取该模式的图片.
	 * 
	 * @param data 开屏数据,JSON数组
	 * @param mode 显示模式
	 * @return 已缓存的图片,数据为空或无法解析时返回null
	 */
	public final List<AdItem> loadPictures(String data, int mode) {
		List<AdItem> items = new ArrayList<AdItem>();
		try {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (obj.getInt("mode") != mode)
					continue;
				String picName = obj.getString("picName");
				File file = new File(manager.getCachePath(), picName);
				// Example: data listing a.png (cached) and b.png (not), both of this mode, returns
				// only a.png and queues b.png.
				if (file.exists())
					items.add(new AdItem(picName));
				else
					download(obj.getString("picUrl"), file);
			}
		} catch (JSONException e) {
			// A missing key, a value of the wrong type or an empty string all end here, so the
			// whole call gives null rather than a partial list.
			return null;
		}
		return items;
	}

	private void download(final String url, final File file) {
		downloads.add(manager.getExecutor().submit(() -> {
			// sendRequest throws before the file is opened, so a failed download leaves no file
			// behind.
			byte[] picture = HttpUtil.sendRequest(url);
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(picture);
			}
			return null;
		}));
	}

	/**
	 * 取消尚未完成的下载.
	 */
	public final void cancel() {
		for (Future<?> f : downloads)
			f.cancel(false);
		downloads.clear();
	}
}
