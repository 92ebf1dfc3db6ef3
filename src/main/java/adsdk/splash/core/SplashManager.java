package adsdk.splash.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import adsdk.splash.core.data.AdConfig;
import adsdk.splash.core.data.AdItem;
import adsdk.splash.core.data.AdSession;
import adsdk.splash.core.data.SplashPrefs;
import adsdk.splash.core.appearance.LayoutFactory;
import adsdk.splash.core.appearance.PausableLayout;
import adsdk.splash.core.appearance.SplashLayout;
import adsdk.splash.core.util.PathUtil;
import adsdk.splash.core.util.internal.ResourceStrings;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 开屏组件管理类.
 */
public final class SplashManager implements AdHost {

	private static SplashManager instance = null;
	private boolean jumped = false;
	private boolean started = false;
	/**开屏图片list**/
	List<AdItem> picList=null;

	private Context context = null;
	private AdSession reporter = null;
	private AdConfig config = null;
	private SplashPrefs prefs = null;
	private SplashAdLoader loader = null;
	private ExecutorService executor = null;
	private String cachePath = "";
	private LayoutFactory viewFactory = null;
	private SplashLayout currentView = null;

	private SplashManager(Context context) {
		if (context == null)
			throw new IllegalArgumentException(ResourceStrings.decode(
					7010, 8321, 8021, 8001, 8163, 8001,
					8111));
		this.context = context;
		try {
			config = AdConfig.getInstance(context, this);
			cachePath = PathUtil.getPath(context,
					config.getCacheDirName()+ ResourceStrings.decode(8777,
							8984, 8009, 8003));
			File cacheDir = new File(cachePath);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			executor = Executors.newSingleThreadExecutor();
			viewFactory = LayoutFactory.getInstance(this);
			reporter = new AdSession(context, this);
			prefs = SplashPrefs.getInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
			skipToMain();
			return;
		}
		loader = SplashAdLoader.getInstance(context, this);
	}
	/**
	 * 引用一个SplashManager实例.
	 * 
	 * @param context 上下文
	 * @return SplashManager实例
	 */
	public static SplashManager getInstance(Context context) {
		if (instance == null)
			instance = new SplashManager(context);
		return instance;
	}
	private void dispatchPaused(boolean paused) {
		if (currentView != null && currentView instanceof PausableLayout)
			((PausableLayout) currentView).setPaused(paused);
	}

	/**
	 * 创建开屏视图。
	 * 
	 * @return 开屏视图
	 */
	public final View createView() {
		currentView = viewFactory.create(config.getLayoutType());
		return currentView.createView(context);
	}

	public final void onActivityResume(Activity activity) {
		reporter.onResume(activity);
		jumped = false;
		dispatchPaused(false);
		if (currentView instanceof PausableLayout) {
			((PausableLayout) currentView).onResume();
		}
	}

	public final void setStarted(boolean started) {
		this.started = started;
	}

	/**
	 * 跳转至主程序界面.
	 */
	public final void skipToMain() {
		if (loader != null)
			loader.cancel();
		try {

			jumped = true;
			Intent intent = new Intent();
			intent.setClassName(context, config.getMainActivity());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			SplashActivity.closeInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 返回Splash的图片list,为空时返回null.
	 * 
	 * @return 图片list
	 */
	public final List<AdItem> getPicList(){
		if(picList !=null){
			if(picList.size() ==0){
				picList =null;
			}
		}
		return picList;
	}
	/**
	 * 加载开屏广告数据,并在图片名称变化时重置计数.
	 */
	public final void loadSplashData() {
		reporter.report(reporter.getReportKey(),ResourceStrings.decode(7023,
				"4"), context);
		/** 成功解析的全部图片信息 **/
		picList = loader.loadPictures(prefs.getSplashData(),prefs.getMode());
		if (picList != null && picList.size() >0) {
			config.setShowMode(prefs.getMode());
		}
		if(picList !=null){
			String nameStr = "";
			for(AdItem item: picList){
				nameStr += item.getPicName() + ",";
			}
			if(!nameStr.equals(prefs.getPreferences().getString("picNames", ""))){
				prefs.getPreferences().edit().putString("picNames", nameStr).commit();
				prefs.setShowCounts(new int[]{0,0,0,0});
			}
		}
	}

	public final void onActivityPause() {
		dispatchPaused(true);
	}

	public final void onActivityStop() {
		reporter.onStop(context);
	}

	public final AdConfig getConfig() {
		return config;
	}

	public final SplashPrefs getPrefs() {
		return prefs;
	}

	public final SplashAdLoader getLoader() {
		return loader;
	}

	public final String getCachePath() {
		return cachePath;
	}

	public final ExecutorService getExecutor() {
		return executor;
	}

	public final Context getContext() {
		return context;
	}

	public final boolean isStarted() {
		return started;
	}

}
