/*
 * Shared constants: the guide-shown preference key and the two list-loading modes.
 */
package com.se7.android.common;

public class Constants {

	/** SharedPreferences key: the guide has been shown */
	public static String showGuideKey = "showGuide";

	/** 列表数据的加载方式 */
	public enum LoadDataType {
		LOAD, REFRESH
	}
}
