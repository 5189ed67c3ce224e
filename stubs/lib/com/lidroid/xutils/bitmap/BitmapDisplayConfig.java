// Stand-in for xUtils 2 com.lidroid.xutils.bitmap.BitmapDisplayConfig: how BitmapUtils.display decodes and shows
// one image (max size, bitmap config, EXIF auto-rotation, original size, animation, loading/failure drawables).
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {

	private BitmapSize bitmapMaxSize = BitmapSize.ZERO;
	private Animation animation;
	private Drawable loadingDrawable;
	private Drawable loadFailedDrawable;
	private boolean autoRotation;
	private boolean showOriginal;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/** Never null; BitmapSize.ZERO when not set. */
	public BitmapSize getBitmapMaxSize() {
		return bitmapMaxSize;
	}

	public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
		this.bitmapMaxSize = bitmapMaxSize == null ? BitmapSize.ZERO : bitmapMaxSize;
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	public Drawable getLoadFailedDrawable() {
		return loadFailedDrawable;
	}

	public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
		this.loadFailedDrawable = loadFailedDrawable;
	}

	public boolean isAutoRotation() {
		return autoRotation;
	}

	public void setAutoRotation(boolean autoRotation) {
		this.autoRotation = autoRotation;
	}

	public boolean isShowOriginal() {
		return showOriginal;
	}

	public void setShowOriginal(boolean showOriginal) {
		this.showOriginal = showOriginal;
	}

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public BitmapDisplayConfig cloneNew() {
		BitmapDisplayConfig c = new BitmapDisplayConfig();
		c.bitmapMaxSize = bitmapMaxSize;
		c.animation = animation;
		c.loadingDrawable = loadingDrawable;
		c.loadFailedDrawable = loadFailedDrawable;
		c.autoRotation = autoRotation;
		c.showOriginal = showOriginal;
		c.bitmapConfig = bitmapConfig;
		return c;
	}
}
