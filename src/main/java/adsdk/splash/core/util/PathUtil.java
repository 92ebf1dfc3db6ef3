/*
 * Joins a name under the app's files folder as an absolute path; nothing is created on disk.
 */
package adsdk.splash.core.util;

import android.content.Context;

import java.io.File;

/**
 * 路径工具.
 */
public final class PathUtil {

	/**
	 * 返回应用私有文件目录下该名称的绝对路径.
	 */
	public static String getPath(Context context, String name) {
		return new File(context.getFilesDir(), name).getAbsolutePath();
	}
}
