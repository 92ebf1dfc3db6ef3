/*
 * Names one picture file, resolved inside the manager's cache path.
 */
package adsdk.splash.core.data;

/**
 * 开屏图片信息.
 */
public final class AdItem {

	private final String picName;

	public AdItem(String picName) {
		this.picName = picName;
	}

	public final String getPicName() {
		return picName;
	}
}
