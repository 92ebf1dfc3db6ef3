/*
 * Stand-in for the ad service: each call is logged with its arguments; no ad is shown.
 */
package com.ltad.core;

import android.content.Context;
import android.util.Log;

public class Adunion {

	public static final int LINK_TYPE_MOREGAME = 1;
	private static final Adunion INSTANCE = new Adunion();

	public static Adunion getInstance(Context context) {
		return INSTANCE;
	}

	public void preloadInterstitialAd() {
		Log.i("Adunion", "preloadInterstitialAd");
	}

	public void showInterstitial(String place) {
		Log.i("Adunion", "showInterstitial " + place);
	}

	public void showBannerAd(int position) {
		Log.i("Adunion", "showBannerAd " + position);
	}

	public void destroyInterstitialAd() {
		Log.i("Adunion", "destroyInterstitialAd");
	}

	public void destroyBannerAd() {
		Log.i("Adunion", "destroyBannerAd");
	}

	public void linkTo(int linkType) {
		Log.i("Adunion", "linkTo " + linkType);
	}
}
