package com.se7.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCacheListener;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.SimpleBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.bitmap.download.Downloader;
import com.lidroid.xutils.util.core.LruDiskCache.DiskCacheFileNameGenerator;
import com.se7.android.ui.activity.MainSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Wraps an xUtils BitmapUtils and keeps its own global and default display config. The global
 * config is pushed into bitmapUtils at the start of each display call.
 */
public class QSBitmapUtils {

	private Context context;

	private BitmapUtils bitmapUtils;

	private BitmapGlobalConfig globalConfig;

	private BitmapDisplayConfig defaultDisplayConfig;

	public QSBitmapUtils(Context context) {
		this(context, null);

	}

	/**
	 * @param context
	 * @param cachePath
	 *            The path to the cache
	 */
	@SuppressWarnings("deprecation")
	public QSBitmapUtils(Context context, String cachePath) {
		// The context is needed later for resources and the network check in display().
		if (context == null) {
			throw new IllegalArgumentException("context may not be null");
		}
		this.context = context;

		bitmapUtils = new BitmapUtils(context, cachePath);
		// The config methods below only change this object. bitmapUtils receives it in display(),
		// so a change takes effect from the next display call.
		globalConfig = new BitmapGlobalConfig(context, cachePath);

		defaultDisplayConfig = new BitmapDisplayConfig();
	}

	/**
	 * clear all cache include memory and disk.
	 */
	public void clearCache() {
		bitmapUtils.clearCache();
	}

	/**
	 * clear cache by uri include memory and disk.
	 * 
	 * @param uri
	 */
	public void clearCache(String uri) {
		bitmapUtils.clearCache(uri);
	}

	/**
	 * clear all disk cache.
	 */
	public void clearDiskCache() {
		bitmapUtils.clearDiskCache();
	}

	/**
	 * clear cache by uri
	 * 
	 * @param uri
	 */
	public void clearDiskCache(String uri) {
		bitmapUtils.clearDiskCache(uri);
	}

	public void clearMemoryCache() {
		bitmapUtils.clearMemoryCache();
	}

	public void clearMemoryCache(String uri) {
		bitmapUtils.clearMemoryCache(uri);
	}

	public void closeCache() {
		bitmapUtils.closeCache();
	}

	/**
	 * set default BitmapCacheListener
	 * 
	 * @param cacheListener
	 */
	public void configBitmapCacheListener(BitmapCacheListener cacheListener) {
		globalConfig.setBitmapCacheListener(cacheListener);
	}

	/**
	 * set the default image auto rotation
	 * 
	 * @param autoRotation
	 */
	public void configDefaultAutoRotation(boolean autoRotation) {
		defaultDisplayConfig.setAutoRotation(autoRotation);
	}

	/**
	 * set the default Bitmap processing specifications
	 * 
	 * @param config
	 */
	public void configDefaultBitmapConfig(Bitmap.Config config) {
		defaultDisplayConfig.setBitmapConfig(config);
	}

	public void configDefaultBitmapMaxSize(BitmapSize maxSize) {
		defaultDisplayConfig.setBitmapMaxSize(maxSize);
	}

	/**
	 * Set the default max size of the pictures shown
	 * 
	 * @param width
	 *            max width
	 * @param height
	 *            max height
	 */
	public void configDefaultBitmapMaxSize(int width, int height) {
		defaultDisplayConfig.setBitmapMaxSize(new BitmapSize(width, height));
	}

	/**
	 * default expiry time
	 * 
	 * @param defaultExpiry
	 */
	public void configDefaultCacheExpiry(long defaultExpiry) {
		globalConfig.setDefaultCacheExpiry(defaultExpiry);
	}

	/**
	 * To set the default connect timeout
	 * 
	 * @param connectTimeout
	 */
	public void configDefaultConnectTimeout(int connectTimeout) {
		globalConfig.setDefaultConnectTimeout(connectTimeout);
	}

	/**
	 * set the display config used when display methods get no "displayConfig" param
	 * 
	 * @param displayConfig
	 */
	public void configDefaultDisplayConfig(
			BitmapDisplayConfig displayConfig) {
		// Must not be null, because display() calls cloneNew on it whenever no config is passed.
		this.defaultDisplayConfig = displayConfig;
	}

	/**
	 * pictures load the animation set
	 * 
	 * @param animation
	 */
	public void configDefaultImageLoadAnimation(Animation animation) {
		defaultDisplayConfig.setAnimation(animation);
	}

	/**
	 * Set the default loading failed show pictures
	 * 
	 * @param resId
	 */
	public void configDefaultLoadFailedImage(int resId) {
		defaultDisplayConfig.setLoadFailedDrawable(context.getResources()
				.getDrawable(resId));
	}

	/**
	 * Set the default loading failed show pictures
	 * 
	 * @param bitmap
	 */
	public void configDefaultLoadFailedImage(Bitmap bitmap) {
		defaultDisplayConfig.setLoadFailedDrawable(new BitmapDrawable(context
				.getResources(), bitmap));
	}

	/**
	 * Set the default loading failed show pictures
	 * 
	 * @param drawable
	 */
	public void configDefaultLoadFailedImage(Drawable drawable) {
		defaultDisplayConfig.setLoadFailedDrawable(drawable);
	}

	/**
	 * Set the default loading pictures
	 * 
	 * @param resId
	 */
	public void configDefaultLoadingImage(int resId) {
		defaultDisplayConfig.setLoadingDrawable(context.getResources()
				.getDrawable(resId));
	}

	/**
	 * Set the default loading pictures
	 * 
	 * @param bitmap
	 */
	public void configDefaultLoadingImage(Bitmap bitmap) {
		defaultDisplayConfig.setLoadingDrawable(new BitmapDrawable(context
				.getResources(), bitmap));
	}

	/**
	 * Set the default loading pictures
	 * 
	 * @param drawable
	 */
	public void configDefaultLoadingImage(Drawable drawable) {
		defaultDisplayConfig.setLoadingDrawable(drawable);
	}

	/**
	 * Set the default read timeout
	 * 
	 * @param readTimeout
	 */
	public void configDefaultReadTimeout(int readTimeout) {
		globalConfig.setDefaultReadTimeout(readTimeout);
	}

	/**
	 * set the default is show original (not compressed)
	 * 
	 * @param showOriginal
	 *            true or false
	 */
	public void configDefaultShowOriginal(boolean showOriginal) {
		defaultDisplayConfig.setShowOriginal(showOriginal);
	}

	/**
	 * set the default is enableDiskCache
	 * 
	 * @param enabled
	 */
	public void configDiskCacheEnabled(boolean enabled) {
		globalConfig.setDiskCacheEnabled(enabled);
	}

	/**
	 * configged DiskCacheFileNameGenerator,you can manipulate your filename
	 * generate rules
	 * 
	 * @param fileNameGenerator
	 */
	public void configDiskCacheFileNameGenerator(
			DiskCacheFileNameGenerator fileNameGenerator) {
		globalConfig.setDiskCacheFileNameGenerator(fileNameGenerator);
	}

	public void configDownloader(Downloader downloader) {
		globalConfig.setDownloader(downloader);
	}

	public void configGlobalConfig(
			BitmapGlobalConfig globalConfig) {
		// This replaces the object that display() hands to bitmapUtils. It is used from the next
		// display call.
		this.globalConfig = globalConfig;
	}

	/**
	 * set the default is enableMemCache
	 * 
	 * @param enabled
	 */
	public void configMemoryCacheEnabled(boolean enabled) {
		globalConfig.setMemoryCacheEnabled(enabled);
	}

	public void configThreadPoolSize(int threadPoolSize) {
		globalConfig.setThreadPoolSize(threadPoolSize);
	}

	/**
	 * With no config, a clone of the default display config is used.
	 */
	public <T extends View> void display(T container, String uri) {
		display(container, uri, null, null);
	}

	public <T extends View> void display(T container, String uri,
			BitmapDisplayConfig displayConfig) {
		display(container, uri, displayConfig, null);
	}

	public <T extends View> void display(T container, String uri,
			BitmapDisplayConfig displayConfig,
			BitmapLoadCallBack<T> callBack) {
		bitmapUtils.configGlobalConfig(globalConfig);

		// A default callback lets the no-picture branch call onLoadCompleted without a null check.
		if (callBack == null) {
			callBack = new SimpleBitmapLoadCallBack<T>();
		}
		// The default is cloned so per-call changes, such as the max size set below, never alter
		// the shared default.
		displayConfig = displayConfig == null || displayConfig == defaultDisplayConfig ? defaultDisplayConfig
				.cloneNew() : displayConfig;
		// In no-picture mode off Wi-Fi, nothing is downloaded. Only a disk-cached copy is shown.
		// If none exists or it fails to decode, the callback is not called and the view is left as
		// it is.
		if (MainSettingsActivity.isNoPicModeEnabled()
				&& !NetWork.NetworkIsWifi(context)) {// 无图模式下
			Bitmap cacheBitmap = null;
			BitmapSize bitmapMaxSize = displayConfig.getBitmapMaxSize();
			displayConfig.setBitmapMaxSize(BitmapCommonUtils
					.optimizeMaxSizeByView(container, bitmapMaxSize.getWidth(),
							bitmapMaxSize.getHeight()));
			File cacheFile = getBitmapFileFromDiskCache(uri);
			// A null file means the uri has no disk-cached copy.
			if (cacheFile != null) {
				try (FileInputStream in = new FileInputStream(cacheFile)) {
					cacheBitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
					// A file removed between lookup and open counts the same as no cached copy.
					cacheBitmap = null;
				}
			}

			if (cacheBitmap != null) {
				callBack.onLoadCompleted(container, uri, cacheBitmap,
						displayConfig, BitmapLoadFrom.DISK_CACHE);
			}

		} else {
			bitmapUtils.display(container, uri, displayConfig, callBack);
		}
	}

	public <T extends View> void display(T container, String uri,
			BitmapLoadCallBack<T> callBack) {
		display(container, uri, null, callBack);
	}

	public void flushCache() {
		bitmapUtils.flushCache();
	}

	/**
	 * Returns null when the uri is not in the disk cache.
	 */
	public File getBitmapFileFromDiskCache(String uri) {
		return bitmapUtils.getBitmapFileFromDiskCache(uri);
	}

	public Bitmap getBitmapFromMemCache(String uri,
			BitmapDisplayConfig config) {
		return bitmapUtils.getBitmapFromMemCache(uri, config);
	}
}
