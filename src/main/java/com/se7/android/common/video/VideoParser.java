/*
 * buildResult runs the subclass parse. It wraps the shared videos map and userAgent in a
 * ParseResult only if a video was found; otherwise it returns null.
 */
package com.se7.android.common.video;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频分析器
 * 
 */
abstract public class VideoParser<T> {
	protected Map<String, VideoInfo> videos = new HashMap<String, VideoInfo>();
	protected String userAgent;
	private ParseResult result;

	/**
	 * 解析
	 */
	protected abstract void parse(T data);

	/**
	 * 构建结果
	 */
	public final ParseResult buildResult(T data) {
		parse(data);
		if (videos.size() > 0) {
			result = new ParseResult();
			result.videos = videos;
			result.userAgent = userAgent;
		}
		return result;
	}
}
