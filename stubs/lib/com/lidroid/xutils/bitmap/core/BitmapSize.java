// Stand-in for xUtils 2 com.lidroid.xutils.bitmap.core.BitmapSize: a maximum width/height for decoding; 0 means
// not set.
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {

	public static final BitmapSize ZERO = new BitmapSize(0, 0);

	private final int width;
	private final int height;

	public BitmapSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
