/*
 * Stand-in: the real decoder of the module's hidden strings is not part of this code
 * and is not rebuilt. The codes are returned as they are, joined into one string.
 */
package adsdk.splash.core.util.internal;

public final class ResourceStrings {

	public static String decode(int... codes) {
		StringBuilder sb = new StringBuilder();
		for (int code : codes)
			sb.append(code);
		return sb.toString();
	}

	public static String decode(int code, String suffix) {
		return decode(code) + suffix;
	}
}
