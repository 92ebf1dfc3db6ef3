/*
 * Converts dip to pixels, rounding to the nearest: 15 dip at density 1.5 gives 22.5 + 0.5, so 23.
 */
package adsdk.splash.core.util;

import android.content.Context;

/**
 * 屏幕密度换算工具.
 */
public final class DensityUtil {

	/**
	 * dip转换为像素.
	 */
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
