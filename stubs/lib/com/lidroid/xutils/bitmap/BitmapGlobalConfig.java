// Stand-in for xUtils 2 com.lidroid.xutils.bitmap.BitmapGlobalConfig: the settings BitmapUtils loads with (disk cache
// directory, expiry, timeouts, cache switches, file-name generator, thread pool size) and the caches themselves.
// The memory cache (an LruCache of 1/8 of the heap) and the disk cache are shared by every config on the same cache
// directory, so clearing through any BitmapUtils empties them for all. The constructor does not touch the Context;
// the default directory (<cache dir>/xBitmapCache) is resolved on first use.
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.lidroid.xutils.bitmap.download.Downloader;
import com.lidroid.xutils.util.core.LruDiskCache;
import com.lidroid.xutils.util.core.LruDiskCache.DiskCacheFileNameGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapGlobalConfig {

	private static final Map<String, LruCache<String, Bitmap>> MEMORY_CACHES = new HashMap<String, LruCache<String, Bitmap>>();
	private static final Map<String, LruDiskCache> DISK_CACHES = new HashMap<String, LruDiskCache>();

	private final Context context;
	private final String diskCachePath;

	private BitmapCacheListener bitmapCacheListener;
	private Downloader downloader;
	private long defaultCacheExpiry = 1000L * 60 * 60 * 24 * 30;
	private int defaultConnectTimeout = 15000;
	private int defaultReadTimeout = 15000;
	private boolean diskCacheEnabled = true;
	private boolean memoryCacheEnabled = true;
	private DiskCacheFileNameGenerator diskCacheFileNameGenerator = LruDiskCache.MD5_FILE_NAME_GENERATOR;
	private int threadPoolSize = 3;
	private ExecutorService executor;

	/** A null path means the default directory under the context's cache dir. */
	public BitmapGlobalConfig(Context context, String diskCachePath) {
		this.context = context;
		this.diskCachePath = diskCachePath;
	}

	public void setBitmapCacheListener(BitmapCacheListener bitmapCacheListener) {
		this.bitmapCacheListener = bitmapCacheListener;
	}

	public void setDownloader(Downloader downloader) {
		this.downloader = downloader;
	}

	public void setDefaultCacheExpiry(long defaultCacheExpiry) {
		this.defaultCacheExpiry = defaultCacheExpiry;
	}

	public void setDefaultConnectTimeout(int defaultConnectTimeout) {
		this.defaultConnectTimeout = defaultConnectTimeout;
	}

	public void setDefaultReadTimeout(int defaultReadTimeout) {
		this.defaultReadTimeout = defaultReadTimeout;
	}

	public void setDiskCacheEnabled(boolean diskCacheEnabled) {
		this.diskCacheEnabled = diskCacheEnabled;
	}

	public void setMemoryCacheEnabled(boolean memoryCacheEnabled) {
		this.memoryCacheEnabled = memoryCacheEnabled;
	}

	public void setDiskCacheFileNameGenerator(DiskCacheFileNameGenerator diskCacheFileNameGenerator) {
		if (diskCacheFileNameGenerator != null) {
			this.diskCacheFileNameGenerator = diskCacheFileNameGenerator;
		}
	}

	public synchronized void setThreadPoolSize(int threadPoolSize) {
		if (threadPoolSize > 0 && threadPoolSize != this.threadPoolSize) {
			this.threadPoolSize = threadPoolSize;
			if (executor != null) {
				executor.shutdown();
				executor = null;
			}
		}
	}

	// ---- used by BitmapUtils

	public long getDefaultCacheExpiry() {
		return defaultCacheExpiry;
	}

	public int getDefaultConnectTimeout() {
		return defaultConnectTimeout;
	}

	public int getDefaultReadTimeout() {
		return defaultReadTimeout;
	}

	public boolean isDiskCacheEnabled() {
		return diskCacheEnabled;
	}

	public boolean isMemoryCacheEnabled() {
		return memoryCacheEnabled;
	}

	public DiskCacheFileNameGenerator getDiskCacheFileNameGenerator() {
		return diskCacheFileNameGenerator;
	}

	public synchronized ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "BitmapUtils");
					t.setDaemon(true);
					return t;
				}
			});
		}
		return executor;
	}

	public String getDiskCachePath() {
		return diskCachePath != null ? diskCachePath : new File(context.getCacheDir(), "xBitmapCache").getAbsolutePath();
	}

	public LruCache<String, Bitmap> getMemoryCache() {
		String path = getDiskCachePath();
		synchronized (MEMORY_CACHES) {
			LruCache<String, Bitmap> cache = MEMORY_CACHES.get(path);
			if (cache == null) {
				cache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
					@Override
					protected int sizeOf(String key, Bitmap value) {
						return value.getRowBytes() * value.getHeight();
					}
				};
				MEMORY_CACHES.put(path, cache);
			}
			return cache;
		}
	}

	public LruDiskCache getDiskCache() {
		String path = getDiskCachePath();
		synchronized (DISK_CACHES) {
			LruDiskCache cache = DISK_CACHES.get(path);
			if (cache == null) {
				cache = new LruDiskCache(new File(path));
				DISK_CACHES.put(path, cache);
			}
			return cache;
		}
	}
}
