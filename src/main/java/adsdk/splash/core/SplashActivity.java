package adsdk.splash.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import adsdk.splash.core.data.SplashPrefs;
import adsdk.splash.core.util.internal.AppInit;

/**
 * 启动画面界面,显示开屏广告并跳转至主界面.
 */
public class SplashActivity extends Activity {

	private static SplashActivity finishInstance = null;
	private SplashManager manager = null;

	/**
	 * 关闭当前启动界面.
	 */
	public static void closeInstance() {
		if (finishInstance != null)
			finishInstance.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishInstance =this;
		AppInit.init(getApplicationContext());
		manager = SplashManager.getInstance(finishInstance);
		if (isFinishing())
			return;
		manager.loadSplashData();
		SplashPrefs prefs=SplashPrefs.getInstance(this);
		boolean isFirstStart=prefs.getPreferences().getBoolean("isFirstStart",true);
		if(isFirstStart){
			prefs.getPreferences().edit().putBoolean("isFirstStart", false).commit();
		}
		// 首次启动时按广告类型决定显示方式
		if (isFirstStart) {
			switch (manager.getConfig().getAdType()) {
			case 2:
				manager.getConfig().setShowMode(14);
				View v1 = manager.createView();
				if (v1 != null)
					setContentView(v1);
				else
					manager.skipToMain();
				break;
			case 3:
				manager.getConfig().setShowMode(0);
				View v2 = manager.createView();
				if (v2 != null)
					setContentView(v2);
				else
					manager.skipToMain();
				break;
			default:
				manager.skipToMain();
				break;
			}
		} else {
			if (prefs.getStatus().equals("0")) {
				int mode = prefs.getMode();
				int uiMode = 14;
				if (mode == 6) {
					uiMode = Integer.parseInt("1" + prefs.getSubMode());
				} else if (mode == 0) {
					uiMode = 0;
				} else {
					uiMode = 14;
				}
				manager.getConfig().setShowMode(uiMode);
				View v = manager.createView();
				if (v != null)
					setContentView(v);
				else
					manager.skipToMain();
			} else
				manager.skipToMain();
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		if (finishInstance == this)
			finishInstance = null;
		System.out.println(3);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			manager.skipToMain();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
		manager.onActivityPause();
	}

	protected void onResume() {
		super.onResume();
		manager.onActivityResume(finishInstance);
	}

	protected void onStop() {
		super.onStop();
		manager.onActivityStop();
	}
}
