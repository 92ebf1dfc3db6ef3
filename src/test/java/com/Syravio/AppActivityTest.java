/*
 * Tests the game's main activity as reached from the launcher. The launch intent opens
 * SplashActivity, which on a first start with no cached picture starts the next activity, and that
 * intent builds AppActivity. The ad, statistics, inject and first-start services used here each
 * log their calls, so the tests compare the joined log messages per tag. Cases cover the GL view's
 * configuration, the exit dialog, billing, and ad placements through teardown.
 */
package com.Syravio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import adsdk.splash.core.SplashActivity;
import adsdk.splash.core.SplashActivityTest;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private ActivityController<AppActivity> controller;

	@Before
	public void startFromLauncher() throws Exception {
		SplashActivityTest.resetSingletons();
		// Background task work is handed to a consumer that drops it, so the splash's statistics
		// tasks never run here.
		ShadowPausedAsyncTask.overrideExecutor(statistics -> {}); // the splash's reports are SplashActivityTest's
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		// first start without a cached splash picture: straight to the game
		Robolectric.buildActivity(SplashActivity.class, launcher).setup();
		// The intent the splash started is reused, so AppActivity gets exactly what the splash
		// sent.
		Intent main = shadowOf(app).getNextStartedActivity();
		controller = Robolectric.buildActivity(AppActivity.class, main).setup();
	}

	private static String logs(String tag) {
		// Messages of one tag, in log order, joined by commas.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(","));
	}

	@Test
	public void startShowsGameViewAndStartsServices() throws Exception {
		AppActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		Field f = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
		f.setAccessible(true);
		Object chooser = f.get(view);
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		int[] sizes = { 5, 6, 5, 0, 16, 8 };
		for (int i = 0; i < names.length; i++) {
			f = chooser.getClass().getDeclaredField(names[i]);
			f.setAccessible(true);
			// Passes only if the view was given setEGLConfigChooser(5, 6, 5, 0, 16, 8): RGB 565,
			// no alpha, 16-bit depth and 8-bit stencil. The field names are GLSurfaceView
			// internals.
			assertEquals(names[i], sizes[i], f.getInt(chooser));
		}
		assertEquals("preloadInterstitialAd", logs("Adunion"));
		assertEquals("onCreateInject com.Syravio.AppActivity", logs("Injector"));
		assertEquals("startService com.Syravio", logs("FirstStartLogic"));
		assertEquals("initOnCreate com.Syravio.AppActivity", logs("Ltstat"));
		assertSame(activity, AppActivity.rtnActivity());
		assertEquals(1005, AppActivity.testFunWithIntAndRtn(5));
		assertNotNull(AppActivity.testFunWithStringAndRtn(5));
	}

	@Test
	public void exitDialogFromBackKeyAndGameCalls() {
		AppActivity activity = controller.get();
		// Back is consumed, and before the dialog appears it shows interstitial place 4 and banner
		// 1.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		assertEquals("preloadInterstitialAd,showInterstitial 4,showBannerAd 1", logs("Adunion"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the dismissal; the calls below are likewise checked only
		// after idling it.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		AppActivity.callGameExit();
		shadowOf(Looper.getMainLooper()).idle();
		// The first argument is read before the assignment, so the old and new dialogs are
		// compared, and dialog then holds the new one.
		assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(dialog.isShowing());

		AppActivity.exitGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("Adunion").endsWith("showBannerAd 1,showInterstitial 4,showBannerAd 1"));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// ShadowProcess records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void billingReachesTheNativeSuccessCallOnTheMainThread() {
		Billing.setResult(Billing.SUCCEED);
		assertEquals(Billing.SUCCEED, Billing.getResult());
		AppActivity.sendBilling(7);
		// The index is stored at once, while the success call is posted to the main looper.
		assertEquals(7, AppActivity.curBillingIndex);
		// the game's C++ library is not here: reaching it is the proof of the call
		UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class,
				() -> shadowOf(Looper.getMainLooper()).idle());
		assertTrue(e.getMessage(), e.getMessage().contains("callBillingSuccess"));
	}

	@Test
	public void adPlacesAndDestroy() {
		Billing.startGame();
		Billing.pauseGame();
		Billing.winGame();
		Billing.tvShow();
		Billing.showMoreGame();
		controller.pause().stop().destroy();
		// Trace: startGame, pauseGame, winGame and tvShow each show an interstitial (places 1, 2,
		// 3 and 5) followed by banner 1. showMoreGame links to type 1, and destroy releases the
		// interstitial and then the banner.
		assertEquals("preloadInterstitialAd,showInterstitial 1,showBannerAd 1,showInterstitial 2,showBannerAd 1,"
				+ "showInterstitial 3,showBannerAd 1,showInterstitial 5,showBannerAd 1,linkTo 1,"
				+ "destroyInterstitialAd,destroyBannerAd", logs("Adunion"));
	}
}
