/*
 * Reports whether external storage is mounted and how many bytes are free on it.
 */
package com.se7.android.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储空间
 */
public class MemoryHelper {

	public static boolean isExternalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * @return free bytes on external storage
	 */
	public static long getAvailableExternalMemorySize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Multiplies as longs: 1,000,000 blocks of 4096 bytes is 4,096,000,000, which is past int
		// range.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}
}
