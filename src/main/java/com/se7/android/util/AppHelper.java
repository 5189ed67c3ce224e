/*
 * Static helpers for app exit, date and relative-time text, keyboard control, URL coding,
 * navigation intents, folder sizing and deletion, version lookup, unit conversion and running
 * shell commands. Most methods stand alone and keep no state of their own, but many reach shared
 * app state through MyApplication.getInstance(), SPHelper and ActivityStack. The day-boundary
 * getters each shift a current-time Calendar and hand it to getZeroHourOfDay, and getUpdateTime
 * compares a timestamp against those boundaries. formatSize builds on getDecimalFormat, while
 * getFolderSize and deleteFolderFile recurse through directory trees.
 */
package com.se7.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.se7.android.ActivityStack;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.cache.DataCacheManager;
import com.se7.android.common.Constants;
import com.se7.android.widget.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description: app工具类, 处理一些封装总结的方法
 */
@SuppressLint("SimpleDateFormat")
public class AppHelper {
	/**
	 * app退出，清除app资源
	 */
	public static void appExit(Activity context) {
		SPHelper.putStringValue("version", getCurVersionName(context));
		DataCacheManager.getInstance(MyApplication.getInstance()).clearAll();
		ActivityStack.finishAll();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	/**
	 * 将String转为UTF-8编码
	 * 
	 * @param str
	 * @return
	 */

	public static String str2UTF8(String str) {
		return changeCharset(str, "UTF-8");
	}
	
	/**
	 * 编码方式的转换，将字符串进行编码方式的转换。
	 * 
	 * @param str
	 * @param newCharset
	 * @return
	 */

	public static String changeCharset(String str, String newCharset) {
		if (str != null) {
			try {
				// getBytes uses the platform default charset and the bytes are then reread as
				// newCharset; null input or any failure, such as an unknown charset name, returns
				// null.
				byte[] bs = str.getBytes();
				return new String(bs, newCharset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 判断外部存储是否有1M以上的可用空间，如果没有则提示
	 * 
	 * @return 有1M空间返回true, 没有返回false
	 */
	public static boolean checkSdCard() {
		boolean ret = false;
		if (MemoryHelper.isExternalMemoryAvailable()) {
			// The threshold is 1024 * 1024 bytes; below it, or with no external storage, a toast
			// is shown and false is returned.
			if (MemoryHelper.getAvailableExternalMemorySize() >= 1024 * 1024) {
				ret = true;
			} else {
				ToastHelper.showToast(R.string.sdcard_not_enough);
			}
		} else {
			ToastHelper.showToast(R.string.sdcard_notexist);
		}
		return ret;
	}
	
	/**
	 * 转换时间戳为字符串
	 * 
	 * @param time
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String convertTime2Date(long time) {
		// A new formatter per call means no SimpleDateFormat instance is shared between threads;
		// the device's default time zone is used.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String sd = format.format(time);
		return sd;
	}

	/**
	 * 转换时间戳为字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String convertTime2Date(long time, String dateformat) {
		// An invalid pattern makes the SimpleDateFormat constructor throw, and that is not caught
		// here.
		SimpleDateFormat format = new SimpleDateFormat(dateformat);
		String sd = format.format(time);
		return sd;
	}

	/**
	 * 转换字符串到时间戳, 使用默认格式 yyyyMMdd HH:mm
	 * 
	 * @param time
	 * @return
	 */
	public static long convertToDate(String time) {
		return convertToDate(time, "yyyyMMdd HH:mm");
	}

	/**
	 * @param time
	 *            time
	 * @param dateformat
	 *            dateformat
	 * @return result
	 */
	public static long convertToDate(String time, String dateformat) {
		// Any parse failure, including null input or a wrong pattern, is rethrown as a
		// RuntimeException with the message "error date", and the original cause is not attached.
		try {
			SimpleDateFormat f = new SimpleDateFormat(dateformat);
			Date d = f.parse(time);
			long mircoSeconds = d.getTime();
			convertTime2Date(mircoSeconds);
			return mircoSeconds;
		} catch (Exception e) {
			throw new RuntimeException("error date");
		}
	}

	/**
	 * 震动
	 */
	public static void vibrator() {
		Vibrator vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index -1 plays the pattern once: the pattern {0, 100} means no delay, then 100 ms
		// of vibration.
		vibrator.vibrate(getVibratorPattern(), -1);
	}

	/**
	 * 获取震动的参数设置
	 */
	public static long[] getVibratorPattern() {
		return new long[] { 0, 100 };
	}

	/**
	 * 获取相对于当前时间的更新时间描述
	 * 
	 * @param time
	 *            时间戳(秒)
	 * @return res 时间描述
	 */
	public static CharSequence getUpdateTime(long time) {
		CharSequence res = null;
		// The input is in seconds and every boundary is in milliseconds, so passing milliseconds
		// here would push the value far into the future.
		time = time * 1000;
		// Branches run from oldest to newest: before the day-before-yesterday's midnight gives a
		// bare date, each earlier day gets its prefix plus HH:mm, and today falls through to
		// hours, minutes or the "just now" text.
		if ((getBeforeYesterdayZeroHourOfDay() - time) > 0) {
			res = AppHelper.convertTime2Date(time, "yyyy-MM-dd");
		} else if ((getYesterdayZeroHourOfDay() - time) > 0) {
			res = "前天" + AppHelper.convertTime2Date(time, "HH:mm");
		} else if ((getTodayZeroHourOfDay() - time) > 0) {
			res = "昨天" + AppHelper.convertTime2Date(time, "HH:mm");
		} else if (System.currentTimeMillis() - time > 60 * 60 * 1000) {
			res = ((int) (System.currentTimeMillis() - time) / (60 * 60 * 1000)) + "小时前";
		} else if (System.currentTimeMillis() - time > 60 * 1000) {
			res = ((int) (System.currentTimeMillis() - time) / (60 * 1000)) + "分钟前";
		} else {
			res = "刚刚";
		}
		return res;
	}

	/**
	 * 今天零点的时间戳
	 */
	public static long getTodayZeroHourOfDay() {
		Calendar calendar = Calendar.getInstance();
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 明天零点的时间戳
	 */
	public static long getTomorrewZeroHourOfDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 后天零点的时间戳
	 */
	public static long getAfterTomorrewZeroHourOfDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 2);
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 昨天零点的时间戳
	 */
	public static long getYesterdayZeroHourOfDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 前天零点的时间戳
	 */
	public static long getBeforeYesterdayZeroHourOfDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -2);
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 给定日期零点的时间戳
	 * 
	 * @param calendar
	 * @return
	 */
	public static long getZeroHourOfDay(Calendar calendar) {
		// The passed Calendar is mutated. setTimeInMillis(0) clears every field, including
		// MILLISECOND, before set(...), because set(y, m, d, h, m, s) leaves milliseconds
		// untouched; without the reset the result would keep the current millisecond.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.setTimeInMillis(0);
		calendar.set(year, month, day, 0, 0, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * 本周一零点的时间戳
	 */
	public static long getThisWeekStart() {
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Sunday is moved to 8 so weeks start on
		// Monday, and weekday - 2 becomes the number of days since Monday: Wednesday (4) goes back
		// 2, Sunday goes back 6.
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		if (weekday == 1) {
			weekday += 7;
		}
		weekday = weekday - 2;
		calendar.add(Calendar.DAY_OF_MONTH, -weekday);
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 下周一零点的时间戳
	 */
	public static long getThisWeekEnd() {
		Calendar calendar = Calendar.getInstance();
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		if (weekday == 1) {
			weekday += 7;
		}
		// Adding 9 - weekday days always reaches the following Monday: Monday (2) adds 7,
		// Wednesday (4) adds 5, Sunday (mapped to 8) adds 1.
		calendar.add(Calendar.DAY_OF_MONTH, 8 - weekday + 1);
		return getZeroHourOfDay(calendar);
	}

	/**
	 * 得到本月第一天的时间戳
	 * 
	 * @return
	 */
	public static long getFirstDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// The same reset-then-set step as in getZeroHourOfDay zeroes the milliseconds of the first
		// day's midnight.
		calendar.setTimeInMillis(0);
		calendar.set(year, month, 1, 0, 0, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * 判断两个时间戳是否为同一天(相差不超过一天且日期相同)
	 * 
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static boolean isSameDay(long time1, long time2) {
		boolean same = false;
		// Within 24 hours, two times are on the same date or on adjacent dates, and adjacent dates
		// always differ in DAY_OF_MONTH, so comparing that field alone is enough. Example: 23:00
		// and 01:00 the next day are 2 hours apart but return false.
		if (Math.abs(time1 - time2) <= 24 * 60 * 60 * 1000L) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time1);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			calendar.setTimeInMillis(time2);
			if (day == calendar.get(Calendar.DAY_OF_MONTH)) {
				same = true;
			}
		}
		return same;
	}
	
	/**
	 * 强制显示软键盘
	 * 
	 * @param activity
	 */
	public static void forceShowInputMethod(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state, so calling this while the keyboard
		// is already shown can hide it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 强制隐藏软键盘
	 */
	public static void forceHideInputMethod(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isActive = imm.isActive();
		if (isActive == false) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The decor view's window token covers the whole activity window, whichever view has
		// focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * getDecoder:给URL解码.
	 * 
	 * @param str
	 * @return
	 */
	public static String getDecoder(String str) {
		String result = null;
		try {
			// Null input or malformed % escapes throw unchecked exceptions that the catch does not
			// handle; only an unsupported encoding returns null.
			result = URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * getEncoder:给url编码.
	 * 
	 * @param str
	 * @return
	 */
	public static String getEncoder(String str) {
		String result = null;
		try {
			// Spaces become "+" and reserved characters become %XX escapes, for example "a b&c"
			// becomes "a+b%26c"; any exception returns null.
			result = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 时间生成器
	 */
	public static String generateTime(long time) {
		// Milliseconds are truncated to whole seconds. Example: 3,725,000 ms gives 3725 s, which
		// formats as 01:02:05, and 125,000 ms gives 02:05 because the hours part is dropped when
		// it is zero.
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String
				.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * 得到当前版本号代码
	 * 
	 * @param context
	 * @return
	 */
	public static int getCurVersionCode(Context context) {
		int code = 0;
		try {
			try {
				// The package is looked up by a fixed name. If it is not found, 0 is returned
				// after the trace, and the outer catch turns any other throwable into 0 as well.
				PackageInfo info = context.getPackageManager().getPackageInfo("com.se7.android", 0);
				if (info != null) {
					code = info.versionCode;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return code;
	}

	/**
	 * 获取当前版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getCurVersionName(Context context) {
		String code = "";
		try {
			try {
				// Same lookup as getCurVersionCode, but an empty string is returned on any
				// failure.
				PackageInfo info = context.getPackageManager().getPackageInfo("com.se7.android", 0);
				if (info != null) {
					code = info.versionName;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return code;
	}

	/**
	 * 跳转到指定Activity
	 * 
	 * @param context
	 * @param activity
	 * @param bundle
	 */
	public static void gotoActivity(Context context, Class activity, Bundle bundle) {
		Intent intent = new Intent(context, activity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Pass an Activity here, because starting an activity from a non-Activity context requires
		// FLAG_ACTIVITY_NEW_TASK, which this method does not add.
		context.startActivity(intent);
	}
	
	/**
	 * @param context activity上下文环境
	 * @param url 要跳转的url
	 */
	public static void gotoExtBrowser(Context context, String url) {
		// A null or empty URL does nothing. If no installed app handles the URI, startActivity
		// throws ActivityNotFoundException to the caller.
		if (url == null || url.length() == 0) {
			return;
		}
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Falls back to the application context, in a new task, when none is passed in.
		if (context != null) {
			context.startActivity(intent);
		} else {
			// An activity cannot be started from a non-Activity context unless this flag is set.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MyApplication.getInstance().startActivity(intent);
		}
	}

	/**
	 * 跳转到GPS设置页面
	 * 
	 * @param context
	 */
	public static void gotoGPSSetting(Context context) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(intent);
	}

	/**
	 * 主页面之间进行跳转
	 * 
	 * @param context
	 * @param activity
	 * @param bundle
	 */
	public static void gotoMainActivity(Activity context, Class activity, Bundle bundle) {
		// finishAll runs before the launch, so the activities it finishes are not left behind the
		// new screen.
		ActivityStack.finishAll();
		gotoActivity(context, activity, bundle);
	}

	/**
	 * 分享数据(空实现)
	 */
	private static void shareData(Activity context, Intent intent) {
	}
	
	/**
	 * 获取文件夹大小
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		// A missing path returns 0. The path must be a directory, because listFiles returns null
		// for a plain file. Subdirectory sizes are summed recursively.
		if (file.exists()) {
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取缓存大小, 目前始终返回格式化后的0值
	 */
	public static String getAppCachSize() {
		String allcacheSize = "0";
		try {
			Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			DecimalFormat df = new DecimalFormat("##0.00");
			allcacheSize = df.format(0.0);
		} catch (Exception e) {
		}
		return allcacheSize;
	}
	/**
	 * 清理缓存的方法
	 */
	public static boolean deleteAllCachSize() {
		try {
			// Returns true unless constructing QSBitmapUtils or clearCache throws.
			QSBitmapUtils qsBitmapUtils = new QSBitmapUtils(MyApplication.getInstance());
			qsBitmapUtils.clearCache();
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 删除一个文件夹中的所有文件
	 * 
	 * @param dirName
	 * @param isDeleteSelf
	 */
	public static void deleteFolderFile(String dirName, boolean isDeleteSelf) {
		// Children are deleted depth-first with isDeleteSelf true, and the given path is then
		// deleted only if isDeleteSelf is set. A directory is removed only when it is empty by
		// then, so one undeletable child keeps all its parents. A null or empty name does nothing.
		if (!TextUtils.isEmpty(dirName)) {
			File file = new File(dirName);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFolderFile(files[i].getAbsolutePath(), true);
				}
			}
			if (isDeleteSelf) {
				if (!file.isDirectory()) {
					file.delete();
				} else if (file.listFiles().length == 0) {
					file.delete();
				}
			}
		}
	}

	/**
	 * 获取根路径
	 * 
	 * @return
	 */
	public static String getCacheRootPath() {
		// This is the app's internal cache directory, which initDir builds on.
		return MyApplication.getInstance().getCacheDir().getPath();
	}

	/**
	 * 读取raw资源文件内容
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static String getFromRaw(Context context, int resId) {
		String result = "";
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(resId);
			// The buffer is sized by available() and filled with a single read, then decoded as
			// UTF-8; any failure leaves the empty string.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			result = new String(buffer, "UTF-8");
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.getMessage();
				}
			}
		}
		return result;
	}

	/**
	 * 获取格式化后的值
	 * 
	 * @param value
	 *            值
	 * @return
	 */
	public static String getDecimalFormat(double value) {
		// The pattern always gives two decimals and at least one integer digit: 0.5 becomes "0.50"
		// and 1234.567 becomes "1234.57".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(value);
	}
	
	/**
	 * 格式化文件大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formatSize(long size) {

		String suffix = "B";
		float value;
		// Example: 1,572,864 bytes is 1536 KB, which is at least 1024, so it becomes 1.5 MB and
		// formats as "1.50MB". Values below 1024 stay in bytes, so 500 gives "500.00B". GB is the
		// largest unit.
		if (size >= 1024) {
			suffix = "KB";
			value = size / 1024f;
			if (value >= 1024) {
				suffix = "MB";
				value = value / 1024;
			}
			if (value >= 1024) {
				suffix = "GB";
				value = value / 1024;
			}
		} else {
			value = size;
		}

		StringBuffer resultBuffer = new StringBuffer();

		return resultBuffer.append(getDecimalFormat(value)).append(suffix).toString();

	}

	/**
	 * 初始化目录
	 */
	public static void initDir() {
		// mkdir creates only one level, so the root has to be created before its log, file and
		// image subdirectories.
		File cacheRoot = new File(AppHelper.getCacheRootPath() + File.separator + "7se//");
		if (!cacheRoot.exists()) {
			cacheRoot.mkdir();
		}
		File logdir = new File(AppHelper.getCacheRootPath() + File.separator + "7se//log//");
		if (!logdir.exists()) {
			logdir.mkdir();
		}
		File filedir = new File(AppHelper.getCacheRootPath() + File.separator + "7se//file//");
		if (!filedir.exists()) {
			filedir.mkdir();
		}
		File imagedir = new File(AppHelper.getCacheRootPath() + File.separator + "7se//image//");
		if (!imagedir.exists()) {
			imagedir.mkdir();
		}
	}

	/**
	 * 获取内存分析报告
	 */
	public static void memoryUsageAnalysisReports() {
		String maxMemory = " maxMemory:" + ((float) Runtime.getRuntime().maxMemory() / (1024 * 1024));
		String usedMemory = "usedMemory:" + ((float) Runtime.getRuntime().totalMemory() / (1024 * 1024));
		String freeMemory = "freeMemory:" + ((float) Runtime.getRuntime().freeMemory() / (1024 * 1024));
	}

	/**
	 * 获取系统用户登录账户名称
	 * 
	 * @return
	 */
	public static String getSystemAccount() {
		// Returns the first account with a non-empty name, in the order getAccounts reports them,
		// or null if there is none.
		final AccountManager manager = AccountManager.get(MyApplication.getInstance());
		final Account[] accounts = manager.getAccounts();
		for (Account account : accounts) {
			if (account.name != null && account.name.length() > 0) {
				return account.name;
			}
		}
		return null;
	}

	/**
	 * This overload lets a touch outside the dialog cancel it.
	 */
	@SuppressLint("InflateParams")
	public static Dialog createAppWriteView() {
		return createAppWriteView(true);
	}

	public static Dialog createAppWriteView(boolean canCancelTouch) {
		// The dialog is built on the application context with the TYPE_SYSTEM_ALERT window type,
		// which on the platform needs the system alert window permission.
		Dialog dialog = new Dialog(MyApplication.getInstance(), R.style.customdialog);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setContentView(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_loadview,
				null));
		dialog.setCanceledOnTouchOutside(canCancelTouch);
		return dialog;
	}

	/**
	 * 检查首次运行
	 * 
	 * @return
	 */
	public static boolean needGotoGuid() {
		// The guide is needed unless the stored showGuideKey flag reads true.
		if (SPHelper.getBooleanValue(Constants.showGuideKey)) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否为空、空白或者"null"
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isEmpty(String string) {
		// Only the blank check trims the string: "  " and "NULL" count as empty, but " null " does
		// not, because equalsIgnoreCase sees the spaces.
		return string == null || string.trim().length() == 0 || "null".equalsIgnoreCase(string);
	}
	/**
	 * 为空时返回空字符串
	 */
	public static String getString(String description) {
		// Null, blank and "null" all become "".
		if(isEmpty(description)){
			description = "";
		}
		return description;
	}
	/**
	 * 为空时返回"暂无"
	 */
	public static String getDescription(String description) {
		// Same test as getString, but the fallback is the placeholder text instead of "".
		if(isEmpty(description)){
			description = "暂无";
		}
		return description;
	}
	
	/**
	 * @param context
	 * @param phone
	 *            电话号码
	 * @param message
	 *            短信消息内容
	 */
	public static void sendSMS(Activity context, String phone, String message) {
		// A null phone sends nothing. The number goes into an smsto: URI and the message into the
		// sms_body extra.
		if (phone != null) {
			Intent uri = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
			uri.putExtra("sms_body", message);
			context.startActivity(uri);
		}
	}


	/**
	 * 将dp值转换为px值
	 * 
	 * @param dipValue
	 * @return
	 */
	public static int dip2px(float dipValue) {
		final float scale = MyApplication.getInstance().getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: at density
		// 2.0, 10.3 dp becomes 20.6 + 0.5, which gives 21.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 将px值转换为dp值
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(float pxValue) {
		final float scale = MyApplication.getInstance().getResources()
				.getDisplayMetrics().density;
		// The reverse rounding: at density 2.0, 21 px becomes 10.5 + 0.5, which gives 11 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * runCMD:在指定目录执行命令并返回输出结果. <br/>
	 * 
	 * @param cmd
	 * @param directory
	 * @return
	 */
	public synchronized static String runCMD(String[] cmd, String directory) {
		// Static synchronization locks on the class, so concurrent calls run one at a time. If
		// directory is null, no process starts and "" is returned. stderr is merged into stdout
		// and read to end of stream, each chunk decoded with the default charset. An exception
		// returns whatever output was collected before it.
		String result = "";
		try {
			ProcessBuilder builder = new ProcessBuilder(cmd);
			InputStream in = null;
			// 设置一个路径
			if (directory != null) {
				builder.directory(new File(directory));
				// 将标准输入流和错误输入流合并，通过标准输入流程读取信息
				builder.redirectErrorStream(true);
				// 启动进程
				Process process = builder.start();
				// 获取输入流
				in = process.getInputStream();
				byte[] re = new byte[1024];
				int read;
				while ((read = in.read(re)) != -1) {
					result = result + new String(re, 0, read);
				}
			}
			// 关闭输入流
			if (in != null) {
				in.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public static void share(Activity context, String des) {
		// A plain-text ACTION_SEND intent carries a fixed subject and des as its body; if an
		// exception reaches the catch, a toast is shown instead.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "任务分享");
		intent.putExtra(Intent.EXTRA_TEXT, des);
		try {
			AppHelper.shareData(context, intent);
		} catch (Exception e) {
			ToastHelper.showToast("无分享软件", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
	
}
