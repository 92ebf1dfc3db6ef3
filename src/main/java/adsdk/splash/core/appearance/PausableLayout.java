/*
 * A splash layout whose countdown can be held and later restarted.
 */
package adsdk.splash.core.appearance;

/**
 * 可暂停的开屏布局.
 */
public interface PausableLayout extends SplashLayout {

	void setPaused(boolean paused);

	void onResume();
}
