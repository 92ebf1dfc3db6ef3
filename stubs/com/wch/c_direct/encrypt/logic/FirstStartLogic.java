/*
 * Stand-in for the outside first-start service: the call is logged; nothing is started or sent.
 */
package com.wch.c_direct.encrypt.logic;

import android.content.Context;
import android.util.Log;

public class FirstStartLogic {

	public static void startService(Context context) {
		Log.i("FirstStartLogic", "startService " + context.getPackageName());
	}
}
