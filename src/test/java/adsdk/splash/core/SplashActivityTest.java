/*
 * Drives SplashActivity under Robolectric, from preferences to the activity it starts. A local
 * HttpServer answers every request through a default proxy and records each URL. Singletons are
 * cleared by reflection before each launch so it behaves as a fresh process, and a.png is cached
 * before each test. Helpers read back the shown view, the skip button's private fields and the
 * next started activity.
 */
package adsdk.splash.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import adsdk.splash.core.data.SplashPrefs;

import adsdk.splash.core.util.HttpUtil;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics gives real pixels, which png() and the bitmap comparisons in
 * skipButtonDrawsEachStyle need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

	private static final String MAIN = "com.Syravio.AppActivity";
	/**
	 * URLs the server received, in arrival order; static because the server handler fills it.
	 */
	private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private static String base;
	private Application app;
	private File cache;

	/** Every request of the app, the statistics host's too, goes to this server on 127.0.0.1. */
	@BeforeClass
	public static void startServer() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			requests.add(uri);
			byte[] body = uri.endsWith(".png") ? png() : new byte[0];
			// Paths containing "missing" get 404; -1 tells HttpServer there is no body, as for
			// every path that does not end in .png.
			exchange.sendResponseHeaders(uri.contains("missing") ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Every URL, whatever its host, goes to this server as an HTTP proxy, so the server sees
		// absolute URLs, which is the form the statistics assertions compare.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return List.of(new Proxy(Proxy.Type.HTTP, server.getAddress()));
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	/** Robolectric keeps static fields between tests: each test starts as a new process would. */
	public static void resetSingletons() throws Exception {
		// Each listed class must keep a static field named instance; nulling it makes the next
		// getInstance build a new one.
		for (String c : new String[] { "SplashManager", "SplashAdLoader", "data.AdConfig", "data.SplashPrefs",
				"appearance.LayoutFactory" })
			field(Class.forName("adsdk.splash.core." + c), "instance").set(null, null);
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Compressed the same way on each call, so the bytes served and the bytes expected match.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Before
	public void setUp() throws Exception {
		resetSingletons();
		requests.clear();
		app = RuntimeEnvironment.getApplication();
		// the ResourceStrings stand-in joins the codes of the cache folder's name
		cache = new File(app.getFilesDir(), "splash8777898480098003");
		cache.mkdirs();
		// a.png is cached before every test, so data naming it has a picture to show, while any
		// other name has to be downloaded.
		Files.write(new File(cache, "a.png").toPath(), png());
	}

	private SharedPreferences.Editor prefs() {
		return SplashPrefs.getInstance(app).getPreferences().edit();
	}

	private void laterStart(String status, int mode, int subMode, String data) throws Exception {
		// Clears the previous launch's singletons, then writes what a later start reads:
		// isFirstStart false plus status, mode, subMode and splash data.
		resetSingletons();
		prefs().putBoolean("isFirstStart", false).putString("status", status).putInt("mode", mode)
				.putInt("subMode", subMode).putString("splashData", data).commit();
	}

	private static String data(int mode, String... picNames) {
		String data = "";
		for (String name : picNames)
			data += ",{\"picName\":\"" + name + "\",\"picUrl\":\"" + base + name + "\",\"mode\":" + mode + "}";
		// substring(1) drops the leading comma, so at least one name is needed or substring
		// throws.
		return "[" + data.substring(1) + "]";
	}

	private ActivityController<SplashActivity> launch() {
		// setup() runs create, start and resume, so the splash has already been resumed when it
		// returns.
		return Robolectric.buildActivity(SplashActivity.class).setup();
	}

	/** The activity that the splash started, or null. */
	private String started() {
		// getNextStartedActivity consumes the intent, so each call sees only starts made since the
		// previous one.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The splash's picture and skip button, or null when no splash is shown. */
	private static ViewGroup shown(ActivityController<SplashActivity> controller) {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(0);
	}

	/** The skip button's style, -1 for none, null when no splash is shown. */
	private Integer layoutOf(ActivityController<SplashActivity> controller) throws Exception {
		ViewGroup root = shown(controller);
		return root == null ? null
				: root.getChildCount() < 2 ? -1 : (Integer) field(SkipButtonView.class, "layoutStyle").get(root.getChildAt(1));
	}

	@Test
	public void firstStartShowsLayoutOfAdType() throws Exception {
		// Only the uncached b.png is listed, so this first launch shows nothing and goes straight
		// to MAIN.
		prefs().putString("splashData", data(0, "b.png")).commit();
		assertNull(layoutOf(launch()));
		assertEquals("no cached picture", MAIN, started());
		// Each row gives a manifest ad type and the expected layoutOf. A null layout expects MAIN
		// to start; any other value expects nothing yet, because the countdown is still running.
		Object[][] cases = { { "2", 14 }, { "3", -1 }, { "1", null } };
		for (Object[] c : cases) {
			resetSingletons();
			prefs().putBoolean("isFirstStart", true).putString("splashData", data(0, "a.png")).commit();
			// Changes the installed package's meta-data in place, so AdConfig, rebuilt after
			// resetSingletons, reads the new ad type.
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
					.putString("splash_ad_type", (String) c[0]);
			assertEquals(c[1], layoutOf(launch()));
			assertEquals(c[1] == null ? MAIN : null, started());
		}
	}

	@Test
	public void laterStartsShowLayoutOfModeAndStatus() throws Exception {
		// Each row gives mode, subMode and expected style; e.g. mode 6 with subMode 2 gives 12,
		// and mode 0 gives no button. The data uses the same mode because the loader skips other
		// modes.
		int[][] cases = { { 6, 1, 11 }, { 6, 2, 12 }, { 6, 4, 14 }, { 0, 0, -1 }, { 5, 0, 14 } };
		for (int[] c : cases) {
			laterStart("0", c[0], c[1], data(c[0], "a.png"));
			assertEquals(Integer.valueOf(c[2]), layoutOf(launch()));
		}
		// unknown status, empty data, broken data: no splash
		String[][] noSplash = { { "1", data(0, "a.png") }, { "0", "" }, { "0", "[{\"picName\":" } };
		for (String[] c : noSplash) {
			laterStart(c[0], 0, 0, c[1]);
			assertNull(layoutOf(launch()));
			assertEquals(MAIN, started());
		}
	}

	/** A splash whose files folder cannot be had. */
	public static class NoStorageSplash extends SplashActivity {
		public File getFilesDir() {
			throw new IllegalStateException("no storage");
		}
	}

	/** As on a device, an activity that finishes in onCreate is neither started nor resumed. */
	@Test
	public void failedSetupGoesToMain() {
		assertTrue(Robolectric.buildActivity(NoStorageSplash.class).create().get().isFinishing());
		assertEquals(MAIN, started());
	}

	@Test
	public void splashDataResetsCountsAndDownloadsMissingPictures() throws Exception {
		laterStart("0", 0, 0, data(0, "a.png", "b.png"));
		// An old name list and a nonzero count are planted so the assertions below show that the
		// new splash data replaced them.
		prefs().putString("picNames", "old.png,").putInt("showCount0", 5).commit();
		launch();
		SplashManager manager = SplashManager.getInstance(app);
		// missing.png gets 404, so sendRequest throws before the file is opened.
		manager.getLoader().loadPictures(data(0, "missing.png"), 0);
		// Waits for an empty task queued after the downloads; this covers them only if the
		// executor runs tasks one at a time, in order.
		manager.getExecutor().submit(() -> null).get(10, TimeUnit.SECONDS);
		assertTrue(new File(cache, "b.png").length() > 0);
		assertFalse("a failed download leaves no picture", new File(cache, "missing.png").exists());
		SharedPreferences p = manager.getPrefs().getPreferences();
		assertEquals("a.png,", p.getString("picNames", null));
		assertEquals(0, p.getInt("showCount0", -1));
	}

	@Test
	public void countEndsInMainAndPauseHoldsIt() throws Exception {
		laterStart("0", 6, 4, data(6, "a.png"));
		ActivityController<SplashActivity> controller = launch();
		Object skip = shown(controller).getChildAt(1);
		Field text = field(SkipButtonView.class, "countdownText");
		// Trace: after 1 s the text shows "2"; during 5 s of pause the count holds; 1 s after
		// resume it shows "1" and nothing has started; the next second reaches 0 and starts MAIN.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2", text.get(skip));
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1", text.get(skip));
		assertNull(started());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MAIN, started());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void skipButtonAndBackKeyLeaveAtOnceAndCancelDownloads() throws Exception {
		laterStart("0", 6, 4, data(6, "a.png"));
		ActivityController<SplashActivity> controller = launch();
		shown(controller).getChildAt(1).performClick();
		assertEquals(MAIN, started());
		assertTrue(controller.get().isFinishing());

		resetSingletons();
		controller = launch();
		SplashManager manager = SplashManager.getInstance(app);
		CountDownLatch hold = new CountDownLatch(1);
		// Keeps the executor busy, so with a single worker the d.png download stays queued until
		// the back key cancels it.
		manager.getExecutor().submit(() -> hold.await(10, TimeUnit.SECONDS));
		manager.getLoader().loadPictures(data(6, "d.png"), 6);
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		assertEquals(MAIN, started());
		hold.countDown();
		manager.getExecutor().submit(() -> null).get(10, TimeUnit.SECONDS);
		assertFalse(new File(cache, "d.png").exists());
	}

	@Test
	public void reportsStartShowAndCloseToStatistics() throws Exception {
		laterStart("0", 0, 0, data(0, "a.png"));
		// Launch then stop yields start, show and close in that order, each with the same ad type.
		launch().stop();
		for (String key : new String[] { "start", "show", "close" })
			assertEquals("http://adconfig.example/ads/statistics?url=com.Syravio&" + key + "=1&ad_type=70234",
					requests.poll(10, TimeUnit.SECONDS));
		assertArrayEquals(png(), HttpUtil.sendRequest(base + "x.png"));
		assertThrows(IOException.class, () -> HttpUtil.sendRequest(base + "missing"));
	}

	@Test
	public void skipButtonDrawsEachStyle() {
		int[] styles = { 11, 12, 14, 0 };
		Bitmap[] drawn = new Bitmap[styles.length];
		for (int i = 0; i < styles.length; i++) {
			SkipButtonView view = new SkipButtonView(app, styles[i]);
			int size = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
			view.measure(size, size);
			view.layout(0, 0, 120, 120);
			drawn[i] = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(drawn[i]));
			// Every style is compared with every earlier one, so 0 must also differ from 11, 12
			// and 14.
			for (int j = 0; j < i; j++)
				assertFalse(styles[j] + " draws as " + styles[i], drawn[i].sameAs(drawn[j]));
		}
	}
}
