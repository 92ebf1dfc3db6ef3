package adsdk.splash.core;

/**
 * 开屏模式常量类.
 */
public final class StartMode {
	
	protected StartMode() {}
	
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;
	
	private static final int[] MODE_VALUES = new int[] {
		MODE_FIRST, MODE_SECOND };
	
}
