/*
 * Stand-in for the outside inject SDK: the call is logged; nothing is injected or sent.
 */
package adsdk.inject.core;

import android.app.Activity;
import android.util.Log;

public class Injector {

	public static void onCreateInject(Activity activity) {
		Log.i("Injector", "onCreateInject " + activity.getClass().getName());
	}
}
