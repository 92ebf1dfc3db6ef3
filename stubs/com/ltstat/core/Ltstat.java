/*
 * Stand-in for the statistics service: the call is logged; nothing is sent.
 */
package com.ltstat.core;

import android.app.Activity;
import android.util.Log;

public class Ltstat {

	public static void initOnCreate(Activity activity) {
		Log.i("Ltstat", "initOnCreate " + activity.getClass().getName());
	}
}
