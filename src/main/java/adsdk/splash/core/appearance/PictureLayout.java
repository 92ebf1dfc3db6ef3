/*
 * Shows the first listed picture full screen, with a skip button for nonzero types, and counts
 * down on the main looper. run() is posted once a second, updates the button text, and leaves for
 * the main screen when the count reaches zero. setPaused(true) removes the pending tick but keeps
 * the count, and onResume() restarts a full one-second wait.
 */
package adsdk.splash.core.appearance;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adsdk.splash.core.SkipButtonView;
import adsdk.splash.core.SplashManager;
import adsdk.splash.core.data.AdItem;
import adsdk.splash.core.util.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * 全屏显示第一张开屏图片,布局类型不为0时右上角显示跳过按钮.倒计时3秒后跳转至主界面.
 */
public final class PictureLayout implements PausableLayout, Runnable {

	private final SplashManager manager;
	private final int layoutType;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private SkipButtonView skipButton = null;
	/**
	 * Starting from 3, the first two ticks show 2 and 1, and the third tick, 3 s after onResume,
	 * calls skipToMain().
	 */
	private int countdown = 3;
	private boolean paused = false;

	PictureLayout(SplashManager manager, int layoutType) {
		this.manager = manager;
		this.layoutType = layoutType;
	}

	@Override
	public View createView(Context context) {
		List<AdItem> picList = manager.getPicList();
		if (picList == null)
			return null;
		FrameLayout root = new FrameLayout(context);
		ImageView picture = new ImageView(context);
		picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A non-null list must hold at least one item.
		File file = new File(manager.getCachePath(), picList.get(0).getPicName());
		picture.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		root.addView(picture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (layoutType != 0) {
			skipButton = new SkipButtonView(context, layoutType);
			skipButton.setOnClickListener(v -> manager.skipToMain());
			int size = DensityUtil.dip2px(context, 40);
			root.addView(skipButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
		}
		return root;
	}

	@Override
	public void setPaused(boolean paused) {
		this.paused = paused;
		if (paused)
			handler.removeCallbacks(this);
	}

	@Override
	public void onResume() {
		// Stays stopped while paused, so setPaused(false) has to come first.
		if (paused)
			return;
		manager.setStarted(true);
		// Removing first keeps a repeated onResume from posting a second tick, which would double
		// the speed.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 1000);
	}

	/** 倒计时走一秒 **/
	@Override
	public void run() {
		countdown--;
		if (countdown <= 0) {
			manager.skipToMain();
			return;
		}
		if (skipButton != null)
			skipButton.setCountdownText(String.valueOf(countdown));
		handler.postDelayed(this, 1000);
	}
}
