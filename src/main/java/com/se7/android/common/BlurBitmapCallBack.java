/*
 * Bitmap loader callback that shows a box-blurred copy of each loaded bitmap, built by two
 * separable averaging passes, and shows the failure drawable unchanged.
 */
package com.se7.android.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Blurs the loaded poster before it is shown.
 */
public class BlurBitmapCallBack extends BitmapLoadCallBack<ImageView> {

	private static final int RADIUS = 4;

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		container.setImageBitmap(blur(bitmap, RADIUS));
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageDrawable(drawable);
	}

	/**
	 * Box blur: one horizontal and one vertical pass of the given radius.
	 */
	static Bitmap blur(Bitmap source, int radius) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		// Copies all pixels row-major with stride w, so pixel (x, y) sits at y * w + x.
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		// The horizontal pass writes into temp and the vertical pass writes back into pixels, so
		// the input array is reused as the output buffer.
		boxPass(pixels, temp, w, h, radius, true);
		boxPass(temp, pixels, w, h, radius, false);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	private static void boxPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so fewer pixels are averaged there: with
				// radius 4, i = 0 averages indices 0..4 (n = 5) while interior pixels average 9;
				// reds 0,0,0,0,90 at i = 0 give 90 / 5 = 18.
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int c = in[horizontal ? line * w + k : k * w + line];
					// The unsigned shift keeps alpha in 0..255 even for opaque pixels, whose top
					// bit is set.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
