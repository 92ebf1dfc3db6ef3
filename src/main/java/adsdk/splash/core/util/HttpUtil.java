/*
 * Fetches a URL's whole body with one blocking request; on statuses such as 404 getInputStream
 * throws, and the connection is disconnected either way.
 */
package adsdk.splash.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具.
 */
public final class HttpUtil {

	/**
	 * 以GET方式请求该地址,返回响应内容,失败(含HTTP错误码)时抛出异常.
	 */
	public static byte[] sendRequest(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			return in.readAllBytes();
		} finally {
			conn.disconnect();
		}
	}
}
