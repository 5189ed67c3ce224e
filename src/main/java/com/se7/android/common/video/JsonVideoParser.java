/*
 * Turns a resource JSON object into a map from quality name to VideoInfo. parse stores the user
 * agent and the per-format objects, then the subclass's parseSources chooses which formats to read
 * and in what order. Each format object holds arrays keyed by quality name, and the first entry
 * whose URL is non-empty is kept.
 */
package com.se7.android.common.video;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.se7.android.AppLog;
import com.se7.android.util.AppHelper;

/**
 * json数据的解析器
 * 
 */
abstract public class JsonVideoParser extends VideoParser {
	private JSONObject m3u8;
	private JSONObject threeGp;
	private JSONObject mp4;
	private JSONObject flv;

	/**
	 * 解析各画质视频url
	 */
	private void parseAllQualities(JSONObject json) {
		parseQuality(json, VideoConstants.QUALITY_UHD);
		parseQuality(json, VideoConstants.QUALITY_HD);
		parseQuality(json, VideoConstants.QUALITY_NORMAL);
		parseQuality(json, VideoConstants.QUALITY_FAST);
	}

	/**
	 * 解析指定画质
	 */
	private void parseQuality(JSONObject json, String quality) {
		// First come wins: when m3u8 is parsed before mp4, an hd entry from m3u8 blocks the mp4 hd
		// entry.
		if (videos.containsKey(quality))
			return;
		// 当前画质已经有视频,就不解析该画质了.
		// ----------------------------------------------------------------------
		JSONArray array = getJsonArray(json, quality);
		if (array == null || array.size() <= 0) {
			return;
		}
		// Only index 0 is used. An entry with an empty URL leaves that quality unfilled rather
		// than trying later entries.
		VideoInfo video = array.getObject(0, VideoInfo.class);
		if (video == null || AppHelper.isEmpty(video.getUrl()))
			return;
		// 将解析好的视频加入集合中
		videos.put(quality, video);
	}

	/**
	 * 获取视频数据
	 */
	private static JSONArray getJsonArray(JSONObject json, String key) {
		JSONArray array = null;
		// A missing format object gives null, which parseQuality treats like an empty array.
		if (json == null)
			return array;
		try {
			array = json.getJSONArray(key);
		} catch (Exception e) {
			AppLog.logException("video json parser", "to jsonArray error", e);
		}
		return array;
	}

	/**
	 * 解析源
	 */
	abstract protected void parseSources();

	/**
	 * 解析视频
	 */
	@Override
	protected final void parse(Object data) {
		// data must be a JSONObject; any other type throws ClassCastException.
		JSONObject resource = (JSONObject) data;
		// 获取UA信息
		userAgent = resource.getString(VideoConstants.JSON_USERAGENT);
		m3u8 = resource.getJSONObject(VideoConstants.JSON_M3U8);
		threeGp = resource.getJSONObject(VideoConstants.JSON_3GP);
		mp4 = resource.getJSONObject(VideoConstants.JSON_MP4);
		flv = resource.getJSONObject(VideoConstants.JSON_FLV);
		// 解析
		parseSources();
	}

	/**
	 * 解析mp4内容
	 */
	protected final void parseMp4() {
		parseAllQualities(mp4);
	}

	/**
	 * 解析m3u8内容
	 */
	protected final void parseM3u8() {
		parseAllQualities(m3u8);
	}

}
