/*
 * Numbers are parsed from the String.valueOf text of any object, and millisecond durations are
 * formatted either as short unit text or as a clock string. A failed parse yields zero instead of
 * throwing.
 */
package com.se7.android.util;

import com.se7.android.AppLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DataFormatUtil {

	private static final String TAG = "DataFormatUtil";

	/**
	 * 字符串转化为Double型
	 * 
	 * @param data
	 * @return Double
	 */
	public static Double formatDouble(Object data) {
		Double vl = 0.0;
		try {
			// A null argument becomes the text "null", which fails to parse, so the result is 0.0;
			// failures here are printed while the int and long variants log through AppLog.
			vl = Double.valueOf(formatString(data));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vl;
	}

	/**
	 * 字符串转化为Integer型
	 * 
	 * @param data
	 * @return Integer
	 */
	public static Integer formatInt(Object data) {
		Integer vl = 0;
		try {
			// Text such as "12.5", or a value outside the int range, fails to parse and yields 0.
			vl = Integer.valueOf(formatString(data));
		} catch (Exception e) {
			AppLog.logException(TAG, "DataFormat error!", e);
		}
		return vl;
	}

	/**
	 * 字符串转化为Long型
	 * 
	 * @param data
	 * @return Long
	 */
	public static Long formatLong(Object data) {
		Long vl = 0L;
		try {
			vl = Long.valueOf(formatString(data));
		} catch (Exception e) {
			AppLog.logException(TAG, "DataFormat error!", e);
		}
		return vl;
	}

	/**
	 * 转化为String型
	 * 
	 * @param data
	 * @return String
	 */
	public static String formatString(Object data) {
		String vl = String.valueOf(data);
		return vl;
	}

	public static String millisToText(long duration) {
		return millisToString(duration, true);
	}

	public static String millisToString(long duration) {
		return millisToString(duration, false);
	}

	private static String millisToString(long duration, boolean text) {
		boolean negative = false;
		if (duration < 0) {
			negative = true;
			duration = -duration;
		}
		// Sub-second parts are truncated. Example: 3723000 ms gives 3 s, 2 min and 1 h, so text
		// mode yields "1h02min" and clock mode "1:02:03"; -90000 gives "-1min" or "-1:30", and 999
		// gives "0s" or "0:00".
		duration /= 1000;
		int seconds = (int) (duration % 60);
		duration /= 60;
		int minutes = (int) (duration % 60);
		duration /= 60;
		int hours = (int) (duration);
		DecimalFormat df = (DecimalFormat) NumberFormat
		.getInstance(Locale.US);
		// The Locale.US instance keeps ASCII digits, and the pattern zero-pads to two places.
		df.applyPattern("00");
		// 此处duration为小时数
		if (text) {
			if (duration > 0)
				return ((negative) ? "-" : "") + hours + "h"
						+ df.format(minutes) + "min";
			else if (minutes > 0)
				return ((negative) ? "-" : "") + minutes + "min";
			else
				return ((negative) ? "-" : "") + seconds + "s";
		} else {
			if (duration > 0)
				return ((negative) ? "-" : "") + hours + ":"
						+ df.format(minutes) + ":"
						+ df.format(seconds);
			else
				return ((negative) ? "-" : "") + minutes + ":"
						+ df.format(seconds);
		}
	}
}
