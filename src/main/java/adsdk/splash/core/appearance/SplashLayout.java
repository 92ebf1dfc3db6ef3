package adsdk.splash.core.appearance;

import android.content.Context;
import android.view.View;

/**
 * 开屏布局.
 */
public interface SplashLayout {

	/**
	 * 创建开屏视图,没有可显示的图片时返回null.
	 */
	View createView(Context context);
}
