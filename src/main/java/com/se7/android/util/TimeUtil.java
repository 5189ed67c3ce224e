/*
 * Turns millisecond timestamps into elapsed-time breakdowns and display strings. It offers
 * day/hour/minute differences, Chinese relative-day labels based on local calendar days, formatted
 * dates, and English "ago" phrases. Every formatter is created per call and uses the default time
 * zone, and the only shared values are the duration constants.
 */
package com.se7.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

	/**
	 * Durations are in milliseconds; DAY is 86,400,000, which fits in an int, and mixing with Long
	 * values promotes the arithmetic to long.
	 */
	private static final int SECOND = 1000;
	private static final int MINUTE = 60 * SECOND;
	private static final int HOUR = 60 * MINUTE;
	private static final int DAY = 24 * HOUR;

	// 指定时间距当前时间的 天、小时、分钟 数组，指定时间已过去则全为 0
	public static Long[] distCurrentMinute(Long time) {
		return distMinute(time, System.currentTimeMillis());
	}

	/**
	 * Returns floored {days, hours, minutes} of time1 - time2, e.g. 90,061,000 ms gives {1,
	 * 1, 1}. The result is all zeros if either value is null or time1 is earlier.
	 */
	public static Long[] distMinute(Long time1, Long time2) {
		Long diff;
		Long day = 0L;
		Long hour = 0L;
		Long minute = 0L;
		if (time1 != null && time2 != null) {

			if (time1 < time2) {
			} else {
				diff = time1 - time2; // 毫秒ms
				day = diff / DAY;
				// Each unit subtracts the larger units already counted and keeps the remainder,
				// e.g. a 26-hour difference gives day 1 and hour 2.
				hour = diff / HOUR - day * 24;
				minute = diff / MINUTE - day * 24 * 60 - hour * 60;
			}
		}
		return new Long[] { day, hour, minute };
	}

	public static String getChatTime(long timesamp) {
		String result = "";
		// Whole days between the two dates in the default time zone, across months and years.
		int temp = (int) (dayNumber(System.currentTimeMillis()) - dayNumber(timesamp));

		// A difference of 0 shows the time only, 1 and 2 get day labels, and every other value,
		// future days included, gets the date plus the time.
		switch (temp) {
		case 0:
			result = getHourAndMin(timesamp);
			break;
		case 1:
			result = "昨天 " + getHourAndMin(timesamp);
			break;
		case 2:
			result = "前天 " + getHourAndMin(timesamp);
			break;

		default:
			result = getDate(timesamp) + " " + getHourAndMin(timesamp);
			break;
		}

		return result;
	}

	// The local date of a time as a count of days since 1970-01-01
	private static long dayNumber(long time) {
		// Adds the zone offset in effect at that instant, DST included, before flooring, e.g. in
		// UTC+8 the offset is 28,800,000 ms, so 23:30 UTC counts as the next local day.
		return (time + TimeZone.getDefault().getOffset(time)) / DAY;
	}

	// 获取日期 年/月/日
	public static String getDate(long timestamp) {
		Date date = new Date(timestamp);
		// Two-digit year, formatted in the default time zone.
		SimpleDateFormat sf = new SimpleDateFormat("yy-MM-dd");

		String time = sf.format(date);
		return time;
	}

	// 获取日
	public static String getDay(long timesamp) {
		String result = "";

		int temp = (int) (dayNumber(System.currentTimeMillis()) - dayNumber(timesamp));

		switch (temp) {
		case 0:
			result = "今天 ";
			break;
		case 1:
			result = "昨天 ";
			break;
		case 2:
			result = "前天 ";
			break;

		default:
			// Three or more days show the count, e.g. 5 gives "5天前 ".
			result = temp + "天前 ";
			break;
		}

		return result;
	}

	// 获取日期和小时 时:分
	public static String getHourAndMin(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date date = new Date(time);
		String times = sdf.format(date);
		return times;
	}

	// 按指定格式解析时间，返回毫秒时间戳
	public static long getTime(String time, String type)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(type);
		// Throws ParseException when the text does not match the pattern; without a zone in the
		// pattern, the default time zone is used.
		long l = sdf.parse(time).getTime();
		return l;
	}

	// 获取年/月/日 时:分
	public static String getTime(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat sf = new SimpleDateFormat("yy-MM-dd HH:mm");

		String time = sf.format(date);

		return time;
	}

	public static String getTimeAgo(long time) {

		// Values below 10^12 are taken as seconds, e.g. 1,600,000,000 becomes 1,600,000,000,000
		// ms.
		if (time < 1000000000000L) {
			time *= 1000;
		}
		long now = System.currentTimeMillis();

		// Future or non-positive times give null.
		if (time > now || time <= 0) {
			return null;
		}

		long diff = now - time;

		// Thresholds in order are under 1 minute, 2 minutes, 50 minutes, 90 minutes, 24 hours and
		// 48 hours, with counts floored, e.g. 3.5 hours gives "3 hours ago" and 72 hours gives "3
		// days ago".
		return (diff < 1 * MINUTE ? "just now" : diff < 2 * MINUTE ? "a minute ago"
				: diff < 50 * MINUTE ? diff / MINUTE + " minutes ago"
						: diff < 90 * MINUTE ? "an hour ago" : diff < 24 * HOUR ? diff
								/ HOUR + " hours ago" : diff < 48 * HOUR ? "yesterday" : diff
								/ DAY + " days ago");
	}

}
