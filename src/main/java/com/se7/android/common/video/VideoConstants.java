/*
 * Shared strings: the injected script URL, the javascript: prefix for running code through
 * loadUrl, the bundled fallback page, and the JSON keys for the user agent, formats and quality
 * levels.
 */
package com.se7.android.common.video;

/**
 * 视频播放器的常量
 * 
 */
public final class VideoConstants {

	public static final String JS_CALLBACK_URI = "https://scripts.example/api/res_v2.1.js";

	public static final String JAVASCRIPT_USER_SCRIPT = "javascript:";

	public static final String PLAY_HTML_PATH = "file:///android_asset/play.html";

	public final static String JSON_USERAGENT = "userAgent";
	public final static String JSON_M3U8 = "m3u8";
	public final static String JSON_3GP = "_3gp";
	public final static String JSON_MP4 = "mp4";
	public final static String JSON_FLV = "flv";

	/**
	 * Used both as the JSON array keys and as the keys of the result map.
	 */
	public static final String QUALITY_UHD = "uhd";
	public static final String QUALITY_HD = "hd";
	public static final String QUALITY_NORMAL = "normal";
	public static final String QUALITY_FAST = "fast";
}
