/*
 * Process-wide handler for uncaught exceptions, installed by MyApplication.onCreate through init.
 * On a crash it logs the throwable and calls AppHelper.appExit. It then waits three seconds,
 * finishes every activity in ActivityStack, kills its own process and exits with status 1. Because
 * it is a single static instance, every thread shares this one handler.
 */
package com.se7.android;

import android.annotation.SuppressLint;
import android.util.Log;

import com.se7.android.util.AppHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/** 单例 */
	private static CrashHandler instance = new CrashHandler();

	/** 系统默认的未捕捉异常处理器 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private Map<String, String> deviceInfo = new HashMap<String, String>();

	/** 格式化时间的对象 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * The constructor is private, so the eagerly created instance returned by getInstance is the
	 * only one.
	 */
	private CrashHandler() {
	}

	/**
	 * 单例模式
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 */
	public final void init() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		if (throwable != null) {
			Log.e("CrashHandler", "", throwable);
		}
		if (throwable != null) {
			AppHelper.appExit(null);
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ActivityStack.finishAll();
		// 退出程序
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
}
