/*
 * Static helpers that report details of the device: identifiers from the telephony service, screen
 * size in pixels, tablet or phone from the screen layout, a language code, and whether a service
 * is running. getImei, getImsi and getSeriNum share one pattern: read a cached value from
 * SharedPreferences, query TelephonyManager when it is absent, substitute a fallback, then write
 * it back with commit. Once a non-empty value is stored, later calls return it without querying.
 * getImei and getImsi share the preferences file named by IMEI, while the serial uses its own
 * file.
 */
package com.se7.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class PhoneInfo {
	/**
	 * Serves as both the preferences file name and the key for the SIM serial.
	 */
	public final static String SERIALNUM = "serinum";
	/**
	 * Names the preferences file used by getImei and getImsi, and is also the key for the IMEI
	 * value.
	 */
	public final static String IMEI = "imei";

	public final static String IMSI = "imsi";
	public final static String ANDROID_PAD = "Android Pad";
	public final static String ANDROID_PHONE = "Android Phone";

	/**
	 * Builds a 15-character id from three parts: the last 5 digits of the current millis, the
	 * model with spaces removed (padded with '0' or cut to 6 chars), and 4 hex digits from a
	 * Random seeded with the same time; e.g. time ending 84213 and model "GT I9" give
	 * "84213GTI900" followed by 4 hex digits.
	 */
	public static String generateImei() {

		StringBuffer sb = new StringBuffer();
		long time = System.currentTimeMillis();
		String strTime = Long.toString(time);

		sb.append(strTime.substring(strTime.length() - 5));

		StringBuffer sb2 = new StringBuffer();

		sb2.append(Build.MODEL.replaceAll(" ", ""));
		while (sb2.length() < 6) {
			sb2.append('0');
		}

		sb.append(sb2.substring(0, 6));

		Random random = new Random(time);
		long random8 = 0;
		// Draws until the value is at least 4096 (0x1000), which rejects negatives and small
		// values so the hex string has at least the 4 digits taken below.
		while (random8 < (1 << (4 * 3))) {
			random8 = random.nextLong();
		}
		String strRadom = Long.toHexString(random8);

		sb.append(strRadom.substring(0, 4));

		return sb.toString();
	}

	// "zh_CN" 代表中文；"en_US"代表英文
	public static String getDeviceLanguage() {
		String device_language = Locale.getDefault().getLanguage();

		// Any language other than "en" maps to "zh_CN".
		if (device_language.equals("en")) {
			device_language = "en_US";
		} else {
			device_language = "zh_CN";
		}
		return device_language;
	}

	public static String getDeviceType(Context context) {
		if (isTablet(context)) {
			return ANDROID_PAD;
		}
		return ANDROID_PHONE;
	}

	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getImei(Context context) {
		SharedPreferences sp = context.getSharedPreferences(IMEI, Context.MODE_PRIVATE);

		String imei = sp.getString(IMEI, null);

		// An empty stored value counts as missing, so a cached "" makes the next call query the
		// device id again.
		if (imei == null || imei.length() == 0) {

			try {
				imei = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (SecurityException e) {
				// Android 10+ denies the device id to apps: a generated id is stored instead.
				imei = generateImei();
			}

			// Turns null into "" so neither the stored value nor the trim below sees null.
			if (imei == null || imei.length() == 0) {
				imei = "";
			}

			SharedPreferences.Editor ed = sp.edit();
			ed.putString(IMEI, imei);
			ed.commit();
		}

		return imei.trim();
	}

	public static String getImsi(Context context) {
		// Reads the IMSI key from the same file that holds the IMEI.
		SharedPreferences sp = context.getSharedPreferences(IMEI, Context.MODE_PRIVATE);

		String imsi = sp.getString(IMSI, null);

		if (imsi == null || imsi.length() == 0) {
			imsi = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();

			// A missing subscriber id is replaced by a generated id, so a non-empty value is
			// always stored and reused afterwards.
			if (imsi == null || imsi.length() == 0) {
				imsi = generateImei();
			}
			SharedPreferences.Editor ed = sp.edit();

			ed.putString(IMSI, imsi);

			ed.commit();
		}
		return imsi;
	}

	public static String getOSVersion(Context context) {

		if (isTablet(context)) {
			return ANDROID_PAD;
		}

		return ANDROID_PHONE;

	}

	public static String getPhoneNumber(Context context) {

		String phoneNumber = null;

		// The number is read only when NetWork.getSimState returns 0; otherwise null is returned.
		if (NetWork.getSimState(context) == 0) {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = manager.getLine1Number();
			// Drops a leading "+86", e.g. "+86123" becomes "123".
			if (phoneNumber != null && phoneNumber.startsWith("+86")) {
				phoneNumber = phoneNumber.substring(3);
			}
		}
		return phoneNumber;
	}

	public static String getSeriNum(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SERIALNUM, Context.MODE_PRIVATE);

		String simNum = sp.getString(SERIALNUM, null);

		if (simNum == null || simNum.length() == 0) {
			simNum = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getSimSerialNumber();

			if (simNum == null || simNum.length() == 0) {
				simNum = "";
			}
			SharedPreferences.Editor ed = sp.edit();

			ed.putString(SERIALNUM, simNum);

			ed.commit();
		}
		return simNum.trim();
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isServiceRunning(Context ctx, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static boolean isTablet(Context context) {
		// Masks out the size bits of screenLayout, so only LARGE and XLARGE screens count as
		// tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
