// Stand-in for xUtils 2 com.lidroid.xutils.bitmap.BitmapCommonUtils: works out the size to decode a bitmap for a view.
package com.lidroid.xutils.bitmap;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapCommonUtils {

	/**
	 * The given size when both sides are set; otherwise each unset side comes from the view's size, then its layout
	 * params, then the screen.
	 */
	public static BitmapSize optimizeMaxSizeByView(View view, int maxImageWidth, int maxImageHeight) {
		if (maxImageWidth > 0 && maxImageHeight > 0) {
			return new BitmapSize(maxImageWidth, maxImageHeight);
		}
		int width = maxImageWidth;
		int height = maxImageHeight;
		if (view != null) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (width <= 0) {
				width = view.getWidth() > 0 ? view.getWidth() : (params != null && params.width > 0 ? params.width : 0);
			}
			if (height <= 0) {
				height = view.getHeight() > 0 ? view.getHeight() : (params != null && params.height > 0 ? params.height : 0);
			}
			DisplayMetrics metrics = view.getResources().getDisplayMetrics();
			if (width <= 0) {
				width = metrics.widthPixels;
			}
			if (height <= 0) {
				height = metrics.heightPixels;
			}
		}
		return new BitmapSize(width, height);
	}
}
