/*
 * Singleton that builds splash layouts tied to the SplashManager of its first getInstance call;
 * later calls keep that manager.
 */
package adsdk.splash.core.appearance;

import adsdk.splash.core.SplashManager;

/**
 * 开屏布局工厂.
 */
public final class LayoutFactory {

	private static LayoutFactory instance = null;
	private final SplashManager manager;

	private LayoutFactory(SplashManager manager) {
		this.manager = manager;
	}

	public static LayoutFactory getInstance(SplashManager manager) {
		if (instance == null)
			instance = new LayoutFactory(manager);
		return instance;
	}

	public final SplashLayout create(int layoutType) {
		// Every type gives a PictureLayout.
		return new PictureLayout(manager, layoutType);
	}
}
