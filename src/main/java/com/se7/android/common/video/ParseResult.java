/*
 * Holds the videos keyed by quality and the user agent, which VideoParser.buildResult sets
 * directly through the package-private fields.
 */
package com.se7.android.common.video;

import java.util.Map;

/**
 * 视频解析结果
 * 
 */
final public class ParseResult {
	Map<String, VideoInfo> videos;
	String userAgent;

	public final Map<String, VideoInfo> getVideos() {
		return videos;
	}

	public final String getUserAgent() {
		return userAgent;
	}
}
